/*
 * Runs an SMS-code sign-in screen: the user enters a mobile number, asks for a code, types or
 * receives it by SMS, and logs in. Input from the views goes out as POST requests through
 * AsyncHttpUtil. The check-code reply is parsed into loginUserInfo, and its tokens go into
 * ShareUtils before getChildToken reads them back, so that order matters. After the server login,
 * the user id is set as a JPush alias through mHandler and profile info is saved; then a further
 * token is fetched and the IM login starts, and the screen moves on according to firstFlag.
 * Receivers for login state and incoming SMS are added and removed through BaseActivity hooks.
 */
package cn.vallefen.www.huaxiakangjia.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.SmsMessage;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.base.BaseActivity;
import cn.vallefen.www.huaxiakangjia.application.HXKJApplication;
import cn.vallefen.www.huaxiakangjia.bean.login.LoginUserInfo;
import cn.vallefen.www.huaxiakangjia.contacts.im.sample.LoginSampleHelper;
import cn.vallefen.www.huaxiakangjia.network.AsyncHttpUtil;
import cn.vallefen.www.huaxiakangjia.utils.ActivityHandover;
import cn.vallefen.www.huaxiakangjia.utils.CommonUtils;
import cn.vallefen.www.huaxiakangjia.utils.DeviceUtil;
import cn.vallefen.www.huaxiakangjia.utils.ExampleUtil;
import cn.vallefen.www.huaxiakangjia.utils.JsonParseUtil;
import cn.vallefen.www.huaxiakangjia.utils.LogUtilsHxkj;
import cn.vallefen.www.huaxiakangjia.utils.ShareUtils;
import cn.vallefen.www.huaxiakangjia.utils.SharedPreferencesUtil;
import cn.vallefen.www.huaxiakangjia.utils.ToastUtil;
import cn.vallefen.www.huaxiakangjia.utils.UrlUtils;
import cn.vallefen.www.huaxiakangjia.utils.XUtils;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.mobileim.YWChannel;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.util.YWLog;
import com.alibaba.mobileim.login.YWLoginState;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.Set;

public class ActivityLogin extends BaseActivity {
    /**
     * The filter in onRegistReceiver matches this exact string, so a sender must use the same
     * text, spelling included.
     */
    public static final String AUTO_LOGIN_STATE_ACTION = "com.vallefen.www.huaxiakangjia.autoLoginStateActionn";
    @Bind(R.id.login_phone_number)
    AutoCompleteTextView loginPhoneNumber;
    @Bind(R.id.login_get_code)
    TextView loginGetCode;
    @Bind(R.id.login_code)
    AutoCompleteTextView loginCode;
    @Bind(R.id.login_cancel_code)
    TextView loginCancelCode;
    @Bind(R.id.login_cb)
    ImageView loginCb;
    @Bind(R.id.login_check)
    LinearLayout loginCheck;
    @Bind(R.id.user_service)
    LinearLayout userService;
    @Bind(R.id.login)
    Button login;
    @Bind(R.id.clause)
    TextView clause;
    /**
     * Holds the code exactly as typed, without trimming, and is sent as smsCode.
     */
    private String mCode;
    private String yCode;
    /**
     * Message kinds for mHandler: MSG_SET_ALIAS carries a String alias in obj, and MSG_SET_TAGS
     * carries a Set<String>.
     */
    private static final int MSG_SET_ALIAS = 1001;
    private static final int MSG_SET_TAGS = 1002;
    ArrayAdapter<String> adapter;
    /**
     * address and body hold the last message parsed by smsReceiver and keep their values from one
     * broadcast to the next.
     */
    String address;
    String body;
    /**
     * Set in the check-code success callback, and read later by getChildToken's runnable for
     * firstFlag.
     */
    LoginUserInfo loginUserInfo;

    private BroadcastReceiver mAutoLoginStateReceiver = new BroadcastReceiver() {
        // 接收登录状态变化广播
        @Override
        public void onReceive(Context context, Intent intent) {
            // Takes -1 when the intent has no "state" extra; the value is only logged here.
            int loginState = intent.getIntExtra("state",
                    -1);
            YWLog.i(TAG, "mAutoLoginStateReceiver, loginState = " + loginState);
        }
    };
    /**
     * Compares against YWLoginState values: on success it opens ActivityMain and finishes this
     * screen, and while logining it does nothing.
     */
    private void handleAutoLoginState(int loginState) {
        if (loginState == YWLoginState.logining.getValue()) {

            // 正在登录...
        } else if (loginState == YWLoginState.success.getValue()) {

            // 登陆成功，进入应用主界面
            Intent intent = new Intent(this, ActivityMain.class);
            ActivityHandover.startActivity(this, intent);
            finish();
        }
    }



    /**
     * A one-slot list holding the last number saved under PRE_PHONE_NUM; that slot is the whole
     * suggestion list for the phone field.
     */
    String[] hisArrays = new String[1];
    /**
     * Tracks the agreement tick; it starts true to match initView, which makes loginCb visible.
     */
    private boolean isChecked = true;

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        mSipeBackLayout.setEdgeTrackingEnabled(0);
        initView();
    }

    private void initView() {
        // A stored open-account token means an earlier login succeeded, so the screen goes
        // straight to ActivityMain.
        if (!ShareUtils.getString(ShareUtils.OPEN_ACCOUNT_TOKEN, "").isEmpty()){
            Intent intent = new Intent(HXKJApplication.getContext(), ActivityMain.class);
            ActivityHandover.startActivity(this, intent);
            finish();
        }
        // Shows the tick at start so that the view agrees with isChecked being true.
        loginCb.setVisibility(View.VISIBLE);
        setAutoText();
        setLoginCode();
        setActionBar();
    }

    private void setActionBar() {
        setActionBarVisibility(View.VISIBLE);
        backImageView.setVisibility(View.INVISIBLE);
        setFirstTitle("登录");
    }

    @Override
    protected void onInitData() {

    }

    @Override
    protected void onSetLinstener() {
        // All six views route their clicks to onClick below.
        loginGetCode.setOnClickListener(this);
        login.setOnClickListener(this);
        loginCancelCode.setOnClickListener(this);
        userService.setOnClickListener(this);
        loginCheck.setOnClickListener(this);
        clause.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // z is never changed, so the assignment further down simply flips isChecked.
        boolean z = false;
        switch (v.getId()) {
            case R.id.login_get_code:
                handleGetCode();
                break;
            case R.id.login_cancel_code:
                cancelCode();
                break;
            case R.id.user_service: {
                // Opens a terms page bundled in the app assets, inside WebviewActivity.
                Intent intent = WebviewActivity.newIntent("file:///android_asset/yonghutiaokuangxieyi.html", "用户服务条款");
                startActivity(intent);
                break;
            }
            case R.id.clause: {
                Intent intent = new Intent(this, ActivityClickButton.class);
                // ActivityClickButton gets a view id under "resId"; getChildToken passes
                // R.id.login the same way for a first-time user.
                intent.putExtra("resId", R.id.user_service);
                startActivity(intent);
                break;
            }
            case R.id.login_check:
                if (isChecked) {
                    loginCb.setVisibility(View.INVISIBLE);
                } else {
                    loginCb.setVisibility(View.VISIBLE);
                }
                isChecked = !isChecked ? true : z;
                break;
            case R.id.login: {

                login();
                break;
            }
        }
    }


    private void cancelCode() {
        loginCode.setText("");
    }

    private void handleGetCode() {
        String mobiles = loginPhoneNumber.getText().toString().trim();
        if (isMobileNO(mobiles)) {
            // Disabled until the countdown's onFinish, so the send-code request cannot be repeated
            // within 60 s (with no network there is no countdown, and it is enabled again).
            loginGetCode.setClickable(false);

            // The number is saved and the suggestion list is rebuilt before the network check, so
            // the number is offered next time even if no request goes out.
            ShareUtils.putString(ShareUtils.PRE_PHONE_NUM, mobiles);
            setAutoText();
            if (!DeviceUtil.deviceConnect(this)) {
                ToastUtil.show(this, "当前无网络连接，请先设置网络!");
                loginGetCode.setClickable(true);
            } else {
                RequestParams params = new RequestParams();
                params.add("phone", mobiles);

                AsyncHttpUtil.doPost(this, UrlUtils.SENDSMS_ACCOUNT, params, new TextHttpResponseHandler() {

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                        ToastUtil.show(HXKJApplication.getContext(), "验证码获取失败，请重新获取~");
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        String string = JsonParseUtil.getString(responseString, "status");
                        // Success needs both HTTP 200 and a status of "SUCCESS"; otherwise the
                        // toast shows whatever status text came back.
                        if (statusCode == 200 && string.equals("SUCCESS")) {
                            ToastUtil.show(HXKJApplication.getContext(), "验证码已发送，请注意查收");
                        } else {
                            ToastUtil.show(HXKJApplication.getContext(), string + "获取失败，请输入正确的手机号");
                        }
                    }
                });
                // The countdown starts as soon as the request is queued, without waiting for the
                // reply, so it runs even when sending fails.
                CountDown();
            }
        } else {
            ToastUtil.show(HXKJApplication.getContext(), "手机号码输入有误，请重新输入");
        }
    }

    private void login() {
        // The gate reads the tick's visibility, which login_check toggles, not the isChecked flag.
        if (loginCb.getVisibility() == View.INVISIBLE) {
            ToastUtil.show(HXKJApplication.getContext(), "请确认点击用户协议");
        } else {
            final String mobiles = loginPhoneNumber.getText().toString().trim();
            mCode = loginCode.getText().toString();
            if (!DeviceUtil.deviceConnect(this)) {
                ToastUtil.show(this, "当前无网络连接，请先设置网络!");
            } else {
                RequestParams params = new RequestParams();
                params.add("phone", mobiles);
                params.add("smsCode", mCode);

                AsyncHttpUtil.doPost(this, UrlUtils.CHECKSMS_ACCOUNT, params, new TextHttpResponseHandler() {

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        LogUtilsHxkj.e(this, "checkSms 失败"+responseString);
                        ToastUtil.show(HXKJApplication.getContext(), "网络请求失败，请重试");
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        // A non-200 or unparseable response ends the flow here with a failure
                        // message to the user.
                        if (statusCode == 200) {
                            // If parsing gives null, the else branch shows a login failure and
                            // nothing is stored.
                            loginUserInfo = JsonParseUtil.getBean(responseString, LoginUserInfo.class);
                            if (loginUserInfo != null) {
                                // The same token goes under two keys. getChildToken reads
                                // ACCOUNT_TOKEN_LOGIN, so these writes must happen before
                                // saveMyselfInfo calls back.
                                ShareUtils.putString(ShareUtils.ACCOUNT_TOKEN, loginUserInfo.token);
                                ShareUtils.putString(ShareUtils.ACCOUNT_TOKEN_LOGIN, loginUserInfo.token);
                                // initView checks this key on later launches to skip the login
                                // screen.
                                ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, loginUserInfo.openAccountToken);
                                ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_ID, loginUserInfo.openAccountID);

                                LogUtilsHxkj.e("zs", "ACCOUNT_TOKEN_LOGIN saved");
                                LogUtilsHxkj.e("zs", "ACCOUNT_TOKEN saved");


                                // Sets the user id, as a string, as the JPush alias through
                                // mHandler, where mAliasCallback can send the same message again
                                // later.
                                mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, String.valueOf(loginUserInfo.id)));

                                UrlUtils.saveMyselfInfo(ActivityLogin.this, loginUserInfo.id, new UrlUtils.SaveMyselfInfoListener() {
                                    @Override
                                    public void onGetChildSuccess() {

                                        // The token fetch and the IM login start side by side.
                                        // Navigation happens only in getChildToken's success path
                                        // and does not wait for the IM result.
                                        getOtherToken();

                                        LoginSampleHelper.getInstance().login_Sample(mobiles, ShareUtils.getString(ShareUtils.OPEN_ACCOUNT_ID, ""), "YOUR_APP_KEY", new IWxCallback() {
                                            @Override
                                            public void onSuccess(Object... arg0) {
                                                // On IM success, the phone number is stored as the
                                                // IM user id and the OPEN_ACCOUNT_ID value as its
                                                // password.
                                                SharedPreferencesUtil.saveIMUserId(mContext,mobiles);
                                                SharedPreferencesUtil.saveIMPassWord(mContext,ShareUtils.getString(ShareUtils.OPEN_ACCOUNT_ID, ""));
                                            }

                                            @Override
                                            public void onProgress(int arg0) {
                                            }

                                            @Override
                                            public void onError(int errCode, String description) {

                                                YWLog.w(TAG, "登录失败，错误码：" + errCode + "  错误信息：" + description);
                                            }

                                        });

                                    }
                                });
                            } else {
                                ToastUtil.show(HXKJApplication.getContext(), "登录失败，请重试");
                            }
                        } else {
                            ToastUtil.show(HXKJApplication.getContext(), "登录失败，请重试");
                        }
                    }
                });
            }
        }
    }

    private void getOtherToken() {
        // Always starts from index 0, so a single child token is fetched.
        int index=0;
        getChildToken(this,index);
    }

    /**
     * index chooses both the URL (UrlUtils.getUrl) and the key under which the returned token is
     * stored (ShareUtils.getToken). When the network is down or the request fails, only a toast is
     * shown and the user stays on this screen.
     */
    public synchronized void getChildToken(final Context context, final int index) {


        if (!DeviceUtil.deviceConnect(context)) {
            ToastUtil.show(context, "当前无网络连接，请先设置网络!");
        } else {
            RequestParams params = new RequestParams();
            params.add("token", ShareUtils.getString(ShareUtils.ACCOUNT_TOKEN_LOGIN, ""));

            AsyncHttpUtil.doPost(context, UrlUtils.getUrl(index), params, new TextHttpResponseHandler() {

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    ToastUtil.show(context, "网络请求失败请重试");
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {

                        // Stores the response's "token" field under the key for this index.
                        ShareUtils.putString(ShareUtils.getToken(index), JsonParseUtil.getString(responseString, "token"));

                        LogUtilsHxkj.e("zs", "count=" + index);
                    // Navigation is posted to the application handler: a firstFlag of "1" leads to
                    // ActivityClickButton with resId R.id.login, and any other value leads to
                    // ActivityMain. Either way this screen finishes.
                    HXKJApplication.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (loginUserInfo.firstFlag.equals("1")) {
                                Intent intent = new Intent(HXKJApplication.getContext(), ActivityClickButton.class);
                                intent.putExtra("resId", R.id.login);
                                LogUtilsHxkj.e("zs", "新用户");

                                ActivityHandover.startActivity(ActivityLogin.this, intent);
                                finish();
                            } else {
                                LogUtilsHxkj.e("zs", "老用户");
                                Intent intent = new Intent(HXKJApplication.getContext(), ActivityMain.class);
                                ActivityHandover.startActivity(ActivityLogin.this, intent);
                                finish();
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * The timer is kept in countDownTimer so that onDestroy can cancel it.
     */
    private void CountDown() {
        // 验证码重新获取倒计时
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds by integer division: 45,300 ms left shows "45s后重新获取".
                loginGetCode.setText(millisUntilFinished / 1000 + "s后重新获取");
            }

            @Override
            public void onFinish() {
                loginGetCode.setText("获取验证码");
                // Unlocks the button again, which handleGetCode locked when the request was sent.
                loginGetCode.setClickable(true);
            }
        }.start();
    }

    public static boolean isMobileNO(String mobiles) {
        // Eleven digits: a 1, then a digit from 3 to 9, then nine more digits. For example, 13800000000
        // matches, while 12800000000 and 1380000000 (ten digits) do not.
        String telRegex = "[1][3-9]\\d{9}";// 验证11位手机号
        // A null or empty input returns false before matches runs, since matches would throw on
        // null.
        if (TextUtils.isEmpty(mobiles)) {
            return false;
        } else {
            return mobiles.matches(telRegex);
        }
    }


    private void setAutoText() {
        // 设置输入手机号的自动提示框
        String prePhoneNum = ShareUtils.getString(ShareUtils.PRE_PHONE_NUM, "");
        // Each call replaces the adapter and the focus listener, so the list always shows the
        // latest saved number.
        hisArrays[0] = prePhoneNum;
        adapter = new ArrayAdapter<>(this, R.layout.auto_item, hisArrays);
        loginPhoneNumber.setAdapter(adapter);
        loginPhoneNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (!TextUtils.isEmpty(hisArrays[0])) {
                        // Shows the list only when a number has been saved before.
                        loginPhoneNumber.showDropDown();
                    }
                }
            }
        });
        // Converts 40 dp to pixels to set the height of the dropdown.
        loginPhoneNumber.setDropDownHeight(CommonUtils.dip2px(HXKJApplication.getContext(), 40));
    }

    private void setLoginCode() {
        // 验证码输入框有内容时显示清除按钮并启用登录按钮
        loginCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // cancelCode's setText("") also reaches this point, which hides the clear button
                // and disables login.
                if (!TextUtils.isEmpty(s)) {
                    loginCancelCode.setVisibility(View.VISIBLE);
                    login.setEnabled(true);
                } else {
                    loginCancelCode.setVisibility(View.INVISIBLE);
                    login.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void onRegistReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(AUTO_LOGIN_STATE_ACTION);
        // Registered on the LocalBroadcastManager of YWChannel's application; onUnRegistReceiver
        // must unregister through that same manager.
        LocalBroadcastManager.getInstance(YWChannel.getApplication()).registerReceiver(
                mAutoLoginStateReceiver, filter);
        receiver = new smsReceiver();
        IntentFilter filter1 = new IntentFilter();
        // Priority 10000 puts this receiver early among SMS_RECEIVED receivers. The BROADCAST_SMS
        // permission means only senders holding it can deliver to this receiver.
        filter1.setPriority(10000);
        filter1.addAction("android.provider.Telephony.SMS_RECEIVED");
        registerReceiver(receiver, filter1, "android.permission.BROADCAST_SMS", null);
    }

    @Override
    protected void onUnRegistReceiver() {
        LocalBroadcastManager.getInstance(YWChannel.getApplication()).unregisterReceiver(mAutoLoginStateReceiver);
        // Pairs with the registerReceiver call for receiver in onRegistReceiver.
        unregisterReceiver(receiver);
    }
    smsReceiver receiver;
    private CountDownTimer countDownTimer;

    @Override
    protected void onResume() {
        super.onResume();
        // Registered in onResume and removed in onPause, so shake feedback is active only while
        // the screen is in front.
        XUtils.registerFeedbackShake(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        XUtils.unregisterFeedbackShake();
    }

    @Override
    protected void onDestroy() {
        // Stops the ticks so that onTick and onFinish no longer update views after the activity is
        // gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Code 0 does nothing. Code 6002 sends the same alias message again after 60,000 ms when
     * connected, and this repeats for as long as 6002 keeps coming back. Any other code is only
     * logged.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    break;
                case 6002:
                    if (ExampleUtil.isConnected(getApplicationContext())) {
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    } else {
                        LogUtilsHxkj.i(TAG, "No network");
                    }
                    break;
                default:
                    String logs = "Failed with errorCode = " + code;
                    LogUtilsHxkj.e(TAG, logs);
            }
        }

    };

    private final TagAliasCallback mTagsCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    LogUtilsHxkj.i(TAG, logs);
                    break;
                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    LogUtilsHxkj.i(TAG, logs);
                    if (ExampleUtil.isConnected(getApplicationContext())) {
                        // Sends the same tag set again after 60,000 ms, but only when a connection
                        // exists.
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_TAGS, tags), 1000 * 60);
                    } else {
                        LogUtilsHxkj.i(TAG, "No network");
                    }
                    break;
                default:
                    logs = "Failed with errorCode = " + code;
                    LogUtilsHxkj.e(TAG, logs);
            }
        }

    };
    /**
     * Bound to the looper of the thread that builds the activity. It turns queued and delayed
     * messages into JPush calls and passes each one the matching callback.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    LogUtilsHxkj.i(TAG, "Set alias in handler.");
                    // Sets the alias only; tags are passed as null.
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);
                    break;
                case MSG_SET_TAGS:
                    LogUtilsHxkj.i(TAG, "Set tags in handler.");
                    JPushInterface.setAliasAndTags(getApplicationContext(), null, (Set<String>) msg.obj, mTagsCallback);
                    break;
                default:
                    LogUtilsHxkj.i(TAG, "Unhandled msg - " + msg.what);
            }
        }
    };

    /**
     * Pulls a code from an incoming SMS and puts it into the code field.
     */
    class smsReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            // Leaves without change when the intent has no "pdus" array.
            if (extras == null || !(extras.get("pdus") instanceof Object[])) {
                return;
            }
            Object[] objects = (Object[]) extras.get("pdus");
            // Entries that are not byte arrays, or that fail to parse, are skipped; each valid
            // message overwrites body and address, so the last one wins.
            for (Object obj : objects) {
                if (!(obj instanceof byte[])) {
                    continue;
                }
                byte[] pdu = (byte[]) obj;
                SmsMessage sms = SmsMessage.createFromPdu(pdu);
                if (sms == null) {
                    continue;
                }
                body = sms.getDisplayMessageBody();
                address = sms.getDisplayOriginatingAddress();

            }
            if (body == null) {
                return;
            }
            // Takes the seven characters after the first colon. For "code:1234567 ok", i is 4, the
            // length of 15 is at least 12, and substring(5, 12) gives "1234567". If there is no
            // colon, i is -1 and the first seven characters are taken. A body too short for seven
            // characters leaves the field unchanged.
            int i = body.indexOf(":");
            if (body.length() < i + 8) {
                return;
            }
            String code = body.substring(i + 1, i + 8);
            loginCode.setText(code);
            ToastUtil.show(HXKJApplication.getContext(), "收到验证码");
        }

    }
}
