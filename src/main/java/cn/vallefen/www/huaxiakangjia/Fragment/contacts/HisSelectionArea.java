/*
 * Shows another member's areas of expertise as a row of text tags. requestData first sets up the
 * action bar, which also stores the host activity that the request reads; it then fetches the list
 * with the account token. A successful response replaces goodAtList and calls refreshPage, and
 * getSuccessView inflates the layout, binds markStream and adds one tag per list entry. A failed
 * request refreshes the token and retries, and the getAttention counter caps the retries by
 * sending the user to login.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.contacts;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.Fragment.BaseFragment;
import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.ActivityClickButton;
import cn.vallefen.www.huaxiakangjia.activity.ActivityLogin;
import cn.vallefen.www.huaxiakangjia.application.HXKJApplication;
import cn.vallefen.www.huaxiakangjia.bean.me.MyAttention;
import cn.vallefen.www.huaxiakangjia.network.AsyncHttpUtil;
import cn.vallefen.www.huaxiakangjia.utils.ActivityHandover;
import cn.vallefen.www.huaxiakangjia.utils.CommonUtils;
import cn.vallefen.www.huaxiakangjia.utils.DeviceUtil;
import cn.vallefen.www.huaxiakangjia.utils.JsonParseUtil;
import cn.vallefen.www.huaxiakangjia.utils.LogUtilsHxkj;
import cn.vallefen.www.huaxiakangjia.utils.ShareUtils;
import cn.vallefen.www.huaxiakangjia.utils.ToastUtil;
import cn.vallefen.www.huaxiakangjia.utils.UrlUtils;
import cn.vallefen.www.huaxiakangjia.widgets.MarkStreamLayout;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

/**
 * 他的专长
 */

public class HisSelectionArea extends BaseFragment {
    @Bind(R.id.mark_stream)
    MarkStreamLayout markStream;
    /**
     * Empty until a successful response replaces it, so a view built before that shows no tags.
     */
    ArrayList<String> goodAtList = new ArrayList<>();
    private String TAG = "HisSelectionArea";
    ActivityClickButton activity;
    /**
     * Retry counter for getAttention, starting at 1 and raised by one after each successful token
     * refresh.
     */
    private int getAttention = 1;

    @Override
    protected View getSuccessView() {
        View view = View.inflate(HXKJApplication.getContext(), R.layout.fragment_his_selection, null);
        // Binding must run before addMarkStream, which adds children to markStream.
        ButterKnife.bind(this, view);
        initView();
        addMarkStream();
        return view;
    }

    @Override
    protected Object requestData() {
        // setActionbar assigns the activity field that getAttention reads for detailId, so it has
        // to come first.
        setActionbar();
        getAttention();
        return "hxkj";
    }

    private void initView() {

    }

    //接口------------查找我关注的擅长方向------------------
    private void getAttention() {
        if (!DeviceUtil.deviceConnect(getActivity())) {
            ToastUtil.show(getActivity(), "当前无网络连接，请先设置网络!");
        } else {
        // Worked count: the first call and the retries run at counter 1, 1, 2 and 3, and the retry
        // made at counter 4 stops here, so four requests are sent before the login redirect.
        if (getAttention > 3) {
            ToastUtil.show(getActivity(), "网络有问题，请重新登陆之后再试");
            LogUtilsHxkj.e("zs", "=======进入login死循环，进入登录界面=========");
            // Clears the open-account token before opening the login screen and finishing this
            // activity.
            ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
            Intent intent = new Intent(getActivity(), ActivityLogin.class);
            ActivityHandover.startActivity(getActivity(), intent);
            getActivity().finish();
        } else {
            //接口---------请求我关注的方向接口--------
           AsyncHttpUtil.doGet(activity, UrlUtils.SELECT_ATTENTION+"/"+activity.detailId, ShareUtils.getString(ShareUtils.ACCOUNT_TOKEN,""), new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    LogUtilsHxkj.e(TAG,"获取我关注的方向----判断输入的邀请码错误---"+responseString);
                    UrlUtils.getAccountToken(getActivity(), new UrlUtils.getAccountTokenListener() {
                        @Override
                        public void getAccountTokenFailure() {
                            LogUtilsHxkj.e(TAG, "---获取我关注的方向----输入邀请码设置再次失败");
                        }

                        @Override
                        public void getAccountTokenSuccess() {
                            // The retry runs with the current count, and the increment that
                            // follows is the value the next failure's retry sees.
                            getAttention();
                            getAttention++;
                        }
                    });
                }
                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    // Passes the response headers to UrlUtils.saveToken before the body is parsed.
                    UrlUtils.saveToken(headers, 5);
                    LogUtilsHxkj.e(TAG, "请求我关注的方向成功" + responseString);
                    MyAttention myAttention = JsonParseUtil.parseBean(responseString, MyAttention.class);
                    // The cast requires getData to return an ArrayList; another List type would
                    // throw ClassCastException here.
                    goodAtList = (ArrayList<String>)myAttention.getData();
                    refreshPage("shanyao");
                }
            });

        }
    }
    }

    private void addMarkStream() {
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each side gets a 5 sp margin converted to pixels, and the one params object is shared by
        // every tag.
        lp.leftMargin = CommonUtils.sp2px(getActivity(), 5);
        lp.rightMargin = CommonUtils.sp2px(getActivity(), 5);
        lp.topMargin = CommonUtils.sp2px(getActivity(), 5);
        lp.bottomMargin = CommonUtils.sp2px(getActivity(), 5);
        // An empty list adds nothing and leaves the layout blank.
        for (int i = 0; i < goodAtList.size(); i++) {
            final TextView tv = new TextView(getActivity());
            tv.setText(goodAtList.get(i));
            tv.setTextSize(12);
            tv.setTextColor(Color.parseColor("#44B43A"));
            tv.setBackgroundResource(R.drawable.shape_stream_text);
            markStream.addView(tv, lp);
        }
    }

    private void setActionbar() {
        activity = (ActivityClickButton) getActivity();
        activity.setActionBarVisibility(View.VISIBLE);
        activity.setFirstTitle("他的专长");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
