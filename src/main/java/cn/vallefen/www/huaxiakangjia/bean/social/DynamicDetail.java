/*
 * Models one post with its counts, the viewer's own like and favourite flags, and lists of
 * praises, comments and shares. The post and its praise and comment entries have setters for some
 * fields, so a caller can update them in place. Shares and the other counts can only be read.
 */
package cn.vallefen.www.huaxiakangjia.bean.social;

import java.util.List;

/**
 * 一条动态的详情，data是动态本身，带赞、评论、分享的列表。
 */
public class DynamicDetail {

    private DynamicDetailBean data;

    public DynamicDetailBean getData() {
        return data;
    }

    /**
     * urlList是逗号分隔的图片地址，没有图片时为""。is_praises、is_favourite为1表示自己已赞、已收藏。
     */
    public static class DynamicDetailBean {

        private int id;
        private int user_id;
        private String message;
        /**
         * Splitting this string into separate addresses is left to whoever reads it.
         */
        private String urlList;
        private float scale;
        /**
         * The date is kept as the raw string, so any parsing is up to the caller.
         */
        private String created_at;
        /**
         * Of the three counts only praiseNum has a setter, so commentNum and shareNum can only be
         * read.
         */
        private int praiseNum;
        private int commentNum;
        private int shareNum;
        /**
         * These are ints and default to 0 when never set.
         */
        private int is_praises;
        private int is_favourite;
        /**
         * It is null until assigned, and getPraises returns this list itself, so changes made
         * through it change the bean.
         */
        private List<PraisesEntity> praises;
        private List<CommentsEntity> comments;
        private List<SharesEntity> shares;

        /**
         * Does not touch praises or is_praises, so a caller changing the like state must update
         * each of them itself to keep them consistent.
         */
        public void setPraiseNum(int praiseNum) {
            this.praiseNum = praiseNum;
        }

        public void setIs_praises(int is_praises) {
            this.is_praises = is_praises;
        }

        public void setIs_favourite(int is_favourite) {
            this.is_favourite = is_favourite;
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

        public float getScale() {
            return scale;
        }

        public String getCreated_at() {
            return created_at;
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

        public int getIs_favourite() {
            return is_favourite;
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
         * Holds only a user_id, with a setter so an entry can be built and filled in locally.
         */
        public static class PraisesEntity {

            private int user_id;

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public int getUser_id() {
                return user_id;
            }
        }

        /**
         * reply_id为0表示不回复任何人。
         */
        public static class CommentsEntity {

            /**
             * Every field has a setter, so a new comment can be put together field by field, for
             * example from DynamicCommentsBack's data, and added to the comments list.
             */
            private int id;
            private int user_id;
            private String message;
            private int reply_id;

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
        }

        /**
         * Read-only: it holds only user_id, with no setter.
         */
        public static class SharesEntity {

            private int user_id;

            public int getUser_id() {
                return user_id;
            }
        }
    }
}
