/*
 * Stand-in for Umeng's com.umeng.socialize.media.WBShareCallBackActivity (not served by any
 * registry), written from its subclass WBShareActivity: the screen the Weibo app returns a share
 * result to. The stand-in shares through Android's ACTION_SEND, so no result ever comes back
 * here; when started, it closes at once.
 */
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
