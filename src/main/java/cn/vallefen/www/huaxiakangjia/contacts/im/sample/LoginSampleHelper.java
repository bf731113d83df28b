/*
 * Keeps one process-wide YWIMKit and replaces it whenever the account changes: initIMKit builds it
 * for a given user id, login_Sample builds it for the logging-in user before calling login, and
 * loginOut_Sample builds it for the empty id. Login progress is mirrored as local broadcasts sent
 * just before the caller's callback runs. Every method that reaches YWChannel.getApplication
 * depends on InitHelper.initYWSDK having run first.
 */
package cn.vallefen.www.huaxiakangjia.contacts.im.sample;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import cn.vallefen.www.huaxiakangjia.activity.ActivityLogin;
import cn.vallefen.www.huaxiakangjia.utils.SharedPreferencesUtil;

import com.alibaba.mobileim.YWChannel;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.login.YWLoginState;

/**
 * 即时通讯的登录和 IMKit 的持有者（单例）
 * IMKit 按用户 id 区分：initIMKit 用上次保存的 IM 账号，login_Sample 换成登录的账号
 */
public class LoginSampleHelper {

    // 应用在即时通讯服务的 appKey
    public static final String APP_KEY = "YOUR_IM_APP_KEY";

    /**
     * Created when the class loads; the private constructor keeps it the only instance.
     */
    private static final LoginSampleHelper sInstance = new LoginSampleHelper();

    /**
     * Replaced, not changed in place, by each initIMKit call, so callers that fetch it later get
     * the current account's kit.
     */
    private YWIMKit mIMKit;

    private LoginSampleHelper() {
    }

    public static LoginSampleHelper getInstance() {
        return sInstance;
    }

    /**
     * 在 initIMKit 之前为 null
     */
    public YWIMKit getIMKit() {
        return mIMKit;
    }

    /**
     * 用 SharedPreferencesUtil 保存的 IM 账号初始化 IMKit，没有登录过时账号为空字符串
     * InitHelper.initYWSDK 必须先调用
     */
    public void initIMKit() {
        initIMKit(SharedPreferencesUtil.getIMUserId(YWChannel.getApplication()), APP_KEY);
    }

    public void initIMKit(String userId, String appKey) {
        mIMKit = YWIMKit.getInstance(userId, appKey);
    }

    /**
     * 登录即时通讯。getIMKit() 在本方法返回时已经是 userId 的 IMKit，结果稍后在主线程回调
     * 登录状态同时以 ActivityLogin.AUTO_LOGIN_STATE_ACTION 本地广播发出，extra "state" 为 YWLoginState 的值
     */
    public void login_Sample(String userId, String password, String appKey, final IWxCallback callback) {
        // The kit is switched before the attempt, so even a failed login leaves getIMKit pointing
        // at userId's kit.
        initIMKit(userId, appKey);
        // Sent synchronously before login is called, so receivers see logining ahead of success or
        // fail.
        sendLoginState(YWLoginState.logining);
        mIMKit.login(password, new IWxCallback() {
            @Override
            public void onSuccess(Object... result) {
                // The state is broadcast before forwarding, so receivers update before the
                // caller's code runs.
                sendLoginState(YWLoginState.success);
                // callback must not be null; every outcome is forwarded to it.
                callback.onSuccess(result);
            }

            @Override
            public void onError(int code, String info) {
                sendLoginState(YWLoginState.fail);
                callback.onError(code, info);
            }

            @Override
            public void onProgress(int progress) {
                callback.onProgress(progress);
            }
        });
    }

    /**
     * 退出即时通讯：之后 getIMKit() 是空账号（未登录）的 IMKit，不再显示原账号的会话
     */
    public void loginOut_Sample() {
        // Uses the same empty id that initIMKit falls back to when no account was saved.
        initIMKit("", APP_KEY);
    }

    private void sendLoginState(YWLoginState state) {
        // A local broadcast stays inside this app's process; receivers must register through
        // LocalBroadcastManager for this action.
        Intent intent = new Intent(ActivityLogin.AUTO_LOGIN_STATE_ACTION);
        // Sent as state.getValue() rather than the enum itself, so receivers compare the extra
        // against YWLoginState values.
        intent.putExtra("state", state.getValue());
        LocalBroadcastManager.getInstance(YWChannel.getApplication()).sendBroadcast(intent);
    }
}
