/*
 * Runs a form for publishing a course. Each row opens the host's editor screen, a picker, the map
 * screen or a picture chooser, and each result goes both to a label and to a private field holding
 * the value to send. Confirming asks in a dialog; postPictrue then uploads any chosen pictures
 * through the media service. When every upload completes, postStudy sends all fields plus the
 * comma-joined picture URLs in one token-authorized POST. A failed POST refreshes the token and
 * retries, and too many retries clear the saved token and open the login screen.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.plus.sendCourse;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.ActivityBaiduMap;
import cn.vallefen.www.huaxiakangjia.activity.ActivityClickButton;
import cn.vallefen.www.huaxiakangjia.activity.ActivityLogin;
import cn.vallefen.www.huaxiakangjia.activity.jkq.ActivityOnePager;
import cn.vallefen.www.huaxiakangjia.application.HXKJApplication;
import cn.vallefen.www.huaxiakangjia.interfaces.PictureSelectTypeListener;
import cn.vallefen.www.huaxiakangjia.network.AsyncHttpUtil;
import cn.vallefen.www.huaxiakangjia.utils.ActivityHandover;
import cn.vallefen.www.huaxiakangjia.utils.ConstantUtils;
import cn.vallefen.www.huaxiakangjia.utils.DeviceUtil;
import cn.vallefen.www.huaxiakangjia.utils.DialogTools;
import cn.vallefen.www.huaxiakangjia.utils.ImageLoadUtil;
import cn.vallefen.www.huaxiakangjia.utils.LogUtilsHxkj;
import cn.vallefen.www.huaxiakangjia.utils.PicUtil;
import cn.vallefen.www.huaxiakangjia.utils.ShareUtils;
import cn.vallefen.www.huaxiakangjia.utils.ToastUtil;
import cn.vallefen.www.huaxiakangjia.utils.UrlUtils;
import cn.vallefen.www.huaxiakangjia.utils.Utils;
import cn.vallefen.www.huaxiakangjia.widgets.pickerview.OptionsPickerView;
import cn.vallefen.www.huaxiakangjia.widgets.pickerview.TimePickerView;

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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 发布课程
 */
public class SendCourseFragment extends Fragment {
    /**
     * Rows that open an editor or a picker when tapped; the matching TextViews further down show
     * the chosen values.
     */
    @Bind(R.id.send_course_theme)
    LinearLayout sendCourseTheme;
    @Bind(R.id.send_course_begin)
    LinearLayout sendCourseBegin;
    @Bind(R.id.send_course_end)
    LinearLayout sendCourseEnd;
    @Bind(R.id.send_course_locate)
    LinearLayout sendCourseLocate;
    @Bind(R.id.send_course_teacher)
    LinearLayout sendCourseTeacher;
    @Bind(R.id.send_course_guest)
    LinearLayout sendCourseGuest;
    @Bind(R.id.send_course_persons)
    LinearLayout sendCoursePersons;
    @Bind(R.id.send_course_cost)
    LinearLayout sendCourseCost;
    @Bind(R.id.send_course_mark)
    LinearLayout sendCourseMark;
    @Bind(R.id.send_course_describe)
    LinearLayout sendCourseDescribe;
    /**
     * Online and offline toggles; the selected one decides is_online.
     */
    @Bind(R.id.send_course_up)
    TextView sendCourseUp;
    @Bind(R.id.send_course_down)
    TextView sendCourseDown;

    /**
     * Single picture slot: shows the add placeholder while isAdded is true, otherwise the chosen
     * picture.
     */
    @Bind(R.id.send_course_picture)
    ImageView sendCoursePicture;
    @Bind(R.id.send_course_ok)
    Button sendCourseOk;
    @Bind(R.id.tv_theme)
    TextView tvTheme;

    @Bind(R.id.begin_time)
    TextView beginTime;
    @Bind(R.id.end_time)
    TextView endTime;
    @Bind(R.id.tv_locate)
    TextView tvLocate;
    @Bind(R.id.tv_teacher)
    TextView tvTeacher;
    @Bind(R.id.tv_guest)
    TextView tvGuest;
    @Bind(R.id.tv_persons)
    TextView tvPersons;
    @Bind(R.id.tv_cost)
    TextView tvCost;
    @Bind(R.id.tv_mark)
    TextView tvMark;
    @Bind(R.id.tv_organization)
    TextView tvOrganization;
    @Bind(R.id.tv_description)
    TextView tvDescription;

    /**
     * Target of the camera capture. getUniqueFile sets it before the camera opens, and it is
     * checked for existence when the result returns.
     */
    protected File file;
    String imageUrl;
    ActivityClickButton activity;

    TimePickerView pvTime;
    TimePickerView pvTime1;
    OptionsPickerView personsPvOptions;
    OptionsPickerView crowdPvOptions;


    private String tempFileName = "tempFile";
    /**
     * Pictures to upload: postPictrue uploads every entry, and seeBigPicture shows the first one.
     */
    ArrayList<PhotoItem> pics = new ArrayList<>();
    /**
     * True while no picture is chosen, so the picture tap opens the chooser instead of the viewer.
     */
    boolean isAdded = true;
    int REQUEST_CODE_ADD = 1992;
    private Dialog mDialog;

    /**
     * Form values sent by postStudy. Any value never set goes out with its default here: an empty
     * string, coordinate 0 or speaker 0.
     */
    private String title = "",
            location = "";

    private double local_x = 0,
            local_y = 0;
    private String describe = "";
    private int speaker_id = 0;
    private String guest_name = "",
            guest_title = "",
            max_num = "";
    /**
     * 1 means online and 0 offline. It starts at 1 to match initView, which selects the online
     * toggle.
     */
    private int is_online = 1;
    private String start_time = "",
            end_time = "";
    /**
     * Course kind taken from the mark row: 1, 2 or 3 once a mark is chosen, and 0 before that.
     */
    private int type = 0;
    private String price = "";


    /**
     * setActionbar must run first because it stores the host in activity, which later callbacks
     * use. initUpload must run before any confirm so that mListener exists when uploads start.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_send_course, null);
        ButterKnife.bind(this, view);
        setActionbar();
        setListener();
        initView();
        initTimePickView();
        initPersonPickView();
        initUpload();
        return view;
    }

    private void initView() {
        sendCourseUp.setSelected(true);
    }

    /**
     * listener1 rows hand editing to the host screen, while listener2 rows are handled inside this
     * fragment.
     */
    private void setListener() {
        sendCourseTheme.setOnClickListener(listener1);
        sendCourseTeacher.setOnClickListener(listener1);
        sendCourseGuest.setOnClickListener(listener1);
        sendCourseCost.setOnClickListener(listener1);
        sendCourseMark.setOnClickListener(listener1);
        sendCourseDescribe.setOnClickListener(listener1);

        sendCoursePersons.setOnClickListener(listener2);
        sendCourseBegin.setOnClickListener(listener2);
        sendCourseEnd.setOnClickListener(listener2);
        sendCoursePicture.setOnClickListener(listener2);
        sendCourseUp.setOnClickListener(listener2);
        sendCourseDown.setOnClickListener(listener2);
        sendCourseOk.setOnClickListener(listener2);
        sendCourseLocate.setOnClickListener(listener2);
    }


    /**
     * Shared by every upload task that postPictrue starts; built once in initUpload.
     */
    public UploadListener mListener;

    /**
     * Starts one asynchronous upload per picture, so the actual post happens later in
     * onUploadComplete. With no pictures it posts at once with an empty image URL.
     */
    private void postPictrue() {
        Utils.closeInputMethod(getActivity());
        activity.progressBar.setVisibility(View.VISIBLE);

        //清空上一次的上传记录
        urls.clear();
        // The bookkeeping lists are reset together so that their indices line up with pics for
        // this attempt only.
        fileNames.clear();
        files.clear();
        mTaskIds.clear();
        uploadCount = 0;

        //上传图片
        if (null != pics && pics.size() > 0) {
            for (int i = 0; i < pics.size(); i++) {
                // Placeholder at index i, so onUploadComplete can overwrite it by position no
                // matter which upload finishes first.
                urls.add(i + "");

                //自定义Alias
                fileNames.add("dynamic_image_" + StringUtils.getUUID());

                // Uploads the thumbnail path. files keeps the same order as pics, so a finished
                // task can be mapped back to its index.
                files.add(new File(pics.get(i).getThumbPath()));

                //生成uploadOption
                UploadOptions options = new UploadOptions.Builder()
                        //设置上传状态监听的key
                        .tag(String.valueOf(SystemClock.elapsedRealtime()))
                        .aliases(fileNames.get(i))
                        .build();

                //开始上传，返回taskId
                String taskId = HXKJApplication.getMediaService().upload(
                        files.get(i),               //目标文件
                        "vallefen",
                        options,                        //上传选项
                        mListener                       //上传监听器
                );
                mTaskIds.add(taskId);
            }

        } else {
            //没有图片，直接发布
            postStudy("");
        }

    }

    /**
     * Parallel lists indexed by picture position: the alias, the task id, the file and the
     * resulting URL.
     */
    private ArrayList<String> fileNames = new ArrayList<>();
    private ArrayList<String> mTaskIds = new ArrayList<String>();
    private ArrayList<File> files = new ArrayList<File>();
    private ArrayList<String> urls = new ArrayList<>();
    /**
     * Uploads finished in this attempt; the post fires when this count reaches pics.size().
     */
    int uploadCount = 0;

    /**
     * Builds the single listener that collects upload results and triggers the post.
     */
    private void initUpload() {
        mListener = new UploadListener() {
            @Override
            public void onUploading(UploadTask task) {
                //上传中
            }

            @Override
            public void onUploadFailed(UploadTask task, FailReason failReason) {
                // A failure hides the progress bar and shows a toast. uploadCount is not advanced
                // here, so the post still waits for a count this picture does not add.
                LogUtilsHxkj.e("zs", "发表动态上传图片失败" + failReason.toString());
                ToastUtil.show(getActivity(), "图片上传失败请重试");
                activity.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onUploadComplete(UploadTask task) {
                //上传成功，获取上传结果信息
                int index = files.indexOf(task.getFile());

                // The index comes from matching the task's file against files, and File equality
                // compares paths. With two pictures finishing in reverse order, the second fills
                // urls[1] first and the first fills urls[0] later, so the list stays in picture
                // order.
                urls.set(index, task.getResult().url);
                uploadCount++;

                // Only the last completion posts. URLs a and b give "a,b", and a single picture
                // gives its URL with no comma.
                if (uploadCount == pics.size()) {
                    LogUtilsHxkj.e("zs", "上传成功，一共上传" + uploadCount + "张图片");
                    StringBuilder urlList = new StringBuilder();
                    for (int i = 0; i < urls.size(); i++) {
                        if (i == urls.size() - 1) {
                            urlList.append(urls.get(i));
                        } else {
                            urlList.append(urls.get(i) + ",");
                        }
                    }
                    postStudy(urlList.toString());
                }
            }

            @Override
            public void onUploadCancelled(UploadTask task) {
                ToastUtil.show(getContext(), "上传取消");
            }
        };
    }

    /**
     * Counts token-refresh retries of the post. It starts at 1 and is checked at the top of
     * postStudy.
     */
    private int postStudyTimes = 1;

    /**
     * Sends the course only when a network is present. Without one, it just hides the progress bar
     * and warns.
     */
    private void postStudy(String image_url) {
        if (!DeviceUtil.deviceConnect(getActivity())) {
            activity.progressBar.setVisibility(View.GONE);
            ToastUtil.show(getActivity(), "当前无网络连接，请先设置网络!");
        } else {
            // The counter is raised after the retry call returns, so the check sees the old value.
            // Posts run with counts 1, 1, 2 and 3, and the next call, with 4, logs out. That makes
            // one first try and three retries.
            if (postStudyTimes > 3) {
                //如果超过3次   重新登录   进入登录界面
                ToastUtil.show(getActivity(), "网络有问题，请重新登陆之后再试");
                LogUtilsHxkj.e("zs", "=======进入login死循环，进入登录界面=========");
                // Clearing the stored account token forces a fresh sign-in. Finishing the host
                // drops the unsent form.
                ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
                Intent intent = new Intent(getActivity(), ActivityLogin.class);
                ActivityHandover.startActivity(getActivity(), intent);
                getActivity().finish();
                return;
            }
            // Strings are added with add and numbers with put. image_url is the comma-joined list,
            // or empty when there are no pictures.
            RequestParams param = new RequestParams();
            param.add("title", title);
            param.add("location", location);
            param.put("local_x", local_x);
            param.put("local_y", local_y);
            param.add("describe", describe);
            param.put("speaker_id", speaker_id);
            param.add("guest_name", guest_name);
            param.add("guest_title", guest_title);
            param.add("max_num", max_num);
            param.put("is_online", is_online);
            param.add("image_url", image_url);
            param.add("start_time", start_time);
            param.add("end_time", end_time);
            param.put("type", type);
            param.add("price", price);
            // The request is authorized with the stored learn token; onFailure handles any failed
            // response.
            AsyncHttpUtil.doTokenPost(getActivity(), UrlUtils.STUDY_POST, param, ShareUtils.getString(ShareUtils.LEARN_TOKEN, ""), new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    LogUtilsHxkj.e("zs", "-------发送课程失败------" + responseString);
                    // Refreshes the token, then retries with the same image URL, so the pictures
                    // are not uploaded again.
                    UrlUtils.getChildToken(getActivity(), 3, new UrlUtils.getChildTokenListener() {
                        @Override
                        public void onGetChildFailure() {
                            LogUtilsHxkj.e("zs", "-------发送课程再次失败");
                            activity.progressBar.setVisibility(View.GONE);
                            ToastUtil.show(getActivity(), "发送失败，请重试");
                        }

                        @Override
                        public void onGetChildSuccess() {
                            postStudy(image_url);//再次请求
                            postStudyTimes++;
                        }
                    });

                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    //保存头部的token
                    UrlUtils.saveToken(headers, 3);
                    // Success closes the whole host screen, so the form ends here.
                    getActivity().finish();
                    ToastUtil.show(getActivity(), "发送成功");
                    LogUtilsHxkj.e("zs", "-------发送课程成功-----" + responseString);
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //根据相应回调赋值
        switch (resultCode) {
            // Editor results carry the edited row's view id as the result code. The cost label
            // adds a unit suffix, while price keeps the bare value.
            case R.id.send_course_cost:
                tvCost.setText(data.getStringExtra("data") + "/元");
                price = data.getStringExtra("data");
                break;
            case R.id.send_course_describe:
                tvDescription.setText(data.getStringExtra("data"));
                describe = data.getStringExtra("data");
                break;
            // The label shows "name: title", so name A with title B shows "A: B". Both parts are
            // stored separately for the post.
            case R.id.send_course_guest:
                String name = data.getStringExtra("name");
                tvGuest.setText(name + ": " + data.getStringExtra("describe"));
                guest_name = data.getStringExtra("name");
                guest_title = data.getStringExtra("describe");
                break;
            // The label shows the health_code extra, while the post uses user_id, which falls back
            // to 0 when absent.
            case R.id.send_course_teacher:
                tvTeacher.setText(data.getStringExtra("health_code"));
                speaker_id = data.getIntExtra("user_id", 0);
                break;
            case R.id.send_course_theme:
                tvTheme.setText(data.getStringExtra("data"));
                title = data.getStringExtra("data");
                break;
            // Result code 8 carries the mark row's choice. Its three known labels map to types 1,
            // 2 and 3, and any other text falls back to 1.
            case 8:
                tvMark.setText(data.getStringExtra("data"));
                String mark = data.getStringExtra("data");
                if (mark.equals("考试培训")) {
                    type = 1;
                } else if (mark.equals("深度培训")) {
                    type = 2;
                } else if (mark.equals("专项提高")) {
                    type = 3;
                } else {
                    type = 1;
                }
                break;

            default:
                break;
        }
        // 106 is the request code of the map picker. Latitude goes to local_x and longitude to
        // local_y. Left with back, the map gives no place.
        if (requestCode == ConstantUtils.SEND_COURSE_MAP && resultCode == Activity.RESULT_OK) {
            double latitude = data.getDoubleExtra("latitude", 0);
            double longitude = data.getDoubleExtra("longitude", 0);
            String locationAddress = data.getStringExtra("address");
            local_x = latitude;
            local_y = longitude;
            location = locationAddress;
            tvLocate.setText(location);
        }
        //以下是图片的处理
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                // The returned list replaces pics, and only its first picture is shown. A
                // non-empty list flips isAdded, so the next tap opens the viewer.
                case REQUEST_CODE_GALLERY:
                    if (checkDataNull(data)) {
                        pics.clear();
                        pics = (ArrayList<PhotoItem>) data.getSerializableExtra("coursemake_imagePathes");
                        // A missing or empty list keeps no picture.
                        if (pics != null && !pics.isEmpty()) {
                            ImageLoadUtil.displayImage(HXKJApplication.getContext(), "file:///" + pics.get(0).getThumbPath(), sendCoursePicture, ImageLoadUtil.getDefaultOptions());
                            isAdded = false;
                        } else {
                            pics = new ArrayList<>();
                            ToastUtil.show(getContext(), "图片获取失败了");
                        }
                    }
                    break;
                // Reads the file named in getUniqueFile. A capture that wrote nothing leaves pics
                // unchanged.
                case REQUEST_CODE_CAMERA:
                    if (file != null && file.exists()) {
                        PhotoItem photoItem = new PhotoItem(file.getAbsolutePath());
                        pics.clear();
                        pics.add(photoItem);
                        ImageLoadUtil.displayImage(HXKJApplication.getContext(), "file:///" + file.getAbsolutePath(), sendCoursePicture, ImageLoadUtil.getDefaultOptions());
                        isAdded = false;
                    } else {
                        ToastUtil.show(getContext(), "图片获取失败了");
                    }
                    break;
            }
        }
        // From the viewer (REQUEST_CODE_ADD), result code 0 puts the slot back to the add state
        // with the placeholder image and 1 keeps the picture as added. 0 is also
        // Activity.RESULT_CANCELED, which any other screen gives when left with back.
        if (requestCode == REQUEST_CODE_ADD && resultCode == 0) {
            isAdded = true;
            pics.clear();
            sendCoursePicture.setImageResource(R.drawable.tupiantianjia_lv);
        } else if (1 == resultCode) {
            isAdded = false;
        }
    }

    /**
     * Handles taps that need no editor screen: the pickers, the picture slot, the online toggles,
     * confirm and the map.
     */
    View.OnClickListener listener2 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.send_course_persons:
                    personsPvOptions.show();
                    break;
                case R.id.send_course_begin:
                    pvTime.show();
                    break;
                case R.id.send_course_end:
                    pvTime1.show();
                    break;
                case R.id.send_course_picture:
                    if (isAdded) {
                        addPicture();
                    } else {
                        seeBigPicture();
                    }

                    break;
                // Both toggles are set on every tap, so exactly one shows as selected.
                case R.id.send_course_up:
                    sendCourseUp.setSelected(true);
                    sendCourseDown.setSelected(false);
                    is_online = 1;
                    break;
                case R.id.send_course_down:
                    sendCourseUp.setSelected(false);
                    sendCourseDown.setSelected(true);
                    is_online = 0;
                    break;
                // Uploading starts only after the dialog is confirmed; cancel just closes the
                // dialog.
                case R.id.send_course_ok:
                    //确定
                    DialogTools.getAlertDialog(getActivity(), "确定发布吗？", "注：发布后，会扩大化宣传范围。", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            postPictrue();
                            dialog.dismiss();
                        }
                    }, "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                    break;
                // The map result comes back under this request code and is read in
                // onActivityResult.
                case R.id.send_course_locate:
                    Intent intent = new Intent(getActivity(), ActivityBaiduMap.class);
                    startActivityForResult(intent, ConstantUtils.SEND_COURSE_MAP);
                    break;
            }
        }
    };

    /**
     * Offers head counts from 1 through 499, because the loop stops before 500.
     */
    private void initPersonPickView() {
        ArrayList<String> personList = new ArrayList<>();
        for (int i = 1; i < 500; i++) {
            personList.add(i + "");
        }
        personsPvOptions = new OptionsPickerView<String>(getActivity());
        personsPvOptions.setPicker(personList, null, null, false);
        personsPvOptions.setCancelable(true);
        personsPvOptions.setTitle("选择人数");

        personsPvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                tvPersons.setText(personList.get(options1));
                // The picked position maps straight into the list: position 0 gives "1" and
                // position 498 gives "499". The count is kept as text.
                max_num = personList.get(options1);

            }
        });

    }


    /**
     * Builds two independent pickers for the start and end times; nothing compares the two values.
     */
    private void initTimePickView() {
        pvTime = new TimePickerView(getActivity(), TimePickerView.Type.ALL);
        pvTime1 = new TimePickerView(getActivity(), TimePickerView.Type.ALL);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Selectable years run from the current year to the fixed upper year, and at least to the
        // next year.
        int start = calendar.get(Calendar.YEAR);
        int end = Math.max(start + 1, 2025);
        pvTime.setRange(start, end);
        pvTime.setTime(new Date());
        pvTime.setCancelable(true);
        pvTime.setTitle("开始时间");

        pvTime1.setRange(start, end);
        pvTime1.setTime(new Date());
        pvTime1.setCancelable(true);
        pvTime1.setTitle("结束时间");

        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The label and the sent value share one format, so a quarter past two in the
                // afternoon shows as 14:15 after the date.
                beginTime.setText(getTime(date));
                start_time = getTime(date);
            }
        });

        pvTime1.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                endTime.setText(getTime(date));
                end_time = getTime(date);
            }
        });

    }

    /**
     * Each editor row reopens the host activity with the tapped row's id, which tells it what to
     * edit. All rows share request code 0, and the edited row is identified by the result code.
     */
    View.OnClickListener listener1 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(HXKJApplication.getContext(), ActivityClickButton.class);
            intent.putExtra("resId", v.getId());
            startActivityForResult(intent, 0);
        }
    };

    /**
     * Request codes for the two picture sources, matched in onActivityResult.
     */
    private final int REQUEST_CODE_CAMERA = 1000;
    private final int REQUEST_CODE_GALLERY = 1001;

    /**
     * Shows a chooser dialog. The camera path writes to a fresh file, and the gallery path asks
     * for a single picture. The dialog reference is kept and passed back on the next call.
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
                PicUtil.getPicFromCamera(SendCourseFragment.this, REQUEST_CODE_CAMERA, getUniqueFile());
            }

            @Override
            public void onClickGallery() {
                Intent intent = new Intent(getContext(), PhotoAlbumActivity.class);
                intent.putExtra("isSingle", true);
                startActivityForResult(intent, REQUEST_CODE_GALLERY);
            }
        });
    }

    /**
     * Opens the viewer on the first picture's thumbnail path; the picture tap only reaches this
     * method when isAdded is false. The viewer's result decides whether the slot is cleared.
     */
    private void seeBigPicture() {
        String[] urls = {pics.get(0).getThumbPath()};
        Intent intent = new Intent(getActivity(), ActivityOnePager.class);
        intent.putExtra("image_urls", urls);
        startActivityForResult(intent, REQUEST_CODE_ADD);
    }

    /**
     * Each call names a new file from the current time in milliseconds inside a cache folder. It
     * stores that file in file so the camera result can be checked.
     */
    private File getUniqueFile() {
        tempFileName = "sgq_" + System.currentTimeMillis();
        file = new File(StorageUtils.getIndividualCacheDirectory(getContext(), "circle"), tempFileName);
        return file;
    }

    /**
     * Returns true when data is present. For null it shows a toast and returns false.
     */
    private boolean checkDataNull(Intent data) {
        if (data != null) {
            return true;
        }
        ToastUtil.show(getContext(), "返回信息为null");
        return false;
    }

    /**
     * Formats to minute precision with yyyy-MM-dd HH:mm in the default locale and time zone, using
     * a new formatter on each call.
     */
    public static String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

    /**
     * 设置actionbar
     */
    private void setActionbar() {
        // The cast fails unless the host is an ActivityClickButton. The stored reference supplies
        // the progress bar used by uploads and posts.
        activity = (ActivityClickButton) getActivity();
        activity.setActionBarVisibility(View.VISIBLE);
        activity.setFirstTitle("发课程");
    }

    /**
     * Unbinding clears the bound view fields when the fragment's view goes away.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
