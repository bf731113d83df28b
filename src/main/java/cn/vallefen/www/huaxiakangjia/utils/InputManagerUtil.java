/*
 * Hides the soft keyboard through InputMethodManager, using the given view's window token.
 */
package cn.vallefen.www.huaxiakangjia.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘
 */
public class InputManagerUtil {

    /**
     * 收起软键盘
     *
     * @param view 当前界面上的任一View，用它的窗口收起键盘
     */
    public static void collapseSoftInputMethod(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A view not attached to a window has a null token, and then nothing is hidden.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
