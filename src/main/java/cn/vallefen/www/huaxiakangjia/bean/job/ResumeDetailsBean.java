/*
 * Holds one resume's details, split into three parts under data. The first is a resume record with
 * salary, seniority, self-description and is_like. The second and third are the educations and
 * experiences wrappers, which each hold a list of entries. A caller reaches list items through
 * getData().getEducations().getData() or getData().getExperiences().getData(), with a null check
 * at each step since every reference starts as null. No class here holds logic: setters store
 * references and getters return them unchanged. Every class implements Serializable, so the tree
 * can be written with Java serialization provided the lists set into it are serializable.
 */
package cn.vallefen.www.huaxiakangjia.bean.job;

import java.io.Serializable;
import java.util.List;

public class ResumeDetailsBean implements Serializable{

    private DataEntity data;

    public void setData(DataEntity data) {
        this.data = data;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity implements Serializable {

        /**
         * The three parts are independent references and may each be set or left null separately.
         * Nothing checks that the educations and experiences belong to the same user as
         * resume.user_id.
         */
        private EducationsEntity educations;
        private ExperiencesEntity experiences;
        private ResumeEntity resume;

        public void setResume(ResumeEntity resume) {
            this.resume = resume;
        }

        public void setEducations(EducationsEntity educations) {
            this.educations = educations;
        }

        public void setExperiences(ExperiencesEntity experiences) {
            this.experiences = experiences;
        }

        public ResumeEntity getResume() {
            return resume;
        }

        public EducationsEntity getEducations() {
            return educations;
        }

        public ExperiencesEntity getExperiences() {
            return experiences;
        }

        public static class EducationsEntity implements Serializable {
            /**
             * List is an interface that is not Serializable, so the runtime list passed to setData
             * must be a serializable implementation or serializing the bean fails; the same holds
             * for ExperiencesEntity.data.
             */
            private List<SecondDataEntity> data;

            public void setData(List<SecondDataEntity> data) {
                this.data = data;
            }

            public List<SecondDataEntity> getData() {
                return data;
            }

            /**
             * SecondDataEntity and ThreeDataEntity are separate types even though both have fields
             * such as time, so an education entry cannot go into the experience list or the other
             * way round.
             */
            public static class SecondDataEntity implements Serializable {

                private String qualification;
                private String school;
                private String major;
                /**
                 * time is free text that nothing here parses, so sorting entries by it is up to
                 * the caller.
                 */
                private String time;
                private int education_id;

                public void setEducation_id(int education_id) {
                    this.education_id = education_id;
                }

                public void setSchool(String school) {
                    this.school = school;
                }

                public void setMajor(String major) {
                    this.major = major;
                }

                public void setQualification(String qualification) {
                    this.qualification = qualification;
                }

                public void setTime(String time) {
                    this.time = time;
                }

                public int getEducation_id() {
                    return education_id;
                }

                public String getSchool() {
                    return school;
                }

                public String getMajor() {
                    return major;
                }

                public String getQualification() {
                    return qualification;
                }

                public String getTime() {
                    return time;
                }
            }
        }

        public static class ExperiencesEntity implements Serializable {
            private List<ThreeDataEntity> data;

            public void setData(List<ThreeDataEntity> data) {
                this.data = data;
            }

            public List<ThreeDataEntity> getData() {
                return data;
            }

            public static class ThreeDataEntity implements Serializable {

                private int experience_id;
                private String company;
                private String position;
                private String time;

                public void setExperience_id(int experience_id) {
                    this.experience_id = experience_id;
                }

                public void setCompany(String company) {
                    this.company = company;
                }

                public void setPosition(String position) {
                    this.position = position;
                }

                public void setTime(String time) {
                    this.time = time;
                }

                /**
                 * The getter is spelled getExperiences_id while the setter is setExperience_id.
                 * Both reach the same experience_id field, so callers must use these exact names.
                 */
                public int getExperiences_id() {
                    return experience_id;
                }

                public String getCompany() {
                    return company;
                }

                public String getPosition() {
                    return position;
                }

                public String getTime() {
                    return time;
                }
            }
        }

        public static class ResumeEntity implements Serializable {

            private int resume_id;
            private int user_id;
            /**
             * expect_salary and seniority are strings, not numbers, so comparisons need parsing by
             * the caller, including handling null when unset.
             */
            private String expect_salary;
            private String seniority;
            private String self_description;
            /**
             * is_like is a plain int that reads 0 when never set, and nothing here restricts its
             * values.
             */
            private int is_like;

            public void setIs_like(int is_like) {
                this.is_like = is_like;
            }

            public int getIs_like() {
                return is_like;
            }

            public void setResume_id(int resume_id) {
                this.resume_id = resume_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public void setExpect_salary(String expect_salary) {
                this.expect_salary = expect_salary;
            }

            public void setSeniority(String seniority) {
                this.seniority = seniority;
            }

            public void setSelf_description(String self_description) {
                this.self_description = self_description;
            }

            public int getResume_id() {
                return resume_id;
            }

            public int getUser_id() {
                return user_id;
            }

            public String getExpect_salary() {
                return expect_salary;
            }

            public String getSeniority() {
                return seniority;
            }

            public String getSelf_description() {
                return self_description;
            }
        }
    }
}
