package cn.vallefen.www.huaxiakangjia.contacts;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.vallefen.www.huaxiakangjia.Driver;
import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.widgets.pulltorefreshRecyclerView.PullToRefreshRecyclerView;

/** Small helpers for the contacts tests: finding rows and views by what they show, and moving on. */
final class Screens {
    private Screens() {
    }

    /** Clicks v, then brings up the screen it starts, once the stand-in has answered. */
    static Activity open(Activity from, View v) {
        v.performClick();
        Activity next = Driver.next(from);
        Driver.settle();
        return next;
    }

    static Activity open(Activity from, int id) {
        return open(from, from.findViewById(id));
    }

    /** The pull-to-refresh list of a screen. */
    static RecyclerView list(Activity a) {
        return ((PullToRefreshRecyclerView) a.findViewById(R.id.ptrrv)).getRecyclerView();
    }

    /** The row of a list that shows text. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Driver.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text + " in:\n" + Driver.texts(list));
    }

    /** The first view of class c under root that shows text (any text when null). */
    static <T extends View> T find(View root, Class<T> c, String text) {
        if (c.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return c.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T t = find(((ViewGroup) root).getChildAt(i), c, text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The view of a screen that shows text. */
    static TextView text(Activity a, String text) {
        TextView v = find(a.getWindow().getDecorView(), TextView.class, text);
        assertNotNull("nothing shows " + text, v);
        return v;
    }

    /** Picks an item of the list dialog on top. */
    static void pick(int item) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
        Driver.settle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
