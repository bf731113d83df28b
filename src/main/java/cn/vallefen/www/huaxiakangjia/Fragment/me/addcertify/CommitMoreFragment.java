/*
 * Runs the "become a dietitian" screen. The user picks a dietitian category and level in a
 * two-column picker, attaches one certificate photo from the camera or the gallery, and edits
 * specialty tags shown as chips. On load it fetches the user's saved specialties. When the host
 * activity's finish button is pressed, it compresses and uploads the photo to the media service.
 * It then chains three token-authenticated requests (submit the picture URL, save the specialties,
 * update category and level), and finally broadcasts a refresh and closes. Each request retries
 * after an account-token refresh and sends the user to login once its own counter passes 3.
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

/**
 *成为营养师
 */
public class CommitMoreFragment extends BaseFragment implements  View.OnClickListener{

    @Bind(R.id.add_picture)
    ImageView addPicture;
    @Bind(R.id.ll_dietitian_level)
    LinearLayout llDietitianLevel;
    @Bind(R.id.tv_dietitian_level)
    TextView tvDietitianLevel;

    /**
     * Specialty tags backing the chips. While the screen is shown, index 0 holds the "+add"
     * placeholder, which addMarkStream renders as the add button and the submit chain removes
     * before sending.
     */
    ArrayList<String> goodAtList=new ArrayList<>();//标记
    @Bind(R.id.mark_stream)
    MarkStreamLayout markStream;//标记流

    String imageUrl="";

    private String tempFileName="tempFile";
    private Dialog mDialog;
    /**
     * Chosen photo. Only element 0 is ever displayed or uploaded, and each gallery or camera
     * result replaces the whole list.
     */
    ArrayList<PhotoItem> pics=new ArrayList<>();
    /**
     * Target of the latest camera capture. getUniqueFile sets it just before the camera opens, and
     * the camera result checks it again.
     */
    protected File file;
    int REQUEST_CODE_ADD=1992;
    ActivityClickButton activity;
    private String TAG="ToHealthierFragment";
    boolean isAdded;
    OptionsPickerView pvDietitian;
    /**
     * Both stay empty until the picker reports a choice, and the finish button refuses to submit
     * while either is empty.
     */
    private String type="";//营养师类型
    private String level="";//营养师级别
    private int getAttention=1;
    private final int REQUEST_CODE_CAMERA = 1000;
    private final int REQUEST_CODE_GALLERY = 1001;

    /**
     * Retry counters: getAttention, getDataTimes (for upLoadPic), setAttention and
     * updateDietitian. Each starts at 1 and is raised only after a token refresh succeeds and the
     * request is reissued. None is reset here, so each limit covers the fragment's whole lifetime.
     */
    private int getDataTimes=1;
    private int setAttention=1;
    private int updateDietitian=1;
    @Override
    protected View getSuccessView() {
        View view = View.inflate(getContext(), R.layout.fragment_to_healthier, null);
        // Binding must come before the setup calls below, because they read the @Bind fields.
        ButterKnife.bind(this,view);

        initView();
        addMarkStream();
        setListener();
        initDietitianPickView();
        return view;
    }

    @Override
    protected Object requestData() {
        // setActionbar assigns the activity field that getAttention passes to doGet, so it has to
        // run first.
        setActionbar();
        // Seeds the placeholder so the chip row starts with the add button even before the server
        // answers.
        goodAtList.add("+添加擅长的方向");
        getAttention();
        return "hxkj";
    }
    private void initView() {

    }
    private void getAttention() {
        if(!DeviceUtil.deviceConnect(getActivity())) {
            ToastUtil.show(getActivity(), "当前无网络连接，请先设置网络!");
            return;
        }
        // The counter is raised only after a retry has already passed this check. A run of
        // failures therefore sends four requests, and the fifth attempt lands here: the
        // open-account token is cleared, login is opened and this activity finishes.
        if (getAttention > 3) {
            ToastUtil.show(getActivity(), "网络有问题，请重新登陆之后再试");
            LogUtilsHxkj.e("zs", "=======进入login死循环，进入登录界面=========");
            ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
            Intent intent = new Intent(getActivity(), ActivityLogin.class);
            ActivityHandover.startActivity(getActivity(), intent);
            getActivity().finish();
            return;
        }

        // GET of the saved specialties, authorised with the stored account token.
        AsyncHttpUtil.doGet(activity, UrlUtils.SELECT_ATTENTION, ShareUtils.getString(ShareUtils.ACCOUNT_TOKEN,""), new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                LogUtilsHxkj.e(TAG,"获取我关注的方向----判断输入的邀请码错误---"+s);
                // On any failure, refresh the account token and, if that works, reissue the same
                // request. If the refresh fails, the user only sees a toast.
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
            public void onSuccess(int i, Header[] headers, String s) {
                UrlUtils.saveToken(headers, 5);
                LogUtilsHxkj.e(TAG,"请求我关注的方向成功"+s);
                MyAttention myAttention=JsonParseUtil.parseBean(s,MyAttention.class);
                // The server's list replaces the local one entirely, so the placeholder must be
                // put back at index 0.
                goodAtList= (ArrayList<String>) myAttention.getData();
                goodAtList.add(0,"+添加擅长的方向");
                refreshPage("shanyao");
            }
        });
    }

    private void setListener() {
        addPicture.setOnClickListener(this);
        llDietitianLevel.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_picture:
                addPicture();
                break;
            case R.id.ll_dietitian_level:
                // The picker is built once in getSuccessView, by initDietitianPickView.
                pvDietitian.show();
                break;
            default:
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The tag editor opened from the add chip answers with resultCode 3 and a "good_at" list.
        // This branch matches on that resultCode alone, whatever the requestCode.
        if(resultCode==3&&data.getStringArrayListExtra("good_at")!=null){
            goodAtList=data.getStringArrayListExtra("good_at");
            goodAtList.add(0,"+添加擅长的方向");
            // Clears the old chips first, because addMarkStream only appends and would otherwise
            // add the whole list a second time.
            markStream.removeAllViews();
            addMarkStream();
        }

        if (Activity.RESULT_OK == resultCode) {
            if (REQUEST_CODE_GALLERY == requestCode) {
                if (checkDataNull(data)) {
                    pics.clear();
                    // The album returns its selection under "coursemake_imagePathes". Only the
                    // first item's thumbnail path is shown.
                    pics = (ArrayList<PhotoItem>) data.getSerializableExtra("coursemake_imagePathes");
                    if (pics != null) {
                        ImageLoadUtil.displayImage(HXKJApplication.getContext(),
                                "file:///" + pics.get(0).getThumbPath(), addPicture,
                                ImageLoadUtil.getDefaultOptions());
                        isAdded = false;
                    } else {
                        ToastUtil.show(getContext(), "图片获取失败了");
                    }
                }
            } else if (REQUEST_CODE_CAMERA == requestCode) {
                // The camera result carries no path; the photo is expected in the file that
                // getUniqueFile created before launch.
                if (file != null && file.exists()) {
                    PhotoItem photoItem = new PhotoItem(file.getAbsolutePath());
                    pics = new ArrayList<>();
                    pics.add(photoItem);
                    ImageLoadUtil.displayImage(HXKJApplication.getContext(), "file:///" + file.getAbsolutePath(), addPicture,
                            ImageLoadUtil.getDefaultOptions());
                    isAdded = false;
                } else {
                    ToastUtil.show(getContext(), "图片获取失败了");
                }
            }
        }
    }
    private void addMarkStream(){
        // A single layout-params object with 5sp margins on every side, converted to pixels, is
        // shared by every chip.
        ViewGroup.MarginLayoutParams lp=new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT,ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        lp.leftMargin= CommonUtils.sp2px(getActivity(),5);
        lp.rightMargin=CommonUtils.sp2px(getActivity(),5);
        lp.topMargin=CommonUtils.sp2px(getActivity(),5);
        lp.bottomMargin=CommonUtils.sp2px(getActivity(),5);
        for (int i=0;i<goodAtList.size();i++){
            TextView textView=new TextView(getActivity());
            textView.setText(goodAtList.get(i));
            textView.setTextSize(12);
            // The first entry is the placeholder. It gets grey text, the add background and a
            // click handler; every other chip is a green label with no click action.
            if(i==0){
                textView.setTextColor(Color.parseColor("#999999"));
                textView.setBackgroundResource(R.drawable.shape_add_goodat_text);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(getActivity(),ActivityClickButton.class);
                        // Sends the current list, placeholder included. The reply comes back
                        // through onActivityResult with resultCode 3.
                        intent.putStringArrayListExtra("goodAtList",goodAtList);
                        intent.putExtra("resId",R.id.mark_stream);
                        startActivityForResult(intent,1);
                    }
                });
            }else{
                textView.setTextColor(Color.parseColor("#44B43A"));
                textView.setBackgroundResource(R.drawable.shape_stream_text);
            }
            markStream.addView(textView,lp);

        }
    }
    private void addPicture(){
        mDialog=DialogTools.showPicSelectDialog(getContext(),mDialog, new PictureSelectTypeListener() {
            @Override
            public void onOpen() {

            }

            @Override
            public void onDissmiss() {

            }

            @Override
            public void onClickPhoto() {
                // Each capture gets a new file name, so the field file always points at the
                // capture now being taken.
                PicUtil.getPicFromCamera(CommitMoreFragment.this,REQUEST_CODE_CAMERA,getUniqueFile());
            }

            @Override
            public void onClickGallery() {
                Intent intent = new Intent(getContext(), PhotoAlbumActivity.class);
                intent.putExtra("isSingle", true);
                startActivityForResult(intent, REQUEST_CODE_GALLERY);
            }
        });
    }


    private void seeBigPicture(){
        // Shows the first picture's thumbnail path in the one-image pager, under REQUEST_CODE_ADD.
        String[] urls=new String[]{pics.get(0).getThumbPath()};
        Intent intent=new Intent(getActivity(),ActivityOnePager.class);
        intent.putExtra("image_urls",urls);
        startActivityForResult(intent,REQUEST_CODE_ADD);
    }

    private File getUniqueFile(){
        // The name is "sgq_" plus the current time in milliseconds, in the "circle" cache
        // directory.
        tempFileName="sgq_"+System.currentTimeMillis();
        file=new File(StorageUtils.getIndividualCacheDirectory(getContext(),"circle"),tempFileName);
        return file;
    }
    /**
     * A null result shows a toast and returns false, so the caller skips the gallery handling.
     */
    private boolean checkDataNull(Intent data) {
        if (null == data) {
            ToastUtil.show(getContext(), "返回信息为null");
            return false;
        } else {
            return true;
        }
    }




    private void setActionbar() {
        // The cast requires the host to be ActivityClickButton. The action bar, finish button and
        // progress bar used by the whole submit chain all come from it.
        activity = (ActivityClickButton) getActivity();
        activity.setActionBarVisibility(View.VISIBLE);
        activity.setFirstTitle("成为营养师");
        activity.setOperationLayoutText("完成");

        activity.operationTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order: category and level first, then a picture whose first
                // thumbnail path is non-empty.
                if(TextUtils.isEmpty(type)||TextUtils.isEmpty(level)){
                    ToastUtil.show(getActivity(),"请选择营养师分类");
                    return;
                }
                if (pics==null||pics.size()<=0||TextUtils.isEmpty(pics.get(0).getThumbPath())) {
                    ToastUtil.show(getActivity(),"请选择上传的图片");
                    return;
                }

                // Disables the button and shows the progress bar before any request starts, so one
                // press cannot start the chain twice. Each failure branch below restores both.
                activity.operationTextView.setClickable(false);
                Utils.closeInputMethod(getActivity());
                activity.progressBar.setVisibility(View.VISIBLE);
                if (pics != null && pics.size() > 0) {
                    // 压缩后上传到媒体服务，成功后再提交图片地址
                    byte[] data = BitmapUtils.getSmallBitmapBytes(new File(pics.get(0).getThumbPath()).getAbsolutePath(), 200, 200, 80);
                    String aliases = "dynamic_image_" + StringUtils.getUUID();

                    // The upload tag is the current elapsedRealtime value.
                    UploadOptions options = new UploadOptions.Builder().tag(String.valueOf(SystemClock.elapsedRealtime()))
                            .aliases(aliases).build();
                    HXKJApplication.getMediaService().upload(data, aliases, "vallefen", options, new UploadListener() {
                        @Override
                        public void onUploading(UploadTask uploadTask) {
                        }


                        @Override
                        public void onUploadFailed(UploadTask uploadTask, FailReason failReason) {
                            ToastUtil.show(getActivity(), "图片上传失败，请重试");
                            activity.progressBar.setVisibility(View.GONE);
                            activity.operationTextView.setClickable(true);
                        }

                        @Override
                        public void onUploadComplete(UploadTask uploadTask) {
                            LogUtilsHxkj.e(TAG, "图片上传成功--" + uploadTask.getResult().url);
                            // The media service's resulting URL is the input to the next step of
                            // the chain.
                            upLoadPic(uploadTask.getResult().url);
                        }

                        @Override
                        public void onUploadCancelled(UploadTask uploadTask) {

                        }
                    });
                } else {
                    upLoadPic("");
                }

            }
        });

    }


    /**
     * Step two of the submit chain: records the uploaded picture's URL on the server, then moves
     * on to saving the specialties.
     */
    private void upLoadPic(String urlList) {
        if(!DeviceUtil.deviceConnect(getActivity())) {
            ToastUtil.show(getActivity(), "当前无网络连接，请先设置网络!");
            activity.progressBar.setVisibility(View.GONE);
            activity.operationTextView.setClickable(true);
            return;
        }
        // Same limit as getAttention, counted separately by getDataTimes.
        if (getDataTimes > 3) {
            ToastUtil.show(getActivity(), "网络有问题，请重新登陆之后再试");
            LogUtilsHxkj.e("zs", "=======进入login死循环，进入登录界面=========");
            ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
            Intent intent = new Intent(getActivity(), ActivityLogin.class);
            ActivityHandover.startActivity(getActivity(), intent);
            getActivity().finish();
            return;
        }
        RequestParams params=new RequestParams();
        // The picture is filed under type "dietitian" with an empty comment.
        params.add("url",urlList);
        params.add("type","dietitian");
        params.add("comment","");
        AsyncHttpUtil.doTokenPost(getActivity(), UrlUtils.UPLOAD_PIC, params, ShareUtils.getString(ShareUtils.ACCOUNT_TOKEN, ""), new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                LogUtilsHxkj.e(TAG,"----成为营养师---上传失败"+s);
                UrlUtils.getAccountToken(getActivity(), new UrlUtils.getAccountTokenListener() {
                    @Override
                    public void getAccountTokenFailure() {
                        activity.progressBar.setVisibility(View.GONE);
                        ToastUtil.show(getActivity(), "上传失败，请重试");
                        activity.operationTextView.setClickable(true);
                        LogUtilsHxkj.e(TAG,"-------成为营养师------发表动态再次失败"+s);
                    }

                    @Override
                    public void getAccountTokenSuccess() {
                        // Retries with the same URL, so the photo is not uploaded again.
                        upLoadPic(urlList);
                        getDataTimes++;
                    }
                });

            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                try {
                    UrlUtils.saveToken(headers, 5);
                    LogUtilsHxkj.e("zs", "-------成为营养师------成功==" + s);
                    activity.progressBar.setVisibility(View.GONE);

                    // Drops the placeholder, then joins the rest with commas and no trailing
                    // comma. Example: ["+add", "A", "B"] becomes ["A", "B"], giving "A,B". If only
                    // the placeholder was present, the result is the empty string.
                    goodAtList.remove(0);
                    StringBuffer wordList=new StringBuffer();
                    for (int j=0;j<goodAtList.size();j++){
                        if(j==goodAtList.size()-1){
                            wordList.append(goodAtList.get(j));
                        }else{
                            wordList.append(goodAtList.get(j)+",");
                        }
                    }
                    // Because the placeholder is now gone, every later failure branch re-adds it,
                    // so index 0 is the placeholder again before the next submit.
                    setAttention(wordList.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                    activity.progressBar.setVisibility(View.GONE);
                    activity.operationTextView.setClickable(true);
                }

            }
        });
    }

    /**
     * Step three: posts the comma-joined specialties as "list" to the same SELECT_ATTENTION
     * address that getAttention reads with GET.
     */
    private void setAttention(final String words) {
        if(!DeviceUtil.deviceConnect(getActivity())) {
            ToastUtil.show(getActivity(), "当前无网络连接，请先设置网络!");
            return;
        }
        if (setAttention > 3) {
            ToastUtil.show(getActivity(), "网络有问题，请重新登陆之后再试");
            LogUtilsHxkj.e("zs", "=======进入login死循环，进入登录界面=========");
            ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
            Intent intent = new Intent(getActivity(), ActivityLogin.class);
            ActivityHandover.startActivity(getActivity(), intent);
            getActivity().finish();
            return;
        }
        RequestParams params=new RequestParams();
        params.add("list",words);
        // The progress bar is shown again here because upLoadPic hid it on success.
        activity.progressBar.setVisibility(View.VISIBLE);
        AsyncHttpUtil.doTokenPost(activity, UrlUtils.SELECT_ATTENTION, params, ShareUtils.getString(ShareUtils.ACCOUNT_TOKEN, ""), new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                LogUtilsHxkj.e(TAG,"登录----判断输入的邀请码错误---"+s);
                UrlUtils.getAccountToken(getActivity(), new UrlUtils.getAccountTokenListener() {
                    @Override
                    public void getAccountTokenFailure() {
                        activity.progressBar.setVisibility(View.GONE);
                        // Restores the placeholder that upLoadPic removed, keeping index 0 the add
                        // chip for the next attempt.
                        goodAtList.add(0,"+添加擅长的方向");
                        activity.operationTextView.setClickable(true);
                        ToastUtil.show(getActivity(), "上传失败，请重试");
                        LogUtilsHxkj.e(TAG,"-------输入邀请码设置再次失败");
                    }

                    @Override
                    public void getAccountTokenSuccess() {
                        setAttention(words);
                        setAttention++;
                    }
                });

            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                UrlUtils.saveToken(headers, 5);
                LogUtilsHxkj.e(TAG,"设置我关注的方向成功");

                // The specialties are saved, so the category and level go next.
                updateDietitian();
            }
        });
    }

    /**
     * Final step: sends the chosen type and level, then tells the "me" page to refresh and closes
     * the activity.
     */
    private void updateDietitian(){
        if(!DeviceUtil.deviceConnect(getActivity())) {
            ToastUtil.show(getActivity(), "当前无网络连接，请先设置网络!");
            return;
        }
        if (updateDietitian > 3) {
            ToastUtil.show(getActivity(), "网络有问题，请重新登陆之后再试");
            LogUtilsHxkj.e("zs", "=======进入login死循环，进入登录界面=========");
            ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
            Intent intent = new Intent(getActivity(), ActivityLogin.class);
            ActivityHandover.startActivity(getActivity(), intent);
            getActivity().finish();
            return;
        }
        RequestParams params=new RequestParams();
        params.add("type",type);
        params.add("level",level);
        AsyncHttpUtil.doTokenPost(getActivity(), UrlUtils.UPDATE_DIETITIAN, params, ShareUtils.getString(ShareUtils.ACCOUNT_TOKEN, ""), new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                LogUtilsHxkj.e(TAG,"----更新营养师信息---上传失败"+s);
                UrlUtils.getAccountToken(getActivity(), new UrlUtils.getAccountTokenListener() {
                    @Override
                    public void getAccountTokenFailure() {
                        activity.progressBar.setVisibility(View.GONE);
                        ToastUtil.show(getActivity(), "上传失败，请重试");
                        // Restores the placeholder for the same reason as in setAttention.
                        goodAtList.add(0,"+添加擅长的方向");
                        activity.operationTextView.setClickable(true);
                        LogUtilsHxkj.e(TAG,"-------更新营养师信息------发表动态再次失败"+s);
                    }

                    @Override
                    public void getAccountTokenSuccess() {
                        updateDietitian();
                        updateDietitian++;
                    }
                });

            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                try {
                    UrlUtils.saveToken(headers, 5);
                    LogUtilsHxkj.e("zs", "-------更新营养师信息------成功==" + s);
                    activity.progressBar.setVisibility(View.GONE);
                    // Broadcasts the plain action "refresh_me" before finishing, so any receiver
                    // updates while the user returns.
                    getActivity().sendBroadcast(new Intent("refresh_me"));//我的页面按新的身份刷新
                    getActivity().finish();
                } catch (Exception e) {
                    e.printStackTrace();
                    activity.progressBar.setVisibility(View.GONE);
                    activity.operationTextView.setClickable(true);
                }

            }
        });
    }
    /**
     * typeList and levelList are parallel: levelList.get(i) holds the levels for typeList.get(i).
     */
    ArrayList<String> typeList=new ArrayList<>();//营养师分类选项的数据集合
    ArrayList<ArrayList<String>> levelList=new ArrayList<>();//营养师级别的数据集合

    /**
     * 初始化营养师分类和级别选择器
     */
    private void initDietitianPickView() {
        /**
         * 营养师分类数据
         */
        typeList.add("国家公共营养师");
        typeList.add("健康管理师");
        typeList.add("临床营养师");

        /**
         * 公共营养师级别数据
         */
        ArrayList<String> list1 = new ArrayList<>();
        list1.add("一级");
        list1.add("二级");
        list1.add("三级");

        /**
         * 健康管理师级别数据
         */
        ArrayList<String> list2 = new ArrayList<>();
        list2.add("初级");
        list2.add("中级");
        list2.add("高级");

        /**
         * 临床营养师级别数据
         */
        ArrayList<String> list3 = new ArrayList<>();
        list3.add("初级");
        // The third category has only two levels, so the second column's length depends on the
        // first choice.
        list3.add("中级");

        levelList.add(list1);
        levelList.add(list2);
        levelList.add(list3);

        pvDietitian = new OptionsPickerView<>(getActivity());

        // typeList is the first column and levelList the second, with no third column.
        pvDietitian.setPicker(typeList, levelList, null, true);
        pvDietitian.setCancelable(true);
        pvDietitian.setPadding(0, 0, 0, 0);
        pvDietitian.setTitle("营养师分类");

        pvDietitian.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                type = typeList.get(options1);
                // Both indexes come from the picker's first two columns. Example: options1 = 2 and
                // option2 = 1 select the third category and its second level, "中级". The label then
                // shows the two strings joined with no separator.
                level = levelList.get(options1).get(option2);
                /**
                 * 营养师分类
                 */
                tvDietitianLevel.setText(type+level);
            }
        });
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; they are re-bound on the next getSuccessView.
        ButterKnife.unbind(this);
    }
}
