/*
 * Plain data holder: a list field of nested entries, each with one int user_id, readable only
 * through getters, with no setters declared.
 */
package cn.vallefen.www.huaxiakangjia.bean.study;

import java.util.List;

/**
 * 课程或活动的报名列表，每条是报名人的user_id。
 */
public class StudyApply {

    private List<signsEntity> data;

    public List<signsEntity> getData() {
        return data;
    }

    public static class signsEntity {

        /**
         * Stays 0 when never assigned, since that is the int default.
         */
        private int user_id;

        public int getUser_id() {
            return user_id;
        }
    }
}
