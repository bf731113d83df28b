package cn.vallefen.www.huaxiakangjia.healthcircle;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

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
     * start; returns the tab ActivityMain shows first, 健康圈, once its feed is loaded.
     */
    static ActivityTabJkq open(String phone) {
        Seed.login(phone);
        ActivityTabJkq tab = (ActivityTabJkq) Driver.tab(Driver.login(phone));
        Driver.waitUntil("the feed", () -> tab.findViewById(R.id.healthy_dynamic_ll) != null);
        return tab;
    }

    /** The view of the page a pager of fragments shows. */
    static View page(ViewPager pager) {
        return ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
    }

    /** Taps row position (headers counted) of the first list under root. */
    static void tapRow(View root, int position) {
        ListView list = Driver.find(root, ListView.class, null);
        assertNotNull("no list", list);
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, list.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view with id under root. */
    static void tap(View root, int id) {
        View v = root.findViewById(id);
        assertNotNull("no view " + root.getResources().getResourceEntryName(id), v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** On an activity's or a course's detail: likes it, comments comment and keeps it (收藏), as each answer comes. */
    static void likeCommentAndKeep(Activity d, String comment) {
        View root = d.getWindow().getDecorView();
        TextView zanTab = (TextView) d.findViewById(R.id.dynamic_detail_zan);
        TextView commentTab = (TextView) d.findViewById(R.id.dynamic_detail_comment);
        tap(root, R.id.tv_zan);
        Driver.waitUntil("the like", () -> zanTab.getText().toString().equals("赞 1"));
        tap(root, R.id.tv_comment);
        Driver.type(d, R.id.et_sgq_comment_input, comment);
        tap(root, R.id.iv_sgq_comment_send);
        Driver.waitUntil("the comment", () -> commentTab.getText().toString().equals("评论 1"));
        tap(root, R.id.operation_custom_actionbar_img);
        Driver.menu("收藏");
        Driver.waitUntil("the favourite", () -> "已收藏".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Lets ms of the app's time pass (the main looper's clock stands still otherwise): layout
     * passes, and what the screens post for later, run.
     */
    static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Pulls the list up from its end, as a finger does to load more. A finger on the screen puts the
     * window in touch mode (Android's input stage does; Driver.drag hands its events to the view
     * itself), where a list keeps no selected row: out of it, the row that the app's setSelection
     * chose after the last page stays selected, and the next layout (a picture loaded into a row)
     * takes the list back to it, away from its end.
     */
    static void pullUp(PullToRefreshListView ptr) {
        ListView list = ptr.getRefreshableView();
        ReflectionHelpers.callInstanceMethod(list.getRootView().getParent(), "ensureTouchMode",
                ReflectionHelpers.ClassParameter.from(boolean.class, true));
        list.smoothScrollToPosition(list.getCount() - 1); // to the end, the footer row
        Driver.await("the list's end", () -> ReflectionHelpers.<Boolean>callInstanceMethod(ptr, "isReadyForPullEnd"));
        float x = ptr.getWidth() / 2f;
        Driver.drag(ptr, x, ptr.getHeight() * 3 / 4, x, ptr.getHeight() / 8, 20, 240);
    }
}
