/*
 * Shows the current user's profile (mailbox, avatar, name, sex, company, position), lets the user
 * edit it and posts it to the server. getSuccessView fills the fields from the hosting activity's
 * intent and wires the clicks. Most rows open another ActivityClickButton for a result, and its
 * reply is read in onActivityResult by result code. Camera pictures go through a crop step before
 * doGalleryBack, while gallery pictures go straight to it. doGalleryBack then calls uploadAvatar,
 * which compresses and uploads on XUtils.SERVICE and reports to mListener. avatarUploading blocks
 * saving while an upload is open. saveMsg posts the form and retries once after a token refresh.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.contacts;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.Fragment.BaseFragment;
import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.ActivityClickButton;
import cn.vallefen.www.huaxiakangjia.application.HXKJApplication;
import cn.vallefen.www.huaxiakangjia.constants.Constants;
import cn.vallefen.www.huaxiakangjia.interfaces.PictureSelectTypeListener;
import cn.vallefen.www.huaxiakangjia.network.AsyncHttpUtil;
import cn.vallefen.www.huaxiakangjia.utils.DialogTools;
import cn.vallefen.www.huaxiakangjia.utils.ImageLoadUtil;
import cn.vallefen.www.huaxiakangjia.utils.ImageTools;
import cn.vallefen.www.huaxiakangjia.utils.LogUtil;
import cn.vallefen.www.huaxiakangjia.utils.PicUtil;
import cn.vallefen.www.huaxiakangjia.utils.ShareUtils;
import cn.vallefen.www.huaxiakangjia.utils.ToastUtil;
import cn.vallefen.www.huaxiakangjia.utils.UrlUtils;
import cn.vallefen.www.huaxiakangjia.utils.XUtils;
import cn.vallefen.www.huaxiakangjia.widgets.RoundedImageView;

import com.alibaba.sdk.android.media.upload.UploadListener;
import com.alibaba.sdk.android.media.upload.UploadOptions;
import com.alibaba.sdk.android.media.upload.UploadTask;
import com.alibaba.sdk.android.media.utils.BitmapUtils;
import com.alibaba.sdk.android.media.utils.FailReason;
import com.alibaba.sdk.android.media.utils.StringUtils;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.File;

/**
 * function: 完善个人信息界面
 */

public class PersonMsgFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "PersonMsgFragment";
    @Bind(R.id.mobile_fragment_person_msg_tv)
    TextView mobileFragmentPersonMsgTv;
    @Bind(R.id.mobile_fragment_person_msg_rl)
    RelativeLayout mobileFragmentPersonMsgRl;
    @Bind(R.id.avatar_fragment_person_msg_iv)
    RoundedImageView avatarFragmentPersonMsgIv;
    @Bind(R.id.right_arrow)
    ImageView rightArrow;
    @Bind(R.id.avatar_fragment_person_msg_rl)
    RelativeLayout avatarFragmentPersonMsgRl;
    @Bind(R.id.name_fragment_person_msg_tv)
    TextView nameFragmentPersonMsgTv;
    @Bind(R.id.name_fragment_person_msg_rl)
    RelativeLayout nameFragmentPersonMsgRl;
    @Bind(R.id.sex_fragment_person_msg_tv)
    TextView sexFragmentPersonMsgTv;
    @Bind(R.id.sex_fragment_person_msg_rl)
    RelativeLayout sexFragmentPersonMsgRl;
    @Bind(R.id.company_fragment_person_msg_tv)
    TextView companyFragmentPersonMsgTv;
    @Bind(R.id.company_fragment_person_msg_rl)
    RelativeLayout companyFragmentPersonMsgRl;
    @Bind(R.id.post_fragment_person_msg_tv)
    TextView postFragmentPersonMsgTv;
    @Bind(R.id.post_fragment_person_msg_rl)
    RelativeLayout postFragmentPersonMsgRl;
    @Bind(R.id.fragment_person_msg_sure_send_btn)
    Button fragmentPersonMsgSureSendBtn;
    /**
     * The hosting activity, cast in getSuccessView. Its intent supplies the starting field values,
     * and after a successful save it receives the result and is finished.
     */
    private ActivityClickButton activityClickButton;
    /**
     * Name passed to XUtils.getAvatarImageFile to get the local file that the camera, gallery and
     * crop steps write the avatar into.
     */
    private static final String TEMP_FILE_INPUT = "input.jpg";
    /**
     * The local avatar file. doGalleryBack replaces it with a file from the returned URI when it
     * falls back to the intent data. Its path is what a successful save reports back.
     */
    protected File avatarImageFile = null;
    /**
     * Holds the dialog returned by DialogTools.showAvatarSelectDialog, which is handed back to it
     * on the next avatar click.
     */
    private Dialog mDialog = null;
    /**
     * These three request codes tell camera, gallery and crop replies apart in onActivityResult.
     * Each has a distinct value, so each reply takes exactly one branch.
     */
    private final int REQUEST_AVATAR_IMAGE_CAMERA = 1004;
    private final int REQUEST_AVATAR_IMAGE_ALBUM = 1005;
    private final int REQUEST_AVATAR_IMAGE_CROP = 1006;
    private String currentFile = "file";

    /**
     * Passed unchanged to PicUtil.getCropImg as its scale argument.
     */
    private int BACKGROUD_SCALE = 1;

    /**
     * URL of the last avatar upload that completed. It stays null until onUploadComplete sets it,
     * and saveMsg sends it as the avatar parameter.
     */
    private String avatarUrl;

    /**
     * Id the media service returned for the running upload. It is cleared when the upload
     * completes or is cancelled.
     */
    private String mTaskId;
    /**
     * Built by initUpload during getSuccessView, so it already exists before any avatar click can
     * start an upload.
     */
    public UploadListener mListener;

    /**
     * Declared volatile because the compression task on XUtils.SERVICE and the upload callbacks
     * write it, while the UI thread reads it in onClick. It is true from uploadAvatar until the
     * upload completes, fails, is cancelled or its compression fails.
     */
    private volatile boolean avatarUploading = false;

    /**
     * Allows a single token-refresh retry per save press. onClick clears it before each new save.
     */
    private boolean saveRetried = false;

    @Override
    protected Object requestData() {
        return "s";
    }

    /**
     * Inflates and binds the layout, then fills it. Binding must come first, because every view
     * field used after it is null until ButterKnife has set it.
     */
    @Override
    protected View getSuccessView() {
        activityClickButton = (ActivityClickButton) getActivity();
        View view = View.inflate(getContext(), R.layout.fragment_person_msg, null);
        ButterKnife.bind(this, view);
        ActivityClickButton contactsActivity = (ActivityClickButton) getActivity();
        contactsActivity.setActionBarVisibility(View.VISIBLE);
        contactsActivity.setFirstTitle("完善个人信息");
        // The file is resolved here so that a picture left from an earlier change can be shown
        // instead of the server avatar.
        avatarImageFile = XUtils.getAvatarImageFile(TEMP_FILE_INPUT, getContext(), avatarImageFile);
        if (avatarImageFile.exists()) {
            XUtils.setCacheAvatar(getContext(), avatarFragmentPersonMsgIv, avatarImageFile);
        } else {
            // With no local file, the avatar URL from the intent is loaded, using display options
            // built from R.drawable.logo.
            ImageLoadUtil.displayImage(getContext(), activityClickButton.intent.getStringExtra("avatar"),
                    avatarFragmentPersonMsgIv, ImageLoadUtil.getViewOption(R.drawable.logo));
        }
        // An empty or missing mailbox extra shows the 必填 placeholder. The save button treats that
        // placeholder the same as an empty mailbox.
        if (!TextUtils.isEmpty(activityClickButton.intent.getStringExtra("mailbox"))) {
            mobileFragmentPersonMsgTv.setText("" + activityClickButton.intent.getStringExtra("mailbox"));
        } else {
            mobileFragmentPersonMsgTv.setText("必填");
        }
        // The other extras are shown as given. A missing extra makes getStringExtra return null,
        // which setText displays as empty text.
        nameFragmentPersonMsgTv.setText(activityClickButton.intent.getStringExtra("name"));
        sexFragmentPersonMsgTv.setText(activityClickButton.intent.getStringExtra("sex"));
        postFragmentPersonMsgTv.setText(activityClickButton.intent.getStringExtra("position"));
        companyFragmentPersonMsgTv.setText(activityClickButton.intent.getStringExtra("company"));
        setClickListener();
        // initUpload must run before any upload starts, because uploadAvatar passes mListener to
        // the media service.
        initUpload();
        return view;
    }

    /**
     * The fragment itself handles the six rows and the save button, and onClick tells them apart
     * by view id.
     */
    private void setClickListener() {
        postFragmentPersonMsgRl.setOnClickListener(this);
        companyFragmentPersonMsgRl.setOnClickListener(this);
        mobileFragmentPersonMsgRl.setOnClickListener(this);
        nameFragmentPersonMsgRl.setOnClickListener(this);
        sexFragmentPersonMsgRl.setOnClickListener(this);
        fragmentPersonMsgSureSendBtn.setOnClickListener(this);
        avatarFragmentPersonMsgRl.setOnClickListener(this);
    }


    /**
     * Unbinding after super uses the generated binder to set every bound view field back to null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        // Sex is chosen in place from a two-item dialog. Index 0 sets 男 and index 1 sets 女, and
        // the dialog closes only after a choice.
        if (v.getId() == R.id.sex_fragment_person_msg_rl) {
            DialogTools.getAlertDialog(getContext(), new String[]{"男", "女"}, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    if (which == 0) {
                        sexFragmentPersonMsgTv.setText("男");
                        dialogInterface.dismiss();
                    } else if (which == 1) {
                        sexFragmentPersonMsgTv.setText("女");
                        dialogInterface.dismiss();
                    }
                }
            }).show();
        } else {
            // Every other click builds an intent that carries the clicked view's id under resId.
            // Only the mailbox, name, company and position rows actually start it.
            Intent intent = new Intent(getActivity(), ActivityClickButton.class);
            intent.putExtra("resId", v.getId());
            switch (v.getId()) {
                case R.id.mobile_fragment_person_msg_rl:
                    // Any non-blank text is forwarded, and that includes the 必填 placeholder.
                    if (!TextUtils.isEmpty(mobileFragmentPersonMsgTv.getText().toString().trim())) {
                        intent.putExtra("mailbox", mobileFragmentPersonMsgTv.getText().toString().trim());
                    }
                    // onActivityResult matches the reply by its result code, not by this request
                    // code.
                    startActivityForResult(intent, Constants.MAILBOX);
                    break;
                case R.id.avatar_fragment_person_msg_rl:
                    // avatarImageFile is passed back through XUtils.getAvatarImageFile before the
                    // dialog captures it. Camera and gallery then write to the file this call
                    // returns.
                    avatarImageFile = XUtils.getAvatarImageFile(TEMP_FILE_INPUT, getContext(), avatarImageFile);
                    showChangeAvatarDialog(avatarImageFile, "更换头像");
                    break;
                case R.id.name_fragment_person_msg_rl:
                    intent.putExtra("name", nameFragmentPersonMsgTv.getText().toString().trim());
                    startActivityForResult(intent, Constants.NAME);
                    break;
                case R.id.company_fragment_person_msg_rl:
                    intent.putExtra("company", companyFragmentPersonMsgTv.getText().toString().trim());
                    startActivityForResult(intent, Constants.COMPANY);
                    break;
                case R.id.post_fragment_person_msg_rl:
                    intent.putExtra("position", postFragmentPersonMsgTv.getText().toString().trim());
                    startActivityForResult(intent, Constants.POSITION);
                    break;
                case R.id.fragment_person_msg_sure_send_btn:
                    // Saving needs a mailbox: neither empty nor the "必填" placeholder.
                    if (avatarUploading) {
                        ToastUtil.show(getContext(), "头像上传中，请稍后");
                    } else if (!(TextUtils.isEmpty(mobileFragmentPersonMsgTv.getText().toString().trim())) && !mobileFragmentPersonMsgTv.getText().toString().trim().equals("必填")) {
                        // Clearing the flag gives this press its own single retry, even if an
                        // earlier save already used one.
                        saveRetried = false;
                        saveMsg(UrlUtils.CHANGE_USER_INFO);
                    } else {
                        ToastUtil.show(getContext(), "么么哒!亲,邮箱必填的奥...");
                    }
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * 更换头像的对话框
     */
    private void showChangeAvatarDialog(final File avatarImageFile, String s) {
        // The anonymous listener captures the avatarImageFile parameter, so camera and gallery get
        // the file chosen when the dialog was shown. onOpen and onDissmiss do nothing.
        mDialog = DialogTools.showAvatarSelectDialog(getContext(), mDialog, new PictureSelectTypeListener() {
            @Override
            public void onOpen() {

            }

            @Override
            public void onDissmiss() {

            }

            @Override
            public void onClickPhoto() {
                // The camera is asked to write into avatarImageFile, and its reply arrives as
                // REQUEST_AVATAR_IMAGE_CAMERA.
                PicUtil.getPicFromCamera(PersonMsgFragment.this, REQUEST_AVATAR_IMAGE_CAMERA, avatarImageFile);
            }

            @Override
            public void onClickGallery() {
                // The gallery reply arrives as REQUEST_AVATAR_IMAGE_ALBUM and goes straight to
                // doGalleryBack, skipping the crop step.
                PicUtil.getPicFromGallery(
                        PersonMsgFragment.this,
                        REQUEST_AVATAR_IMAGE_ALBUM,
                        1, 720, 720, avatarImageFile);
            }
        }, s);
    }

    /**
     * 保存个人信息
     *
     * @param url 请求网络的地址
     */
    private void saveMsg(final String url) {
        // The token saved under ACCOUNT_TOKEN is sent with the post, or an empty string when none
        // is stored.
        String str_x_token = ShareUtils.getString(ShareUtils.ACCOUNT_TOKEN, "");
        RequestParams params = new RequestParams();
        params.add("email", mobileFragmentPersonMsgTv.getText().toString().trim());
        // avatarUrl is whatever the last completed upload in this fragment returned, and null if
        // none has completed.
        params.add("avatar", avatarUrl);
        params.add("name", nameFragmentPersonMsgTv.getText().toString().trim());
        params.add("sex", sexFragmentPersonMsgTv.getText().toString().trim());
        params.add("company", companyFragmentPersonMsgTv.getText().toString().trim());
        params.add("position", postFragmentPersonMsgTv.getText().toString().trim());
        // The form is read from the views when the request is built. onSuccess reads the views
        // again to fill the result intent.
        AsyncHttpUtil.doTokenPost(getContext(), url, params, str_x_token, new TextHttpResponseHandler() {

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                UrlUtils.saveToken(headers, 5);
                ToastUtil.show(getContext(), "修改个人信息成功");
                Intent intent = new Intent();
                intent.putExtra("mailbox", mobileFragmentPersonMsgTv.getText().toString().trim());
                // The result carries the local file's path, not the uploaded URL. With no new
                // picture, it is still the temp file path resolved in getSuccessView.
                intent.putExtra("avatar", avatarImageFile.getAbsolutePath());
                intent.putExtra("name", nameFragmentPersonMsgTv.getText().toString().trim());
                intent.putExtra("sex", sexFragmentPersonMsgTv.getText().toString().trim());
                intent.putExtra("position", postFragmentPersonMsgTv.getText().toString().trim());
                intent.putExtra("company", companyFragmentPersonMsgTv.getText().toString().trim());
                // The caller receives result code Constants.PERSON_MSG, and finish then closes the
                // host activity.
                activityClickButton.setResult(Constants.PERSON_MSG, intent);
                activityClickButton.finish();
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                // Any failure is treated as an expired token: the token is refreshed, then the
                // same request is sent again. A failure of that second request is shown instead.
                if (saveRetried) {
                    ToastUtil.show(activityClickButton, "修改个人信息失败");
                    return;
                }
                // The flag is set before the refresh starts, so a failure of the resent request
                // takes the branch above.
                saveRetried = true;
                UrlUtils.getAccountToken(activityClickButton, new UrlUtils.getAccountTokenListener() {
                    @Override
                    public void getAccountTokenFailure() {
                        ToastUtil.show(activityClickButton, "当前无网络连接，请先设置网络!");
                    }

                    @Override
                    public void getAccountTokenSuccess() {
                        // The retry reuses the same url and rebuilds the parameters from the
                        // current views.
                        saveMsg(url);
                    }
                });
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Edit screens report which field changed through their result code, with the new text
        // under the "data" extra. This switch runs for every reply, avatar replies included,
        // before the RESULT_OK check.
        switch (resultCode) {
            case Constants.COMPANY:
                companyFragmentPersonMsgTv.setText(data.getStringExtra("data"));
                break;
            case Constants.POSITION:
                postFragmentPersonMsgTv.setText(data.getStringExtra("data"));
                break;
            case Constants.NAME:
                nameFragmentPersonMsgTv.setText(data.getStringExtra("data"));
                break;
            case Constants.MAILBOX:
                mobileFragmentPersonMsgTv.setText(data.getStringExtra("data"));
                break;
            default:
                break;
        }
        // The avatar steps continue only on RESULT_OK. A cancelled camera, gallery or crop leaves
        // the current picture in place.
        if (resultCode != activityClickButton.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_AVATAR_IMAGE_CAMERA:
                if (avatarImageFile.exists()) {
                    // Example: a camera reply with RESULT_OK and an existing file starts the crop,
                    // passing 720 and 720. The crop's own RESULT_OK reply then reaches
                    // doGalleryBack below.
                    PicUtil.getCropImg(this, REQUEST_AVATAR_IMAGE_CROP,
                            BACKGROUD_SCALE, 720, 720, avatarImageFile);
                }
                break;
            case REQUEST_AVATAR_IMAGE_ALBUM:
            // Gallery and crop replies share one path, and nothing happens when the file is
            // absent.
            case REQUEST_AVATAR_IMAGE_CROP:
                if (avatarImageFile.exists()) {
                    doGalleryBack(data);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 图片选择回调的最后一步
     */
    private void doGalleryBack(Intent data) {
        // avatarImageFile is the file the picture was written to. If it is null, a failure toast
        // is shown and the method stops.
        if (avatarImageFile == null) {
            ToastUtil.show(getContext(), "操作失败，请稍后重试");
        } else {
            try {
                if (avatarImageFile.exists()) {
                    // 图片的路径
                    LogUtil.e(TAG, avatarImageFile.getAbsolutePath());
                    // Decoding the file into the avatar view shows the new picture before the
                    // upload finishes.
                    Bitmap bitmap = BitmapFactory.decodeFile(avatarImageFile.getAbsolutePath());
                    avatarFragmentPersonMsgIv.setImageBitmap(bitmap);
                    //上传头像
                    uploadAvatar();
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // If reading the file throws, the reply's URI is turned into a file and used
                // instead. With no URI, control falls through to the check after the try.
                if (data.getData() != null) {
                    LogUtil.e(TAG, data.getData().toString());
                    File temp = ImageTools.uri2File(getContext(), data.getData());
                    if (temp == null) {
                        ToastUtil.show(getContext(), "操作失败，请稍后重试");
                        return;
                    } else {
                        avatarImageFile = temp;
                        Bitmap bitmap = BitmapFactory.decodeFile(avatarImageFile.getAbsolutePath());
                        avatarFragmentPersonMsgIv.setImageBitmap(bitmap);
                        //上传头像
                        uploadAvatar();
                        return;
                    }
                }
            }
            // Reached only when the file does not exist, or when the exception path had no URI.
            // The reply's URI is the last source tried.
            if (data.getData() != null) {
                LogUtil.e(TAG, data.getData().toString());
                File temp = ImageTools.uri2File(getContext(), data.getData());
                if (temp == null) {
                    ToastUtil.show(getContext(), "操作失败，请稍后重试");
                } else {
                    avatarImageFile = temp;
                    Bitmap bitmap = BitmapFactory.decodeFile(avatarImageFile.getAbsolutePath());
                    avatarFragmentPersonMsgIv.setImageBitmap(bitmap);
                    //上传头像
                    uploadAvatar();
                }
            }
        }

    }

    /**
     * 上传头像
     */
    public void uploadAvatar() {
        // The flag is set before the background task is submitted, so a save pressed right away is
        // already blocked.
        avatarUploading = true;
        // The path and alias are read on the UI thread and captured as finals for the background
        // task.
        final String path = avatarImageFile.getAbsolutePath();
        // 文件的别名
        final String fileName = "image_"
                + StringUtils
                .getUUID();
        // The upload is tagged with elapsedRealtime at call time and aliased with the image_ name
        // that includes a UUID.
        final UploadOptions options = new UploadOptions.Builder()
                .tag(String.valueOf(SystemClock.elapsedRealtime()))
                .aliases(fileName).build();

        ToastUtil.show(getContext(), "mediaService=" + HXKJApplication.getMediaService() + ",file" + avatarImageFile + ",NAMESPACE=" + "example_namespace");
        // Compression and upload run off the UI thread. This method returns before either
        // finishes, and the results come back through mListener.
        XUtils.SERVICE.submit(new Runnable() {
            @Override
            public void run() {
                // Compression runs on a background thread, not the UI thread. A null result, or no
                // media service, means nothing is uploaded and saving is allowed again.
                byte[] data = BitmapUtils.getSmallBitmapBytes(
                        path, 200, 200, 80);
                if (data != null && HXKJApplication.getMediaService() != null) {
                    // Sizes are whole kilobytes from integer division. For example, 1,500,000
                    // bytes logs as 1464 kb.
                    Log.e(TAG, "compress  olderSize:"
                            + (avatarImageFile.length() / 1024) + " kb    "
                            + "newSize:" + (data.length / 1024) + "  kb");
                    // The task id is kept. The upload's outcome goes to mListener, whose end
                    // callbacks clear avatarUploading.
                    mTaskId = HXKJApplication.getMediaService().upload(
                            data, fileName, "example_namespace", options, mListener);
                } else {
                    Log.e(TAG, "getSmallBitmapBytes  fail");
                    avatarUploading = false;
                }
            }
        });

    }


    private void initUpload() {
        // Every end state of an upload clears avatarUploading, so the save button works again
        // after success, failure or cancellation.
        mListener = new UploadListener() {

            @Override
            public void onUploading(UploadTask uploadTask) {
                // Each progress report shows the current and total counts taken from the task.
                ToastUtil.show(getContext(), "uploadTask.getCurrent()=" + uploadTask.getCurrent() + ",uploadTask.getTotal()=" + uploadTask.getTotal());
            }

            @Override
            public void onUploadFailed(UploadTask uploadTask,
                                       FailReason failReason) {
                // A failed upload leaves avatarUrl at its previous value.
                avatarUploading = false;
                ToastUtil.show(getContext(), failReason.toString());
            }

            @Override
            public void onUploadComplete(UploadTask uploadTask) {
                mTaskId = null;
                // The result URL is stored before avatarUploading is cleared. A save that the
                // cleared flag lets through therefore sends the new URL.
                avatarUrl = uploadTask.getResult().url;
                avatarUploading = false;
                ToastUtil.show(getContext(), "上传成功");
            }

            @Override
            public void onUploadCancelled(UploadTask uploadTask) {
                mTaskId = null;
                avatarUploading = false;
                ToastUtil.show(getContext(), "上传取消");
            }
        };
    }


}
