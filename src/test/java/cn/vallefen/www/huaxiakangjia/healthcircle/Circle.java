package cn.vallefen.www.huaxiakangjia.healthcircle;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.vallefen.www.huaxiakangjia.Driver;
import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.jkq.ActivityTabJkq;

/**
 * The health-circle tests' helpers: the 健康圈 tab reached from the start, and a user's taps and
 * pulls on what the screens show.
 */
final class Circle {
    private Circle() {
    }

    /**
     * A returning user (phone, logged in once before through the account service) logs in from the
     * start; returns the tab ActivityMain shows first, 健康圈, once its feed is loaded: started on a
     * whole screen of its own with ActivityMain as its parent, so that the tests see every row.
     */
    static ActivityTabJkq open(String phone) {
        Seed.login(phone);
        Activity main = Driver.login(phone);
        ActivityController<ActivityTabJkq> c = Robolectric.buildActivity(ActivityTabJkq.class,
                new Intent(main, ActivityTabJkq.class));
        shadowOf(c.get()).setParent(main);
        ActivityTabJkq tab = c.setup().get();
        Driver.waitUntil("the feed", () -> tab.findViewById(R.id.healthy_dynamic_ll) != null);
        return tab;
    }

    /** The shown view whose text is text (the first, depth first), or null. */
    static TextView find(View root, String text) {
        List<TextView> all = new ArrayList<>();
        collect(root, text, all, false);
        return all.isEmpty() ? null : all.get(0);
    }

    private static void collect(View v, String text, List<TextView> out, boolean part) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            String t = ((TextView) v).getText().toString();
            if (part ? t.contains(text) : t.equals(text)) {
                out.add((TextView) v);
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), text, out, part);
            }
        }
    }

    /** Taps what shows text: the view itself, the nearest clickable view around it, or its list row. */
    static void tap(View root, String text) {
        View v = find(root, text);
        assertNotNull("not shown: " + text + "\n" + Driver.texts(root), v);
        while (true) {
            ViewParent p = v.getParent();
            if (v.isClickable() || !(p instanceof View)) {
                v.performClick();
                break;
            }
            if (p instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) p;
                int pos = list.getPositionForView(v);
                list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
                break;
            }
            v = (View) p;
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list row (a child of an AdapterView) that shows text (in one of its texts). */
    static View rowOf(View root, String text) {
        List<TextView> all = new ArrayList<>();
        collect(root, text, all, true);
        View v = all.isEmpty() ? null : all.get(0);
        assertNotNull("not shown: " + text + "\n" + Driver.texts(root), v);
        while (!(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Picks item in the popup menu shown last (PopUtils). */
    static void menu(String item) {
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) pop.getContentView();
        for (int i = 0; i < list.getCount(); i++) {
            if (item.equals(list.getItemAtPosition(i))) {
                list.performItemClick(null, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no menu item " + item);
    }

    /** The view of the page a pager of fragments shows. */
    static View page(ViewPager pager) {
        return ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
    }

    /** Hands the result child set back to from, which started child for a result. */
    static void result(Activity from, Activity child) {
        shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A short text no other test uses, to tell this test's posts, activities and courses apart. */
    static String tag() {
        return Driver.newPhone().substring(5);
    }

    /** Taps row position (headers counted) of the first list under root. */
    static void tapRow(View root, int position) {
        ListView list = first(root, ListView.class);
        assertNotNull("no list", list);
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, list.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first shown view of type c under v, depth first, or null. */
    static <T extends View> T first(View v, Class<T> c) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (c.isInstance(v)) {
            return c.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = first(((ViewGroup) v).getChildAt(i), c);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Taps the view with id under root. */
    static void tap(View root, int id) {
        View v = root.findViewById(id);
        assertNotNull("no view " + root.getResources().getResourceEntryName(id), v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets ms of the app's time pass (the main looper's clock stands still otherwise): layout
     * passes, and what the screens post for later, run.
     */
    static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Pulls the list up from its end, as a finger does to load more. */
    static void pullUp(PullToRefreshListView ptr) {
        ListView list = ptr.getRefreshableView();
        list.setSelection(list.getCount() - 2); // the last post: the footer row is not selectable
        later(100);
        drag(ptr, ptr.getHeight() * 3 / 4, ptr.getHeight() / 8);
    }

    private static void drag(View v, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            float y = fromY + (toY - fromY) * i / 10;
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 240, MotionEvent.ACTION_UP, x, toY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
