/*
 * Stand-in for Alibaba media's com.alibaba.sdk.android.media.upload.UploadListener (not served by
 * any registry), written from the listeners the app implements. MediaService calls it on the main
 * thread.
 */
package com.alibaba.sdk.android.media.upload;

import com.alibaba.sdk.android.media.utils.FailReason;

public interface UploadListener {

    void onUploading(UploadTask uploadTask);

    void onUploadFailed(UploadTask uploadTask, FailReason failReason);

    void onUploadComplete(UploadTask uploadTask);

    void onUploadCancelled(UploadTask uploadTask);
}
