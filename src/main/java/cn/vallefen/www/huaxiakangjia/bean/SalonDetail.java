/*
 * Plain data bean for a salon's details, with the same fields and the same nested payment and
 * comment classes as SalonActiveDetails. Neither the outer class nor the nested classes implement
 * Serializable here, and there is no toString. Fields mirror the example JSON keys, every scalar
 * is a String, and the setters and getters only assign and return fields.
 */
package cn.vallefen.www.huaxiakangjia.bean;

import java.util.List;

public class SalonDetail {

    /**
     * id : 1
     * name : 厦门国际马拉松
     * issuer_id : 1
     * start_time : 1480000000
     * end_time : 1480000000
     * location : 厦门软件园
     * local_x : 100.354
     * local_y : 25.457
     * min_num : 3
     * max_num : 10
     * sign_num : 7
     * thumb_num : 3
     * comment_num : 3
     * share_num : 0
     * SalonInfo : {"id":"1","pay_method":"1"}
     * SalonComment : {"data":[{"user_id":"1","reply_user_id":"2","content":"加油","salon_id":"1"},{"user_id":"1","reply_user_id":"2","content":"加油","salon_id":"1"},{"user_id":"1","reply_user_id":"2","content":"加油","salon_id":"1"}]}
     */

    private String id;
    /**
     * All values are null until a setter or a parser fills them.
     */
    private String name;
    private String issuer_id;
    /**
     * start_time and end_time are text (example "1480000000"); convert them to numbers before
     * comparing, as string order breaks when the lengths differ.
     */
    private String start_time;
    private String end_time;
    private String location;
    /**
     * Coordinates as text, example "100.354" and "25.457"; parse them before use.
     */
    private String local_x;
    private String local_y;
    /**
     * min_num, max_num and sign_num are Strings (example 3, 10, 7), so counting needs
     * Integer.parseInt, which throws on null.
     */
    private String min_num;
    private String max_num;
    private String sign_num;
    private String thumb_num;
    private String comment_num;
    private String share_num;
    /**
     * Capitalised to match the JSON keys; null when the response lacks them.
     */
    private SalonInfoEntity SalonInfo;
    private SalonCommentEntity SalonComment;

    public void setSalonComment(SalonCommentEntity SalonComment) {
        this.SalonComment = SalonComment;
    }

    public void setSalonInfo(SalonInfoEntity SalonInfo) {
        this.SalonInfo = SalonInfo;
    }

    public void setComment_num(String comment_num) {
        this.comment_num = comment_num;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIssuer_id(String issuer_id) {
        this.issuer_id = issuer_id;
    }

    public void setLocal_x(String local_x) {
        this.local_x = local_x;
    }

    public void setLocal_y(String local_y) {
        this.local_y = local_y;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMax_num(String max_num) {
        this.max_num = max_num;
    }

    public void setMin_num(String min_num) {
        this.min_num = min_num;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShare_num(String share_num) {
        this.share_num = share_num;
    }

    public void setSign_num(String sign_num) {
        this.sign_num = sign_num;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setThumb_num(String thumb_num) {
        this.thumb_num = thumb_num;
    }

    public SalonCommentEntity getSalonComment() {
        return SalonComment;
    }

    public SalonInfoEntity getSalonInfo() {
        return SalonInfo;
    }

    public String getComment_num() {
        return comment_num;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getId() {
        return id;
    }

    public String getIssuer_id() {
        return issuer_id;
    }

    public String getLocal_x() {
        return local_x;
    }

    public String getLocal_y() {
        return local_y;
    }

    public String getLocation() {
        return location;
    }

    public String getMax_num() {
        return max_num;
    }

    public String getMin_num() {
        return min_num;
    }

    public String getName() {
        return name;
    }

    public String getShare_num() {
        return share_num;
    }

    public String getSign_num() {
        return sign_num;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getThumb_num() {
        return thumb_num;
    }

    /**
     * Payment details; both fields are Strings, example id "1" and pay_method "1".
     */
    public static class SalonInfoEntity {
        /**
         * id : 1
         * pay_method : 1
         */

        private String id;
        private String pay_method;

        public void setId(String id) {
            this.id = id;
        }

        public void setPay_method(String pay_method) {
            this.pay_method = pay_method;
        }

        public String getId() {
            return id;
        }

        public String getPay_method() {
            return pay_method;
        }
    }

    /**
     * Holds the comment list under data; getData returns the same list reference that was set, or
     * null.
     */
    public static class SalonCommentEntity {
        private List<DataEntity> data;

        public void setData(List<DataEntity> data) {
            this.data = data;
        }

        public List<DataEntity> getData() {
            return data;
        }

        /**
         * One comment: user_id, reply_user_id, content and salon_id, all Strings.
         */
        public static class DataEntity {
            /**
             * user_id : 1
             * reply_user_id : 2
             * content : 加油
             * salon_id : 1
             */

            private String user_id;
            private String reply_user_id;
            private String content;
            private String salon_id;

            public void setContent(String content) {
                this.content = content;
            }

            public void setReply_user_id(String reply_user_id) {
                this.reply_user_id = reply_user_id;
            }

            public void setSalon_id(String salon_id) {
                this.salon_id = salon_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getContent() {
                return content;
            }

            public String getReply_user_id() {
                return reply_user_id;
            }

            public String getSalon_id() {
                return salon_id;
            }

            public String getUser_id() {
                return user_id;
            }
        }
    }
}
