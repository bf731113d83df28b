/*
 * Stand-in for Umeng's com.umeng.socialize.UMShareListener (not served by any registry), written
 * from its implementer in CustomShareBoard: the answer of ShareAction.share, on the main thread.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
