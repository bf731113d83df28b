/*
 * Runs one text box that the ActivityClickButton activity reuses for many edit screens, choosing
 * its title, hint and starting text from the activity's resId and intent extras. Tapping the
 * action-bar button, or swiping back past the threshold, calls sendBackData, which hands the text
 * to the activity under a code chosen per screen, in some cases only after checking that it is
 * non-empty or a valid email. The self-description screen sends a PUT request through
 * compileResume instead. It keeps the text and a retry flag in fields so the async callbacks can
 * read them, repeats the request once after a token refresh, and returns the text with result code
 * 6 on success.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.contacts;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.Fragment.BaseFragment;
import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.ActivityClickButton;
import cn.vallefen.www.huaxiakangjia.constants.Constants;
import cn.vallefen.www.huaxiakangjia.network.AsyncHttpUtil;
import cn.vallefen.www.huaxiakangjia.utils.LogUtil;
import cn.vallefen.www.huaxiakangjia.utils.ShareUtils;
import cn.vallefen.www.huaxiakangjia.utils.ToastUtil;
import cn.vallefen.www.huaxiakangjia.utils.UrlUtils;
import cn.vallefen.www.huaxiakangjia.utils.XUtils;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

/**
 *      编辑自我描述
 */

public class DescribeFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Set by ButterKnife.bind in getSuccessView and cleared by ButterKnife.unbind in
     * onDestroyView, so it is null before the view is built and after it is destroyed.
     */
    @Bind(R.id.edit_describe)
    EditText editDescribe;
    /**
     * The host activity, cast from getActivity(); its resId picks the screen, its intent supplies
     * starting values, and results are returned through it, so hosting this fragment in any other
     * activity throws ClassCastException.
     */
    private ActivityClickButton activityClickButton;
    /**
     * Resume record id from the "id" extra, read only on the self-description screen; it defaults
     * to -1 and is appended to the request URL.
     */
    private int id;
    /**
     * Trimmed self-description taken from the edit box when the save starts.
     */
    private String selfDescription;
    /**
     * Set once the save has been repeated after a token refresh.
     */
    private boolean tokenRetried;
    public String TAG = DescribeFragment.class.getSimpleName();
    @Override
    protected View getSuccessView() {
        View view = View.inflate(getContext(), R.layout.fragment_describe, null);
        // Binding has to follow inflation because the binder looks up edit_describe inside this
        // view; activityClickButton is also assigned here, and every other method relies on that
        // having happened.
        ButterKnife.bind(this, view);
        activityClickButton = (ActivityClickButton) getActivity();
        //显示ActionBar
        activityClickButton.setActionBarVisibility(View.VISIBLE);
        // A swipe past the threshold runs the same sendBackData checks as the done button, so a
        // refused input shows its toast during the gesture.
        activityClickButton.mSipeBackLayout.addSwipeListener(new SwipeBackLayout.SwipeListener() {
            @Override
            public void onScrollStateChange(int state, float scrollPercent) {
                Log.e(TAG, "state=" + state+",scrollPercent="+scrollPercent);
            }

            @Override
            public void onEdgeTouch(int edgeFlag) {
                LogUtil.e("edgeFlag="+edgeFlag);
            }

            @Override
            public void onScrollOverThreshold() {
                LogUtil.e("onScrollOverThreshold");
                //监听到用户滑动回退操作，回传编辑的数据
                sendBackData();
            }
        });
        activityClickButton.setFirstTitle("完善个人信息");
        activityClickButton.setOperationLayoutText("完成");
        // Default hint, replaced by any matching branch below; it remains only when resId matches
        // none of them.
        editDescribe.setHint("请输入您的公司名称");

        /**根据资源id进行判断**/
        //更新完善个人信息的职位信息
        if(activityClickButton.resId == R.id.post_fragment_person_msg_rl || activityClickButton.resId == R.id.post_fragment_work_experience_rl) {
            editDescribe.setHint("请输入公司的职位");
            editDescribe.setText(""+ activityClickButton.intent.getStringExtra("position"));
            //更新完善个人信息的公司信息资料
        }else if(activityClickButton.resId == R.id.company_fragment_person_msg_rl || activityClickButton.resId == R.id.company_fragment_work_experience_rl){
            editDescribe.setHint("请输入您的公司名称");
            editDescribe.setText(""+ activityClickButton.intent.getStringExtra("company"));
            //完善个人信息中的完善邮箱
        }else if(activityClickButton.resId == R.id.mobile_fragment_person_msg_rl){
            editDescribe.setHint("请输入您的邮箱");
            // The stored mailbox is shown only when the extra is non-empty; otherwise the hint
            // changes to mark the field as required.
            if(!TextUtils.isEmpty(activityClickButton.intent.getStringExtra("mailbox")))
                editDescribe.setText(""+ activityClickButton.intent.getStringExtra("mailbox"));
            else
                editDescribe.setHint("必填");
        }else if(activityClickButton.resId == R.id.name_fragment_person_msg_rl){
            editDescribe.setHint("请输入您的真实姓名");
            editDescribe.setText(""+ activityClickButton.intent.getStringExtra("name"));
            //完善个人信息中的完善性别
        }else if(activityClickButton.resId == R.id.sex_fragment_person_msg_rl){
            // This branch, the friend-data branches and the release-position branches below only
            // set a hint or title, so the box starts empty.
            editDescribe.setHint("请输入您的性别");
            //完善好友资料的修改名称
        }else if(activityClickButton.resId == R.id.name_fragment_complete_friend_data_ll){
            editDescribe.setHint("请输入您好友的真实姓名");
            //完善好友资料的修改职位
        }else if(activityClickButton.resId == R.id.position_fragment_complete_friend_data_ll){
            editDescribe.setHint("请输入您好友的真实职位");
            //完善好友资料的修改公司名称
        }else if(activityClickButton.resId == R.id.comany_fragment_complete_friend_data_ll){
            editDescribe.setHint("请输入您好友的公司");
            //完善好友资料的修改工作地区
        }else if(activityClickButton.resId == R.id.location_fragment_complete_friend_data_ll){
            editDescribe.setHint("请输入您好友的工作地区");
            //自由职业人--简历--自我描述之编辑该信息
        }else if(activityClickButton.resId == R.id.describe_compile_iv){
            activityClickButton.setFirstTitle("自我描述");
            editDescribe.setText(activityClickButton.intent.getStringExtra("des"));
            // Stays -1 when the intent has no "id" extra; compileResume later uses this value in
            // the URL.
            id = activityClickButton.intent.getIntExtra("id", -1);
            //自由职业人--简历--学校
        }else if(activityClickButton.resId == R.id.school_fragment_education_experience_rl){
            activityClickButton.setFirstTitle("填写学校信息");
            editDescribe.setText(activityClickButton.intent.getStringExtra("school"));
            //自由职业人--简历--专业
        }else if(activityClickButton.resId == R.id.major_fragment_education_experience_rl){
            activityClickButton.setFirstTitle("填写院校/专业");
            editDescribe.setText(activityClickButton.intent.getStringExtra("major"));
            //(发布招聘职位)拟聘职位
        }else if(activityClickButton.resId == R.id.recruit_fragment_release_position_ll){
            activityClickButton.setFirstTitle("招聘职位");
            editDescribe.setHint("请输入您的招聘职位");
            //(发布招聘职位)工作经验
        }else if(activityClickButton.resId == R.id.work_experience_fragment_release_position_ll){
            activityClickButton.setFirstTitle("工作经验");
            editDescribe.setHint("请输入您的工作经验");
            //(发布招聘职位)用人公司
        }else if(activityClickButton.resId == R.id.company_fragment_release_position_ll){
            activityClickButton.setFirstTitle("用人公司");
            editDescribe.setHint("请输入您的用人公司");
            //(发布招聘职位)公司地址
        }else if(activityClickButton.resId == R.id.location_fragment_release_position_ll){
            activityClickButton.setFirstTitle("公司地址");
            editDescribe.setHint("请输入您的公司的详细地址");
            //(发布招聘职位)招聘邮箱
        }else if(activityClickButton.resId == R.id.mailbox_fragment_release_position_ll){
            activityClickButton.setFirstTitle("招聘邮箱");
            editDescribe.setHint("请输入您的招聘邮箱");
        }
        //给完成的那个按钮设置点击事件
        activityClickButton.operationTextView.setOnClickListener(this);
        return view;
    }

    @Override
    protected Object requestData() {
        // Returns a fixed string; nothing is fetched for this screen, because its starting values
        // come from the activity's intent.
        return "s";
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.operation_custom_actionbar_tv:
                //编辑好相关信息后的回传界面操作
                sendBackData();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound EditText after the view is destroyed, so later code must not touch
        // editDescribe.
        ButterKnife.unbind(this);
    }

    private void sendBackData(){
        // Branches on the same resId that set up the view, so the text goes out under the code for
        // that screen. Cases that refuse input show a toast and break without setting a result,
        // which leaves the user on the screen. A resId with no case here does nothing.
        switch (activityClickButton.resId) {
            //更新完善个人信息的好友信息资料(名称、公司、职位、工作地区)
            case R.id.name_fragment_complete_friend_data_ll:
                // The friend name is trimmed, while the next three friend fields send the text
                // exactly as typed, surrounding spaces included.
                activityClickButton.setResultAndCode(Constants.COMPLETE_FRIEND_DATA_NAME, editDescribe.getText().toString().trim());
                activityClickButton.finish();
                break;
            case R.id.position_fragment_complete_friend_data_ll:
                activityClickButton.setResultAndCode(Constants.COMPLETE_FRIEND_DATA_POSITION, editDescribe.getText().toString());
                activityClickButton.finish();
                break;
            case R.id.comany_fragment_complete_friend_data_ll:
                activityClickButton.setResultAndCode(Constants.COMPLETE_FRIEND_DATA_COMPANY, editDescribe.getText().toString());
                activityClickButton.finish();
                break;
            case R.id.location_fragment_complete_friend_data_ll:
                activityClickButton.setResultAndCode(Constants.COMPLETE_FRIEND_DATA_LOCATION, editDescribe.getText().toString());
                activityClickButton.finish();
                break;
            case R.id.school_fragment_education_experience_rl:
                activityClickButton.setResultAndCode(Constants.SCHOOL, editDescribe.getText().toString().trim());
                activityClickButton.finish();
                break;
            case R.id.major_fragment_education_experience_rl:
                activityClickButton.setResultAndCode(Constants.MAJOR, editDescribe.getText().toString().trim());
                activityClickButton.finish();
                break;
            // This case and the ones below it up to the resume case rely on setResultAndCode, which
            // also finishes, so the screen stays open only when the input is refused.
            case R.id.mobile_fragment_person_msg_rl:
            case R.id.mailbox_fragment_release_position_ll:
                // checkEmail2 runs on the trimmed text; the personal mailbox and the recruitment
                // mailbox both return under Constants.MAILBOX.
                if(XUtils.checkEmail2(editDescribe.getText().toString().trim()))
                    activityClickButton.setResultAndCode(Constants.MAILBOX, editDescribe.getText().toString().trim());
                else
                    ToastUtil.show(getContext(), "请验证你的邮箱格式是否正确");
                break;
                //更新完善个人信息的姓名
            case R.id.name_fragment_person_msg_rl:
                // Sent without an emptiness check, so an empty name can be returned.
                activityClickButton.setResultAndCode(Constants.NAME, editDescribe.getText().toString().trim());
                break;
            case R.id.company_fragment_person_msg_rl:
            case R.id.company_fragment_release_position_ll:
                // The check runs after trimming, so input made only of spaces counts as empty and
                // shows the toast.
                if(!TextUtils.isEmpty(editDescribe.getText().toString().trim()))
                    activityClickButton.setResultAndCode(Constants.COMPANY,editDescribe.getText().toString().trim());
                else
                    ToastUtil.show(getContext(), "请确保您已输入公司名称");
                break;
                //更新完善个人信息的职位
            case R.id.post_fragment_person_msg_rl:
                //(发布招聘职位)拟聘职位
            case R.id.recruit_fragment_release_position_ll:
                if(!TextUtils.isEmpty(editDescribe.getText().toString().trim()))
                    activityClickButton.setResultAndCode(Constants.POSITION,editDescribe.getText().toString().trim());
                else
                    ToastUtil.show(getContext(), "请确保您已输入职位信息");
                break;
            case R.id.work_experience_fragment_release_position_ll:
                if(!TextUtils.isEmpty(editDescribe.getText().toString().trim()))
                    activityClickButton.setResultAndCode(20,editDescribe.getText().toString().trim());
                else
                    ToastUtil.show(getContext(), "请确保您已输入工作经验");
                break;
            case R.id.location_fragment_release_position_ll:
                if(!TextUtils.isEmpty(editDescribe.getText().toString().trim()))
                    activityClickButton.setResultAndCode(21,editDescribe.getText().toString().trim());
                else
                    ToastUtil.show(getContext(), "请确保您已输入公司地址");
                break;
            //编辑自由职业人简历中的自我描述
            case R.id.describe_compile_iv:
                // The text and the flag are stored before the request because the callbacks run
                // later and read these fields; resetting tokenRetried gives each tap one fresh
                // retry.
                selfDescription = editDescribe.getText().toString().trim();
                tokenRetried = false;
                // The URL is LOOK_RESUME_DETAILS followed by the id; for example, an id of 12
                // appends "12", and a missing extra appends "-1".
                compileResume(UrlUtils.LOOK_RESUME_DETAILS + id);
                break;
            case R.id.company_fragment_work_experience_rl:
                // The work-experience screens return under the same COMPANY and POSITION codes as
                // the personal-info screens, but without the emptiness check.
                activityClickButton.setResultAndCode(Constants.COMPANY, editDescribe.getText().toString().trim());
                activityClickButton.finish();
                break;
            case R.id.post_fragment_work_experience_rl:
                activityClickButton.setResultAndCode(Constants.POSITION, editDescribe.getText().toString().trim());
                activityClickButton.finish();
                break;

        }
    }

    private void compileResume(final String url) {
        RequestParams params = new RequestParams();
        params.add("self_description", selfDescription);
        // The token is read from shared preferences with an empty default on every call, so the
        // repeated request uses whatever value is stored at that moment.
        String token = ShareUtils.getString(ShareUtils.JOB_TOKEN, "");
        AsyncHttpUtil.doTokenPut(getContext(), url, token, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // The first failure, whatever its status code, calls getChildToken and then repeats
                // the same PUT on the same url once. The no-network toast appears only when that
                // call fails.
                if (tokenRetried) {
                    // A failure of the repeated request ends the attempt, so one save makes at
                    // most two PUTs; the flag is cleared before the error toast.
                    tokenRetried = false;
                    ToastUtil.show(activityClickButton, "编辑信息失败");
                    return;
                }
                UrlUtils.getChildToken(activityClickButton, 2, new UrlUtils.getChildTokenListener() {
                    @Override
                    public void onGetChildSuccess() {
                        // The flag is set before repeating, so a second failure reaches the branch
                        // above instead of looping.
                        tokenRetried = true;
                        compileResume(url);
                    }

                    @Override
                    public void onGetChildFailure() {
                        // When the token refresh fails there is no repeat, and tokenRetried stays
                        // false.
                        ToastUtil.show(activityClickButton, "当前无网络连接，请先设置网络!");
                    }
                });
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ToastUtil.show(activityClickButton, "编辑信息成功");
                Intent intent = new Intent();
                // The text that was sent is returned under result code 6.
                intent.putExtra("self_description", selfDescription);
                // The activity closes right after setting the result, so its caller receives code
                // 6 with the self_description extra.
                activityClickButton.setResult(6, intent);
                activityClickButton.finish();
            }
        });
    }
}
