/*
 * Holds key constants for one private SharedPreferences file, plus typed get and put helpers that
 * reopen the file on each call and write with apply. Module tokens are reached through getToken,
 * which maps module indices to keys, and clear wipes the whole file at once. The sharing part
 * registers platform credentials with Umeng's PlatformConfig and shows CustomShareBoard at the
 * bottom of an activity's window.
 */
package cn.vallefen.www.huaxiakangjia.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;

import cn.vallefen.www.huaxiakangjia.application.HXKJApplication;
import cn.vallefen.www.huaxiakangjia.widgets.CustomShareBoard;

import com.umeng.socialize.PlatformConfig;

/**
 * 应用的本地配置(SharedPreferences)和友盟分享
 * 所有读写都走 HXKJApplication.getContext()，所以要在 Application.onCreate 之后调用
 */
public class ShareUtils {
    /**
     * Changing this name points every read at a new, empty file, losing all saved values.
     */
    private static final String SHARE_NAME = "huaxiakangjia";

    //各模块的token: 0social 1activity 2job 3learn 4faq 5account，对应 getToken(i)
    public static final String SOCIAL_TOKEN = "social_token";
    public static final String ACTIVITY_TOKEN = "activity_token";
    public static final String JOB_TOKEN = "job_token";
    public static final String LEARN_TOKEN = "learn_token";
    /**
     * Private unlike the other token keys, so outside code reaches it only through getToken(4).
     */
    private static final String FAQ_TOKEN = "faq_token";
    public static final String ACCOUNT_TOKEN = "account_token";
    //登录子模块时提交的account模块token
    public static final String ACCOUNT_TOKEN_LOGIN = "account_token_login";
    //openAccount的token和ID，token不为空即视为已登录
    public static final String OPEN_ACCOUNT_TOKEN = "open_account_token";
    public static final String OPEN_ACCOUNT_ID = "open_account_id";
    //上次获取验证码的手机号
    public static final String PRE_PHONE_NUM = "pre_phone_num";

    //本机用户信息
    public static final String MYSELF_INFO = "myself_info";
    /**
     * Read by UserProfileSampleHelper as the display name for the local IM account.
     */
    public static final String MYSELF_NAME = "myself_name";
    public static final String MYSELF_UID = "myself_uid";
    public static final String MYSELF_USER_CODE = "myself_user_code";
    public static final String MYSELF_DIETITIAN_CODE = "myself_dietitian_code";
    public static final String MYSELF_PHONE = "myself_phone";
    public static final String MYSELF_USER_TYPE = "myself_user_type";
    public static final String MYSELF_IS_DIETITIAN = "myself_is_dietitian";
    public static final String MYSELF_IS_CERTIFY = "myself_is_certify";
    public static final String MYSELF_IS_NORMAL = "myself_is_normal";

    //各页面上次选中的页签和按钮
    public static final String CURRENT_ITEM_ACTIVITY = "current_item_activity";
    public static final String CURRENT_ITEM_ASK = "current_item_ask";
    public static final String CURRENT_ITEM_STUDY = "current_item_study";
    public static final String CURRENT_ITEM_MYORDER_COURSE = "current_item_myorder_course";
    public static final String CURRENT_ITEM_MYPOST_ASK = "current_item_mypost_ask";
    public static final String CURRENT_RESID_DYNAMIC = "current_resid_dynamic";
    public static final String CURRENT_RESID_ANSWER = "current_resid_answer";
    public static final String CURRENT_RESID_COURSE = "current_resid_course";

    /**
     * The framework caches preferences per file name, so looking the file up on every call is
     * cheap.
     */
    private static SharedPreferences getSharedPreferences() {
        return HXKJApplication.getContext().getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return getSharedPreferences().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a following get
        // sees the value but a process crash may lose it.
        getSharedPreferences().edit().putString(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        // Reading a key that was saved with another type throws ClassCastException; the same holds
        // for the other getters.
        return getSharedPreferences().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        getSharedPreferences().edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getSharedPreferences().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        getSharedPreferences().edit().putBoolean(key, value).apply();
    }

    /**
     * 功      能: 清空全部配置(退出登录时调用)
     */
    public static void clear() {
        // Removes every key in the file, including saved page selections, not only login data.
        getSharedPreferences().edit().clear().apply();
    }

    /**
     * @param index: 模块标记: 0social 1activity 2job 3learn 4faq 5account, 与UrlUtils.getUrl一致
     * @return 该模块token保存时所用的key，用 getString/putString 读写
     */
    public static String getToken(int index) {
        // Starts as null so any unmatched index returns null.
        String key = null;
        // Indices outside 0 to 5 match no case and fall through to the null return.
        switch (index) {
            case 0: //social
                key = SOCIAL_TOKEN;
                break;
            case 1: //activity
                key = ACTIVITY_TOKEN;
                break;
            case 2: //job
                key = JOB_TOKEN;
                break;
            case 3: //study
                key = LEARN_TOKEN;
                break;
            case 4: //faq
                key = FAQ_TOKEN;
                break;
            case 5: //account
                key = ACCOUNT_TOKEN;
                break;
        }
        return key;
    }

    /**
     * 功      能: 配置分享面板上的各个平台(新浪微博、微信、QQ)
     * 调      用: HXKJApplication.onCreate
     */
    public static void configPlatforms() {
        // Must run before the share board is used, because the platforms read these values when
        // sharing.
        PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET");
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    }

    /**
     * @param activity:
     * @param url: 要分享的链接
     * 功      能: 在页面底部弹出分享面板
     */
    public static void postShare(FragmentActivity activity, String url) {
        // A new board is built on each call, with the url passed in for it to share.
        CustomShareBoard shareBoard = new CustomShareBoard(activity, url);
        // Anchored to the decor view with zero offsets so the board sits at the window's bottom
        // edge; the activity must already have its window.
        shareBoard.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
