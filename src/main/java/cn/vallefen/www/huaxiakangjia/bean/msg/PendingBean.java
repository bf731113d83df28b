/*
 * Wraps a list of entries, each with avatar and name strings plus an int relationID, all read
 * through getters only.
 */
package cn.vallefen.www.huaxiakangjia.bean.msg;

import java.util.List;

/**
 * friends/apply/in的返回：发给我的好友申请，每条有申请人的头像、名字和这条申请的relationID。
 */
public class PendingBean {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {

        private String avatar;
        private String name;
        /**
         * As an int it reads 0 when never set.
         */
        private int relationID;

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        public int getRelationID() {
            return relationID;
        }
    }
}
