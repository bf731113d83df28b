/*
 * Shows the first entry of the image_urls extra in a zoomable PhotoView and reports through the
 * result code whether the caller should delete it. onCreate sets the keep code as the default
 * result, and only the title bar's delete button replaces it before finishing.
 */
package cn.vallefen.www.huaxiakangjia.activity.jkq;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.base.BaseActivity;
import cn.vallefen.www.huaxiakangjia.utils.ImageLoadUtil;

import uk.co.senab.photoview.PhotoView;

/**
 * 查看一张已选图片的大图(可双指缩放)，图片是"image_urls"的第一项(本地路径或网址)
 * 标题栏"删除"：结果码0，调用者清掉这张图片；返回(标题栏返回或返回键)：结果码1，调用者保留图片
 */
public class ActivityOnePager extends BaseActivity {

    private static final String EXTRA_IMAGE_URLS = "image_urls";
    private static final int RESULT_DELETE = 0;
    private static final int RESULT_KEEP = 1;

    private PhotoView photoView;

    @Override
    protected void onCreate() {
        photoView = new PhotoView(this);
        photoView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(photoView);
        setActionBarVisibility(View.VISIBLE);
        setFirstTitle("查看大图");
        setOperationLayoutText("删除");
        // 不点"删除"就离开时保留图片
        setResult(RESULT_KEEP);
    }

    @Override
    protected void onInitData() {
        // Only index 0 is read, so the array extra must be present and hold at least one entry,
        // otherwise this line throws.
        String url = getIntent().getStringArrayExtra(EXTRA_IMAGE_URLS)[0];
        // 调用者传的是本地图片路径，和它们显示缩略图时一样加上file:///
        if (!url.contains("://")) {
            url = "file:///" + url;
        }
        ImageLoadUtil.displayImage(this, url, photoView, ImageLoadUtil.getDefaultOptions());
    }

    @Override
    protected void onSetLinstener() {

    }

    @Override
    protected void onRegistReceiver() {

    }

    @Override
    protected void onUnRegistReceiver() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.operation_custom_actionbar_tv:
                // Overrides the default keep result set in onCreate just before finishing.
                setResult(RESULT_DELETE);
                finish();
                break;
        }
    }
}
