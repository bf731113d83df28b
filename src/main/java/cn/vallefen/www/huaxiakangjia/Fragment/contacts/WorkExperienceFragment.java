/*
 * Lets the user add, edit or delete one work-experience entry (company, position, start time and
 * end time) inside the hosting ActivityClickButton. getSuccessView inflates and binds the layout,
 * sets up the action bar, the click listeners and two pickers, then reads the entry from the
 * activity's intent and fills the labels when the activity was opened for editing. The activity's
 * resId decides the mode: for work_experience_add_iv, save posts a new entry and the action-bar
 * button just closes the screen; for work_experience_compile_iv1, save sends a PUT and the
 * action-bar button sends a DELETE. Each request retries once after refreshing the token, and on
 * success hands the result back through setResult and finishes the activity.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.contacts;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.Fragment.BaseFragment;
import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.ActivityClickButton;
import cn.vallefen.www.huaxiakangjia.bean.job.WorkExperienceBean;
import cn.vallefen.www.huaxiakangjia.constants.Constants;
import cn.vallefen.www.huaxiakangjia.network.AsyncHttpUtil;
import cn.vallefen.www.huaxiakangjia.utils.JsonParseUtil;
import cn.vallefen.www.huaxiakangjia.utils.ShareUtils;
import cn.vallefen.www.huaxiakangjia.utils.TimeUtils;
import cn.vallefen.www.huaxiakangjia.utils.ToastUtil;
import cn.vallefen.www.huaxiakangjia.utils.UrlUtils;
import cn.vallefen.www.huaxiakangjia.utils.XUtils;
import cn.vallefen.www.huaxiakangjia.widgets.pickerview.OptionsPickerView;
import cn.vallefen.www.huaxiakangjia.widgets.pickerview.TimePickerView;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Title: WorkExperienceFragment
 * Description: 工作经历基础信息
 */

public class WorkExperienceFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Each label below is paired with the row layout around it: the rows receive the clicks, and
     * the labels hold the values that the save button checks and sends.
     */
    @Bind(R.id.company_fragment_work_experience_tv)
    TextView companyFragmentWorkExperienceTv;
    @Bind(R.id.company_fragment_work_experience_rl)
    RelativeLayout companyFragmentWorkExperienceRl;
    @Bind(R.id.post_fragment_work_experience_tv)
    TextView postFragmentWorkExperienceTv;
    @Bind(R.id.post_fragment_work_experience_rl)
    RelativeLayout postFragmentWorkExperienceRl;
    @Bind(R.id.start_time_fragment_work_experience_tv)
    TextView startTimeFragmentWorkExperienceTv;
    @Bind(R.id.start_time_fragment_work_experience_rl)
    RelativeLayout startTimeFragmentWorkExperienceRl;
    @Bind(R.id.end_time_fragment_work_experience_tv)
    TextView endTimeFragmentWorkExperienceTv;
    @Bind(R.id.end_time_fragment_work_experience_rl)
    RelativeLayout endTimeFragmentWorkExperienceRl;
    @Bind(R.id.work_experience_tv)
    TextView workExperienceTv;
    @Bind(R.id.fragment_work_experience_edit)
    EditText fragmentWorkExperienceEdit;
    @Bind(R.id.limit_work_experience_tv)
    TextView limitWorkExperienceTv;
    @Bind(R.id.hxkj_save_btn)
    Button hxkjSaveBtn;

    /**
     * Start-time picker, built in getSuccessView and shown when the start-time row is tapped.
     */
    TimePickerView pvTime;
    /**
     * End-time picker, shown when the end-time row is tapped and built over the years 1990 through
     * the current year.
     */
    OptionsPickerView pvEndTime;
    /**
     * Read from the intent extra "place", or 0 if that extra is absent, and passed back unchanged
     * in the edit and delete results.
     */
    private int place;
    /**
     * Server-side entry id from the "experiences_id" extra, appended to the path for PUT and
     * DELETE; when the extra is absent it is 0, and the path then ends in "/0".
     */
    private int id;
    private ActivityClickButton activityClickButton;
    private String company;
    private String position;
    private String time;
    /**
     * Handed over empty, together with monthList, to the end-time picker setup.
     */
    private ArrayList<String> yearList = new ArrayList<>();
    private ArrayList<ArrayList<String>> monthList = new ArrayList<>();
    /**
     * Set to false at each request the user starts, and to true once a token refresh has been
     * tried, so that one click causes at most one refresh and one repeat of the request.
     */
    private boolean tokenRefreshed;

    @Override
    protected View getSuccessView() {
        // The field must be set before setClickListener and getIntentData run, because both reach
        // the activity through it; the cast assumes the fragment is hosted only by
        // ActivityClickButton.
        activityClickButton = (ActivityClickButton) getActivity();
        View view = View.inflate(getContext(), R.layout.fragment_work_experience, null);
        // Binding must come before setClickListener and the picker setup, since both use the bound
        // views.
        ButterKnife.bind(this, view);
        ActivityClickButton activityClickButton = (ActivityClickButton) getActivity();
        activityClickButton.setActionBarVisibility(View.VISIBLE);
        activityClickButton.setFirstTitle("我的工作经历");
        // The action-bar operation text acts as the delete control here; onClick decides what it
        // does in each mode.
        activityClickButton.setOperationLayoutText("删除");
        setClickListener();
        pvTime = XUtils.initStartTimePickView(getActivity(), startTimeFragmentWorkExperienceTv);
        pvEndTime = XUtils.initEndTimePickView(1990, TimeUtils.getCurrYear(), yearList, monthList, getActivity(), endTimeFragmentWorkExperienceTv);

        // getIntentData must run before setData, which displays the company, position and time
        // that getIntentData loads.
        getIntentData();
        setData();

        return view;
    }

    @Override
    protected Object requestData() {
        // Returns a fixed non-null string; this fragment loads no data before showing its view.
        return "s";
    }

    private void setClickListener() {
        hxkjSaveBtn.setOnClickListener(this);
        startTimeFragmentWorkExperienceRl.setOnClickListener(this);
        endTimeFragmentWorkExperienceRl.setOnClickListener(this);
        companyFragmentWorkExperienceRl.setOnClickListener(this);
        postFragmentWorkExperienceRl.setOnClickListener(this);
        // onClick matches this view by the id operation_custom_actionbar_tv to run the delete
        // action.
        activityClickButton.operationTextView.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields through the generated binder, so no view field may be used
        // after this point.
        ButterKnife.unbind(this);
    }

    /**
     * 获取intent封装的数据
     */
    public void getIntentData() {
        // Int extras fall back to 0 when absent, and absent string extras leave the fields null.
        place = activityClickButton.intent.getIntExtra("place", 0);
        id = activityClickButton.intent.getIntExtra("experiences_id", 0);
        company = activityClickButton.intent.getStringExtra("company");
        position = activityClickButton.intent.getStringExtra("position");
        time = activityClickButton.intent.getStringExtra("time");
    }

    private void setData() {
        try {
            // Only edit mode fills the labels; in add mode they keep whatever text the layout
            // gives them, which the save checks compare against the placeholder "必填".
            if (activityClickButton.resId == R.id.work_experience_compile_iv1) {
                // Prefixing "" turns a null company or position into the text "null" rather than
                // throwing.
                companyFragmentWorkExperienceTv.setText("" + company);
                postFragmentWorkExperienceTv.setText("" + position);
                // The time is split at its first "-", so "a-b" puts "a" in the start label and "b"
                // in the end label. A null time, or one with no "-", throws here; the catch
                // absorbs it after company and position have already been shown.
                startTimeFragmentWorkExperienceTv.setText("" + time.substring(0, time.indexOf("-")));
                endTimeFragmentWorkExperienceTv.setText("" + time.substring(time.indexOf("-") + 1));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.company_fragment_work_experience_rl:
                // Opens another ActivityClickButton with this row's id as the "resId" extra; the
                // current company is passed only when the label no longer shows "必填".
                Intent intent = new Intent(activityClickButton, ActivityClickButton.class);
                intent.putExtra("resId", R.id.company_fragment_work_experience_rl);
                if (!companyFragmentWorkExperienceTv.getText().toString().trim().equals("必填")) {
                    intent.putExtra("company", companyFragmentWorkExperienceTv.getText().toString().trim());
                }
                // The reply comes back through onActivityResult, where it is matched by result
                // code.
                startActivityForResult(intent, Constants.COMPANY);
                break;
            case R.id.post_fragment_work_experience_rl:
                Intent intent2 = new Intent(activityClickButton, ActivityClickButton.class);
                intent2.putExtra("resId", R.id.post_fragment_work_experience_rl);
                if (!postFragmentWorkExperienceTv.getText().toString().trim().equals("必填")) {
                    intent2.putExtra("position", postFragmentWorkExperienceTv.getText().toString().trim());
                }
                startActivityForResult(intent2, Constants.POSITION);
                break;
            case R.id.start_time_fragment_work_experience_rl:
                pvTime.show();
                break;
            case R.id.end_time_fragment_work_experience_rl:
                pvEndTime.show();
                break;
            case R.id.operation_custom_actionbar_tv:
                // In add mode nothing is stored on the server yet, so the action only closes the
                // activity. In edit mode it deletes the entry named by the intent's id; for
                // example, id 7 gives WORK_EXCEPTION + "/7".
                switch (activityClickButton.resId) {
                    case R.id.work_experience_add_iv:
                        activityClickButton.finish();
                        break;
                    case R.id.work_experience_compile_iv1:
                        tokenRefreshed = false;
                        deleteWorkExperience(UrlUtils.WORK_EXCEPTION + "/" + id);
                }
                break;
            case R.id.hxkj_save_btn:
                // Fields are checked in the order company, position, start time, end time. The
                // first one that is empty after trimming, or still shows "必填", raises its own
                // toast, and nothing is sent.
                if (!TextUtils.isEmpty(companyFragmentWorkExperienceTv.getText().toString().trim()) && !companyFragmentWorkExperienceTv.getText().toString().trim().equals("必填")) {
                    if (!TextUtils.isEmpty(postFragmentWorkExperienceTv.getText().toString().trim()) && !postFragmentWorkExperienceTv.getText().toString().trim().equals("必填")) {
                        if (!TextUtils.isEmpty(startTimeFragmentWorkExperienceTv.getText().toString().trim()) && !startTimeFragmentWorkExperienceTv.getText().toString().trim().equals("必填")) {
                            if (!TextUtils.isEmpty(endTimeFragmentWorkExperienceTv.getText().toString().trim()) && !endTimeFragmentWorkExperienceTv.getText().toString().trim().equals("必填")) {
                                // With all four fields filled, the mode picks a POST for a new
                                // entry or a PUT to the entry's path; any other resId sends
                                // nothing.
                                switch (activityClickButton.resId) {
                                    case R.id.work_experience_add_iv:
                                        tokenRefreshed = false;
                                        addWorkExperience(UrlUtils.WORK_EXCEPTION);
                                        break;
                                    case R.id.work_experience_compile_iv1:
                                        tokenRefreshed = false;
                                        editWorkExperience(UrlUtils.WORK_EXCEPTION + "/" + id);
                                        break;
                                }
                            } else {
                                ToastUtil.show(getContext(), "请确认您填写了结束时间");
                                break;
                            }
                        } else {
                            ToastUtil.show(getContext(), "请确认您填写了开始时间");
                            break;
                        }
                    } else {
                        ToastUtil.show(getContext(), "请确认您填写了您的职位信息");
                        break;
                    }
                } else {
                    ToastUtil.show(getContext(), "请确认您填写了您的公司信息");
                    break;
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code, not the request code, chooses which label receives the returned "data"
        // extra; any other code leaves the labels unchanged.
        switch (resultCode) {
            case Constants.COMPANY:
                companyFragmentWorkExperienceTv.setText(data.getStringExtra("data"));
                break;
            case Constants.POSITION:
                postFragmentWorkExperienceTv.setText(data.getStringExtra("data"));
                break;
        }
    }

    /**
     * 编辑工作经历
     */
    private void editWorkExperience(final String url) {
        RequestParams params = new RequestParams();
        params.add("company", companyFragmentWorkExperienceTv.getText().toString().trim());
        params.add("position", postFragmentWorkExperienceTv.getText().toString().trim());
        // Start and end are joined with "-", the same form that setData splits: start "a" and end
        // "b" give "a-b".
        params.add("time", startTimeFragmentWorkExperienceTv.getText().toString().trim() + "-" + endTimeFragmentWorkExperienceTv.getText().toString().trim());
        // The stored job token is sent with the request, or an empty string when no token is
        // saved.
        String jobToken = ShareUtils.getString(ShareUtils.JOB_TOKEN, "");
        AsyncHttpUtil.doTokenPut(getContext(), url, jobToken, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Any failure, whatever its status, asks getChildToken for a new token and repeats
                // the same request on success, at most once per user action.
                if (tokenRefreshed) {
                    ToastUtil.show(activityClickButton, "操作失败，请稍后重试");
                    return;
                }
                tokenRefreshed = true;
                UrlUtils.getChildToken(activityClickButton, 2, new UrlUtils.getChildTokenListener() {
                    @Override
                    public void onGetChildFailure() {
                        ToastUtil.show(activityClickButton, "当前无网络连接，请先设置网络!");
                    }

                    @Override
                    public void onGetChildSuccess() {
                        // The repeat reads the labels and the stored token afresh. tokenRefreshed
                        // stays true, so a second failure ends with the toast instead of another
                        // refresh.
                        editWorkExperience(url);
                    }
                });
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // Passes the response headers to saveToken, with the same 2 that is given to
                // getChildToken, before the screen closes.
                UrlUtils.saveToken(headers, 2);
                ToastUtil.show(getContext(), "编辑工作经历成功");
                Intent intent = new Intent();
                intent.putExtra("company", companyFragmentWorkExperienceTv.getText().toString().trim());
                intent.putExtra("position", postFragmentWorkExperienceTv.getText().toString().trim());
                intent.putExtra("time", startTimeFragmentWorkExperienceTv.getText().toString().trim() + "-" + endTimeFragmentWorkExperienceTv.getText().toString().trim());
                // The caller receives the edited values plus the unchanged place under result code
                // WORK_EXPERIENCES_EDIT.
                intent.putExtra("place", place);
                activityClickButton.setResult(Constants.WORK_EXPERIENCES_EDIT, intent);
                activityClickButton.finish();
            }
        });
    }


    /**
     * 新增工作经历
     */
    private void addWorkExperience(final String url) {
        RequestParams params = new RequestParams();
        params.add("company", companyFragmentWorkExperienceTv.getText().toString().trim());
        params.add("position", postFragmentWorkExperienceTv.getText().toString().trim());
        params.add("time", startTimeFragmentWorkExperienceTv.getText().toString().trim() + "-" + endTimeFragmentWorkExperienceTv.getText().toString().trim());
        String jobToken = ShareUtils.getString(ShareUtils.JOB_TOKEN, "");
        // doTokenPost takes the params before the token, the reverse of the order used by
        // doTokenPut.
        AsyncHttpUtil.doTokenPost(getContext(), url, params, jobToken, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Uses the same single refresh-and-repeat as editWorkExperience, here repeating
                // the POST.
                if (tokenRefreshed) {
                    ToastUtil.show(activityClickButton, "操作失败，请稍后重试");
                    return;
                }
                tokenRefreshed = true;
                UrlUtils.getChildToken(activityClickButton, 2, new UrlUtils.getChildTokenListener() {
                    @Override
                    public void onGetChildFailure() {
                        ToastUtil.show(activityClickButton, "当前无网络连接，请先设置网络!");
                    }

                    @Override
                    public void onGetChildSuccess() {
                        addWorkExperience(url);
                    }
                });
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                UrlUtils.saveToken(headers, 2);
                // The response body is parsed only to read the id the server assigned to the new
                // entry, which is returned under the key "experience_id".
                WorkExperienceBean workExperienceBean = JsonParseUtil.parseBean(responseString, WorkExperienceBean.class);
                ToastUtil.show(getContext(), "添加工作工作经历成功");
                Intent intent = new Intent();
                intent.putExtra("experience_id", workExperienceBean.getData().getExperience_id());
                intent.putExtra("company", companyFragmentWorkExperienceTv.getText().toString().trim());
                intent.putExtra("position", postFragmentWorkExperienceTv.getText().toString().trim());
                intent.putExtra("time", startTimeFragmentWorkExperienceTv.getText().toString().trim() + "-" + endTimeFragmentWorkExperienceTv.getText().toString().trim());
                // No place is returned here; the result carries the new id and the three entered
                // values.
                activityClickButton.setResult(Constants.WORK_EXPERIENCES_ADD, intent);
                activityClickButton.finish();
            }
        });
    }

    /**
     * 删除工作经历
     */
    private void deleteWorkExperience(final String url) {
        // The DELETE sends no body; the entry is identified by the id at the end of url.
        String jobToken = ShareUtils.getString(ShareUtils.JOB_TOKEN, "");
        AsyncHttpUtil.doTokenDelete(getContext(), url, jobToken, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Uses the same single refresh-and-repeat as the other two requests.
                if (tokenRefreshed) {
                    ToastUtil.show(activityClickButton, "操作失败，请稍后重试");
                    return;
                }
                tokenRefreshed = true;
                UrlUtils.getChildToken(activityClickButton, 2, new UrlUtils.getChildTokenListener() {
                    @Override
                    public void onGetChildFailure() {
                        ToastUtil.show(activityClickButton, "当前无网络连接，请先设置网络!");
                    }

                    @Override
                    public void onGetChildSuccess() {
                        deleteWorkExperience(url);
                    }
                });
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                UrlUtils.saveToken(headers, 2);
                ToastUtil.show(getContext(), "您已成功将该条工作经历删除");
                Intent intent = new Intent();
                // Only place is returned, under result code WORK_EXPERIENCES_DELETE.
                intent.putExtra("place", place);
                activityClickButton.setResult(Constants.WORK_EXPERIENCES_DELETE, intent);
                activityClickButton.finish();
            }
        });
    }

    /**
     * Formats a date as a four-digit year, a dot and a two-digit month, so month 3 prints as "03".
     * A new formatter is built on each call and uses the default locale.
     */
    public static String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM");
        return format.format(date);
    }
}
