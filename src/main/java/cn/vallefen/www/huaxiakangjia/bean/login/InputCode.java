/*
 * Carries a list of people as CodeUserInfo entries, each with avatar, name, type and level
 * strings, and both the outer and the nested class implement Serializable.
 */
package cn.vallefen.www.huaxiakangjia.bean.login;

import java.io.Serializable;
import java.util.List;

/**
 * 填写邀请码后返回的相关人员，由ActivityClickButton以Serializable的"bean"传给下一页。
 */
public class InputCode implements Serializable {

    private List<CodeUserInfo> data;

    public List<CodeUserInfo> getData() {
        return data;
    }

    /**
     * This class must stay Serializable too, or serializing the outer object fails on its list
     * entries.
     */
    public static class CodeUserInfo implements Serializable {

        private String avatar;
        private String name;
        private String type;
        private String level;

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getLevel() {
            return level;
        }
    }
}
