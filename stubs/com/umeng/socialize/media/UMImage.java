/*
 * Stand-in for Umeng's com.umeng.socialize.media.UMImage (not served by any registry), written
 * from its caller CustomShareBoard: an image given by URL to share along.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
