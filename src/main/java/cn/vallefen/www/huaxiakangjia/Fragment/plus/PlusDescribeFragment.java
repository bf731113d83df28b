/*
 * Shows one text box for editing a single course or event field, chosen by the host's resId, and
 * returns the text when the host's confirm button is pressed. getSuccessView binds the view,
 * caches the host in setActionbar, then lets initView set the title, hint and input limits. The
 * two teacher fields differ: the entered number is looked up on the server, and the found user_id
 * is returned with the number. Failed lookups refresh the account token and retry, and
 * getDataTimes caps the retries before the user is sent to log in.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.plus;

import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.Fragment.BaseFragment;
import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.ActivityClickButton;
import cn.vallefen.www.huaxiakangjia.activity.ActivityLogin;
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
 * 加号界面的主题，费用，描述等是输入框的界面
 */
public class PlusDescribeFragment extends BaseFragment {
    @Bind(R.id.edit_describe)
    EditText editDescribe;
    /**
     * Host cast in setActionbar; initView and the confirm handler read its resId, which selects
     * the field being edited.
     */
    ActivityClickButton activity;
    /**
     * Counts token refreshes for getUserId. Once it exceeds 3, the user is sent to login instead.
     */
    private int getDataTimes = 1;
    /**
     * Order matters: setActionbar must assign activity before initView reads activity.resId, and
     * both need editDescribe already bound.
     */
    @Override
    protected View getSuccessView() {
        View view= View.inflate(getContext(), R.layout.fragment_describe,null);
        ButterKnife.bind(this,view);
        setActionbar();
        initView();
        return view;
    }

    private void initView() {
        String title=null;
        String hintText=null;
        // An unmatched resId leaves title and hint null, so the box gets no hint and null is
        // passed as the title.
        switch (activity.resId){
            case R.id.send_course_theme:
                title="主题";
                hintText="请输入课程的主题";
                // setFilters replaces any earlier filters; this caps the theme at 40 characters.
                editDescribe.setFilters(new InputFilter[] { new InputFilter.LengthFilter(40) });
                break;
            case R.id.send_course_locate:
                title="地点";
                hintText="请输入课程的地点";
                break;
            case R.id.send_course_teacher:
                title="主讲老师";
                hintText="请输入主讲老师的健康编号";
                // DigitsKeyListener(false, true) accepts digits and a decimal point but no sign;
                // with the 6-character filter, 123456 fits and a seventh character is rejected.
                editDescribe.setKeyListener(new DigitsKeyListener(false,true));
                editDescribe.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
                break;
            case R.id.send_course_cost:
                title="费用";
                hintText="请输入课程的费用";
                // Costs take numeric input only, and no length filter is set here.
                editDescribe.setKeyListener(new DigitsKeyListener(false,true));
                editDescribe.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case R.id.send_course_describe:
                title="课程描述";
                hintText="请输入课程描述（最多100字）";
                editDescribe.setFilters(new InputFilter[] { new InputFilter.LengthFilter(100) });
                break;
            case R.id.send_party_theme:
                title="主题";
                hintText="请输入活动的主题";
                editDescribe.setFilters(new InputFilter[] { new InputFilter.LengthFilter(40) });
                break;
            case R.id.send_party_locate:
                title="地点";
                hintText="请输入活动的地点";
                break;
            case R.id.send_party_teacher:
                title="主讲老师";
                hintText="请输入主讲老师的健康编号";
                editDescribe.setKeyListener(new DigitsKeyListener(false,true));
                editDescribe.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
                break;
            case R.id.send_party_guest:
                title="特约嘉宾";
                hintText="请输入特约嘉宾的姓名";
                break;
            case R.id.send_party_cost:
                title="费用";
                hintText="请输入活动的费用";
                editDescribe.setKeyListener(new DigitsKeyListener(false,true));
                editDescribe.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case R.id.send_party_organization:
                title="所属机构";
                hintText="请输入所属机构";
                break;
            case R.id.send_party_crowd:
                title="适合人群";
                hintText="请输入适合人群";
                break;
            case R.id.send_party_destination:
                title="活动目的";
                hintText="请输入活动目的";
                break;
            case R.id.send_party_description:
                title="活动描述";
                hintText="请输入活动描述（最多100字）";
                editDescribe.setFilters(new InputFilter[] { new InputFilter.LengthFilter(100) });
                break;
        }
        editDescribe.setHint(hintText);
        activity.setFirstTitle(title);
    }

    @Override
    protected Object requestData() {
        return "s";
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
    private void setActionbar() {
        activity = (ActivityClickButton) getActivity();
        activity.setActionBarVisibility(View.VISIBLE);
        activity.setOperationLayoutText("确定");
        activity.operationTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Teacher numbers must first be resolved to a user id on the server; every other
                // field passes resId and the raw text to the host's setResultAndCode.
                if (activity.resId==R.id.send_course_teacher||activity.resId==R.id.send_party_teacher){
                    getUserId();
                }else {
                    activity.setResultAndCode(activity.resId,editDescribe.getText().toString());
                }

            }
        });
    }

    /**
     * 根据营养师的编号获取营养师的user_id
     */
    private void getUserId() {
        // Without a connection nothing is sent, and the retry count is left unchanged.
        if (!DeviceUtil.deviceConnect(getActivity())){
            ToastUtil.show(getActivity(),"当前无网络连接，请先设置网络!");
            return;
        }
        // Trace with every token refresh succeeding: calls see getDataTimes 1, 1, 2 and 3 and each
        // sends a request, then the fifth call sees 4 and clears the open-account token, opens
        // login and finishes this screen.
        if (getDataTimes > 3) {
            ToastUtil.show(getActivity(), "网络有问题，请重新登陆之后再试");
            LogUtilsHxkj.e("zs", "=======进入login死循环，进入登录界面=========");
            ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
            Intent intent = new Intent(getActivity(), ActivityLogin.class);
            ActivityHandover.startActivity(getActivity(), intent);
            getActivity().finish();
            return;
        }
        // Shown until the lookup ends; the failure and not-found paths below hide it.
        activity.progressBar.setVisibility(View.VISIBLE);
        RequestParams param = new RequestParams();
        param.add("dietitian_code",editDescribe.getText().toString());
        // The request carries the stored account token, and the handler below runs asynchronously.
        AsyncHttpUtil.doTokenPost(getActivity(),UrlUtils.GET_DIETITIAN_USER_ID,param, ShareUtils.getString(ShareUtils.ACCOUNT_TOKEN,""),new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                LogUtilsHxkj.e("zs", "-------获取用户id失败===" + responseString);
                UrlUtils.getAccountToken(getActivity(), new UrlUtils.getAccountTokenListener() {
                    @Override
                    public void getAccountTokenFailure() {
                        activity.progressBar.setVisibility(View.GONE);
                        LogUtilsHxkj.e("zs", "-------获取用户id再次失败");
                    }

                    @Override
                    public void getAccountTokenSuccess() {
                        // getUserId reads getDataTimes before the increment below, so its check
                        // sees the count from before this refresh.
                        getUserId();
                        getDataTimes++;
                    }
                });
            }
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                UrlUtils.saveToken(headers,0);
                // Success resets the retry count, so a later lookup starts again from 1.
                getDataTimes = 1;
                LogUtilsHxkj.e("zs", "-------获取用户id成功--------" + responseString);
                // A user_id of 0, which is also the fallback value passed here, is treated as an
                // unknown teacher number.
                int user_id = JsonParseUtil.getInt(responseString, "user_id", 0);
                if (user_id==0){
                    activity.progressBar.setVisibility(View.GONE);
                    ToastUtil.show(getActivity(),"你输入的营养师不在平台，请重新输入");
                } else {
                    Intent intent = new Intent();
                    intent .putExtra("user_id",user_id);
                    intent.putExtra("health_code",editDescribe.getText().toString());
                    // Both teacher fields return under the send_course_teacher id as the result
                    // code, with user_id and the entered number as extras.
                    activity.setResult(R.id.send_course_teacher,intent);
                    activity.finish();
                    activity.progressBar.setVisibility(View.GONE);
                    LogUtilsHxkj.e("zs", "-------用户存在--------");
                }
            }
        });
    }
}
