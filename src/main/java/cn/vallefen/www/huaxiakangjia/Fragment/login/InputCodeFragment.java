/*
 * Takes an invitation code, posts it with the stored account token, and on a parsed reply opens
 * ActivityClickButton with the reply as its bean, then closes the current activity. setInputCode
 * runs the request; on any HTTP failure it asks UrlUtils.getAccountToken for a fresh token and, if
 * that succeeds, calls itself again with the same code. The getDataTimes counter, shared across
 * these retries, caps the loop: once it passes 3, OPEN_ACCOUNT_TOKEN is cleared and the user is
 * sent to the login screen.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.ActivityClickButton;
import cn.vallefen.www.huaxiakangjia.activity.ActivityLogin;
import cn.vallefen.www.huaxiakangjia.application.HXKJApplication;
import cn.vallefen.www.huaxiakangjia.bean.login.InputCode;
import cn.vallefen.www.huaxiakangjia.network.AsyncHttpUtil;
import cn.vallefen.www.huaxiakangjia.utils.ActivityHandover;
import cn.vallefen.www.huaxiakangjia.utils.DeviceUtil;
import cn.vallefen.www.huaxiakangjia.utils.JsonParseUtil;
import cn.vallefen.www.huaxiakangjia.utils.LogUtilsHxkj;
import cn.vallefen.www.huaxiakangjia.utils.ShareUtils;
import cn.vallefen.www.huaxiakangjia.utils.ToastUtil;
import cn.vallefen.www.huaxiakangjia.utils.UrlUtils;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * 首次登录：输入邀请人(营养师)的编号。
 * 确定后把编号发给users/returndie，返回的相关人员(InputCode)作为"bean"带给下一页CountPeopleFragment
 * (resId为R.id.input_code_ok)，本页关闭。
 */
public class InputCodeFragment extends Fragment implements View.OnClickListener {
    private EditText inputCodeEt;
    private Button inputCodeOk;
    ActivityClickButton activity;
    private String TAG = "InputCodeFragment";
    /**
     * 找回token后重试的次数，超过3次就回到登录界面
     */
    private int getDataTimes = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(HXKJApplication.getContext(), R.layout.fragment_input_code, null);
        inputCodeEt = (EditText) view.findViewById(R.id.input_code_et);
        inputCodeOk = (Button) view.findViewById(R.id.input_code_ok);
        setActionbar();
        inputCodeOk.setOnClickListener(this);
        return view;
    }

    private void setActionbar() {
        // The host must be an ActivityClickButton, or this cast throws.
        activity = (ActivityClickButton) getActivity();
        activity.setActionBarVisibility(View.VISIBLE);
        activity.setFirstTitle("填写邀请码");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.input_code_ok:
                // Trimmed, so input of only spaces counts as empty and shows the prompt instead of
                // sending a request.
                String code = inputCodeEt.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.show(getActivity(), "请输入邀请码");
                } else {
                    setInputCode(code);
                }
                break;
        }
    }

    /**
     * 先看网络，再看重试次数，然后才发请求
     */
    private void setInputCode(final String code) {
        // Connectivity is checked before the counter, so being offline never uses up a retry.
        if (!DeviceUtil.deviceConnect(getActivity())) {
            ToastUtil.show(getActivity(), "当前无网络连接，请先设置网络!");
        } else if (getDataTimes > 3) {
            // Reached only after token recovery has succeeded three times and every retried post
            // still failed.
            ToastUtil.show(getActivity(), "网络有问题，请重新登陆之后再试");
            LogUtilsHxkj.e("zs", "=======进入login死循环，进入登录界面=========");
            ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
            Intent intent = new Intent(getActivity(), ActivityLogin.class);
            ActivityHandover.startActivity(getActivity(), intent);
            getActivity().finish();
        } else {
            RequestParams params = new RequestParams();
            params.add("dietitian_code", code);
            // The spinner belongs to the host activity held in the activity field, and each
            // callback branch hides it again.
            activity.progressBar.setVisibility(View.VISIBLE);
            AsyncHttpUtil.doTokenPost(activity, UrlUtils.SET_INPUT_CODE, params, ShareUtils.getString(ShareUtils.ACCOUNT_TOKEN, ""), new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    LogUtilsHxkj.e(TAG, "登录----判断输入的邀请码错误---" + responseString);
                    activity.progressBar.setVisibility(View.GONE);
                    // Every failure status, not only an expired token, leads to a token refresh;
                    // if the refresh itself fails the user gets only a toast and the counter stays
                    // as it was.
                    UrlUtils.getAccountToken(getActivity(), new UrlUtils.getAccountTokenListener() {
                        @Override
                        public void getAccountTokenFailure() {
                            LogUtilsHxkj.e(TAG, "-------输入邀请码设置再次失败");
                            ToastUtil.show(activity, "网络有问题，请稍后再试");
                        }

                        @Override
                        public void getAccountTokenSuccess() {
                            getDataTimes++;
                            // Retries with the same code; the raised counter is what ends the
                            // chain.
                            setInputCode(code);
                        }
                    });
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    // The response headers go to UrlUtils.saveToken before anything else, even
                    // when parsing fails afterwards.
                    UrlUtils.saveToken(headers, 5);
                    activity.progressBar.setVisibility(View.GONE);
                    // The spinner is hidden through the cached activity field first; getActivity
                    // returns null once the fragment is detached, and every later step needs it.
                    if (getActivity() == null) {
                        return;
                    }
                    InputCode inputCode = JsonParseUtil.parseBean(responseString, InputCode.class);
                    // A reply that does not parse into InputCode shows a parse-failure toast and
                    // leaves the user on this page to try again.
                    if (inputCode == null) {
                        ToastUtil.showDataParseFailed(getActivity());
                        return;
                    }
                    Intent intent = new Intent(getActivity(), ActivityClickButton.class);
                    intent.putExtra("resId", R.id.input_code_ok);
                    // Passed as an Intent extra, so InputCode has to be Serializable or
                    // Parcelable.
                    intent.putExtra("bean", inputCode);
                    ActivityHandover.startActivity(getActivity(), intent);
                    getActivity().finish();
                }
            });
        }
    }
}
