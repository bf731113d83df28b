/*
 * Holds a page of resume summaries: data lists the entries, and meta leads through pagination to
 * next and prev links. Each nested class is a static, Serializable holder whose setters store
 * references and whose getters return them unchanged. A caller paging through results must
 * null-check getMeta(), getPagination() and getLinks() in turn.
 */
package cn.vallefen.www.huaxiakangjia.bean.job;

import java.io.Serializable;
import java.util.List;

public class ResumeListBean implements Serializable{

    private MetaEntity meta;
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

    /**
     * This meta chain has the same shape as PostJobBean's but is its own set of types, so objects
     * from one cannot be assigned to the other.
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

                private String next;
                /**
                 * prev is typed Object while next is String, so any value type can be stored here
                 * and callers must check its type before treating it as text. If that object is
                 * not Serializable, serializing the bean throws NotSerializableException.
                 */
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

    public static class DataEntity implements Serializable {

        private String expect_salary;
        private String seniority;
        private String self_description;
        private String position;
        /**
         * Named create_at, so its accessors are getCreate_at and setCreate_at, not the created_at
         * form used by PostJobBean.
         */
        private String create_at;
        /**
         * resume_id and user_id read 0 when never set, which cannot be told from a real zero id.
         */
        private int resume_id;
        private int user_id;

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

        public void setPosition(String position) {
            this.position = position;
        }

        public void setCreate_at(String create_at) {
            this.create_at = create_at;
        }

        public void setResume_id(int resume_id) {
            this.resume_id = resume_id;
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

        public String getPosition() {
            return position;
        }

        public String getCreate_at() {
            return create_at;
        }

        public int getResume_id() {
            return resume_id;
        }
    }
}
