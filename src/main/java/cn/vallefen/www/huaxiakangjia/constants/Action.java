/*
 * Groups fixed action name strings in nested interfaces, so code that sends a notice and code that
 * listens for it can refer to one shared value instead of retyping it. ServiceKey holds a single
 * service action and BroadCast holds the broadcast names. ScrollViewRecover is nested inside
 * BroadCast and holds the per-tab scroll restore names. Nothing is computed here: every member is
 * a compile-time constant, so the compiler inlines the values into the classes that use them, and
 * a change here needs those classes rebuilt.
 */
package cn.vallefen.www.huaxiakangjia.constants;

/**
 * Declares no members of its own; each value lives in one of the nested interfaces and is reached
 * through its full path, such as Action.BroadCast.LOGIN_SUCCESS.
 */
public interface Action {

    public interface ServiceKey {
        /**
         * Fields of an interface are implicitly public, static and final, so the explicit
         * modifiers here mean the same thing as the bare String declarations in BroadCast.
         */
        public static final String SERVICE_ACTION_COURSEMAKE_DATA = "com.wowsai.crafter4Android.coursemake.datahandle";
    }

    public interface BroadCast {
        String PER_MSG_BROADCASE_ACTION = "com.wowsai.crafter4Android.BroadCastAction.PER_MSG_BROADCASE_ACTION";// 个人聊天

        String WX_AUTH_SUCCESS = "com.wowsai.crafter4Android.wx_auth_success";

        String WX_AUTH_FAIL = "com.wowsai.crafter4Android.wx_auth_fail";

        /**
         * This value has no dotted package-style prefix, so it stays distinct only through its
         * words, as with the curriculum detail and order-state names further down.
         */
        String BROADCAST_2_COUSER_ACTIVITY_SHOW_POP = "broadcast_2_couser_activity_show_pop";
        String USER_AVATER_UPDATED = "com.wowsai.crafter4Android.user_avatar_updated";
        String USER_UNAME_UPDATED = "com.wowsai.crafter4Android.user_uname_updated";
        String USER_IDENTITY_UPDATED = "com.wowsai.crafter4Android.user_identity_updated";
        String USER_CONTENTINFO_UPDATED = "com.wowsai.crafter4Android.user_contentinfo_updated";
        String USER_FANSANDFOLLOW_UPDATED = "com.wowsai.crafter4Android.user_fansandfollow_updated";

        String ORDER_LIST_UPDATE = "com.wowsai.crafter4Android.BroadCastAction.ORDER_LIST_UPDATE";//订单列表更新广播
        String REFRESH_DYNAMIC_DATA_ALL = "com.wowsai.crafter4Android.refesh_dynamic_data_all";
        String REFRESH_DYNAMIC_DATA_FRIENDS = "com.wowsai.crafter4Android.refesh_dynamic_data_friends";
        String REFRESH_PUBLISH_SGQ = "com.wowsai.crafter4Android.refresh_publish_sgq";
        String USERHOEM_USERINFO_CHANGE = "com.wowsai.crafter4Android.userhome_baseinfo_change";
        String USERHOEM_USERCOURSEINFO_CHANGE = "com.wowsai.crafter4Android.userhome_refresh";
        /**
         * Most neighbours write this segment in mixed case, but this value and the next one use a
         * lowercase segment. Strings compare exactly, so a listener must use this constant rather
         * than a retyped copy.
         */
        String USERHOEM_CURRICULUM_APPLY = "com.wowsai.crafter4android.userhoem_curriculumapply";
        String USERHOEM_COURSE_PUBLISH = "com.wowsai.crafter4android.userhoem_course_publish";


        String BROADCASE_ACTION_CURRICULUMAPPLY_ABNORMAL = "com.wowsai.crafter4Android.curriculumapply_erro";
        String BROADCASE_ACTION_CURRICULUMAPPLY_FINISH = "com.wowsai.crafter4Android.curriculumapply_finish";
        String BROADCASE_ACTION_CURRICULUMDETAIL_SHOWINPUTMETHOD = "broadcase_action_curriculumdetail_showinputmethod";

        String BROADCASE_ACTION_CURRICULUMORDER_STATECHANGED = "broadcase_action_curriculumorder_statechanged";
        String BROADCASE_ACTION_CURRICULUMORDER_STATECHANGED_FROM_ZERO_CLASS = "broadcase_action_curriculumorder_statechanged_form_zero_class";
        String BROADCASE_ACTION_CURRICULUMORDER_STATECHANGED_FROM_OFFLINE_CLASS = "broadcase_action_curriculumorder_statechanged_form_offline_class";
        /**
         * These two values use the app's own package prefix rather than the prefix shared by most
         * names here; both kinds are plain strings and behave the same.
         */
        String LOGIN_SUCCESS = "cn.vallefen.www.huaxiakangjia.login";
        String LOGOUT_SUCCESS = "cn.vallefen.www.huaxiakangjia.logout";

        String REFRESH_COURSE_LIST_BY_CATE_ID = "com.wowsai.crafter4Android.refresh_course_list_by_cate_id";
        String ORDER_SELLER_ALL_ORDER_LIST_UPDATE = "com.wowsai.crafter4Android.BroadCastAction.ORDER_SELLER_ALL_ORDER_LIST_UPDATE";//我的订单页面全部课程的订单列表更新

        /**
         * Seven names, one for each HX login, conflict, account removal and contact or group
         * lookup outcome, so a receiver can listen for only the outcomes it handles.
         */
        public static final String BROADCASE_ACTION_CURRICULUM_HXLOGIN_SUCCESS = "com.wowsai.crafter4Android.broadcase_action_curriculum_hxlogin_success";//环信登录成功
        public static final String BROADCASE_ACTION_CURRICULUM_HXLOGIN_FAIL = "com.wowsai.crafter4Android.broadcase_action_curriculum_hxlogin_fail";//环信登录失败
        public static final String BROADCASE_ACTION_CURRICULUM_HXLOGINCONFLICT = "com.wowsai.crafter4Android.broadcase_action_curriculum_hxloginconflict";//环信用户登录异常
        public static final String BROADCASE_ACTION_CURRICULUM_HXACCOUNTREMOVED = "com.wowsai.crafter4Android.broadcase_action_curriculum_hxaccountremoved";//当前登录账户被删除
        public static final String BROADCASE_ACTION_CURRICULUM_HXACOUNTINFOGET_FAIL = "com.wowsai.crafter4Android.broadcase_action_curriculum_hxacountinfoget_fail";//获取联系人信息失败
        public static final String BROADCASE_ACTION_CURRICULUM_HXGROUPINFO_SUCCESS = "com.wowsai.crafter4Android.broadcase_action_curriculum_hxgroupinfo_success";//获取群组成功
        public static final String BROADCASE_ACTION_CURRICULUM_HXGROUPINFO_FAIL = "com.wowsai.crafter4Android.broadcase_action_curriculum_hxgroupinfo_fail";//获取群组失败

        public static final String ACTION_EXIT_APP = "cn.vallefen.www.huaxiakangjia.action_exit_app";// app彻底退出广播
        public static final String DOWNLOAD_FILE_SUCCESS = "com.wowsai.crafter4Android.download_file_success";
        public static final String BROADCASE_ACTION_FLASH_GO_HOME = "com.wowsai.crafter4Android.broadcase_action_flash_go_home";


        /**
         * 两个切换tab的广播
         */
        public static final String BACK_TO_TAB_CLASS = "com.wowsai.crafter4Android.back_to_tab_class";
        /**
         * Its prefix differs from the one on BACK_TO_TAB_CLASS, so the two tab switches are told
         * apart only by their full strings.
         */
        public static final String BACK_TO_TAB_JKJ = "com.vallefen.www.huaxiakangjia.back_to_tab_jkj";

        /**
         * 定位成功重新拉取城市列表
         */
        public static final String BROADCASE_ACTION_LBS_CITY_LIST_UPDATE_SUCCESS = "com.wowsai.crafter4Android.broadcase_action_lbs_city_list_update_success";


        /**
         * The show and hide names for the bottom red dot differ only in their last word, so a
         * listener that needs both must register for each one.
         */
        public static final String MESSAGE_RECEIVE_SHOW_DOT = "com.wowsai.crafter4Android.message_receive_show_dot";//显示底部的红点
        public static final String MESSAGE_RECEIVE_HIDE_DOT = "com.wowsai.crafter4Android.message_receive_hide_dot";

        /**
         * The value ends in a receiver class name, but it is held as a plain string like every
         * other name here.
         */
        public static final String BROADCASE_ACTION_NOTIFICATIONSTRING_ONCLICK = "com.wowsai.crafter4Android.receiver.SgkNotificationReceiver";


        /**
         * Because it is nested inside BroadCast, its constants are reached through both enclosing
         * interfaces; it holds one name per tab and one for refreshing the dynamic count.
         */
        public interface ScrollViewRecover {
            public static final String TAB_DISCOVER = "cn.vallefen.www.huaxiakangjia.action_scrollableview_recover_tab_discover";
            public static final String TAB_CLASS = "cn.vallefen.www.huaxiakangjia.action_scrollableview_recover_tab_class";
            public static final String TAB_SGQ = "cn.vallefen.www.huaxiakangjia.action_scrollableview_recover_tab_sgq";
            public static final String TAB_COURSE = "cn.vallefen.www.huaxiakangjia.action_scrollableview_recover_tab_course";
            public static final String REFRESH_DYNAMIC_COUNT = "cn.vallefen.www.huaxiakangjia.refresh_dynamic_count";
        }
    }

}
