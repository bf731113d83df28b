/*
 * Stand-in for Pgyer's com.pgyersdk.crash.PgyCrashManager (not served by any registry), written
 * from its caller HXKJApplication. There is no crash-report server, so register only notes that
 * it was called; crashes go to the log as usual.
 */
package com.pgyersdk.crash;

import android.content.Context;
import android.util.Log;

public class PgyCrashManager {

    public static void register(Context context) {
        Log.d("PgyCrashManager", "register " + context.getPackageName() + " (no crash reports are sent)");
    }
}
