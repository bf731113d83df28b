/*
 * Carries a search result as a serializable list of entries, each a flat set of profile and
 * relation fields reached through paired getters and setters. The outer object only wraps the
 * list, and every value sits in DataEntity. Nothing validates or converts a field when it is set.
 */
package cn.vallefen.www.huaxiakangjia.bean.me;

import java.io.Serializable;
import java.util.List;

public class SearchFriendBean implements Serializable {

    /**
     * Null until setData runs, and an empty list and an unset list are different states, so
     * callers should check for null before iterating.
     */
    private List<DataEntity> data;

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * Serializable like its outer class, so a SearchFriendBean holding these entries can go
     * through Java serialization as long as the list instance it is given is serializable too.
     */
    public static class DataEntity implements Serializable {
        private int id;
        private String type;
        private String name;
        private String avatar;
        /**
         * Only id and influenceNum are int, and they read 0 when never set. The other fields are
         * Strings that read null when unset, so only for those can an unset value be told apart
         * from a stored "0".
         */
        private int influenceNum;
        private String companyName;
        private String position;
        /**
         * Kept as a String, unlike influenceNum. Sorting or adding followNum, degree,
         * sameFriendNum or level therefore needs parsing first: Integer.parseInt("12") gives 12
         * but throws on null or non-digit text.
         */
        private String followNum;
        private String degree;
        private String sameFriendNum;
        private String level;
        private String rStatus;
        private String dType;
        private String dLevel;
        private String dStatus;
        private String relation;
        private String openAccountID;

        public void setId(int id) {
            this.id = id;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setInfluenceNum(int influenceNum) {
            this.influenceNum = influenceNum;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        /**
         * Accessors for rStatus, dType, dLevel and dStatus capitalize the first letter of the
         * field, giving getRStatus and setRStatus rather than getrStatus.
         */
        public void setRStatus(String rStatus) {
            this.rStatus = rStatus;
        }

        public void setDType(String dType) {
            this.dType = dType;
        }

        public void setDLevel(String dLevel) {
            this.dLevel = dLevel;
        }

        public void setDStatus(String dStatus) {
            this.dStatus = dStatus;
        }

        public void setRelation(String relation) {
            this.relation = relation;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setFollowNum(String followNum) {
            this.followNum = followNum;
        }

        public void setDegree(String degree) {
            this.degree = degree;
        }

        public void setSameFriendNum(String sameFriendNum) {
            this.sameFriendNum = sameFriendNum;
        }

        public void setOpenAccountID(String openAccountID) {
            this.openAccountID = openAccountID;
        }

        public int getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getInfluenceNum() {
            return influenceNum;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getPosition() {
            return position;
        }

        public String getRStatus() {
            return rStatus;
        }

        public String getDType() {
            return dType;
        }

        public String getDLevel() {
            return dLevel;
        }

        public String getDStatus() {
            return dStatus;
        }

        public String getRelation() {
            return relation;
        }

        public String getLevel() {
            return level;
        }

        public String getFollowNum() {
            return followNum;
        }

        public String getDegree() {
            return degree;
        }

        public String getSameFriendNum() {
            return sameFriendNum;
        }

        public String getOpenAccountID() {
            return openAccountID;
        }
    }
}
