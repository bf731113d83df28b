/*
 * Models one page of a salon list response: meta.pagination carries the page numbers and a next
 * link, and data holds the salons on this page. Each DataEntity has the same scalar String fields
 * as a salon detail, without the nested payment or comment objects. The pagination numbers are
 * ints, so keys that are never set stay 0, while meta, links and data stay null.
 */
package cn.vallefen.www.huaxiakangjia.bean;

import java.util.List;

public class SalonEntity {

    /**
     * data : [{"id":"1","name":"厦门国际马拉松","issuer_id":"1","start_time":"1480000000","end_time":"1480000000","location":"厦门软件园","local_x":"100.354","local_y":"25.457","min_num":"3","max_num":"10","sign_num":"7","thumb_num":"3","comment_num":"3","share_num":"0"}]
     */

    private MetaEntity meta;
    /**
     * Salons on this page; null until set.
     */
    private List<DataEntity> data;

    public void setMeta(MetaEntity meta) {
        this.meta = meta;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public MetaEntity getMeta() {
        return meta;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * Wrapper whose only content is the pagination block.
     */
    public static class MetaEntity {
        private PaginationEntity pagination;

        public void setPagination(PaginationEntity pagination) {
            this.pagination = pagination;
        }

        public PaginationEntity getPagination() {
            return pagination;
        }

        /**
         * Example: total 6 items at per_page 2 gives total_pages 3 (6 / 2), and current_page 1
         * with count 2 describes the first page. The values are stored as given and are not
         * recomputed here.
         */
        public static class PaginationEntity {
            /**
             * total : 6
             * count : 2
             * per_page : 2
             * current_page : 1
             * total_pages : 3
             */

            private int total;
            private int count;
            private int per_page;
            private int current_page;
            private int total_pages;
            /**
             * links is absent from the example above; null until set.
             */
            private LinksEntity links;

            public void setTotal(int total) {
                this.total = total;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public void setPer_page(int per_page) {
                this.per_page = per_page;
            }

            public void setCurrent_page(int current_page) {
                this.current_page = current_page;
            }

            public void setTotal_pages(int total_pages) {
                this.total_pages = total_pages;
            }

            public void setLinks(LinksEntity links) {
                this.links = links;
            }

            public int getTotal() {
                return total;
            }

            public int getCount() {
                return count;
            }

            public int getPer_page() {
                return per_page;
            }

            public int getCurrent_page() {
                return current_page;
            }

            public int getTotal_pages() {
                return total_pages;
            }

            public LinksEntity getLinks() {
                return links;
            }

            /**
             * Holds only the next link as a String, null until set.
             */
            public static class LinksEntity {
                private String next;

                public void setNext(String next) {
                    this.next = next;
                }

                public String getNext() {
                    return next;
                }
            }
        }
    }

    /**
     * One salon in the list: the same String fields as the example data entry, without SalonInfo
     * or SalonComment.
     */
    public static class DataEntity {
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
         */

        private String id;
        private String name;
        private String issuer_id;
        /**
         * Times as text (example "1480000000"); parse them before sorting or comparing.
         */
        private String start_time;
        private String end_time;
        private String location;
        /**
         * Coordinates as text, example "100.354" and "25.457".
         */
        private String local_x;
        private String local_y;
        /**
         * Limits and counters as text (example min 3, max 10, sign 7); Integer.parseInt throws on
         * null or non-numeric values.
         */
        private String min_num;
        private String max_num;
        private String sign_num;
        private String thumb_num;
        private String comment_num;
        private String share_num;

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
    }
}
