/*
 * Wraps a response whose data object carries a single int, education_id, which can only be read
 * through getters.
 */
package cn.vallefen.www.huaxiakangjia.bean.job;

/**
 * 添加教育经历的返回，data里是新经历的education_id。
 */
public class EducationExperienceBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        /**
         * It stays 0 when never set.
         */
        private int education_id;

        public int getEducation_id() {
            return education_id;
        }
    }
}
