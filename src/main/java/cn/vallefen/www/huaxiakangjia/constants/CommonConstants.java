/*
 * Holds fixed limits for course making: picture compression targets, caps on material items and
 * steps, and the string values that mark a course as draft or published.
 */
package cn.vallefen.www.huaxiakangjia.constants;

/**
 * 供公共使用的常量
 */
public interface CommonConstants {

    public static interface CouseMake {
        public static final int MAX_PIC_SIZE = 200;//每张压缩后的图片大小(k)
        public static final int MAX_PIC_WIDTH = 720;//图片最大宽度
        public static final int MAX_PIC_PERCENT = 70;//图片最大压缩率

        public static final int COURSE_MTITEM_NUM_MAX = 20;
        public static final int COURSE_STEP_NUM_MAX = 99;

        public static final String COURSE_DRAFT = "no";
        public static final String COURSE_PUBLISH = "yes";
    }

}
