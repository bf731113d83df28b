/*
 * Stand-in for Alibaba media's com.alibaba.sdk.android.media.utils.StringUtils (not served by any
 * registry), written from its callers, which name upload files with it: getUUID gives a new random
 * UUID without dashes.
 */
package com.alibaba.sdk.android.media.utils;

import java.util.UUID;

public class StringUtils {

    public static String getUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
