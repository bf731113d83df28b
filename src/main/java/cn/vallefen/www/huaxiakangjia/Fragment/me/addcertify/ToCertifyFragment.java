/*
 * Runs a screen where the user picks one image from the camera or a gallery picker, types a
 * description, and taps the host activity's done button. requestData sets up that action bar and
 * asks the server for a previously uploaded picture; if one is found, its URL is stored for
 * initView to display. On submit, the first chosen image is shrunk and uploaded to the media
 * service, and the returned URL is posted with the description. Both server requests refresh the
 * account token and retry on failure. Once the retry count passes 3, the next attempt clears the
 * open-account token and sends the user to login.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.me.addcertify;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.Fragment.BaseFragment;
import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.ActivityClickButton;
import cn.vallefen.www.huaxiakangjia.activity.ActivityLogin;
import cn.vallefen.www.huaxiakangjia.activity.jkq.ActivityOnePager;
import cn.vallefen.www.huaxiakangjia.application.HXKJApplication;
import cn.vallefen.www.huaxiakangjia.bean.me.UserPicInfo;
import cn.vallefen.www.huaxiakangjia.interfaces.PictureSelectTypeListener;
import cn.vallefen.www.huaxiakangjia.network.AsyncHttpUtil;
import cn.vallefen.www.huaxiakangjia.utils.ActivityHandover;
import cn.vallefen.www.huaxiakangjia.utils.DeviceUtil;
import cn.vallefen.www.huaxiakangjia.utils.DialogTools;
import cn.vallefen.www.huaxiakangjia.utils.ImageLoadUtil;
import cn.vallefen.www.huaxiakangjia.utils.JsonParseUtil;
import cn.vallefen.www.huaxiakangjia.utils.LogUtilsHxkj;
import cn.vallefen.www.huaxiakangjia.utils.PicUtil;
import cn.vallefen.www.huaxiakangjia.utils.ShareUtils;
import cn.vallefen.www.huaxiakangjia.utils.ToastUtil;
import cn.vallefen.www.huaxiakangjia.utils.UrlUtils;
import cn.vallefen.www.huaxiakangjia.utils.Utils;

import com.alibaba.sdk.android.media.upload.UploadListener;
import com.alibaba.sdk.android.media.upload.UploadOptions;
import com.alibaba.sdk.android.media.upload.UploadTask;
import com.alibaba.sdk.android.media.utils.BitmapUtils;
import com.alibaba.sdk.android.media.utils.FailReason;
import com.alibaba.sdk.android.media.utils.StringUtils;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.wowsai.photoaibum.PhotoAlbumActivity;
import com.wowsai.photoaibum.entities.PhotoItem;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.ArrayList;

public class ToCertifyFragment extends BaseFragment {
    @Bind(R.id.et_describe)
    EditText etDescribe;
    @Bind(R.id.add_picture)
    ImageView addPicture;
    @Bind(R.id.current_count)
    TextView currentCount;
    /**
     * Stays empty until getPic finds an earlier upload. initView only shows the picture and swaps
     * the description hint when this is non-empty.
     */
    String imageUrl = "";
    private Dialog mDialog;
    private String tempFileName = "tempFile";
    /**
     * Camera target assigned by getUniqueFile before the camera starts. The camera branch of
     * onActivityResult reads it back, because it does not use the result intent.
     */
    protected File file;
    /**
     * Only index 0 is ever read (preview, enlarge, validation, upload). Each selection replaces
     * the list instead of appending to it.
     */
    ArrayList<PhotoItem> pics = new ArrayList<>();
    boolean isAdded = true;
    /**
     * Assigned in setActionbar from getActivity. getPic passes it to doGet, and the upload
     * callbacks use its progress bar and done button, so setActionbar must run first, as
     * requestData does.
     */
    ActivityClickButton activity;
    int REQUEST_CODE_ADD = 1992;
    private String TAG = "ToCertifyFragment";
    /**
     * Starts at 1 and rises after each successful token refresh. Trace: requests run at counts 1,
     * 1, 2 and 3; the fourth failure leads to a getPic call that sees 4 and sends the user to
     * login.
     */
    private int getAttention = 1;//请求次数，超过3次时跳转到登录界面

    /**
     * Binds the view fields before initView and setListener, because both of them dereference
     * those fields.
     */
    @Override
    protected View getSuccessView() {
        View view = View.inflate(HXKJApplication.getContext(), R.layout.fragment_plus_ask, null);
        ButterKnife.bind(this, view);
        initView();
        setListener();
        return view;
    }

    private void initView() {
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoadUtil.displayImage(getActivity(), imageUrl, addPicture, ImageLoadUtil.getDefaultOptions());
            etDescribe.setHint("您的资料正在审核中，预计3个工作日后可以完成");
        }
    }

    /**
     * Returns a fixed non-null string; the actual data arrives later through the asynchronous
     * callbacks in getPic.
     */
    @Override
    protected Object requestData() {
        setActionbar();
        getPic();
        return "hxkj";
    }

    /**
     * 获取已经上传的图片
     */
    private void getPic() {
        // Without a network only a toast is shown; nothing retries later.
        if (!DeviceUtil.deviceConnect(getActivity())) {
            ToastUtil.show(getActivity(), "当前无网络连接，请先设置网络!");
        } else {
            if (getAttention > 3) {//如果访问三次还没成功。就跳转到登录界面
                ToastUtil.show(getActivity(), "网络有问题，请重新登陆之后再试");
                LogUtilsHxkj.e("zs", "=======进入login死循环，进入登录界面=========");
                // Clears the open-account token, opens login and finishes the host activity, so
                // this screen is left for good.
                ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
                Intent intent = new Intent(getActivity(), ActivityLogin.class);
                ActivityHandover.startActivity(getActivity(), intent);
                getActivity().finish();
            } else {
                // Authenticates with the stored account token. The handler runs on failure or
                // success and never both.
                AsyncHttpUtil.doGet(activity, UrlUtils.GET_CERTIFY_PIC, ShareUtils.getString(ShareUtils.ACCOUNT_TOKEN, ""), new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        // On failure a new account token is requested. On success getPic runs
                        // again; if the refresh itself fails, only a log entry is written and the
                        // page stays as it was.
                        LogUtilsHxkj.e(TAG, "上传证明材料----失败---" + responseString);
                        //失败后，重新获取token再请求。三次还没有成功的话，就跳转到登陆界面。
                        UrlUtils.getAccountToken(getActivity(), new UrlUtils.getAccountTokenListener() {
                            @Override
                            public void getAccountTokenFailure() {
                                LogUtilsHxkj.e(TAG, "---上传证明材料---再次失败");

                            }

                            @Override
                            public void getAccountTokenSuccess() {
                                // getPic runs before the increment, so the check inside it sees
                                // the old count.
                                getPic();
                                getAttention++;
                            }
                        });
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        UrlUtils.saveToken(headers, 5);
                        LogUtilsHxkj.e(TAG, "上传证明材料" + responseString);
                        UserPicInfo userPicInfo = JsonParseUtil.parseBean(responseString, UserPicInfo.class);
                        // Only the first entry's URL is kept. Null or empty data leaves imageUrl
                        // empty, but the page is refreshed either way.
                        if (userPicInfo.getData() != null && userPicInfo.getData().size() > 0) {
                            imageUrl = userPicInfo.getData().get(0).getUrl();
                        }
                        refreshPage("shanyao");
                    }
                });
            }
        }
    }

    private void setListener() {
        addPicture.setOnClickListener(listener);
        etDescribe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // onTextChanged receives the whole current text, so s.length() is the total
                // character count, not the size of the edit.
                currentCount.setText(s.length() + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Every tap on the image slot reopens the source chooser, even when an image is already
     * selected.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            addPicture();
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches need RESULT_OK. A cancelled picker only reaches the reset below.
        if (Activity.RESULT_OK == resultCode) {
            if (REQUEST_CODE_GALLERY == requestCode) {
                if (checkDataNull(data)) {
                    // If the extra is missing, pics becomes null; the done button treats null the
                    // same as no image.
                    pics.clear();
                    pics = (ArrayList<PhotoItem>) data.getSerializableExtra("coursemake_imagePathes");
                    if (pics != null) {
                        ImageLoadUtil.displayImage(HXKJApplication.getContext(), "file:///" + pics.get(0).getThumbPath(), addPicture, ImageLoadUtil.getDefaultOptions());
                        isAdded = false;
                    } else {
                        ToastUtil.show(getContext(), "图片获取失败了");
                    }
                }
            } else if (REQUEST_CODE_CAMERA == requestCode) {
                // Relies on the file set by getUniqueFile. A missing file, for example when the
                // camera wrote nothing, only toasts.
                if (file != null && file.exists()) {
                    PhotoItem photoItem = new PhotoItem(file.getAbsolutePath());
                    pics = new ArrayList<>();
                    pics.add(photoItem);
                    ImageLoadUtil.displayImage(HXKJApplication.getContext(), "file:///" + file.getAbsolutePath(), addPicture, ImageLoadUtil.getDefaultOptions());
                    isAdded = false;
                } else {
                    ToastUtil.show(getContext(), "图片获取失败了");
                }

            }
        }
        // 0 is Activity.RESULT_CANCELED. For any request code it empties pics and restores the
        // placeholder, so cancelling a later pick discards an image chosen earlier.
        if (resultCode == 0) {
            isAdded = true;
            pics = new ArrayList<>();
            addPicture.setImageResource(R.drawable.tianjiakuang);
        } else if (1 == resultCode) {
            isAdded = false;
        }
    }

    /**
     * Opens the first image's path in ActivityOnePager under REQUEST_CODE_ADD. Result codes 0 and
     * 1 from there are handled at the end of onActivityResult.
     */
    private void seeBigPicture() {
        String[] urls = {pics.get(0).getThumbPath()};
        Intent intent = new Intent(getActivity(), ActivityOnePager.class);
        intent.putExtra("image_urls", urls);
        this.startActivityForResult(intent, REQUEST_CODE_ADD);
    }

    //==========显示actionbar=============
    private void setActionbar() {
        // The cast requires the host activity to be an ActivityClickButton.
        activity = (ActivityClickButton) getActivity();
        activity.setActionBarVisibility(View.VISIBLE);
        activity.setFirstTitle("上传证明资料");
        activity.setOperationLayoutText("完成");
        activity.operationTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rejects a null list, an empty list, or an empty path on the first item, and
                // shows a toast without uploading.
                if (pics == null || pics.size() <= 0 || TextUtils.isEmpty(pics.get(0).getThumbPath())) {
                    ToastUtil.show(getActivity(), "请选择上传的图片");
                } else {
                    (activity).operationTextView.setClickable(false);
                    // The done button was just made unclickable to block a second submission. The
                    // upload-failure, no-network and token-refresh-failure paths make it clickable
                    // again.
                    Utils.closeInputMethod(getActivity());
                    activity.progressBar.setVisibility(View.VISIBLE);
                    // 调用上传接口
                    if (pics != null && pics.size() > 0) {
                        // 对图片进行压缩
                        File file = new File(pics.get(0).getThumbPath());
                        // The upload sends these reduced bytes, not the original file.
                        byte[] data = BitmapUtils.getSmallBitmapBytes(file.getAbsolutePath(), 200, 200, 80);

                        // Appending a UUID gives each upload a distinct name, used both as the
                        // file name and as its alias.
                        final String url = "dynamic_image_" + StringUtils.getUUID();
                        UploadOptions options = new UploadOptions.Builder().tag(String.valueOf(SystemClock.elapsedRealtime())).aliases(url).build();
                        HXKJApplication.getMediaService().upload(data, url, "vallefen", options, new UploadListener() {
                            @Override
                            public void onUploading(UploadTask task) {

                            }

                            @Override
                            public void onUploadFailed(UploadTask task, FailReason failReason) {
                                ToastUtil.show(getActivity(), "图片上传失败，请重试");
                                activity.progressBar.setVisibility(View.GONE);
                                activity.operationTextView.setClickable(true);
                            }

                            @Override
                            public void onUploadComplete(UploadTask task) {

                                // The URL returned by the media service is what gets posted to the
                                // server with the description.
                                LogUtilsHxkj.e(TAG, "图片上传成功--" + task.getResult().url);
                                upLoadPic(task.getResult().url);

                            }

                            @Override
                            public void onUploadCancelled(UploadTask task) {

                            }
                        });
                    } else {
                        upLoadPic("");
                    }

                }
            }
        });
    }

    /**
     * Uses the same scheme as getAttention but counts upLoadPic retries. Like getAttention, it
     * never resets, so the limit applies across all submissions while the fragment lives.
     */
    private int getDataTimes = 1;//上传请求次数，超过3次时跳转到登录界面

    /**
     * 上传图片
     */
    private void upLoadPic(final String urlList) {
        // Restores the progress bar and button so the user can tap done again once online.
        if (!DeviceUtil.deviceConnect(getActivity())) {
            ToastUtil.show(getActivity(), "当前无网络连接，请先设置网络!");
            activity.progressBar.setVisibility(View.GONE);
            activity.operationTextView.setClickable(true);
        } else {
            if (getDataTimes > 3) {//如果访问三次还没成功。就跳转到登录界面
                ToastUtil.show(getActivity(), "网络有问题，请重新登陆之后再试");
                LogUtilsHxkj.e("zs", "=======进入login死循环，进入登录界面=========");
                ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
                Intent intent = new Intent(getActivity(), ActivityLogin.class);
                ActivityHandover.startActivity(getActivity(), intent);
                getActivity().finish();
            } else {
                // Sends the image URL, the fixed type "real", and the trimmed description, read
                // from the field at request time.
                RequestParams params = new RequestParams();
                params.add("url", urlList);
                params.add("type", "real");
                params.add("comment", etDescribe.getText().toString().trim());
                AsyncHttpUtil.doTokenPost(getActivity(), UrlUtils.UPLOAD_PIC, params, ShareUtils.getString(ShareUtils.ACCOUNT_TOKEN, ""), new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        LogUtilsHxkj.e(TAG, "----上传证明材料---上传失败" + responseString);
                        // A successful token refresh retries the post with the same URL, so the
                        // image is not uploaded again. A failed refresh restores the button and
                        // progress bar.
                        UrlUtils.getAccountToken(getActivity(), new UrlUtils.getAccountTokenListener() {
                            @Override
                            public void getAccountTokenFailure() {
                                activity.progressBar.setVisibility(View.GONE);
                                activity.operationTextView.setClickable(true);
                                ToastUtil.show(getActivity(), "上传失败，请重试");
                                LogUtilsHxkj.e(TAG, "-------上传证明材料------发表动态再次失败" + responseString);
                            }

                            @Override
                            public void getAccountTokenSuccess() {
                                // The retry starts before the increment, as in getPic, so the
                                // check sees the old count.
                                upLoadPic(urlList);
                                getDataTimes++;
                            }
                        });
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        // On success the progress bar is hidden, a toast is shown, a broadcast is
                        // sent and the host activity finishes. Any exception in this block only
                        // hides the progress bar.
                        try {
                            UrlUtils.saveToken(headers, 5);
                            LogUtilsHxkj.e("zs", "-------上传证明材料------成功==" + etDescribe.getText().toString());
                            activity.progressBar.setVisibility(View.GONE);
                            ToastUtil.show(getContext(), "上传成功");
                            getActivity().sendBroadcast(new Intent("refresh_me"));//我的页面按新的身份刷新
                            getActivity().finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                            activity.progressBar.setVisibility(View.GONE);
                        }

                    }
                });
            }
        }
    }

    /**
     * Passes the previous dialog in and stores the returned one, so repeated taps go through the
     * same mDialog field.
     */
    private void addPicture() {
        mDialog = DialogTools.showPicSelectDialog(getContext(), mDialog, new PictureSelectTypeListener() {
            @Override
            public void onOpen() {

            }

            @Override
            public void onDissmiss() {

            }

            @Override
            public void onClickPhoto() {
                // getUniqueFile runs here, so each camera launch overwrites the file field with a
                // new target.
                PicUtil.getPicFromCamera(ToCertifyFragment.this, REQUEST_CODE_CAMERA, getUniqueFile());
            }

            @Override
            public void onClickGallery() {
                Intent intent = new Intent(getContext(), PhotoAlbumActivity.class);
                intent.putExtra("isSingle", true);
                // Asks the picker for one image. The result comes back under the
                // "coursemake_imagePathes" extra, read in onActivityResult.
                startActivityForResult(intent, REQUEST_CODE_GALLERY);
            }
        });
    }

    /**
     * 调用相机拍照
     */
    private final int REQUEST_CODE_CAMERA = 1000;

    private File getUniqueFile() {
        // The millisecond timestamp keeps names distinct between launches. Only a File object in
        // the "circle" cache directory is made here, not the file itself.
        tempFileName = "sgq_" + System.currentTimeMillis();
        file = new File(StorageUtils.getIndividualCacheDirectory(getContext(), "circle"), tempFileName);
        return file;
    }

    /**
     * 从相册选择图片
     */
    private final int REQUEST_CODE_GALLERY = 1001;


    /**
     * Returns true when data is present. On null it toasts and returns false, so the gallery
     * branch is skipped.
     */
    private boolean checkDataNull(Intent data) {
        if (data != null)
            return true;
        ToastUtil.show(getContext(), "返回信息为null");
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, etDescribe, addPicture and currentCount are null, so code reading them must
        // not run after the view is destroyed.
        ButterKnife.unbind(this);
    }
}
