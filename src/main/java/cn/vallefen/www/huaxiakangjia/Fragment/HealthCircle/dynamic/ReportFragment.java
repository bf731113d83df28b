/*
 * Lets the user pick one of five report reasons and submit it for the post whose id the host
 * ActivityClickButton holds. getSuccessView sets up the host's action bar so its operation text
 * calls reportCommit, then binds the five rows to one click listener that toggles a single
 * selection and records the reason text. reportCommit posts the reason with the social token.
 * After a failed post it refreshes the child token and posts again, and once the attempt counter
 * passes three it clears the open-account token and opens login instead. A successful post saves
 * the token from the response headers and closes the host activity.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.HealthCircle.dynamic;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.Fragment.BaseFragment;
import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.ActivityClickButton;
import cn.vallefen.www.huaxiakangjia.activity.ActivityLogin;
import cn.vallefen.www.huaxiakangjia.application.HXKJApplication;
import cn.vallefen.www.huaxiakangjia.network.AsyncHttpUtil;
import cn.vallefen.www.huaxiakangjia.utils.ActivityHandover;
import cn.vallefen.www.huaxiakangjia.utils.DeviceUtil;
import cn.vallefen.www.huaxiakangjia.utils.LogUtilsHxkj;
import cn.vallefen.www.huaxiakangjia.utils.ShareUtils;
import cn.vallefen.www.huaxiakangjia.utils.ToastUtil;
import cn.vallefen.www.huaxiakangjia.utils.UrlUtils;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

public class ReportFragment extends BaseFragment {
    @Bind(R.id.report_seqing)
    RelativeLayout reportSeqing;
    @Bind(R.id.report_guanggao)
    RelativeLayout reportGuanggao;
    @Bind(R.id.report_zhengzhi)
    RelativeLayout reportZhengzhi;
    @Bind(R.id.report_yaoyan)
    RelativeLayout reportYaoyan;
    @Bind(R.id.report_zhanpian)
    RelativeLayout reportZhanpian;
    View view;
    /**
     * Holds the view id of the last row switched on; switching a row off leaves it unchanged.
     */
    int currentSelected = 0;
    String reportMessage = "";
    /**
     * Assigned in setActionbar. reportCommit relies on it for toasts, the progress bar, the post
     * id and finishing.
     */
    ActivityClickButton activity;
    boolean isSelected = false;
    /**
     * Counts submission attempts, starting at 1, and is never reset. With every post failing and
     * every refresh succeeding, it goes 1, 2, 3 through three posts and then 4, which sends the
     * user to login instead of posting.
     */
    private int reportCommitTimes = 1;

    @Override
    protected View getSuccessView() {
        setActionbar();
        view = View.inflate(HXKJApplication.getContext(), R.layout.fragment_report, null);
        // Binding must happen before setListener, because setListener dereferences the five bound
        // rows.
        ButterKnife.bind(this, view);
        setListener();
        return view;
    }

    private void setListener() {
        reportSeqing.setOnClickListener(listener);
        reportGuanggao.setOnClickListener(listener);
        reportZhengzhi.setOnClickListener(listener);
        reportYaoyan.setOnClickListener(listener);
        reportZhanpian.setOnClickListener(listener);
    }

    @Override
    protected Object requestData() {
        return "你好";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void setActionbar() {
        activity = (ActivityClickButton) getActivity();
        activity.setActionBarVisibility(View.VISIBLE);
        activity.setFirstTitle("举报");
        activity.setOperationLayoutText("提交");
        // The submit handler is attached to the host activity's view. A tap made before any row is
        // chosen only shows a prompt toast from reportCommit.
        activity.operationTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportCommit();
            }
        });
    }

    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Tapping the selected row switches it off, and tapping any other row switches that
            // row on. For example, tapping reportSeqing and then reportGuanggao leaves only
            // reportGuanggao selected, with isSelected true.
            if (v.isSelected()) {
                isSelected = false;
            } else {
                isSelected = true;
                currentSelected = v.getId();
            }
            // Every row is cleared before v is set again, so at most one row is selected at any
            // time.
            reportSeqing.setSelected(false);
            reportGuanggao.setSelected(false);
            reportZhengzhi.setSelected(false);
            reportYaoyan.setSelected(false);
            reportZhanpian.setSelected(false);
            v.setSelected(isSelected);
            // The reason text is updated even when the tap deselects a row, so reportMessage can
            // name a row that is no longer selected. isSelected decides whether that text may be
            // sent.
            switch (v.getId()) {
                case R.id.report_seqing:
                    reportMessage = "色情低俗";
                    break;
                case R.id.report_guanggao:
                    reportMessage = "广告骚扰";
                    break;
                case R.id.report_zhengzhi:
                    reportMessage = "政治敏感";
                    break;
                case R.id.report_yaoyan:
                    reportMessage = "谣言";
                    break;
                case R.id.report_zhanpian:
                    reportMessage = "欺诈骗钱";
                    break;
            }
        }
    };

    private void reportCommit() {
        // With no row selected, no request is made and the counter stays unchanged.
        if (!isSelected) {
            ToastUtil.show(activity, "请选择举报原因");
            return;
        }
        // Connectivity is checked before the attempt limit, so a tap made while offline only shows
        // a toast.
        if (DeviceUtil.deviceConnect(activity)) {
            // Reached on the fourth call, after three failed posts, each followed by a successful
            // token refresh. Clearing OPEN_ACCOUNT_TOKEN before opening ActivityLogin makes the
            // user sign in again.
            if (reportCommitTimes > 3) {
                ToastUtil.show(activity, "网络有问题，请重新登陆之后再试");
                LogUtilsHxkj.e("zs", "=======进入login死循环，进入登录界面=========");
                ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
                Intent intent = new Intent(activity, ActivityLogin.class);
                ActivityHandover.startActivity(activity, intent);
                activity.finish();
                return;
            }
            // The progress bar stays visible through retries. Only a success, a failed token
            // refresh or an exception in onSuccess hides it.
            activity.progressBar.setVisibility(View.VISIBLE);
            //发送举报信息
            RequestParams params = new RequestParams();
            // post_id comes from the host activity's id field, and message carries the chosen
            // reason text.
            params.put("post_id", activity.id);
            params.add("message", reportMessage);

            // SOCIAL_TOKEN is read again on each call, so a retry sends whatever value the store
            // holds after the token refresh.
            AsyncHttpUtil.doTokenPost(activity, UrlUtils.SOCIAL_DYNAMIC_REPORT, params, ShareUtils.getString(ShareUtils.SOCIAL_TOKEN, ""), new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    LogUtilsHxkj.e("zs", "----动态详情---举报失败" + responseString);
                    // On failure the child token is refreshed. Each successful refresh starts a
                    // new submission until the counter passes three, and only a failed refresh
                    // hides the progress bar and shows the error toast.
                    UrlUtils.getChildToken(activity, 0, new UrlUtils.getChildTokenListener() {
                        @Override
                        public void onGetChildFailure() {
                            activity.progressBar.setVisibility(View.GONE);
                            ToastUtil.show(activity, "举报失败，请重试");
                            LogUtilsHxkj.e("zs", "-------动态详情------举报再次失败" + responseString);
                        }

                        @Override
                        public void onGetChildSuccess() {
                            // Incrementing before the recursive call is what lets the
                            // reportCommitTimes check above stop the retries.
                            reportCommitTimes++;
                            reportCommit();
                        }
                    });
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    try {
                        LogUtilsHxkj.e("zs", "-------动态详情------举报成功==" + reportMessage);
                        // Stores the token carried in the response headers, using the same
                        // argument 0 that is passed to getChildToken.
                        UrlUtils.saveToken(headers, 0);
                        activity.progressBar.setVisibility(View.GONE);
                        ToastUtil.show(activity, "举报成功");
                        activity.finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                        activity.progressBar.setVisibility(View.GONE);
                    }
                }
            });

        } else { //没有网络连接
            ToastUtil.show(activity, "当前无网络连接，请先设置网络!");
        }
    }

}
