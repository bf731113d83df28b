/*
 * Covers the dynamics feed on the 健康圈 tab, the picture grids and the full-screen viewer they open,
 * and a post's detail with praise, comment, reply, delete, favourite, share and report. It also
 * covers the notifications button. Posts are seeded by a second user, so the tested user acts on
 * someone else's content. The comments helper at the end reads a post's comments back from the
 * social service, and HealthCircleRulesTest uses it as well.
 */
package cn.vallefen.www.huaxiakangjia.healthcircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonArray;
import com.polites.android.GestureImageView;

import cn.vallefen.www.huaxiakangjia.Driver;
import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.jkq.ActivityImagePager;
import cn.vallefen.www.huaxiakangjia.activity.jkq.ActivityTabJkq;

/** The dynamics feed and its pictures, a dynamic's detail and actions, notifications. */
@RunWith(RobolectricTestRunner.class)
public class DynamicsTest {

    @Test
    public void feedShowsPostsAndTheirPicturesFullScreen() {
        Seed.User other = Seed.login(Driver.newPhone());
        String t = Driver.tag();
        // Pictures are given as comma-separated file URIs, one for this post and three for the
        // next.
        Seed.post(other, "一张图" + t, "file:///sdcard/a.png", "1.5");
        Seed.post(other, "三张图" + t, "file:///sdcard/a.png,file:///sdcard/b.png,file:///sdcard/c.png", "1");
        ActivityTabJkq jkq = Circle.open(Driver.newPhone());
        View feed = jkq.findViewById(R.id.healthy_dynamic_ll);

        assertTrue(Driver.scrollTo(feed, "一张图" + t));
        GridView one = (GridView) Driver.rowOf(feed, "一张图" + t).findViewById(R.id.health_dynamic_gridView);
        // Column counts follow the number of pictures: one picture takes one column and three take
        // three.
        assertEquals("a single picture is laid out alone", 1, one.getNumColumns());
        assertTrue(Driver.scrollTo(feed, "三张图" + t));
        GridView three = (GridView) Driver.rowOf(feed, "三张图" + t).findViewById(R.id.health_dynamic_gridView);
        assertEquals(3, three.getNumColumns());

        // Tapping the second picture (position 1) means the viewer must open on page index 1 of 3.
        three.performItemClick(three.getChildAt(1), 1, 1);
        Activity pager = Driver.next(jkq);
        assertEquals(ActivityImagePager.class, pager.getClass());
        ViewPager pages = (ViewPager) pager.findViewById(R.id.hacky_viewpager);
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals(1, pages.getCurrentItem());
        // Waits until every GestureImageView in the pager holds a drawable, that is, until each
        // picture has loaded.
        Driver.waitUntil("the pictures", () -> Driver.all(pages, GestureImageView.class).stream()
                .allMatch(v -> v.getDrawable() != null));
        // A DOWN and an UP 1000 ms apart, with Circle.later moving the app's clock between them,
        // make a long press; the toast numbers pages from 1, so index 1 reads 第2张.
        long down = SystemClock.uptimeMillis(); // a finger held on the picture in view
        pages.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 100, 0));
        Circle.later(1000);
        pages.dispatchTouchEvent(MotionEvent.obtain(down, down + 1000, MotionEvent.ACTION_UP, 100, 100, 0));
        assertEquals("这是第2张图片", ShadowToast.getTextOfLatestToast());
        // A plain click on a page's image must close the viewer, which the next line checks
        // through isFinishing.
        pages.getChildAt(0).findViewById(R.id.image).performClick();
        assertTrue("a tap closes the viewer", pager.isFinishing());
    }

    @Test
    public void aDynamicsDetailTakesPraisesCommentsFavouritesAndReports() {
        Seed.User other = Seed.login(Driver.newPhone());
        String t = Driver.tag();
        int id = Seed.post(other, "早餐" + t);
        // The other user's 沙发 is posted first with reply_id 0, so the detail opens at 评论 1 and
        // every later count starts from there.
        Driver.call("POST", "https://social.service.example/api/posts/" + id + "/comments", other.token,
                "message", "沙发", "reply_id", "0");
        ActivityTabJkq jkq = Circle.open(Driver.newPhone());
        Driver.tap(jkq.findViewById(R.id.healthy_dynamic_ll), "早餐" + t);
        Activity d = Driver.next(jkq);
        View root = d.getWindow().getDecorView();
        Driver.waitUntil("the detail", () -> Driver.texts(root).contains("评论 1"));
        assertTrue(Driver.texts(root).contains("动态详情"));
        // the tabs' labels, held as the list scrolls them away
        TextView zanTab = (TextView) d.findViewById(R.id.dynamic_detail_zan);
        TextView commentTab = (TextView) d.findViewById(R.id.dynamic_detail_comment);

        Circle.tap(root, R.id.tv_zan);
        Driver.waitUntil("the praise", () -> zanTab.getText().toString().equals("赞 1"));

        Circle.tap(root, R.id.tv_comment);
        Driver.type(d, R.id.et_sgq_comment_input, "好帖");
        Circle.tap(root, R.id.iv_sgq_comment_send);
        // 评论 2 here means the seeded 沙发 plus this new comment.
        Driver.waitUntil("the comment", () -> commentTab.getText().toString().equals("评论 2"));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // replies to the other's comment with its reply icon; deletes the own one
        commentTab.performClick();
        // Gives the list time to lay out after the tab switch, so that rowOf can find the comment
        // rows before their icons are clicked.
        Circle.later(100);
        Driver.rowOf(root, "沙发").findViewById(R.id.iv_comment).performClick();
        Driver.type(d, R.id.et_sgq_comment_input, "同意");
        Circle.tap(root, R.id.iv_sgq_comment_send);
        // The reply raises the count to 3, and deleting the user's own 好帖 must bring it back to 2.
        Driver.waitUntil("the reply", () -> commentTab.getText().toString().equals("评论 3"));
        Circle.later(100);
        Driver.rowOf(root, "好帖").findViewById(R.id.tv_delete).performClick();
        Driver.waitUntil("the delete", () -> commentTab.getText().toString().equals("评论 2"));
        assertEquals("删除评论成功", ShadowToast.getTextOfLatestToast());
        // On the service, two comments remain, 沙发 and then 同意, and the reply's reply_id equals
        // other.id, the author of 沙发.
        JsonArray comments = comments(other, id);
        assertEquals(2, comments.size());
        assertEquals("同意", comments.get(1).getAsJsonObject().get("message").getAsString());
        assertEquals(other.id, comments.get(1).getAsJsonObject().get("reply_id").getAsDouble(), 0);

        Circle.tap(root, R.id.operation_custom_actionbar_img);
        Driver.menu("收藏");
        Driver.waitUntil("the favourite", () -> "已收藏".equals(ShadowToast.getTextOfLatestToast()));

        Circle.tap(root, R.id.tv_share);
        // Share only asks for confirmation; the dialog is dismissed, so nothing is shared.
        assertTrue(Driver.texts(Driver.dialog()).contains("确定分享到朋友圈吗？"));
        ShadowDialog.getLatestDialog().dismiss();

        Circle.tap(root, R.id.operation_custom_actionbar_img);
        Driver.menu("举报");
        Activity report = Driver.next(d);
        // Picks the report_guanggao option, and then the action bar's text button submits; the
        // report screen must finish and toast 举报成功.
        Circle.tap(report.getWindow().getDecorView(), R.id.report_guanggao);
        Circle.tap(report.getWindow().getDecorView(), R.id.operation_custom_actionbar_tv);
        Driver.waitUntil("the report", report::isFinishing);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void notificationsOpenFromTheFeed() {
        // The dynamic_message button on the feed must open a screen that shows 动态通知.
        ActivityTabJkq jkq = Circle.open(Driver.newPhone());
        Circle.tap(jkq.getWindow().getDecorView(), R.id.dynamic_message);
        assertTrue(Driver.texts(Driver.next(jkq)).contains("动态通知"));
    }

    /**
     * GETs a single post as user u and returns the comments array found under data in the
     * response.
     */
    static JsonArray comments(Seed.User u, int postId) {
        return Driver.call("GET", "https://social.service.example/api/posts/" + postId, u.token)
                .getAsJsonObject("data").getAsJsonArray("comments");
    }
}
