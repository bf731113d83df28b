/*
 * Describes an item that can be matched by display name, full or short pinyin, with an icon and an
 * id of type T.
 */
package cn.vallefen.www.huaxiakangjia.contacts.im.feature.contact.component;

import java.util.regex.Pattern;

public interface ISearchable<T> {
    /**
     * Matches a single character in the range U+4E00 to U+9FA5. As an interface field it is
     * implicitly static and final, and shared by every implementation.
     */
    public static Pattern chinesePattern = Pattern.compile("[\u4E00-\u9FA5]");

    /**
     * 获取显示的名字
     *
     * @return
     */
    public String getShowName();

    /**
     * 获取缩略图、头像图标。
     *
     * @return
     */
    public String getIcon();

    /**
     * 第一个字符是否是中文字符
     *
     * @return
     */
    public boolean isFirstCharChinese();

    /**
     * 获取拼音数组，多音字返回多个拼音，英文字符返回英文字符
     *
     * @return
     */
    public String[] getPinyins();

    /**
     * 获取拼音简写数组，多音字返回符合条件的最短的拼音，英文字符返回英文字符
     *
     * @return
     */
    public String[] getShortPinyins();

    /**
     * 获取Id
     *
     * @return
     */
    public T getId();
}
