/*
 * Stand-in for Alibaba media's com.alibaba.sdk.android.media.utils.FailReason (not served by any
 * registry), written from its callers (the upload listeners, which only print it): why an upload
 * failed.
 */
package com.alibaba.sdk.android.media.utils;

public class FailReason {

    private final String message;

    public FailReason(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "FailReason{" + message + "}";
    }
}
