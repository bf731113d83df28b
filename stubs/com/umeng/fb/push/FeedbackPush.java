/*
 * Stand-in for Umeng's com.umeng.fb.push.FeedbackPush (not served by any registry), written from
 * its caller HXKJApplication: getInstance(context).init(flag). There are no feedback replies to
 * push, so init only notes the flag.
 */
package com.umeng.fb.push;

import android.content.Context;

public class FeedbackPush {

    private static FeedbackPush sInstance;
    private boolean mInitialized;

    private FeedbackPush() {
    }

    public static synchronized FeedbackPush getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new FeedbackPush();
        }
        return sInstance;
    }

    public void init(boolean flag) {
        mInitialized = true;
    }
}
