/*
 * Screen for writing a text post with up to nine pictures and publishing it. Pictures arrive in
 * onActivityResult from the camera, a gallery picker or an image viewer, and are kept in two
 * parallel lists: thumbnails plus a trailing "ADD_PIC" marker feed the grid adapter, and full
 * paths feed the upload. Tapping the action-bar button uploads each full path to the media
 * service. The shared listener stores each URL by file position and, once all uploads have
 * completed, calls postDynamic, which sends the text and the comma-joined URLs with the social
 * token. A failed post refreshes the token and retries; a successful one broadcasts a refresh and
 * closes the host activity.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.plus;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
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

/**
 * Serves as the adapter's callback for add and preview taps, and as the click listener for the
 * host's action-bar publish button.
 */
public class ShowBreakfastFragment extends Fragment implements DynamicPublishCallBack, View.OnClickListener {
    @Bind(R.id.et_dynamic_publish_text)
    EditTextScrollableInList etDynamicPublishText;
    @Bind(R.id.grid_dynamic_publish)
    GridView gridDynamicPublish;
    @Bind(R.id.progress_bar)
    RelativeLayout progressBar;
    @Bind(R.id.current_count)
    TextView currentCount;

    private DynamicPublishAdapter mAdapter;
    /**
     * Grid data: thumbnail paths followed by the literal "ADD_PIC" marker, which adapterRefresh
     * keeps at the end while there are fewer than 10 entries.
     */
    private ArrayList<String> publishImgList = new ArrayList<>();
    /**
     * Full-size paths in the same order as the real thumbnails; these are what get uploaded and
     * what the scale is measured from.
     */
    private ArrayList<String> realPublishImgList = new ArrayList<>();
    private Dialog mDialog;
    /**
     * Target of the latest camera capture; getUniqueFile sets it and the camera result reads it
     * back.
     */
    protected File file;
    /**
     * Number of real pictures in the grid, as last computed by adapterRefresh; the gallery limit
     * is 9 minus this value.
     */
    private int publishImageCount;
    private String cate_id[];
    private String cate_name = "";
    private final int REQUEST_CODE_SGQ_CATE = 2000;
    private final int REQUEST_CODE_SGQ_IMAGE_IM = 2001;
    private final int REQUEST_CODE_CAMERA = 1000;
    private final int REQUEST_CODE_GALLERY = 1001;
    private String tempFileName = "tempFile";
    /**
     * Scratch list of paths from the latest gallery or camera result, cleared on each result.
     */
    private ArrayList<String> returnImagePathes = new ArrayList<String>();
    /**
     * These four lists are filled in parallel for each publish tap and share the index of
     * realPublishImgList: alias, task id, File and resulting URL.
     */
    private ArrayList<String> fileNames = new ArrayList<>();
    private ArrayList<String> mTaskIds = new ArrayList<>();
    private ArrayList<File> files = new ArrayList<>();
    private ArrayList<String> urls = new ArrayList<>();
    public UploadListener mListener;
    /**
     * Completed uploads in the current publish; reset on each tap.
     */
    int uploadCount = 0;
    /**
     * Counts token-refresh retries of postDynamic; it starts at 1 and is only ever incremented,
     * never reset, in this fragment.
     */
    private int getDataTimes = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setActionbar();
        View view = View.inflate(HXKJApplication.getContext(), R.layout.fragment_plus_healthy, null);
        // Binding must come before the adapter and height code, because both use
        // gridDynamicPublish.
        ButterKnife.bind(this, view);
        mAdapter = new DynamicPublishAdapter(getContext(), publishImgList);
        resetGridHeight();
        mAdapter.setPublishCB(this);
        gridDynamicPublish.setAdapter(mAdapter);
        // Adds the initial "ADD_PIC" entry so an empty grid still shows one cell.
        adapterRefresh();
        // Creates mListener, which every upload started from onClick hands to the media service.
        initUpload();
        etDynamicPublishText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the length of the whole text, e.g. typing a fifth character shows 5.
                currentCount.setText(s.length() + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        return view;
    }

    /**
     * Casts the host to ActivityClickButton, so this fragment only works inside that activity;
     * taps on the publish text come back to onClick.
     */
    private void setActionbar() {
        ActivityClickButton activity = ((ActivityClickButton) getActivity());
        activity.setActionBarVisibility(View.VISIBLE);
        activity.setFirstTitle("发动态");
        activity.setOperationLayoutText("发布");
        activity.operationTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.operation_custom_actionbar_tv:
                Utils.closeInputMethod(getActivity());
                // Text is required even when pictures are attached, so pictures alone never start
                // an upload.
                if (TextUtils.isEmpty(etDynamicPublishText.getText().toString())) {
                    ToastUtil.show(getActivity(), "说点儿什么吧，亲~");
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    // With pictures, each full path gets a fresh UUID alias and its own upload
                    // task, and posting waits for the listener; without pictures, the post is sent
                    // at once with an empty URL list.
                    if (realPublishImgList != null && realPublishImgList.size() > 0) {
                        // Clearing the per-upload lists and the counter lets a later tap, for
                        // example after a failure, start again from index 0.
                        urls.clear();
                        fileNames.clear();
                        files.clear();
                        mTaskIds.clear();
                        uploadCount = 0;
                        for (int i = 0; i < realPublishImgList.size(); i++) {
                            // The index string is only a placeholder, so urls.set can fill each
                            // slot even when uploads finish out of order.
                            urls.add(i + "");
                            fileNames.add("dynamic_image_" + StringUtils.getUUID());
                            files.add(new File(realPublishImgList.get(i)));
                            UploadOptions options = new UploadOptions.Builder().tag(String.valueOf(SystemClock.elapsedRealtime())).aliases(fileNames.get(i)).build();
                            mTaskIds.add(HXKJApplication.getMediaService().upload(files.get(i), "vallefen", options, mListener));
                            LogUtilsHxkj.e("zs", "mTaskIds == " + mTaskIds.get(i) + "---" + files.get(i).getName());
                        }
                    } else {
                        postDynamic("");
                    }
                }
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
                // The failed picture is never counted, so uploadCount cannot reach the total and
                // this batch does not post; tapping publish again restarts every upload.
                LogUtilsHxkj.e("zs", "发表动态上传图片失败" + failReason.toString());
                ToastUtil.show(getActivity(), "图片上传失败请重试");
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onUploadComplete(UploadTask uploadTask) {
                // Maps the finished task back to its slot by File equality, which compares paths;
                // e.g. the second picked file fills urls[1].
                int index = files.indexOf(uploadTask.getFile());

                urls.set(index, uploadTask.getResult().url);
                uploadCount++;
                // Posts only when the completed count equals the number of pictures; with 3
                // pictures, the third completion joins "url0,url1,url2" in picking order, whatever
                // order the uploads finished in.
                if (uploadCount == realPublishImgList.size()) {
                    LogUtilsHxkj.e("zs", "上传成功，一共上传" + uploadCount + "张图片");
                    StringBuilder urlList = new StringBuilder();
                    for (int i = 0; i < urls.size(); i++) {
                        if (i == (urls.size() - 1)) {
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
                // Only shows a toast; the progress overlay is left as it is.
                ToastUtil.show(getContext(), "上传取消");
            }
        };
    }


    /**
     * urlList is "" when there are no pictures. The connectivity check runs before every attempt,
     * including retries.
     */
    private void postDynamic(String urlList) {
        if (!DeviceUtil.deviceConnect(getActivity())) {
            ToastUtil.show(getActivity(), "当前无网络连接，请先设置网络!");
            progressBar.setVisibility(View.GONE);
        } else {

            // Retries are counted as follows: call 1 checks 1, and each refresh-triggered call
            // checks before the increment, so calls 2 to 4 see 1, 2 and 3. Call 5 sees 4 and goes
            // to login, which means at most four posts are sent.
            if (getDataTimes > 3) {
                ToastUtil.show(getActivity(), "网络有问题，请重新登陆之后再试");
                LogUtilsHxkj.e("zs", "=======进入login死循环，进入登录界面=========");
                // Clears the stored OPEN_ACCOUNT_TOKEN, then opens the login screen and closes the
                // current activity.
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
                opts.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(realPublishImgList.get(0), opts);
                // inJustDecodeBounds reads only the image size, e.g. 4000x3000 gives a scale of
                // 1.333…; if decoding fails the size is not positive and no scale is sent.
                if (opts.outWidth > 0 && opts.outHeight > 0) {
                    params.put("scale", (double) opts.outWidth / opts.outHeight);
                }
            }
            params.add("message", etDynamicPublishText.getText().toString());
            AsyncHttpUtil.doTokenPost(getActivity(),
                    UrlUtils.SOCIAL_DYNAMIC,
                    params,
                    ShareUtils.getString(ShareUtils.SOCIAL_TOKEN, ""),
                    new TextHttpResponseHandler() {
                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            LogUtilsHxkj.e("zs", "----添加健康动态---发表动态失败" + responseString);
                            // A failure is handled as a token problem: getChildToken refreshes the
                            // token and, on success, resends the same urlList, so pictures are not
                            // uploaded again.
                            UrlUtils.getChildToken(getActivity(), 0, new UrlUtils.getChildTokenListener() {
                                @Override
                                public void onGetChildFailure() {
                                    progressBar.setVisibility(View.GONE);
                                    ToastUtil.show(getActivity(), "动态发表失败，请重试");
                                    LogUtilsHxkj.e("zs", "-------添加健康动态------发表动态再次失败" + responseString);
                                }

                                @Override
                                public void onGetChildSuccess() {
                                    // The retry's limit check inside postDynamic runs before this
                                    // increment.
                                    postDynamic(urlList);
                                    getDataTimes++;
                                }
                            });
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                            try {
                                // Stores the token carried in the response headers for later
                                // requests.
                                UrlUtils.saveToken(headers, 0);
                                LogUtilsHxkj.e("zs", "-------添加健康动态------发表动态成功==" + etDynamicPublishText.getText().toString());
                                progressBar.setVisibility(View.GONE);
                                Intent intent = new Intent();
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


    /**
     * Keeps "ADD_PIC" last, recomputes publishImageCount, then resizes and redraws the grid. For
     * example, [] becomes [ADD_PIC] with count 0, [a,b,c] becomes [a,b,c,ADD_PIC] with count 3,
     * and [a,ADD_PIC] is unchanged with count 1. With 10 or more entries, the list and count are
     * left as they are.
     */
    private void adapterRefresh() {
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
        resetGridHeight();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Sizes the grid to show all its rows: a cell is one third of (screen width − 92dp), with a
     * second row from 4 entries and a third from 7, and 5dp between rows. The count includes the
     * "ADD_PIC" entry. E.g. on a 1080px screen where 92dp is 276px and 5dp is 15px, cells are
     * 268px and 5 entries give 268*2+15 = 551px.
     */
    private void resetGridHeight() {
        int h = DeviceUtil.getScrrenWidth(getContext()) - DensityUtil.dip2px(getContext(), 92);
        h = h / 3;
        int space = DensityUtil.dip2px(getContext(), 5);
        int count = publishImgList.size();
        int height = h;
        if (count > 3) {
            height = h * 2 + space;
        }

        if (count > 6) {
            height = h * 3 + space * 2;
        }
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) gridDynamicPublish.getLayoutParams();
        lp.height = height;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClickAddPic() {
        mDialog = DialogTools.showPicSelectDialog(getContext(), mDialog, new PictureSelectTypeListener() {
            @Override
            public void onOpen() {
                InputManagerUtil.collapseSoftInputMethod(getContext(), gridDynamicPublish);
            }

            @Override
            public void onDissmiss() {

            }

            @Override
            public void onClickPhoto() {
                // The capture path is first stored in file, so the camera result can be read back
                // from that file.
                PicUtil.getPicFromCamera(ShowBreakfastFragment.this, REQUEST_CODE_CAMERA, getUniqueFile());
            }

            @Override
            public void onClickGallery() {
                Intent intent = new Intent(getContext(), PhotoAlbumActivity.class);
                intent.putExtra("pic_use", 1);
                // Limits a gallery pick so the total stays at 9; e.g. with 4 pictures, at most 5
                // more can be chosen.
                intent.putExtra("chooseMaxNum", 9 - publishImageCount);
                startActivityForResult(intent, REQUEST_CODE_GALLERY);
            }
        });
    }

    @Override
    public void onClickPic(int pos) {
        Intent intent = new Intent(getActivity(), ActivityShowIm.class);
        intent.putExtra("index", pos);
        intent.putStringArrayListExtra("imageUrl", realPublishImgList);
        intent.putStringArrayListExtra("thumbImageUrl", publishImgList);
        intent.putExtra("isCanEdit", true);
        startActivityForResult(intent, REQUEST_CODE_SGQ_IMAGE_IM);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Activity activity = getActivity();
        // Cancelled or failed results change nothing.
        if (Activity.RESULT_OK == resultCode) {
            if (REQUEST_CODE_GALLERY == requestCode) {
                if (checkDataNull(data)) {
                    // Each picked item adds its thumbnail to the grid and its full path to the
                    // upload list, so the two lists stay in the same order.
                    ArrayList<PhotoItem> pics = (ArrayList<PhotoItem>) data.getSerializableExtra("coursemake_imagePathes");
                    returnImagePathes.clear();
                    if (pics != null) {
                        for (PhotoItem photoItem : pics) {
                            returnImagePathes.add(photoItem.getThumbPath());
                            realPublishImgList.add(photoItem.getPath());
                        }
                    }
                    if (null == returnImagePathes || 0 == returnImagePathes.size()) {
                        ToastUtil.show(getContext(), "图片获取失败了");
                    } else if (null != publishImgList) {
                        for (int i = 0; i < returnImagePathes.size(); i++) {
                            // New thumbnails go before the "ADD_PIC" marker, or at the end if the
                            // marker is missing.
                            if (publishImgList.size() > 0 && "ADD_PIC".equals(publishImgList.get(publishImgList.size() - 1))) {
                                publishImgList.add(publishImgList.size() - 1, returnImagePathes.get(i));
                            } else {
                                publishImgList.add(returnImagePathes.get(i));
                            }
                        }
                        adapterRefresh();
                    }
                }
            }

            else if (REQUEST_CODE_CAMERA == requestCode) {
                // The camera result is found through the saved file; the returned intent is not
                // read in this branch.
                if (file != null && file.exists()) {
                    returnImagePathes.clear();
                    returnImagePathes.add(file.getAbsolutePath());
                    if (null == returnImagePathes || 0 == returnImagePathes.size()) {
                        ToastUtil.show(getContext(), "图片获取失败了");
                    } else if (null != publishImgList && realPublishImgList != null) {
                        for (int i = 0; i < returnImagePathes.size(); i++) {
                            // Inserts before the last entry, which adapterRefresh keeps as
                            // "ADD_PIC" while there are fewer than 10 entries.
                            publishImgList.add(publishImgList.size() - 1, returnImagePathes.get(i));
                            realPublishImgList.add(returnImagePathes.get(i));
                        }
                        adapterRefresh();
                    }
                } else {
                    ToastUtil.show(getContext(), "图片获取失败了");
                }
            } else if (REQUEST_CODE_SGQ_CATE == requestCode) {
                // Stores the chosen category ids as an array and their names joined by two spaces,
                // e.g. {a=Fruit, b=Milk} gives "Fruit  Milk"; the order follows the map's
                // iteration order.
                @SuppressWarnings("unchecked")
                HashMap<String, String> sgqCateSelected = (HashMap<String, String>) data.getExtras().getSerializable("select_cates");
                if (null != sgqCateSelected && sgqCateSelected.size() > 0) {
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
                // Each non-null returned list replaces its counterpart completely; adapterRefresh
                // runs only when thumbnails came back, and it restores "ADD_PIC" if it is missing.
                ArrayList<String> images = data.getStringArrayListExtra("imageUrl");
                ArrayList<String> thumbImages = data.getStringArrayListExtra("thumbImageUrl");
                if (null != images) {
                    realPublishImgList.clear();
                    realPublishImgList.addAll(images);
                }
                if (null != thumbImages) {
                    publishImgList.clear();
                    publishImgList.addAll(thumbImages);
                    adapterRefresh();
                }

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private File getUniqueFile() {
        // A millisecond timestamp gives each capture its own file in the "circle" cache directory.
        tempFileName = "sgq_" + System.currentTimeMillis();
        file = new File(
                StorageUtils.getIndividualCacheDirectory(getContext(), "circle"),
                tempFileName);
        return file;
    }

    /**
     * Returns true when data is present; otherwise it shows a toast and returns false.
     */
    private boolean checkDataNull(Intent data) {
        if (null != data) {
            return true;
        } else {
            ToastUtil.show(getContext(), "返回信息为null");
            return false;
        }
    }
}
