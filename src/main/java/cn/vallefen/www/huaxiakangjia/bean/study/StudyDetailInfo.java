/*
 * Wraps a single study item under data, not a list. The item holds scalar fields, a nested detail
 * object and four lists of comments, shares, signs and thumbs. Callers read it through getData()
 * and then the item's getters, and getData() is null until setData runs. All classes are plain
 * holders: setters store values as given and getters return them, with no parsing of the time
 * strings and no check that counters match list sizes.
 */
package cn.vallefen.www.huaxiakangjia.bean.study;

import java.util.List;

public class StudyDetailInfo {

    /**
     * Unlike StudyInfo, this holds one StudyDetailBean, so there is no pagination meta here.
     */
    private StudyDetailBean data;


    public void setData(StudyDetailBean data) {
        this.data = data;
    }


    public StudyDetailBean getData() {
        return data;
    }

    public static class StudyDetailBean {

        private int id;
        private int user_id;
        private String title;
        /**
         * type and member_num are ints with no range check, so a negative member_num passed to the
         * setter is stored and returned as is.
         */
        private int type;
        private int member_num;
        private String location;
        /**
         * local_x and local_y read 0.0 when never set, so an unset location cannot be told apart
         * from a stored 0.0, 0.0.
         */
        private double local_x;
        private double local_y;
        /**
         * created_at, start_time and end_time are Strings, so comparing or formatting them needs
         * parsing by the caller, and an unset one is null.
         */
        private String created_at;
        private String start_time;
        private String end_time;
        /**
         * The is_* fields here are ints that read 0 when unset. StudyInfo.StudyBean types
         * is_favourite, is_thumb and is_sign as Object instead, so code moving values between the
         * two needs a conversion.
         */
        private int is_online;
        private int is_favourite;
        private int is_thumb;
        private int is_sign;
        /**
         * Null until setDetail runs, so getDetail().getPrice() and similar chains throw
         * NullPointerException when no detail was stored.
         */
        private DetailEntity detail;
        private List<CommentsEntity> comments;
        private List<SharesEntity> shares;
        /**
         * Each list field is null until its setter runs. The setter stores the given list
         * reference itself, so later changes to that list show through the getter.
         */
        private List<SignsEntity> signs;
        private List<ThumbsEntity> thumbs;
        /**
         * price is a String in both StudyDetailBean and DetailEntity. The two are independent
         * fields, and nothing here copies one into the other or compares them.
         */
        private String price;
        private int speaker_id;
        private int is_expire;


        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getSpeaker_id() {
            return speaker_id;
        }

        public void setSpeaker_id(int speaker_id) {
            this.speaker_id = speaker_id;
        }

        /**
         * is_expire and is_online are plain ints with no range enforced; any value passed to the
         * setter is stored unchanged.
         */
        public int getIs_expire() {
            return is_expire;
        }

        public void setIs_expire(int is_expire) {
            this.is_expire = is_expire;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setMember_num(int member_num) {
            this.member_num = member_num;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setLocal_x(double local_x) {
            this.local_x = local_x;
        }

        public void setLocal_y(double local_y) {
            this.local_y = local_y;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public void setIs_online(int is_online) {
            this.is_online = is_online;
        }

        public void setIs_favourite(int is_favourite) {
            this.is_favourite = is_favourite;
        }

        public void setIs_thumb(int is_thumb) {
            this.is_thumb = is_thumb;
        }

        public void setIs_sign(int is_sign) {
            this.is_sign = is_sign;
        }

        public void setDetail(DetailEntity detail) {
            this.detail = detail;
        }

        public void setComments(List<CommentsEntity> comments) {
            this.comments = comments;
        }

        public void setShares(List<SharesEntity> shares) {
            this.shares = shares;
        }

        public void setSigns(List<SignsEntity> signs) {
            this.signs = signs;
        }

        public void setThumbs(List<ThumbsEntity> thumbs) {
            this.thumbs = thumbs;
        }


        public int getId() {
            return id;
        }

        public int getUser_id() {
            return user_id;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public int getMember_num() {
            return member_num;
        }

        public String getLocation() {
            return location;
        }

        public double getLocal_x() {
            return local_x;
        }

        public double getLocal_y() {
            return local_y;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public int getIs_online() {
            return is_online;
        }

        public int getIs_favourite() {
            return is_favourite;
        }

        public int getIs_thumb() {
            return is_thumb;
        }

        public int getIs_sign() {
            return is_sign;
        }

        public DetailEntity getDetail() {
            return detail;
        }

        public List<CommentsEntity> getComments() {
            return comments;
        }

        public List<SharesEntity> getShares() {
            return shares;
        }

        public List<SignsEntity> getSigns() {
            return signs;
        }

        public List<ThumbsEntity> getThumbs() {
            return thumbs;
        }


        /**
         * Holds the item's longer description and counters. share_num, comment_num and thumb_num
         * are ints stored apart from the shares, comments and thumbs lists, so comment_num can be
         * 3 while getComments() returns two entries.
         */
        public static class DetailEntity {

            private String price;
            private String image_url;
            private String describe;
            private int special_id;
            /**
             * max_num lives here while member_num lives in StudyDetailBean, and nothing in these
             * classes compares the two.
             */
            private int max_num;
            private int share_num;
            private int comment_num;
            private int thumb_num;
            /**
             * These five String fields read null when unset, so text built from them by
             * concatenation shows the word null unless each is checked first.
             */
            private String organization;
            private String target_group;
            private String purpose;
            private String guest_name;
            private String guest_title;

            public String getOrganization() {
                return organization;
            }

            public void setOrganization(String organization) {
                this.organization = organization;
            }

            public String getTarget_group() {
                return target_group;
            }

            public void setTarget_group(String target_group) {
                this.target_group = target_group;
            }

            public String getPurpose() {
                return purpose;
            }

            public void setPurpose(String purpose) {
                this.purpose = purpose;
            }

            public String getGuest_name() {
                return guest_name;
            }

            public void setGuest_name(String guest_name) {
                this.guest_name = guest_name;
            }

            public String getGuest_title() {
                return guest_title;
            }

            public void setGuest_title(String guest_title) {
                this.guest_title = guest_title;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setImage_url(String image_url) {
                this.image_url = image_url;
            }

            public void setDescribe(String describe) {
                this.describe = describe;
            }

            public void setSpecial_id(int special_id) {
                this.special_id = special_id;
            }

            public void setMax_num(int max_num) {
                this.max_num = max_num;
            }

            public void setShare_num(int share_num) {
                this.share_num = share_num;
            }

            public void setComment_num(int comment_num) {
                this.comment_num = comment_num;
            }

            public void setThumb_num(int thumb_num) {
                this.thumb_num = thumb_num;
            }

            public String getPrice() {
                return price;
            }

            public String getImage_url() {
                return image_url;
            }

            public String getDescribe() {
                return describe;
            }

            public int getSpecial_id() {
                return special_id;
            }

            public int getMax_num() {
                return max_num;
            }

            public int getShare_num() {
                return share_num;
            }

            public int getComment_num() {
                return comment_num;
            }

            public int getThumb_num() {
                return thumb_num;
            }
        }

        /**
         * A type separate from DynamicNoUserInfo's CommentsEntity. This one has no post_id, and
         * reply_id reads 0 when unset.
         */
        public static class CommentsEntity {

            private int id;
            private String message;
            private int reply_id;
            private int user_id;

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            /**
             * id and reply_id are independent, and nothing links reply_id to another entry's id in
             * the comments list.
             */
            public void setId(int id) {
                this.id = id;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public void setReply_id(int reply_id) {
                this.reply_id = reply_id;
            }

            public int getId() {
                return id;
            }

            public String getMessage() {
                return message;
            }

            public int getReply_id() {
                return reply_id;
            }
        }

        /**
         * SharesEntity, SignsEntity and ThumbsEntity have the same id and user_id shape but are
         * distinct types, so a list of one cannot be passed where another is expected.
         */
        public static class SharesEntity {

            private int id;
            private int user_id;

            public void setId(int id) {
                this.id = id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public int getId() {
                return id;
            }

            public int getUser_id() {
                return user_id;
            }
        }

        /**
         * Both fields are ints that read 0 when unset, so an entry created without its setters
         * reports id 0 and user_id 0.
         */
        public static class SignsEntity {

            private int id;
            private int user_id;

            public void setId(int id) {
                this.id = id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public int getId() {
                return id;
            }

            public int getUser_id() {
                return user_id;
            }
        }

        /**
         * Same two-field shape as SignsEntity. Each entry is stored as given, and duplicates in
         * the thumbs list are not filtered here.
         */
        public static class ThumbsEntity {

            private int id;
            private int user_id;

            public void setId(int id) {
                this.id = id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public int getId() {
                return id;
            }

            public int getUser_id() {
                return user_id;
            }
        }
    }
}
