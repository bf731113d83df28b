package cn.vallefen.www.huaxiakangjia.Fragment.me;

import android.content.Intent;
import android.view.View;

import cn.vallefen.www.huaxiakangjia.Fragment.BaseFragment;
import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.ActivityClickButton;
import cn.vallefen.www.huaxiakangjia.activity.ActivityLogin;
import cn.vallefen.www.huaxiakangjia.application.HXKJApplication;
import cn.vallefen.www.huaxiakangjia.network.AsyncHttpUtil;
import cn.vallefen.www.huaxiakangjia.utils.ActivityHandover;
import cn.vallefen.www.huaxiakangjia.utils.LogUtilsHxkj;
import cn.vallefen.www.huaxiakangjia.utils.ShareUtils;
import cn.vallefen.www.huaxiakangjia.utils.ToastUtil;
import cn.vallefen.www.huaxiakangjia.utils.UrlUtils;
import cn.vallefen.www.huaxiakangjia.utils.XUtils;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.List;

/**
 * 更新华夏健康家通讯录的Fragment
 */
public class UpdateTeleFragment extends BaseFragment {

    ActivityClickButton activity;
    String contactsList="";
    private int updateContacts = 1;

    @Override
    protected View getSuccessView() {
        setActionbar();
        //初始化View
        View view = View.inflate(HXKJApplication.getContext(), R.layout.fragment_update_tele, null);
        return view;
    }

    @Override
    protected Object requestData() {
        return "nihao";
    }

    /**
     * 设置Actionbar
     */
    private void setActionbar() {
        activity = (ActivityClickButton) getActivity();
        //设置Actionbar显示或隐藏
        activity.setActionBarVisibility(View.VISIBLE);
        //第一个TextView里面的内容
        activity.setFirstTitle("更新通讯录到华夏健康家");
        activity.setOperationLayoutText("立即更新");
        activity.operationTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order matters here: updateContacts posts the contactsList field that getContacts
                // fills.
                getContacts();
                updateContacts(UrlUtils.UPLOAD_ACCOUNT_MSG);
            }
        });
    }
    /**
     * 获取本地联系人
     */
    private void getContacts(){
        // The map value under "number" is cast unchecked to a list of strings.
        List<String> numberList = (List<String>) XUtils.getPhoneContacts(getContext()).get("number");
        // Resetting first means a second tap does not append to the previous upload's list.
        contactsList="";
        // Strips spaces and joins the numbers with commas, so ["12 34", "56"] becomes "1234,56".
        // An empty list leaves "".
        for (int i = 0; i < numberList.size(); i++) {
            if(i!=numberList.size()-1){
                contactsList=contactsList+(numberList.get(i).replaceAll(" ", ""))+",";
            }else if(i == numberList.size()-1){
                contactsList=contactsList+(numberList.get(i).replaceAll(" ", ""));
            }
        }
    }
    /**
     * 更新联系人到服务器
     * @param url
     */
    private void updateContacts(final String url) {
        if (updateContacts > 3) {
            ToastUtil.show(getActivity(), "网络有问题，请重新登陆之后再试");
            LogUtilsHxkj.e("zs", "=======进入login死循环，进入登录界面=========");
            ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
            Intent intent = new Intent(getActivity(), ActivityLogin.class);
            ActivityHandover.startActivity(getActivity(), intent);
            getActivity().finish();
            return;
        }
        String ACCOUNT_TOKEN = ShareUtils.getString(ShareUtils.ACCOUNT_TOKEN, "");
        RequestParams params = new RequestParams();
        params.add("contactsList",contactsList);
        AsyncHttpUtil.doTokenPost(getContext(), url, params, ACCOUNT_TOKEN, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Every failure, whatever the status code, asks for a fresh account token. The
                // upload repeats only if that refresh succeeds, at most 3 times before login.
                UrlUtils.getAccountToken(getActivity(), new UrlUtils.getAccountTokenListener() {
                    @Override
                    public void getAccountTokenFailure() {
                        ToastUtil.show(getContext(), "当前无网络连接，请先设置网络!");
                    }

                    @Override
                    public void getAccountTokenSuccess() {
                        // The retry posts the contactsList already built; contacts are not read
                        // again.
                        updateContacts(url);
                        updateContacts++;
                    }
                });
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                //保存token
                UrlUtils.saveToken(headers, 5);
                if (getActivity() == null) {
                    return;
                }
                ToastUtil.show(getContext(), "您已更新联系人信息");
                // A successful upload closes the host activity.
                getActivity().finish();
            }
        });
    }
}
