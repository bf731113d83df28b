/*
 * Defines int codes and a few fixed strings, all compile-time constants with no behaviour. The
 * codes 100 to 111 cover invitation, friend, search and recruitment entries. The codes 1 to 21
 * cover profile and experience editing fields, and COMPANY and POSITION at 10 and 11 fill the gap
 * between 9 and 12. Checked case by case, no two int codes share a value, so any of them can sit
 * together in one switch.
 */
package cn.vallefen.www.huaxiakangjia.constants;

public class Constants {
	/** 发送邀请 */
	public static final int INVITE_FRIEND = 100;
	/** 添加V1用户 */
	public static final int V1_FRIEND = 101;
	/** 添加V2用户 */
	public static final int V2_FRIEND = 102;
	/** 添加V3用户 */
	public static final int V3_FRIEND = 103;
	/** 添加好友 */
	public static final int ADD_FRIEND = 104;
	/** 查营养师 */
	public static final int DIETICIAN_LIST = 105;
	/** 发布职位 */
	public static final int RELEASE_POSITION = 106;
	/** 招聘人才 */
	public static final int FIND_TALENTS = 107;
	/** 查找会议 */
	public static final int FIND_METTING = 108;
	/** 群族 */
	public static final int QUNZU = 109;
	/** 通讯录 */
	public static final int CONTACTS = 110;
	/** 待定 */
	public static final int PENDING = 111;
//	完善好友资料 类型 
	public static final int COMPLETE_FRIEND_DATA_NAME = 1;//姓名  
	public static final int COMPLETE_FRIEND_DATA_POSITION = 2;//职位 
	public static final int COMPLETE_FRIEND_DATA_COMPANY = 3;//公司  
	public static final int COMPLETE_FRIEND_DATA_LOCATION = 4;//位置


	// 我的职位详情
	public static final int POSITION_MSG = 5;
	// 职位描述
	public static final int POSITION_DES_MSG = 6;
	// 编辑工作经历
	public static final int WORK_EXPERIENCES_EDIT = 7;
	// 添加工作经历
	public static final int WORK_EXPERIENCES_ADD = 8;
	// 删除工作经历
	public static final int WORK_EXPERIENCES_DELETE = 9;
	
	
	//	 编辑教育经历
	public static final int EDUCATION_EXPERIENCES_EDIT =12;
	// 添加教育经历
	public static final int EDUCATION_EXPERIENCES_ADD=13;
	// 删除教育经历
	public static final int EDUCATION_EXPERIENCES_DELETE=14;
	
	

	//毕业学校
	public static final int SCHOOL=15;
	//专业
	public static final int MAJOR=16;
	//个人信息
	public static final int PERSON_MSG=17;
	//姓名
	public static final int NAME=18;
	//邮箱
	public static final int MAILBOX=19;
	//毕业时间
	public static final int YEAR=20;
	//地区
	public static final int LOCATION=21;
	
	
	
	/* 公司 */
	public static final int COMPANY = 10;
	/* 职位 */
	public static final int POSITION = 11;
	
	/**
	 * User-facing message text pointing to a help page; the address is written inside the string
	 * itself rather than kept as a separate constant.
	 */
	public static final String PERMISSION_URL = "请移步官方网站 http://wiki.connect.qq.com/openapi权限申请, 查看相关说明.";
    public static final String TENCENT_OPEN_URL = "请移步官方网站 http://wiki.connect.qq.com/android_sdk使用说明, 查看相关说明.";
    
	/**
	 * Title, body text, link and image address for a share message. The body repeats the link at
	 * its end, so a change to SOCIAL_LINK also needs the body checked.
	 */
	public static final String SOCIAL_TITLE = "友盟社会化组件帮助应用快速整合分享功能";
    public static final String SOCIAL_CONTENT = "友盟社会化组件（SDK）让移动应用快速整合社交分享功能，我们简化了社交平台的接入，为开发者提供坚实的基础服务：（一）支持各大主流社交平台，（二）支持图片、文字、gif动图、音频、视频；@好友，关注官方微博等功能（三）提供详尽的后台用户社交行为分析。http://www.umeng.com/social";
    public static final String SOCIAL_LINK = "http://www.umeng.com/social";
    public static final String SOCIAL_IMAGE = "http://www.umeng.com/images/pic/banner_module_social.png";

    private static final String END_TIPS = ", 查看相关说明.";
    private static final String TIPS = "请移步官方网站 ";
    public static final String DESCRIPTOR = "com.umeng.share";
}
