/*
 * Builds a form for publishing an activity, then sends it to the server. Each row either opens a
 * text-entry screen, a map, a number, time or crowd picker, or a picture chooser. The results come
 * back through onActivityResult and the picker callbacks, which write into the display TextViews
 * and into private fields such as title, price, type, start_time and local_x. On confirm,
 * postPictrue uploads any chosen picture through the media service, and each completion fills the
 * shared url list. When every upload has completed, postStudy posts all fields plus the joined
 * URLs with a stored token. On failure it refreshes a child token and posts again, and after too
 * many rounds it clears the login token and opens the login screen.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.plus.sendParty;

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

public class SendPartyFragment extends Fragment {
    @Bind(R.id.send_party_theme)
    LinearLayout sendPartyTheme;
    @Bind(R.id.send_course_begin)
    LinearLayout sendPartyBegin;
    @Bind(R.id.send_course_end)
    LinearLayout sendPartyEnd;
    @Bind(R.id.send_party_locate)
    LinearLayout sendPartyLocate;
    @Bind(R.id.send_course_persons)
    LinearLayout sendPartyPersons;
    @Bind(R.id.send_party_cost)
    LinearLayout sendPartyCost;
    @Bind(R.id.send_party_mark)
    LinearLayout sendPartyMark;
    @Bind(R.id.begin_time)
    TextView beginTime;
    @Bind(R.id.end_time)
    TextView endTime;
    @Bind(R.id.tv_mark)
    TextView tvMark;
    @Bind(R.id.tv_persons)
    TextView tvPersons;
    @Bind(R.id.send_party_teacher)
    LinearLayout sendPartyTeacher;
    @Bind(R.id.send_party_guest)
    LinearLayout sendPartyGuest;
    @Bind(R.id.tv_cost)
    TextView tvCost;
    @Bind(R.id.tv_organization)
    TextView tvOrganization;
    @Bind(R.id.send_party_organization)
    LinearLayout sendPartyOrganization;
    @Bind(R.id.tv_crowd)
    TextView tvCrowd;
    @Bind(R.id.send_party_crowd)
    LinearLayout sendPartyCrowd;
    @Bind(R.id.send_party_destination)
    LinearLayout sendPartyDestination;
    @Bind(R.id.tv_description)
    TextView tvDescription;
    @Bind(R.id.send_party_description)
    LinearLayout sendPartyDescription;
    @Bind(R.id.send_course_picture)
    ImageView sendPartyPicture;
    @Bind(R.id.tv_theme)
    TextView tvTheme;
    @Bind(R.id.tv_locate)
    TextView tvLocate;
    @Bind(R.id.tv_teacher)
    TextView tvTeacher;
    @Bind(R.id.tv_guest)
    TextView tvGuest;
    @Bind(R.id.tv_destination)
    TextView tvDestination;
    @Bind(R.id.send_party_ok)
    Button sendPartyOk;

    /**
     * pvTime sets the start time and pvTime1 the end time. Both are built in initTimePickView and
     * shown from listener2.
     */
    TimePickerView pvTime;
    TimePickerView pvTime1;
    /**
     * Host activity, set by setActionbar. Its progressBar is shown when publishing starts and
     * hidden on upload failure, no network or final post failure.
     */
    ActivityClickButton activity;
    OptionsPickerView personsPvOptions;
    OptionsPickerView crowdPvOptions;
    String imageUrl;
    private Dialog mDialog;
    private String tempFileName = "tempFile";
    protected File file;
    //以下是上传图片的参数
    ArrayList<PhotoItem> pics = new ArrayList<>();
    /**
     * True while no picture is chosen, so a tap on the picture opens the camera/gallery dialog.
     * False once a picture is shown, so a tap opens the large-picture viewer instead.
     */
    boolean isAdded = true;
    /**
     * Request code for the picture viewer, checked in onActivityResult together with result code 0
     * to clear the picture.
     */
    int REQUEST_CODE_ADD = 1992;


    /**
     * These values are collected as the user fills the form and are sent unchanged as request
     * parameters in postStudy. Any field not filled in goes out as its initial empty string or 0.
     */
    private String title = "";
    private String location = "";
    private double local_x = 0;
    private double local_y = 0;
    private String describe = "";
    private int speaker_id = 0;
    private String guest_name = "";
    private String guest_title = "";
    private String max_num = "";
    /**
     * Only assigned here, so every post sends 1.
     */
    private int is_online = 1;
    private String start_time = "";
    private String end_time = "";
    /**
     * Stays 0 until a tag result arrives, after which onActivityResult sets it to a value from 1
     * to 4.
     */
    private int type = 0;
    private String price = "";
    private String organization = "";
    private String target_group = "";
    private String purpose = "";

    /**
     * Opens the shared text-entry screen, passing the clicked row's id as resId. The screen
     * reports back through its result code, which is why onActivityResult switches on resultCode
     * rather than on requestCode 1.
     */
    View.OnClickListener listener1 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(HXKJApplication.getContext(), ActivityClickButton.class);
            intent.putExtra("resId", v.getId());
            startActivityForResult(intent, 1);
        }
    };
    /**
     * Handles the rows that open a picker, map or picture flow inside this fragment, plus the
     * publish button. Ids that match no case are ignored.
     */
    View.OnClickListener listener2 = (new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.send_course_begin:
                    pvTime.show();
                    break;
                case R.id.send_party_locate:
                    Intent intent = new Intent(getActivity(), ActivityBaiduMap.class);
                    startActivityForResult(intent, ConstantUtils.SEND_PARTY_MAP);
                    break;
                case R.id.send_course_persons:

                    personsPvOptions.show();

                    break;
                case R.id.send_course_end:
                    pvTime1.show();
                    break;
                case R.id.send_course_picture:
                    // isAdded picks between choosing a new picture and viewing the current one.
                    if (isAdded) {
                        addPicture();
                    } else {
                        seeBigPicture();
                    }
                    break;
                case R.id.send_party_ok:
                    showDialog();
                    break;
                default:
                    break;
            }
        }
    });


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with no parent, and the bind must come before setListener, because
        // every listener is attached to a bound field.
        View view = View.inflate(getActivity(), R.layout.fragment_send_party, null);
        ButterKnife.bind(this, view);
        // setActionbar must run before any publish, since it is the only place the activity field
        // is set. It also fails with a cast error if the host is not ActivityClickButton.
        setActionbar();
        setListener();
        initView();

        // The pickers and the upload listener are all created here, before any click can show a
        // picker or start an upload. postPictrue passes mListener to the media service, so
        // initUpload must have run by then.
        initTimePickView();
        initPersonPickView();
        initCrowdPickView();
        initUpload();


        return view;
    }

    private void initView() {
    }

    private void setListener() {
        sendPartyTheme.setOnClickListener(listener1);
        sendPartyTeacher.setOnClickListener(listener1);
        sendPartyGuest.setOnClickListener(listener1);
        sendPartyCost.setOnClickListener(listener1);
        sendPartyMark.setOnClickListener(listener1);
        sendPartyOrganization.setOnClickListener(listener1);
        sendPartyDestination.setOnClickListener(listener1);
        sendPartyDescription.setOnClickListener(listener1);
        sendPartyCrowd.setOnClickListener(listener1);

        sendPartyLocate.setOnClickListener(listener2);
        sendPartyPersons.setOnClickListener(listener2);
        sendPartyBegin.setOnClickListener(listener2);
        sendPartyEnd.setOnClickListener(listener2);
        sendPartyPicture.setOnClickListener(listener2);
        sendPartyOk.setOnClickListener(listener2);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The same result is checked in four separate passes: text-entry results keyed by
        // resultCode, the map result, gallery or camera results, then picture reset or keep. A
        // result such as RESULT_OK can match more than one pass.
        switch (resultCode) {
            case R.id.send_course_teacher:
                // From the teacher result, the label comes from health_code and the numeric
                // user_id (0 if absent) becomes speaker_id.
                String teacher = data.getStringExtra("health_code");
                tvTeacher.setText(teacher);
                speaker_id = data.getIntExtra("user_id", 0);
                break;
            case R.id.send_course_guest:
                String guest = data.getStringExtra("name");
                String guestDescribe = data.getStringExtra("describe");
                // The row shows "name: describe", while the name and the describe text are also
                // kept separately for the request.
                tvGuest.setText(guest + ": " + guestDescribe);
                guest_name = data.getStringExtra("name");
                guest_title = data.getStringExtra("describe");
                break;
            case R.id.send_party_theme:               //主题
                tvTheme.setText(data.getStringExtra("data"));
                title = data.getStringExtra("data");
                break;
            case R.id.send_party_cost:                //费用
                // The row shows the amount with a unit suffix, but price keeps the raw text the
                // user entered.
                tvCost.setText(data.getStringExtra("data") + "/元");
                price = data.getStringExtra("data");
                break;
            case 8:                //标签
                tvMark.setText(data.getStringExtra("data"));
                String mark = data.getStringExtra("data");
                // Maps the tag text to type: 沙龙 gives 1, 健身 2, 公益讲座 3, 名家讲堂 4, and any other text
                // also gives 1. For example, choosing 健身 sends type=2.
                if (mark.equals("沙龙")) {
                    type = 1;
                } else if (mark.equals("健身")) {
                    type = 2;
                } else if (mark.equals("公益讲座")) {
                    type = 3;
                } else if (mark.equals("名家讲堂")) {
                    type = 4;
                } else {
                    type = 1;
                }
                break;
            case R.id.send_party_organization:         //协办单位
                tvOrganization.setText(data.getStringExtra("data"));
                organization = data.getStringExtra("data");
                break;
            case R.id.send_party_crowd:               //适合人群
                tvCrowd.setText(data.getStringExtra("data"));
                target_group = data.getStringExtra("data");
                break;
            case R.id.send_party_destination:          //活动目的
                tvDestination.setText(data.getStringExtra("data"));
                purpose = data.getStringExtra("data");
                break;
            case R.id.send_party_description: //描述
                tvDescription.setText(data.getStringExtra("data"));
                describe = data.getStringExtra("data");
                break;
            default:
                break;
        }
        // Map result: latitude goes to local_x and longitude to local_y, each 0 if absent. Left
        // with back, the map gives no place.
        if (requestCode == ConstantUtils.SEND_PARTY_MAP && resultCode == Activity.RESULT_OK) {
            // getDoubleExtra with default 0 gives 0 for a missing coordinate instead of failing.
            double latitude = data.getDoubleExtra("latitude", 0);
            double longitude = data.getDoubleExtra("longitude", 0);
            String locationAddress = data.getStringExtra("address");
            local_x = latitude;
            local_y = longitude;
            location = locationAddress;
            tvLocate.setText(location);

        }
        //以下是上传图片的返回设置
        if (Activity.RESULT_OK == resultCode) {
            if (REQUEST_CODE_GALLERY == requestCode) {
                if (checkDataNull(data)) {   //如果返回值不为空
                    // The old list is cleared and then replaced by the list the album returned. If
                    // that list is null or empty, pics is reset to a new empty list and isAdded
                    // keeps its value.
                    pics.clear();
                    pics = (ArrayList<PhotoItem>) data.getSerializableExtra("coursemake_imagePathes");
                    if (pics != null && !pics.isEmpty()) {
                        ImageLoadUtil.displayImage(HXKJApplication.getContext(), "file:///" + pics.get(0).getThumbPath(), sendPartyPicture, ImageLoadUtil.getDefaultOptions());
                        isAdded = false;
                    } else {
                        pics = new ArrayList<>();
                        ToastUtil.show(getContext(), "图片获取失败了");
                    }
                }
            } else if (REQUEST_CODE_CAMERA == requestCode) {
                // file was set by getUniqueFile when the camera was launched. If the camera saved
                // nothing there, the toast is shown and the current picture is kept.
                if (file != null && file.exists()) {
                    PhotoItem photoItem = new PhotoItem(file.getAbsolutePath());
                    // A camera shot replaces any earlier picture, so pics holds exactly this one
                    // item.
                    pics.clear();
                    pics.add(photoItem);
                    ImageLoadUtil.displayImage(HXKJApplication.getContext(), "file:///" + file.getAbsolutePath(), sendPartyPicture, ImageLoadUtil.getDefaultOptions());
                    isAdded = false;
                } else {
                    ToastUtil.show(getContext(), "图片获取失败了");
                }
            }
        }

        // Only the viewer (REQUEST_CODE_ADD) answers 0 to reset the picture to the placeholder and
        // re-arm the picker; 0 is also Activity.RESULT_CANCELED, which other screens give on back.
        if (requestCode == REQUEST_CODE_ADD && resultCode == 0) {         //  0 -> 清空图片
            isAdded = true;
            pics.clear();
            sendPartyPicture.setImageResource(R.drawable.tupiantianjia_lv);
        } else if (1 == resultCode) {   //  1-> 返回添加集合中
            isAdded = false;
        }
    }

    //选择人数弹出选择器
    private void initPersonPickView() {
        // Options are the strings "1" to "499", so the selected index options1 maps to a count one
        // higher. For example, index 0 gives "1" and index 498 gives "499".
        final ArrayList<String> personList = new ArrayList<>();
        for (int i = 1; i < 500; i++) {
            personList.add(i + "");
        }
        personsPvOptions = new OptionsPickerView(getActivity());
        personsPvOptions.setPicker(personList, null, null, false);
        personsPvOptions.setCancelable(true);
        //标题
        personsPvOptions.setTitle("选择人数");
        personsPvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                tvPersons.setText(personList.get(options1));
                // max_num is sent as the chosen string, not as a number.
                max_num = personList.get(options1);               //讲座人数
            }
        });

    }

    //选择人群弹出选择器
    private void initCrowdPickView() {
        // Five fixed audience labels, shown in this order in the picker.
        final ArrayList<String> CrowdList = new ArrayList<>();
        CrowdList.add("学生");
        CrowdList.add("儿童");
        CrowdList.add("青少年");
        CrowdList.add("白领");
        CrowdList.add("中老年");
        crowdPvOptions = new OptionsPickerView(getActivity());
        crowdPvOptions.setPicker(CrowdList, null, null, false);
        crowdPvOptions.setCancelable(true);
        //标题
        crowdPvOptions.setTitle("选择人群");
        crowdPvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                tvCrowd.setText(CrowdList.get(option2));

            }
        });

    }

    //选择时间弹出选择器
    private void initTimePickView() {
        // Both pickers show the full date and time, start at the current moment and share the same
        // year range.
        pvTime = new TimePickerView(getActivity(), TimePickerView.Type.ALL);
        pvTime1 = new TimePickerView(getActivity(), TimePickerView.Type.ALL);
        //控制时间范围
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int start = calendar.get(Calendar.YEAR);
        // The range runs from the current year Y to the larger of Y+1 and 2025. While Y is below
        // 2024 the range ends at 2025, and from then on it ends at Y+1.
        pvTime.setRange(start, Math.max(start + 1, 2025));
        pvTime.setTime(new Date());
        pvTime.setCancelable(true);
        pvTime.setTitle("选择时间");
        pvTime1.setRange(start, Math.max(start + 1, 2025));
        pvTime1.setTime(new Date());
        pvTime1.setCancelable(true);
        pvTime1.setTitle("选择时间");

        //时间选择后回调
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                ToastUtil.show(HXKJApplication.getContext(), "开始时间");

                // The same formatted text is both shown and stored, so the server receives exactly
                // what the user sees.
                beginTime.setText(getTime(date));
                start_time = (getTime(date));
            }
        });
        pvTime1.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {

                ToastUtil.show(HXKJApplication.getContext(), "结束时间");
                endTime.setText(getTime(date));
                end_time = (getTime(date));
            }
        });
    }


    private void addPicture() {
        // mDialog is passed in and replaced by the returned dialog, so repeat taps reuse one
        // field. Only the photo and gallery callbacks act.
        mDialog = DialogTools.showPicSelectDialog(getContext(), mDialog, new PictureSelectTypeListener() {
            @Override
            public void onOpen() {

            }

            @Override
            public void onDissmiss() {

            }

            @Override
            public void onClickPhoto() {//拍照
                // getUniqueFile also stores the target in file, which the camera branch of
                // onActivityResult reads back.
                PicUtil.getPicFromCamera(SendPartyFragment.this, REQUEST_CODE_CAMERA, getUniqueFile());
            }

            @Override
            public void onClickGallery() {//从相册选择
                Intent intent = new Intent(getContext(), PhotoAlbumActivity.class);
                // isSingle asks the album for one picture. The result returns under the key read
                // in onActivityResult.
                intent.putExtra("isSingle", true);
                startActivityForResult(intent, REQUEST_CODE_GALLERY);

            }
        });
    }

    //查看大图
    private void seeBigPicture() {
        // Passes only the first picture's path. The viewer answers with result code 0 to clear the
        // picture or 1 to keep it.
        String[] urls = {pics.get(0).getThumbPath()};
        Intent intent = new Intent(getActivity(), ActivityOnePager.class);
        intent.putExtra("image_urls", urls);
        startActivityForResult(intent, REQUEST_CODE_ADD);
    }

    /**
     * These request codes are tested in onActivityResult only when the result is RESULT_OK.
     */
    private final int REQUEST_CODE_CAMERA = 1000;
    private final int REQUEST_CODE_GALLERY = 1001;

    //以下是上传图片的代码
    private void showDialog() {

        // Confirming starts postPictrue and closes the dialog, while cancel only closes it.
        // Nothing is sent until the user confirms.
        DialogTools.getAlertDialog(getActivity(), "确定发布吗？", "注：发布后，会扩大化宣传范围。",
                new DialogInterface.OnClickListener() {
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
    }

    //发布动态图像
    private ArrayList<String> fileNames = new ArrayList<String>();                          //放图片的本地名字
    private ArrayList<String> mTaskIds = new ArrayList<String>();                          //放图片的service返回的id
    private ArrayList<File> files = new ArrayList<File>();                          //图片本地路径集合
    private ArrayList<String> urls = new ArrayList<>();                          //图片远程url集合

    /**
     * Shows progress, then either uploads every picture or posts at once with an empty image_url
     * when there is none. With pictures, the post happens only after the last upload completes.
     */
    private void postPictrue() {
        Utils.closeInputMethod(getActivity());
        activity.progressBar.setVisibility(View.VISIBLE);

        //重新发布时清空上次的上传记录
        urls.clear();
        fileNames.clear();
        files.clear();
        mTaskIds.clear();
        uploadCount = 0;

        if (pics != null && pics.size() > 0)                        //判断图片是否存在
            for (int i = 0; i < pics.size(); i++) {
                // Each url slot first holds its index as text, which onUploadComplete overwrites
                // with the remote URL. This keeps the final order equal to pics order, whatever
                // order the uploads finish in.
                urls.add("" + i);
                fileNames.add("dynamic_image_" + StringUtils.getUUID()); //生成自定义文件名
                files.add(new File(pics.get(i).getThumbPath()));
                // The tag comes from the elapsed-time clock, and the alias is the generated unique
                // name, so each upload gets its own remote name.
                UploadOptions options = new UploadOptions.Builder()
                        .tag(String.valueOf(SystemClock.elapsedRealtime()))
                        .aliases(fileNames.get(i))
                        .build();
                // Each upload reports to mListener. The returned task id is only stored in
                // mTaskIds.
                mTaskIds.add(HXKJApplication.getMediaService().upload(files.get(i), "vallefen", options, mListener));
            }
        else {
            postStudy("");
        }
    }

    /**
     * Number of uploads completed in the current publish. It is reset in postPictrue and compared
     * with pics.size() to detect the end of the batch.
     */
    int uploadCount = 0;

    private void initUpload() {
        mListener = new UploadListener() {
            @Override
            public void onUploading(UploadTask uploadTask) {
            }

            @Override
            public void onUploadFailed(UploadTask uploadTask, FailReason failReason) {
                LogUtilsHxkj.e("zs", "发表动态上传图片失败" + failReason.toString());
                ToastUtil.show(getActivity(), "图片上传失败请重试");
                // A failure only logs, shows a toast and hides the progress bar. postStudy is not
                // reached, so the user has to confirm again, which restarts the whole batch.
                activity.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onUploadComplete(UploadTask uploadTask) {
                // The completed task is matched to its slot by comparing its File with the entries
                // of files. File equality compares paths.
                int index = files.indexOf(uploadTask.getFile());
                urls.set(index, uploadTask.getResult().url);
                uploadCount++;
                // When the count reaches the number of pictures, the urls are joined with commas
                // and no trailing comma, so ["u1","u2"] becomes "u1,u2".
                if (uploadCount == pics.size()) {     //全部上传完毕
                    LogUtilsHxkj.e("zs", "上传成功，一共上传" + uploadCount + "张图片");
                    StringBuilder urlList = new StringBuilder();
                    for (int i = 0; i < urls.size(); i++) {
                        if (i == urls.size() - 1) {         //如果这张是最后一张，则去掉逗号拼接
                            urlList.append(urls.get(i));
                        } else {
                            urlList.append(urls.get(i) + ",");
                        }
                    }
                    postStudy(urlList.toString());           //发布图片和对应文字
                }
            }

            @Override
            public void onUploadCancelled(UploadTask uploadTask) {
                ToastUtil.show(getContext(), "上传取消");
            }
        };
    }

    /**
     * Counts token-refresh rounds for the post. It starts at 1, grows after each successful
     * refresh and is never reset in this class.
     */
    private int postStudyTimes = 1;

    private void postStudy(final String image_url) {
        // With no connection, nothing is sent and the progress bar is hidden.
        if (!DeviceUtil.deviceConnect(getActivity())) {
            ToastUtil.show(getActivity(), "当前无网络连接，请先设置网络!");
            activity.progressBar.setVisibility(View.GONE);
        } else {
            // Once the counter passes 3, the stored account token is cleared, the login screen is
            // opened, the host activity is finished and the method returns before posting.
            if (postStudyTimes > 3) {
                ToastUtil.show(getActivity(), "网络有问题，请重新登陆之后再试");

                LogUtilsHxkj.e("zs", "=======进入login死循环，进入登录界面=========");
                ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
                Intent intent = new Intent(getActivity(), ActivityLogin.class);
                ActivityHandover.startActivity(getActivity(), intent);
                getActivity().finish();
                return;
            }

            // String fields go in with add and numeric fields with put, and price is sent as a
            // string.
            RequestParams param = new RequestParams();          //上传的参数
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

            param.add("organization", organization);
            param.add("target_group", target_group);
            param.add("purpose", purpose);
            param.add("price", price);           //字符串类型

            // The post carries the stored activity token. A failure goes through the token-refresh
            // path rather than a plain error.
            AsyncHttpUtil.doTokenPost(getActivity(), UrlUtils.ACTIVITY_POST, param, ShareUtils.getString(ShareUtils.ACTIVITY_TOKEN, ""), new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    LogUtilsHxkj.e("zs", "-------发送课程失败------" + responseString);
                    // The child token is requested with type 1. On success, postStudy is called
                    // again with the same image_url, so pictures are not uploaded a second time.
                    // If that request fails too, the user only sees a toast.
                    UrlUtils.getChildToken(getActivity(), 1, new UrlUtils.getChildTokenListener() {
                        @Override
                        public void onGetChildFailure() {
                            LogUtilsHxkj.e("zs", "-------发送课程再次失败");
                            activity.progressBar.setVisibility(View.GONE);
                            ToastUtil.show(getActivity(), "发送失败，请重试");
                        }

                        @Override
                        public void onGetChildSuccess() {
                            postStudy(image_url);
                            postStudyTimes++;
                        }
                    });

                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    // The token is saved from the response headers with type 1 before the host
                    // activity is closed.
                    UrlUtils.saveToken(headers, 1);

                    getActivity().finish();
                    ToastUtil.show(getActivity(), "发送成功");
                    LogUtilsHxkj.e("zs", "-------发送课程成功-----" + responseString);

                }
            });

        }
    }

    /**
     * The millisecond suffix keeps each camera shot in a new file in the "circle" cache folder.
     * The result is kept in file for the camera result.
     */
    private File getUniqueFile() {
        tempFileName = "sgq_" + System.currentTimeMillis();
        file = new File(StorageUtils.getIndividualCacheDirectory(getContext(),
                "circle"), tempFileName);
        return file;
    }

    /**
     * Returns true when data is present. When data is null it shows a toast and returns false.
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
     * A new formatter is made on each call, using the device's default time zone. A time of 9:05
     * in the evening comes out with the hour as 21 and minutes 05.
     */
    public static String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }


    /**
     * Casts the host and sets its bar. Any other host class makes this throw while the view is
     * being created.
     */
    private void setActionbar() {
        activity = (ActivityClickButton) getActivity();
        activity.setActionBarVisibility(View.VISIBLE);
        activity.setFirstTitle("发活动");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field. Callbacks that arrive later use only the activity field,
        // not those views.
        ButterKnife.unbind(this);
    }

    /**
     * Assigned only in initUpload. It is null until onCreateView has run.
     */
    public UploadListener mListener;

}
