/*
 * Shows a resume in one of two modes, chosen from the host activity's job_id and resume_id extras,
 * and lets the viewer change it through ActivityClickButton. getSuccessView inflates and binds the
 * layout, then getData fetches the resume JSON, fills the fixed text views, appends one row per
 * work and education entry, and asks XUtils for the owner's profile to fill the header. Taps start
 * ActivityClickButton for a result, and onActivityResult patches the matching views or rows in
 * place without reloading. getData, sendResume and setInterested share one pattern: after a failed
 * request they refresh the token once through UrlUtils.getChildToken and repeat, each with its own
 * flag.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.contacts;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.Fragment.BaseFragment;
import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.ActivityClickButton;
import cn.vallefen.www.huaxiakangjia.activity.detail.ActivityDetailItem;
import cn.vallefen.www.huaxiakangjia.bean.DetailsUserInfo;
import cn.vallefen.www.huaxiakangjia.bean.job.ResumeDetailsBean;
import cn.vallefen.www.huaxiakangjia.constants.Constants;
import cn.vallefen.www.huaxiakangjia.contacts.im.sample.LoginSampleHelper;
import cn.vallefen.www.huaxiakangjia.interfaces.getDetailsUserInfoListener;
import cn.vallefen.www.huaxiakangjia.network.AsyncHttpUtil;
import cn.vallefen.www.huaxiakangjia.utils.DialogTools;
import cn.vallefen.www.huaxiakangjia.utils.ImageLoadUtil;
import cn.vallefen.www.huaxiakangjia.utils.JsonParseUtil;
import cn.vallefen.www.huaxiakangjia.utils.ShareUtils;
import cn.vallefen.www.huaxiakangjia.utils.ToastUtil;
import cn.vallefen.www.huaxiakangjia.utils.UrlUtils;
import cn.vallefen.www.huaxiakangjia.utils.XUtils;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.File;

/**
 * 简历详情
 */

public class ResumeDetailsFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.publish_tv)
    TextView             publishTv;
    @Bind(R.id.compile_iv)
    ImageView            compileIv;
    @Bind(R.id.msg_rl)
    RelativeLayout       msgRl;
    @Bind(R.id.avatar_resume_details_iv)
    ImageView            avatarResumeDetailsIv;
    @Bind(R.id.name_resume_details_tv)
    TextView             nameResumeDetailsTv;
    @Bind(R.id.sex_resume_details_tv)
    TextView             sexResumeDetailsTv;
    @Bind(R.id.post_resume_details_tv)
    TextView             postResumeDetailsTv;
    @Bind(R.id.mobile_resume_details_tv)
    TextView             mobileResumeDetailsTv;
    @Bind(R.id.mailbox_resume_details_tv)
    TextView             mailboxResumeDetailsTv;
    @Bind(R.id.publish_rank_resume_details_tv)
    TextView             publishRankResumeDetailsTv;
    @Bind(R.id.influence_resume_details_tv)
    TextView             influenceResumeDetailsTv;
    @Bind(R.id.des_tv)
    TextView             desTv;
    @Bind(R.id.num_tv)
    TextView             numTv;
    @Bind(R.id.apply_job_compile_iv)
    ImageView            applyJobCompileIv;
    @Bind(R.id.pay_tv)
    TextView             payTv;
    @Bind(R.id.dietician_direction_tv)
    TextView             dieticianDirectionTv;
    @Bind(R.id.work_year_tv)
    TextView             workYearTv;
    @Bind(R.id.to_apply_for_a_job_tv)
    TextView             toApplyForAJobTv;
    @Bind(R.id.work_experience_tv)
    TextView             workExperienceTv;
    @Bind(R.id.work_experience_add_iv)
    ImageView            workExperienceAddIv;
    @Bind(R.id.experiences_company_ll)
    LinearLayout         experiencesCompanyLl;
    @Bind(R.id.education_experience_tv)
    TextView             educationExperienceTv;
    @Bind(R.id.education_experience_add_iv)
    ImageView            educationExperienceAddIv;
    @Bind(R.id.education_school_ll)
    LinearLayout         educationSchoolLl;
    @Bind(R.id.describe_compile_iv)
    ImageView            describeCompileIv;
    @Bind(R.id.describe_tv)
    TextView             describeTv;
    @Bind(R.id.resume_details_sure_send_btn)
    Button               resumeDetailsSureSendBtn;
    @Bind(R.id.interested_resume_details_tv)
    TextView             interestedResumeDetailsTv;
    @Bind(R.id.interested_resume_details_rl)
    RelativeLayout       interestedResumeDetailsRl;
    @Bind(R.id.resume_resume_details_tv)
    TextView             resumeResumeDetailsTv;
    @Bind(R.id.resume_resume_details_rl)
    RelativeLayout       resumeResumeDetailsRl;
    @Bind(R.id.communication_resume_details_tv)
    TextView             communicationResumeDetailsTv;
    @Bind(R.id.communication_resume_details_rl)
    RelativeLayout       communicationResumeDetailsRl;
    @Bind(R.id.other_resume_details_ll_bottom)
    LinearLayout         otherResumeDetailsLlBottom;
    @Bind(R.id.resume_details_sure_send_rl)
    RelativeLayout       resumeDetailsSureSendRl;
    /**
     * This is the host activity, cast in getSuccessView. Its intent supplies job_id and resume_id,
     * and it is the context passed to every token refresh and no-network toast. The cast requires
     * the fragment to be hosted by ActivityDetailItem.
     */
    private ActivityDetailItem activityDetailItem;
    /**
     * Replaced by each successful getData and null until the first response is parsed. Several
     * onClick branches read it. setInterested's success writes is_like back into it, so the
     * interested and unsuitable guards see the new state without a reload.
     */
    private ResumeDetailsBean  resumeDetailsBean;
    /**
     * Set only in the user-info callback inside getData. A tap on compile_iv before that callback
     * has run returns without opening the editor.
     */
    private DetailsUserInfo    detailsUserInfoBean;
    /**
     * A reusable slot for the row currently being filled, reassigned for each work row built in
     * getData and by both edit branches of onActivityResult. Its value between those uses has no
     * meaning.
     */
    private RelativeLayout     relativeLayout;
    /**
     * Written only by the user-info callback. The chat tap passes whatever it holds at that moment
     * to the IM kit, which is null before the callback.
     */
    private String             openAccountID;
    /**
     * One flag per request kind (load, send, like). Each marks that a token refresh and repeat is
     * already in progress. It is cleared on success, on the second failure and when the refresh
     * itself fails, so the next action starts a fresh cycle.
     */
    private boolean            dataRetried;
    private boolean            sendRetried;
    private boolean            likeRetried;
    /**
     * When job_id and resume_id are both nonzero, the screen loads the job-scoped resume and shows
     * the interested / unsuitable bar. Otherwise it shows the user's own resume with its edit
     * icons; a job_id alone (from a job's 投递简历) is the job the send button delivers to.
     */
    private int                job_id;
    /**
     * resume_id is used only together with job_id. For example, job_id 12 and resume_id 34 produce
     * LOOK_POSITION + "12/resumes/34" for the load and the same path plus "/like" for the
     * interested and unsuitable requests.
     */
    private int                resume_id;

    /**
     * The order matters. Binding has to come before setOnClickListener and the visibility calls,
     * because both use bound fields. getData is asynchronous, so the view is returned at once and
     * filled in when the response arrives.
     */
    @Override
    protected View getSuccessView() {
        activityDetailItem = (ActivityDetailItem) getActivity();
        View view = View.inflate(getContext(), R.layout.fragment_resume_details, null);
        ButterKnife.bind(this, view);
        setOnClickListener();

        // Missing extras read as 0. An intent with resume_id but no job_id therefore takes the
        // own-resume branch. For example, job_id 12 with resume_id 0 loads LOOK_RESUME_DETAILS,
        // shows the send bar, and keeps 12 as the job sendResume posts to.
        job_id = activityDetailItem.intent.getIntExtra("job_id", 0);
        resume_id = activityDetailItem.intent.getIntExtra("resume_id", 0);
        if (job_id != 0 && resume_id != 0) {
            getData(UrlUtils.LOOK_POSITION + job_id + "/resumes/" + resume_id);
            otherResumeDetailsLlBottom.setVisibility(View.VISIBLE);
            resumeDetailsSureSendRl.setVisibility(View.GONE);
            // In the job-scoped mode the five edit icons are set to GONE, so taps can reach only
            // the interested, unsuitable and chat bar.
            compileIv.setVisibility(View.GONE);
            applyJobCompileIv.setVisibility(View.GONE);
            workExperienceAddIv.setVisibility(View.GONE);
            educationExperienceAddIv.setVisibility(View.GONE);
            describeCompileIv.setVisibility(View.GONE);
        } else {
            getData(UrlUtils.LOOK_RESUME_DETAILS);
            otherResumeDetailsLlBottom.setVisibility(View.GONE);
            resumeDetailsSureSendRl.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * This GETs resume details with the stored job token. On a failure it refreshes the token
     * and calls itself again with the same url, once: a second failure in a row ends the
     * attempt.
     */
    private void getData(final String url) {
        String jobToken = ShareUtils.getString(ShareUtils.JOB_TOKEN, "");
        // The token is read from ShareUtils on every call, so a repeat after a refresh sends
        // whatever JOB_TOKEN holds at that moment.
        AsyncHttpUtil.doGet(getContext(), url, ShareUtils.getString
                (ShareUtils.JOB_TOKEN, ""), new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {

                // Trace: the first failure sets the flag and refreshes; success calls getData
                // again. If that second request also fails, the flag is still set, so it is
                // cleared and the method returns with no toast. If the second request succeeds,
                // onSuccess clears the flag.
                if (dataRetried) {
                    dataRetried = false;
                    return;
                }
                dataRetried = true;
                // A first failure, whatever its status code, goes through the token refresh with
                // kind 2, the same kind saveToken uses below.
                UrlUtils.getChildToken(activityDetailItem, 2, new UrlUtils.getChildTokenListener() {
                    @Override
                    public void onGetChildFailure() {
                        // Clearing the flag here lets a later load try the refresh again. The
                        // toast always reports no network, whatever made the refresh fail.
                        dataRetried = false;
                        ToastUtil.show(activityDetailItem, "当前无网络连接，请先设置网络!");
                    }

                    @Override
                    public void onGetChildSuccess() {
                        // The same url is passed along as a captured final, so the repeat hits
                        // exactly the path the first request used.
                        getData(url);
                    }

                });
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                // The whole success path sits in one try block. A parse problem or a missing
                // nested object stops the filling at that point and is only printed, and views set
                // before it keep their new values.
                try {
                    dataRetried = false;
                    // The response headers are saved before the body is parsed, so they are stored
                    // even when parsing fails.
                    UrlUtils.saveToken(headers, 2);
                    resumeDetailsBean = JsonParseUtil.parseBean(s, ResumeDetailsBean.class);
                    if (resumeDetailsBean != null) {

                        // An empty salary, seniority or description leaves the view's current text
                        // as it is; it is not cleared.
                        if (!TextUtils.isEmpty(resumeDetailsBean.getData().getResume()
                                .getExpect_salary())) {
                            payTv.setText(resumeDetailsBean.getData().getResume()
                                    .getExpect_salary());
                        }

                        if (!TextUtils.isEmpty(resumeDetailsBean.getData().getResume()
                                .getSeniority())) {
                            workYearTv.setText(resumeDetailsBean.getData().getResume()
                                    .getSeniority());
                        }

                        if (!TextUtils.isEmpty(resumeDetailsBean.getData().getResume()
                                .getSelf_description())) {
                            describeTv.setText(resumeDetailsBean.getData().getResume()
                                    .getSelf_description());
                        }

                        //                        将投递状态回显出来
                        if (resumeDetailsBean.getData().getResume().getIs_like() == -1) {
                            // An is_like of -1 greys "interested" and highlights "unsuitable", and
                            // 1 does the reverse. Any other value, such as 0, leaves both as laid
                            // out. setInterested's success path repeats these same two paint
                            // calls.
                            XUtils.setTextColorAndDrawable(interestedResumeDetailsTv,
                                    getResources().getColor(R.color.black_small_text_color),
                                    getResources().getDrawable(R.drawable
                                            .zhiweixiangqing_ganxingqu_hui), "left");

                            XUtils.setTextColorAndDrawable(resumeResumeDetailsTv,
                                    getResources().getColor(R.color.main_theme_color), getResources
                                    ().getDrawable(R.drawable.buheshi_lv), "left");

                        } else if (resumeDetailsBean.getData().getResume().getIs_like() == 1) {

                            XUtils.setTextColorAndDrawable(interestedResumeDetailsTv,
                                    getResources().getColor(R.color.main_theme_color), getResources
                                    ().getDrawable(R.drawable.zhiweixiangqing_ganxingqu), "left");

                            XUtils.setTextColorAndDrawable(resumeResumeDetailsTv,
                                    getResources().getColor(R.color.black_small_text_color),
                                    getResources().getDrawable(R.drawable.buheshi_hui), "left");

                        }

                        // 遍历工作经历，动态加载布局
                        // getData runs these loops once, after a successful load. Each row's child
                        // index in its container therefore equals its list index, provided the
                        // container starts empty.
                        // Rows are appended in server order. The "place" sent to the editor is the
                        // row's index at the tap, which results 7 and 9 use to find the row again.
                        for (int i1 = 0; i1 < resumeDetailsBean.getData().getExperiences()
                                .getData().size(); i1++) {
                            // The shared relativeLayout field is only a temporary here. The click
                            // listener below captures its own final text views, not the field, so
                            // later reassignments do not affect it.
                            relativeLayout = (RelativeLayout) View.inflate(getContext(), R.layout
                                    .work_experiences_layout, null);
                            experiencesCompanyLl.addView(relativeLayout);
                            final TextView experiences_company_tv = (TextView) relativeLayout
                                    .findViewById(R.id.experiences_company_tv);
                            final TextView exceptionces_des_tv = (TextView) relativeLayout.findViewById(R
                                    .id.exceptionces_des_tv);
                            ImageView work_experience_compile_iv1 = (ImageView) relativeLayout
                                    .findViewById(R.id.work_experience_compile_iv1);

                            experiences_company_tv.setText(resumeDetailsBean.getData()
                                    .getExperiences().getData().get(i1).getCompany());
                            // The row text is time, a comma, then position, for example
                            // "2015-2018,Nurse". The click handler splits this text at the first
                            // comma to send the values back.
                            exceptionces_des_tv.setText(resumeDetailsBean.getData().getExperiences
                                    ().getData().get(i1).getTime() + "," + resumeDetailsBean
                                    .getData().getExperiences().getData().get(i1).getPosition());

                            // finalI indexes the loaded list to find experiences_id. "place" is
                            // instead read from the container at the moment of the tap.
                            final int finalI = i1;
                            work_experience_compile_iv1.setOnClickListener(new View.OnClickListener
                                    () {
                                @Override
                                public void onClick(View v) {
                                    ToastUtil.show(getContext(), "您点击了编辑工作经历" + finalI);
                                    Intent intent = new Intent(getActivity(), ActivityClickButton
                                            .class);
                                    intent.putExtra("resId", R.id.work_experience_compile_iv1);
                                    intent.putExtra("place", experiencesCompanyLl.indexOfChild((View) v.getParent()));
                                    intent.putExtra("experiences_id", resumeDetailsBean.getData()
                                            .getExperiences().getData().get(finalI)
                                            .getExperiences_id());
                                    intent.putExtra("company", experiences_company_tv.getText()
                                            .toString().trim());
                                    // The values sent are parsed from the row's current text, so
                                    // an edit already written back by onActivityResult is what the
                                    // editor receives. For example, "2015-2018,Nurse" gives
                                    // position "Nurse" (after the first comma) and time
                                    // "2015-2018" (before it).
                                    intent.putExtra("position", exceptionces_des_tv.getText()
                                            .toString().trim().substring(exceptionces_des_tv
                                                    .getText().toString().indexOf(",") + 1));
                                    intent.putExtra("time", exceptionces_des_tv.getText().toString()
                                            .trim().substring(0, exceptionces_des_tv.getText()
                                                    .toString().trim().indexOf(",")));

                                    startActivityForResult(intent, Constants.WORK_EXPERIENCES_EDIT);
                                }
                            });
                        }

                        // Education rows follow the same pattern as work rows. Their text is time,
                        // major and qualification joined by commas.
                        for (int i1 = 0; i1 < resumeDetailsBean.getData().getEducations().getData()
                                .size(); i1++) {
                            View view = View.inflate(getContext(), R.layout
                                    .education_experiences_layout, null);
                            educationSchoolLl.addView(view);
                            final TextView education_school_tv = (TextView) view.findViewById(R.id
                                    .education_school_tv);
                            final TextView education_des_tv = (TextView) view.findViewById(R.id
                                    .education_des_tv);
                            ImageView education_experience_compile_iv1 = (ImageView) view
                                    .findViewById(R.id.education_experience_compile_iv1);

                            education_school_tv.setText(resumeDetailsBean.getData()
                                    .getEducations().getData().get(i1).getSchool());
                            education_des_tv.setText(resumeDetailsBean.getData().getEducations()
                                    .getData().get(i1).getTime() + "," + resumeDetailsBean.getData
                                    ().getEducations().getData().get(i1).getMajor() + "," +
                                    resumeDetailsBean.getData().getEducations().getData().get(i1)
                                            .getQualification());

                            final int finalI = i1;
                            education_experience_compile_iv1.setOnClickListener(new View
                                    .OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ToastUtil.show(getContext(), "您点击了编辑教育经历" + finalI);
                                    Intent intent = new Intent(getActivity(), ActivityClickButton
                                            .class);
                                    intent.putExtra("resId", R.id.education_experience_compile_iv1);
                                    intent.putExtra("place", educationSchoolLl.indexOfChild((View) v.getParent()));
                                    intent.putExtra("education_id", resumeDetailsBean.getData()
                                            .getEducations().getData().get(finalI).getEducation_id());
                                    intent.putExtra("school", education_school_tv.getText()
                                            .toString().trim());
                                    // Splits on both the first and the last comma of the trimmed
                                    // text. For example, "2010-2014,Food, Nutrition,Master" gives
                                    // time "2010-2014", major "Food, Nutrition" (everything
                                    // between the two commas) and qualification "Master".
                                    String educationTv = education_des_tv.getText().toString()
                                            .trim();
                                    intent.putExtra("major", educationTv.substring(educationTv
                                            .indexOf(",") + 1, educationTv.lastIndexOf(",")));
                                    intent.putExtra("qualification", educationTv.substring
                                            (educationTv.lastIndexOf(",") + 1));
                                    intent.putExtra("time", educationTv
                                            .substring(0, educationTv.indexOf(",")));
                                    startActivityForResult(intent, Constants.EDUCATION_EXPERIENCES_EDIT);
                                }
                            });
                        }
                        //                        请求头像接口
                        XUtils.getDetailsUserInfo(1, getActivity(), String.valueOf
                                (resumeDetailsBean.getData().getResume().getUser_id()), new
                                getDetailsUserInfoListener() {
                                    @Override
                                    public void getDetailsUserInfo(DetailsUserInfo
                                                                           detailsUserInfo) {
                                        // This callback runs after both row loops, keyed by the
                                        // resume's user_id. It is the only place
                                        // detailsUserInfoBean and openAccountID become non-null.
                                        detailsUserInfoBean = detailsUserInfo;
                                        // the owner's IM user id is the phone number (ActivityLogin logs in with it)
                                        openAccountID = detailsUserInfo.getData().getPhone();

                                        nameResumeDetailsTv.setText(detailsUserInfo.getData()
                                                .getName());

                                        // Each optional header line is hidden when its field is
                                        // empty rather than given blank text. After that, only the
                                        // PERSON_MSG result can show sex, post or mailbox again.
                                        if (!TextUtils.isEmpty(detailsUserInfo.getData().getSex())) {
                                            sexResumeDetailsTv.setText(detailsUserInfo.getData()
                                                    .getSex());
                                        } else {
                                            sexResumeDetailsTv.setVisibility(View.GONE);
                                        }
                                        ImageLoadUtil.displayAvatar(getContext(),
                                                detailsUserInfo
                                                        .getData().getAvatar
                                                        ()
                                                , avatarResumeDetailsIv);

                                        if (!TextUtils.isEmpty(detailsUserInfo.getData()
                                                .getCompanyName()) && !TextUtils.isEmpty(detailsUserInfo
                                                .getData().getPosition())) {
                                            // The line appears only when both parts are present.
                                            // For example, company "A" and position "B" show
                                            // "职位:A|B".
                                            postResumeDetailsTv.setText("职位:" +
                                                    detailsUserInfo.getData().getCompanyName() + "|"
                                                    + detailsUserInfo.getData().getPosition());
                                        } else {
                                            postResumeDetailsTv.setVisibility(View.GONE);
                                        }

                                        if (!TextUtils.isEmpty(detailsUserInfo.getData().getPhone
                                                ())) {
                                            mobileResumeDetailsTv.setText("手机:" +
                                                    detailsUserInfo.getData().getPhone
                                                            ());
                                        } else {
                                            mobileResumeDetailsTv.setVisibility(View.GONE);
                                        }

                                        if (!TextUtils.isEmpty(detailsUserInfo.getData().getEmail())) {
                                            mailboxResumeDetailsTv.setText("邮箱" +
                                                    detailsUserInfo.getData().getEmail
                                                            ());
                                        } else {
                                            mailboxResumeDetailsTv.setVisibility(View.GONE);
                                        }

                                        if (!TextUtils.isEmpty(detailsUserInfo.getData().getdType
                                                ())) {
                                            publishRankResumeDetailsTv.setText(detailsUserInfo
                                                    .getData()
                                                    .getdType());
                                        } else {
                                            publishRankResumeDetailsTv.setVisibility(View.GONE);
                                        }

                                        // When the type is "normal", the rank text is repainted in
                                        // the small-text colour with no right drawable. Any other
                                        // type keeps the style from the layout.
                                        if (detailsUserInfo.getData().getType().equals("normal")) {
                                            XUtils.setTextColorAndDrawable
                                                    (publishRankResumeDetailsTv, getResources()
                                                            .getColor(R.color.black_small_text_color
                                                            ), null, "right");
                                        }

                                        influenceResumeDetailsTv.setText("健康影响力:" +
                                                detailsUserInfo.getData().getInfluenceNum(
                                                ));

                                    }
                                });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    @Override
    protected Object requestData() {
        // Returns the fixed string "s" on every call. The resume itself is loaded by getData,
        // which getSuccessView starts.
        return "s";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the superclass teardown and nulls all the bound view fields, so nothing in
        // this fragment holds the old view tree.
        ButterKnife.unbind(this);
    }

    //    所有控件点击事件

    private void setOnClickListener() {
        // These ten views share onClick. The row edit icons get their own listeners when their
        // rows are built. workExperienceTv has no case in onClick, so its taps reach default.
        resumeDetailsSureSendBtn.setOnClickListener(this);
        applyJobCompileIv.setOnClickListener(this);
        compileIv.setOnClickListener(this);
        workExperienceTv.setOnClickListener(this);
        workExperienceAddIv.setOnClickListener(this);
        educationExperienceAddIv.setOnClickListener(this);
        describeCompileIv.setOnClickListener(this);
        interestedResumeDetailsRl.setOnClickListener(this);
        resumeResumeDetailsRl.setOnClickListener(this);
        communicationResumeDetailsRl.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One Intent is built for every tap. The resId extra tells ActivityClickButton which
        // control was tapped. Branches that never start it (send, interested, unsuitable, chat)
        // simply drop the Intent.
        Intent intent = new Intent(getActivity(), ActivityClickButton.class);

        switch (v.getId()) {
            case R.id.compile_iv:
                intent.putExtra("resId", R.id.compile_iv);
                // Until the user-info callback has run there is nothing to prefill, so the tap
                // ends here without opening anything.
                if (detailsUserInfoBean == null) {
                    break;
                }
                intent.putExtra("name", detailsUserInfoBean.getData().getName());
                intent.putExtra("avatar", detailsUserInfoBean.getData().getAvatar());
                intent.putExtra("position", detailsUserInfoBean.getData().getPosition());
                intent.putExtra("company", detailsUserInfoBean.getData().getCompanyName());
                intent.putExtra("mailbox", detailsUserInfoBean.getData().getEmail());
                intent.putExtra("sex", detailsUserInfoBean.getData().getSex());
                // onActivityResult switches on the result code, not on this request code. It is
                // the editor's result code, PERSON_MSG here, that selects the branch that repaints
                // the header.
                startActivityForResult(intent, Constants.PERSON_MSG);
                break;
            case R.id.apply_job_compile_iv:
                intent.putExtra("resId", R.id.apply_job_compile_iv);
                intent.putExtra("id", resumeDetailsBean.getData().getResume().getResume_id());
                intent.putExtra("money", resumeDetailsBean.getData().getResume().getExpect_salary
                        ());
                intent.putExtra("year", resumeDetailsBean.getData().getResume().getSeniority());
                // The request code is 0. Result code 5 is the branch that reads expect_salary and
                // seniority back into payTv and workYearTv.
                startActivityForResult(intent, 0);
                break;
            case R.id.work_experience_add_iv:
                intent.putExtra("resId", R.id.work_experience_add_iv);
                startActivityForResult(intent, Constants.WORK_EXPERIENCES_ADD);
                break;
            case R.id.education_experience_add_iv:
                intent.putExtra("resId", R.id.education_experience_add_iv);
                startActivityForResult(intent, Constants.EDUCATION_EXPERIENCES_ADD);
                break;
            case R.id.describe_compile_iv:
                intent.putExtra("resId", R.id.describe_compile_iv);
                intent.putExtra("des", describeTv.getText().toString().trim());
                intent.putExtra("id", resumeDetailsBean.getData().getResume().getResume_id());
                // Request code 6 pairs with result branch 6, which writes self_description back
                // into describeTv.
                startActivityForResult(intent, 6);
                break;
            case R.id.resume_details_sure_send_btn:
                // The positive button sends only when job_id is nonzero. In the own-resume mode
                // opened without a job it does nothing. The cancel listener is empty, so
                // cancelling just closes the dialog.
                DialogTools.getAlertDialog(getContext(), "请完善个人简历", "注：完善后才能投递简历", new
                        DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // 投递给打开本页的职位(职位详情传来的job_id)
                                if (job_id != 0) {
                                    sendResume(UrlUtils.LOOK_POSITION + job_id + "/resumes");
                                }
                            }
                        }, "取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();
                break;
            case R.id.interested_resume_details_rl:
                // The guard reads is_like from the bean, which setInterested keeps current, so the
                // state already shown is not sent again. For example, with is_like 1, tapping
                // "interested" only shows a toast, while tapping "unsuitable" sends is_like=-1.
                if (resumeDetailsBean.getData().getResume().getIs_like() == 1) {
                    ToastUtil.show(getContext(), "您当前已经为感兴趣状态");
                } else {
                    setInterested(UrlUtils.LOOK_POSITION + job_id + "/resumes/" + resume_id
                            +
                            "/like", 1);
                }

                break;
            case R.id.resume_resume_details_rl:
                if (resumeDetailsBean.getData().getResume().getIs_like() == -1) {
                    ToastUtil.show(getContext(), "您当前已经为不合适状态");
                } else {
                    setInterested(UrlUtils.LOOK_POSITION + job_id + "/resumes/" + resume_id +
                            "/like", -1);
                }
                break;
            case R.id.communication_resume_details_rl:
                // Opens a chat with whatever openAccountID holds at the moment of the tap. Only
                // the user-info callback sets it.
                startActivity(LoginSampleHelper.getInstance().getIMKit().getChattingActivityIntent(openAccountID));
                break;
            default:
                break;
        }
    }

    /**
     * 投递简历: POSTs to the job's résumés with the job token; the server takes the caller's own
     * résumé. On failure the token is refreshed with kind 2 and the POST repeated once.
     */
    private void sendResume(final String url) {
        String jobToken = ShareUtils.getString(ShareUtils.JOB_TOKEN, "");
        // Posts an empty form; the job and the token are the only inputs. The token is read into a
        // local on every call, so the repeat after a refresh uses the stored value at that time.
        AsyncHttpUtil.doTokenPost(getContext(), url, new RequestParams(), jobToken, new
                TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                        // Same one-repeat cycle as getData. The second failure clears the flag and
                        // ends silently, without a toast.
                        if (sendRetried) {
                            sendRetried = false;
                            return;
                        }
                        sendRetried = true;
                        UrlUtils.getChildToken(activityDetailItem, 2, new UrlUtils.getChildTokenListener() {
                            @Override
                            public void onGetChildFailure() {
                                sendRetried = false;
                                ToastUtil.show(activityDetailItem, "当前无网络连接，请先设置网络!");
                            }

                            @Override
                            public void onGetChildSuccess() {
                                sendResume(url);
                            }
                        });
                    }

                    @Override
                    public void onSuccess(int i, Header[] headers, String s) {
                        sendRetried = false;
                        UrlUtils.saveToken(headers, 2);
                        // Success only saves the response headers and shows a toast. Nothing on
                        // screen changes.
                        ToastUtil.show(getContext(), "您已成功投递该简历");
                    }
                });
    }

    /**
     * This PUTs the is_like form field to url with the job token. On any failure it refreshes the
     * token with kind 2 and repeats with the same arguments, once.
     */
    private void setInterested(final String url, final int is_like) {
        String jobToken = ShareUtils.getString(ShareUtils.JOB_TOKEN, "");
        RequestParams requestParams = new RequestParams();
        // The field is sent as text, "1" for interested or "-1" for unsuitable, matching the
        // values getData paints from.
        requestParams.add("is_like", String.valueOf(is_like));
        AsyncHttpUtil.doTokenPut(getContext(), url, jobToken, requestParams, new
                TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                        if (likeRetried) {
                            likeRetried = false;
                            return;
                        }
                        likeRetried = true;
                        UrlUtils.getChildToken(activityDetailItem, 2, new UrlUtils
                                .getChildTokenListener() {
                            @Override
                            public void onGetChildFailure() {
                                likeRetried = false;
                                ToastUtil.show(activityDetailItem, "当前无网络连接，请先设置网络!");
                            }

                            @Override
                            public void onGetChildSuccess() {
                                setInterested(url, is_like);
                            }

                        });
                    }

                    @Override
                    public void onSuccess(int i, Header[] headers, String s) {
                        likeRetried = false;
                        UrlUtils.saveToken(headers, 2);
                        // The bean is updated before repainting, so the next tap's guard in
                        // onClick compares against the new value.
                        resumeDetailsBean.getData().getResume().setIs_like(is_like);

                        if (is_like == 1) {
                            ToastUtil.show(getContext(), "您已成功的设置对改简历为感兴趣");

                            XUtils.setTextColorAndDrawable(interestedResumeDetailsTv, getResources
                                    ().getColor(R.color.main_theme_color), getResources()
                                    .getDrawable(R.drawable.zhiweixiangqing_ganxingqu), "left");

                            XUtils.setTextColorAndDrawable(resumeResumeDetailsTv, getResources()
                                    .getColor(R.color.black_small_text_color), getResources()
                                    .getDrawable(R.drawable.buheshi_hui), "left");

                        } else if (is_like == -1) {
                            ToastUtil.show(getContext(), "您已成功的设置对改简历为不合适");

                            XUtils.setTextColorAndDrawable(interestedResumeDetailsTv, getResources
                                    ().getColor(R.color.black_small_text_color), getResources()
                                    .getDrawable(R.drawable.zhiweixiangqing_ganxingqu_hui), "left");

                            XUtils.setTextColorAndDrawable(resumeResumeDetailsTv, getResources()
                                    .getColor(R.color.main_theme_color), getResources()
                                    .getDrawable(R.drawable.buheshi_lv), "left");
                        }

                    }
                });
    }

    //            接受页面发来的数据
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch is chosen by the editor's result code, and requestCode is not consulted.
        // Every branch except default reads extras from data.
        switch (resultCode) {
            case 5:
                payTv.setText(data.getStringExtra("expect_salary"));
                workYearTv.setText(data.getStringExtra("seniority"));
                break;
            case 6:
                describeTv.setText(data.getStringExtra("self_description"));
                break;
            case Constants.WORK_EXPERIENCES_EDIT:
                // "place" defaults to 0 when absent. The row's first two children are taken as the
                // company and description text views. For example, place 2 rewrites the third work
                // row.
                relativeLayout = (RelativeLayout) experiencesCompanyLl.getChildAt(data
                        .getIntExtra("place", 0));
                ((TextView) relativeLayout.getChildAt(0)).setText("" + data.getStringExtra
                        ("company"));
                ((TextView) relativeLayout.getChildAt(1)).setText(data
                        .getStringExtra("time") + "," + data.getStringExtra("position"));
                break;
            case Constants.WORK_EXPERIENCES_ADD:
                // The new row is appended, so its index is the container's child count before the
                // add. Its own listener captures these four values.
                addWorkExperience(data.getIntExtra("experience_id", 0),
                        data.getStringExtra("company"), data.getStringExtra("position"),
                        data
                                .getStringExtra("time"));
                break;
            case Constants.WORK_EXPERIENCES_DELETE:
                // Removing a row shifts later rows down by one. For example, after deleting row 1
                // of rows 0 to 3, the old row 2 becomes row 1. Because "place" is read at tap
                // time, later edits still address the right row.
                experiencesCompanyLl.removeViewAt(data.getIntExtra("place", 0));

                break;
            case Constants.EDUCATION_EXPERIENCES_EDIT:
                relativeLayout = (RelativeLayout) educationSchoolLl.getChildAt(data.getIntExtra
                        ("place", 0));
                ((TextView) relativeLayout.getChildAt(0)).setText("" + data.getStringExtra
                        ("school"));
                ((TextView) relativeLayout.getChildAt(1)).setText(data
                        .getStringExtra("time") + "," + data.getStringExtra("major") + "," + data
                        .getStringExtra("qualification"));
                // Uses the same first-two-children rule as the work rows, with the text rebuilt as
                // time,major,qualification so the first-comma and last-comma split still applies.
                break;
            case Constants.EDUCATION_EXPERIENCES_ADD:
                addEducationExperience(data.getIntExtra("education_id", 0),
                        data.getStringExtra("school"), data.getStringExtra("major"), data
                                .getStringExtra("qualification"), data.getStringExtra("time"));
                break;
            case Constants.EDUCATION_EXPERIENCES_DELETE:
                educationSchoolLl.removeViewAt(data.getIntExtra("place", 0));
                break;
            case Constants.PERSON_MSG:
                nameResumeDetailsTv.setText(data.getStringExtra("name"));
                // The avatar extra is treated as a local file path and shown through a file URI,
                // not as a server URL.
                Uri uri = Uri.fromFile(new File(data.getStringExtra("avatar")));
                ImageLoadUtil.displayAvatar(getContext(), uri.toString(), avatarResumeDetailsIv);
                // Shown as the load shows them: hidden when empty, else in the load's format.
                postResumeDetailsTv.setText("职位:" + data.getStringExtra("company") + "|" + data
                        .getStringExtra("position"));
                postResumeDetailsTv.setVisibility(TextUtils.isEmpty(data.getStringExtra("company"))
                        || TextUtils.isEmpty(data.getStringExtra("position")) ? View.GONE : View.VISIBLE);
                mailboxResumeDetailsTv.setText("邮箱" + data.getStringExtra("mailbox"));
                mailboxResumeDetailsTv.setVisibility(View.VISIBLE); // the editor saves no empty mailbox
                sexResumeDetailsTv.setText(data.getStringExtra("sex"));
                sexResumeDetailsTv.setVisibility(TextUtils.isEmpty(data.getStringExtra("sex")) ? View.GONE : View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * This appends a row for an experience returned by the editor. Its listener sends the values
     * passed in here, not the row's current text. "place" is the row's index at click time.
     */
    private void addWorkExperience(final int experience_id, final String company, final String position, final String time) {
        // Inflates with no parent and appends at the end, matching the rows getData builds, so
        // "place" indexing stays the same for both kinds of row.
        View view = View.inflate(getContext(), R.layout.work_experiences_layout, null);
        experiencesCompanyLl.addView(view);
        TextView experiences_company_tv = (TextView) view.findViewById(R.id
                .experiences_company_tv);
        TextView exceptionces_des_tv = (TextView) view.findViewById(R.id.exceptionces_des_tv);
        ImageView work_experience_compile_iv1 = (ImageView) view.findViewById(R.id
                .work_experience_compile_iv1);
        experiences_company_tv.setText(company);
        exceptionces_des_tv.setText(time + "," + position);
        // The listener captures this method's final parameters, so each tap sends the values the
        // row was created with.
        work_experience_compile_iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivityClickButton.class);
                intent.putExtra("resId", R.id.work_experience_compile_iv1);
                intent.putExtra("place", experiencesCompanyLl.indexOfChild((View) v.getParent()));
                intent.putExtra("experiences_id", experience_id);
                intent.putExtra("company", company);
                intent.putExtra("position", position);
                intent.putExtra("time", time);
                startActivityForResult(intent, Constants.WORK_EXPERIENCES_EDIT);
            }
        });
    }

    /**
     * This appends an education row returned by the editor. Its listener sends the values passed
     * in here, with "place" read as the row's index at click time.
     */
    private void addEducationExperience(final int education_id, final String school, final String major, final String qualification, final String time) {
        View view = View.inflate(getContext(), R.layout.education_experiences_layout, null);
        // Appends at the end of the education container, so the new row's index is the child count
        // before the add.
        educationSchoolLl.addView(view);
        TextView education_school_tv = (TextView) view.findViewById(R.id.education_school_tv);
        TextView education_des_tv = (TextView) view.findViewById(R.id.education_des_tv);
        ImageView education_experience_compile_iv1 = (ImageView) view.findViewById(R.id
                .education_experience_compile_iv1);
        education_school_tv.setText(school);
        education_des_tv.setText(time + "," + major + "," + qualification);

        // The listener captures this method's final parameters, and only "place" is computed fresh
        // from the container on each tap.
        education_experience_compile_iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivityClickButton.class);
                intent.putExtra("resId", R.id.education_experience_compile_iv1);
                intent.putExtra("place", educationSchoolLl.indexOfChild((View) v.getParent()));
                intent.putExtra("education_id", education_id);
                intent.putExtra("school", school);
                intent.putExtra("major", major);
                intent.putExtra("qualification", qualification);
                intent.putExtra("time", time);
                startActivityForResult(intent, Constants.EDUCATION_EXPERIENCES_EDIT);
            }
        });
    }

}
