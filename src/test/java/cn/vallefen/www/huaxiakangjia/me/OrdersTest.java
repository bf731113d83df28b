/*
 * Exercises the order list reached from the Me tab: its tabs by state, opening an order,
 * evaluating ended items and cancelling. It also covers an expired token, a cancel the service
 * keeps refusing and a tap during pull-to-refresh. enrol creates each order: a dietitian speaker
 * publishes an activity or course and the user signs up for it. ended enrols in a 读书会 activity and
 * a 营养课 course that finish within seconds, then waits until both are over. evaluate sends a
 * comment on the shown order and returns the stored message, so each test can compare it with what
 * it typed.
 */
package cn.vallefen.www.huaxiakangjia.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import cn.vallefen.www.huaxiakangjia.Driver;
import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.ActivityLogin;
import cn.vallefen.www.huaxiakangjia.utils.ShareUtils;

/**
 * My orders, evaluate and cancel; the rule that a cancelled order leaves the list, and that
 * a cancel the service keeps refusing ends at the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    @Test
    public void myOrdersByTabAndEvaluateAFinishedCourse() {
        Me.User u = new Me.User();
        Me.User speaker = new Me.User().dietitian();
        enrol(u, speaker, "activity", "健康沙龙", "2030-01-01 10:00", "2030-01-01 12:00");
        // Alongside the future 健康沙龙, the user now holds two orders that have ended.
        int[] ended = ended(u, speaker);
        Activity orders = Me.open(Me.meTab(u), R.id.item_order);
        Me.waitShown(orders, "健康沙龙"); // 活动, 全部
        // The activity that hasn't started yet must also be listed under 进行中.
        Me.clickText(orders.getWindow().getDecorView(), "进行中");
        Me.waitShown(orders, "健康沙龙");
        Me.tapRowShowing(orders, "健康沙龙");
        Activity detail = Driver.next(orders);
        Me.waitShown(detail, "健康沙龙");
        detail.finish();
        Me.clickText(orders.getWindow().getDecorView(), "待评价");
        Me.waitShown(orders, "读书会");
        // The ended activity is listed under 待评价; its path uses type 2 because enrol publishes
        // with that type.
        assertEquals("收获很多", evaluate(orders, "收获很多", u, "activity", "/type/2/activity/" + ended[0]));
        Me.clickText(orders.findViewById(R.id.indicator), "课程");
        Me.waitShown(orders, "营养课");
        // The ended course shows as 已完成 on the 课程 tab.
        assertTrue(Me.shown(orders).contains("已完成"));
        assertEquals("讲得很清楚", evaluate(orders, "讲得很清楚", u, "learn", "/type/2/study/" + ended[1]));
    }

    @Test
    public void anEvaluationSentOnAnExpiredTokenKeepsItsText() {
        Me.User u = new Me.User();
        int[] ended = ended(u, new Me.User().dietitian());
        Activity orders = Me.open(Me.meTab(u), R.id.item_order);
        Me.clickText(orders.getWindow().getDecorView(), "待评价");
        Me.waitShown(orders, "读书会");
        // Overwrites the stored activity token, so the first send is refused on it.
        ShareUtils.putString(ShareUtils.ACTIVITY_TOKEN, "expired"); // a new one is fetched, and the text sent again
        assertEquals("收获很多", evaluate(orders, "收获很多", u, "activity", "/type/2/activity/" + ended[0]));
    }

    @Test
    public void aCancelledOrderLeavesTheList() {
        Me.User u = new Me.User();
        ended(u, new Me.User().dietitian());
        Activity orders = Me.open(Me.meTab(u), R.id.item_order);
        Me.waitShown(orders, "读书会"); // 活动, 全部
        Me.clickText(orders.getWindow().getDecorView(), "删除");
        Me.waitShown(orders, "读书会", false);
        // Deleting on screen must also remove the sign-up on the service.
        assertEquals(0, u.call("GET", "activity", "/user/signed?include=1").getAsJsonArray("data").size());
        Me.clickText(orders.findViewById(R.id.indicator), "课程");
        Me.waitShown(orders, "营养课");
        Me.clickText(orders.getWindow().getDecorView(), "删除");
        Me.waitShown(orders, "营养课", false);
        assertEquals(0, u.call("GET", "learn", "/user/signed?include=1").getAsJsonArray("data").size());
        orders.finish();
        // A fresh Me tab and order screen check that the cancelled course doesn't come back on
        // reload.
        Activity again = Me.open(Me.meTab(u), R.id.item_order);
        Me.clickText(again.findViewById(R.id.indicator), "课程");
        Driver.settle();
        assertTrue(!Me.shown(again).contains("营养课"));
    }

    @Test
    public void aCancelThatKeepsFailingEndsOnceAtTheLoginScreen() {
        Me.User u = new Me.User();
        int activity = ended(u, new Me.User().dietitian())[0];
        Activity orders = Me.open(Me.meTab(u), R.id.item_order);
        Me.waitShown(orders, "读书会");
        // Cancelling the sign-up on the service first makes the screen's own delete be refused
        // each time.
        u.call("DELETE", "activity", "/type/2/activity/" + activity + "/signs"); // meanwhile, on another device
        Me.clickText(orders.getWindow().getDecorView(), "删除"); // 未报名, after each new token
        Driver.waitUntil("the way to login", orders::isFinishing);
        Driver.settle();
        int logins = 0;
        // Drains every activity started from the orders screen and counts those aimed at
        // ActivityLogin; exactly one is expected even though the delete keeps failing.
        for (Intent i; (i = shadowOf(orders).getNextStartedActivity()) != null; ) {
            logins += i.getComponent().getClassName().equals(ActivityLogin.class.getName()) ? 1 : 0;
        }
        assertEquals(1, logins);
    }

    @Test
    public void anOrderTappedWhileTheListRefreshesOpens() {
        Me.User u = new Me.User();
        enrol(u, new Me.User().dietitian(), "activity", "健康沙龙", "2030-01-01 10:00", "2030-01-01 12:00");
        Activity orders = Me.open(Me.meTab(u), R.id.item_order);
        Me.waitShown(orders, "健康沙龙"); // 活动, 全部
        View list = Driver.rowOf(orders.getWindow().getDecorView(), "健康沙龙");
        // Climbs from the row up to the PullToRefreshListView that holds it.
        while (!(list instanceof PullToRefreshListView)) {
            list = (View) list.getParent();
        }
        // A down at the list's centre, ten moves 10 ms apart that lower the finger 60 px each
        // (y+60 up to y+600), then an up at y+600 after 110 ms: a drag long enough to start a
        // refresh.
        float x = list.getWidth() / 2f, y = list.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + 60 * i, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, y + 600, 0));
        Me.tapRowShowing(orders, "健康沙龙"); // while the refresh (pulled down just now) is under way
        Me.waitShown(Driver.next(orders), "健康沙龙");
    }

    /**
     * Taps 评价 on the order shown, sends text, and once 评价成功 shows returns the first comment that
     * service holds on the item at path.
     */
    private static String evaluate(Activity orders, String text, Me.User u, String service, String path) {
        // 评价 opens a comment input on the orders screen itself.
        Me.clickText(orders.getWindow().getDecorView(), "评价");
        Driver.type(orders, R.id.et_sgq_comment_input, text);
        Driver.click(orders, R.id.iv_sgq_comment_send);
        Driver.waitUntil("the evaluation", () -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));
        // Resets toasts so the next evaluate waits for its own 评价成功 and not this one.
        ShadowToast.reset();
        // Only the first comment is read, so each item is expected to be evaluated once.
        return u.call("GET", service, path).getAsJsonObject("data")
                .getAsJsonArray("comments").get(0).getAsJsonObject().get("message").getAsString();
    }

    /** u enrols (on the detail screen) in an item that the speaker published with himself as teacher. */
    private static int enrol(Me.User u, Me.User speaker, String service, String title, String start, String end) {
        // The activity service names its items activity and the learn service names them study;
        // both are published with type 2, which the tests' paths repeat.
        String item = service.equals("activity") ? "activity" : "study";
        int id = speaker.call("POST", service, "/" + item, "type", "2", "title", title, "start_time", start,
                "end_time", end, "max_num", "10", "location", "上海", "speaker_id", "" + speaker.id)
                .getAsJsonObject("data").get("id").getAsInt();
        // Signs u up for the new item, which is what puts it in his orders.
        u.call("POST", service, "/type/2/" + item + "/" + id + "/signs");
        return id;
    }

    /** u enrols in an activity (读书会) and a course (营养课) that end a moment later, and waits until they have ended. */
    private static int[] ended(Me.User u, Me.User speaker) {
        // Both items start now and end two seconds later; the wait goes on for a further second,
        // so both are over by the local clock about three seconds after enrolling.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long end = System.currentTimeMillis() + 2000;
        int[] ids = {enrol(u, speaker, "activity", "读书会", f.format(new Date()), f.format(new Date(end))),
                enrol(u, speaker, "learn", "营养课", f.format(new Date()), f.format(new Date(end)))};
        Driver.waitUntil("their end", () -> System.currentTimeMillis() > end + 1000);
        return ids;
    }
}
