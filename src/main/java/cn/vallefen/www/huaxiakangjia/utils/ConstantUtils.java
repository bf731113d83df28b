/*
 * Holds request codes, intent or broadcast keys, page sizes and a drawable list as interface
 * fields. These are implicitly public static final, so CURRENT_STATE always equals STATE_SUCCESSED
 * and cannot be reassigned.
 */
package cn.vallefen.www.huaxiakangjia.utils;

import cn.vallefen.www.huaxiakangjia.R;

public interface ConstantUtils {

	String INTERNET_NO_POWER = "网络不给力，请稍后再试";

	/**
	 * Calling equals on this null value throws NullPointerException, so any check against it must
	 * allow for null.
	 */
	String STATE_FAILED = null;
	String STATE_LOADING = "hxkj";
	public static String STATE_SUCCESSED = "shanyao";
	public static String CURRENT_STATE = STATE_SUCCESSED;

	/**
	 * The request codes 1 to 8 and 100 to 107 are all distinct, so results can be told apart in
	 * onActivityResult.
	 */
	int DYNAMIC_DETAIL_COLLECTION = 1;// 话题详情
	int LOGIN_INPUT_CODE = 2;// 进入登录界面
	int MY_INFO_EDIT_WORKEX = 3;// 公司经历
	int MY_INFO_EDIT_EDUCATION_EX = 4;// 教育经历
	int COURSE_DETAIL_APPLIED = 5;// 申请课程
	int ACTIVITY_APPLY_PEOPLE = 6;// 活动报名
	int GO_TO_DYNAMIC = 7;// 话题详情
	int GO_TO_EDIT_MY_INFO = 8;// 个人资料完善
	/**
	 * Number of items loaded per page when loading more.
	 */
	int MAX_ITEM_LOAD_MORE = 10;
	int MAX_ITEM_LOAD_MORE_DYNAMIC = 10;
	String REFRESH_ME = "refresh_me";

	String POSITION_DETAIL = "position_detail";
	String ANSWER_DETAIL = "answer_detail";
	String ASK_DETAIL = "ask_detail";
	String ACTIVITY_DETAIL = "activity_detail";
	String DYNAMIC_DETAIL = "dynamic_detail";
	String RESUME_DETAIL = "resume_detail";
	String MY_DYNAMIC_DETAIL = "my_dynamic_detail";
	String CONTACTS_DETAIL = "contacts_detail";
	String CLASS_DETAIL = "class_detail";
	String REFRESH_PAGE_FIRST_DYNAMIC = "refresh_page_first_dynamic";
	String REFRESH_PAGE_MY_DYNAMIC = "refresh_page_my_dynamic";
	String REFRESH_PAGE_COLLECT_DYNAMIC = "refresh_page_collect_dynamic";
	int GOOD_AT = 100;
	String EXIT_MAIN_ACTIVITY = "exit_main_activity";
	
	//教育经历
	int ADD_EDUCTION_EX = 103;
	int SEND_COURSE_MAP = 106;
	int SEND_PARTY_MAP = 107;
	/**
	 * Nine drawables, indexed 0 to 8.
	 */
	int[] images = {
			R.drawable.zs_a,
			R.drawable.zs_b,
			R.drawable.zs_c,
			R.drawable.zs_d,
			R.drawable.zs_e,
			R.drawable.zs_f,
			R.drawable.zs_g,
			R.drawable.zs_h,
			R.drawable.zs_j
	};
	//工作经历
	int ADD_WORK_EX=101;
	int EDIT_WORK_EX=102;
	int STUDY_ENSURE_ORDER=105;
	//教育经历
	int EDIT_EDUCATION_EX=104;
}
