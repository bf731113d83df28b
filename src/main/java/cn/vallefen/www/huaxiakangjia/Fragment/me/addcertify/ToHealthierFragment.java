/*
 * Lets the user choose a certificate photo, a dietitian type and level, and a set of good-at
 * directions, then submits them when the host activity's "完成" button is tapped. Submission runs as
 * a chain of callbacks: the image is compressed and uploaded to the media service, then the
 * returned URL goes to UPLOAD_PIC, then the comma-joined directions go to SELECT_ATTENTION, then
 * type and level go to UPDATE_DIETITIAN. After that it broadcasts "refresh_me" and finishes the
 * activity. Each request handles failure by fetching a new account token and calling itself again,
 * with its own counter that sends the user to login after three retries. The steps share
 * goodAtList, pics, type, level and the activity field.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.me.addcertify;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.Fragment.BaseFragment;
import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.ActivityClickButton;
import cn.vallefen.www.huaxiakangjia.activity.ActivityLogin;
import cn.vallefen.www.huaxiakangjia.activity.jkq.ActivityOnePager;
import cn.vallefen.www.huaxiakangjia.application.HXKJApplication;
import cn.vallefen.www.huaxiakangjia.bean.me.MyAttention;
import cn.vallefen.www.huaxiakangjia.interfaces.PictureSelectTypeListener;
import cn.vallefen.www.huaxiakangjia.network.AsyncHttpUtil;
import cn.vallefen.www.huaxiakangjia.utils.ActivityHandover;
import cn.vallefen.www.huaxiakangjia.utils.CommonUtils;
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
import cn.vallefen.www.huaxiakangjia.widgets.MarkStreamLayout;
import cn.vallefen.www.huaxiakangjia.widgets.pickerview.OptionsPickerView;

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

public class ToHealthierFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.add_picture)
    ImageView addPicture;

    @Bind(R.id.tv_dietitian_level)
    TextView tvDietitianLevel;

    @Bind(R.id.ll_dietitian_level)
    LinearLayout llDietitianLevel;

    @Bind(R.id.mark_stream)
    MarkStreamLayout markStream;

    /**
     * Holds the good-at directions, with the "+添加擅长的方向" placeholder at index 0. addMarkStream
     * draws index 0 as the add button, and upLoadPic removes it before joining the list. So any
     * code that replaces the list has to insert the placeholder at 0 again.
     */
    ArrayList<String> goodAtList = new ArrayList<>();
    String imageUrl = "";
    private Dialog mDialog;
    boolean isAdded;
    /**
     * Set by getUniqueFile just before the camera is opened and read back in onActivityResult, so
     * it must keep its value across the camera round trip.
     */
    protected File file;

    private String tempFileName = "tempFile";
    /**
     * Only element 0 is displayed and uploaded. A gallery result replaces the whole list, and a
     * camera shot builds a new one-item list.
     */
    ArrayList<PhotoItem> pics = new ArrayList<>();
    int REQUEST_CODE_ADD = 1992;
    private String TAG = "ToHealthierFragment";
    /**
     * Assigned in setActionbar. getAttention, the progress bar and the submit button all go
     * through it, so setActionbar must run before any of them, as requestData ensures.
     */
    ActivityClickButton activity;
    private String type = "";
    private String level = "";
    private int getAttention=1;//获取该方向时要刷新几次
    private final int REQUEST_CODE_CAMERA = 1000;
    private final int REQUEST_CODE_GALLERY = 1001;
    private int getDataTimes=1;//上传认证图片时刷新几次
    private int setAttention=1;//设置关注的方向刷新几次
    private int updateDietitian=1;//更新营养师信息刷新几次

    @Override
    protected View getSuccessView() {
        // Views are bound before initView and setListener so the bound fields are non-null when
        // those use them. The picker is also built here, before any click on llDietitianLevel can
        // call pvDietitian.show().
        View view=View.inflate(getContext(), R.layout.fragment_to_healthier,null);
        ButterKnife.bind(this,view);
        initView();
        addMarkStream();
        setListener();
        initDietitianPickView();
        return view;
    }

    @Override
    protected Object requestData() {
        // setActionbar comes first because getAttention passes the activity field to doGet. The
        // placeholder is added so that the tag list already has its add button before the server
        // list arrives.
        setActionbar();
        goodAtList.add("+添加擅长的方向");
        getAttention();
        return "hxkj";
    }

    private void initView(){

    }

    private void getAttention(){
        if (!DeviceUtil.deviceConnect(getActivity())) {//没网的情况
            ToastUtil.show(getActivity(), "当前无网络连接，请先设置网络!");
            return;
        } else {
            // Retry limit. The counter starts at 1 and is raised only after each retried call has
            // passed this check, so the checks see 1, 2 and 3 and let three retries through. The
            // retry after a fourth failure sees 4 and opens login instead.
            if (getAttention > 3) {
                ToastUtil.show(getActivity(), "网络有问题，请重新登陆之后再试");
                LogUtilsHxkj.e("zs","=======进入login死循环，进入登录界面=========");
                ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
                Intent intent = new Intent(getActivity(), ActivityLogin.class);
                ActivityHandover.startActivity(getActivity(), intent);
                getActivity().finish();
                return;
            }
        }
        // Uses the stored account token. On failure a new token is requested, and only if that
        // succeeds is the fetch repeated.
        AsyncHttpUtil.doGet(activity, UrlUtils.SELECT_ATTENTION, ShareUtils.getString(ShareUtils.ACCOUNT_TOKEN, ""), new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                LogUtilsHxkj.e(TAG, "获取我关注的方向----判断输入的邀请码错误---" + responseString);
                UrlUtils.getAccountToken(getActivity(), new UrlUtils.getAccountTokenListener() {

                    @Override
                    public void getAccountTokenFailure() {
                        LogUtilsHxkj.e(TAG,"---获取我关注的方向----输入邀请码设置再次失败");
                        ToastUtil.show(HXKJApplication.getContext(), "获取关注的方向失败，请稍后再试");
                    }

                    @Override
                    public void getAccountTokenSuccess() {
                        getAttention();
                        getAttention++;
                    }
                });
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                UrlUtils.saveToken(headers, 5);
                LogUtilsHxkj.e(TAG, "请求我关注的方向成功" + responseString);
                MyAttention myAttention = JsonParseUtil.parseBean(responseString, MyAttention.class);
                // The server list replaces the local one, which drops the placeholder added in
                // requestData, so the next line puts it back at index 0.
                goodAtList = (ArrayList) myAttention.getData();
                goodAtList.add(0, "+添加擅长的方向");
                refreshPage("shanyao");

            }
        });
    }

    private void setListener(){
       addPicture.setOnClickListener(this);
       llDietitianLevel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The photo area opens the camera/gallery dialog. The level row shows the picker built in
        // initDietitianPickView.
        switch (v.getId()){
            case R.id.add_picture:
                addPicture();

                break;
            case R.id.ll_dietitian_level:
                pvDietitian.show();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Result code 3 with a "good_at" list comes back from the ActivityClickButton screen
        // opened by the placeholder tag. That screen's list has no placeholder, so one is inserted
        // before the tags are redrawn.
        if (resultCode == 3 && data.getStringArrayListExtra("good_at") != null) {
            goodAtList = data.getStringArrayListExtra("good_at");
            goodAtList.add(0, "+添加擅长的方向");
            // Old tags are cleared first. Otherwise addMarkStream would append a second full set
            // under the first.
            markStream.removeAllViews();
            addMarkStream();
        }
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (REQUEST_CODE_GALLERY == requestCode) {
                    // The gallery result carries the chosen photos under "coursemake_imagePathes".
                    // Only the first thumbnail is shown, matching the single-pick mode requested
                    // in addPicture.
                    if (checkDataNull(data)) {
                        pics.clear();
                        pics = (ArrayList<PhotoItem>) data.getSerializableExtra("coursemake_imagePathes");
                        if (pics != null) {
                            ImageLoadUtil.displayImage(HXKJApplication.getContext(), "file:///" + pics.get(0).getThumbPath(), addPicture, ImageLoadUtil.getDefaultOptions());
                            isAdded = false;
                        } else {
                            ToastUtil.show(getContext(), "图片获取失败了");
                        }

                    }
                } else if (REQUEST_CODE_CAMERA == requestCode) {// 调用相机拍照
                    // The camera returns no data here; the photo is found through the file field
                    // set by getUniqueFile before launch.
                    if (file != null && file.exists()) {
                        PhotoItem p = new PhotoItem(file.getAbsolutePath());
                        // pics is made anew so a camera shot replaces any earlier gallery
                        // pick.
                        pics = new ArrayList<>();
                        pics.add(p);
                        ImageLoadUtil.displayImage(HXKJApplication.getContext(), "file:///" + file.getAbsolutePath(), addPicture, ImageLoadUtil.getDefaultOptions());
                        isAdded = false;
                    } else {
                        ToastUtil.show(getContext(), "图片获取失败了");
                    }
                }
        }
    }

    private void addMarkStream() {
        // The same margin object is reused for every tag: 5 converted by sp2px on all four sides.
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = CommonUtils.sp2px(getActivity(), 5);
        lp.rightMargin = CommonUtils.sp2px(getActivity(), 5);
        lp.topMargin = CommonUtils.sp2px(getActivity(), 5);
        lp.bottomMargin = CommonUtils.sp2px(getActivity(), 5);

        for (int i = 0; i < goodAtList.size(); i++) {
            TextView textView = new TextView(getActivity());
            textView.setText(goodAtList.get(i));
            textView.setTextSize(12);
            // Index 0 is always the placeholder, so it alone gets the grey add style and a click
            // handler. The other entries are plain green tags.
            if (i == 0) {
                textView.setTextColor(Color.parseColor("#999999"));
                textView.setBackgroundResource(R.drawable.shape_add_goodat_text);
                textView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), ActivityClickButton.class);
                        // The list handed over still includes the placeholder. The edited list
                        // comes back through the result-code-3 branch of onActivityResult.
                        intent.putStringArrayListExtra("goodAtList", goodAtList);
                        intent.putExtra("resId", R.id.mark_stream);
                        startActivityForResult(intent, 1);
                    }
                });
            } else {
                textView.setTextColor(Color.parseColor("#44B43A"));
                textView.setBackgroundResource(R.drawable.shape_stream_text);
            }
            markStream.addView(textView, lp);
        }
    }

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
                // getUniqueFile both creates the target path and stores it in the file field,
                // which the camera branch of onActivityResult reads.
                PicUtil.getPicFromCamera(ToHealthierFragment.this, REQUEST_CODE_CAMERA, getUniqueFile());
            }

            @Override
            public void onClickGallery() {
                Intent intent = new Intent(getContext(), PhotoAlbumActivity.class);
                // Requests a single picture, which fits onActivityResult reading only element 0.
                intent.putExtra("isSingle", true);
                startActivityForResult(intent, REQUEST_CODE_GALLERY);
            }
        });
    }

    private void seeBigPicture() {
        String urls[] = new String[1];
        urls[0] = pics.get(0).getThumbPath();

        Intent intent = new Intent(getActivity(), ActivityOnePager.class);
        intent.putExtra("image_urls", urls);

        this.startActivityForResult(intent, REQUEST_CODE_ADD);
    }


    /**
     * 生成拍照用的、以时间戳命名的缓存文件
     *
     * @return
     */
    private File getUniqueFile() {
        // Naming the file with the current millisecond time gives each shot its own file in the
        // "circle" cache folder.
        tempFileName = "sgq_" + System.currentTimeMillis();
        file = new File(StorageUtils.getIndividualCacheDirectory(getContext(), "circle"), tempFileName);
        return file;
    }

    /**
     * Returns false and shows a toast when the result intent is null, so callers skip reading
     * extras from it.
     */
    private boolean checkDataNull(Intent data) {
        boolean result = true;

        if (null == data) {
            ToastUtil.show(getContext(), "返回信息为null");
            result = false;
        }
        return result;
    }

    private void setActionbar() {
        // The cast requires the host to be ActivityClickButton. Its action bar supplies the title,
        // the "完成" submit button and the progress bar used throughout.
        activity = (ActivityClickButton) getActivity();
        activity.setActionBarVisibility(View.VISIBLE);
        activity.setFirstTitle("成为营养师");
        activity.setOperationLayoutText("完成");
        activity.operationTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order. First, type and level must both be non-empty, and only the
                // picker sets them. Then a photo with a non-empty thumbnail path is required. Each
                // missing part gets its own toast.
                if (!TextUtils.isEmpty(type)&&!TextUtils.isEmpty(level)){
                    if (pics!=null&&pics.size()>0&&!TextUtils.isEmpty(pics.get(0).getThumbPath())){
                        activity.operationTextView.setClickable(false);//防止重复点击
                        Utils.closeInputMethod(getActivity());
                        activity.progressBar.setVisibility(View.VISIBLE);
                        if (pics!=null&&pics.size()>0){
                            // The photo is scaled down with the arguments 200, 200 and 80 before
                            // upload, so only the compressed bytes are sent, not the original
                            // file.
                            byte[] bytes = BitmapUtils.getSmallBitmapBytes(new File(pics.get(0).getThumbPath()).getAbsolutePath(), 200, 200,80);
                            // A random UUID in the alias gives each upload a distinct name, and
                            // the elapsed-realtime tag labels this particular task.
                            String aliasName = "dynamic_image_" + StringUtils.getUUID();
                            UploadOptions options = new UploadOptions.Builder()
                                    .tag(String.valueOf(SystemClock.elapsedRealtime()))
                                    .aliases(aliasName)
                                    .build();
                            // Upload is asynchronous. Only onUploadComplete continues the chain,
                            // and onUploadFailed undoes the busy state so the user can tap "完成"
                            // again.
                            HXKJApplication.getMediaService().upload(bytes, aliasName, "vallefen", options, new UploadListener() {
                                @Override
                                public void onUploading(UploadTask uploadTask) {

                                }

                                @Override
                                public void onUploadFailed(UploadTask uploadTask, FailReason failReason) {
                                    ToastUtil.show(getActivity(),"图片上传失败，请重试");
                                    activity.progressBar.setVisibility(View.GONE);
                                    activity.operationTextView.setClickable(true);
                                }

                                @Override
                                public void onUploadComplete(UploadTask uploadTask) {
                                    LogUtilsHxkj.e(TAG, "图片上传成功--" + uploadTask.getResult().url);
                                    // The URL returned by the media service is the one recorded by
                                    // the server in the next step.
                                    upLoadPic(uploadTask.getResult().url);

                                }

                                @Override
                                public void onUploadCancelled(UploadTask uploadTask) {

                                }
                            });
                        }else {
                            upLoadPic("");
                        }

                    }else {
                        ToastUtil.show(getActivity(),"请选择上传的图片");
                    }
                }else {
                    ToastUtil.show(getActivity(),"请选择营养师分类");
                }



            }
        });
    }

    /**
     * Registers the uploaded image URL as a "dietitian" certification with an empty comment. On
     * success it hands the directions to setAttention. It uses the same token-refresh retry and
     * three-retry limit as getAttention, counted in getDataTimes.
     */
    private void upLoadPic(String urlList) {
        if (!DeviceUtil.deviceConnect(getActivity())) {//没网的情况
            ToastUtil.show(getActivity(), "当前无网络连接，请先设置网络!");
            activity.progressBar.setVisibility(View.GONE);
            activity.operationTextView.setClickable(true);
            return;
        } else {
            if (getDataTimes > 3) {
                ToastUtil.show(getActivity(), "网络有问题，请重新登陆之后再试");
                LogUtilsHxkj.e("zs","=======进入login死循环，进入登录界面=========");
                ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
                Intent intent = new Intent(getActivity(), ActivityLogin.class);
                ActivityHandover.startActivity(getActivity(), intent);
                getActivity().finish();
                return;
            }
        }
        RequestParams params=new RequestParams();
        params.add("url",urlList);
        params.add("type","dietitian");
        params.add("comment","");
        AsyncHttpUtil.doTokenPost(getActivity(), UrlUtils.UPLOAD_PIC, params,ShareUtils.getString(ShareUtils.ACCOUNT_TOKEN, ""), new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                LogUtilsHxkj.e(TAG,"----成为营养师---上传失败"+responseString);
                UrlUtils.getAccountToken(getActivity(), new UrlUtils.getAccountTokenListener() {

                    @Override
                    public void getAccountTokenFailure() {
                        activity.progressBar.setVisibility(View.GONE);
                        ToastUtil.show(getActivity(),"上传失败，请重试");
                        LogUtilsHxkj.e(TAG,"-------成为营养师------发表动态再次失败"+responseString);
                        activity.operationTextView.setClickable(true);
                    }

                    @Override
                    public void getAccountTokenSuccess() {
                        upLoadPic(urlList);
                        getDataTimes++;
                    }
                });
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    UrlUtils.saveToken(headers, 5);
                    LogUtilsHxkj.e("zs","-------成为营养师------成功=="+responseString);
                    activity.progressBar.setVisibility(View.GONE);
                    // The placeholder at index 0 is removed and the rest joined with commas; for
                    // example ["+添加擅长的方向", "A", "B"] becomes "A,B". An empty result is sent when
                    // only the placeholder was present.
                    goodAtList.remove(0);
                    StringBuffer wordList = new StringBuffer();
                    for (int i = 0; i < goodAtList.size(); i++) {
                        if (i == goodAtList.size() - 1) {
                            wordList.append(goodAtList.get(i));
                        } else {
                            wordList.append(goodAtList.get(i) + ",");
                        }
                    }
                    setAttention(wordList.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                    activity.progressBar.setVisibility(View.GONE);
                }
            }
        });
    }
    /**
     * Posts the comma-joined directions to SELECT_ATTENTION and then calls updateDietitian. It
     * retries after a token refresh, limited by the setAttention counter in the same way as
     * getAttention.
     */
    private void setAttention(final String words){
        if (!DeviceUtil.deviceConnect(getActivity())) {//没网的情况
            ToastUtil.show(getActivity(), "当前无网络连接，请先设置网络!");
            return;
        } else {
            if (setAttention > 3) {
                ToastUtil.show(getActivity(), "网络有问题，请重新登陆之后再试");
                LogUtilsHxkj.e("zs","=======进入login死循环，进入登录界面=========");
                ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
                Intent intent = new Intent(getActivity(), ActivityLogin.class);
                ActivityHandover.startActivity(getActivity(), intent);
                getActivity().finish();
                return;
            }
        }
        RequestParams params=new RequestParams();
        params.add("list",words);
        // upLoadPic hid the progress bar on its success, so it is shown again for this request.
        activity.progressBar.setVisibility(View.VISIBLE);
        AsyncHttpUtil.doTokenPost(activity, UrlUtils.SELECT_ATTENTION,params, ShareUtils.getString(ShareUtils.ACCOUNT_TOKEN, ""), new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                LogUtilsHxkj.e(TAG, "登录----判断输入的邀请码错误---" + responseString);
                UrlUtils.getAccountToken(getActivity(), new UrlUtils.getAccountTokenListener() {

                    @Override
                    public void getAccountTokenFailure() {
                        LogUtilsHxkj.e(TAG,"-------输入邀请码设置再次失败");
                        // The placeholder was removed in upLoadPic. Putting it back keeps index 0
                        // valid for the tag list and for a later submit that removes it again.
                        goodAtList.add(0, "+添加擅长的方向");
                        activity.progressBar.setVisibility(View.GONE);
                        ToastUtil.show(getActivity(),"上传失败，请重试");
                        activity.operationTextView.setClickable(true);

                    }

                    @Override
                    public void getAccountTokenSuccess() {
                        setAttention(words);
                        setAttention++;
                    }
                });
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                UrlUtils.saveToken(headers, 5);
                LogUtilsHxkj.e(TAG, "设置我关注的方向成功");
                updateDietitian();
            }
        });



    }

    /**
     * Last step of the chain: posts the picked type and level to UPDATE_DIETITIAN, with the
     * updateDietitian counter as its retry limit.
     */
    private void updateDietitian(){
        if (!DeviceUtil.deviceConnect(getActivity())) {//没网的情况
            ToastUtil.show(getActivity(), "当前无网络连接，请先设置网络!");
            return;
        } else {
            if (updateDietitian > 3) {
                ToastUtil.show(getActivity(), "网络有问题，请重新登陆之后再试");
                LogUtilsHxkj.e("zs","=======进入login死循环，进入登录界面=========");
                ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
                Intent intent = new Intent(getActivity(), ActivityLogin.class);
                ActivityHandover.startActivity(getActivity(), intent);
                getActivity().finish();
                return;
            }
        }
        RequestParams params=new RequestParams();
        params.add("type",type);
        params.add("level",level);
        AsyncHttpUtil.doTokenPost(getActivity(), UrlUtils.UPDATE_DIETITIAN, params,ShareUtils.getString(ShareUtils.ACCOUNT_TOKEN, ""), new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                LogUtilsHxkj.e(TAG,"----更新营养师信息---上传失败"+responseString);
                UrlUtils.getAccountToken(getActivity(), new UrlUtils.getAccountTokenListener() {

                    @Override
                    public void getAccountTokenFailure() {
                        activity.progressBar.setVisibility(View.GONE);
                        ToastUtil.show(getActivity(),"上传失败，请重试");
                        LogUtilsHxkj.e(TAG,"-------更新营养师信息------发表动态再次失败"+responseString);
                        // Restores the placeholder removed in upLoadPic so a second submit does
                        // not remove a real direction.
                        goodAtList.add(0, "+添加擅长的方向");
                        activity.operationTextView.setClickable(true);
                    }

                    @Override
                    public void getAccountTokenSuccess() {
                        updateDietitian();
                        updateDietitian++;
                    }
                });
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    UrlUtils.saveToken(headers, 5);
                    LogUtilsHxkj.e("zs","-------更新营养师信息------成功=="+responseString);
                    activity.progressBar.setVisibility(View.GONE);
                    // The broadcast lets the "me" page refresh for the new role before this screen
                    // closes.
                    getActivity().sendBroadcast(new Intent("refresh_me"));//我的页面按新的身份刷新
                    getActivity().finish();
                } catch (Exception e) {
                    e.printStackTrace();
                    activity.progressBar.setVisibility(View.GONE);
                }
            }
        });


    }
    OptionsPickerView pvDietitian;
    ArrayList<String> typeList= new ArrayList<>();
    ArrayList<ArrayList<String>> levelList = new ArrayList<>();
    /**
     * Builds a two-level picker. The first column is typeList; the second column shows the
     * levelList entry at the same index.
     */
    private void initDietitianPickView(){
        typeList.add("国家公共营养师");
        typeList.add("健康管理师");
        typeList.add("临床营养师");
        ArrayList<String> list1 = new ArrayList<>();
        list1.add("一级");
        list1.add("二级");
        list1.add("三级");
        ArrayList<String> list2 = new ArrayList<>();
        list2.add("初级");
        list2.add("中级");
        list2.add("高级");
        ArrayList<String> list3 = new ArrayList<>();
        list3.add("初级");
        list3.add("中级");
        // levelList order must match typeList. The third type has only two levels, so option2 is 0
        // or 1 there.
        levelList.add(list1);
        levelList.add(list2);
        levelList.add(list3);
        pvDietitian = new OptionsPickerView<>(getActivity());
        pvDietitian.setPicker(typeList,levelList,null,true);
        pvDietitian.setCancelable(true);
        pvDietitian.setPadding(0, 0, 0, 0);
        pvDietitian.setTitle("营养师分类");
        pvDietitian.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // For example, options1 = 2 and option2 = 1 give type "临床营养师" and level "中级", and
                // the label shows "临床营养师中级".
                type = typeList.get(options1);
                level = levelList.get(options1).get(option2);
                tvDietitianLevel.setText(type+level);
            }
        });


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields through the generated ViewBinder once the view is gone.
        butterknife.ButterKnife.unbind(this);
    }
}
