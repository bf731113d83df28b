/*
 * Models a response with two lists: titleResult holds full user cards and nameResult holds only id
 * and name pairs. The outer class exposes both lists through getters only. NameResultEntity is the
 * one type here that can also be built directly through its two-argument constructor.
 */
package cn.vallefen.www.huaxiakangjia.bean;

import java.util.List;

/**
 * users/showlist的返回。titleResult是titleList里各用户的名片，nameResult是nameList里各用户的id和名字。
 */
public class UserInfo {

    /**
     * Either list is null if it was never assigned, since neither field has an initialiser.
     */
    private List<TitleResultEntity> titleResult;
    private List<NameResultEntity> nameResult;

    public List<TitleResultEntity> getTitleResult() {
        return titleResult;
    }

    public List<NameResultEntity> getNameResult() {
        return nameResult;
    }

    /**
     * 一个用户的名片。rStatus为1是平台认证，dStatus为1是营养师资格认证。
     */
    public static class TitleResultEntity {

        private int id;
        private String name;
        private String avatar;
        private String phone;
        private String type;
        private String user_code;
        private String dCode;
        private String openAccountID;
        /**
         * These are held as int, unlike the boolean fields of the same names in
         * DetailsUserInfo.DataEntity.
         */
        private int rStatus;
        private int dStatus;
        private String dType;
        private String dLevel;
        private String level;
        private String companyName;
        private String position;
        private String relation;
        /**
         * influenceNum is a string, so any numeric use means the caller must parse it.
         */
        private String influenceNum;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getPhone() {
            return phone;
        }

        public String getType() {
            return type;
        }

        public String getUser_code() {
            return user_code;
        }

        public String getdCode() {
            return dCode;
        }

        public String getOpenAccountID() {
            return openAccountID;
        }

        /**
         * The capital R and D in these getter names differ from getdCode above, which keeps the
         * lowercase d.
         */
        public int getRStatus() {
            return rStatus;
        }

        public int getDStatus() {
            return dStatus;
        }

        public String getDType() {
            return dType;
        }

        public String getDLevel() {
            return dLevel;
        }

        public String getLevel() {
            return level;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getPosition() {
            return position;
        }

        public String getRelation() {
            return relation;
        }

        public String getInfluenceNum() {
            return influenceNum;
        }
    }

    public static class NameResultEntity {

        private int id;
        private String name;

        /**
         * The no-argument constructor leaves id at 0 and name null.
         */
        public NameResultEntity() {
        }

        /**
         * Builds an entry directly from an id and a name, without going through a response.
         */
        public NameResultEntity(int id, String name) {
            this.id = id;
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
