/*
 * Wraps a response whose data object carries a single int, experience_id, which can only be read
 * through getters and stays 0 when never set.
 */
package cn.vallefen.www.huaxiakangjia.bean.job;

/**
 * 添加工作经历的返回，data里是新经历的experience_id。
 */
public class WorkExperienceBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private int experience_id;

        public int getExperience_id() {
            return experience_id;
        }
    }
}
