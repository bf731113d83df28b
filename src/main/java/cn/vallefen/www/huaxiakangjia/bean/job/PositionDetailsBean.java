/*
 * Holds the detail record for a single job posting: a DataEntity with the posting's own fields and
 * int flags, and beneath it an InfoEntity whose SecondDataEntity carries further contact and
 * company fields. Callers reach the deepest fields by chaining getData().getInfo().getData(). Each
 * link in that chain is null until its setter has been called, so every level needs a null check.
 * None of the classes holds logic: setters store what they are given and getters return it
 * unchanged. All four classes implement Serializable, so the whole tree can be written and read
 * back with Java serialization.
 */
package cn.vallefen.www.huaxiakangjia.bean.job;

import java.io.Serializable;

public class PositionDetailsBean implements Serializable  {

    /**
     * Fixing the serial version keeps serialized instances readable after compatible changes to
     * this class. The nested classes declare none, so the JVM computes theirs from their
     * structure, and changing their fields or methods makes older serialized data fail with
     * InvalidClassException when read.
     */
    private static final long serialVersionUID = -7060210544600464481L;

    private DataEntity data;

    public void setData(DataEntity data) {
        this.data = data;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * Static nested, so it carries no hidden reference to an enclosing PositionDetailsBean and
     * serializes without one.
     */
    public static class DataEntity implements Serializable {

        private int job_id;
        private int user_id;
        private String image_url;
        private String position;
        private String company;
        private String area;
        private String salary_range;
        private String dietitian_grade;
        private String position_description;
        /**
         * The is_ fields are plain ints that read 0 when unset. The code gives their values no
         * meaning and no range, so how each flag is read is up to the caller.
         */
        private int is_post;
        private int is_expire;
        private int is_own;
        private int is_like;
        /**
         * Null until setInfo runs; it holds only another wrapper, so the second-level fields sit
         * two hops down under info.data.
         */
        private InfoEntity info;

        public void setJob_id(int job_id) {
            this.job_id = job_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setSalary_range(String salary_range) {
            this.salary_range = salary_range;
        }

        public void setDietitian_grade(String dietitian_grade) {
            this.dietitian_grade = dietitian_grade;
        }

        public void setPosition_description(String position_description) {
            this.position_description = position_description;
        }

        public void setIs_post(int is_post) {
            this.is_post = is_post;
        }

        public void setIs_own(int is_own) {
            this.is_own = is_own;
        }

        public void setIs_like(int is_like) {
            this.is_like = is_like;
        }

        public void setInfo(InfoEntity info) {
            this.info = info;
        }

        public int getJob_id() {
            return job_id;
        }

        public int getUser_id() {
            return user_id;
        }

        public String getImage_url() {
            return image_url;
        }

        public String getPosition() {
            return position;
        }

        public String getCompany() {
            return company;
        }

        public String getArea() {
            return area;
        }

        public String getSalary_range() {
            return salary_range;
        }

        public String getDietitian_grade() {
            return dietitian_grade;
        }

        public String getPosition_description() {
            return position_description;
        }

        public int getIs_post() {
            return is_post;
        }

        public int getIs_expire() {
            return is_expire;
        }

        public void setIs_expire(int is_expire) {
            this.is_expire = is_expire;
        }

        public int getIs_own() {
            return is_own;
        }

        public int getIs_like() {
            return is_like;
        }

        public InfoEntity getInfo() {
            return info;
        }

        public static class InfoEntity implements Serializable{

            /**
             * The field name data is reused at this level, so getData here returns a
             * SecondDataEntity while PositionDetailsBean.getData returns the outer DataEntity; the
             * same name gives different types at the two levels.
             */
            private SecondDataEntity data;

            public void setData(SecondDataEntity data) {
                this.data = data;
            }

            public SecondDataEntity getData() {
                return data;
            }

            public static class SecondDataEntity implements Serializable{

                /**
                 * All seven fields are strings with null as their unset value, and nothing here
                 * parses or validates them. created_at is raw text, so any date parsing or
                 * comparison is the caller's job.
                 */
                private String email;
                private String qualification;
                private String team_description;
                private String address;
                private String company_size;
                private String seniority;
                private String created_at;

                public void setCreated_at(String created_at) {
                    this.created_at = created_at;
                }

                public String getCreated_at() {
                    return created_at;
                }

                public void setSeniority(String seniority) {
                    this.seniority = seniority;
                }

                public String getSeniority() {
                    return seniority;
                }

                public void setCompany_size(String company_size) {
                    this.company_size = company_size;
                }

                public void setAddress(String address) {
                    this.address = address;
                }

                public void setEmail(String email) {
                    this.email = email;
                }

                public void setQualification(String qualification) {
                    this.qualification = qualification;
                }

                public void setTeam_description(String team_description) {
                    this.team_description = team_description;
                }

                public String getCompany_size() {
                    return company_size;
                }

                public String getAddress() {
                    return address;
                }

                public String getEmail() {
                    return email;
                }

                public String getQualification() {
                    return qualification;
                }

                public String getTeam_description() {
                    return team_description;
                }
            }
        }
    }
}
