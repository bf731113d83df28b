/*
 * Lets the user write a text post with pictures, uploads the pictures to a media service, then
 * sends the text and the uploaded URLs to the server. Chosen pictures live in two parallel lists:
 * thumbnails for the grid, which normally ends with an "ADD_PIC" entry, and the full-size paths
 * that get uploaded. The publish button of the host activity starts one upload per picture; a
 * shared listener writes each URL into its picture's slot and, after the last upload, calls
 * postDynamic with the comma-joined list. postDynamic refreshes the token and retries on failure,
 * and on success broadcasts a refresh and finishes the activity. onCreateView has to bind the
 * views and create the listener before any publish click.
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
import java.util.Set;

/**
 * 发动态页面
 */

public class ShowBodyFragment extends Fragment implements DynamicPublishCallBack ,View.OnClickListener {


    @Bind(R.id.et_dynamic_publish_text)
    EditTextScrollableInList etDynamicPublishText;
    @Bind(R.id.grid_dynamic_publish)
    GridView gridDynamicPublish;
    @Bind(R.id.progress_bar)
    RelativeLayout progressBar;
    @Bind(R.id.current_count)
    TextView currentCount;
    /**
     * Thumbnail paths shown in the grid; adapterRefresh appends "ADD_PIC" as the last entry while
     * the list has fewer than ten entries and does not already end with it.
     */
    private ArrayList<String> publishImgList = new ArrayList<>();
    /**
     * Full-size paths in the same order as the thumbnails; these are uploaded, and the first one
     * is measured for the scale parameter.
     */
    private ArrayList<String> realPublishImgList = new ArrayList<>();
    private DynamicPublishAdapter mAdapter;
    private Dialog mDialog;
    /**
     * Real pictures in publishImgList without the placeholder, set by adapterRefresh; the gallery
     * picker is limited to 9 minus this.
     */
    private int publishImageCount;

    /**
     * Keys of the selected category map, filled when a category result arrives.
     */
    private String cate_id[];
    /**
     * Names of the selected categories joined by two spaces, rebuilt on each category result.
     */
    private String cate_name = "";

    private final int REQUEST_CODE_SGQ_CATE = 2000;//社工群标签选择

    private final int REQUEST_CODE_SGQ_IMAGE_IM = 2001;//查看/编辑已选图片

    private final int REQUEST_CODE_CAMERA = 1000;
    private final int REQUEST_CODE_GALLERY = 1001;
    /**
     * Replaced by a time-based name each time getUniqueFile runs.
     */
    private String tempFileName = "tempFile";
    private ArrayList<String> returnImagePathes = new ArrayList<String>();
    /**
     * Target of the current camera capture, set by getUniqueFile before the camera opens and
     * checked for existence when the result comes back.
     */
    protected File file;

    /**
     * Per-publish upload state, all indexed alike: fileNames[i] is the alias of files[i],
     * mTaskIds[i] is its task id, and urls[i] gets its uploaded URL.
     */
    private ArrayList<String> fileNames = new ArrayList<>();
    private ArrayList<String> mTaskIds = new ArrayList<>();
    private ArrayList<File> files = new ArrayList<>();//需要上传的文件
    private ArrayList<String> urls = new ArrayList<>();
    /**
     * Uploads completed in the current publish; reset to 0 on each publish click.
     */
    int uploadCount = 0;
    /**
     * Starts at 1 and grows each time a token refresh succeeds after a failed post; above 3,
     * postDynamic sends the user to login instead of posting.
     */
    private int getDataTimes = 1;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         View view = null;
        // setActionbar casts the host to ActivityClickButton and makes this fragment the publish
        // button's listener, so the fragment only works inside that activity.
        setActionbar();
        view = View.inflate(HXKJApplication.getContext(), R.layout.fragment_plus_healthy, null);
        // Binding has to come before any bound field is used below.
        ButterKnife.bind(this, view);
        // The adapter gets publishImgList itself; adapterRefresh then adds the placeholder and
        // notifies it.
        mAdapter = new DynamicPublishAdapter(getContext(), publishImgList);
        resetGridHeight();
        mAdapter.setPublishCB(this);
        gridDynamicPublish.setAdapter(mAdapter);
        adapterRefresh();
        // Creates mListener, which every upload started in onClick receives.
        initUpload();//初始化上传
        etDynamicPublishText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows how many characters the text now has.
                currentCount.setText(s.length() + "");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        return view;
    }



    /**
     * Only the publish button is handled. Empty text stops with a toast; otherwise the progress
     * overlay is shown and every picture is uploaded, or, with no pictures, the text is posted
     * with an empty URL list.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.operation_custom_actionbar_tv://标题栏的发布按钮
                Utils.closeInputMethod(getActivity());
                if (TextUtils.isEmpty(etDynamicPublishText.getText().toString())) {
                    ToastUtil.show(getActivity(), "说点儿什么吧，亲~");
                    return;
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    if (realPublishImgList != null && realPublishImgList.size() > 0) {
                        // 重新发布时清空上一次的上传记录
                        urls.clear();
                        fileNames.clear();
                        files.clear();
                        mTaskIds.clear();
                        uploadCount = 0;
                        for (int i = 0; i < realPublishImgList.size(); i++) {
                            // Reserves slot i so onUploadComplete can write each URL at its
                            // picture's index, which keeps the joined order equal to picture order
                            // whatever order the uploads finish in.
                            urls.add(i + "");
                            fileNames.add("dynamic_image_" + StringUtils.getUUID());//上传到阿里云上的文件名
                            files.add(new File(realPublishImgList.get(i)));//需要上传的文件
                            // Each upload is tagged with the elapsed-time clock and uses the
                            // unique alias just built as its name.
                            UploadOptions options = new UploadOptions.Builder()
                                    .tag(String.valueOf(SystemClock.elapsedRealtime()))
                                    .aliases(fileNames.get(i)).build();
                            // The returned task id is stored at the same index as its file.
                            mTaskIds.add(HXKJApplication.getMediaService().upload(files.get(i), "vallefen", options, mListener));
                            LogUtilsHxkj.e("zs", "mTaskIds == " + mTaskIds.get(i)+"---"+files.get(i).getName());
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

    /**
     * Builds the single listener shared by all uploads; its callbacks find each task's slot
     * through the current files list.
     */
    private void initUpload() {
        mListener = new UploadListener() {
            @Override
            public void onUploading(UploadTask uploadTask) {

            }

            @Override
            public void onUploadFailed(UploadTask uploadTask, FailReason failReason) {
                LogUtilsHxkj.e("zs", "发表动态上传图片失败" + failReason.toString());
                ToastUtil.show(getActivity(),"图片上传失败请重试");
                // Hiding the overlay lets the user press publish again, which starts every upload
                // over.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onUploadComplete(UploadTask uploadTask) {
                // File.equals compares paths, so the slot is found by the task file's path.
                int i = files.indexOf(uploadTask.getFile());
                if (i < 0) {
                    // 已不在本次上传列表中的旧任务
                    return;
                }
                urls.set(i ,uploadTask.getResult().url);
                uploadCount++;
                // Example: with 3 pictures the third completion makes uploadCount 3, urls holds
                // [u0, u1, u2], and postDynamic receives "u0,u1,u2" with no trailing comma.
                if (uploadCount == realPublishImgList.size()) {
                    LogUtilsHxkj.e("zs", "上传成功，一共上传" + uploadCount+"张图片");
                    StringBuilder url = new StringBuilder();
                    for (int j = 0; j < urls.size(); j++) {
                        if (j == urls.size() - 1) {
                            url.append(urls.get(j));
                        } else {
                            url.append(urls.get(j) + ",");
                        }

                    }
                    postDynamic(url.toString());
                }
            }

            @Override
            public void onUploadCancelled(UploadTask uploadTask) {
                ToastUtil.show(getContext(), "上传取消");
            }
        };
    }

    /**
     * Posts the message and the comma-joined image URLs with the saved social token; url is empty
     * when no pictures were chosen.
     */
    private void postDynamic(final String url){
        if (!DeviceUtil.deviceConnect(getActivity())) {
            ToastUtil.show(getActivity(), "当前无网络连接，请先设置网络!");
            progressBar.setVisibility(View.GONE);
            return;
        }

        // After repeated token refreshes it clears the account token and opens the login screen
        // instead of trying again.
        if (getDataTimes > 3) {
            ToastUtil.show(getActivity(), "网络有问题，请重新登陆之后再试");
            //退回登陆页面
            LogUtilsHxkj.e("zs", "=======进入login死循环，进入登录界面=========");
            ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
            Intent intent = new Intent(getActivity(), ActivityLogin.class);
            ActivityHandover.startActivity(getActivity(), intent);
            getActivity().finish();
            return;
        }
        RequestParams params = new RequestParams();
        params.add("urlList", url);
        if (realPublishImgList.size() > 0) {
            // 和 PlusHealthyDynamicFragment 一样带上第一张图的宽高比，动态列表按它摆单张图
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // inJustDecodeBounds reads only the image size without decoding pixels; when the file
            // cannot be decoded the sizes are not positive, so the check below skips scale.
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(realPublishImgList.get(0), opts);
            if (opts.outWidth > 0 && opts.outHeight > 0) {
                // Example: a 1200x800 image sends scale 1.5.
                params.put("scale", (double) opts.outWidth / opts.outHeight);
            }
        }
        params.add("message", etDynamicPublishText.getText().toString());
        AsyncHttpUtil.doTokenPost(getActivity(),UrlUtils.SOCIAL_DYNAMIC, params, ShareUtils.getString(ShareUtils.SOCIAL_TOKEN, ""),
                new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, final String responseString, Throwable throwable) {
                        LogUtilsHxkj.e("zs", "----添加健康动态---发表动态失败"+responseString);
                        // On failure it refreshes the child token and, if that works, posts the
                        // same url again; if the refresh fails the overlay is hidden so the user
                        // can retry.
                        UrlUtils.getChildToken(getActivity(), 0, new UrlUtils.getChildTokenListener() {
                            @Override
                            public void onGetChildFailure() {
                                progressBar.setVisibility(View.GONE);
                                ToastUtil.show(getActivity(), "动态发表失败，请重试");
                                LogUtilsHxkj.e("zs", "-------添加健康动态------发表动态再次失败"+responseString);

                            }


                            @Override
                            public void onGetChildSuccess() {
                                postDynamic(url);
                                getDataTimes++;
                            }
                        });
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        try {
                            // Stores any token sent back in the response headers.
                            UrlUtils.saveToken(headers, 0);
                            LogUtilsHxkj.e("zs", "-------添加健康动态------发表动态成功=="+etDynamicPublishText.getText().toString());
                            progressBar.setVisibility(View.GONE);
                            Intent intent = new Intent();
                            // Broadcasts the refresh action before finishing the host activity.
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

    /**
     * Appends the "ADD_PIC" entry when the list has fewer than ten entries and does not already
     * end with it, sets publishImageCount to the number of real pictures, then resizes the grid
     * and notifies the adapter. Example: two thumbnails give count 2 and the entry is appended
     * (size 3); a second call sees it last and sets the count to 2 again.
     */
    private void adapterRefresh() {
        if (publishImgList != null && publishImgList.size() < 10) {
            int count = publishImgList.size();

            if (count == 0) {
                publishImageCount = 0;
                publishImgList.add("ADD_PIC");
            } else {
                if (!"ADD_PIC".equals(publishImgList.get(count - 1))) {
                    publishImageCount = publishImgList.size();
                    publishImgList.add("ADD_PIC");
                } else {
                    publishImageCount = publishImgList.size() - 1;
                }
            }
        }
        resetGridHeight();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Sets the grid height to one, two or three rows of square items, each (screen width - 92dp)/3
     * wide with 5dp gaps. Example: a 1080px screen at density 3 gives (1080-276)/3 = 268px per
     * item; 5 entries need two rows, 268*2+15 = 551px.
     */
    private void resetGridHeight() {
        int screenWidth = DeviceUtil.getScrrenWidth(getContext());
        int allItemWidth = screenWidth - DensityUtil.dip2px(getContext(), 92);
        int item1Width = allItemWidth / 3;
        int space = DensityUtil.dip2px(getContext(), 5);


        // This count includes the "ADD_PIC" entry.
        int count = publishImgList.size();
        if (count > 3 && count <= 6) {
            item1Width = item1Width * 2 + space;
        }
        if (count > 6) {
            item1Width = item1Width * 3 + 2 * space;
        }

        LinearLayout.LayoutParams parms = (LinearLayout.LayoutParams) gridDynamicPublish.getLayoutParams();

        parms.height = item1Width;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views through the view binder's unbind.
        ButterKnife.unbind(this);
    }

    /**
     * Callback from DynamicPublishCallBack, registered on the adapter in onCreateView; shows the
     * camera or gallery choice dialog and keeps the dialog in mDialog.
     */
    @Override
    public void onClickAddPic() {
        mDialog = DialogTools.showPicSelectDialog(this.getContext(), mDialog, new PictureSelectTypeListener() {

            @Override
            public void onOpen() {
                // Hides the keyboard when the dialog opens.
                InputManagerUtil.collapseSoftInputMethod(getContext(), gridDynamicPublish);
            }

            @Override
            public void onDissmiss() {

            }

            @Override
            public void onClickPhoto() {
                // getUniqueFile sets the file field before the camera starts; onActivityResult
                // checks that file later.
                PicUtil.getPicFromCamera(ShowBodyFragment.this,
                        REQUEST_CODE_CAMERA, getUniqueFile());
            }

            @Override
            public void onClickGallery() {
                // 选择照片
                Intent intent = new Intent(getContext(), PhotoAlbumActivity.class);
                intent.putExtra("pic_use", 1);
                // Example: with 4 pictures already chosen the album allows 5 more.
                intent.putExtra("chooseMaxNum", 9 - publishImageCount);
                startActivityForResult(intent, REQUEST_CODE_GALLERY);
            }
        });
    }

    @Override
    public void onClickPic(int position) {
        Intent intent = new Intent(getActivity(), ActivityShowIm.class);
        intent.putExtra("index", position); //查询的位置
        intent.putStringArrayListExtra("imageUrl", realPublishImgList);
        intent.putStringArrayListExtra("thumbImageUrl", publishImgList);
        intent.putExtra("isCanEdit", true);
        startActivityForResult(intent, REQUEST_CODE_SGQ_IMAGE_IM);
    }

    /**
     * Only RESULT_OK results are handled; every result is then passed on to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getActivity();

        if (Activity.RESULT_OK == resultCode) {
            if (REQUEST_CODE_GALLERY == requestCode) {
                if (checkDataNull(data)) {
                    // Each returned PhotoItem adds its thumbnail to returnImagePathes and its full
                    // path to realPublishImgList, so both grow in the same order.
                    ArrayList<PhotoItem> coursemake_imagePathes = (ArrayList<PhotoItem>) data.getSerializableExtra("coursemake_imagePathes");
                    returnImagePathes.clear();

                    if (coursemake_imagePathes != null) {
                        for (PhotoItem item : coursemake_imagePathes) {
                            returnImagePathes.add(item.getThumbPath());
                            realPublishImgList.add(item.getPath());
                        }
                    }

                    if (returnImagePathes == null || returnImagePathes.size() == 0) {
                        ToastUtil.show(getContext(), "图片获取失败了");
                    } else if (publishImgList != null) {
                        for (int i = 0; i < returnImagePathes.size(); i++) {
                            // Inserting before a trailing placeholder keeps it at the end.
                            if (publishImgList.size() > 0 && "ADD_PIC".equals(publishImgList.get(publishImgList.size() - 1))) {
                                publishImgList.add(publishImgList.size() - 1, returnImagePathes.get(i));
                            } else {
                                publishImgList.add(returnImagePathes.get(i));
                            }
                        }
                        adapterRefresh();
                    }
                }
            } else if (REQUEST_CODE_CAMERA == requestCode) {
                // file is the path given to the camera by getUniqueFile; if it does not exist,
                // nothing was captured.
                if (file == null || !file.exists()) {
                    ToastUtil.show(getContext(), "图片获取失败了");
                } else {
                    returnImagePathes.clear();
                    returnImagePathes.add(file.getAbsolutePath());

                    if (returnImagePathes == null || returnImagePathes.size() == 0) {
                        ToastUtil.show(getContext(), "图片获取失败了");
                    } else if (publishImgList != null && realPublishImgList != null) {
                        for (int i = 0; i < returnImagePathes.size(); i++) {
                            // Inserts just before the last entry, where the placeholder sits.
                            publishImgList.add(publishImgList.size() - 1, returnImagePathes.get(i));//画图的list
                            // Appends at the end so the order matches the thumbnail list.
                            realPublishImgList.add(returnImagePathes.get(i));//真实图片
                        }
                        adapterRefresh();
                    }
                }
            } else if (REQUEST_CODE_SGQ_CATE == requestCode) {

                // cate_id and cate_name follow the map's own iteration order; keySet and entrySet
                // of one unchanged map iterate alike. Example: values A and B give cate_name "A
                // B".
                @SuppressWarnings("unchecked")
                HashMap<String, String> sgqCateSelected = (HashMap<String, String>) data.getExtras().getSerializable("select_cates");

                if (sgqCateSelected != null && sgqCateSelected.size() > 0) {
                    //新标签集合
                    int size = sgqCateSelected.size();
                    cate_id = new String[size];
                    Object[] keys = sgqCateSelected.keySet().toArray();
                    for (int i = 0; i < size; i++) {
                        cate_id[i] = (String) keys[i];
                    }

                    cate_name = "";
                    Set<Map.Entry<String, String>> entrys = sgqCateSelected.entrySet();
                    for (Map.Entry<String, String> entry : entrys) {
                        String str = entry.getValue();
                        if (!TextUtils.isEmpty(cate_name)) {
                            str = "  " + str;
                        }
                        cate_name += str;
                    }
                }
            } else if (REQUEST_CODE_SGQ_IMAGE_IM == requestCode) {
                // The viewer returns both lists after the user's edits; each one replaces its
                // counterpart only when it is present.
                ArrayList<String> imageUrls = data.getStringArrayListExtra("imageUrl");//原图
                ArrayList<String> thumImageUrls = data.getStringArrayListExtra("thumbImageUrl");//缩略图


                if (imageUrls != null) {//原图
                    realPublishImgList.clear();
                    realPublishImgList.addAll(imageUrls);
                }

                if (thumImageUrls != null) {
                    publishImgList.clear();
                    publishImgList.addAll(thumImageUrls);

                    // adapterRefresh adds the placeholder back if the returned thumbnail list does
                    // not end with it.
                    adapterRefresh();//缩略图
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Names the capture file "sgq_" plus the current time in milliseconds, inside the app's
     * "circle" cache directory, and stores it in file.
     */
    private File getUniqueFile() {
        tempFileName = "sgq_" + System.currentTimeMillis();
        file = new File(StorageUtils.getIndividualCacheDirectory(getContext(), "circle"), tempFileName);
        return file;
    }

    /**
     * Returns true when data is present; a null intent shows a toast and returns false.
     */
    private boolean checkDataNull(Intent data) {
        if (data != null) {
            return true;
        } else {
            ToastUtil.show(getContext(), "返回信息为null");
            return false;
        }
    }

    /**
     * Shared by every upload task; set once in initUpload.
     */
    public UploadListener mListener;

    /**
     * Sets the title and button text on the host ActivityClickButton and sends its operation text
     * clicks to onClick.
     */
    private void setActionbar() {
        ActivityClickButton activity = (ActivityClickButton) getActivity();
        activity.setActionBarVisibility(View.VISIBLE);
        activity.setFirstTitle("发动态");
        activity.setOperationLayoutText("发布");
        activity.operationTextView.setOnClickListener(this);
    }
}
