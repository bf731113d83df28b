/*
 * Holds a paged list of job postings: data carries the postings, and meta leads through pagination
 * to links with next and prev strings. A caller paging through results reads
 * getMeta().getPagination().getLinks() and must null-check each level, since each stays null until
 * set. The classes are plain Serializable holders with no logic, and getters return the stored
 * references, not copies.
 */
package cn.vallefen.www.huaxiakangjia.bean.job;

import java.io.Serializable;
import java.util.List;

public class PostJobBean implements Serializable {

    private MetaEntity meta;
    /**
     * The list passed to setData is kept as is. List itself is not Serializable, so serializing
     * this bean needs a serializable concrete list or writeObject throws NotSerializableException.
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

    public static class DataEntity implements Serializable {

        /**
         * Shares many field names with PositionDetailsBean.DataEntity but is a separate type, so
         * converting between the two means copying field by field.
         */
        private String created_at;
        private int user_id;
        private String position;
        private String company;
        private String area;
        private String salary_range;
        private String dietitian_grade;
        private String position_description;
        /**
         * is_expire, job_id and user_id read 0 when never set, so a zero here cannot be told from
         * a missing value.
         */
        private int is_expire;
        private int job_id;

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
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

        public void setIs_expire(int is_expire) {
            this.is_expire = is_expire;
        }

        public void setJob_id(int job_id) {
            this.job_id = job_id;
        }

        public int getUser_id() {
            return user_id;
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

        public int getIs_expire() {
            return is_expire;
        }

        public int getJob_id() {
            return job_id;
        }
    }

    /**
     * The meta, pagination and links chain is three nested static classes that lead to two
     * strings. ResumeListBean declares its own chain of the same shape, so the types are not
     * interchangeable.
     */
    public static class MetaEntity implements Serializable {

        private PaginationEntity pagination;

        public void setPagination(PaginationEntity pagination) {
            this.pagination = pagination;
        }

        public PaginationEntity getPagination() {
            return pagination;
        }

        public static class PaginationEntity implements Serializable {

            private LinksEntity links;

            public void setLinks(LinksEntity links) {
                this.links = links;
            }

            public LinksEntity getLinks() {
                return links;
            }

            public static class LinksEntity implements Serializable {

                /**
                 * Both links stay null until set, and nothing here checks their content.
                 */
                private String next;
                private String prev;

                public void setPrev(String prev) {
                    this.prev = prev;
                }

                public void setNext(String next) {
                    this.next = next;
                }

                public String getPrev() {
                    return prev;
                }

                public String getNext() {
                    return next;
                }
            }
        }
    }
}
