/*
 * Stand-in for Umeng's com.umeng.socialize.ShareAction (not served by any registry), written from
 * its caller CustomShareBoard. share() hands the share on to Android's ACTION_SEND: a chooser
 * titled with the platform's name, carrying the title as subject and the text, target URL and
 * image URL as text. The listener hears onResult once the chooser has been handed on, onError
 * when nothing on the device takes it; both on the main thread after share() returns.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {

    private final Activity mActivity;
    private SHARE_MEDIA mPlatform;
    private UMShareListener mListener;
    private String mText;
    private String mTitle;
    private String mTargetUrl;
    private UMImage mImage;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public ShareAction withText(String text) {
        mText = text;
        return this;
    }

    public ShareAction withTitle(String title) {
        mTitle = title;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        mTargetUrl = targetUrl;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        mImage = image;
        return this;
    }

    public void share() {
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{mText, mTargetUrl, mImage == null ? null : mImage.getUrl()}) {
            if (!TextUtils.isEmpty(part)) {
                text.append(text.length() == 0 ? "" : "\n").append(part);
            }
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, text.toString());
        if (mTitle != null) {
            send.putExtra(Intent.EXTRA_SUBJECT, mTitle);
        }
        Throwable error = null;
        try {
            mActivity.startActivity(Intent.createChooser(send,
                    mPlatform == null ? "分享" : mPlatform.getShowWord()));
        } catch (ActivityNotFoundException e) {
            error = e;
        }
        if (mListener == null) {
            return;
        }
        final Throwable failure = error;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (failure == null) {
                    mListener.onResult(mPlatform);
                } else {
                    mListener.onError(mPlatform, failure);
                }
            }
        });
    }
}
