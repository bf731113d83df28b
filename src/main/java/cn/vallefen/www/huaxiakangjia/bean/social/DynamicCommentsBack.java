/*
 * Wraps one comment in data: ints for id, user_id and reply_id plus the message string, all read
 * through getters only.
 */
package cn.vallefen.www.huaxiakangjia.bean.social;

/**
 * 发表评论的返回，data是刚发表的那条评论：id、评论人user_id、内容message、被回复人reply_id(0为不回复任何人)。
 */
public class DynamicCommentsBack {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private int id;
        private int user_id;
        private String message;
        /**
         * It has the same fields as DynamicDetail.CommentsEntity but offers no setters.
         */
        private int reply_id;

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
}
