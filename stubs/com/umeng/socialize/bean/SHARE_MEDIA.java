/*
 * Stand-in for Umeng's com.umeng.socialize.bean.SHARE_MEDIA (not served by any registry), written
 * from its caller CustomShareBoard: the share targets it names, with the name the share chooser
 * shows for each.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    SINA("新浪微博"),
    WEIXIN("微信好友"),
    WEIXIN_CIRCLE("朋友圈"),
    QQ("QQ好友"),
    QZONE("QQ空间");

    private final String showWord;

    SHARE_MEDIA(String showWord) {
        this.showWord = showWord;
    }

    public String getShowWord() {
        return showWord;
    }
}
