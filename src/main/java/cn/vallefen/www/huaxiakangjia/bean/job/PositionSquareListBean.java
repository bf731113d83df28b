/*
 * Models one page of job listings: data holds the jobs, and the next-page address sits three
 * levels down in meta, pagination and links, each a nested class with a single getter.
 */
package cn.vallefen.www.huaxiakangjia.bean.job;

import java.util.List;

/**
 * 职位广场的一页职位。data是职位，meta.pagination.links.next是下一页的地址，没有下一页时为null。
 */
public class PositionSquareListBean {

    /**
     * Reaching next needs meta, getPagination and getLinks each to be non-null, and none of them
     * is initialised here.
     */
    private MetaEntity meta;
    /**
     * Null until it is assigned.
     */
    private List<DataEntity> data;

    public MetaEntity getMeta() {
        return meta;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class MetaEntity {

        private PaginationEntity pagination;

        public PaginationEntity getPagination() {
            return pagination;
        }

        public static class PaginationEntity {

            private LinksEntity links;

            public LinksEntity getLinks() {
                return links;
            }

            public static class LinksEntity {

                private String next;

                public String getNext() {
                    return next;
                }
            }
        }
    }

    /**
     * Describes one job: the ids are ints, while salary, grade and area are free strings that
     * nothing here parses.
     */
    public static class DataEntity {

        /**
         * job_id and user_id default to 0 when never set.
         */
        private int job_id;
        private int user_id;
        private String position;
        private String position_description;
        private String salary_range;
        private String dietitian_grade;
        private String area;

        public int getJob_id() {
            return job_id;
        }

        public int getUser_id() {
            return user_id;
        }

        public String getPosition() {
            return position;
        }

        public String getPosition_description() {
            return position_description;
        }

        public String getSalary_range() {
            return salary_range;
        }

        public String getDietitian_grade() {
            return dietitian_grade;
        }

        public String getArea() {
            return area;
        }
    }
}
