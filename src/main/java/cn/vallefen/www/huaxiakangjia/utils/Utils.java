/*
 * Shows and hides the soft keyboard, and appends timestamped lines to a log file. The keyboard
 * methods get the input manager from the context or activity they are given. writeFile is
 * synchronized on the class, so concurrent callers write whole lines, and it opens and closes the
 * file for each line.
 */
package cn.vallefen.www.huaxiakangjia.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 软键盘和日志文件
 */
public class Utils {
    //应用在外部存储上的目录(日志文件、保存的图片)
    public static final String SAVE_FILE_PATH_DIRECTORY = Environment.getExternalStorageDirectory().getAbsolutePath() + "/huaxiakangjia";

    /**
     * 功      能: 让控件获得焦点并弹出软键盘，需在主线程调用
     */
    public static void openInputMethod(Context context, View view) {
        // Focus comes first because showSoftInput acts on the focused view; without focus the
        // keyboard may not appear.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 功      能: 收起软键盘；页面上没有获得焦点的控件时用窗口本身
     */
    public static void closeInputMethod(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags 0 hide the keyboard whether it was shown implicitly or explicitly.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 功      能: 把一条日志追加到 LogUtil.LOG_PATH，格式为 "时间 tag: msg"
     */
    public static synchronized void writeFile(String tag, String msg) {
        File file = new File(LogUtil.LOG_PATH);
        // Creates the directory on first use; when it already exists, mkdirs returns false and
        // that result is ignored.
        file.getParentFile().mkdirs();
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date());
        FileWriter writer = null;
        try {
            // true opens the file in append mode, so earlier lines are kept.
            writer = new FileWriter(file, true);
            writer.write(time + " " + tag + ": " + msg + "\n");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    // Closing in finally releases the file even when write throws.
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
