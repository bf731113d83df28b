/*
 * Mirrors a response whose data object holds one user's profile. Only isFollow and isMyFriend have
 * setters, so those two flags are the only fields a method can change. Every other field can only
 * be read through its getter.
 */
package cn.vallefen.www.huaxiakangjia.bean;

/**
 * 一个用户的详细资料，data里是资料本身。isFollow、isMyFriend为1表示已关注、已是好友。
 */
public class DetailsUserInfo {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private int id;
        private String name;
        private String avatar;
        private String sex;
        private String phone;
        private String user_code;
        private String dCode;
        private String type;
        private String dType;
        private String dLevel;
        private String level;
        /**
         * These are booleans here, while UserInfo.TitleResultEntity holds fields of the same names
         * as int.
         */
        private boolean dStatus;
        private boolean rStatus;
        private String companyName;
        private String position;
        private String relation;
        private String influenceNum;
        private String weixinNum;
        private String qqNum;
        private String email;
        private String address;
        private String location;
        private String birthday;
        private String inviter_dietitian_id;
        /**
         * These are plain ints rather than booleans, and they read 0 when never assigned.
         */
        private int isFollow;
        private int isMyFriend;

        /**
         * This is the only method that changes the follow flag, and it accepts any int, not just 0
         * and 1.
         */
        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }

        /**
         * It accepts any int, and nothing limits it to the two values in the class note.
         */
        public void setIsMyFriend(int isMyFriend) {
            this.isMyFriend = isMyFriend;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getSex() {
            return sex;
        }

        public String getPhone() {
            return phone;
        }

        public String getUser_code() {
            return user_code;
        }

        /**
         * Accessors here put a lowercase d after get (getdCode, getdType, getdLevel), while
         * UserInfo.TitleResultEntity spells getDType and getDLevel with a capital.
         */
        public String getdCode() {
            return dCode;
        }

        public String getType() {
            return type;
        }

        public String getdType() {
            return dType;
        }

        public String getdLevel() {
            return dLevel;
        }

        public String getLevel() {
            return level;
        }

        /**
         * The boolean getters use the is prefix plus the field name unchanged, giving isdStatus
         * and isrStatus.
         */
        public boolean isdStatus() {
            return dStatus;
        }

        public boolean isrStatus() {
            return rStatus;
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

        public String getWeixinNum() {
            return weixinNum;
        }

        public String getQqNum() {
            return qqNum;
        }

        public String getEmail() {
            return email;
        }

        public String getAddress() {
            return address;
        }

        public String getLocation() {
            return location;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getInviter_dietitian_id() {
            return inviter_dietitian_id;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public int getIsMyFriend() {
            return isMyFriend;
        }
    }
}
