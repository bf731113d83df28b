/*
 * Process-wide singleton that holds a Context and starts one new thread per load request.
 */
package cn.vallefen.www.huaxiakangjia.logic;

import android.content.Context;

public class LoadDataLogic {

    private LoadDataLogic() {
    }

    private static LoadDataLogic instance = null;

    private static Context mContext = null;

    /**
     * Overwrites any stored context, whereas getInstance only fills it in while it is still null.
     */
    public static void init(Context context) {
        mContext = context;
        getInstance(mContext);
    }

    public static synchronized LoadDataLogic getInstance(Context context) {
        if (instance == null) {
            instance = new LoadDataLogic();
        }
        if (mContext == null) {
            mContext = context;
        }
        return instance;
    }

    public void loadData(final LoadDataRequest request) {
        // No pooling: each call starts a fresh thread running the request.
        Thread t = new Thread(new LoadDataRunnable(request));
        t.start();
    }

}
