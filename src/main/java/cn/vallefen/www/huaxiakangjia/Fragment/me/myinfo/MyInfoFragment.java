/*
 * Shows and edits the signed-in user's profile inside the host ActivityClickButton. getSuccessView
 * prepares the host's action bar, inflates and binds the layout, and sets up list adapters, the
 * upload listener, the birthday and region pickers and the click handlers. It then requests the
 * user's details, and the callback fills the views. The host's save button checks the phone and
 * email, then fires three separate token-authenticated posts: contact details, name and company
 * details, and the invite code. Each post refreshes the token and retries at most once on failure.
 * An avatar chosen by camera plus crop, or from the album, comes back through onActivityResult and
 * ends in uploadAvatar, whose resulting URL is sent with the next save.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.me.myinfo;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.Fragment.BaseFragment;
import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.ActivityClickButton;
import cn.vallefen.www.huaxiakangjia.adapter.me.myinfo.MyInfoCommentAdapter;
import cn.vallefen.www.huaxiakangjia.adapter.me.myinfo.MyInfoEductExAdapter;
import cn.vallefen.www.huaxiakangjia.adapter.me.myinfo.MyInfoWorkExAdapter;
import cn.vallefen.www.huaxiakangjia.application.HXKJApplication;
import cn.vallefen.www.huaxiakangjia.bean.DetailsUserInfo;
import cn.vallefen.www.huaxiakangjia.interfaces.PictureSelectTypeListener;
import cn.vallefen.www.huaxiakangjia.interfaces.getDetailsUserInfoListener;
import cn.vallefen.www.huaxiakangjia.network.AsyncHttpUtil;
import cn.vallefen.www.huaxiakangjia.utils.CityUtils;
import cn.vallefen.www.huaxiakangjia.utils.ConstantUtils;
import cn.vallefen.www.huaxiakangjia.utils.DialogTools;
import cn.vallefen.www.huaxiakangjia.utils.ImageLoadUtil;
import cn.vallefen.www.huaxiakangjia.utils.ImageTools;
import cn.vallefen.www.huaxiakangjia.utils.LogUtil;
import cn.vallefen.www.huaxiakangjia.utils.LogUtilsHxkj;
import cn.vallefen.www.huaxiakangjia.utils.PicUtil;
import cn.vallefen.www.huaxiakangjia.utils.ShareUtils;
import cn.vallefen.www.huaxiakangjia.utils.TimeUtils;
import cn.vallefen.www.huaxiakangjia.utils.ToastUtil;
import cn.vallefen.www.huaxiakangjia.utils.UrlUtils;
import cn.vallefen.www.huaxiakangjia.utils.XUtils;
import cn.vallefen.www.huaxiakangjia.widgets.MarkStreamLayout;
import cn.vallefen.www.huaxiakangjia.widgets.ScrollAndListView;
import cn.vallefen.www.huaxiakangjia.widgets.pickerview.OptionsPickerView;
import cn.vallefen.www.huaxiakangjia.widgets.pickerview.TimePickerView;

import com.alibaba.sdk.android.media.upload.UploadListener;
import com.alibaba.sdk.android.media.upload.UploadOptions;
import com.alibaba.sdk.android.media.upload.UploadTask;
import com.alibaba.sdk.android.media.utils.BitmapUtils;
import com.alibaba.sdk.android.media.utils.FailReason;
import com.alibaba.sdk.android.media.utils.StringUtils;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.wowsai.photoaibum.PhotoAlbumActivity;
import com.wowsai.photoaibum.entities.PhotoItem;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MyInfoFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "MyInfoFragment";
    @Bind(R.id.tv_name)
    EditText tvName;
    @Bind(R.id.my_info_name)
    LinearLayout myInfoName;
    @Bind(R.id.add_portrait)
    ImageView addPortrait;
    @Bind(R.id.my_info_portrait)
    LinearLayout myInfoPortrait;
    @Bind(R.id.tv_healthy_code)
    TextView tvHealthyCode;
    @Bind(R.id.my_info_healthy_code)
    LinearLayout myInfoHealthyCode;
    @Bind(R.id.tv_tele_num)
    EditText tvTeleNum;
    @Bind(R.id.my_info_tele_num)
    LinearLayout myInfoTeleNum;
    @Bind(R.id.tv_weixin)
    EditText tvWeixin;
    @Bind(R.id.my_info_weixin)
    LinearLayout myInfoWeixin;
    @Bind(R.id.tv_qqNum)
    EditText tvQqNum;
    @Bind(R.id.my_info_qqNum)
    LinearLayout myInfoQqNum;
    @Bind(R.id.tv_email)
    EditText tvEmail;
    @Bind(R.id.my_info_email)
    LinearLayout myInfoEmail;
    @Bind(R.id.tv_company_name)
    EditText tvCompanyName;
    @Bind(R.id.my_info_company_name)
    LinearLayout myInfoCompanyName;
    @Bind(R.id.tv_position_name)
    EditText tvPositionName;
    @Bind(R.id.my_info_position_name)
    LinearLayout myInfoPositionName;
    @Bind(R.id.personal_info)
    LinearLayout personalInfo;
    @Bind(R.id.tv_company_address)
    EditText tvCompanyAddress;
    @Bind(R.id.my_info_company_address)
    LinearLayout myInfoCompanyAddress;
    @Bind(R.id.my_info_good_at)
    LinearLayout myInfoGoodAt;
    @Bind(R.id.mark_stream)
    MarkStreamLayout markStream;
    @Bind(R.id.nutritionist_info)
    LinearLayout nutritionistInfo;
    @Bind(R.id.my_info_work_ex)
    LinearLayout myInfoWorkEx;
    @Bind(R.id.list_work_ex)
    ScrollAndListView listWorkEx;
    @Bind(R.id.my_info_education_ex)
    LinearLayout myInfoEducationEx;
    @Bind(R.id.list_eduction_ex)
    ScrollAndListView listEductionEx;
    @Bind(R.id.my_info_mark)
    LinearLayout myInfoMark;
    @Bind(R.id.mark)
    MarkStreamLayout mark;
    @Bind(R.id.my_info_comment)
    LinearLayout myInfoComment;
    @Bind(R.id.list_comment)
    ScrollAndListView listComment;
    @Bind(R.id.tv_all_comment)
    TextView tvAllComment;
    @Bind(R.id.tv_family)
    TextView tvFamily;
    @Bind(R.id.my_info_family)
    LinearLayout myInfoFamily;
    @Bind(R.id.tv_birthday)
    TextView tvBirthday;
    @Bind(R.id.my_info_birthday)
    LinearLayout myInfoBirthday;
    @Bind(R.id.my_info_invite_code)
    LinearLayout myInfoInviteCode;
    @Bind(R.id.tv_invite_code)
    EditText tvInviteCode;
    @Bind(R.id.personal_info_invite_code)
    LinearLayout personalInfoInviteCode;
    @Bind(R.id.tv_sex)
    TextView tvSex;
    @Bind(R.id.my_info_sex)
    LinearLayout myInfoSex;
    @Bind(R.id.my_info_other)
    LinearLayout myInfoOther;
    /**
     * Host activity, cast in setActionbar. It must be set before setListener reads its
     * operationTextView.
     */
    ActivityClickButton activity;


    /**
     * goodAtList is handed to the good-at editor and replaced by the list that editor returns;
     * requestData appends sample strings to it and to markList.
     */
    ArrayList<String> goodAtList = new ArrayList<String>();
    ArrayList<String> markList = new ArrayList<String>();
    ArrayList<String> workExList = new ArrayList<String>();
    ArrayList<String> eductionExList = new ArrayList<String>();
    ArrayList<String> commentList = new ArrayList<String>();
    /**
     * Current avatar file: first the camera target, then the cropped or picked image that
     * uploadAvatar reads. Several result paths reassign it.
     */
    protected File avatarImageFile = null;
    /**
     * These three request codes tell the camera, album and crop steps apart in onActivityResult.
     */
    private final int REQUEST_AVATAR_IMAGE_CAMERA = 1004;
    private final int REQUEST_AVATAR_IMAGE_ALBUM = 1005;
    private final int REQUEST_AVATAR_IMAGE_CROP = 1006;
    private static final String TEMP_FILE_INPUT = "input.jpg";
    private Dialog mDialog = null;
    /**
     * Set only in onUploadComplete; it stays null until an upload finishes and is sent as the
     * avatar parameter on every save.
     */
    private String avatarUrl;
    private String currentFile = "file";
    /**
     * Passed to PicUtil.getCropImg together with the 720 by 720 output size.
     */
    private int BACKGROUD_SCALE = 1;

    /**
     * returnImagePathes holds the thumbnail paths of the latest album pick and is cleared before
     * each pick is read; the avatar flow displays and uploads that thumbnail path.
     */
    private ArrayList<String> returnImagePathes = new ArrayList<>();
    private ArrayList<String> realPublishImgList = new ArrayList<>(); //真实的要上传图片的本地地址
    private ArrayList<String> publishImgList = new ArrayList<>(); //在显示列表中的图片

    /**
     * Created in initUpload, which getSuccessView runs before any upload can start; every upload
     * reports to this listener.
     */
    public UploadListener mListener;
    /**
     * Id returned by the media service for the running upload; cleared again on completion or
     * cancel.
     */
    private String mTaskId;

    /**
     * Both pickers are built once in getSuccessView and only shown from onClick.
     */
    TimePickerView pvTime;
    OptionsPickerView pvProvince;
    /**
     * province and city are index-aligned: city.get(i) holds the cities of province.get(i).
     */
    ArrayList<String> province = new ArrayList<String>();
    /**
     * Replaced wholesale by initProvincePickView, so the empty initial lists are never shown.
     */
    ArrayList<ArrayList<String>> city = new ArrayList<ArrayList<String>>();

    /**
     * The order matters: setActionbar sets activity, which setListener needs; binding must come
     * before anything that touches the view fields; getData runs last so its callback writes into
     * fully set-up views.
     */
    @Override
    protected View getSuccessView() {
        setActionbar();
        View view = View.inflate(getActivity(), R.layout.fragment_my_info, null);
        ButterKnife.bind(this, view);
        initView();
        initUpload();
        initTimePickView();
        initProvincePickView();
        setListener();
        getData();
        return view;
    }

    private void getData() {
        // Requests details for the uid stored under MYSELF_UID, defaulting to 0 when none is
        // stored.
        XUtils.getDetailsUserInfo(1, getActivity(), String.valueOf(ShareUtils.getInt(ShareUtils.MYSELF_UID, 0)), new getDetailsUserInfoListener() {
            @Override
            public void getDetailsUserInfo(DetailsUserInfo detailsUserInfo) {
                // The reply can arrive after onDestroyView has unbound the views; a null tvName
                // marks that case and the update is dropped.
                if (tvName == null) return;
                tvName.setText(detailsUserInfo.getData().getName());
                ImageLoadUtil.displayAvatar(getContext(), detailsUserInfo.getData().getAvatar(), addPortrait);
                tvHealthyCode.setText(detailsUserInfo.getData().getUser_code());
                tvTeleNum.setText(detailsUserInfo.getData().getPhone());
                tvWeixin.setText(detailsUserInfo.getData().getWeixinNum());
                tvQqNum.setText(detailsUserInfo.getData().getQqNum());
                tvEmail.setText(detailsUserInfo.getData().getEmail());
                tvCompanyName.setText(detailsUserInfo.getData().getCompanyName());
                tvCompanyAddress.setText(detailsUserInfo.getData().getAddress());
                tvPositionName.setText(detailsUserInfo.getData().getPosition());
                tvFamily.setText(detailsUserInfo.getData().getLocation());
                tvBirthday.setText(detailsUserInfo.getData().getBirthday());
                // A non-empty inviter id means the invite code is already set, so it is shown and
                // the field locked; with none, the field stays editable for the user to enter a
                // code.
                if (!TextUtils.isEmpty(detailsUserInfo.getData().getInviter_dietitian_id())) {
                    tvInviteCode.setText(detailsUserInfo.getData().getInviter_dietitian_id());
                    tvInviteCode.setFocusable(false);
                    tvInviteCode.setEnabled(false);
                } else {
                    tvInviteCode.setFocusable(true);
                    tvInviteCode.setEnabled(true);
                }

                // The server values male and female are shown as 男 and 女; any other non-empty
                // value leaves tvSex as it was, and savePersonMsg maps the text back the same way.
                if (!TextUtils.isEmpty(detailsUserInfo.getData().getSex())) {
                    if (detailsUserInfo.getData().getSex().equals("male")) {
                        tvSex.setText("男");
                    } else if (detailsUserInfo.getData().getSex().equals("female")) {
                        tvSex.setText("女");
                    }
                }
            }
        });


    }

    /**
     * Appends the sample entries on every call, so repeated calls grow the lists; it returns a
     * constant non-null string.
     */
    @Override
    protected Object requestData() {
        goodAtList.add("孕产妇");
        goodAtList.add("母婴");
        goodAtList.add("儿童");
        goodAtList.add("痛风");
        goodAtList.add("糖尿病");
        goodAtList.add("美容");
        markList.add("平面设计");
        markList.add("UI设计");
        markList.add("追求完美");
        markList.add("软件编程");
        markList.add("网页设计");
        workExList.add("niaho");
        return "shanyao";
    }

    /**
     * 初始化多个listview
     */
    private void initView() {
        // The adapters keep these list objects, so workExList starts with one sample entry while
        // the education and comment lists start empty.
        listWorkEx.setAdapter(new MyInfoWorkExAdapter(workExList, getActivity()));
        listEductionEx.setAdapter(new MyInfoEductExAdapter(eductionExList, getActivity()));
        listComment.setAdapter(new MyInfoCommentAdapter(commentList));
    }

    /**
     * 请求保存真实身份信息
     *
     * @param retryCount
     * @param url
     */
    private void saveRealPersonMsg(final int retryCount, final String url) {
        // The token defaults to an empty string when none is stored; the same rule holds in the
        // other two save methods.
        String token = ShareUtils.getString(ShareUtils.ACCOUNT_TOKEN, "");
        RequestParams params = new RequestParams();
        params.add("name", tvName.getText().toString().trim());
        // socialNum is always sent empty.
        params.add("socialNum", "");
        params.add("companyName", tvCompanyName.getText().toString().trim());
        params.add("position", tvPositionName.getText().toString().trim());
        params.add("address", tvCompanyAddress.getText().toString().trim());
        AsyncHttpUtil.doTokenPost(getContext(), url, params, token, new TextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, final Throwable throwable) {
                // Any failure, whatever the status, triggers a token refresh before a retry is
                // considered.
                UrlUtils.getAccountToken(getActivity(), new UrlUtils.getAccountTokenListener() {
                    @Override
                    public void getAccountTokenFailure() {
                        ToastUtil.show(getContext(), "当前无网络连接,请先设置网络!");
                    }

                    @Override
                    public void getAccountTokenSuccess() {
                        int remainingRetries = retryCount;
                        --remainingRetries;
                        // The check uses the value before the decrement. The first call passes 1,
                        // so a refreshed token gives one retry with 0; if that retry fails too,
                        // the check sees 0 and stops.
                        if (retryCount > 0) {
                            saveRealPersonMsg(remainingRetries, url);
                        }
                    }
                });

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // Stores the token carried in the response headers.
                UrlUtils.saveToken(headers, 5);
                ToastUtil.show(getContext(), "您已成功保存该信息");
                Intent intent = new Intent();
                // The refresh_me broadcast is sent after this save and again after savePersonMsg
                // succeeds, so one save can send it twice.
                intent.setAction("refresh_me");
                getActivity().sendBroadcast(intent);
            }
        });
    }

    /**
     * 保存邀请码
     *
     * @param retryCount
     */
    private void saveYaoqingMa(final int retryCount) {
        RequestParams params = new RequestParams();
        // The code is sent untrimmed, unlike the fields in the other save methods.
        params.add("dietitian_code", tvInviteCode.getText().toString());
        AsyncHttpUtil.doTokenPost(activity, UrlUtils.SET_INPUT_CODE2, params, ShareUtils.getString(ShareUtils.ACCOUNT_TOKEN, ""), new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                LogUtilsHxkj.e(TAG, "登录----判断输入的邀请码错误---" + responseString);
                UrlUtils.getAccountToken(getActivity(), new UrlUtils.getAccountTokenListener() {
                    @Override
                    public void getAccountTokenFailure() {
                        // A failed refresh here is only logged, with no toast for the user.
                        LogUtilsHxkj.e("zs", "-------输入邀请码设置再次失败");
                    }

                    @Override
                    public void getAccountTokenSuccess() {
                        int remainingRetries = retryCount;
                        --remainingRetries;
                        if (retryCount > 0) {
                            saveYaoqingMa(remainingRetries);
                        }
                    }
                });
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // Success only stores the new token; no toast or broadcast follows.
                UrlUtils.saveToken(headers, 5);
            }
        });
    }

    /**
     * 请求保存个人信息
     *
     * @param retryCount
     * @param url
     */
    private void savePersonMsg(final int retryCount, final String url) {
        String token = ShareUtils.getString(ShareUtils.ACCOUNT_TOKEN, "");
        RequestParams params = new RequestParams();
        // Carries the URL of the last finished avatar upload, or null when none has completed in
        // this fragment instance.
        params.add("avatar", avatarUrl);
        params.add("email", tvEmail.getText().toString().trim());
        params.add("weixinNum", tvWeixin.getText().toString().trim());
        params.add("qqNum", tvQqNum.getText().toString().trim());
        // Sex is sent only when tvSex holds 男 or 女; with any other text, such as empty, the
        // parameter is left out.
        if (tvSex.getText().toString().trim().equals("男")) {
            params.add("sex", "male");
        } else if (tvSex.getText().toString().trim().equals("女")) {
            params.add("sex", "female");
        }
        // Birthday text comes from the server or from the picker, which writes yyyy-MM-dd.
        params.add("birthday", tvBirthday.getText().toString().trim());
        // Location is the province and city text joined by the region picker.
        params.add("location", tvFamily.getText().toString().trim());
        params.add("phone", tvTeleNum.getText().toString().trim());
        AsyncHttpUtil.doTokenPost(getContext(), url, params, token, new TextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, final Throwable throwable) {

                UrlUtils.getAccountToken(getActivity(), new UrlUtils.getAccountTokenListener() {
                    @Override
                    public void getAccountTokenFailure() {
                        ToastUtil.show(getContext(), "当前无网络连接,请先设置网络!");
                    }

                    @Override
                    public void getAccountTokenSuccess() {
                        int remainingRetries = retryCount;
                        --remainingRetries;
                        if (retryCount > 0) {
                            savePersonMsg(remainingRetries, url);
                        }
                    }
                });

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                UrlUtils.saveToken(headers, 5);
                ToastUtil.show(getContext(), "您已成功保存该信息");
                Intent intent = new Intent();
                intent.setAction("refresh_me");
                getActivity().sendBroadcast(intent);
            }
        });
    }

    private void setListener() {
        myInfoPortrait.setOnClickListener(this);
        myInfoSex.setOnClickListener(this);
        myInfoGoodAt.setOnClickListener(this);
        myInfoWorkEx.setOnClickListener(this);
        myInfoEducationEx.setOnClickListener(this);
        myInfoMark.setOnClickListener(this);
        tvAllComment.setOnClickListener(this);
        myInfoFamily.setOnClickListener(this);
        myInfoBirthday.setOnClickListener(this);
        myInfoInviteCode.setOnClickListener(this);
        // Each item tap opens the work-experience editor in ActivityClickButton; resId tells the
        // host which page to show.
        listWorkEx.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                /**
                 * 跳转到编辑工作经历页面
                 */
                Intent intent = new Intent(getActivity(), ActivityClickButton.class);
                intent.putExtra("resId", ConstantUtils.MY_INFO_EDIT_WORKEX);
                startActivityForResult(intent, ConstantUtils.EDIT_WORK_EX);
            }
        });
        listEductionEx.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                /**
                 * 跳转到编辑教育经历页面
                 */
                Intent intent = new Intent(getActivity(), ActivityClickButton.class);
                intent.putExtra("resId", ConstantUtils.MY_INFO_EDIT_EDUCATION_EX);
                startActivityForResult(intent, ConstantUtils.EDIT_EDUCATION_EX);
            }
        });

        // Save handler: an empty phone is allowed, while a non-empty one must pass isMobileNO
        // before the email check runs.
        activity.operationTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(tvTeleNum.getText().toString().trim())) {
                    if (!XUtils.isMobileNO(tvTeleNum.getText().toString().trim())) {
                        ToastUtil.show(getContext(), "请确保您输出的电话号码格式正确");
                        return;
                    } else {
                        checkEmail();
                    }
                } else {
                    checkEmail();
                }
            }
        });

    }

    /**
     * An empty email also passes. If it passes, all three saves start at once without waiting on
     * each other, so one can succeed while another fails.
     */
    private void checkEmail() {
        if (!TextUtils.isEmpty(tvEmail.getText().toString().trim())) {
            if (XUtils.checkEmail2(tvEmail.getText().toString().trim())) {
                // Each save starts with retryCount 1, which allows at most one retry after a token
                // refresh.
                savePersonMsg(1, UrlUtils.CHANGE_USER_INFO);
                saveRealPersonMsg(1, UrlUtils.CHANGE_REAL_USER_INFO);
                saveYaoqingMa(1);
            } else {
                ToastUtil.show(getContext(), "请确保您输出的邮箱格式正确");
                return;
            }
        } else {
            savePersonMsg(1, UrlUtils.CHANGE_USER_INFO);
            saveRealPersonMsg(1, UrlUtils.CHANGE_REAL_USER_INFO);
            saveYaoqingMa(1);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_info_portrait:
                // The helper receives the previous file along with the temp name and returns the
                // file the camera will write to.
                avatarImageFile = XUtils.getAvatarImageFile(TEMP_FILE_INPUT, getContext(),
                        avatarImageFile);
                showChangeAvatarDialog(avatarImageFile, "更换头像");
                break;
            case R.id.my_info_sex:
                // which follows the array order: 0 gives 男 and 1 gives 女.
                DialogTools.getAlertDialog(getContext(), new String[]{"男", "女"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                tvSex.setText("男");
                                break;
                            case 1:
                                tvSex.setText("女");
                                break;
                        }
                    }
                }).show();
                break;
            case R.id.my_info_good_at:
                /**
                 * 跳转到用来填写内容的页面
                 */
                handleGoodAt();
                break;
            case R.id.my_info_work_ex:
                handleWorkEx();
                break;
            case R.id.my_info_education_ex:
                handleEditEx();
                break;
            case R.id.my_info_family:
                // The region and birthday pickers only write to their text views; nothing is sent
                // until the user saves.
                pvProvince.show();
                break;

            case R.id.my_info_birthday:
                pvTime.show();
                break;

        }
    }

    /**
     * The previous dialog is passed in and the returned one kept, so each click reuses or replaces
     * the same mDialog.
     */
    private void showChangeAvatarDialog(final File avatarImageFile, String title) {
        mDialog = DialogTools.showAvatarSelectDialog(getContext(),
                mDialog, new PictureSelectTypeListener() {

                    @Override
                    public void onOpen() {
                    }

                    @Override
                    public void onDissmiss() {
                    }

                    // The camera writes into avatarImageFile; its result then arrives under
                    // REQUEST_AVATAR_IMAGE_CAMERA and goes on to cropping.
                    @Override
                    public void onClickPhoto() {
                        // 拍照
                        PicUtil.getPicFromCamera(MyInfoFragment.this,
                                REQUEST_AVATAR_IMAGE_CAMERA, avatarImageFile);

                    }

                    @Override
                    public void onClickGallery() {
                        Intent intent = new Intent(getContext(), PhotoAlbumActivity.class);
                        // chooseMaxNum 1 limits the album to a single photo.
                        intent.putExtra("pic_use", 1);
                        intent.putExtra("chooseMaxNum", 1);
                        startActivityForResult(intent, REQUEST_AVATAR_IMAGE_ALBUM);

                    }
                }, title);
    }

    /**
     * Results from the editor pages and the avatar flow. requestCode 100 uses the custom
     * resultCode 3 (AddGoodAtFragment's) and is checked apart from RESULT_OK. It replaces goodAtList with the "good_at"
     * list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        /**
         * 处理列表数据返回
         */
        if (resultCode == 3 && requestCode == ConstantUtils.GOOD_AT) {
            /*处理展开标签*/

            markStream.removeAllViews();
            // Empties the old list before the field is pointed at the returned list, which
            // handleGoodAt sends next time.
            goodAtList.clear();
            goodAtList = data.getStringArrayListExtra("good_at");
        }

        // The avatar steps continue only on RESULT_OK, so a cancelled camera, album or crop leaves
        // everything unchanged.
        if (resultCode == activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_AVATAR_IMAGE_CAMERA:
                    // The camera result is read from avatarImageFile rather than from data; when
                    // the file exists it goes to cropping with a 720 by 720 output.
                    if (avatarImageFile.exists()) {
                        PicUtil.getCropImg(MyInfoFragment.this,
                                REQUEST_AVATAR_IMAGE_CROP, BACKGROUD_SCALE,
                                720,
                                720, avatarImageFile);
                    }
                    break;
                case REQUEST_AVATAR_IMAGE_ALBUM:
                    // checkDataNull returns true when data is present, so this stops after a toast
                    // when the album returned nothing.
                    if (!checkDataNull(data)) break;

                    //选择了图片
                    ArrayList<PhotoItem> pics = (ArrayList<PhotoItem>) data.getSerializableExtra("coursemake_imagePathes");
                    returnImagePathes.clear();
                    // Only this pick is shown and uploaded, not one made before it.
                    publishImgList.clear();
                    // Thumbnail paths go to returnImagePathes and full paths to
                    // realPublishImgList.
                    if (pics != null) {
                        for (PhotoItem photoItem : pics) {
                            returnImagePathes.add(photoItem.getThumbPath());
                            realPublishImgList.add(photoItem.getPath());
                        }
                    }
                    // No thumbnails from the pick means the image could not be obtained, so it
                    // reports failure and stops.
                    if (returnImagePathes == null || returnImagePathes.size() == 0) {
                        ToastUtil.show(getContext(), "图片获取失败了");
                        break;
                    }

                    // After the clear, the first thumbnail is appended and each later one is
                    // inserted before the last element; thumbnails a then b give [b, a]. With a
                    // one-photo limit the list holds just the pick.
                    if (publishImgList != null) {
                        for (int i = 0; i < returnImagePathes.size(); i++) {
                            if (publishImgList.size() > 0) {
                                publishImgList.add(publishImgList.size() - 1, returnImagePathes.get(i));
                            } else {
                                publishImgList.add(returnImagePathes.get(i));
                            }
                        }
                    }
                    ImageLoadUtil.displayAvatar(getContext(), "file:///" + publishImgList.get(0), addPortrait);
                    // uploadAvatar reads avatarImageFile, so it must point at the picked image
                    // before the call.
                    avatarImageFile = new File(publishImgList.get(0));
                    uploadAvatar();

                    break;
                case REQUEST_AVATAR_IMAGE_CROP:
                    // Cropping writes back into avatarImageFile, so its existence means a cropped
                    // image is ready.
                    if (avatarImageFile.exists()) {
                        doGalleryBack(data);
                    }
                    break;
            }
        }
        // The base class gets every result after this fragment's own handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private boolean checkDataNull(Intent data) {
        if (data != null) {
            return true;
        }
        ToastUtil.show(getContext(), "返回信息为null");
        return false;
    }

    /**
     * Prefers the cropped file. It falls back to the URI in data when decoding throws, or when the
     * file is missing and data carries a URI. Each successful path shows the bitmap and starts one
     * upload.
     */
    private void doGalleryBack(Intent data) {
        if (avatarImageFile == null) {
            ToastUtil.show(getContext(), "操作失败，请稍后重试");
        } else {
            try {
                // Normal crop path: decode the file, show it, upload it and return before the
                // fallbacks.
                if (avatarImageFile.exists()) {
                    LogUtil.e(TAG, avatarImageFile.getAbsolutePath());
                    Bitmap bitmap = BitmapFactory.decodeFile(avatarImageFile
                            .getAbsolutePath());
                    addPortrait.setImageBitmap(bitmap);
                    uploadAvatar();
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // After an exception, the image is taken from the URI instead; a URI that yields
                // no file ends with a toast.
                if (data.getData() != null) {
                    LogUtil.e(TAG, data.getData().toString());
                    File temp = ImageTools.uri2File(getContext(), data.getData());
                    if (temp == null) {
                        ToastUtil.show(getContext(), "操作失败，请稍后重试");
                        return;
                    }
                    avatarImageFile = temp;
                    Bitmap bitmap = BitmapFactory.decodeFile(avatarImageFile
                            .getAbsolutePath());
                    addPortrait.setImageBitmap(bitmap);
                    uploadAvatar();
                    return;
                }

            }
            // Reached when the file does not exist, or when an exception occurred and data had no
            // URI; in that case data.getData() is called again here.
            if (data.getData() != null) {
                LogUtil.e(TAG, data.getData().toString());
                File temp = ImageTools.uri2File(getContext(), data.getData());
                if (temp == null) {
                    ToastUtil.show(getContext(), "操作失败，请稍后重试");
                    return;
                }
                avatarImageFile = temp;
                Bitmap bitmap = BitmapFactory.decodeFile(avatarImageFile
                        .getAbsolutePath());
                addPortrait.setImageBitmap(bitmap);
                uploadAvatar();
            }

        }
    }

    /**
     * 上传头像
     */
    public void uploadAvatar() {
        // The path is read on the calling thread before the background task starts.
        String path = avatarImageFile.getAbsolutePath();
        // A UUID in the name keeps each upload's alias unique; the tag records elapsed time since
        // boot.
        final String fileName = "image_" + StringUtils.getUUID();
        final UploadOptions options = new UploadOptions.Builder()
                .tag(String.valueOf(SystemClock.elapsedRealtime()))
                .aliases(fileName).build();
        // Compression and upload run on XUtils.SERVICE, off the calling thread; the outcome comes
        // back through mListener.
        XUtils.SERVICE.submit(new Runnable() {
            @Override
            public void run() {
                byte[] pictureData = BitmapUtils.getSmallBitmapBytes(path, 200,
                        200, 80);
                // Null bytes mean the image could not be compressed; nothing is uploaded and only
                // a log line records it.
                if (pictureData != null) {
                    // Sizes use integer division by 1024, so a 1536-byte result logs as 1 kb.
                    Log.e(TAG, "compress  olderSize:"
                            + avatarImageFile.length() / 1024 + " kb    newSize:"
                            + pictureData.length / 1024 + "  kb");
                    mTaskId = HXKJApplication.getMediaService().upload(pictureData,
                            fileName, "vallefen", options, mListener);
                } else {
                    Log.e(TAG, "getSmallBitmapBytes  fail");
                }
            }
        });

    }

    private void initUpload() {
        // The callbacks show toasts with getContext(); completion stores the URL that the next
        // savePersonMsg sends.
        mListener = new UploadListener() {
            @Override
            public void onUploading(UploadTask uploadTask) {
            }

            @Override
            public void onUploadFailed(UploadTask uploadTask, FailReason failReason) {
                // A failed upload leaves avatarUrl at its previous value.
                ToastUtil.show(getContext(), failReason.toString());
            }

            @Override
            public void onUploadComplete(UploadTask task) {
                mTaskId = null;
                // Only the URL is kept; the portrait view already shows the local image.
                avatarUrl = task.getResult().url;
                ToastUtil.show(getContext(), "上传成功");
            }

            @Override
            public void onUploadCancelled(UploadTask uploadTask) {
                mTaskId = null;
                ToastUtil.show(getContext(), "上传取消");
            }
        };
    }

    private void initTimePickView() {
        // YEAR_MONTH_DAY makes the picker offer year, month and day.
        pvTime = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY);
        //控制时间范围
        int currYear = TimeUtils.getCurrYear();
        // Years run from 1990 to the current year.
        pvTime.setRange(1990, currYear);
        // The picker opens on today's date, not on the birthday already shown.
        pvTime.setTime(new Date());
        pvTime.setCancelable(true);
        pvTime.setTitle("生日");
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // getTime turns the picked date into a yyyy-MM-dd string.
                tvBirthday.setText(getTime(date));
            }
        });
    }

    private void initProvincePickView() {
        CityUtils cityUtils = new CityUtils();
        //选项1
        province = cityUtils.getProvince();
        //选项2
        city = cityUtils.getCity();
        pvProvince = new OptionsPickerView(getActivity());
        // Passing the index-aligned lists makes the second wheel show the cities of the chosen
        // province.
        pvProvince.setPicker(province, city, null, true);
        pvProvince.setCancelable(true);
        pvProvince.setPadding(0, 0, 0, 0);
        pvProvince.setTitle("选择地区");
        //监听确定选择按钮
        pvProvince.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // The two names are joined with no separator; options1 2 and option2 0 give
                // province.get(2) followed by city.get(2).get(0).
                tvFamily.setText(province.get(options1) + city.get(options1).get(option2));
            }
        });
    }


    private void handleGoodAt() {
        /**
         * 跳转到用来填写内容的页面
         */
        Intent intent = new Intent(getActivity(), ActivityClickButton.class);
        // The current list is sent so the editor starts from it.
        intent.putStringArrayListExtra("goodAtList", goodAtList);
        intent.putExtra("resId", R.id.my_info_good_at);
        // The result returns to onActivityResult under GOOD_AT.
        startActivityForResult(intent, ConstantUtils.GOOD_AT);
    }

    private void handleWorkEx() {
        /**
         * 点击工作履历
         */
        Intent intent = new Intent(getActivity(), ActivityClickButton.class);
        intent.putExtra("resId", R.id.my_info_work_ex);
        startActivityForResult(intent, ConstantUtils.ADD_WORK_EX);
    }

    private void handleEditEx() {
        /**
         * 点击教育经历
         */
        Intent intent = new Intent(getActivity(), ActivityClickButton.class);
        intent.putExtra("resId", R.id.my_info_education_ex);
        startActivityForResult(intent, ConstantUtils.ADD_EDUCTION_EX);
    }

    /**
     * A new formatter is built on each call, so no SimpleDateFormat is shared between callers.
     */
    public static String getTime(Date date) {
        /**
         * 日期格式化
         */
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // The output has a four-digit year, then a two-digit month and a two-digit day, separated
        // by dashes.
        return format.format(date);
    }

    /**
     * 设置ActionBar
     */
    private void setActionbar() {
        // The cast fails unless the host is an ActivityClickButton.
        activity = (ActivityClickButton) getActivity();
        activity.setActionBarVisibility(View.VISIBLE);
        activity.setFirstTitle("个人资料");
        // The 保存 label goes on the operation control whose click setListener hooks to start
        // saving.
        activity.setOperationLayoutText("保存");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, so callbacks that arrive later must check for null, as
        // getData's does.
        ButterKnife.unbind(this);
    }
}
