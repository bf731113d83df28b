/*
 * Stand-in for Alibaba's com.alibaba.sdk.android.callback.InitResultCallback (not served by any
 * registry), written from its caller HXKJApplication: the answer of AlibabaSDK.asyncInit.
 */
package com.alibaba.sdk.android.callback;

public interface InitResultCallback {

    void onSuccess();

    void onFailure(int code, String msg);
}
