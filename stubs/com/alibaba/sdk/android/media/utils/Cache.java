/*
 * Stand-in for Alibaba media's com.alibaba.sdk.android.media.utils.Cache (not served by any
 * registry), written from its caller HXKJApplication, which only creates a DiskBasedCache:
 * the constructor makes the named cache directory under the app's cache dir.
 */
package com.alibaba.sdk.android.media.utils;

import android.content.Context;

import java.io.File;

public interface Cache {

    class DiskBasedCache implements Cache {

        private final File mRootDirectory;

        public DiskBasedCache(Context context, String name) {
            mRootDirectory = new File(context.getCacheDir(), name);
            mRootDirectory.mkdirs();
        }
    }
}
