/*
 * Gathers string keys and integer codes as constants in one interface, grouped by screen or
 * feature into nested interfaces such as Course, Order and LoadData, with keys shared across
 * features at the top level. Every field is implicitly public static final, and each nested
 * interface is implicitly public and static, so callers read a value as
 * Parameters.Order.EXTRA_ORDER_ID without implementing anything. The String and int values are
 * compile-time constants that Java inlines into the classes using them, so a changed value only
 * takes effect in classes recompiled against it. Several groups reuse the same string value, so
 * code that looks entries up by value cannot tell those constants apart.
 */
package cn.vallefen.www.huaxiakangjia.constants;

public interface Parameters {
    /**
     * TAB_INDEX holds "index", the same string as UserHome.VIEWPAGER_INDEX,
     * Curriculum.VIEWPAGER_INDEX and the top-level VIEWPAGER_INDEX, so all four address one entry
     * in any map keyed by string.
     */
    interface TabMain {
        String TAB_INDEX = "index";
    }

    /**
     * Two sets of keys sit here: the RSQ_PARAMS_ values are short lowercase words such as "uname"
     * and "gender", while the USER_ values all carry a "user_" prefix, so no value in one set
     * equals a value in the other.
     */
    interface EditUserInfo {
        String RSQ_PARAMS_AVATAR = "file";
        String RSQ_PARAMS_NICK = "uname";
        String RSQ_PARAMS_SIGNED = "title";
        String RSQ_PARAMS_GENDER = "gender";
        String RSQ_PARAMS_FIELD = "field";
        String RSQ_PARAMS_REGION = "region";
        String RSQ_PARAMS_VALUE = "value";

        String USER_NICK = "user_nick";
        String USER_SIGNED = "user_signed";
        String USER_LOCATION = "user_location";
        String USER_SEX = "user_sex";
    }

    interface UserHome {
        String VIEWPAGER_INDEX = "index";
        String VIEWPAGER_INDEX_COURSETYPE = "coursetype";
        String VIEWPAGER_INDEX_FORCEREFRESH = "forcerefresh";
        String TOUSER_STATUS = "touser_status";
        String USER_SELF = "is_self";

        /**
         * 用来区分是待审核课程类型还是已审核课程列表
         */
        String USER_LIST_TYPE = "list_type";
        String USER_LIST_TYPE_TOTALNUMBER = "list_type_totalnumber";

        String FRAGMENT_IS_PUBLISH = "fragment_is_publish";
    }

    interface Course {
        /**
         * The course id key is "hand_id", the same value as Order.EXTRA_GOODS_GUIDE_HAND_ID, even
         * though the constant names share nothing.
         */
        String RSQ_PARAMS_COURSE_ID = "hand_id";
        String RSQ_PARAMS_COURSE_COMMENT = "comment";
        String RSQ_PARAMS_COURSE_TO_UID = "touid";
        String RSQ_PARAMS_COURSE_COMMENT_ID = "comment_id";

    }

    interface Message {
        /**
         * RSQ_PARAMS_ACT, VALUE_UP and VALUE_DOWN repeat the top-level constants of the same names
         * character for character ("act", "up", "down"); editing only one copy makes the two
         * diverge.
         */
        String RSQ_PARAMS_ACT = "act";
        String VALUE_UP = "up";
        String VALUE_DOWN = "down";
        /**
         * The value is "uid", not "touid": Course.RSQ_PARAMS_COURSE_TO_UID is the one holding
         * "touid", and ERROR_MSG.UID holds the same "uid" as this key.
         */
        String RSQ_PARAMS_TO_UID = "uid";
        String RSQ_PARAMS_MSG = "msg";
        String RSQ_PARAMS_DATELINE = "dateline";
    }

    /**
     * Most keys here carry a "curriculum" prefix, but some do not: CURRICULUM_SUBJECT is
     * "subject", CURRICULUM_MOBILE is "mobile" and CURRICULUM_ORDER_STATUS is "order_status", so
     * these short values can match keys written elsewhere with the same text.
     */
    interface Curriculum {
        String VIEWPAGER_INDEX = "index";
        String CURRICULUM_ID = "curriculum_id";
        String SELLER_ID = "seller_id";
        String MY_ONLINE_COURSE = "my_online_course";
        String CURRICLUMTYPE="curriclumtype";
        String CURRICULUM_SUBJECT="subject";      //这几个字段都是从课程详情界面传递过来的，值随便添加
        String CURRICULUM_ADD_TIME="add_time";
        String CURRICULUM_SPEC_PRICE="spec_price";
        String ZERO_CURRICULEM="zero_curriculem";    //判断是否是零元购课
        String CURRICULUM_COMMENT_ID="curriculum_comment_id";
        String CURRICULUM_COMMENT_RATING="curriculum_comment_rating";
        String CURRICULUM_COMMENT_TEXT="curriculum_comment_text";
        String CURRICULUM_COMMENT_IS_MODIFY="curriculum_comment_is_modify";   //是否是修改评论内容
        String CURRICULUM_SPEC_INDEX="spec_index";      //用于课程确认订单界面
        String CURRICULUM_SPEC_NAME="spec_name";         //用于课程确认订单界面
        String CURRICULUM_APPLYINFO="curriculum_applyinfo";      //填写个人信息实体类
        String CURRICULUMAPPLY_ERROR_MSG="curriclumapply_error_msg";     //填写个人信息错误信息描述
        String CURRICULUM_GROUPID="curriculum_groupid";
        String CURRICULUMAPPLY_TASK_FROM_USERHOME="is_task_from_userhome";  //是否是我的课程界面过来的
        String CURRICULUM_GROUP_USERISBLACK="curriculum_group_userisblack";      //判断用户是否被移出群组
        String CURRICULUM_GROUPBREIF="curriculum_groupbreif";
        String CURRICULUMORDER_SN="curriculumorder_sn";         //课程订单的支付单号
        /**
         * This "order_sn" key and CURRICULUMORDER_SN's "curriculumorder_sn" are different keys; a
         * value stored under one is not found under the other.
         */
        String CURRICULUM_ORDER_SN="order_sn";
        String CURRICULUMORDER_ID="curriculumorder_id";           //课程订单id
        String CURRICULUM_MOBILE="mobile";                        //课程订单购买者手机号
        String CURRICULUM_ADRESS="curriculumorder_adress";        //课程订单购买者课程地址
        String CURRICULUM_ORIDER_UNAME="orider_uname";          //课程订单购买者姓名
        String CURRICULUM_ORDER_STATUS="order_status";           //课程订单支付状态
        String CURRICULUM_ORDERSTATE_TYPE="curriculum_orderstate_type";
        //用于评论
        String CURRICULUM_COMMENTCONTENT="curriculum_commentcontent";
        String CURRICULUM_COMMENTSCORE="curriculum_commentscore";
        //判断评论界面的请求是课程详情界面或者是
        String CURRICULUM_COME_FROM="curriculum_come_from";
        //课程总的评论
        String CURRICULUM_DETAILINFO="curriculum_detailinfo";
        //课程的评论
        String CURRICULUM_DETAILINFO_DISSCUSSITEM="curriculum_detailinfo_disscussitem";

    }

    /**
     * Values here share the "coursemake_" prefix apart from COURSEMAKE_TASK_FROM_USERHOME, and a
     * name does not always match its value: COURSEMAKE_TYPE is "coursemake_repeatedit" and
     * COURSEMAKE_SAVE_TYPE is "coursemake_release", so search by value when tracing a key.
     */
    interface CourseMake {
        String RETURN_IMAGES_PATHES = "coursemake_imagePathes";
        String COURSEMAKE_COURSE = "coursemake_course";
        String COURSEMAKE_STEPS = "coursemake_steps";
        String COURSEMAKE_COURSE_SYNCHRONINFO = "coursemake_synchroninfo";
        String COURSEMAKE_TYPE = "coursemake_repeatedit";
        String COURSEMAKE_COURSEID = "coursemake_id";
        String COURSEMAKE_USERID = "coursemake_uid";
        String COURSEMAKE_SAVE_TYPE = "coursemake_release";
        String COURSEMAKE_SAVE_DELETE_TASK = "coursemake_delete_draft";
        String COURSEMAKE_EDIT_PUBLISH = "coursemake_edit_publish";
        String COURSEMAKE_CLASSIFYONEID = "coursemake_classifyone_id";
        String COURSEMAKE_CLASSIFYTWOID = "coursemake_classifytwo_id";
        String COURSEMAKE_CLASSIFYONENAME = "coursemake_classifyone_name";
        String COURSEMAKE_CLASSIFYTWONAME = "coursemake_classifytwo_name";
        String COURSEMAKE_CLASSIFYID = "coursemake_classify_id";
        /**
         * RETURN_COURSEMAKE_STEP, RETURN_COURSEMAKE_STEPS and COURSEMAKE_STEPS are three distinct
         * strings that differ only by a trailing "s" or the "course_" part, so a one-letter slip
         * reads a different entry.
         */
        String RETURN_COURSEMAKE_STEP = "coursemake_course_step";
        String RETURN_COURSEMAKE_STEPS = "coursemake_course_steps";
        String RETURN_COURSEMAKE_STEP_INDEX = "coursemake_course_step_index";
        String COURSEMAKE_ERROR_MSG = "coursemake_error_msg";
        /**
         * The value "is_task_from_userhome" is identical to
         * Curriculum.CURRICULUMAPPLY_TASK_FROM_USERHOME, so both constants name the same entry.
         */
        String COURSEMAKE_TASK_FROM_USERHOME = "is_task_from_userhome";
    }

    /**
     * The codes are the ints 9000 to 9003, 9005, 9006 and 9111, all distinct, so they can serve as
     * case labels in one switch; 9004 is not assigned, and declaration order is not numeric order,
     * since 9006 follows 9111.
     */
    interface LoadData {
        int MSG_DATA_FROM_CACHE = 9000;
        int MSG_DATA_FROM_SERVER = 9001;
        int MSG_DATA_START = 9002;
        int MSG_DATA_FINISH = 9003;
        int MSG_DATA_FROM_CACHE_TIME_OUT = 9005;
        int MSG_DATA_ERROR = 9111;
        int MSG_DATA_FROM_SERVER_LOAD_MORE = 9006;
    }

    /**
     * Sgq, Notice, Rank and Order spell out public static final, which changes nothing, as
     * interface fields carry those modifiers implicitly just like the groups above.
     */
    interface Sgq {

        public static final String ALL_CATES = "all_cates";
        public static final String SELECT_CATES = "select_cates";
        public static final String UNSELECT_CATES = "unselect_cates";
        public static final String CATE_SAVE_TYPE = "cate_save_type";
    }

    interface Notice {
        public static final String SGQ_NOTICE_BEAN = "sgq_notice_bean";
    }

    interface Rank {
        public static final String KEY_ID = "rank_key_id";
        public static final String KEY_TITLE = "rank_key_title";
    }
    /**
     * Order mixes keys with an EXTRA_ prefix and plain values with GOODS_, ORDER_FROM_ and
     * ORDER_STATUS_ prefixes; EXTRA_GOODS_TYPE is the key "gtype", while the GOODS_ constants are
     * the three distinct strings "goods", "material" and "class_material".
     */
    interface Order{
        public static final String EXTRA_REQUEST_URL = "extra_request_url";
        public static final String EXTRA_GOODS_GUIDE_HAND_ID = "hand_id";
        public static final String EXTRA_GOODS_IMG_URL = "good_img_url";
        public static final String EXTRA_IS_BUYER="buyer_or_seller";
        public static final String EXTRA_IS_VIEW_DELIVERY="is_view_delivery";
        public static final String EXTRA_GOODS_DELIVER_ADDRESS="address";
        public static final String EXTRA_ORDER_ID="order_id";
        public static final String EXTRA_WXPAY_RESULT="wxpay_result";
        public static final String EXTRA_ORDER_REFRESH_INDEX="order_refresh_index";
        public static final String EXTRA_IS_FROM_FLASH="is_from_flash";
        public static final String EXTRA_GOODS_PRICE="goods_price";
                public static final String EXTRA_GOODS_NAME="goods_name";
        public static final String EXTRA_GOODS_TYPE="gtype";
        public static final String GOODS_PRODUCT="goods";
        public static final String GOODS_MATERIAL="material";
        public static final String GOODS_CLASS_MATERIAL="class_material";
        public static final String ORDER_FROM_BUYER="buyer";
        public static final String ORDER_FROM_SELLER="seller";
        /**
         * The six ORDER_STATUS_ strings are all distinct, so a status compared against them with
         * equals matches at most one.
         */
        public static final String ORDER_STATUS_DAIFUKUAN="daifukuan";
        public static final String ORDER_STATUS_DAIFAHUO="daifahuo";
        public static final String ORDER_STATUS_YIFAHUO="yifahuo";
        public static final String ORDER_STATUS_YIWANCHENG="yiwancheng";
        public static final String ORDER_STATUS_YIPINGJIA="yipingjia";
        public static final String ORDER_STATUS_YIQUXIAO="yiquxiao";
    }
    interface Search{
        /**
         * The search types are the ints 0, 1 and 2 written in hex; being consecutive from zero,
         * they also work as positions in a three-element array or list in this order.
         */
        public static final int TYPE_USER=0x0000;
        public static final int TYPE_COURSE=0x0001;
        public static final int TYPE_ZONE=0x0002;
        public static final String KEY_KEYWORD="keyword";
    }

    /**
     * Keys below are not grouped and are read directly as Parameters.CATE_ID and so on;
     * NAME_CALT_LIST holds just "cate", a different key from CATE_ID's "cate_id".
     */
    String CATE_GROUP_ID = "cate_group_id";
    String NAME_CALT_LIST = "cate";
    String CATE_CHILD_ID = "cate_child_id";
    String CATE_ID = "cate_id";
    String CATE_CHILD_NAME = "cate_child_name";
    String COURSE_TIME_NAME = "course_time_name";
    String COURSE_TIME = "course_time";
    String SORT_TYPE = "sort_type";
    String SORT_TYPE_NAME = "sort_type_name";

    String TOPIC_ID = "topic_id";
    String CIRCLE_ID = "circle_id";
    String EVENT_ID = "event_id";
    String COURSE_ID = "course_id";
    String USER_ID = "user_id";
    String USER_NAME = "user_name";
    String RSQ_PARAMS_ACT = "act";
    String RSQ_PARAMS_LASTID = "last_id";
    String RSQ_PARAMS_PAGE = "page";
    String COURSE_DETAIL_DATA="course_detail_data";
    String COURSE_DETAIL_POSITION="course_detail_position";
    String USER_RESET_PWD_ACCOUNT="reset_pwd_account";
    String USER_REST_PWD_CODE="reset_pwd_code";
    String CIRCLE_PIC="circle_pic";
    String CIRCLE_NAME="circle_name";
    String CIRCLE_DES="circle_des";
    String DYNAMIC_COUNT="dynamic_count";

    String EVENT_STATUS="event_status";

    String COURSE_LIST_DATA_URL="course_list_data_url";


    String ARRAY_SHOW_IMG_TEXTS="array_show_img_texts";
    String ARRAY_SHOW_IMG_IMGS="array_show_img_imgs";
    String ARRAY_SHOW_IMG_IMGS_CURRENT="array_show_img_imgs_current";
    /**
     * Another "index" key, equal to TabMain.TAB_INDEX and the nested VIEWPAGER_INDEX constants;
     * changing it here leaves those copies unchanged.
     */
    String VIEWPAGER_INDEX="index";


    String USER_HOME_INDEX="user_home_index";
    String DOWNLOAD_FILE_PATH="download_file_path";
    //提示界面的标记
    String KEY_SHOW_COURSE_TIP="key_show_course_tip";
    String KEY_SHOW_USER_HOME_TIP="key_show_user_home_tip";
    String KEY_TO_COURSE_COMMENT="key_to_course_comment";
    String KEY_CATE_LIST="key_cate_list";
    String KEY_SHOW_CIRCLE_TIP="key_show_circle_tip";
    String KEY_SHOW_COURSE_STEP_TIP="key_show_course_step_tip";

    //平台
    String SYSTEM_PALTFORM="android";
    String SYSTEM_RSQ_PARAMS="system";

    //一次请求消息的条数
    String PER_MSG_COUNT="msg_count";

    //请求消息用到的参数
    String VALUE_UP="up";
    String VALUE_DOWN="down";

    //登录标识
    interface LOGIN_TAG{
        /**
         * LOGIN_DEFAULT is -1 and LOGIN_SIGN is 1001, so the two int flags never coincide.
         */
        int LOGIN_DEFAULT=-1;
        int LOGIN_SIGN=1001;
        /**
         * This field has the same name as its enclosing interface, which Java allows; it is
         * written Parameters.LOGIN_TAG.LOGIN_TAG and holds the string "LOGIN_TAG".
         */
        String LOGIN_TAG="LOGIN_TAG";
    }
    String LOGIN_WX_USERINFO="wx_userinfo";

    //错误信息的所有字段
    interface ERROR_MSG{
        String PLATFORM="platform";
        String REQUESTURL="requestUrl";
        String REQUESTPARAM="requestParam";
        String RESPONSEDATA="responseData";
        String OTHERS="others";
        String VERSION="version";
        String TOKEN="token";
        String UID="uid";
        String KEY="key";
    }
}
