package cn.vallefen.www.huaxiakangjia.contacts.im.sample;

import android.app.Application;

import com.alibaba.mobileim.YWChannel;

/**
 * 即时通讯 SDK 的初始化，HXKJApplication.onCreate 在使用 IM 的其他类之前调用
 */
public class InitHelper {

    public static void initYWSDK(Application application) {
        // 之后 YWChannel.getApplication() 返回这个 application
        YWChannel.init(application, LoginSampleHelper.APP_KEY);
    }
}
