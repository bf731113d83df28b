/*
 * Runs process-wide start-up: IM, media upload, image loading, Fresco, Baidu map and location,
 * JPush, sharing, Umeng update and feedback, and crash reporting are initialised in onCreate. The
 * application context and a main-thread Handler go into static fields read through getContext and
 * getHandler. In the TCMS service process onCreate stops right after SysUtil.setApplication. A
 * manifest meta-data boolean sets the static release flag and the LogUtil mode. The AlibabaSDK
 * callback fills mediaService and mCache later and asynchronously, and MyLocationListener saves
 * each location fix to shared preferences.
 */
package cn.vallefen.www.huaxiakangjia.application;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.support.multidex.MultiDex;

import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.contacts.im.sample.InitHelper;
import cn.vallefen.www.huaxiakangjia.contacts.im.sample.LoginSampleHelper;
import cn.vallefen.www.huaxiakangjia.contacts.im.sample.NotificationInitSampleHelper;
import cn.vallefen.www.huaxiakangjia.contacts.im.sample.UserProfileSampleHelper;
import cn.vallefen.www.huaxiakangjia.logic.LoadDataLogic;
import cn.vallefen.www.huaxiakangjia.manager.ManagerCache;
import cn.vallefen.www.huaxiakangjia.utils.LogUtil;
import cn.vallefen.www.huaxiakangjia.utils.LogUtilsHxkj;
import cn.vallefen.www.huaxiakangjia.utils.ShareUtils;
import cn.vallefen.www.huaxiakangjia.utils.SharedPreferencesUtil;
import cn.jpush.android.api.JPushInterface;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.callback.InitResultCallback;
import com.alibaba.sdk.android.media.MediaService;
import com.alibaba.sdk.android.media.utils.Cache;
import com.alibaba.wxlib.util.SysUtil;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.pgyersdk.crash.PgyCrashManager;
import com.umeng.fb.push.FeedbackPush;
import com.umeng.update.UmengUpdateAgent;

public class HXKJApplication extends Application {
    public static final String TAG = "HXKJApplication";
    public static final String NAMESPACE = "vallefen";
    /**
     * Application context, set first in onCreate and before the TCMS early return, so getContext
     * works in every process once start-up has begun.
     */
    private static Context mContext;
    /**
     * Main-thread Handler behind getHandler; stays null in the TCMS service process, where
     * onCreate returns before creating it.
     */
    private static Handler mHandler;
    /**
     * Replaced in onCreate by the manifest meta-data value; false before that.
     */
    public static boolean isRelease = false;
    /**
     * Set only by the asynchronous AlibabaSDK success callback, so null until it fires and null
     * for good if init fails.
     */
    public static MediaService mediaService;
    public static Cache.DiskBasedCache mCache;
    //声明LocationClient类
    public static LocationClient mLocationClient = null;
    /**
     * Latest province and city written by MyLocationListener; overwritten on each non-null fix.
     */
    String province, city;

    public static LoginSampleHelper loginHelper;

    //声明监听函数
    public static BDLocationListener mListener = null;


    @Override
    public void onCreate() {
        super.onCreate();
        //基本变量赋值,需要前置
        mContext = getApplicationContext();
        // Registered before the process check, so SysUtil knows the application even in the TCMS
        // process.
        SysUtil.setApplication(this);
        // TCMS服务进程不做其余初始化
        if (SysUtil.isTCMSServiceProcess(this)) {
            return;
        }

        //阿里无限的初始化
        initWanTuSDK();

        // The IM SDK is initialised here, before init() sets up the IM kit, the profile callback
        // and the notification helpers.
        InitHelper.initYWSDK(this);
        loginHelper = LoginSampleHelper.getInstance();
        init();


        mHandler = new Handler();
        initImageLoader(mContext);
        // 设置具体环境
        boolean isRelease = true;
        try {
            isRelease = getMetaDataFromMainfest(getString(R.string.hxkj_release));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Copies the local into the static field it shadows, so other classes read the same flag.
        this.isRelease = isRelease;
        LogUtil.init(isRelease);
        super.onCreate();
        //初始化数据
        LoadDataLogic.init(getApplicationContext());


        managerCache = new ManagerCache(this);
        //初始化Fresco
        Fresco.initialize(this);

        /***百度地图的初始化****/
        SDKInitializer.initialize(getApplicationContext());
        /*****百度地图获取定位***/
        //声明LocationClient类

        mLocationClient = new LocationClient(getApplicationContext());

        // Coordinates in bd09ll, a fix every 20 * 1000 = 20000 ms, plus address and device
        // direction; the address data is what gives the listener a province and city.
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setScanSpan(20 * 1000);//20秒的循环
        option.setIsNeedAddress(true);
        //配置返回地址数据
        option.setNeedDeviceDirect(true);//获设备方向
        //配置是否返回设备方向***/
        mLocationClient.setLocOption(option);

        //注册监听函数
        mListener = new MyLocationListener();

        // Registered before start(), so fixes from the running client reach MyLocationListener.
        mLocationClient.registerLocationListener(mListener);
        mLocationClient.start();

        // 极光推送的初始化
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);

        ShareUtils.configPlatforms();

        UmengUpdateAgent.update(this);//自动升级
        FeedbackPush.getInstance(this).init(false);

        PgyCrashManager.register(this);
    }


    /**
     * Sets up the IM kit, the user profile callback and notification handling; onCreate calls it
     * after InitHelper.initYWSDK.
     */
    private void init() {
        // 初始化openIM SDK
        LoginSampleHelper.getInstance().initIMKit();
        // 用户信息提供
        UserProfileSampleHelper.initProfileCallback();
        // 消息通知提供
        NotificationInitSampleHelper.init();
    }


    /**
     * 初始化顽兔
     */
    private void initWanTuSDK() {
        //初始化顽兔
        AlibabaSDK.asyncInit(this, new InitResultCallback() {
            // Runs later, once the asynchronous init succeeds; getContext already returns a value
            // by then because mContext is assigned before initWanTuSDK is called.
            @Override
            public void onSuccess() {
                LogUtil.e(TAG, "AlibabaSDK  onSuccess");

                mCache = new Cache.DiskBasedCache(getContext(), "HXKJ");
                mediaService = AlibabaSDK.getService(MediaService.class);
            }

            // Only logs; mCache and mediaService stay null, so callers of getMediaService must
            // allow for null.
            @Override
            public void onFailure(int code, String msg) {
                LogUtil.e(TAG, "AlibabaSDK onFailure  msg:" + msg + " code:" + code);
            }
        });
    }

    /**
     * 看图的公用组件 初始化
     */
    public static void initImageLoader(Context context) {
        // Global Universal Image Loader setup: thread priority NORM_PRIORITY - 2 = 3, one size per
        // image in memory, MD5-named cache files, a 50 * 1024 * 1024 = 52428800 byte disk cache
        // and LIFO order, so the most recently requested images load first.
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
        config.threadPriority(Thread.NORM_PRIORITY - 2);  //线程的优先级
        // 内存中不缓存同一图片的多种尺寸
        config.denyCacheImageMultipleSizesInMemory();
        //使用内容MD5值来进行命名本地缓存过的文件
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        // 50 Mb
        config.diskCacheSize(50 * 1024 * 1024);
        // 线程池内线程的排列方式,队列 后进先出
        config.tasksProcessingOrder(QueueProcessingType.LIFO);
        // Debug logs are enabled whatever isRelease holds.
        config.writeDebugLogs();
        // 赋值操作
        ImageLoader.getInstance().init(config.build());
    }

    public static Context getContext() {
        return mContext;
    }

    public static MediaService getMediaService() {
        return mediaService;
    }

    public static Handler getHandler() {
        return mHandler;
    }

    /**
     * MultiDex is installed here, before onCreate runs, so classes in secondary dex files can be
     * loaded during the initialisation above.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }


    /**
     * Created in onCreate; null before that and in the TCMS process.
     */
    private ManagerCache managerCache = null;

    public ManagerCache getManagerCache() {
        return managerCache;
    }


    /**
     * Counts the activities in the foreground task; returns 0 when anything throws, for example
     * get(0) on an empty task list.
     */
    public int getActivityStackSize() {
        ActivityManager am;
        int size = 0;
        try {
            am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            ActivityManager.RunningTaskInfo cinfo = am.getRunningTasks(1).get(0);
            size = cinfo.numActivities;
        } catch (Exception e) {
        }
        return size;
    }

    /**
     * 获取mainfest文件中的metaData
     *
     * @param name
     * @return
     */
    public boolean getMetaDataFromMainfest(String name) {
        // Reads a boolean from the application's manifest meta-data; returns false if the package
        // lookup fails, there is no meta-data bundle, or the key is absent.
        PackageManager packageManager = getPackageManager();
        boolean ret = false;
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(
                    getPackageName(), PackageManager.GET_META_DATA);
            if (applicationInfo != null && applicationInfo.metaData != null) {
                ret = applicationInfo.metaData.getBoolean(name);
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return ret;
    }


    /*****
     *
     * 定位结果回调，重写onReceiveLocation方法
     *
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Null results are skipped, leaving the previously saved location in preferences.
            if (null != location) {
                province = location.getProvince();
                city = location.getCity();
                LogUtilsHxkj.e(TAG, "baidu location, province=" + province + ",city=" + city);

                // Each fix overwrites all four saved values at once.
                SharedPreferencesUtil.saveLocationProvinceName(mContext, province);
                SharedPreferencesUtil.saveLocationCityName(mContext, city);
                SharedPreferencesUtil.saveLocationLatitude(mContext, location.getLatitude());
                SharedPreferencesUtil.saveLocationLongitude(mContext, location.getLongitude());
            }
        }
    }


}
