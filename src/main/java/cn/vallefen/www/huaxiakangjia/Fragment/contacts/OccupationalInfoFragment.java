/*
 * Shows and edits part of a resume: expected salary and seniority come from the host activity's
 * intent, are shown in two labels, can be changed through pick lists, and are sent to the server
 * as a PUT when save is pressed. getSuccessView reads the intent, binds views, sets the title and
 * listeners and fills the labels, in that order, because setData needs both the intent values and
 * bound views. Saving builds the URL from the intent id and sends with the stored job token,
 * fetches a new token and resends once on failure, and on success returns both values to the
 * activity and closes it.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.contacts;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.Fragment.BaseFragment;
import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.ActivityClickButton;
import cn.vallefen.www.huaxiakangjia.network.AsyncHttpUtil;
import cn.vallefen.www.huaxiakangjia.utils.DialogTools;
import cn.vallefen.www.huaxiakangjia.utils.ShareUtils;
import cn.vallefen.www.huaxiakangjia.utils.ToastUtil;
import cn.vallefen.www.huaxiakangjia.utils.UrlUtils;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

public class OccupationalInfoFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.pay_tv)
    TextView payTv;
    @Bind(R.id.pay_rl)
    RelativeLayout payRl;
    @Bind(R.id.direction_tv)
    TextView directionTv;
    @Bind(R.id.direction_rl)
    RelativeLayout directionRl;
    @Bind(R.id.age_tv)
    TextView ageTv;
    @Bind(R.id.age_rl)
    RelativeLayout ageRl;
    @Bind(R.id.hxkj_save_btn)
    Button hxkjSaveBtn;
    /**
     * Filled from the intent; money and year are null when their extras are absent, and id is 0
     * then.
     */
    private String money;
    private String year;
    private int id;
    private ActivityClickButton activityClickButton;
    /**
     * Guards the single resend. Success, a failed token fetch and the resend's own failure all
     * clear it, so each new save starts with one retry available.
     */
    private boolean tokenRetried;

    @Override
    protected View getSuccessView() {
        // Must run before setData, which writes money and year into the labels.
        getIntentData();
        View view = View.inflate(getActivity(), R.layout.fragment_occupational_info, null);
        //初始化布局
        ButterKnife.bind(this, view);
        //初始化标题栏
        ActivityClickButton activityClickButton = (ActivityClickButton) getActivity();
        // The cast above requires the host activity to be an ActivityClickButton.
        activityClickButton.setActionBarVisibility(View.VISIBLE);
        activityClickButton.setFirstTitle("职业信息");

        //初始化点击事件
        setClickListener();
        // Runs after binding, since it writes into the bound labels; a null extra leaves its label
        // empty.
        setData();
        return view;
    }

    private void setData() {
        payTv.setText(money);
        ageTv.setText(year);
    }

    private void getIntentData() {
        //得到Intent
        activityClickButton = (ActivityClickButton) getActivity();
        // getStringExtra gives null for a missing key.
        money = activityClickButton.intent.getStringExtra("money");
        year = activityClickButton.intent.getStringExtra("year");
        id = activityClickButton.intent.getIntExtra("id", 0);
    }

    @Override
    protected Object requestData() {
        return "s";
    }

    private void setClickListener() {
        hxkjSaveBtn.setOnClickListener(this);
        payRl.setOnClickListener(this);
        directionRl.setOnClickListener(this);
        ageRl.setOnClickListener(this);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bound fields stay null after this until getSuccessView binds a new view.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        // Only the salary row, the seniority row and the save button have cases; any other id does
        // nothing.
        switch (v.getId()) {
            case R.id.pay_rl:
                // The list labels and the case texts below must stay in the same order, since
                // which is the tapped index. For example, tapping the third entry gives which 2
                // and writes "5000-7000" into payTv. An index outside 0 to 5 changes nothing.
                DialogTools.getAlertDialog(getContext(), new String[]{"3000及以下", "3000-5000", "5000-7000", "7000-9000", "9000及以上", "面议"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                payTv.setText("3000及以下");
                                break;
                            case 1:
                                payTv.setText("3000-5000");
                                break;
                            case 2:
                                payTv.setText("5000-7000");
                                break;
                            case 3:
                                payTv.setText("7000-9000");
                                break;
                            case 4:
                                payTv.setText("9000及以上");
                                break;
                            case 5:
                                payTv.setText("面议");
                                break;
                        }
                    }
                }).show();
                break;
            case R.id.age_rl:
                // Same index mapping for seniority: which 4 writes "5-10年" into ageTv.
                DialogTools.getAlertDialog(getContext(), new String[]{"不限", "一年以内", "1-3年", "3-5年", "5-10年", "10年以上"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                ageTv.setText("不限");
                                break;
                            case 1:
                                ageTv.setText("一年以内");
                                break;
                            case 2:
                                ageTv.setText("1-3年");
                                break;
                            case 3:
                                ageTv.setText("3-5年");
                                break;
                            case 4:
                                ageTv.setText("5-10年");
                                break;
                            case 5:
                                ageTv.setText("10年以上");
                                break;
                        }
                    }
                }).show();
                break;
            case R.id.hxkj_save_btn:
                // The id from the intent is appended to the detail URL; for example, id 12 gives
                // LOOK_RESUME_DETAILS followed by "12".
                compileResume(UrlUtils.LOOK_RESUME_DETAILS + id);
                break;
        }
    }

    private void compileResume(final String url) {
        // Reads what the labels show at send time, trimmed, not the original intent values; these
        // final copies are also what onSuccess returns.
        final String salary = payTv.getText().toString().trim();
        final String seniority = ageTv.getText().toString().trim();
        RequestParams params = new RequestParams();
        params.add("expect_salary", salary);
        params.add("seniority", seniority);
        ShareUtils.getString(ShareUtils.JOB_TOKEN, "");
        // The token is read from ShareUtils with an empty default, so a resend after a token
        // refresh picks up the new value.
        AsyncHttpUtil.doTokenPut(getContext(), url, ShareUtils.getString(ShareUtils.JOB_TOKEN, ""), params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // A first failure fetches a new child token and then sends once more to the same
                // URL; a failure of that resend is not retried. The retry rereads the labels as
                // they are at that moment. If the token fetch fails, only the no-network toast is
                // shown.
                if (tokenRetried) {
                    // A failed resend resets the flag and ends without a toast.
                    tokenRetried = false;
                    return;
                }
                tokenRetried = true;
                // On success this calls compileResume again, which builds a new request and reads
                // the token afresh.
                UrlUtils.getChildToken(activityClickButton, 2, new UrlUtils.getChildTokenListener() {
                    @Override
                    public void onGetChildFailure() {
                        tokenRetried = false;
                        ToastUtil.show(activityClickButton, "当前无网络连接，请先设置网络!");
                    }

                    @Override
                    public void onGetChildSuccess() {
                        compileResume(url);
                    }
                });
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // Reset so a later save gets its own retry.
                tokenRetried = false;
                ToastUtil.show(activityClickButton, "编辑信息成功");
                Intent intent = new Intent();
                intent.putExtra("expect_salary", salary);
                intent.putExtra("seniority", seniority);
                // Returns the two trimmed values under the same keys as the request parameters,
                // with result code 5, then closes the host so the caller receives them.
                activityClickButton.setResult(5, intent);
                activityClickButton.finish();
            }
        });
    }
}
