/*
 * Stand-in for Umeng's com.umeng.update.UmengUpdateAgent (not served by any registry), written
 * from its callers (HXKJApplication, MeSettingsFragment). There is no update server, so the
 * installed version is always the newest: update (the silent check at start) finds nothing, and
 * forceUpdate (the user's 检查更新) says so in a toast.
 */
package com.umeng.update;

import android.content.Context;
import android.widget.Toast;

public class UmengUpdateAgent {

    public static void update(Context context) {
    }

    public static void forceUpdate(Context context) {
        Toast.makeText(context, "当前已是最新版本", Toast.LENGTH_SHORT).show();
    }
}
