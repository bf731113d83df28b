/*
 * Holds one comment as its author entry, the entry it is addressed to and its text, using
 * UserInfo.NameResultEntity for both people.
 */
package cn.vallefen.www.huaxiakangjia.bean.social;

import cn.vallefen.www.huaxiakangjia.bean.UserInfo;

public class DynamicComment {
    public UserInfo.NameResultEntity name;
    public UserInfo.NameResultEntity toName;
    public String content;

    /**
     * Leaves name, toName and content null, so they must be set through the setters or the public
     * fields before use.
     */
    public DynamicComment() {
    }

    public DynamicComment(UserInfo.NameResultEntity name, UserInfo.NameResultEntity toName, String content) {
        this.name = name;
        this.toName = toName;
        this.content = content;
    }

    public UserInfo.NameResultEntity getName() {
        return name;
    }

    public void setName(UserInfo.NameResultEntity name) {
        this.name = name;
    }

    public UserInfo.NameResultEntity getToName() {
        return toName;
    }

    public void setToName(UserInfo.NameResultEntity toName) {
        this.toName = toName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
