/*
 * Stand-in for Alibaba media's com.alibaba.sdk.android.media.upload.UploadTask (not served by any
 * registry), written from its callers: one upload as the listener sees it. getFile() is the File
 * given to MediaService.upload (null for a byte upload); getCurrent()/getTotal() count bytes;
 * getResult() is set once the upload has completed: its name is the stored name (the alias) and
 * its url loads the stored bytes.
 */
package com.alibaba.sdk.android.media.upload;

import java.io.File;

public class UploadTask {

    private final String taskId;
    private final File file;
    private long current;
    private long total;
    private Result result;

    public UploadTask(String taskId, File file) {
        this.taskId = taskId;
        this.file = file;
    }

    public String getTaskId() {
        return taskId;
    }

    public File getFile() {
        return file;
    }

    public long getCurrent() {
        return current;
    }

    public long getTotal() {
        return total;
    }

    public Result getResult() {
        return result;
    }

    public void setProgress(long current, long total) {
        this.current = current;
        this.total = total;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public static class Result {

        public final String name;
        public final String url;

        public Result(String name, String url) {
            this.name = name;
            this.url = url;
        }
    }
}
