/*
 * Shows a form for adding or editing one education entry and sends it to the server. The host
 * ActivityClickButton picks the mode through its resId. With the edit-icon id, the form is
 * pre-filled from the launching intent, save sends a PUT and the action-bar text sends a DELETE on
 * the entry's id. With the add-icon id, save sends a POST and the action-bar text simply closes
 * the screen. School and major come from a child ActivityClickButton, the degree from a list
 * dialog and the two times from picker views. A successful request puts the entered values into a
 * result intent and finishes the activity; a failed one refreshes the token once and repeats the
 * request.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.contacts;

import android.content.DialogInterface;
import android.content.Intent;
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
import cn.vallefen.www.huaxiakangjia.bean.job.EducationExperienceBean;
import cn.vallefen.www.huaxiakangjia.constants.Constants;
import cn.vallefen.www.huaxiakangjia.network.AsyncHttpUtil;
import cn.vallefen.www.huaxiakangjia.utils.DialogTools;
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

import java.util.ArrayList;

public class EducationExperienceFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.education_experience_tv)
    TextView educationExperienceTv;
    @Bind(R.id.school_fragment_education_experience_tv)
    TextView schoolFragmentEducationExperienceTv;
    @Bind(R.id.school_fragment_education_experience_rl)
    RelativeLayout schoolFragmentEducationExperienceRl;
    @Bind(R.id.major_fragment_education_experience_tv)
    TextView majorFragmentEducationExperienceTv;
    @Bind(R.id.major_fragment_education_experience_rl)
    RelativeLayout majorFragmentEducationExperienceRl;
    @Bind(R.id.education_background_fragment_education_experience_tv)
    TextView educationBackgroundFragmentEducationExperienceTv;
    @Bind(R.id.education_background_fragment_education_experience_rl)
    RelativeLayout educationBackgroundFragmentEducationExperienceRl;
    @Bind(R.id.start_time_fragment_education_experience_tv)
    TextView startTimeFragmentEducationExperienceTv;
    @Bind(R.id.start_time_fragment_education_experience_rl)
    RelativeLayout startTimeFragmentEducationExperienceRl;
    @Bind(R.id.end_time_fragment_education_experience_tv)
    TextView endTimeFragmentEducationExperienceTv;
    @Bind(R.id.end_time_fragment_education_experience_rl)
    RelativeLayout endTimeFragmentEducationExperienceRl;
    @Bind(R.id.fragment_education_experience_edit)
    EditText fragmentEducationExperienceEdit;
    @Bind(R.id.limit_education_experience_tv)
    TextView limitEducationExperienceTv;
    @Bind(R.id.hxkj_save_btn)
    Button hxkjSaveBtn;
    /**
     * The host activity, cast once in getSuccessView. It supplies the launching intent, the mode
     * id resId, the action-bar text view, and it receives the result.
     */
    private ActivityClickButton activityClickButton;
    /**
     * Read from the launching intent with a default of 0 and appended to the endpoint path for
     * edit and delete.
     */
    private int education_id;
    /**
     * Values from the launching intent, used only to pre-fill the form in edit mode.
     */
    private String school, major, qualification, time;
    /**
     * Taken from the launching intent and handed back unchanged in the edit and delete results.
     */
    private int place;
    /**
     * One flag per request kind. Each is set just before the single repeat of its request and
     * cleared on that request's next success or failure, so each kind retries at most once per
     * user action and the three never affect each other.
     */
    private boolean editRetried, addRetried, deleteRetried;

    OptionsPickerView pvEndTime;

    /**
     * 时间设置相关
     */
    TimePickerView pvTime;
    /**
     * Passed to the end-time picker together with the year range from 1990 to the current year.
     */
    private ArrayList<String> yearList = new ArrayList<>();
    private ArrayList<ArrayList<String>> monthList = new ArrayList<>();

    @Override
    protected View getSuccessView() {
        // Must be assigned before setClickListener and getIntentData, which both read it.
        activityClickButton = (ActivityClickButton) getActivity();
        View view = View.inflate(getContext(), R.layout.fragment_education_experience, null);
        // Fills the @Bind fields; every line below that touches a view depends on this call coming
        // first.
        ButterKnife.bind(this, view);
        ActivityClickButton activity = (ActivityClickButton) getActivity();
        activity.setActionBarVisibility(View.VISIBLE);
        activity.setFirstTitle("我的教育经历");
        activity.setOperationLayoutText("删除");
        setClickListener();
        // 初始化开始时间的对话框
        pvTime = XUtils.initStartTimePickView(getActivity(), startTimeFragmentEducationExperienceTv);
        //初始化结束时间的对话框
        pvEndTime = XUtils.initEndTimePickView(1990,TimeUtils.getCurrYear(),yearList,monthList,getActivity(), endTimeFragmentEducationExperienceTv);
        // getIntentData must run before setData, which reads the fields it fills.
        getIntentData();
        setData();
        return view;
    }

    /**
     * When an extra is absent, place and education_id become 0 and the strings become null.
     */
    public void getIntentData() {
        place = activityClickButton.intent.getIntExtra("place", 0);
        education_id = activityClickButton.intent.getIntExtra("education_id", 0);
        school = activityClickButton.intent.getStringExtra("school");
        major = activityClickButton.intent.getStringExtra("major");
        qualification = activityClickButton.intent.getStringExtra("qualification");
        time = activityClickButton.intent.getStringExtra("time");
    }

    private void setData() {
        try {
            // Only edit mode pre-fills; in add mode the texts from the layout stay as they are.
            if (activityClickButton.resId == R.id.education_experience_compile_iv1) {
                schoolFragmentEducationExperienceTv.setText("" + school);
                majorFragmentEducationExperienceTv.setText("" + major);
                educationBackgroundFragmentEducationExperienceTv.setText(qualification);
                // The stored time is split at its first '-'. For "A-B", start gets "A" and end
                // gets "B"; for "A-B-C", end gets "B-C". With no '-', indexOf gives -1 and
                // substring(0, -1) throws. The catch below swallows that, so both time texts keep
                // their layout values while the three fields above are already set.
                startTimeFragmentEducationExperienceTv.setText("" + time.substring(0, time.indexOf("-")));
                endTimeFragmentEducationExperienceTv.setText("" + time.substring(time.indexOf("-") + 1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setClickListener() {
        // All clicks, including the host's action-bar text, go to onClick, which tells them apart
        // by view id.
        hxkjSaveBtn.setOnClickListener(this);
        startTimeFragmentEducationExperienceRl.setOnClickListener(this);
        endTimeFragmentEducationExperienceRl.setOnClickListener(this);
        schoolFragmentEducationExperienceRl.setOnClickListener(this);
        majorFragmentEducationExperienceRl.setOnClickListener(this);
        educationBackgroundFragmentEducationExperienceRl.setOnClickListener(this);
        activityClickButton.operationTextView.setOnClickListener(this);
    }

    @Override
    protected Object requestData() {
        // Returns a fixed non-null string; this fragment fetches nothing here, because its
        // starting data comes from the launching intent.
        return "s";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the view fields are null, which the request callbacks check before touching
        // them.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.school_fragment_education_experience_rl:
                // The child activity opens in the mode selected by the resId extra and receives
                // the current school text.
                Intent firstIntent = new Intent(activityClickButton,ActivityClickButton.class);
                firstIntent.putExtra("resId", R.id.school_fragment_education_experience_rl);
                firstIntent.putExtra("school",schoolFragmentEducationExperienceTv.getText().toString().trim());
                // The answer comes back through onActivityResult, which matches on the result
                // code, so the child must finish with Constants.SCHOOL as its result code.
                startActivityForResult(firstIntent, Constants.SCHOOL);
                break;
            case R.id.major_fragment_education_experience_rl:
                Intent secondIntent = new Intent(activityClickButton,ActivityClickButton.class);
                secondIntent.putExtra("resId", R.id.major_fragment_education_experience_rl);
                secondIntent.putExtra("major",majorFragmentEducationExperienceTv.getText().toString().trim());
                startActivityForResult(secondIntent, Constants.MAJOR);
                break;
            case R.id.education_background_fragment_education_experience_rl:
                // The which index follows this array's order, so the texts set below must stay in
                // step with the array if either one changes.
                DialogTools.getAlertDialog(getContext(),new String[]{"其他","专科","本科","硕士","博士"},new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which){
                            case 0:
                                educationBackgroundFragmentEducationExperienceTv.setText("其他");
                                break;
                            case 1:
                                educationBackgroundFragmentEducationExperienceTv.setText("专科");
                                break;
                            case 2:
                                educationBackgroundFragmentEducationExperienceTv.setText("本科");
                                break;
                            case 3:
                                educationBackgroundFragmentEducationExperienceTv.setText("硕士");
                                break;
                            case 4:
                                educationBackgroundFragmentEducationExperienceTv.setText("博士");
                                break;
                        }
                    }
                }).show();//显示对话框
                break;
            case R.id.start_time_fragment_education_experience_rl:
                pvTime.show();
                break;
            case R.id.end_time_fragment_education_experience_rl:
                pvEndTime.show();
                break;
            // In edit mode this deletes the entry on the server. In add mode there is nothing to
            // delete yet, so the screen closes without this fragment setting a result.
            case R.id.operation_custom_actionbar_tv:
                switch (activityClickButton.resId) {
                    case R.id.education_experience_compile_iv1:
                        deleteEducationExperience(UrlUtils.EDUCATION_EXPERIENCE
                                + "/" + education_id);
                        break;
                    case R.id.education_experience_add_iv:
                        activityClickButton.finish();
                        break;
                }
                break;
            // Edit mode PUTs to the entry's own path and add mode POSTs to the collection path;
            // any other resId does nothing.
            case R.id.hxkj_save_btn:
                switch (activityClickButton.resId) {
                    case R.id.education_experience_compile_iv1:
                        editSchoolExperience(UrlUtils.EDUCATION_EXPERIENCE
                                + "/" + education_id);
                        break;
                    case R.id.education_experience_add_iv:
                        addEducationExperience(UrlUtils.EDUCATION_EXPERIENCE);
                        break;
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on resultCode, not requestCode. data is read without a null check, so a
        // matching result code must always come with an intent.
        switch (resultCode){
            case Constants.SCHOOL:
                schoolFragmentEducationExperienceTv.setText(data.getStringExtra("data"));
                break;
            case Constants.MAJOR:
                majorFragmentEducationExperienceTv.setText(data.getStringExtra("data"));
                break;
        }
    }

    /**
     * 编辑教育经历数据
     */
    private void editSchoolExperience(final String url) {
        RequestParams jsonParams = new RequestParams();
        jsonParams.add("school", schoolFragmentEducationExperienceTv.getText().toString().trim() + "");
        jsonParams.add("major", majorFragmentEducationExperienceTv.getText().toString().trim() + "");
        jsonParams.add("qualification", educationBackgroundFragmentEducationExperienceTv.getText().toString().trim() + "");
        jsonParams.add("time", startTimeFragmentEducationExperienceTv.getText().toString().trim()
                + "-" + endTimeFragmentEducationExperienceTv.getText().toString().trim());
        // An empty token is sent when none is stored; if the server rejects it, the request takes
        // the refresh-and-retry path in onFailure.
        String token = ShareUtils.getString(ShareUtils.JOB_TOKEN, "");
        // Unlike doTokenPost, this helper takes the token before the params.
        AsyncHttpUtil.doTokenPut(getContext(), url, token, jsonParams, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                // Every failure, whatever the status, goes through UrlUtils.getChildToken. If that
                // succeeds, the same request is repeated once with the same URL. If it fails, the
                // no-network toast shows.
                if (editRetried) {
                    // A failure of the repeated request ends here silently, with no toast, and
                    // re-arms the retry for the next save.
                    editRetried = false;
                    return;
                }
                UrlUtils.getChildToken(activityClickButton, 2, new UrlUtils.getChildTokenListener() {
                    @Override
                    public void onGetChildFailure() {
                        ToastUtil.show(activityClickButton, "当前无网络连接，请先设置网络!");
                    }

                    @Override
                    public void onGetChildSuccess() {
                        // Set before the call, so that the nested request's failure handler sees
                        // it.
                        editRetried = true;
                        editSchoolExperience(url);
                    }
                });
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                // Stores any token from the response headers first, so later requests use it even
                // if the view is already gone.
                UrlUtils.saveToken(headers, 2);
                editRetried = false;
                // A null bound view means onDestroyView has run; apart from the stored token, the
                // response is then ignored.
                if (schoolFragmentEducationExperienceTv == null) {
                    return;
                }
                ToastUtil.show(getContext(), "编辑教育经历成功");
                Intent intent = new Intent();
                intent.putExtra("school",schoolFragmentEducationExperienceTv.getText().toString().trim());
                intent.putExtra("major",majorFragmentEducationExperienceTv.getText().toString().trim());
                intent.putExtra("qualification", educationBackgroundFragmentEducationExperienceTv.getText().toString().trim());
                intent.putExtra("time", startTimeFragmentEducationExperienceTv.getText().toString().trim()
                        + "-" + endTimeFragmentEducationExperienceTv.getText().toString().trim());
                // place is echoed back from the launching intent, and time is rebuilt as
                // start-end, the same shape that setData splits.
                intent.putExtra("place", place);
                activityClickButton.setResult(Constants.EDUCATION_EXPERIENCES_EDIT, intent);
                activityClickButton.finish();
            }
        });
    }

    /**
     * 添加教育经历数据
     */
    private void addEducationExperience(final String url) {
        RequestParams jsonParams = new RequestParams();
        jsonParams.add("school", schoolFragmentEducationExperienceTv.getText().toString().trim());
        jsonParams.add("major", majorFragmentEducationExperienceTv.getText().toString().trim());
        jsonParams.add("qualification", educationBackgroundFragmentEducationExperienceTv.getText().toString().trim());
        jsonParams.add("time", startTimeFragmentEducationExperienceTv.getText().toString().trim()
                + "-" + endTimeFragmentEducationExperienceTv.getText().toString().trim());
        String token = ShareUtils.getString(ShareUtils.JOB_TOKEN, "");
        // Here params come before the token, the reverse of doTokenPut.
        AsyncHttpUtil.doTokenPost(getContext(), url, jsonParams, token, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                // Same single-retry rule as in editSchoolExperience, with its own flag.
                if (addRetried) {
                    addRetried = false;
                    return;
                }
                UrlUtils.getChildToken(activityClickButton, 2, new UrlUtils.getChildTokenListener() {
                    @Override
                    public void onGetChildFailure() {
                        ToastUtil.show(activityClickButton, "当前无网络连接，请先设置网络!");
                    }

                    @Override
                    public void onGetChildSuccess() {
                        addRetried = true;
                        addEducationExperience(url);
                    }
                });
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                UrlUtils.saveToken(headers, 2);
                addRetried = false;
                if (schoolFragmentEducationExperienceTv == null) {
                    return;
                }
                // The new entry's id exists only in the server's reply, so it is parsed from the
                // body and returned to the caller alongside the entered values; no place is
                // returned.
                EducationExperienceBean educationExperienceBean = JsonParseUtil.parseBean(s, EducationExperienceBean.class);
                ToastUtil.show(getContext(), "添加教育经历成功");
                Intent intent = new Intent();
                intent.putExtra("education_id", educationExperienceBean.getData().getEducation_id());
                intent.putExtra("school", schoolFragmentEducationExperienceTv.getText().toString().trim());
                intent.putExtra("major", majorFragmentEducationExperienceTv.getText().toString().trim());
                intent.putExtra("qualification", educationBackgroundFragmentEducationExperienceTv.getText().toString().trim());
                intent.putExtra("time", startTimeFragmentEducationExperienceTv.getText().toString().trim()
                        + "-" + endTimeFragmentEducationExperienceTv.getText().toString().trim());
                activityClickButton.setResult(Constants.EDUCATION_EXPERIENCES_ADD, intent);
                activityClickButton.finish();
            }
        });
    }

    /**
     * Sends a DELETE for the entry path built in onClick, with the same token handling and single
     * retry as the other two requests.
     */
    private void deleteEducationExperience(final String url) {
        String token = ShareUtils.getString(ShareUtils.JOB_TOKEN, "");
        AsyncHttpUtil.doTokenDelete(getContext(), url, token, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                if (deleteRetried) {
                    deleteRetried = false;
                    return;
                }
                UrlUtils.getChildToken(activityClickButton, 2, new UrlUtils.getChildTokenListener() {
                    @Override
                    public void onGetChildFailure() {
                        ToastUtil.show(activityClickButton, "当前无网络连接，请先设置网络!");
                    }

                    @Override
                    public void onGetChildSuccess() {
                        deleteRetried = true;
                        deleteEducationExperience(url);
                    }
                });
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                // Unlike the other two success handlers, this one does not check the bound views,
                // because it reads none of them.
                UrlUtils.saveToken(headers, 2);
                deleteRetried = false;
                ToastUtil.show(getContext(), "您已成功将该条教育经历删除");
                Intent intent = new Intent();
                // Only place is returned, under the result code EDUCATION_EXPERIENCES_DELETE.
                intent.putExtra("place", place);
                activityClickButton.setResult(Constants.EDUCATION_EXPERIENCES_DELETE, intent);
                activityClickButton.finish();
            }
        });
    }
}
