/*
 * Screen for composing a post with text and up to nine photos, then publishing it. Picked or
 * captured photos go into two parallel lists: thumbnail paths for the grid and real file paths for
 * upload. Tapping the action bar's publish button uploads every real file through the media
 * service. When all uploads finish, the collected URLs are posted with the message to the social
 * endpoint. Posting falls back to refreshing a token and retrying, and it sends the user to login
 * after repeated failures.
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

public class ShowFoodFragment extends Fragment implements DynamicPublishCallBack, View.OnClickListener {
    /**
     * Grid data shared by reference with the adapter. Photo entries come first; while the list is
     * under 10 entries, adapterRefresh appends the "ADD_PIC" marker as the last entry.
     */
    private ArrayList<String> publishImgList = new ArrayList<>();   // 缩略图列表
    /**
     * Index i here is the full-size file for the photo at index i of publishImgList, and it is
     * what gets uploaded.
     */
    private ArrayList<String> realPublishImgList = new ArrayList<>();    // 真实图片路径列表
    private DynamicPublishAdapter mAdapter;
    @Bind(R.id.et_dynamic_publish_text)
    EditTextScrollableInList etDynamicPublishText;
    @Bind(R.id.grid_dynamic_publish)
    GridView gridDynamicPublish;
    @Bind(R.id.progress_bar)
    RelativeLayout progressBar;
    @Bind(R.id.current_count)
    TextView currentCount;

    private Dialog mDialog;
    /**
     * Number of real photos, excluding the add marker. The gallery limit is computed as 9 minus
     * this.
     */
    private int publishImageCount;                      // 用来判断添加按钮是否在图片列表中,在就是图片数量减1


    private String cate_name = "";
    private String[] cate_id;
    private final int REQUEST_CODE_SGQ_CATE = 2000;
    private final int REQUEST_CODE_SGQ_IMAGE_IM = 2001;
    /**
     * Target file for the current camera capture, set by getUniqueFile and checked when the camera
     * result returns.
     */
    protected File file;
    private final int REQUEST_CODE_CAMERA = 1000;
    private final int REQUEST_CODE_GALLERY = 1001;

    private String tempFileName = "tempFile";  //缓存文件名

    // 获取图片路径
    private ArrayList<String> returnImagePathes = new ArrayList<>();

    /**
     * The four lists below are rebuilt together on each publish and stay parallel by index, one
     * slot per real image.
     */
    private ArrayList<String> fileNames = new ArrayList<>();
    private ArrayList<String> mTaskIds = new ArrayList<>();
    private ArrayList<File> files = new ArrayList<>();
    /**
     * Starts with placeholder index strings so each completed upload can overwrite its own slot,
     * keeping URL order equal to image order whatever order the uploads finish in.
     */
    private ArrayList<String> urls = new ArrayList<>();
    public UploadListener mListener;
    int uploadCount = 0;
    /**
     * Counts post attempts for the token-retry loop in postDynamic. It starts at 1.
     */
    private int getDataTimes = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Configures the host activity's action bar and registers this fragment as the publish
        // button's listener.
        setActionbar();

        View view = View.inflate(HXKJApplication.getContext(), R.layout.fragment_plus_healthy, null);
        ButterKnife.bind(this, view);

        // The adapter receives publishImgList itself, so later edits to that list show up after
        // notifyDataSetChanged.
        mAdapter = new DynamicPublishAdapter(getContext(), publishImgList);
        resetGridHeight();

        mAdapter.setPublishCB(ShowFoodFragment.this);
        gridDynamicPublish.setAdapter(mAdapter);
        // Adds the "ADD_PIC" marker to the empty list, so the grid first shows just the add
        // button.
        adapterRefresh();

        // 初始化上传
        initUpload();
        etDynamicPublishText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current text length, recalculated on every edit.
                currentCount.setText(s.length() + "");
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
                // 发布
                Utils.closeInputMethod(getActivity());
                // A post needs text. Photos alone are rejected.
                if (TextUtils.isEmpty(etDynamicPublishText.getText().toString())) {
                    ToastUtil.show(getActivity(), "说点儿什么吧，亲~");
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    // With photos, publishing waits for the upload listener to report every file
                    // complete. Without photos, the post goes out directly with an empty URL list.
                    if (realPublishImgList != null && realPublishImgList.size() > 0) {
                        // 重新发布时清除上一次上传的记录
                        urls.clear();
                        fileNames.clear();
                        files.clear();
                        mTaskIds.clear();
                        uploadCount = 0;
                        for (int i = 0; i < realPublishImgList.size(); i++) {
                            urls.add("" + i);
                            // Each upload gets a random alias prefixed "dynamic_image_".
                            fileNames.add("dynamic_image_" + StringUtils.getUUID());
                            files.add(new File(realPublishImgList.get(i)));
                            UploadOptions options = new UploadOptions.Builder()
                                    .tag(String.valueOf(SystemClock.elapsedRealtime()))
                                    .aliases(fileNames.get(i))
                                    .build();
                            // The upload call returns a task id immediately; completion arrives
                            // later through mListener.
                            mTaskIds.add(HXKJApplication.getMediaService().upload(files.get(i), "vallefen", options, mListener));
                            LogUtilsHxkj.e("zs", "mTaskIds == " + mTaskIds.get(i) + "---" + files.get(i).getName());
                        }
                    } else {
                        postDynamic("");
                    }
                }
                break;
            default:
                break;
        }
    }

    private void initUpload() {
        mListener = new UploadListener() {
            @Override
            public void onUploading(UploadTask uploadTask) {

            }

            @Override
            public void onUploadFailed(UploadTask uploadTask, FailReason failReason) {
                LogUtilsHxkj.e("zs", "发表动态上传图片失败" + failReason.toString());
                ToastUtil.show(getActivity(), "图片上传失败请重试");
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onUploadComplete(UploadTask uploadTask) {
                // Finds this task's slot by matching its file against the files list. This works
                // only while the same files list from the last publish is still in place.
                int index = files.indexOf(uploadTask.getFile());
                urls.set(index, uploadTask.getResult().url);
                uploadCount++;
                // Completes when the count reaches the number of real images. For example, with 2
                // images, the urls "A" and "B" join to "A,B", in image order.
                if (uploadCount == realPublishImgList.size()) {
                    // 上传成功
                    LogUtilsHxkj.e("zs", "上传成功，一共上传" + uploadCount + "张图片");
                    StringBuilder urlList = new StringBuilder();
                    for (int i = 0; i < urls.size(); i++) {
                        if (i == urls.size() - 1) {
                            urlList.append(urls.get(i));
                        } else {
                            urlList.append(urls.get(i) + ",");
                        }
                    }
                    postDynamic(urlList.toString());
                }
            }

            @Override
            public void onUploadCancelled(UploadTask uploadTask) {
                ToastUtil.show(getContext(), "上传取消");
            }
        };
    }

    private void postDynamic(final String urlList) {
        // Without a network connection the overlay is hidden and no request is sent.
        if (!DeviceUtil.deviceConnect(getActivity())) {
            ToastUtil.show(getActivity(), "当前无网络连接，请先设置网络!");
            progressBar.setVisibility(View.GONE);
        } else {
            // The counter is checked before each post and raised only after a token refresh
            // succeeds. Starting from 1, the checks see 1, 1, 2 and 3, so up to four posts go out.
            // The fifth call sees 4, clears the stored account token, opens login and closes the
            // host activity.
            if (getDataTimes > 3) {
                ToastUtil.show(getActivity(), "网络有问题，请重新登陆之后再试");
                LogUtilsHxkj.e("zs", "=======进入login死循环，进入登录界面=========");
                ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
                Intent intent = new Intent(getActivity(), ActivityLogin.class);
                ActivityHandover.startActivity(getActivity(), intent);
                getActivity().finish();
                return;
            }

            RequestParams params = new RequestParams();
            params.add("urlList", urlList);
            if (realPublishImgList.size() > 0) {
                // 和 PlusHealthyDynamicFragment 一样带上第一张图的宽高比，动态列表按它摆单张图
                BitmapFactory.Options opts = new BitmapFactory.Options();
                // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight and
                // allocates no pixels. For example, a 4000×3000 photo sends a scale of about
                // 1.333.
                opts.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(realPublishImgList.get(0), opts);
                // If the file cannot be decoded the sizes are not positive, and the scale field is
                // left out.
                if (opts.outWidth > 0 && opts.outHeight > 0) {
                    params.put("scale", (double) opts.outWidth / opts.outHeight);
                }
            }
            params.add("message", etDynamicPublishText.getText().toString());
            AsyncHttpUtil.doTokenPost(getActivity(), UrlUtils.SOCIAL_DYNAMIC, params, ShareUtils.getString
                    (ShareUtils.SOCIAL_TOKEN, ""), new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, final String responseString, Throwable throwable) {
                    LogUtilsHxkj.e("zs", "----添加健康动态---发表动态失败" + responseString);
                    // A failed post is treated as a possible token problem. After a token is
                    // fetched the same URL list is posted again; if fetching the token fails, the
                    // user sees an error.
                    UrlUtils.getChildToken(getActivity(), 0, new UrlUtils.getChildTokenListener() {
                        @Override
                        public void onGetChildFailure() {
                            progressBar.setVisibility(View.GONE);
                            ToastUtil.show(getActivity(), "动态发表失败，请重试");
                            LogUtilsHxkj.e("zs", "-------添加健康动态------发表动态再次失败" + responseString);
                        }

                        @Override
                        public void onGetChildSuccess() {
                            // 成功后调用原程序
                            postDynamic(urlList);
                            getDataTimes++;
                        }
                    });
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    try {
                        // Stores the token returned in the response headers for later requests.
                        UrlUtils.saveToken(headers, 0);
                        LogUtilsHxkj.e("zs", "-------添加健康动态------发表动态成功==" + etDynamicPublishText.getText().toString());
                        progressBar.setVisibility(View.GONE);
                        // 发动态成功后通知刷新首页
                        Intent intent = new Intent();
                        // Broadcast that tells listeners to reload the first page of posts, sent
                        // before the host activity finishes.
                        intent.setAction("refresh_page_first_dynamic");
                        getActivity().sendBroadcast(intent);
                        getActivity().finish();
                        ToastUtil.show(getContext(), "发表成功");
                    } catch (Exception e) {
                        e.printStackTrace();
                        progressBar.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    private void adapterRefresh() {
        // Changes are made only while the list is under 10 entries. In that case the marker is
        // appended if missing, and publishImageCount becomes the photo count. For example, 3
        // photos with no marker give a count of 3 and a list of 4 entries. For the same 3 photos
        // with the marker already last, the count is again 3 (size 4 minus 1).
        if (publishImgList != null && publishImgList.size() < 10) {
            int size = publishImgList.size();
            if (size == 0) {
                publishImageCount = 0;
                publishImgList.add("ADD_PIC");
            } else {
                if (!"ADD_PIC".equals(publishImgList.get(size - 1))) {
                    publishImageCount = publishImgList.size();
                    publishImgList.add("ADD_PIC");
                } else {
                    publishImageCount = publishImgList.size() - 1;
                }
            }
        }
        // The grid height is recalculated on every refresh because the row count depends on the
        // list size, marker included.
        resetGridHeight();
        mAdapter.notifyDataSetChanged();
    }

    private void resetGridHeight() {
        // Three columns share the screen width minus 92dp. Rows grow by count: up to 3 entries use
        // 1 row, 4–6 use 2 and more than 6 use 3, with 5dp between rows. For example, at 1080px
        // and density 3: h = (1080−276)/3 = 268 and space = 15, so 5 entries give 268×2+15 =
        // 551px.
        int h = (DeviceUtil.getScrrenWidth(getContext()) - DensityUtil.dip2px(getContext(), 92)) / 3;
        int space = DensityUtil.dip2px(getContext(), 5);
        int count = publishImgList.size();
        int height = h;
        if (count > 3) {
            height = h * 2 + space;
        }
        if (count > 6) {
            height = h * 3 + space * 2;
        }
        // The grid's parent must be a LinearLayout for this cast. The height is written directly
        // into the existing layout params.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) gridDynamicPublish.getLayoutParams();
        lp.height = height;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClickAddPic() {
        // 点击了添加图片
        mDialog = DialogTools.showPicSelectDialog(getContext()
                , mDialog, new PictureSelectTypeListener() {
                    @Override
                    public void onOpen() {
                        InputManagerUtil.collapseSoftInputMethod(getContext(), gridDynamicPublish);
                    }

                    @Override
                    public void onDissmiss() {

                    }

                    @Override
                    public void onClickPhoto() {
                        // getUniqueFile also stores the target in the file field, where the camera
                        // result branch looks for the photo.
                        PicUtil.getPicFromCamera(ShowFoodFragment.this, REQUEST_CODE_CAMERA, getUniqueFile());
                    }

                    @Override
                    public void onClickGallery() {
                        Intent intent = new Intent(getContext(), PhotoAlbumActivity.class);
                        intent.putExtra("pic_use", 1);
                        // For example, with 4 photos already chosen, at most 5 more can be picked.
                        intent.putExtra("chooseMaxNum", 9 - publishImageCount);
                        startActivityForResult(intent, REQUEST_CODE_GALLERY);
                    }
                });
    }

    @Override
    public void onClickPic(int pos) {
        // 点击了某个图片
        Intent intent = new Intent(getActivity(), ActivityShowIm.class);
        intent.putExtra("index", pos);
        intent.putStringArrayListExtra("imageUrl", realPublishImgList);
        intent.putStringArrayListExtra("thumbImageUrl", publishImgList);
        intent.putExtra("isCanEdit", true);
        // The viewer receives both lists and may edit them. Its result replaces both lists under
        // REQUEST_CODE_SGQ_IMAGE_IM.
        startActivityForResult(intent, REQUEST_CODE_SGQ_IMAGE_IM);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result code (for example, a cancelled picker) changes nothing.
        if (Activity.RESULT_OK == resultCode) {

            if (REQUEST_CODE_GALLERY == requestCode) {

                if (checkDataNull(data)) {

                    // Each picked item adds its thumbnail path to the grid list and its full path
                    // to the real list, keeping the two lists aligned.
                    ArrayList<PhotoItem> pics = (ArrayList<PhotoItem>) data.getSerializableExtra("coursemake_imagePathes");
                    returnImagePathes.clear();

                    if (pics != null) {
                        for (PhotoItem photoItem : pics) {
                            returnImagePathes.add(photoItem.getThumbPath());
                            realPublishImgList.add(photoItem.getPath());
                        }
                    }

                    if (returnImagePathes != null && returnImagePathes.size() != 0) {
                        if (publishImgList != null) {
                            for (int i = 0; i < returnImagePathes.size(); i++) {
                                // New thumbnails go just before the "ADD_PIC" marker when it is
                                // last, so the add button stays at the end.
                                if ((publishImgList.size() > 0) && ("ADD_PIC".equals(publishImgList.get(publishImgList.size() - 1)))) {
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
                // A missing file means no photo was saved to the capture path.
                if (file != null && file.exists()) {
                    returnImagePathes.clear();
                    returnImagePathes.add(file.getAbsolutePath());
                    if (returnImagePathes != null && returnImagePathes.size() != 0) {
                        if (publishImgList != null && realPublishImgList != null) {
                            for (int i = 0; i < returnImagePathes.size(); i++) {
                                // Inserts before the last entry, which this branch assumes is the
                                // add marker. The captured file serves as both thumbnail and real
                                // image.
                                publishImgList.add(publishImgList.size() - 1, returnImagePathes.get(i));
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
                // 选择分类
                HashMap<String, String> sgqCateSelected = (HashMap<String, String>) data.getExtras().getSerializable("select_cates");
                // Selected keys become cate_id, and values are joined with two spaces. For
                // example, values "Fruit" and "Tea" give "Fruit  Tea", in the map's iteration
                // order.
                if (sgqCateSelected != null && sgqCateSelected.size() > 0) {
                    int size = sgqCateSelected.size();
                    cate_id = new String[size];
                    Object[] key = sgqCateSelected.keySet().toArray();
                    for (int i = 0; i < size; i++) {
                        cate_id[i] = (String) key[i];
                    }
                    cate_name = "";
                    for (Map.Entry<String, String> entry : sgqCateSelected.entrySet()) {
                        String name = entry.getValue();
                        if (!TextUtils.isEmpty(cate_name)) {
                            name = "  " + name;
                        }
                        cate_name = cate_name + name;
                    }
                }
            } else if (REQUEST_CODE_SGQ_IMAGE_IM == requestCode) {
                // 删除图片后图片集合发生变化刷新图片列表
                ArrayList<String> images = data.getStringArrayListExtra("imageUrl");
                ArrayList<String> thumbImages = data.getStringArrayListExtra("thumbImageUrl");
                // Each list is replaced only when the viewer returned it. The grid refreshes only
                // when thumbnails came back, which also restores the marker if it was removed.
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
        super.onActivityResult(requestCode, resultCode, data);
    }

    private File getUniqueFile() {
        // The millisecond timestamp makes the name unique per capture, inside the "circle" cache
        // directory.
        tempFileName = "sgq_" + System.currentTimeMillis();
        file = new File(StorageUtils.getIndividualCacheDirectory(getContext(), "circle"), tempFileName);
        return file;
    }

    /**
     * Returns true for non-null data. For null data it shows a toast and returns false.
     */
    private boolean checkDataNull(Intent data) {
        boolean success = false;
        if (data != null) {
            success = true;
        } else {
            ToastUtil.show(getContext(), "返回信息为null");
        }
        return success;
    }

    private void setActionbar() {
        // The host activity must be an ActivityClickButton; any other host makes this cast fail.
        ActivityClickButton activity = (ActivityClickButton)getActivity();
        activity.setActionBarVisibility(View.VISIBLE);
        activity.setFirstTitle("发动态");
        activity.setOperationLayoutText("发布");
        // Routes the action bar's operation text to onClick, where its id triggers publishing.
        activity.operationTextView.setOnClickListener(this);
    }
}
