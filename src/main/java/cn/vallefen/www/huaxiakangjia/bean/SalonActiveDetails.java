/*
 * Holds one salon activity's details as a data bean: ids, name, times, a place with two coordinate
 * strings, capacity and counter values, payment info and a list of comments. Field names match the
 * keys of the example JSON in the field comment, including the capitalised SalonInfo and
 * SalonComment, and every scalar is stored as a String. The nested entities implement
 * Serializable, so they can be serialized along with the outer bean. Getters and setters read and
 * write fields directly, with no checks or conversion.
 */
package cn.vallefen.www.huaxiakangjia.bean;

import java.io.Serializable;
import java.util.List;

public class SalonActiveDetails extends BaseSerializableBean {

    /**
     * id : 1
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
     * name is not in the example JSON above; it stays null unless set.
     */
    private String name;
    private String issuer_id;
    /**
     * Times are Strings (example "1480000000"); parse them before comparing, because as text "999"
     * sorts after "1480000000".
     */
    private String start_time;
    private String end_time;
    private String location;
    /**
     * local_x and local_y carry the coordinates as text (example "100.354" and "25.457");
     * Double.parseDouble throws on null or non-numeric text.
     */
    private String local_x;
    private String local_y;
    /**
     * Limits and counters are Strings too (example min 3, max 10, sign 7), so Integer.parseInt is
     * needed before any arithmetic.
     */
    private String min_num;
    private String max_num;
    private String sign_num;
    private String thumb_num;
    private String comment_num;
    private String share_num;
    /**
     * Null when the response omits the object, so check getSalonInfo and getSalonComment for null
     * before reading them.
     */
    private SalonInfoEntity SalonInfo;
    private SalonCommentEntity SalonComment;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIssuer_id(String issuer_id) {
        this.issuer_id = issuer_id;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLocal_x(String local_x) {
        this.local_x = local_x;
    }

    public void setLocal_y(String local_y) {
        this.local_y = local_y;
    }

    public void setMin_num(String min_num) {
        this.min_num = min_num;
    }

    public void setMax_num(String max_num) {
        this.max_num = max_num;
    }

    public void setSign_num(String sign_num) {
        this.sign_num = sign_num;
    }

    public void setThumb_num(String thumb_num) {
        this.thumb_num = thumb_num;
    }

    public void setComment_num(String comment_num) {
        this.comment_num = comment_num;
    }

    public void setShare_num(String share_num) {
        this.share_num = share_num;
    }

    public void setSalonInfo(SalonInfoEntity SalonInfo) {
        this.SalonInfo = SalonInfo;
    }

    public void setSalonComment(SalonCommentEntity SalonComment) {
        this.SalonComment = SalonComment;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIssuer_id() {
        return issuer_id;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getLocation() {
        return location;
    }

    public String getLocal_x() {
        return local_x;
    }

    public String getLocal_y() {
        return local_y;
    }

    public String getMin_num() {
        return min_num;
    }

    public String getMax_num() {
        return max_num;
    }

    public String getSign_num() {
        return sign_num;
    }

    public String getThumb_num() {
        return thumb_num;
    }

    public String getComment_num() {
        return comment_num;
    }

    public String getShare_num() {
        return share_num;
    }

    public SalonInfoEntity getSalonInfo() {
        return SalonInfo;
    }

    public SalonCommentEntity getSalonComment() {
        return SalonComment;
    }

    /**
     * Nested entities print through Object.toString, as a class name and hash, because neither
     * overrides toString.
     */
    @Override
    public String toString() {
        return "SalonActiveDetails{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", issuer_id='" + issuer_id + '\'' +
                ", start_time='" + start_time + '\'' +
                ", end_time='" + end_time + '\'' +
                ", location='" + location + '\'' +
                ", local_x='" + local_x + '\'' +
                ", local_y='" + local_y + '\'' +
                ", min_num='" + min_num + '\'' +
                ", max_num='" + max_num + '\'' +
                ", sign_num='" + sign_num + '\'' +
                ", thumb_num='" + thumb_num + '\'' +
                ", comment_num='" + comment_num + '\'' +
                ", share_num='" + share_num + '\'' +
                ", SalonInfo=" + SalonInfo +
                ", SalonComment=" + SalonComment +
                '}';
    }

    /**
     * Payment details of the salon; example {"id":"1","pay_method":"1"}.
     */
    public static class SalonInfoEntity implements Serializable {
        /**
         * id : 1
         * pay_method : 1
         */

        private String id;
        /**
         * Example "1"; kept as text like every other field.
         */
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
     * Wraps the comment list under a data key, matching the example JSON; null until set.
     */
    public static class SalonCommentEntity implements Serializable {
        private List<DataEntity> data;

        public void setData(List<DataEntity> data) {
            this.data = data;
        }

        /**
         * Returns the stored list reference, so changes the caller makes to it show up in this
         * bean.
         */
        public List<DataEntity> getData() {
            return data;
        }

        /**
         * One comment entry with user_id, reply_user_id, content and salon_id, all Strings.
         */
        public static class DataEntity implements Serializable {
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

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public void setReply_user_id(String reply_user_id) {
                this.reply_user_id = reply_user_id;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setSalon_id(String salon_id) {
                this.salon_id = salon_id;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getReply_user_id() {
                return reply_user_id;
            }

            public String getContent() {
                return content;
            }

            public String getSalon_id() {
                return salon_id;
            }
        }
    }
}
