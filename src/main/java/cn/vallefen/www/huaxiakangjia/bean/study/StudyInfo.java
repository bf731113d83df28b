/*
 * Models one page of study items: meta carries the pagination links and data carries the items as
 * a list of StudyBean. The next-page link is reached through
 * getMeta().getPagination().getLinks().getNext(), where each step is null if its setter was never
 * called. Items here carry only summary fields, without the detail object or the comment, share,
 * sign and thumb lists found in StudyDetailInfo.
 */
package cn.vallefen.www.huaxiakangjia.bean.study;

import java.util.List;

public class StudyInfo {

    private StudyMoreInfo meta;
    /**
     * Null until setData runs, so callers must check for null before iterating or calling size().
     */
    private List<StudyBean> data;

    public void setMeta(StudyMoreInfo meta) {
        this.meta = meta;
    }

    public void setData(List<StudyBean> data) {
        this.data = data;
    }

    public StudyMoreInfo getMeta() {
        return meta;
    }

    public List<StudyBean> getData() {
        return data;
    }

    public static class StudyMoreInfo {

        private PaginationEntity pagination;

        public void setPagination(PaginationEntity pagination) {
            this.pagination = pagination;
        }

        public PaginationEntity getPagination() {
            return pagination;
        }

        public static class PaginationEntity {

            private LinksEntity links;

            public void setLinks(LinksEntity links) {
                this.links = links;
            }

            public LinksEntity getLinks() {
                return links;
            }

            /**
             * Same shape as the links class in DynamicNoUserInfo but a distinct type. prev is
             * Object, so its value needs an instanceof check before any cast.
             */
            public static class LinksEntity {

                private String next;
                private Object prev;

                public void setPrev(Object prev) {
                    this.prev = prev;
                }

                public void setNext(String next) {
                    this.next = next;
                }

                public Object getPrev() {
                    return prev;
                }

                public String getNext() {
                    return next;
                }
            }
        }
    }

    public static class StudyBean {

        /**
         * Shares its scalar field names with StudyDetailInfo.StudyDetailBean, but the two classes
         * are unrelated types, so converting one to the other means copying each field.
         */
        private String created_at;
        private int id;
        private int user_id;
        private String title;
        private int type;
        private int member_num;
        private String location;
        /**
         * Coordinates are doubles that read 0.0 when unset, so a missing location reads as 0.0,
         * 0.0.
         */
        private double local_x;
        private double local_y;
        private String start_time;
        private String end_time;
        /**
         * is_favourite, is_thumb and is_sign are Object rather than int, so they may hold null, a
         * number or another type. Reading one as a flag needs an instanceof check: an Integer 1
         * can be cast and unboxed, while casting null to Integer and unboxing it throws
         * NullPointerException.
         */
        private Object is_favourite;
        private Object is_thumb;
        private Object is_sign;
        /**
         * price is text, so a value like "12.50" must be parsed before arithmetic, and parsing
         * null throws.
         */
        private String price;
        private int speaker_id;
        /**
         * is_expire and is_online are ints, unlike the three Object flags above, and read 0 when
         * never set.
         */
        private int is_expire;
        private int is_online;

        public int getIs_online() {
            return is_online;
        }

        public void setIs_online(int is_online) {
            this.is_online = is_online;
        }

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


        public void setIs_favourite(Object is_favourite) {
            this.is_favourite = is_favourite;
        }

        public void setIs_thumb(Object is_thumb) {
            this.is_thumb = is_thumb;
        }

        public void setIs_sign(Object is_sign) {
            this.is_sign = is_sign;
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

        /**
         * Returns the stored Object unchanged; no conversion to int happens here.
         */
        public Object getIs_favourite() {
            return is_favourite;
        }

        public Object getIs_thumb() {
            return is_thumb;
        }

        public Object getIs_sign() {
            return is_sign;
        }
    }
}
