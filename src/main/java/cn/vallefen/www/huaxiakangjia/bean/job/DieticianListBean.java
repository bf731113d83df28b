/*
 * Holds one page of a list response: the page's previous and next URLs plus a list of entries,
 * each a flat record of profile, follow and relation fields. The outer bean and its static nested
 * DataEntity are plain mutable holders with no logic. Setters store the given reference and
 * getters hand back that same reference, so nothing is copied or validated. Both classes implement
 * Serializable, so a whole page, list included, can pass through Java serialization as long as the
 * list object set into it is itself serializable.
 */
package cn.vallefen.www.huaxiakangjia.bean.job;

import java.io.Serializable;
import java.util.List;

public class DieticianListBean implements Serializable {

        /**
         * preUrl and nextUrl are plain strings that stay null until their setters run, and nothing
         * ties them to each other or to data.
         */
        private String preUrl;
        private String nextUrl;
        /**
         * Declared as the List interface, which is not Serializable itself, so serializing this
         * bean works only if the concrete list passed to setData is serializable; otherwise
         * writeObject throws NotSerializableException.
         */
        private List<DataEntity> data;

        public void setPreUrl(String preUrl) {
            this.preUrl = preUrl;
        }

        public void setNextUrl(String nextUrl) {
            this.nextUrl = nextUrl;
        }

        public void setData(List<DataEntity> data) {
            this.data = data;
        }

        public String getPreUrl() {
            return preUrl;
        }

        public String getNextUrl() {
            return nextUrl;
        }

        /**
         * Returns the stored list itself, so adding or removing items through the result changes
         * this bean's contents; it returns null if setData was never called.
         */
        public List<DataEntity> getData() {
            return data;
        }

        /**
         * Static, so an entry holds no reference to an outer DieticianListBean and can be built,
         * stored or serialized on its own.
         */
        public static class DataEntity implements Serializable{

            private String companyName;
            private String type;
            private String avatar;
            private String level;
            private String dType;
            /**
             * The int fields id, isFollow and rStatus read 0 and dStatus reads false when never
             * set, so an unset value cannot be told apart from a real zero or false; the String
             * fields read null instead.
             */
            private int id;
            private int isFollow;
            private String name;
            /**
             * followNum, influenceNum and sameFriendNum hold counts as strings, so any arithmetic
             * or numeric sorting needs parsing by the caller, which must handle null or
             * non-numeric text.
             */
            private String followNum;
            private String influenceNum;
            private String position;
            private String dLevel;
            private int rStatus;
            private String degree;
            private boolean dStatus;
            private String relation;
            private String sameFriendNum;
            private String openAccountID;

            public void setIsFollow(int isFollow) {
                this.isFollow = isFollow;
            }

            public int getIsFollow() {
                return isFollow;
            }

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

            public void setInfluenceNum(String influenceNum) {
                this.influenceNum = influenceNum;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public void setRStatus(int rStatus) {
                this.rStatus = rStatus;
            }

            public void setDType(String dType) {
                this.dType = dType;
            }

            public void setDLevel(String dLevel) {
                this.dLevel = dLevel;
            }

            public void setDStatus(boolean dStatus) {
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

            public String getInfluenceNum() {
                return influenceNum;
            }

            public String getCompanyName() {
                return companyName;
            }

            public String getPosition() {
                return position;
            }

            public int getRStatus() {
                return rStatus;
            }

            public String getDType() {
                return dType;
            }

            public String getDLevel() {
                return dLevel;
            }

            public boolean getDStatus() {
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
