/*
 * Holds the request addresses the app uses for its web API, plus fixed help and web-page links.
 * Most constants are built by appending a query fragment such as "c=Login&a=login" to the host
 * that getHost() returns. That host ends in "?", so each fragment becomes the start of the query
 * string. getHost() picks one of two private hosts from HXKJApplication.isRelease, and every field
 * that calls it is computed once, when the class is first initialized. A change to isRelease after
 * that point does not change any of the addresses. The absolute links further down never go
 * through getHost(), so they stay the same in either mode.
 */
package cn.vallefen.www.huaxiakangjia.constants;

import cn.vallefen.www.huaxiakangjia.application.HXKJApplication;

/**
 * Only static fields and one static method are declared here. Callers read the constants directly.
 * Many constants end in "=" or carry a fixed parameter, so callers append the remaining query
 * parameters themselves, each with a leading "&".
 */
public class HxkjRequestAPI {

	/**
	 * This is the first field in textual order, so it is the first to call getHost(). It can
	 * already see both host strings, declared near the end of the class, because they are
	 * compile-time constants that the compiler inlines. If either host were computed at run time
	 * instead, every field above its declaration would capture null and produce addresses that
	 * begin with the text "null". The fragment has an action but no "c=" controller. For example,
	 * getHost() + "a=token" gives the chosen host followed by "a=token", with the "?" already
	 * supplied by the host.
	 */
	public final static String API_PUSH_INFO = getHost()+ "a=token";

	/**
	 * The Index controller with the deviceinfo action. The value follows the same
	 * host-plus-fragment rule as every getHost()-based constant, so it switches together with the
	 * others when isRelease differs at class initialization.
	 */
	public final static String APP_DEVICEINFO = getHost() + "c=Index&a=deviceinfo";

	/**
	 * Like API_PUSH_INFO, this fragment names only an action and no controller. The resulting
	 * query therefore holds a single "a" parameter unless the caller adds more.
	 */
	public final static String ADVERTISEMENT_INFO = getHost() + "a=start";
	/**
	 * 更新用户信息
	 */
	public final static String USERINFO_UPDATE = getHost() + "a=startup";

	/**
	 * 登陆
	 */
	public final static String LOGIN = getHost() + "c=Login&a=login";
	/**
	 * 退出登录
	 */
	public final static String LOGOUT = getHost() + "c=Login&a=logout";

	/**
	 * 获取注册验证码
	 */
	public final static String REGIST_CODE = getHost() + "c=Login&a=getVerify";
	/**
	 * 注册
	 */
	public final static String REGIST_REGIST = getHost() + "c=Login&a=register";

	/**
	 * 获取找回密码验证码
	 */
	public final static String REGIST_REGET_PASSWORD = getHost() + "c=Login&a=forgetPassword";
	/**
	 * 找回密码
	 */
	public final static String RESET_PASSWORD = getHost() + "c=Login&a=forgetPassVerify";

	/**
	 * 修改密码
	 */
	public final static String MODIFY_PASSWORD = getHost() + "c=User&a=upPassword";
	/**
	 * 保存用户详情
	 */
	public final static String UPDATE_USER_INFO = getHost() + "c=User&a=upFields";
	/**
	 * 上传头像
	 */
	public final static String UPLOAD_USER_AVATAR = getHost() + "c=User&a=profilePic";
	/**
	 * 获取地址列表
	 */
	public final static String GET_USER_LOCATION = getHost() + "c=Index&a=region";

	/**
	 * This address targets the User controller with the myClass action. It carries no id or other
	 * fixed parameter, so any filtering the server needs must be appended by the caller.
	 */
	public final static String GET_USER_LEVEL = getHost() + "c=User&a=myClass";

	/**
	 * 话题列表
	 */
	public static final String TOPIC_LIST = getHost() + "c=Course&a=topic";

	/**
	 * 获取话题详情及活动课程列表
	 */
	public static final String TOPIC_EVENT_LIST = getHost() + "c=Course&a=activityList";

	/**
	 * 达人列表
	 */
	public static final String DAREN_LIST = getHost() + "c=Index&a=daren";

	/**
	 * 发现列表
	 */
	public static final String FOUND = getHost() + "c=Course&a=found";
	/**
	 * 首页
	 */
	public static final String HOME = getHost() + "c=index&a=indexnew";
	/**
	 * 首页课程
	 */
	public static final String HOME_COURSE = getHost() + "c=index&a=indexNewUp";
	/**
	 * 排名
	 */
	public static final String RANK = getHost() + "c=Ranking";
	/**
	 * 关注用户
	 */
	public final static String USER_ATTENTION = getHost() + "c=User&a=addGuan";
	/**
	 * 检查更新
	 */
	public final static String CHECK_VERSION = getHost() + "c=Index&a=newVersions";
	/**
	 * 品论课程
	 */
	public final static String COURSE_COMMENT_ADD_COMMENT = getHost() + "c=Course&a=addComment";
	/**
	 * 品论列表
	 */
	public final static String COURSE_COMMENT_LIST_BY_ID = getHost() + "c=Course&a=CommentList&id=";
	/**
	 * 删除品论
	 */
	public final static String COURSE_COMMENT_LIST_DELETE = getHost() + "c=Course&a=delcomment";
	/**
	 * 收藏课程
	 */
	public final static String COURSE_COLLECT_BY_ID = getHost() + "c=Course&a=collect&id=";
	/**
	 * 点赞课程
	 */
	public final static String COURSE_PRAISE_BY_ID = getHost() + "c=Course&a=laud&id=";
	/**
	 * 课程详情
	 */
	public final static String COURSE_DETAIL_BY_ID = getHost() + "c=Course&a=CourseDetial&id=";

	/**
	 * 课程列表最新
	 */
	public final static String COURSE_LIST_NEW = getHost() + "c=Course&a=CourseList";

	/**
	 * 课程列表最新  TAB页
	 */
	public final static String COURSE_LIST_NEW_TAB = getHost() + "c=Course&a=newCourseList";

	/**
	 * 课程列表最热
	 */
	public final static String COURSE_LIST_HOT = getHost() + "c=Course&a=CourseList&type=2";

	/**
	 * 用户中心，个人基本信息
	 */
	public final static String USERHOME_USERINFO_BASE = getHost() + "c=User";
	/**
	 * 上传背景图
	 */
	public final static String USERHOME_UPLOAD_BACKGROUD = getHost() + "c=User&a=changeBg";
	/**
	 * 用户中心，我的作品
	 */
	public final static String USERHOME_COURSE_PUBLISH = getHost() + "c=User&a=myCourse";
	/**
	 * 用户中心，我的收藏
	 */
	public final static String USERHOME_COURSE_COLLECT = getHost() + "c=User&a=collectCourse";
	/**
	 * 用户中心，删除课程
	 */
	public final static String USERHOME_COURSE_DELETE = getHost() + "c=User&a=newdeleteCourse";
	/**
	 * 用户中心，取消收藏
	 */
	public final static String USERHOME_COURSE_CANCLE_COLLECT =
			getHost() + "c=user&a=newcancelCourse";

	/**
	 * 用户中心，草稿箱
	 */
	public final static String USERHOME_COURSE_DRAFT = getHost() + "c=User&a=draftBox";
	/**
	 * 用户中心，我的课程
	 */
	public final static String USERHOME_CURRICULUM = getHost() + "c=User&a=getClassList";

	/**
	 * 用户列表，粉丝列表
	 */
	public final static String USERLIST_FANS = getHost() + "c=User&a=fenList";
	/**
	 * 用户列表，关注列表
	 */
	public final static String USERLIST_FOLLOWS = getHost() + "c=User&a=guanList";
	/**
	 * 获取材料
	 */
	public final static String COURSEMAKE_RESOURSE = getHost() + "c=Course&a=getBaseData";

	/**
	 * The controller value here is lower-case "course", whereas COURSEMAKE_RESOURSE above uses
	 * "Course". The strings are sent exactly as written. The action is getBaseDatamd5, and nothing
	 * beyond "c" and "a" is fixed in the query.
	 */
	public final static String COURSEMAKE_RESOURSE_MD5 = getHost() + "c=course&a=getBaseDatamd5";
	/**
	 * 获取数据库ID
	 */
	public final static String COURSEMAKE_CREATE_COURSEID = getHost() + "c=Course&a=addCourse";
	/**
	 * 发布步骤图
	 */
	public final static String COURSEMAKE_CREATE_STEPPICS = getHost() + "c=Course&a=batch";
	/**
	 * 发布课程封面
	 */
	public final static String COURSEMAKE_CREATE_COVER = getHost() + "c=Course&a=upload";
	/**
	 * 保存课程
	 */
	public final static String COURSEMAKE_CREATE_SAVE = getHost() + "c=Course&a=save";

	/**
	 * 打开编辑课程
	 */
	public final static String COURSEMAKE_CREATE_EDIT = getHost() + "c=User&a=courseDetail";

	/**
	 * 课程详情
	 */
	public final static String COURSE_DETAIL = getHost() + "c=Course&a=CourseDetial&id="; // id表示课程id
	/*************************
	 * 消息中心
	 ******************************/
	/**
	 * 发送消息
	 */
	public final static String MESSAGE_SEND_MSG = getHost() + "c=Message&a=sendmsg";
	/**
	 * 消息中心 - 品论通知
	 */
	public final static String MESSAGE_LIST_COMMENT = getHost() + "c=Mobnotice&a=commentNotice";
	/**
	 * 消息中心 - 回复通知
	 */
	public final static String MESSAGE_LIST_REPLY = getHost() + "c=Mobnotice&a=replyNotice";
	/**
	 * 消息中心 - @我
	 */
	public final static String MESSAGE_LIST_TOME = getHost() + "c=Mobnotice&a=tomeNotice";

	/**
	 * 消息中心 - 短信详情列表
	 */
	public final static String MESSAGE_LIST_LETTER_BY_ID = getHost() + "c=Message&a=getChat";
	/**
	 * 消息中心 - 短信列表
	 */
	public final static String MESSAGE_LIST_LETTER = getHost() + "c=Message&a=pmlist";

	/**
	 * 消息中心 - 圈子通知
	 */
	public final static String MESSAGE_LIST_CIRCLE = getHost() + "c=Mobnotice&a=CircleNotice";

	/**
	 * 新消息接口
	 */
	public final static String MESSAGE_ALL_MESSAGE = getHost() + "c=Message&a=newMsgNum";
	/**
	 * 推荐信息
	 */
	public final static String MESSAGE_RECOMMNED_APPS = getHost() + "&c=Index&a=apps";

	/**
	 * 手工圈
	 ***************************************/
	/**
	 * 获取圈子分类
	 */
	public final static String SGQ_GET_CIRCEL_CATE = getHost() + "c=HandCircle&a=getCircleCate";
	/**
	 * 获取用户现在的圈子
	 */
	public final static String SGQ_GET_USER_CIRCLE = getHost() + "c=HandCircle&a=userCircle";
	/**
	 * 选择圈子
	 */
	public final static String SGQ_CHOICE_CIRCLE = getHost() + "c=HandCircle&a=choiceCircle";
	/**
	 * 申请圈子
	 */
	public final static String SGQ_APPLY_CIRCLE = getHost() + "c=HandCircle&a=applyCircle";
	/**
	 * 编辑圈子
	 */
	public final static String SGQ_EDIT_CIRCLE = getHost() + "c=HandCircle&a=editCircle";

	/**
	 * 手工圈列表
	 */
	public final static String SGQ_CIRCLE_LIST = getHost() + "c=HandCircle&a=list";
	/**
	 * 获取设为精华的圈子
	 */
	public final static String SGQ_CIRCLE_BEST = getHost() + "c=HandCircle&a=best";
	/**
	 * 获取置顶圈子
	 */
	public final static String SGQ_CIRCLE_STICK = getHost() + "c=HandCircle&a=top";
	/**
	 * 删除圈子
	 */
	public final static String SGQ_CIRCLE_DEL = getHost() + "c=HandCircle&a=del";
	/**
	 * 编辑单独的照片
	 */
	public final static String SGQ_CIRCLE_ADD = getHost() + "c=HandCircle&a=add";
	/**
	 * 编辑多张图片
	 */
	public final static String SGQ_CIRCLE_ADD_MUTI = getHost() + "c=HandCircle&a=release";
	/**
	 * 点赞圈子
	 */
	public final static String SGQ_CIRCLE_LAUD = getHost() + "c=HandCircle&a=laud";
	/**
	 * 取消点赞
	 */
	public final static String SGQ_CIRCLE_LAUD_CANCEL = getHost() + "c=HandCircle&a=cancleLaud";
	/**
	 * 圈子详情发送评论
	 */
	public final static String SGQ_CIRCLE_SEND_COMMENT = getHost() + "c=HandCircle&a=comment";
	/**
	 * 删除评论
	 */
	public final static String SGQ_CIRCLE_DELETE_COMMENT = getHost() + "c=HandCircle&a=commentDel";
	/**
	 * 圈子详情
	 */
	public final static String SGQ_CIRCLE_DETAIL = getHost() + "c=HandCircle&a=info";
	/**
	 * 收藏圈子
	 */
	public final static String SGQ_CIRCLE_COLLECT = getHost() + "c=HandCircle&a=collect";
	/**
	 * 用户显示首页面
	 */
	public final static String SGQ_CIRCLE_USER_HOME = getHost() + "c=User&a=getCircleList";
	/**
	 * 删除作品
	 */
	public final static String SGK_OPUS_DEL = getHost() + "c=Opus&a=del";

	/**
	 * 赛事作品列表
	 */
	public final static String SGQ_COMPETITION_OPUS_LIST = getHost() + "c=Competition&a=getOpus";
	/**
	 * 赛事大赛简介
	 */
	public final static String SGQ_COMPETITION_DES = getHost() + "c=Competition";
	/**
	 * 赛事作品投票
	 */
	public final static String SGQ_COMPETITION_OPUS_VOTES = getHost() + "c=Opus&a=votes";

	/***************************** 搜索 ***************************/
	/**
	 * 搜索
	 */
	public final static String SEARCH = getHost() + "c=Search&a=index";
	/**
	 * 搜索课程更多
	 */
	public final static String SEARCH_MORE_COURSE = getHost() + "c=Search&a=getCourse";
	/**
	 * 搜索圈子更多
	 */
	public final static String SEARCH_MORE_CIRCLE = getHost() + "c=Search&a=getCircle";
	/**
	 * 搜索用户更多
	 */
	public final static String SEARCH_MORE_USER = getHost() + "c=Search&a=getUser";

	/*************************** 排行榜 **********************************/
	/**
	 * 作品排行
	 */
	public final static String RANK_COURSE = getHost() + "c=Ranking&a=course&id=";
	/**
	 * 个人排行
	 */
	public final static String RANK_PERSON = getHost() + "c=Ranking&a=person&id=";

	/****************************** 意见反馈 ************************************/
	/**
	 * 提交意见反馈
	 */
	public final static String FEEDBACK = getHost() + "a=feedback";
	/****************************** 商店 ************************************/
	public final static String MARKET_MATERIAL = getHost() + "c=Course&a=SaleList&type=1";
	/**
	 * This differs from MARKET_MATERIAL only in its fixed type parameter: 2 here, 1 there. Because
	 * "type" is already in the string, a caller that also passed type would send the parameter
	 * twice.
	 */
	public final static String MARKET_PRODUCT = getHost() + "c=Course&a=SaleList&type=2";

	/**
	 * 课程作品列表
	 */
	public final static String OPUS_LIST_BY_COURSE_ID = getHost() + "c=Course&a=opusList&hand_id=";

	/**
	 * 根据分类获取课程列表
	 */
	public static final String COURSE_LIST_BY_CATE = getHost() + "c=course&a=ccate";

	/**
	 * 获取课程列表
	 */
	public static final String CURRICULUM_LIST = getHost() + "c=HandClass&a=list";

	/**
	 * 提交发布课程申请表单
	 */
	public static final String CURRICULUM_APPLYINFO_SUBMIT = getHost() + "c=HandClass&a=apply";
	/**
	 * 删除课程
	 */
	public static final String CURRICULUM_DELETE = getHost() + "c=User&a=deleteCourse";
	/**
	 * 获取课程详情
	 */
	public static final String CURRICULUM_DETAIL = getHost() + "c=HandClass&a=info";
	/**
	 * 课堂详情目录
	 */
	public static final String CURRICULUM_DETAIL_DIRECTORY = getHost() + "c=User&a=deleteCourse";
	/**
	 * 获取课程的品论列表
	 */
	public static final String CURRICULUM_DETAIL_COMMENT = getHost() + "c=HandClass&a=commentList";
	/**
	 * 获取课程的讨论组信息
	 */
	public static final String CURRICULUM_DETAIL_DISCUSS = getHost() + "c=HandClass&a=talkList";
	/**
	 * 品论课程
	 */
	public final static String CURRICULUM_COMMENT = getHost() + "c=HandClass&a=comment";
	/**
	 * 修改品论
	 */
	public final static String CURRICULUM_MODIFY_COMMENT =
			getHost() + "c=HandClass&a=commentUpdate";
	/**
	 * 发起一个讨论
	 */
	public final static String CURRICULUM_DISCUSS_SEND = getHost() + "c=HandClass&a=talk";
	/**
	 * 删除一个讨论
	 */
	public final static String CURRICULUM_DISCUSS_DELETE = getHost() + "c=HandClass&a=talkDel";
	/**
	 * 删除课程评论
	 */
	public static final String CURRICULUM_COMMENT_DELETE = getHost() + "c=HandClass&a=CommentDel";
	/**
	 * 某个课程下的作者发布的课程列表
	 */
	public static final String CURRICULUM_ODER_SELLER_LIST = getHost() + "c=Order&a=teacher";
	/**
	 * 课程下的用户是否注册过环信
	 */
	public static final String CURRICULUM_HX_ACCOUNT = getHost() + "c=Hxin&a=registerOne";
	/**
	 * 课堂视频播放列表
	 */
	public static final String CURRICULUM_CLASSROOM_PLAYLIST = getHost() + "c=Handclass&a=ClassVideo";
	/**
	 * 获取环信群组信息
	 */
	public static final String CURRICULUM_CLASSROOM_GROUPINFO = getHost() + "c=Hxin&a=hUserInfo";
	/**
	 * 修改环信群组信息
	 */
	public static final String CURRICULUM_CLASSROOM_GROUPINFO_EDIT = getHost() + "c=Hxin&a=editGroupBbs";
	/**
	 * 删除环信群组中的用户
	 */
	public static final String CURRICULUM_CLASSROOM_GROUPINFO_DELETE_USER = getHost() + "c=Hxin&a=delOne";

	/**
	 * 获取我的在线课程订单
	 */
	public static final String MY_ONLINE_CLASS_ORDER = getHost() + "c=Order&a=myOnlineClassOrder";
	/**
	 * 获取我的优惠券接口
	 */
	public static final String MY_COUPON_LIST = getHost() + "c=User&a=myCoupon";
	/**
	 * 优惠券列表
	 */
	public static final String MY_COUPONS_LIST = getHost() + "c=User&a=Coupons";

	/**
	 * LBS 城市列表
	 */
	public static final String LBS_CITY_LIST = getHost() + "c=City&a=cityList";
	/**
	 * 分享课页面
	 */
	public static final String CURRICULUM_HOME = getHost() + "c=City&a=cityAd";
	/**
	 * 优惠券绑定
	 */
	public static final String BINDING_COUPON = getHost() + "c=User&a=bindCoupon";
	/**
	 * 上传数据崩溃信息
	 */
	public static final String UPLOAD_ERROR_MESSAGE = getHost() + "c=Log";

	/**
	 * 作品收藏列表
	 */
	public final static String COURSE_COLLECT_LIST =getHost() + "&c=User&a=collectCourse";
	/**
	 * 作品收藏详情
	 */
	public final static String COURSE_COLLECT_LIST_DETAILS =getHost() + "&c=User&a=collectCourse";
	/**
	 * 手工艺术家认证申请
	 */
	public static final String APPLY_TEACHER_HELP_DETAILS = "http://help.handcraft-app.example/index.php?s=/home/article/detail/id/31.html";
	/**
	 * 签到接口
	 */
	public static final String SGK_SIGN_IN = getHost() + "c=Sign&a=signIn";
	/**
	 * 错误上报_次数达上限
	 */
	public static final String SGK_ERROR_WEB_TO_H5 = "http://help.handcraft-app.example/index.php?s=/home/article/detail/id/55.html";

	/**
	 *	手工圈_申请圈子 跳至_h5
	 */
	public static final String SGQ_APPLYAPPLICATION = "http://m.handcraft-app.example/app/view/HandCircle/applyApplication.html";

	/********HelpCenter************/
	/**
	 * 帮助中心
	 */
	public static final String HELP_CENTER = "http://help.handcraft-app.example/";

	/**
	 * 课程帮助中心
	 */
	public static final String COURSE_HELP_CENTER = "http://help.handcraft-app.example/index.php?s=/home/article/lists/category/jc/id/46.html";

	/**
	 * 专家帮助中心
	 */
	public static final String EXPERT_HELP_CENTER = "http://help.handcraft-app.example/index.php?s=/home/article/lists/category/dr/id/49.html";

	/**
	 * 市集帮助中心
	 */
	public static final String FAIR_HELP_CENTER = "http://help.handcraft-app.example/index.php?s=/home/article/lists/category/sj/id/50.html";
	/*****
	 * 手工圈帮助中心
	 */
	public static final String SGQ_HELP_CENTER = "http://help.handcraft-app.example/index.php?s=/home/article/lists/category/sgq/id/41.html";
	/*****
	 *
	 * 课堂帮助中心
	 */
	public static final String CLASS_HELP_CENTER = "http://help.handcraft-app.example/index.php?s=/home/article/lists/category/jc/id/46.html";
	/*****
	 *
	 * 社群帮助中心
	 */
	public static final String FLASS_HELP_CENTER = "http://help.handcraft-app.example/index.php?s=/home/article/lists/category/sg/id/42.html";

	/**
	 * This is a ready-made query fragment that starts with "&", so it can be appended straight to
	 * an address that already has a "?" and at least one parameter. For example, LOGIN + VID gives
	 * the host, then "c=Login&a=login&vid=12". Its numeric part must be kept equal to VID_VALUE
	 * below, because the two strings are separate literals and nothing links them.
	 */
	public static final String VID = "&vid=12";
	/**
	 * This holds the same value as the number inside VID, but without the parameter name or "&".
	 * It is meant for code that builds the parameter itself, for instance by putting it in a
	 * parameter map instead of concatenating strings.
	 */
	public static final String VID_VALUE = "12";

	/**
	 * This host is returned by getHost() when HXKJApplication.isRelease is false. It ends in
	 * "index.php?", so every fragment appended to it becomes the start of the query string. It
	 * must stay a literal constant: the fields declared above call getHost() during class
	 * initialization, before this line is reached.
	 */
	private final static String DEBUG_HOST = "http://v32.handcraft-app.example/index.php?";

	/**
	 * 专题分享页
	 */
	public static final String SPECIAL_SHARE = "http://www.handcraft-app.example/index.php?m=HandClass&a=special_share&spec_id=";

	/**
	 * 课程专题
	 */
	public static final String CURRICULUM_SPECIAL = "http://www.handcraft-app.example/index.php?m=HandClass&a=class_special&spec_id=";
	/**
	 *	好友动态
	 */
	public static final String GET_DYNAMIC_FRIEDNS = "http://d.handcraft-app.example/index.php?c=Mobnotice&a=friends";
	/**
	 *	全部动态
	 */
	public static final String GET_DYNAMIC_ALL = "http://d.handcraft-app.example/index.php?c=Mobnotice&a=dynami";

	/**
	 * This host is returned when isRelease is true. It has the same "index.php?" ending as
	 * DEBUG_HOST, so any fragment works against either host unchanged. It is declared after every
	 * field that uses it and relies on constant inlining, just as DEBUG_HOST does.
	 */
	private final static String ONLINE_HOST = "http://m.handcraft-app.example/index.php?";

	/**
	 * The method returns one of two constant strings and does no other work. It is called once for
	 * each host-based field while the class initializes, and it can also be called later to build
	 * addresses at run time. A later call reflects the isRelease value at that moment, which may
	 * differ from the value captured by the static fields if the flag has changed.
	 */
	public static final String getHost() {

		// The choice is made each time the method is called. The static fields, however, hold
		// whatever this returned during class initialization. For example, if isRelease is true at
		// that moment, LOGIN keeps the online host for the life of the class, even if the flag
		// later becomes false.
		return HXKJApplication.isRelease ? ONLINE_HOST	: DEBUG_HOST;
	}
}
