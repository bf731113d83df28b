/*
 * Wraps android.util.Log behind two static switches. DEBUG sends messages to logcat, and PRINTLOG
 * also passes them to Utils.writeFile. init sets both switches together from a release flag, while
 * the setters change them one at a time. Empty or null messages are always skipped.
 */
package cn.vallefen.www.huaxiakangjia.utils;

import android.text.TextUtils;
import android.util.Log;

/**
 * 日志/调试信息控制类
 */
public class LogUtil {
    /**
     * 日志输出时的TAG
     */
    public static String TAG = "HuaXiaKangJia";

    /**
     * 是否输出日志，可通过init初始化
     */
    public static boolean DEBUG = true;

    /**
     * 是否将日志写入文件
     */
    private static boolean PRINTLOG = false;

    /**
     * Built once from Utils.SAVE_FILE_PATH_DIRECTORY when the class loads.
     */
    public static final String LOG_PATH = Utils.SAVE_FILE_PATH_DIRECTORY + "/Verbose.txt";



    /**
     * Send an info log message
     */
    public static void i(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            // The two switches are checked separately, so a message can reach logcat, the file,
            // both or neither.
            if (DEBUG) {
                Log.i(TAG, msg);
            }
            if (PRINTLOG) {
                Utils.writeFile(TAG, msg);
            }
        }
    }

    public static void i(String tag, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            if (DEBUG) {
                if (msg == null) {
                    return;
                }

                Log.i(tag, msg);
            }
            if (PRINTLOG) {
                Utils.writeFile(tag, msg);
            }
        }
    }

    public static void i(String tag, String msg, Throwable tr) {
        if (!TextUtils.isEmpty(msg)) {
            if (DEBUG) {
                Log.i(tag, msg, tr);
            }
            if (PRINTLOG) {
                Utils.writeFile(tag, msg);
            }
        }
    }

    /**
     * Verbose output only ever goes to logcat; the v methods never reach the file writer.
     */
    public static void v(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            if (DEBUG) {
                Log.v(TAG, msg);
            }
        }

    }

    public static void v(String tag, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            if (DEBUG) {
                Log.v(tag, msg);
            }
        }
    }

    public static void e(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            if (DEBUG) {
                Log.e(TAG, msg);
            }
            if (PRINTLOG) {
                Utils.writeFile(TAG, msg);
            }
        }
    }

    /**
     * The tag overloads ignore TAG and use the caller's tag for both logcat and the file.
     */
    public static void e(String tag, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            if (DEBUG) {
                Log.e(tag, msg);
            }
            if (PRINTLOG) {
                Utils.writeFile(tag, msg);
            }
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (!TextUtils.isEmpty(msg)) {
            if (DEBUG) {
                Log.e(tag, msg, tr);
            }
            if (PRINTLOG) {
                Utils.writeFile(tag, msg);
            }
        }
    }

    public static boolean isDEBUG() {
        return DEBUG;
    }

    public static void setDEBUG(boolean debug) {
        DEBUG = debug;
    }

    public static boolean isPRINTLOG() {
        return PRINTLOG;
    }

    public static void setPRINTLOG(boolean printLog) {
        PRINTLOG = printLog;
    }

    /**
     * Changes only the tag used by the single-argument overloads, for all later calls.
     */
    public static void setTag(String mTag) {
        TAG = mTag;
    }



    public static void init(boolean release) {
        // A release build turns off both logcat and file output; a non-release build turns both
        // on.
        LogUtil.DEBUG = !release;
        LogUtil.PRINTLOG = !release;
    }

}
