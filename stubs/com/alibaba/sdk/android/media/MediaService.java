/*
 * Stand-in for Alibaba media's com.alibaba.sdk.android.media.MediaService (not served by any
 * registry), written from its callers: a small working replacement of the upload service. upload
 * stores the bytes (or a copy of the file) under the app's cache dir as
 * cache/alibaba_media/<namespace>/<alias>, and answers through the UploadListener on the main
 * thread after the call has returned: onUploading then onUploadComplete, whose task result holds
 * the stored name and a file:// URL that Universal-Image-Loader and Fresco load; onUploadFailed
 * when the bytes cannot be read or written. The URL is only valid on this device.
 */
package com.alibaba.sdk.android.media;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.media.upload.UploadListener;
import com.alibaba.sdk.android.media.upload.UploadOptions;
import com.alibaba.sdk.android.media.upload.UploadTask;
import com.alibaba.sdk.android.media.utils.FailReason;
import com.alibaba.sdk.android.media.utils.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class MediaService {

    private final Context mContext;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public MediaService(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * 上传内存中的数据
     *
     * @return 任务 id
     */
    public String upload(byte[] data, String name, String namespace, UploadOptions options,
                         UploadListener listener) {
        UploadTask task = new UploadTask(StringUtils.getUUID(), null);
        store(task, data, aliasOr(options, name), namespace, listener);
        return task.getTaskId();
    }

    /**
     * 上传文件
     *
     * @return 任务 id
     */
    public String upload(File file, String namespace, UploadOptions options, UploadListener listener) {
        UploadTask task = new UploadTask(StringUtils.getUUID(), file);
        byte[] data;
        try {
            data = readFile(file);
        } catch (IOException e) {
            answerFailed(task, listener, "cannot read " + file + ": " + e.getMessage());
            return task.getTaskId();
        }
        store(task, data, aliasOr(options, file.getName()), namespace, listener);
        return task.getTaskId();
    }

    private static String aliasOr(UploadOptions options, String name) {
        String alias = options == null ? null : options.getAliases();
        return alias == null || alias.isEmpty() ? name : alias;
    }

    private void store(final UploadTask task, byte[] data, final String name, String namespace,
                       final UploadListener listener) {
        File dir = new File(new File(mContext.getCacheDir(), "alibaba_media"), namespace);
        final File target = new File(dir, name);
        FileOutputStream out = null;
        try {
            dir.mkdirs();
            out = new FileOutputStream(target);
            out.write(data);
        } catch (IOException e) {
            answerFailed(task, listener, "cannot store " + name + ": " + e.getMessage());
            return;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        task.setProgress(data.length, data.length);
        task.setResult(new UploadTask.Result(name, Uri.fromFile(target).toString()));
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onUploading(task);
                listener.onUploadComplete(task);
            }
        });
    }

    private void answerFailed(final UploadTask task, final UploadListener listener, String message) {
        final FailReason reason = new FailReason(message);
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onUploadFailed(task, reason);
            }
        });
    }

    private static byte[] readFile(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
