/*
 * Holds the backend URLs for six service modules (account, social, activity, job, learn, faq) and
 * the static helpers that get, refresh and cache each module's token in ShareUtils preferences.
 * The account token is the root credential: getAccountToken exchanges it and the stored open ID
 * for a new one, and getChildToken uses it to log in to a sub-module and store that module's
 * token. refreshChildToken first tries the module's own refresh URL, then falls back to
 * refreshAccountToken followed by getChildToken. saveMyselfInfo fetches the user's own profile
 * with the account token, re-exchanges the token and retries once on failure, and caches the
 * profile fields. Each helper checks connectivity first and reports through listener callbacks run
 * from asynchronous HTTP handlers, with the integer module index shared by getUrl, getRefreshUrl
 * and ShareUtils.getToken.
 */
package cn.vallefen.www.huaxiakangjia.utils;

import android.app.Activity;
import android.content.Intent;

import cn.vallefen.www.huaxiakangjia.activity.ActivityLogin;
import cn.vallefen.www.huaxiakangjia.bean.UserInfo;
import cn.vallefen.www.huaxiakangjia.network.AsyncHttpUtil;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * All members are static; the URL fields are mutable statics initialised in declaration order, so
 * each derived URL copies its base string at class load and reassigning a BASE_ field later does
 * not change it.
 */
public class UrlUtils {
    //模块基本Url地址
    public static String BASE_ACCOUNT = "https://account.service.example/api";
    public static String BASE_SOCIAL = "https://social.service.example/api";
    public static String BASE_ACTIVITY = "https://activity.service.example/api";
    public static String BASE_JOB = "https://job.service.example/api";
    public static String BASE_LEARN = "https://learn.service.example/api";
    public static String BASE_FAQ = "https://faq.service.example/api";

    //转换openToken
    public static String BASE_CHANGE_OPENTOKEN = BASE_ACCOUNT+"/opentoken";

    //登录
    public static String LOGIN_ACCOUNT = BASE_ACCOUNT+"/login";
    /**
     * getUrl picks these login URLs by module index: social 0, activity 1, job 2, learn 3 and faq
     * 4, with LOGIN_ACCOUNT as 5.
     */
    public static String LOGIN_SOCIAL = BASE_SOCIAL+"/login";
    public static String LOGIN_ACTIVITY = BASE_ACTIVITY+"/login";
    public static String LOGIN_JOB = BASE_JOB+"/login";
    public static String LOGIN_learn = BASE_LEARN+"/login";
    public static String LOGIN_faq = BASE_FAQ+"/login";

    //登录之前相关联的操作
    public static String SENDSMS_ACCOUNT = BASE_ACCOUNT+"/sendsms";
    public static String CHECKSMS_ACCOUNT = BASE_ACCOUNT+"/checksms";
    public static String SET_INPUT_CODE = BASE_ACCOUNT+"/users/returndie";
    public static String SET_INPUT_CODE2 = BASE_ACCOUNT+"/users/inviter";
    public static String SELECT_ATTENTION = BASE_ACCOUNT+"/users/attention";

    //刷新account模块的token信息
    public static String REFRESH_ACCOUNT_TOKEN = BASE_ACCOUNT+"/refreshToken";
    //换取account模块的token信息
    public static String REFRESH_OPEN_ACCOUNT_TOKEN = BASE_ACCOUNT+"/login";

    //查找朋友显示列表请求地址
    public static String ADD_FRIEND = BASE_ACCOUNT+"/find/userindex?";
    //营养师列表显示地址
    public static String DIE_LIST = BASE_ACCOUNT+"/find/dieindex?type=";
    //寻找身边营养人
    public static String FIND_TALENT = BASE_ACCOUNT+"/find/dieindex?prof=";
    //添加好友
    public static String ADD_FRIENDS = BASE_ACCOUNT+"/friends/apply";
    //删除好友
    public static String DELETE_FRIENDS = BASE_ACCOUNT+"/friends/";
    //添加关注
    public static String ADD_FOLLOWS = BASE_ACCOUNT+"/follows/";
    //取关好友
    public static String DELETE_FOLLOWS = BASE_ACCOUNT+"/follows/";
    //我的关注
    public static String FOLLOWS = BASE_ACCOUNT+"/follows";
    //关注我的人
    public static String FOLLOWED = BASE_ACCOUNT+"/followed";
    //好友列表,等同于我的好友
    public static String FRIEND_LIST = BASE_ACCOUNT+"/find/friendindex?level=";
    //我的消息上传
    public static String UPLOAD_ACCOUNT_MSG = BASE_ACCOUNT+"/users/update";
    //查找头像列表
    public static String FIND_MEMBERLIST = BASE_ACCOUNT+"/find/memberlist";
    //待处理消息
    public static String PENDING_MSG =BASE_ACCOUNT+"/friends/apply/in";
    //同意添加某人为好友
    public static String PASS_ADD_FRIEND = BASE_ACCOUNT+"/friends/pass/";
    //拒绝添加该人为好友
    public static String DENY_ADD_FRIEND = BASE_ACCOUNT+"/friends/deny/";
    //获取模块account某些用户的用户信息
    public static String GET_ACCOUNT_MSG = BASE_ACCOUNT+"/users/showlist";
    //获取模块中某个用户的详细信息
    public static String GET_ACCOUNT_DETAILS_MSG = BASE_ACCOUNT+"/users/detail/";
    //修改基本信息
    public static String CHANGE_USER_INFO = BASE_ACCOUNT+"/users/update";
    //修改认证信息
    public static String CHANGE_REAL_USER_INFO = BASE_ACCOUNT+"/reals/update";
    //查询营养师邀请码是不是真的
    public static String GET_DIETITIAN_USER_ID = BASE_ACCOUNT+"/dietitians/checkcode";
    //上传认证图片,营养师信息图片
    public static String UPLOAD_PIC = BASE_ACCOUNT + "/images/create";
    //取出我的认证图片的URL
    public static String GET_CERTIFY_PIC = BASE_ACCOUNT + "/images/index?type=real";
    //取出营养师信息的图片
    public static String GET_DIETITIAN_PIC = BASE_ACCOUNT + "/images/index?type=dietitian";
    //openid转userId
    public static String OPENID_TO_USERID = BASE_ACCOUNT + "/openid/";
    //申请或更新新的营养师信息
    public static String UPDATE_DIETITIAN = BASE_ACCOUNT + "/dietitians/update";

    //刷新社交模块的token信息
    public static String REFRESH_DYNAMIC_TOKEN = BASE_SOCIAL+"/refreshToken";
    //发布和取得社交动态,获取动态地址
    public static String SOCIAL_DYNAMIC = BASE_SOCIAL+"/posts";
    //对动态点赞、取消赞和取得点赞人信息的Url地址
    public static String SOCIAL_DYNAMIC_PRAISE = BASE_SOCIAL+"/posts/";
    //评论和取得评论的操作地址
    public static String SOCIAL_DYNAMIC_REPORT = BASE_SOCIAL+"/report";
    //首页二级页面需要的URL地址
    //我的发布地址
    public static String SOCIAL_DYNAMIC_MY_POST = BASE_SOCIAL+"/user/posts/0";
    //ta的发布地址,需要拼接用户ID
    public static String SOCIAL_DYNAMIC_HIS = BASE_SOCIAL+"/user/posts/";
    //我的收藏
    public static String SOCIAL_DYNAMIC_MY_COLLECT = BASE_SOCIAL+"/user/favourites";
    //首页美食文章搜索链接(带参数)
    public static String SOCIAL_DYNAMIC_SEARCH = BASE_SOCIAL+"/search/";

    //刷新活动模块的token信息
    public static String REFRESH_ACTIVITY_TOKEN = BASE_ACTIVITY+"/refreshToken";
    //首页活动发现所需要的地址
    //沙龙
    public static String ACTIVITY_SALON = BASE_ACTIVITY+"/type/1";
    //运动
    public static String ACTIVITY_SPORT = BASE_ACTIVITY+"/type/2";
    //演讲
    public static String ACTIVITY_SPEECH = BASE_ACTIVITY+"/type/3";
    //讲座
    public static String ACTIVITY_LECTURE = BASE_ACTIVITY+"/type/4";
    //活动报名需要的地址
    //活动发布和活动列表
    public static String ACTIVITY_DETAIL = BASE_ACTIVITY + "/type/";
    //报名和活动列表
    public static String ACTIVITY_POST = BASE_ACTIVITY + "/activity";
    //我的发布
    public static String ACTIVITY_PUBLISHED = BASE_ACTIVITY + "/user/published";
    //我的收藏
    public static String ACTIVITY_COLLECT = BASE_ACTIVITY + "/user/favourites";
    //我的订单报名的三种情况
    //未开始
    public static String ACTIVITY_MY_ORDER_ONE = BASE_ACTIVITY + "/user/signed?include=1";
    //已开始
    public static String ACTIVITY_MY_ORDER_TWO = BASE_ACTIVITY + "/user/signed?include=2";
    //已结束
    public static String ACTIVITY_MY_ORDER_THREE = BASE_ACTIVITY + "/user/signed?include=3";

    //刷新工作模块的token信息
    public static String REFRESH_JOB_TOKEN = BASE_JOB+"/refreshToken";
    //所需要的全部的相关地址
    //找工作(地址)
    public static String LOOK_POSITION = BASE_JOB+"/jobs/";
    //搜索(地址)
    public static String SEARCH_POSITION = BASE_JOB+"/search/";
    //查看简历详情&&制作新简历(地址)
    public static String LOOK_RESUME_DETAILS = BASE_JOB+"/resumes/";
    //工作经历(地址)
    public static String WORK_EXCEPTION = BASE_JOB+"/experiences";
    //教育经历
    public static String EDUCATION_EXPERIENCE = BASE_JOB+"/educations";
    //喜欢的职位
    public static String INTERESTED = BASE_JOB+"/likes";
    //查看我的发布
    public static String LOOK_MYPUBLISH_POSITION = BASE_JOB+"/user/jobs";
    //分享职位
    public static String SHARE_JOB = BASE_JOB + "/shares";

    //刷新学习模块的token信息
    public static String REFRESH_LEARN_TOKEN = BASE_LEARN+"/refreshToken";
    //学习首页所需要的地址
    //深度
    public static String STUDY_DEEPNESS = BASE_LEARN+"/type/2";
    //轻测试
    public static String STUDY_TEST = BASE_LEARN+"/type/1";
    //营养特训
    public static String STUDY_SPECIAL = BASE_LEARN+"/type/3";
    //课程详情和列表页(地址)
    public static String STUDY_DETAIL = BASE_LEARN + "/type/";
    //课程发布和报名(地址)
    public static String STUDY_POST = BASE_LEARN + "/study";
    //我的发布(地址)
    public static String STUDY_PUBLISHED = BASE_LEARN + "/user/published";
    //我的收藏(地址)
    public static String STUDY_COLLECT = BASE_LEARN + "/user/favourites";
    //我的订单
    //未开始
    public static String STUDY_MY_ORDER_ONE = BASE_LEARN + "/user/signed?include=1";
    //继续学习
    public static String STUDY_MY_ORDER_TWO = BASE_LEARN + "/user/signed?include=2";
    //已结束
    public static String STUDY_MY_ORDER_THREE = BASE_LEARN + "/user/signed?include=3";

    //刷新问答模块的token信息
    public static String REFRESH_FAQ_TOKEN = BASE_FAQ+"/refreshToken";
    //问答所需要的全部的相关地址
    //最新
    public static String FAQ_NEWEST= BASE_FAQ+"/question/1";
    //推荐
    public static String FAQ_RECOMMEND = BASE_FAQ+"/question/2";
    //有待回答
    public static String FAQ_STAY = BASE_FAQ+"/question/3";

    /**
     * @param context   :
     * @param userID    :要获取的用户ID
     * @param listener: 成功的回调条件
     * 功  能：通过userID,获取该用户的基本信息,并保存在本机shareuntils中
     * 调  用: 失败时找回account的token后再请求一次
     */
    public static void saveMyselfInfo(final Activity context, int userID, final SaveMyselfInfoListener listener) {
        // Starts with one retry allowed: index 1 lets a failed request recover the account token
        // and run again once with index 0.
        saveMyselfInfo(1, context, userID, listener);
    }

    /**
     * @param index: 找回token后还可重试的次数
     */
    private static void saveMyselfInfo(final int index, final Activity context, final int userID, final SaveMyselfInfoListener listener) {
        // Without a connection nothing is sent and only a toast is shown; the listener is not
        // called.
        if (DeviceUtil.deviceConnect(context)) {
            RequestParams params = new RequestParams();
            // titleList carries the single user ID as text, so 42 is sent as "42"; the remaining
            // fields are sent as an empty string or "0".
            params.add("titleList", userID + "");
            params.add("nameList", "");
            params.add("hasFollowNum", "0");
            params.add("hasDegree", "0");
            params.add("hasSameFriendNum", "0");
            // Sends the stored ACCOUNT_TOKEN as the credential, or an empty string when none is
            // stored.
            AsyncHttpUtil.doTokenPost(context, GET_ACCOUNT_MSG,
                    params, ShareUtils.getString(ShareUtils.ACCOUNT_TOKEN, ""), new TextHttpResponseHandler() {
                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            LogUtilsHxkj.e("zs","--------登录---获取本机用户信息请求成功失败"+ responseString);
                            // Any failure, whatever the status code, triggers getAccountToken to
                            // re-exchange the account token before trying again.
                            getAccountToken(context, new getAccountTokenListener() {
                                @Override
                                public void getAccountTokenFailure() {
                                    LogUtilsHxkj.e("zs","=======首页动态---找回Accounttoken失败=========");
                                    ToastUtil.show(context, "当前无网络连接，请先设置网络!");
                                }

                                @Override
                                public void getAccountTokenSuccess() {
                                    LogUtilsHxkj.e("zs","=======首页动态---找回Accounttoken成功再次请求数据=========");
                                    // Bounds the retries: after the single re-run with index 0, a
                                    // second failure still recovers the token but sends no further
                                    // request, and the listener is never called in that case.
                                    if (index > 0) {
                                        saveMyselfInfo(index - 1, context, userID, listener);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                            try {
                                // Stores a rotated token from the Authorization response header
                                // under token slot 5, the index getUrl uses for the account
                                // module, before the body is parsed.
                                saveToken(headers, 5);
                                LogUtilsHxkj.e("zs","--------登录---获取本机用户信息请求成功"+ responseString);
                                UserInfo userInfo = JsonParseUtil.parseBean(responseString, UserInfo.class);
                                // The raw response is cached as MYSELF_INFO before any field is
                                // read, so it stays stored even if the lookups below throw.
                                ShareUtils.putString(ShareUtils.MYSELF_INFO, responseString);
                                // Every field comes from the first entry of titleResult; an empty
                                // list throws here, the catch below swallows it and the listener
                                // is not called.
                                ShareUtils.putString(ShareUtils.MYSELF_NAME, userInfo.getTitleResult().get(0).getName());
                                ShareUtils.putInt(ShareUtils.MYSELF_UID, userInfo.getTitleResult().get(0).getId());
                                ShareUtils.putString(ShareUtils.MYSELF_USER_CODE, userInfo.getTitleResult().get(0).getUser_code());
                                ShareUtils.putString(ShareUtils.MYSELF_DIETITIAN_CODE, userInfo.getTitleResult().get(0).getdCode());
                                ShareUtils.putString(ShareUtils.MYSELF_PHONE, userInfo.getTitleResult().get(0).getPhone());
                                ShareUtils.putString(ShareUtils.MYSELF_USER_TYPE, userInfo.getTitleResult().get(0).getType());

                                // A status of 1 marks a dietitian; any other value, not only 0,
                                // stores false.
                                if (userInfo.getTitleResult().get(0).getDStatus() == 1) {
                                    ShareUtils.putBoolean(ShareUtils.MYSELF_IS_DIETITIAN, true);
                                } else {
                                    ShareUtils.putBoolean(ShareUtils.MYSELF_IS_DIETITIAN, false);
                                }
                                if (userInfo.getTitleResult().get(0).getRStatus() == 1) {
                                    ShareUtils.putBoolean(ShareUtils.MYSELF_IS_CERTIFY, true);
                                } else {
                                    ShareUtils.putBoolean(ShareUtils.MYSELF_IS_CERTIFY, false);
                                }
                                // Normal is true only when both statuses are 0; for example
                                // dStatus 2 with rStatus 0 stores false for all three flags.
                                if (userInfo.getTitleResult().get(0).getRStatus() == 0 &&
                                        userInfo.getTitleResult().get(0).getDStatus() == 0) {
                                    ShareUtils.putBoolean(ShareUtils.MYSELF_IS_NORMAL, true);
                                } else {
                                    ShareUtils.putBoolean(ShareUtils.MYSELF_IS_NORMAL, false);
                                }
                                // Runs only after every preference is written, so the callback can
                                // read the cached profile.
                                listener.onGetChildSuccess();
                            } catch (Exception e) {
                                // Parse or lookup errors are only printed; the caller gets no
                                // failure callback.
                                e.printStackTrace();
                            }

                        }
                    });

        } else {
            ToastUtil.show(context, "当前无网络连接，请先设置网络!");
        }
    }

    /**
     * @param context:
     * @param childType:子模块
     * @param listener:回调
     * 功      能: 子模块登录成功换取token
     * 调      用: 1、用模块account的token(token)登录子模块换取该模块的token.
     * 2、此回调设置了一个token，需要验证token是否过期决定是否刷新
     * 注意事项: 后续如果还有模块需要登录，getUrl里的switch也需要添加
     */
    public static void getChildToken(final Activity context, final int childType, final getChildTokenListener listener) {
        // Without a connection, failure is reported at once, before any request is made.
        if (DeviceUtil.deviceConnect(context)) {
            RequestParams params = new RequestParams();
            // Uses ACCOUNT_TOKEN_LOGIN rather than ACCOUNT_TOKEN; getAccountToken writes both with
            // the same value, while refreshAccountToken updates only ACCOUNT_TOKEN.
            params.add("token", ShareUtils.getString(ShareUtils.ACCOUNT_TOKEN_LOGIN, ""));
            // getUrl maps childType to a login URL; a type outside 0 to 5 gives null.
            AsyncHttpUtil.doPost(context, getUrl(childType), params,
                    new TextHttpResponseHandler() {
                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            LogUtilsHxkj.e("zs","=======再次login失败,服务器有问题=========" + responseString);
                            ToastUtil.show(context, "网络连接失败，请稍后再试~");
                            listener.onGetChildFailure();
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                            LogUtilsHxkj.e("zs","=======再次login成功=========");
                            // Saves the body's token field under the key ShareUtils.getToken
                            // returns for this module, which refreshChildToken reads later for the
                            // same childType.
                            ShareUtils.putString(ShareUtils.getToken(childType),
                                    JsonParseUtil.getString(responseString, "token"));
                            LogUtilsHxkj.e("zs", childType + "===" + statusCode);
                            listener.onGetChildSuccess();
                        }
                    });
        } else {
            ToastUtil.show(context, "当前无网络连接，请先设置网络!");
            listener.onGetChildFailure();
        }
    }

    /**
     * Callback for getChildToken; each call ends in exactly one of these two methods, including
     * the no-connection case.
     */
    public interface getChildTokenListener {
        void onGetChildFailure();

        void onGetChildSuccess();
    }

    /**
     * Callback for refreshAccountToken; success covers both a direct refresh and a fallback
     * re-exchange through getAccountToken.
     */
    public interface refreshAccountTokenListener {
        void onRefreshAccountFailure();

        void onRefreshAccountSuccess();
    }

    /**
     * Callback for refreshChildToken; success may come from the direct refresh or from the account
     * refresh followed by a module re-login.
     */
    public interface refreshChildTokenListener {
        void onRefreshChildFailure();

        void onRefreshChildSuccess();
    }

    /**
     * Callback for getAccountToken; failure is reported only when there is no connection, because
     * a failed request sends the user to the login screen instead.
     */
    public interface getAccountTokenListener {
        void getAccountTokenFailure();

        void getAccountTokenSuccess();
    }

    /**
     * @param context :
     * @param listener:回调
     * 功      能: 换取account模块的token信息，并保存下来
     */
    public static void getAccountToken(final Activity context, final getAccountTokenListener listener) {
        if (DeviceUtil.deviceConnect(context)) {
            RequestParams params = new RequestParams();
            // The current account token and the stored open ID are posted together to
            // REFRESH_OPEN_ACCOUNT_TOKEN, which is the same URL as LOGIN_ACCOUNT.
            params.add("token", ShareUtils.getString(ShareUtils.ACCOUNT_TOKEN, ""));
            params.add("openID", ShareUtils.getString(ShareUtils.OPEN_ACCOUNT_ID, ""));
            AsyncHttpUtil.doPost(context, REFRESH_OPEN_ACCOUNT_TOKEN, params,
                    new TextHttpResponseHandler() {
                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            LogUtilsHxkj.e("zs","=======找回openAccountToken失败,进入登录界面=========" + responseString);
                            // Clears the open account token, opens ActivityLogin and finishes the
                            // calling activity; the listener gets no callback, so chained flows
                            // such as saveMyselfInfo and refreshAccountToken stop here.
                            ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
                            Intent intent = new Intent(context, ActivityLogin.class);
                            ActivityHandover.startActivity(context, intent);
                            context.finish();
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                            LogUtilsHxkj.e("zs","=======找回openAccountToken成功=========");
                            // The same new token is written to ACCOUNT_TOKEN, which token requests
                            // and refreshes send, and to ACCOUNT_TOKEN_LOGIN, which getChildToken
                            // sends.
                            ShareUtils.putString(ShareUtils.ACCOUNT_TOKEN,
                                    JsonParseUtil.getString(responseString, "token"));
                            ShareUtils.putString(ShareUtils.ACCOUNT_TOKEN_LOGIN,
                                    JsonParseUtil.getString(responseString, "token"));
                            // Logs only whether each key is non-empty, not the token value.
                            LogUtilsHxkj.e("zs","ACCOUNT_TOKEN_LOGIN====="+!ShareUtils.getString(ShareUtils.ACCOUNT_TOKEN_LOGIN, "").isEmpty());
                            LogUtilsHxkj.e("zs","ACCOUNT_TOKEN====="+!ShareUtils.getString(ShareUtils.ACCOUNT_TOKEN, "").isEmpty());
                            listener.getAccountTokenSuccess();
                        }
                    });
        } else {
            ToastUtil.show(context, "当前无网络连接，请先设置网络!");
            listener.getAccountTokenFailure();
        }
    }

    /**
     * @param headers:请求返回头
     * @param tokenIndex: token类型
     * 功      能: 保存各个模块的token信息
     * 调      用: 调用onSuccess 回调里
     * 注意事项: 此处坐标需根据具体情况而定
     */
    public static boolean saveToken(Header[] headers, int tokenIndex) {
        boolean tokenIsUsed = false;
        // Checks position 6 first; with fewer than seven headers, or when that header has another
        // name, it falls back to scanning all of them, so a single Authorization header is found
        // either way.
        if (headers.length>=7&&headers[6].getName().equals("Authorization")){
            // substring(7) drops the first seven characters, the length of a "Bearer " prefix; a
            // value shorter than seven characters throws StringIndexOutOfBoundsException, and
            // names are matched case-sensitively.
            ShareUtils.putString(ShareUtils.getToken(tokenIndex),
                    headers[6].getValue().substring(7));
            tokenIsUsed =true;
            LogUtilsHxkj.e("zs",ShareUtils.getToken(tokenIndex)+"--token信息--");
        }else {
            for (int i = 0; i < headers.length; i++) {
                if (headers[i].getName().equals("Authorization")) {
                    ShareUtils.putString(ShareUtils.getToken(tokenIndex),
                            headers[i].getValue().substring(7));
                    tokenIsUsed = true;
                    LogUtilsHxkj.e("zs", ShareUtils.getToken(tokenIndex) + "--token信息--");
                    // Stops at the first match, so only one header value is stored.
                    break;
                }
            }
        }
        // True only when a token was stored; the only caller in this class ignores the result.
        return tokenIsUsed;
    }

    /**
     * Callback for saveMyselfInfo; its single method runs only after the profile is cached, and
     * there is no failure method.
     */
    public interface SaveMyselfInfoListener {
        void onGetChildSuccess();
    }

    /**
     * @param context:
     * @param childType:模块标记: 0social模块- 1activity模块- 2job模块- 3learn模块
     * @param listener:回调
     * 功      能: 刷新token包括社交、活动、工作、学习、问答模块
     * 调      用: 此回调设置了刷新是否成功
     */
    public static void refreshChildToken(final Activity context, final int childType, final refreshChildTokenListener listener) {
        // Without a connection, refresh failure is reported at once.
        if (DeviceUtil.deviceConnect(context)) {
            // Sends the module's stored token to the URL from getRefreshUrl, which covers types 0
            // to 4 including faq; type 5 or any other gives null.
            AsyncHttpUtil.doGet(context, getRefreshUrl(childType),
                    ShareUtils.getString(ShareUtils.getToken(childType), ""), new TextHttpResponseHandler() {
                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            LogUtilsHxkj.e("zs","=======子模块刷新失败=========");
                            // Fallback chain on any failure: refresh the account token, then log
                            // in to the module again with getChildToken; if either step fails,
                            // refresh failure is reported.
                            refreshAccountToken(context, new refreshAccountTokenListener() {
                                @Override
                                public void onRefreshAccountFailure() {
                                    listener.onRefreshChildFailure();
                                }

                                @Override
                                public void onRefreshAccountSuccess() {
                                    getChildToken(context, childType, new getChildTokenListener() {
                                        @Override
                                        public void onGetChildFailure() {
                                            listener.onRefreshChildFailure();
                                        }

                                        @Override
                                        public void onGetChildSuccess() {
                                            listener.onRefreshChildSuccess();
                                        }
                                    });
                                }
                            });
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                            LogUtilsHxkj.e("zs","=======子模块刷新成功=========");
                            // Overwrites the module token with the refreshed value from the body.
                            ShareUtils.putString(ShareUtils.getToken(childType),
                                    JsonParseUtil.getString(responseString, "token"));
                            listener.onRefreshChildSuccess();
                        }
                    });
        } else {
            ToastUtil.show(context, "当前无网络连接，请先设置网络!");
            listener.onRefreshChildFailure();
        }
    }

    /**
     * @param context:
     * @param listener:回调
     * 功      能: 刷新account模块的token,包括所有模块的第一步
     * 调      用: 此方法，成功了就去刷新，对应模块的token，失败了就要重新登录
     */
    public static void refreshAccountToken(final Activity context, final refreshAccountTokenListener listener) {
        // Without a connection, failure is reported at once.
        if (DeviceUtil.deviceConnect(context)) {
            // Tries a GET refresh with the current ACCOUNT_TOKEN before falling back to the open
            // ID exchange in getAccountToken.
            AsyncHttpUtil.doGet(context, REFRESH_ACCOUNT_TOKEN,
                    ShareUtils.getString(ShareUtils.ACCOUNT_TOKEN, ""), new TextHttpResponseHandler() {
                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            LogUtilsHxkj.e("zs","=======account模块刷新失败=========");
                            // On failure the token is re-exchanged with the open ID; if that
                            // request also fails, the login screen opens and this listener gets no
                            // callback.
                            getAccountToken(context, new getAccountTokenListener() {
                                @Override
                                public void getAccountTokenFailure() {
                                    listener.onRefreshAccountFailure();
                                }

                                @Override
                                public void getAccountTokenSuccess() {
                                    listener.onRefreshAccountSuccess();
                                }
                            });
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                            LogUtilsHxkj.e("zs","=======account模块刷新成功=========");
                            // Updates only ACCOUNT_TOKEN; ACCOUNT_TOKEN_LOGIN keeps its earlier
                            // value.
                            ShareUtils.putString(ShareUtils.ACCOUNT_TOKEN,
                                    JsonParseUtil.getString(responseString, "token"));
                            listener.onRefreshAccountSuccess();
                        }
                    });
        } else {
            ToastUtil.show(context, "当前无网络连接，请先设置网络!");
            listener.onRefreshAccountFailure();
        }
    }

    /**
     * @param index:
     * @return
     * 功      能: 取得对应模块登录的URL地址
     */
    public static String getUrl(int index) {
        //要登录的模块对应REFRESH的Tag
        String url = null;
        // Index 5 maps to the account login; any other unmatched index leaves url null, so
        // getUrl(7) returns null.
        switch (index) {
            case 0: //social
                url = LOGIN_SOCIAL;
                break;
            case 1: //activity
                url = LOGIN_ACTIVITY;
                break;
            case 2: //job
                url = LOGIN_JOB;
                break;
            case 3: //study
                url = LOGIN_learn;
                break;
            case 4: //faq
                url = LOGIN_faq;
                break;
            case 5: //account
                url = LOGIN_ACCOUNT;
                break;
        }
        return url;
    }

    /**
     * @param index:
     * @return
     * 功      能: 取得对应模块刷新的URL地址
     */
    public static String getRefreshUrl(int index) {
        //要刷新的模块对应REFRESH的Tag
        String url = null;
        // There is no case 5 because the account module refreshes through REFRESH_ACCOUNT_TOKEN in
        // refreshAccountToken, so getRefreshUrl(5) returns null.
        switch (index) {
            case 0: //social
                url = REFRESH_DYNAMIC_TOKEN;
                break;
            case 1: //activity
                url = REFRESH_ACTIVITY_TOKEN;
                break;
            case 2: //job
                url = REFRESH_JOB_TOKEN;
                break;
            case 3: //study
                url = REFRESH_LEARN_TOKEN;
                break;
            case 4: //faq
                url = REFRESH_FAQ_TOKEN;
                break;
        }
        return url;
    }
}
