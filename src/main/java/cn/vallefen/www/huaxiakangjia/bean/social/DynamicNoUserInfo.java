/*
 * Models one page of posts: meta holds the pagination links and data holds the posts, each with
 * its counters and its lists of praises, comments and shares. Reaching the next-page link means
 * walking getMeta().getPagination().getLinks().getNext(), and any step along that chain is null if
 * the matching setter never ran. Every class is a plain holder with paired getters and setters,
 * and none derives or checks values.
 */
package cn.vallefen.www.huaxiakangjia.bean.social;

import java.util.List;

public class DynamicNoUserInfo {

    private FirstDynamicMoreBean meta;
    /**
     * Null until setData runs, so a page with no posts can appear as null or as an empty list
     * depending on how it was filled.
     */
    private List<DynamicNoUserBean> data;

    public void setMeta(FirstDynamicMoreBean meta) {
        this.meta = meta;
    }

    public void setData(List<DynamicNoUserBean> data) {
        this.data = data;
    }

    public FirstDynamicMoreBean getMeta() {
        return meta;
    }

    public List<DynamicNoUserBean> getData() {
        return data;
    }

    /**
     * Only wraps a PaginationEntity, adding one level of nesting between the page and its links.
     */
    public static class FirstDynamicMoreBean {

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
             * A separate class from the links class in StudyInfo, though the shape is identical,
             * so an instance of one cannot be assigned to the other.
             */
            public static class LinksEntity {

                /**
                 * next is typed as String while prev is Object, so prev keeps whatever value it
                 * was given. Callers must check prev for null and for its type before casting it.
                 */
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

    public static class DynamicNoUserBean {

        private int id;
        private int user_id;
        private String message;
        /**
         * A single String rather than a list, so any split into separate URLs has to be done by
         * the caller.
         */
        private String urlList;
        /**
         * The counters are ints kept apart from the praises, comments and shares lists. Nothing
         * here keeps praiseNum equal to praises.size(), and each counter reads 0 when never set.
         */
        private int praiseNum;
        private int commentNum;
        private int shareNum;
        /**
         * An int flag that reads 0 when unset; nothing in this class gives meaning to any
         * particular value.
         */
        private int is_praises;
        private List<PraisesEntity> praises;
        private List<CommentsEntity> comments;
        private List<SharesEntity> shares;
        /**
         * A float that reads 0.0f when never set, so code dividing by it would get Infinity or NaN
         * for that default.
         */
        private float scale;

        public float getScale() {
            return scale;
        }

        public void setScale(float scale) {
            this.scale = scale;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setUrlList(String urlList) {
            this.urlList = urlList;
        }

        public void setPraiseNum(int praiseNum) {
            this.praiseNum = praiseNum;
        }

        public void setCommentNum(int commentNum) {
            this.commentNum = commentNum;
        }

        public void setShareNum(int shareNum) {
            this.shareNum = shareNum;
        }

        public void setIs_praises(int is_praises) {
            this.is_praises = is_praises;
        }

        public void setPraises(List<PraisesEntity> praises) {
            this.praises = praises;
        }

        public void setComments(List<CommentsEntity> comments) {
            this.comments = comments;
        }

        public void setShares(List<SharesEntity> shares) {
            this.shares = shares;
        }

        public int getId() {
            return id;
        }

        public int getUser_id() {
            return user_id;
        }

        public String getMessage() {
            return message;
        }

        public String getUrlList() {
            return urlList;
        }

        public int getPraiseNum() {
            return praiseNum;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public int getShareNum() {
            return shareNum;
        }

        public int getIs_praises() {
            return is_praises;
        }

        public List<PraisesEntity> getPraises() {
            return praises;
        }

        public List<CommentsEntity> getComments() {
            return comments;
        }

        public List<SharesEntity> getShares() {
            return shares;
        }

        /**
         * Each child entity stores post_id and user_id next to its own id. Nothing here checks
         * that post_id matches the id of the enclosing DynamicNoUserBean.
         */
        public static class PraisesEntity {
            private int id;
            private int post_id;
            private int user_id;

            public void setId(int id) {
                this.id = id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public void setPost_id(int post_id) {
                this.post_id = post_id;
            }

            public int getId() {
                return id;
            }

            public int getUser_id() {
                return user_id;
            }

            public int getPost_id() {
                return post_id;
            }
        }

        /**
         * reply_id is an int, so an unset value reads 0 and cannot be told apart from a stored 0.
         */
        public static class CommentsEntity {

            private int id;
            private int user_id;
            private String message;
            private int reply_id;
            private int post_id;

            public void setId(int id) {
                this.id = id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public void setReply_id(int reply_id) {
                this.reply_id = reply_id;
            }

            public void setPost_id(int post_id) {
                this.post_id = post_id;
            }

            public int getId() {
                return id;
            }

            public int getUser_id() {
                return user_id;
            }

            public String getMessage() {
                return message;
            }

            public int getReply_id() {
                return reply_id;
            }

            public int getPost_id() {
                return post_id;
            }
        }

        /**
         * Like PraisesEntity but with a place String that stays null until setPlace runs.
         */
        public static class SharesEntity {
            private int id;
            private int user_id;
            private String place;
            private int post_id;

            public void setId(int id) {
                this.id = id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public void setPlace(String place) {
                this.place = place;
            }

            public void setPost_id(int post_id) {
                this.post_id = post_id;
            }

            public int getId() {
                return id;
            }

            public int getUser_id() {
                return user_id;
            }

            public String getPlace() {
                return place;
            }

            public int getPost_id() {
                return post_id;
            }
        }
    }
}
