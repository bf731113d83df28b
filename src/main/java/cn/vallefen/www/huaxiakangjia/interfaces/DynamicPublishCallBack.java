package cn.vallefen.www.huaxiakangjia.interfaces;

/**
 * Events from a publish screen's picture area, reported back to its host.
 */
public interface DynamicPublishCallBack {
    /**
     * 点击“添加图片”按钮
     */
    void onClickAddPic();

    /**
     * 点击图片
     *
     * @param Position 索引
     */
    void onClickPic(int Position);
}
