/*
 * Stand-in for Umeng's com.umeng.fb.FeedbackAgent (not served by any registry), written from its
 * caller MeSettingsFragment. There is no feedback server: startFeedbackActivity hands the feedback
 * on to Android's ACTION_SEND (the user picks an app to write it with); nothing happens when no
 * app takes it.
 */
package com.umeng.fb;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

public class FeedbackAgent {

    private final Context mContext;

    public FeedbackAgent(Context context) {
        mContext = context;
    }

    public void startFeedbackActivity() {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, "意见反馈");
        Intent chooser = Intent.createChooser(send, "意见反馈");
        if (!(mContext instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            mContext.startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            // 没有可以发送反馈的应用
        }
    }
}
