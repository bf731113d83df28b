/*
 * Stand-in for Alibaba IM's com.alibaba.mobileim.channel.event.IWxCallback (not served by any
 * registry), written from the callbacks the app implements (ActivityLogin, ActivityTabMessage):
 * the answer of an IM call such as login, given on the main thread.
 */
package com.alibaba.mobileim.channel.event;

public interface IWxCallback {

    void onSuccess(Object... result);

    void onError(int code, String info);

    void onProgress(int progress);
}
