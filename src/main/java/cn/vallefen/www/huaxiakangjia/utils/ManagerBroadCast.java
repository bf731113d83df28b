/*
 * Scroll-to-top support: one method broadcasts an intent with a given action name, and a receiver
 * calls scrollShownListToTop on its root view to reset only the lists that are actually visible.
 */
package cn.vallefen.www.huaxiakangjia.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

public class ManagerBroadCast {

    /**
     * 回到scrollview顶部的广播
     * @param brocastName 广播的名称
     */

    public static void sendScrollViewScrollToTop(Context context, String brocastName) {


        Intent intent = new Intent(brocastName);

        context.sendBroadcast(intent);

    }

    /**
     * 收到回到顶部的广播时：view下显示在屏幕上的列表回到顶部（隐藏的tab、ViewPager当前页两侧的页不动）
     */
    public static void scrollShownListToTop(View view) {
        // Views that aren't shown, or have no visible area on screen, are skipped with their
        // subtree, so hidden tabs and off-screen pages keep their scroll position.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // An AbsListView is reset without descending into it, even though it is also a ViewGroup.
        if (view instanceof AbsListView) {
            ((AbsListView) view).setSelection(0);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                scrollShownListToTop(((ViewGroup) view).getChildAt(i));
            }
        }
    }

}
