/*
 * Drives a form for publishing a new job position or editing an existing one, hosted inside
 * ActivityClickButton. getSuccessView binds the views, prefills them from a PositionDetailsBean
 * found in the host's intent, wires the rows to onClick and builds the area picker. A row tap
 * either opens a fixed-choice dialog, opens that picker, or starts another ActivityClickButton
 * screen whose text comes back through onActivityResult. The save button validates the twelve
 * values in form order, then sends them with editPosition (PUT to the job's URL) or
 * publishPosition (POST). Both senders share tokenRetried, so a failed request refreshes the token
 * and is resent at most once.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.contacts;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.Fragment.BaseFragment;
import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.ActivityClickButton;
import cn.vallefen.www.huaxiakangjia.bean.job.PositionDetailsBean;
import cn.vallefen.www.huaxiakangjia.constants.Constants;
import cn.vallefen.www.huaxiakangjia.network.AsyncHttpUtil;
import cn.vallefen.www.huaxiakangjia.utils.CityUtils;
import cn.vallefen.www.huaxiakangjia.utils.DialogTools;
import cn.vallefen.www.huaxiakangjia.utils.ShareUtils;
import cn.vallefen.www.huaxiakangjia.utils.ToastUtil;
import cn.vallefen.www.huaxiakangjia.utils.UrlUtils;
import cn.vallefen.www.huaxiakangjia.widgets.pickerview.OptionsPickerView;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

/**
 * Registered as the click listener for every row layout and the save button, so a single onClick
 * dispatches on the clicked view's id.
 */
public class ReleasePositionFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.des_tv)
    TextView desTv;
    @Bind(R.id.num_tv)
    TextView numTv;
    /**
     * Each row pairs a text view with a LinearLayout. The text view holds the value that
     * validation checks and the request sends, and the LinearLayout receives the tap.
     */
    @Bind(R.id.recruit_fragment_release_position_tv)
    TextView recruitFragmentReleasePositionTv;
    //  招聘职位
    @Bind(R.id.recruit_fragment_release_position_ll)
    LinearLayout recruitFragmentReleasePositionLl;
    //  工作经验
    @Bind(R.id.work_experience_fragment_release_position_tv)
    TextView workExperienceFragmentReleasePositionTv;
    @Bind(R.id.work_experience_fragment_release_position_ll)
    LinearLayout workExperienceFragmentReleasePositionLl;
    //  用人单位
    @Bind(R.id.company_fragment_release_position_tv)
    TextView companyFragmentReleasePositionTv;
    @Bind(R.id.company_fragment_release_position_ll)
    LinearLayout companyFragmentReleasePositionLl;
    //  公司规模
    @Bind(R.id.scale_fragment_release_position_tv)
    TextView scaleFragmentReleasePositionTv;
    @Bind(R.id.scale_fragment_release_position_ll)
    LinearLayout scaleFragmentReleasePositionLl;
    //  所在区域
    @Bind(R.id.area_fragment_release_position_tv)
    TextView areaFragmentReleasePositionTv;
    @Bind(R.id.area_fragment_release_position_ll)
    LinearLayout areaFragmentReleasePositionLl;
    //  工作地址
    @Bind(R.id.location_fragment_release_position_tv)
    TextView locationFragmentReleasePositionTv;
    @Bind(R.id.location_fragment_release_position_ll)
    LinearLayout locationFragmentReleasePositionLl;
    //  招聘邮箱
    @Bind(R.id.mailbox_fragment_release_position_tv)
    TextView mailboxFragmentReleasePositionTv;
    @Bind(R.id.mailbox_fragment_release_position_ll)
    LinearLayout mailboxFragmentReleasePositionLl;
    //  薪资范围
    @Bind(R.id.pay_fragment_release_position_tv)
    TextView payFragmentReleasePositionTv;
    @Bind(R.id.pay_fragment_release_position_ll)
    LinearLayout payFragmentReleasePositionLl;
    //  营养师等级
    @Bind(R.id.dietitian_level_fragment_release_position_tv)
    TextView dietitianLevelFragmentReleasePositionTv;
    @Bind(R.id.dietitian_level_fragment_release_position_ll)
    LinearLayout dietitianLevelFragmentReleasePositionLl;
    //  学历背景
    @Bind(R.id.education_bg_fragment_release_position_tv)
    TextView educationBgFragmentReleasePositionTv;
    @Bind(R.id.education_bg_fragment_release_position_ll)
    LinearLayout educationBgFragmentReleasePositionLl;
    //  职位卖点
    @Bind(R.id.position_maidian_fragment_release_position_edit)
    EditText positionMaidianFragmentReleasePositionEdit;
    //  团队描述
    @Bind(R.id.position_des_fragment_release_position_edit)
    EditText positionDesFragmentReleasePositionEdit;
    @Bind(R.id.save_fragment_complete_friend_data_btn)
    Button saveFragmentCompleteFriendDataBtn;
    /**
     * The host activity, cast in getSuccessView; it supplies the intent extras resumeDetails and
     * job_id and owns the action bar title.
     */
    private ActivityClickButton activityClickButton;
    /**
     * Non-null only when the host intent carried resumeDetails. Its presence is what makes the
     * save button call editPosition instead of publishPosition.
     */
    private PositionDetailsBean positionDetailsBean;
    //  令牌刷新后是否已重发过一次
    private boolean tokenRetried;
    //  省市二级联动
    OptionsPickerView pvProvince;
    /**
     * Replaced by CityUtils' list in initProvincePickView; the empty list here only holds until
     * that call.
     */
    ArrayList<String> province = new ArrayList<>();
    /**
     * Parallel to province: city.get(i) holds the cities of province.get(i), and the picker's
     * selection listener depends on that index pairing.
     */
    ArrayList<ArrayList<String>> city = new ArrayList<>();

    /**
     * ButterKnife.bind must run before any bound field is used. The cast of getActivity means this
     * fragment only works inside ActivityClickButton; any other host throws ClassCastException
     * here.
     */
    @Override
    protected View getSuccessView() {
        View view = View.inflate(getContext(), R.layout.fragment_release_position, null);
        ButterKnife.bind(this, view);
        activityClickButton = (ActivityClickButton) getActivity();
        activityClickButton.setActionBarVisibility(View.VISIBLE);
        activityClickButton.setFirstTitle("职位发布");
        // The bean comes from the host activity's own intent field, not from fragment arguments.
        // When it is present, every row is prefilled and both getData() and getInfo().getData()
        // must be non-null.
        positionDetailsBean = (PositionDetailsBean) activityClickButton.intent.getSerializableExtra("resumeDetails");
        if (positionDetailsBean != null) {
            recruitFragmentReleasePositionTv.setText(positionDetailsBean.getData().getPosition());
            workExperienceFragmentReleasePositionTv.setText(positionDetailsBean.getData().getInfo().getData().getSeniority());
            companyFragmentReleasePositionTv.setText(positionDetailsBean.getData().getCompany());
            scaleFragmentReleasePositionTv.setText(positionDetailsBean.getData().getInfo().getData().getCompany_size());
            areaFragmentReleasePositionTv.setText(positionDetailsBean.getData().getArea());
            locationFragmentReleasePositionTv.setText(positionDetailsBean.getData().getInfo().getData().getAddress());
            mailboxFragmentReleasePositionTv.setText(positionDetailsBean.getData().getInfo().getData().getEmail());
            payFragmentReleasePositionTv.setText(positionDetailsBean.getData().getSalary_range());
            dietitianLevelFragmentReleasePositionTv.setText(positionDetailsBean.getData().getDietitian_grade());
            educationBgFragmentReleasePositionTv.setText(positionDetailsBean.getData().getInfo().getData().getQualification());
            positionMaidianFragmentReleasePositionEdit.setText(positionDetailsBean.getData().getPosition_description());
            positionDesFragmentReleasePositionEdit.setText(positionDetailsBean.getData().getInfo().getData().getTeam_description());
        }
        // Both calls finish before the view is returned, so by the time the area row can be
        // tapped, pvProvince already exists.
        setClickListener();
        //  获取省市地区数据
        initProvincePickView();
        return view;
    }

    //   设置点击事件
    private void setClickListener() {
        // Eleven targets are registered: the ten row layouts and the save button. The two
        // EditTexts get no listener, and onClick has a case only for these ids.
        recruitFragmentReleasePositionLl.setOnClickListener(this);
        workExperienceFragmentReleasePositionLl.setOnClickListener(this);
        companyFragmentReleasePositionLl.setOnClickListener(this);
        scaleFragmentReleasePositionLl.setOnClickListener(this);
        areaFragmentReleasePositionLl.setOnClickListener(this);
        locationFragmentReleasePositionLl.setOnClickListener(this);
        mailboxFragmentReleasePositionLl.setOnClickListener(this);
        payFragmentReleasePositionLl.setOnClickListener(this);
        dietitianLevelFragmentReleasePositionLl.setOnClickListener(this);
        educationBgFragmentReleasePositionLl.setOnClickListener(this);
        saveFragmentCompleteFriendDataBtn.setOnClickListener(this);
    }

    @Override
    protected Object requestData() {
        // No network load happens for this screen; all starting values come from the host intent
        // in getSuccessView.
        return "s";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the bind call in getSuccessView and nulls every bound field once the view is
        // destroyed.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        // Every click builds this intent with the clicked row's id under resId. Only the position,
        // company, location and mailbox rows start it, and each adds its current trimmed text
        // under its own key with its own request code.
        Intent intent = new Intent(getActivity(), ActivityClickButton.class);
        intent.putExtra("resId", v.getId());
        switch (v.getId()) {
            case R.id.recruit_fragment_release_position_ll:
                //  招聘职位
                intent.putExtra("position", recruitFragmentReleasePositionTv.getText().toString().trim());
                startActivityForResult(intent, Constants.POSITION);
                break;
            case R.id.work_experience_fragment_release_position_ll:
                //  用户弹出dialog(不限,一年以内,1-3年,3-5年,5-10年,10年以上
                DialogTools.getAlertDialog(getContext(), new String[]{"不限", "一年以内", "1-3年", "3-5年", "5-10年", "10年以上"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index into the array passed to getAlertDialog, and each
                        // case writes the same label back. For example, tapping the third entry
                        // gives which = 2 and sets 1-3年. The array and the cases must stay in
                        // step; an index with no case leaves the text unchanged.
                        switch (which) {
                            case 0:
                                workExperienceFragmentReleasePositionTv.setText("不限");
                                break;
                            case 1:
                                workExperienceFragmentReleasePositionTv.setText("一年以内");
                                break;
                            case 2:
                                workExperienceFragmentReleasePositionTv.setText("1-3年");
                                break;
                            case 3:
                                workExperienceFragmentReleasePositionTv.setText("3-5年");
                                break;
                            case 4:
                                workExperienceFragmentReleasePositionTv.setText("5-10年");
                                break;
                            case 5:
                                workExperienceFragmentReleasePositionTv.setText("10年以上");
                                break;
                        }
                    }
                }).show();
                break;
            case R.id.company_fragment_release_position_ll:
                //  用人单位
                intent.putExtra("company", companyFragmentReleasePositionTv.getText().toString().trim());
                startActivityForResult(intent, Constants.COMPANY);
                break;
            case R.id.scale_fragment_release_position_ll:
                //  dialog弹框(0-19,20-99,100-199,200-499,500-999,1000人以上)
                DialogTools.getAlertDialog(getContext(), new String[]{"0-19人", "20-99人", "100-199人", "200-499人", "500-999人", "1000人以上"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Same index-to-label mapping as the experience dialog: which = 0 sets
                        // 0-19人, and changing an option means editing both the array and this
                        // switch.
                        switch (which) {
                            case 0:
                                scaleFragmentReleasePositionTv.setText("0-19人");
                                break;
                            case 1:
                                scaleFragmentReleasePositionTv.setText("20-99人");
                                break;
                            case 2:
                                scaleFragmentReleasePositionTv.setText("100-199人");
                                break;
                            case 3:
                                scaleFragmentReleasePositionTv.setText("200-499人");
                                break;
                            case 4:
                                scaleFragmentReleasePositionTv.setText("500-999人");
                                break;
                            case 5:
                                scaleFragmentReleasePositionTv.setText("1000人以上");
                                break;
                        }
                    }
                }).show();
                break;
            case R.id.area_fragment_release_position_ll:
                //  地区二级联动
                pvProvince.show();
                break;
            case R.id.location_fragment_release_position_ll:
                intent.putExtra("location", locationFragmentReleasePositionTv.getText().toString().trim());
                // The request code is the literal 21, where the other launched rows use Constants.
                // onActivityResult fills the address row when the returned result code is 21.
                startActivityForResult(intent, 21);
                break;
            case R.id.mailbox_fragment_release_position_ll:
                intent.putExtra("mailbox", mailboxFragmentReleasePositionTv.getText().toString().trim());
                startActivityForResult(intent, Constants.MAILBOX);
                break;
            case R.id.pay_fragment_release_position_ll:
                //  选择类型dialog(3000及以下, 3000-5000, 5000-7000, 7000-9000, 9000及以上, 面议
                DialogTools.getAlertDialog(getContext(), new String[]{"3000及以下", "3000-5000", "5000-7000", "7000-9000", "9000及以上", "面议"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Index mapping as in the other dialogs; for example which = 5 stores 面议,
                        // which passes validation like any range.
                        switch (which) {
                            case 0:
                                payFragmentReleasePositionTv.setText("3000及以下");
                                break;
                            case 1:
                                payFragmentReleasePositionTv.setText("3000-5000");
                                break;
                            case 2:
                                payFragmentReleasePositionTv.setText("5000-7000");
                                break;
                            case 3:
                                payFragmentReleasePositionTv.setText("7000-9000");
                                break;
                            case 4:
                                payFragmentReleasePositionTv.setText("9000及以上");
                                break;
                            case 5:
                                payFragmentReleasePositionTv.setText("面议");
                                break;
                        }
                    }
                }).show();
                break;
            case R.id.dietitian_level_fragment_release_position_ll:
                //  营养师等级 dialog(国家公共营养师一级,国家公共营养师二级,国家公共营养师三级,健康管理师,临床营养师
                DialogTools.getAlertDialog(getContext(), new String[]{"国家公共营养师一级", "国家公共营养师二级", "国家公共营养师三级", "健康管理师", "临床营养师"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Five options, so valid indexes are 0 to 4; keep this switch aligned with
                        // the array above.
                        switch (which) {
                            case 0:
                                dietitianLevelFragmentReleasePositionTv.setText("国家公共营养师一级");
                                break;
                            case 1:
                                dietitianLevelFragmentReleasePositionTv.setText("国家公共营养师二级");
                                break;
                            case 2:
                                dietitianLevelFragmentReleasePositionTv.setText("国家公共营养师三级");
                                break;
                            case 3:
                                dietitianLevelFragmentReleasePositionTv.setText("健康管理师");
                                break;
                            case 4:
                                dietitianLevelFragmentReleasePositionTv.setText("临床营养师");
                                break;
                        }
                    }
                }).show();
                break;
            case R.id.education_bg_fragment_release_position_ll:
                //  学历背景 dialog(大专，本科，硕士，博士，其他)
                DialogTools.getAlertDialog(getContext(), new String[]{"大专", "本科", "硕士", "博士", "其他"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Five options mapped by index as in the other dialogs; which = 1 sets 本科.
                        switch (which) {
                            case 0:
                                educationBgFragmentReleasePositionTv.setText("大专");
                                break;
                            case 1:
                                educationBgFragmentReleasePositionTv.setText("本科");
                                break;
                            case 2:
                                educationBgFragmentReleasePositionTv.setText("硕士");
                                break;
                            case 3:
                                educationBgFragmentReleasePositionTv.setText("博士");
                                break;
                            case 4:
                                educationBgFragmentReleasePositionTv.setText("其他");
                                break;
                        }
                    }
                }).show();
                break;
            case R.id.save_fragment_complete_friend_data_btn:
                //  判断必填项是否已填写
                if (TextUtils.isEmpty(recruitFragmentReleasePositionTv.getText().toString().trim()) || recruitFragmentReleasePositionTv.getText().toString().trim().equals("必填")) {
                    ToastUtil.show(getContext(), "请完善招聘职位");
                } else if (TextUtils.isEmpty(workExperienceFragmentReleasePositionTv.getText().toString().trim()) || workExperienceFragmentReleasePositionTv.getText().toString().trim().equals("必填")) {
                    ToastUtil.show(getContext(), "请完善工作经验");
                } else if (TextUtils.isEmpty(companyFragmentReleasePositionTv.getText().toString().trim()) || companyFragmentReleasePositionTv.getText().toString().trim().equals("必填")) {
                    ToastUtil.show(getContext(), "请完善用人公司");
                } else if (TextUtils.isEmpty(scaleFragmentReleasePositionTv.getText().toString().trim()) || scaleFragmentReleasePositionTv.getText().toString().trim().equals("必填")) {
                    ToastUtil.show(getContext(), "请完善公司规模");
                } else if (TextUtils.isEmpty(areaFragmentReleasePositionTv.getText().toString().trim()) || areaFragmentReleasePositionTv.getText().toString().trim().equals("必填")) {
                    ToastUtil.show(getContext(), "请完善工作区域");
                } else if (TextUtils.isEmpty(locationFragmentReleasePositionTv.getText().toString().trim()) || locationFragmentReleasePositionTv.getText().toString().trim().equals("必填")) {
                    ToastUtil.show(getContext(), "请完善详细地址");
                } else if (TextUtils.isEmpty(mailboxFragmentReleasePositionTv.getText().toString().trim()) || mailboxFragmentReleasePositionTv.getText().toString().trim().equals("必填")) {
                    ToastUtil.show(getContext(), "请完善招聘邮箱");
                } else if (TextUtils.isEmpty(payFragmentReleasePositionTv.getText().toString().trim()) || payFragmentReleasePositionTv.getText().toString().trim().equals("必填")) {
                    ToastUtil.show(getContext(), "请完善薪资范围");
                } else if (TextUtils.isEmpty(dietitianLevelFragmentReleasePositionTv.getText().toString().trim()) || dietitianLevelFragmentReleasePositionTv.getText().toString().trim().equals("必填")) {
                    ToastUtil.show(getContext(), "请完善营养师等级");
                } else if (TextUtils.isEmpty(educationBgFragmentReleasePositionTv.getText().toString().trim()) || educationBgFragmentReleasePositionTv.getText().toString().trim().equals("必填")) {
                    ToastUtil.show(getContext(), "请完善学历要求");
                } else if (TextUtils.isEmpty(positionMaidianFragmentReleasePositionEdit.getText().toString().trim()) || positionMaidianFragmentReleasePositionEdit.getText().toString().trim().equals("必填")) {
                    ToastUtil.show(getContext(), "请完善职位描述");
                } else if (TextUtils.isEmpty(positionDesFragmentReleasePositionEdit.getText().toString().trim()) || positionDesFragmentReleasePositionEdit.getText().toString().trim().equals("必填")) {
                    ToastUtil.show(getContext(), "请完善团队介绍");
                } else {
                    //  已有职位则修改，否则发布新职位
                    if (positionDetailsBean != null) {
                        // Editing appends the host intent's job_id extra to LOOK_POSITION, while
                        // publishing sends to LOOK_POSITION itself. The two paths differ in URL as
                        // well as HTTP method.
                        editPosition(UrlUtils.LOOK_POSITION + activityClickButton.intent.getExtras().getString("job_id"));
                    } else {
                        publishPosition(UrlUtils.LOOK_POSITION);
                    }
                }
                break;
        }
    }

    /**
     * Re-reads all twelve values from the views on each run, so a retry sends whatever the form
     * shows at that moment. The token is read from ShareUtils under JOB_TOKEN, with null as the
     * fallback, and goes to doTokenPut ahead of the params.
     */
    private void editPosition(final String url) {
        String token = ShareUtils.getString(ShareUtils.JOB_TOKEN, null);
        RequestParams params = new RequestParams();
        // Parameter names are the server's field names, not the view names. For example, the
        // positionMaidian edit text is sent as position_description and positionDes as
        // team_description, and publishPosition sends the identical set.
        params.add("position", recruitFragmentReleasePositionTv.getText().toString().trim());
        params.add("experience", workExperienceFragmentReleasePositionTv.getText().toString().trim());
        params.add("company", companyFragmentReleasePositionTv.getText().toString().trim());
        params.add("company_size", scaleFragmentReleasePositionTv.getText().toString().trim());
        params.add("area", areaFragmentReleasePositionTv.getText().toString().trim());
        params.add("address", locationFragmentReleasePositionTv.getText().toString().trim());
        params.add("email", mailboxFragmentReleasePositionTv.getText().toString().trim());
        params.add("salary_range", payFragmentReleasePositionTv.getText().toString().trim());
        params.add("dietitian_grade", dietitianLevelFragmentReleasePositionTv.getText().toString().trim());
        params.add("qualification", educationBgFragmentReleasePositionTv.getText().toString().trim());
        params.add("position_description", positionMaidianFragmentReleasePositionEdit.getText().toString().trim());
        params.add("team_description", positionDesFragmentReleasePositionEdit.getText().toString().trim());
        AsyncHttpUtil.doTokenPut(getContext(), url, token, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Any failure, whatever the status code, requests a new token of type 2. On
                // success the whole method runs again with the same url, re-reading the views, so
                // text changed in the meantime is what gets resent. It is resent only once.
                if (tokenRetried) {
                    // Clearing the flag before giving up lets the next save tap start again with
                    // one fresh retry.
                    tokenRetried = false;
                    ToastUtil.show(getContext(), "提交失败，请稍后重试");
                    return;
                }
                // Requests a token of type 2, the same type saveToken stores on success.
                UrlUtils.getChildToken(getActivity(), 2, new UrlUtils.getChildTokenListener() {
                    @Override
                    public void onGetChildFailure() {
                        // When the token refresh itself fails, nothing is resent and tokenRetried
                        // stays false.
                        ToastUtil.show(getContext(), "当前无网络连接，请先设置网络!");
                    }

                    @Override
                    public void onGetChildSuccess() {
                        // Set before the call so the failure handler of the resent request sees it
                        // and stops instead of refreshing again.
                        tokenRetried = true;
                        editPosition(url);
                    }
                });
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // Stores the token carried in the response headers before leaving. finish then
                // closes the host activity, so the form is gone after a successful edit.
                UrlUtils.saveToken(headers, 2);
                ToastUtil.show(getContext(), "您已成功对该职位的修改");
                getActivity().finish();
            }
        });
    }

    // 发布职位
    private void publishPosition(final String url) {
        // Mirrors editPosition except for the method and argument order: doTokenPost takes params
        // before token, where doTokenPut takes token first. It shares tokenRetried with
        // editPosition, so the one-resend limit is a single flag for both paths.
        String token = ShareUtils.getString(ShareUtils.JOB_TOKEN, null);
        RequestParams params = new RequestParams();
        params.add("position", recruitFragmentReleasePositionTv.getText().toString().trim());
        params.add("experience", workExperienceFragmentReleasePositionTv.getText().toString().trim());
        params.add("company", companyFragmentReleasePositionTv.getText().toString().trim());
        params.add("company_size", scaleFragmentReleasePositionTv.getText().toString().trim());
        params.add("area", areaFragmentReleasePositionTv.getText().toString().trim());
        params.add("address", locationFragmentReleasePositionTv.getText().toString().trim());
        params.add("email", mailboxFragmentReleasePositionTv.getText().toString().trim());
        params.add("salary_range", payFragmentReleasePositionTv.getText().toString().trim());
        params.add("dietitian_grade", dietitianLevelFragmentReleasePositionTv.getText().toString().trim());
        params.add("qualification", educationBgFragmentReleasePositionTv.getText().toString().trim());
        params.add("position_description", positionMaidianFragmentReleasePositionEdit.getText().toString().trim());
        params.add("team_description", positionDesFragmentReleasePositionEdit.getText().toString().trim());
        AsyncHttpUtil.doTokenPost(getContext(), url, params, token, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Same one-resend guard as in editPosition's failure handler, reading and clearing
                // the shared flag.
                if (tokenRetried) {
                    tokenRetried = false;
                    ToastUtil.show(getContext(), "提交失败，请稍后重试");
                    return;
                }
                UrlUtils.getChildToken(getActivity(), 2, new UrlUtils.getChildTokenListener() {
                    @Override
                    public void onGetChildFailure() {
                        ToastUtil.show(getContext(), "当前无网络连接，请先设置网络!");
                    }

                    @Override
                    public void onGetChildSuccess() {
                        tokenRetried = true;
                        publishPosition(url);
                    }
                });
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // Saves the type 2 token from the response headers and closes the host activity,
                // as after an edit.
                UrlUtils.saveToken(headers, 2);
                ToastUtil.show(getContext(), "您已成功发布该职位");
                getActivity().finish();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case Constants.COMPANY:
                //  company
                companyFragmentReleasePositionTv.setText(data.getStringExtra("data"));
                break;
            case Constants.POSITION:
                //  position
                recruitFragmentReleasePositionTv.setText(data.getStringExtra("data"));
                break;
            case Constants.MAILBOX:
                //  mailbox
                mailboxFragmentReleasePositionTv.setText(data.getStringExtra("data"));
                break;
            // Result code 20 fills the experience row, which onClick otherwise fills from its own
            // dialog.
            case 20:
                //  experience
                workExperienceFragmentReleasePositionTv.setText(data.getStringExtra("data"));
                break;
            case 21:
                //  address
                locationFragmentReleasePositionTv.setText(data.getStringExtra("data"));
                break;
        }
    }

    /**
     * Loads the province names and the matching city lists from CityUtils into the fields the
     * selection listener reads. It then hands both to the picker as linked first and second
     * levels, with no third-level list. It must run before the area row can be tapped, because
     * that branch calls pvProvince.show().
     */
    private void initProvincePickView() {
        CityUtils util = new CityUtils();
        province = util.getProvince();
        city = util.getCity();
        //  条件选择器
        pvProvince = new OptionsPickerView<>(getActivity());
        //	省份
        pvProvince.setPicker(province, city, null, true);
        pvProvince.setCancelable(true);
        pvProvince.setPadding(0, 0, 0, 0);
        pvProvince.setTitle("选择地区");
        //  监听确定选择按钮
        pvProvince.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Joins the province name and chosen city name with no separator, and options3 is
                // not used. For example, if province.get(1) is P and city.get(1).get(0) is C,
                // picking (1, 0) shows PC.
                areaFragmentReleasePositionTv.setText(province.get(options1) + city.get(options1).get(option2));
            }
        });
    }
}
