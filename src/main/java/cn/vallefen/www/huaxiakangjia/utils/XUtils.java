/*
 * Holds helpers shared by pages: a shake listener, account-service lookups, IM logout, image
 * saving, avatar cache files, contact reading, input checks, distance and navigation, and
 * year-month pickers. The shake state lives in two static fields, so only one registration is
 * active at a time. The network lookups check connectivity, send the saved account token and pass
 * response headers to UrlUtils.saveToken. They hand the parsed bean to a listener, and on failure
 * they go through token recovery and call themselves again with a lower retry count. SERVICE runs
 * background tasks one at a time, in the order they are submitted.
 */
package cn.vallefen.www.huaxiakangjia.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.vallefen.www.huaxiakangjia.activity.ActivityLogin;
import cn.vallefen.www.huaxiakangjia.bean.DetailsUserInfo;
import cn.vallefen.www.huaxiakangjia.bean.UserInfo;
import cn.vallefen.www.huaxiakangjia.contacts.im.sample.LoginSampleHelper;
import cn.vallefen.www.huaxiakangjia.interfaces.getDetailsUserInfoListener;
import cn.vallefen.www.huaxiakangjia.interfaces.getUserInfoListener;
import cn.vallefen.www.huaxiakangjia.network.AsyncHttpUtil;
import cn.vallefen.www.huaxiakangjia.widgets.pickerview.OptionsPickerView;
import cn.vallefen.www.huaxiakangjia.widgets.pickerview.TimePickerView;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.umeng.fb.FeedbackAgent;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 各页面共用的杂项: 摇一摇反馈、用户信息查询、退出登录、保存图片、导航、时间选择等
 */
public class XUtils {
    //后台任务(图片压缩上传等)的线程
    public static final ExecutorService SERVICE = Executors.newSingleThreadExecutor();

    //摇一摇: 加速度超过重力的倍数、两次触发的最小间隔
    private static final float SHAKE_THRESHOLD = 2.5f;
    /**
     * lastShakeTime starts at 0, so the first hard shake always passes the interval check.
     */
    private static final long SHAKE_INTERVAL = 3000;
    /**
     * These are held statically so unregisterFeedbackShake can remove the listener without a
     * reference to the activity.
     */
    private static SensorManager sensorManager;
    private static SensorEventListener shakeListener;

    /**
     * @param activity: 当前在前台的页面
     * 功      能: 摇一摇打开意见反馈
     * 调      用: onResume里注册，onPause里用unregisterFeedbackShake注销
     */
    public static void registerFeedbackShake(final Activity activity) {
        // Drops any earlier listener first, so two registrations without an onPause in between
        // never leave two listeners firing.
        unregisterFeedbackShake();
        sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        shakeListener = new SensorEventListener() {
            // Time of the last trigger for this listener only; each new registration starts again
            // from 0.
            private long lastShakeTime;

            @Override
            public void onSensorChanged(SensorEvent event) {
                float x = event.values[0];
                float y = event.values[1];
                float z = event.values[2];
                // This is the size of the acceleration vector in units of g. Gravity is included,
                // so a phone at rest reads about 1, and values (0, 0, 29.4) give about 3.0, which
                // is above the 2.5 threshold.
                double gForce = Math.sqrt(x * x + y * y + z * z) / SensorManager.GRAVITY_EARTH;
                long now = System.currentTimeMillis();
                // Both checks are needed: the interval check stops one shake gesture from opening
                // the feedback screen several times.
                if (gForce > SHAKE_THRESHOLD && now - lastShakeTime > SHAKE_INTERVAL) {
                    lastShakeTime = now;
                    new FeedbackAgent(activity).startFeedbackActivity();
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };
        sensorManager.registerListener(shakeListener,
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
    }

    public static void unregisterFeedbackShake() {
        // The guard allows a call before any registration, e.g. in the first onPause.
        if (sensorManager != null && shakeListener != null) {
            sensorManager.unregisterListener(shakeListener);
        }
        sensorManager = null;
        shakeListener = null;
    }

    /**
     * @param context:
     * @param titleList: 逗号分隔的用户ID
     * @param nameList:
     * @param hasFollowNum: "1"时返回关注数
     * @param hasDegree:
     * @param hasSameFriendNum: "1"时返回共同好友数
     * @param other: 调用处都传"0"；showlist接口只认上面三个标记，不提交
     * @param listener: 成功的回调
     * 功      能: 从account模块取一组用户的基本信息(users/showlist)
     * 调      用: 失败时找回account的token后再请求一次
     */
    public static void getUserInfoData(final Activity context, final String titleList, final String nameList,
                                       final String hasFollowNum, final String hasDegree,
                                       final String hasSameFriendNum, final String other,
                                       final getUserInfoListener listener) {
        // Allows one retry: after a failed request and a recovered token the call runs again with
        // index 0, and then it stops.
        getUserInfoData(1, context, titleList, nameList, hasFollowNum, hasDegree, hasSameFriendNum, other, listener);
    }

    /**
     * @param index: 找回token后还可重试的次数
     */
    private static void getUserInfoData(final int index, final Activity context, final String titleList,
                                        final String nameList, final String hasFollowNum, final String hasDegree,
                                        final String hasSameFriendNum, final String other,
                                        final getUserInfoListener listener) {
        // Without a connection nothing is sent; only a toast is shown and the listener is not
        // called.
        if (DeviceUtil.deviceConnect(context)) {
            RequestParams params = new RequestParams();
            params.add("titleList", titleList);
            params.add("nameList", nameList);
            params.add("hasFollowNum", hasFollowNum);
            params.add("hasDegree", hasDegree);
            params.add("hasSameFriendNum", hasSameFriendNum);
            // The account token is read from ShareUtils on every call, so a retry reads it again
            // rather than reusing the first value.
            AsyncHttpUtil.doTokenPost(context, UrlUtils.GET_ACCOUNT_MSG, params,
                    ShareUtils.getString(ShareUtils.ACCOUNT_TOKEN, ""), new TextHttpResponseHandler() {
                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            LogUtilsHxkj.e("zs", "--------获取用户信息请求失败" + responseString);
                            // Every failure, whether a network error or an HTTP error status, goes
                            // through token recovery; the listener is called only from onSuccess.
                            UrlUtils.getAccountToken(context, new UrlUtils.getAccountTokenListener() {
                                @Override
                                public void getAccountTokenFailure() {
                                    ToastUtil.show(context, "网络不给力，请稍后再试");
                                }

                                @Override
                                public void getAccountTokenSuccess() {
                                    // index counts the retries left. The public entry passes 1, so
                                    // the first failure re-sends with 0. A second failure still
                                    // runs token recovery but sends no further request.
                                    if (index > 0) {
                                        getUserInfoData(index - 1, context, titleList, nameList, hasFollowNum,
                                                hasDegree, hasSameFriendNum, other, listener);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                            // The headers are handed on before the body is parsed, so this step
                            // runs whatever the body contains.
                            UrlUtils.saveToken(headers, 5);
                            LogUtilsHxkj.e("zs", "--------获取用户信息请求成功" + responseString);
                            UserInfo userInfo = JsonParseUtil.parseBean(responseString, UserInfo.class);
                            listener.getUserInfo(userInfo);
                        }
                    });
        } else {
            ToastUtil.show(context, "当前无网络连接，请先设置网络!");
        }
    }

    /**
     * @param index: 找回token后还可重试的次数
     * @param context:
     * @param userId: 要查询的用户ID
     * @param listener: 成功的回调
     * 功      能: 从account模块取一个用户的详细信息(users/detail/<id>)
     */
    public static void getDetailsUserInfo(final int index, final Activity context, final String userId,
                                          final getDetailsUserInfoListener listener) {
        // Works like getUserInfoData, but sends a GET with the user ID appended to the URL path.
        // Here the caller chooses the retry count through index.
        if (DeviceUtil.deviceConnect(context)) {
            AsyncHttpUtil.doGet(context, UrlUtils.GET_ACCOUNT_DETAILS_MSG + userId,
                    ShareUtils.getString(ShareUtils.ACCOUNT_TOKEN, ""), new TextHttpResponseHandler() {
                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            LogUtilsHxkj.e("zs", "--------获取用户详细信息请求失败" + responseString);
                            UrlUtils.getAccountToken(context, new UrlUtils.getAccountTokenListener() {
                                @Override
                                public void getAccountTokenFailure() {
                                    // When token recovery fails, this shows the no-connection text
                                    // instead of the weak-network text that getUserInfoData uses.
                                    ToastUtil.show(context, "当前无网络连接,请先设置网络!");
                                }

                                @Override
                                public void getAccountTokenSuccess() {
                                    // index 0 marks the last allowed attempt, so a recovered token
                                    // does not start another request.
                                    if (index > 0) {
                                        getDetailsUserInfo(index - 1, context, userId, listener);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                            UrlUtils.saveToken(headers, 5);
                            LogUtilsHxkj.e("zs", "--------获取用户详细信息请求成功" + responseString);
                            DetailsUserInfo detailsUserInfo = JsonParseUtil.parseBean(responseString, DetailsUserInfo.class);
                            listener.getDetailsUserInfo(detailsUserInfo);
                        }
                    });
        } else {
            ToastUtil.show(context, "当前无网络连接，请先设置网络!");
        }
    }

    /**
     * 功      能: 退出即时通讯并清掉保存的即时通讯账号
     * 调      用: 设置页退出时，在ShareUtils.clear()之后
     */
    public static void loginOut(Activity activity) {
        // Logs out of IM first, then overwrites both saved IM credentials with empty strings
        // rather than removing them. The location entries in the same file are left as they are.
        LoginSampleHelper.getInstance().loginOut_Sample();
        SharedPreferencesUtil.saveIMUserId(activity, "");
        SharedPreferencesUtil.saveIMPassWord(activity, "");
    }

    /**
     * @param bitmap: 要保存的图片
     * @param fileName: 文件名
     * 功      能: 把图片以JPEG存到 Utils.SAVE_FILE_PATH_DIRECTORY，通知相册并提示结果
     */
    public static void saveBitmap(Bitmap bitmap, String fileName, Context context) {
        // The result of mkdirs is ignored. If the directory is still missing, the FileOutputStream
        // constructor throws and the catch shows the failure toast.
        File dir = new File(Utils.SAVE_FILE_PATH_DIRECTORY);
        dir.mkdirs();
        // An existing file with the same name is overwritten.
        File file = new File(dir, fileName);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            // The media-scan broadcast lets the gallery find the new file; it is sent only after
            // the data has been flushed.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            ToastUtil.show(context, "图片已保存到" + file.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(context, "图片保存失败");
        } finally {
            if (out != null) {
                try {
                    // close runs in finally, so the stream is released on success and on failure.
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * @param fileName: 缓存文件名
     * @param avatarImageFile: 当前使用的文件
     * @return 缓存目录下的头像文件；当前文件已是它时原样返回，
     * 为空或指向相册里的图片时换回缓存文件，免得拍照和裁剪覆盖相册原图
     */
    public static File getAvatarImageFile(String fileName, Context context, File avatarImageFile) {
        // The external cache directory can be null when external storage is unavailable, so the
        // internal cache is used instead.
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        File cacheFile = new File(dir, fileName);
        // Compares absolute paths, not File objects. A File already pointing at <cache>/avatar.jpg
        // is returned as it is, while null or a gallery path yields a new File for
        // <cache>/avatar.jpg.
        if (avatarImageFile != null && avatarImageFile.getAbsolutePath().equals(cacheFile.getAbsolutePath())) {
            return avatarImageFile;
        }
        return cacheFile;
    }

    /**
     * 功      能: 显示缓存的头像文件(直接解码，不走图片缓存，文件更新后能显示新图)
     */
    public static void setCacheAvatar(Context context, ImageView imageView, File avatarImageFile) {
        // decodeFile returns null for a missing or undecodable file, which leaves the view showing
        // no image.
        imageView.setImageBitmap(BitmapFactory.decodeFile(avatarImageFile.getAbsolutePath()));
    }

    /**
     * @return 本机通讯录，"number"对应全部电话号码的List<String>
     */
    public static HashMap<String, Object> getPhoneContacts(Context context) {
        HashMap<String, Object> map = new HashMap<>();
        List<String> numberList = new ArrayList<>();
        // The projection holds only the number column, so index 0 is that column. The query needs
        // the READ_CONTACTS permission, and a contact with two numbers adds two entries.
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
        // A null cursor still yields a map with an empty list under "number".
        if (cursor != null) {
            while (cursor.moveToNext()) {
                numberList.add(cursor.getString(0));
            }
            cursor.close();
        }
        map.put("number", numberList);
        return map;
    }

    /**
     * 手机号: 与登录页同一校验(ActivityLogin.isMobileNO)
     */
    public static boolean isMobileNO(String mobiles) {
        return ActivityLogin.isMobileNO(mobiles);
    }

    /**
     * 邮箱格式校验
     */
    public static boolean checkEmail2(String email) {
        return email.matches("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
    }

    /**
     * @param textView:
     * @param color: 文字颜色
     * @param drawable: 图标，为null时去掉图标
     * @param position: 图标位置 "left" 或 "right"，其他值不显示图标
     */
    public static void setTextColorAndDrawable(TextView textView, int color, Drawable drawable, String position) {
        textView.setTextColor(color);
        // Only one side gets the drawable, and every other side is set to null, so earlier
        // compound drawables are cleared. Intrinsic bounds draw the icon at its own size.
        Drawable left = "left".equals(position) ? drawable : null;
        Drawable right = "right".equals(position) ? drawable : null;
        textView.setCompoundDrawablesWithIntrinsicBounds(left, null, right, null);
    }

    /**
     * @return 本机是否安装了该包名的应用
     */
    public static boolean isAvilible(Context context, String packageName) {
        try {
            // Flags 0 ask only for basic info; the call matters only for whether
            // NameNotFoundException is thrown.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * @return 两点间的直线距离，不足1公里用"xxxm"，否则"x.xxkm"
     */
    public static String getDistance(double lat1, double lon1, double lat2, double lon2) {
        // Haversine formula: s is the central angle in radians between the two points. Multiplying
        // it by 6378137 m gives the great-circle length on a sphere of that radius.
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double a = radLat1 - radLat2;
        double b = Math.toRadians(lon1) - Math.toRadians(lon2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        double meter = s * 6378137.0;
        // Below 1000 m the value is truncated to whole meters, e.g. 999.9 gives "999m". From 1000
        // m it is rounded to two decimals, e.g. 1534.6 gives "1.53km". String.format follows the
        // default locale for the decimal separator.
        if (meter < 1000) {
            return (int) meter + "m";
        }
        return String.format("%.2fkm", meter / 1000);
    }

    /**
     * 功      能: 用浏览器打开百度地图网页版的驾车导航，从点1到点2
     */
    public static void startWebNavi(double lat1, double lon1, double lat2, double lon2, Context context) {
        // The coordinates are sent as latitude,longitude pairs with fixed start and end labels,
        // and the package name is sent as src.
        String url = "http://api.map.baidu.com/direction?origin=latlng:" + lat1 + "," + lon1 + "|name:起点"
                + "&destination=latlng:" + lat2 + "," + lon2 + "|name:终点"
                + "&mode=driving&output=html&src=" + context.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // No FLAG_ACTIVITY_NEW_TASK is added, so the context must be an Activity. startActivity
        // throws if no installed app handles the URL.
        context.startActivity(intent);
    }

    /**
     * 功      能: 没有安装百度地图或版本不支持导航时的提示
     */
    public static void showDialog(Context context) {
        DialogTools.getAlertDialog(context, "提示", "您尚未安装百度地图app或app版本过低，请安装或更新后再试", null).show();
    }

    /**
     * @param activity:
     * @param textView: 显示所选时间的控件
     * @return 开始时间(年月)的选择框，选中后以"yyyy.MM"显示
     */
    public static TimePickerView initStartTimePickView(Activity activity, final TextView textView) {
        TimePickerView pvTime = new TimePickerView(activity, TimePickerView.Type.YEAR_MONTH);
        // Offers years from 1990 to the current year, and the picker opens on today. It is
        // returned without being shown.
        pvTime.setRange(1990, TimeUtils.getCurrYear());
        pvTime.setTime(new Date());
        pvTime.setCancelable(true);
        pvTime.setTitle("开始时间");
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The pattern yields text such as "2015.03", and a new formatter is created for
                // each selection.
                textView.setText(new SimpleDateFormat("yyyy.MM").format(date));
            }
        });
        return pvTime;
    }

    /**
     * @param startYear:
     * @param endYear:
     * @param yearList: 由此方法填入 startYear..endYear 和最后的"至今"
     * @param monthList: 与yearList一一对应，"至今"没有月份
     * @param activity:
     * @param textView: 显示所选时间的控件
     * @return 结束时间(年月或"至今")的选择框，选中后以"yyyy.MM"或"至今"显示
     */
    public static OptionsPickerView initEndTimePickView(int startYear, int endYear,
                                                        final ArrayList<String> yearList,
                                                        final ArrayList<ArrayList<String>> monthList,
                                                        Activity activity, final TextView textView) {
        // One shared list of "01".."12" is added for every year, so all year rows point to the
        // same month list object.
        ArrayList<String> item = new ArrayList<>();
        for (int i = 1; i < 13; i++) {
            item.add(i < 10 ? "0" + i : String.valueOf(i));
        }
        // Both lists are appended to, never cleared, and stay index-aligned. Calling twice with
        // 2014..2016 on the same lists gives eight entries, with 至今 twice.
        for (int year = startYear; year <= endYear; year++) {
            yearList.add(String.valueOf(year));
            monthList.add(item);
        }
        yearList.add("至今");
        // 至今 gets an empty month list, so both lists keep the same length and its month column is
        // blank.
        monthList.add(new ArrayList<String>());

        OptionsPickerView<String> pvEndTime = new OptionsPickerView<>(activity);
        pvEndTime.setPicker(yearList, monthList, null, true);
        pvEndTime.setCancelable(true);
        pvEndTime.setTitle("结束时间");
        pvEndTime.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                // Checks the label rather than a fixed index. A year row uses options2 to pick its
                // month, e.g. 2015 with options2 = 2 gives "2015.03".
                if (yearList.get(options1).equals("至今")) {
                    textView.setText("至今");
                } else {
                    textView.setText(yearList.get(options1) + "." + monthList.get(options1).get(options2));
                }
            }
        });
        return pvEndTime;
    }

    /**
     * 功      能: 弹出软键盘；可在非主线程(如Timer)调用，交给控件所在的主线程执行
     */
    public static void openInputMethod(final Context context, final View view) {
        // post queues the Runnable on the thread that owns the view, so the focus and keyboard
        // calls run there whatever thread called this.
        view.post(new Runnable() {
            @Override
            public void run() {
                Utils.openInputMethod(context, view);
            }
        });
    }

    /**
     * Delegates directly without posting, unlike openInputMethod, so it must be called on the main
     * thread.
     */
    public static void closeInputMethod(Activity activity) {
        Utils.closeInputMethod(activity);
    }
}
