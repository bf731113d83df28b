/*
 * Lets the user write a text post with pictures and publish it. onCreateView sets up the host
 * activity's action bar and binds the views. It builds a grid over publishImgList, which holds
 * thumbnails plus a trailing "ADD_PIC" entry, while realPublishImgList keeps the full-size paths
 * alongside. Results from the camera, the photo album and the image viewer update both lists and
 * call adapterRefresh. The action-bar button uploads a reduced copy of each picture, collects the
 * URLs by alias in onUploadComplete, and when all are counted calls postDynamic. postDynamic sends
 * the text, the joined URLs and the first image's aspect ratio; on failure it refreshes the token
 * and retries.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.plus;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.ActivityClickButton;
import cn.vallefen.www.huaxiakangjia.activity.ActivityLogin;
import cn.vallefen.www.huaxiakangjia.activity.ActivityShowIm;
import cn.vallefen.www.huaxiakangjia.adapter.healthyDynamic.DynamicPublishAdapter;
import cn.vallefen.www.huaxiakangjia.application.HXKJApplication;
import cn.vallefen.www.huaxiakangjia.interfaces.DynamicPublishCallBack;
import cn.vallefen.www.huaxiakangjia.interfaces.PictureSelectTypeListener;
import cn.vallefen.www.huaxiakangjia.network.AsyncHttpUtil;
import cn.vallefen.www.huaxiakangjia.utils.ActivityHandover;
import cn.vallefen.www.huaxiakangjia.utils.DeviceUtil;
import cn.vallefen.www.huaxiakangjia.utils.DialogTools;
import cn.vallefen.www.huaxiakangjia.utils.InputManagerUtil;
import cn.vallefen.www.huaxiakangjia.utils.LogUtilsHxkj;
import cn.vallefen.www.huaxiakangjia.utils.PicUtil;
import cn.vallefen.www.huaxiakangjia.utils.ShareUtils;
import cn.vallefen.www.huaxiakangjia.utils.ToastUtil;
import cn.vallefen.www.huaxiakangjia.utils.UrlUtils;
import cn.vallefen.www.huaxiakangjia.utils.Utils;
import cn.vallefen.www.huaxiakangjia.widgets.EditTextScrollableInList;

import com.alibaba.mobileim.appmonitor.tiptool.DensityUtil;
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
import java.util.HashMap;
import java.util.Map;

public class PlusHealthyDynamicFragment extends Fragment implements DynamicPublishCallBack, View.OnClickListener {
    /**
     * Filled by the ViewBinder during onCreateView and nulled in onDestroyView. It is
     * package-private so the binder can assign it.
     */
    @Bind(R.id.et_dynamic_publish_text)
    EditTextScrollableInList etDynamicPublishText;
    @Bind(R.id.grid_dynamic_publish)
    GridView gridDynamicPublish;
    @Bind(R.id.progress_bar)
    RelativeLayout progressBar;
    @Bind(R.id.current_count)
    TextView currentCount;

    /**
     * Thumbnail paths shown by the grid, normally ending with the "ADD_PIC" entry that
     * adapterRefresh adds. It is kept in step with realPublishImgList.
     */
    private ArrayList<String> publishImgList = new ArrayList<>();
    private DynamicPublishAdapter mAdapter;
    /**
     * Number of real images in the grid, not counting "ADD_PIC". The album picker is limited to 9
     * minus this value.
     */
    private int publishImageCount;
    private Dialog mDialog;
    /**
     * Full-size paths of the chosen pictures, with no "ADD_PIC" entry. These files are uploaded,
     * and the first one sets the scale sent with the post.
     */
    private ArrayList<String> realPublishImgList = new ArrayList<>();
    private String cate_name = "";
    /**
     * Request codes matched in onActivityResult. onClickAddPic starts the camera and gallery
     * requests, and onClickPic starts the image-viewer request.
     */
    private final int REQUEST_CODE_SGQ_CATE = 2000;
    private final int REQUEST_CODE_SGQ_IMAGE_IM = 2001;
    private final int REQUEST_CODE_CAMERA = 1000;
    private final int REQUEST_CODE_GALLERY = 1001;
    /**
     * Camera output file. getUniqueFile sets it just before the camera opens, and the camera
     * result reads it.
     */
    protected File file;
    private String tempFileName = "tempFile";
    /**
     * Host activity, set in setActionbar. Its operationTextView is the publish button, made
     * unclickable while a publish runs.
     */
    ActivityClickButton activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // setActionbar casts getActivity() to ActivityClickButton, so the fragment must be hosted
        // by that activity. It only touches the activity, so it can run before the views are
        // bound.
        setActionbar();
        // Inflated with the application context and no parent, so no layout params come from
        // container.
        View view = View.inflate(HXKJApplication.getContext(), R.layout.fragment_plus_healthy, null);
        ButterKnife.bind(this, view);
        mAdapter = new DynamicPublishAdapter(getContext(), publishImgList);
        // Runs while the list is still empty. adapterRefresh recomputes the height after it adds
        // "ADD_PIC".
        resetGridHeight();
        mAdapter.setPublishCB(this);
        gridDynamicPublish.setAdapter(mAdapter);
        // Adds "ADD_PIC" to the empty list, which gives the grid its add-picture cell.
        adapterRefresh();
        // mListener must exist before onClick starts any upload.
        initUpload();
        etDynamicPublishText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current character count, e.g. "12" after twelve characters.
                currentCount.setText("" + s.length());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.operation_custom_actionbar_tv:
                // Disabled first so a second tap cannot start a second upload. The failure paths
                // make it clickable again.
                activity.operationTextView.setClickable(false);
                Utils.closeInputMethod(getActivity());
                // The check uses realPublishImgList because the grid list always holds "ADD_PIC".
                if (realPublishImgList.size() == 0 && TextUtils.isEmpty(etDynamicPublishText.getText().toString())) {
                    ToastUtil.show(getActivity(), "不能发表空动态");
                    progressBar.setVisibility(View.GONE);
                    activity.operationTextView.setClickable(true);
                    return;
                }
                progressBar.setVisibility(View.VISIBLE);

                if (realPublishImgList != null && realPublishImgList.size() > 0) {
                    // The shared upload state is reset so that urls, fileNames and files line up
                    // by index with realPublishImgList. Each slot in urls starts as "", so an
                    // image without a URL leaves a gap that is skipped when the URLs are joined.
                    urls.clear();
                    fileNames.clear();
                    files.clear();
                    mTaskIds.clear();
                    uploadCount = 0;
                    for (int i = 0; i < realPublishImgList.size(); i++) {
                        urls.add("");
                        // onUploadComplete matches this alias against task.getResult().name to
                        // find the slot index.
                        fileNames.add("dynamic_image_" + StringUtils.getUUID());
                        files.add(new File(realPublishImgList.get(i)));
                        UploadOptions options = new UploadOptions.Builder()
                                .tag(String.valueOf(SystemClock.elapsedRealtime())).aliases(fileNames.get(i)).build();
                        // A reduced copy (200, 200, 80) is uploaded, not the original file. A null
                        // result is logged and counted as done, so the post still goes out.
                        byte[] data = BitmapUtils.getSmallBitmapBytes(new File(realPublishImgList.get(i)).getAbsolutePath(), 200, 200, 80);
                        if (data != null) {
                            mTaskIds.add(HXKJApplication.getMediaService().upload(data, fileNames.get(i), "media_namespace", options, mListener));
                        } else {
                            LogUtilsHxkj.e("zs", "图片上传失败");
                            uploadCount++;
                        }
                    }
                    // When no task was started because no image could be reduced, the listener
                    // never fires, so the post is sent here with no URLs.
                    if (mTaskIds.isEmpty()) {
                        postDynamic("");
                    }
                } else {
                    // Text-only post.
                    postDynamic("");
                }
                break;
        }
    }

    /**
     * Ids of the uploads started in the current attempt. They are only used to tell whether any
     * upload was started.
     */
    private ArrayList<String> mTaskIds = new ArrayList<>();
    private ArrayList<File> files = new ArrayList<>();
    private ArrayList<String> urls = new ArrayList<>();
    /**
     * Images finished in this attempt: completed uploads plus images whose reduced copy was null.
     * The post is sent when this equals the number of chosen images.
     */
    int uploadCount = 0;
    public UploadListener mListener;

    private void initUpload() {
        mListener = new UploadListener() {
            @Override
            public void onUploading(UploadTask task) {

            }

            @Override
            public void onUploadComplete(UploadTask task) {
                // The name is looked up in fileNames. A name that is not there is ignored and not
                // counted.
                int index = fileNames.indexOf(task.getResult().name);
                if (index < 0) {
                    return;
                }
                urls.set(index, task.getResult().url);
                uploadCount++;
                // Example: three images where the second cannot be reduced. The loop leaves the
                // count at 1, two completions raise it to 3, and urls ["u1","","u3"] join to
                // "u1,u3".
                if (uploadCount == realPublishImgList.size()) {
                    LogUtilsHxkj.e("zs", "上传成功，一共上传" + uploadCount + "张图片");
                    StringBuilder urlList = new StringBuilder();
                    for (int i = 0; i < urls.size(); i++) {
                        // Empty slots are skipped. A comma follows each URL except the one at the
                        // last index.
                        if (!urls.get(i).equals("")) {
                            if (i == urls.size() - 1) {
                                urlList.append(urls.get(i));
                            } else {
                                urlList.append(urls.get(i) + ",");
                            }
                        }
                    }
                    postDynamic(urlList.toString());
                }
            }

            @Override
            public void onUploadFailed(UploadTask task, FailReason error) {
                // One failed upload ends the attempt for the user. The progress is hidden and the
                // button enabled, and tapping publish again resets all upload state.
                LogUtilsHxkj.e("zs", "发表动态上传图片失败" + error.toString());
                ToastUtil.show(getActivity(), "图片上传失败请重试");
                progressBar.setVisibility(View.GONE);
                activity.operationTextView.setClickable(true);
            }

            @Override
            public void onUploadCancelled(UploadTask task) {
                // A cancellation only shows a toast.
                ToastUtil.show(getContext(), "上传取消");
            }
        };
    }

    /**
     * Counts token-refresh retries during this fragment's life. postDynamic gives up once it
     * passes 3.
     */
    private int getDataTimes = 1;
    /**
     * 发表
     */
    private void postDynamic(final String urlList) {
        // With no network nothing is sent; progress is hidden and the publish button enabled again.
        if (!DeviceUtil.deviceConnect(getActivity())) {
            ToastUtil.show(getActivity(), "当前无网络连接，请先设置网络!");
            progressBar.setVisibility(View.GONE);
            activity.operationTextView.setClickable(true);
        } else {
            // Past 3 retries the stored account token is cleared, the login screen opens and this
            // activity finishes. The return keeps the request from being sent.
            if (getDataTimes > 3) {
                ToastUtil.show(getActivity(), "网络有问题，请重新登陆之后再试");
                LogUtilsHxkj.e("zs", "=======进入login死循环，进入登录界面=========");
                ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
                Intent intent = new Intent(getActivity(), ActivityLogin.class);
                ActivityHandover.startActivity(getActivity(), intent);
                getActivity().finish();
                return;
            }
            // bili is width over height of the first full-size image, read with inJustDecodeBounds
            // so only its bounds are decoded. For example, 4000x3000 gives 1.333. It stays 0 when
            // there is no image or its size cannot be read.
            double bili = 0;
            if (realPublishImgList != null && realPublishImgList.size() > 0) {
                //获取bitmap
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(realPublishImgList.get(0), opts);
                if (opts.outWidth > 0 && opts.outHeight > 0) {
                    double width = opts.outWidth;
                    double height = opts.outHeight;
                    bili = width / height;
                }
            }
            //发表动态
            RequestParams params = new RequestParams();
            // Empty for a text-only post.
            params.add("urlList", urlList);
            params.put("scale", bili);
            params.add("message", etDynamicPublishText.getText().toString());
            // Sent with the stored social token.
            AsyncHttpUtil.doTokenPost(getActivity(), UrlUtils.SOCIAL_DYNAMIC,
                    params, ShareUtils.getString(ShareUtils.SOCIAL_TOKEN, ""), new TextHttpResponseHandler() {

                        @Override
                        public void onFailure(int statusCode, Header[] headers,
                                              final String responseString, Throwable throwable) {
                            LogUtilsHxkj.e("zs", "----添加健康动态---发表动态失败" + responseString);
                            // A failed post calls getChildToken. On success the post is sent again
                            // with the same urlList, so the images are not uploaded again. On
                            // failure the user is told to retry and the button is enabled.
                            UrlUtils.getChildToken(getActivity(), 0, new UrlUtils.getChildTokenListener() {
                                @Override
                                public void onGetChildFailure() {
                                    progressBar.setVisibility(View.GONE);
                                    activity.operationTextView.setClickable(true);
                                    ToastUtil.show(getActivity(), "动态发表失败，请重试");
                                    LogUtilsHxkj.e("zs", "-------添加健康动态------发表动态再次失败" + responseString);
                                }

                                @Override
                                public void onGetChildSuccess() {
                                    postDynamic(urlList);
                                    getDataTimes++;
                                }
                            });
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers,
                                              String responseString) {
                            try {
                                // Stores the token from the response headers before the screen is
                                // closed.
                                UrlUtils.saveToken(headers, 0);
                                activity.operationTextView.setClickable(true);
                                LogUtilsHxkj.e("zs", "-------添加健康动态------发表动态成功==" + etDynamicPublishText.getText().toString());
                                progressBar.setVisibility(View.GONE);
                                //通知刷新首页动态
                                Intent intent = new Intent();
                                // Two broadcasts go out: one refreshes the home dynamic list and
                                // the other returns to a tab. The activity then finishes.
                                intent.setAction("refresh_page_first_dynamic");
                                getActivity().sendBroadcast(intent);
                                //通知返回首页标签
                                Intent intent11 = new Intent();
                                intent11.setAction("com.vallefen.www.huaxiakangjia.back_to_tab_jkj");
                                getActivity().sendBroadcast(intent11);
                                getActivity().finish();
                                ToastUtil.show(getContext(), "发表成功");


                            } catch (Exception e) {
                                // An exception in this path is printed and the progress hidden.
                                e.printStackTrace();
                                progressBar.setVisibility(View.GONE);
                            }
                        }
                    });
        }
    }

    /**
     * Keeps "ADD_PIC" at the end and publishImageCount equal to the number of real images. An
     * empty list gives a count of 0 and gets the entry. [a,b,c] gives a count of 3 and gets the
     * entry. [a,b,c,ADD_PIC] gives a count of 3 and is left as is. With 10 or more entries the
     * list is untouched.
     */
    private void adapterRefresh() {
        if (null != publishImgList && publishImgList.size() < 10) {
            int size = publishImgList.size();
            if (size == 0) {
                publishImageCount = 0;
                publishImgList.add("ADD_PIC");
            } else if (!"ADD_PIC".equals(publishImgList.get(size - 1))) {
                publishImageCount = publishImgList.size();
                publishImgList.add("ADD_PIC");
            } else {
                publishImageCount = publishImgList.size() - 1;
            }
        }
        resetGridHeight();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Sizes the grid as rows of three. The cell height h is (screen width − 92dp) / 3, and rows
     * are separated by 5dp gaps. Example on a 1080px screen at density 3: h=(1080−276)/3=268 and
     * space=15. Up to 3 entries give 268, 4–6 give 551, and 7 or more give 834.
     */
    private void resetGridHeight() {
        int h = (DeviceUtil.getScrrenWidth(getContext())
                - DensityUtil.dip2px(getContext(), 92)) / 3;
        int space = DensityUtil.dip2px(getContext(), 5);
        int count = publishImgList.size();
        int height = h;
        if (count > 3) {
            height = h * 2 + space;
        }
        if (count > 6) {
            height = h * 3 + space * 2;
        }
        // The cast requires the grid's parent to be a LinearLayout.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) gridDynamicPublish
                .getLayoutParams();
        lp.height = height;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the ViewBinder's unbind, which nulls the bound fields.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClickAddPic() {
        mDialog = DialogTools.showPicSelectDialog(getContext(),
                mDialog, new PictureSelectTypeListener() {
                    @Override
                    public void onOpen() {
                        InputManagerUtil.collapseSoftInputMethod(
                                getContext(), gridDynamicPublish);
                    }

                    @Override
                    public void onDissmiss() {
                    }

                    @Override
                    public void onClickPhoto() {
                        // getUniqueFile sets file, which the camera result reads later.
                        PicUtil.getPicFromCamera(PlusHealthyDynamicFragment.this, REQUEST_CODE_CAMERA, getUniqueFile());
                    }

                    @Override
                    public void onClickGallery() {
                        Intent intent = new Intent(getContext(), PhotoAlbumActivity.class);
                        intent.putExtra("pic_use", 1);
                        // Example: with 3 images already chosen, the album allows 6 more.
                        intent.putExtra("chooseMaxNum", 9 - publishImageCount);
                        startActivityForResult(intent, REQUEST_CODE_GALLERY);
                    }
                });
    }

    @Override
    public void onClickPic(int pos) {
        // Opens the viewer at pos with both lists; the thumbnail list includes "ADD_PIC". Edited
        // lists it returns replace both lists under REQUEST_CODE_SGQ_IMAGE_IM.
        Intent intent = new Intent(getActivity(),
                ActivityShowIm.class);
        intent.putExtra("index", pos);
        intent.putStringArrayListExtra("imageUrl", realPublishImgList);
        intent.putStringArrayListExtra("thumbImageUrl", publishImgList);
        intent.putExtra("isCanEdit", true);
        startActivityForResult(intent,
                REQUEST_CODE_SGQ_IMAGE_IM);

    }

    /**
     * Scratch list for the paths of a single result, cleared each time.
     */
    private ArrayList<String> returnImagePathes = new ArrayList<String>();
    /**
     * Upload aliases, one per image of the current attempt, indexed like urls and files.
     */
    private ArrayList<String> fileNames = new ArrayList<String>();


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are not RESULT_OK only reach super.
        if (Activity.RESULT_OK == resultCode) {
            if (REQUEST_CODE_GALLERY == requestCode) {
                // Shows a toast and skips the result when no intent came back.
                if (checkDataNull(data)) {
                    @SuppressWarnings("unchecked")
                    ArrayList<PhotoItem> pics = (ArrayList<PhotoItem>) data.getSerializableExtra("coursemake_imagePathes");//图片信息集合
                    returnImagePathes.clear();
                    if (pics != null) {
                        for (PhotoItem photoItem : pics) {
                            // The thumbnail goes to the grid and the full path to
                            // realPublishImgList, so both lists grow by the same count.
                            returnImagePathes.add(photoItem.getThumbPath());
                            realPublishImgList.add(photoItem.getPath());
                        }
                    }
                    if (returnImagePathes != null
                            && returnImagePathes.size() != 0) {
                        if (publishImgList != null) {
                            for (int i = 0; i < returnImagePathes.size(); i++) {
                                // Each thumbnail goes in before "ADD_PIC", or at the end when
                                // "ADD_PIC" is not last. Example: [a, ADD_PIC] plus b and c gives
                                // [a, b, c, ADD_PIC].
                                if (publishImgList.size() > 0 && "ADD_PIC".equals(publishImgList.get(publishImgList.size() - 1))) {
                                    publishImgList.add(publishImgList.size() - 1, returnImagePathes.get(i));
                                } else {
                                    publishImgList.add(returnImagePathes.get(i));
                                }

                            }
                            adapterRefresh();
                        }
                    } else {
                        ToastUtil.show(getContext(), "图片获取失败了");
                    }
                }
            } else if (REQUEST_CODE_CAMERA == requestCode) {
                // The camera writes to the file chosen by getUniqueFile. If that file does not
                // exist, a toast is shown instead.
                if (null != file && file.exists()) {
                    returnImagePathes.clear();
                    returnImagePathes.add(file.getAbsolutePath());
                    if (returnImagePathes != null && returnImagePathes.size() != 0) {
                        if (publishImgList != null && null != realPublishImgList) {
                            for (int i = 0; i < returnImagePathes.size(); i++) {
                                // Placed at size−1, the slot before the trailing "ADD_PIC".
                                publishImgList.add(publishImgList.size() - 1, returnImagePathes.get(i));
                                // the real list has no "ADD_PIC" entry, so the photo goes at the end
                                realPublishImgList.add(returnImagePathes.get(i));
                            }
                            adapterRefresh();
                        }
                    } else {
                        ToastUtil.show(getContext(), "图片获取失败了");
                    }
                } else {
                    ToastUtil.show(getContext(), "图片获取失败了");
                }
            } else if (REQUEST_CODE_SGQ_CATE == requestCode) {
                // cate_id gets the selected keys and cate_name the values joined by two spaces.
                // {"1":"A","2":"B"} can give "A  B", with HashMap order deciding the sequence.
                @SuppressWarnings("unchecked")
                HashMap<String, String> sgqCateSelected = (HashMap<String, String>) data.getExtras()
                        .getSerializable("select_cates");
                if (sgqCateSelected != null && sgqCateSelected.size() > 0) {
                    int size = sgqCateSelected.size();
                    cate_id = new String[size];
                    Object[] key = sgqCateSelected.keySet().toArray();
                    for (int i = 0; i < size; i++) {
                        cate_id[i] = (String) key[i];
                    }
                    cate_name = "";
                    for (Map.Entry<String, String> entry : sgqCateSelected
                            .entrySet()) {
                        String name = entry.getValue();
                        if (!TextUtils.isEmpty(cate_name)) {
                            name = "  " + name;
                        }
                        cate_name += name;
                    }
                }
            } else if (requestCode == REQUEST_CODE_SGQ_IMAGE_IM) {
                // The viewer's lists replace both lists. adapterRefresh then adds "ADD_PIC" back
                // if the thumbnail list lacks it.
                ArrayList<String> images = data
                        .getStringArrayListExtra("imageUrl");
                ArrayList<String> thumbImages = data
                        .getStringArrayListExtra("thumbImageUrl");
                if (images != null) {
                    realPublishImgList.clear();
                    realPublishImgList.addAll(images);
                }
                if (thumbImages != null) {
                    publishImgList.clear();
                    publishImgList.addAll(thumbImages);
                    adapterRefresh();
                }

            }
        }
        // Reached for every result, including ones not handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private String[] cate_id;

    private File getUniqueFile() {
        // The name uses the current milliseconds, so each camera shot gets its own file in the
        // "circle" cache directory.
        tempFileName = "sgq_" + System.currentTimeMillis();
        file = new File(StorageUtils.getIndividualCacheDirectory(
                getContext(), "circle"), tempFileName);
        return file;
    }

    /**
     * Returns false and shows a toast when data is null.
     */
    private boolean checkDataNull(Intent data) {
        boolean has = true;
        if (data == null) {
            has = false;
            ToastUtil.show(getContext(), "返回信息为null");
        }

        return has;
    }

    private void setActionbar() {
        // Needs the fragment to be attached. It also makes this fragment the publish button's
        // click listener.
        activity = (ActivityClickButton) getActivity();
        activity.setActionBarVisibility(View.VISIBLE);
        activity.setFirstTitle("发动态");
        activity.setOperationLayoutText("发布");
        activity.operationTextView.setOnClickListener(this);
    }
}
