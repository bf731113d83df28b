/*
 * Stand-in for Alibaba's com.alibaba.sdk.android.AlibabaSDK (not served by any registry), written
 * from its caller HXKJApplication. asyncInit keeps the application context and answers
 * onSuccess through the callback on the main thread, after the call has returned; getService then
 * hands out the services this stand-in has (MediaService).
 */
package com.alibaba.sdk.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.callback.InitResultCallback;
import com.alibaba.sdk.android.media.MediaService;

public class AlibabaSDK {

    private static Context sContext;
    private static MediaService sMediaService;

    public static void asyncInit(Context context, final InitResultCallback callback) {
        sContext = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    /**
     * @return the service of the given class, or null before asyncInit or for an unknown class
     */
    public static synchronized <T> T getService(Class<T> serviceClass) {
        if (sContext == null || serviceClass != MediaService.class) {
            return null;
        }
        if (sMediaService == null) {
            sMediaService = new MediaService(sContext);
        }
        return serviceClass.cast(sMediaService);
    }
}
