/*
 * Robolectric tests of the health circle's activities: they are listed by category, a detail
 * screen takes likes, comments and favourites, and enrolling is followed through to the applicants
 * list, the chat with the organiser and navigation. Seed puts each activity on the backend under a
 * dietitian user, and Circle opens the circle for a new phone. detail() then finds the activity by
 * title on the 活动 page. item() reads the activity back from the backend to confirm what the
 * screens sent.
 */
package cn.vallefen.www.huaxiakangjia.healthcircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;

import cn.vallefen.www.huaxiakangjia.Driver;
import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.NaviTestActivity;
import cn.vallefen.www.huaxiakangjia.activity.jkq.ActivityTabJkq;

/** Activities by category, and an activity's detail and what one does there. */
@RunWith(RobolectricTestRunner.class)
public class ActivitiesTest {

    @Test
    public void activitiesAreListedByCategory() {
        // t is added to every title so the checks only match the activities this test seeded.
        Seed.User other = Seed.dietitian();
        String t = Driver.tag();
        Seed.activity(other, 1, "沙龙" + t, "2099-01-01 10:00", 5);
        // Type 1 is listed under the salon tab and type 2 under the fitness tab.
        Seed.activity(other, 2, "健身" + t, "2099-01-01 10:00", 5);
        ActivityTabJkq jkq = Circle.open(Driver.newPhone());
        Driver.tap(jkq.getWindow().getDecorView(), "活动");
        ViewPager tabs = (ViewPager) jkq.findViewById(R.id.healthy_activity_viewpager);
        Driver.waitUntil("the salons", () -> Driver.texts(Circle.page(tabs)).contains("沙龙" + t));
        String salon = Driver.texts(Circle.page(tabs));
        // The first tab shows only type 1, so the fitness activity must be absent.
        assertFalse(salon.contains("健身" + t));
        // Switches to the fitness tab, whose page must then list the type 2 activity.
        Circle.tap(jkq.getWindow().getDecorView(), R.id.healthy_activity_fitness);
        Driver.waitUntil("the fitness ones", () -> Driver.texts(Circle.page(tabs)).contains("健身" + t));
    }

    @Test
    public void anActivityTakesLikesCommentsAndFavourites() {
        Seed.User other = Seed.dietitian();
        String t = Driver.tag();
        int id = Seed.activity(other, 1, "沙龙" + t, "2099-01-01 10:00", 5);
        ActivityTabJkq jkq = Circle.open(Driver.newPhone());
        Activity d = detail(jkq, "沙龙" + t);
        View root = d.getWindow().getDecorView();
        assertTrue(Driver.texts(root).contains("活动详情"));

        Circle.likeCommentAndKeep(d, "想去");
        Circle.tap(root, R.id.tv_comment);
        // Two spaces pass the app's empty check, so this comment is sent as well.
        Driver.type(d, R.id.et_sgq_comment_input, "  "); // spaces pass the app's empty check
        Circle.tap(root, R.id.iv_sgq_comment_send);
        TextView commentTab = (TextView) d.findViewById(R.id.dynamic_detail_comment);
        // Two comments in the count show that both 想去 and the spaces were kept.
        Driver.waitUntil("the spaces kept", () -> commentTab.getText().toString().equals("评论 2"));
        // Reads the activity back from the backend as the organiser: one like, and 想去 as the first
        // comment.
        JsonObject data = item(other, "activity", 1, id);
        assertEquals(1, data.getAsJsonArray("thumbs").size());
        assertEquals("想去", data.getAsJsonArray("comments").get(0).getAsJsonObject().get("message").getAsString());

        // the tab chosen last is the one the next activity detail opens on
        d.findViewById(R.id.dynamic_detail_zan).performClick();
        // The detail is closed so the next detail() opens a new screen that reads the remembered
        // tab.
        d.finish();
        Activity again = detail(jkq, "沙龙" + t);
        assertTrue(again.findViewById(R.id.dynamic_detail_zan).isSelected());
    }

    @Test
    public void enrolShowsAmongTheApplicantsAndTheOrganiserIsAskedAndReached() {
        Seed.User other = Seed.dietitian();
        String t = Driver.tag();
        int id = Seed.activity(other, 1, "沙龙" + t, "2099-01-01 10:00", 5);
        String phone = Driver.newPhone();
        ActivityTabJkq jkq = Circle.open(phone);
        Activity d = detail(jkq, "沙龙" + t);
        View root = d.getWindow().getDecorView();

        Circle.tap(root, R.id.immediately_apply);
        Activity order = Driver.next(d);
        Driver.waitUntil("the order", () -> Driver.texts(order).contains("沙龙" + t));
        Circle.tap(order.getWindow().getDecorView(), R.id.ensure_applied);
        // The order screen finishes itself once the sign-up has been accepted.
        Driver.waitUntil("the sign-up", order::isFinishing);
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        // Hands the order screen's result back to the detail, which then relabels its apply
        // button.
        Driver.result(d, order);
        assertEquals("已报名", ((TextView) d.findViewById(R.id.immediately_apply)).getText().toString());

        Circle.tap(root, R.id.see_all_apply);
        Activity applicants = Driver.next(d);
        String me = Driver.name(phone);
        Driver.waitUntil("the applicants", () -> Driver.texts(applicants).contains(me));
        // The applicant cards must show names; the raw relation value must not appear as text.
        assertFalse("a card prints the relation as text", Driver.texts(applicants).contains("myself"));

        Circle.tap(root, R.id.actvity_detail_ask);
        Intent chat = shadowOf(d).getNextStartedActivity();
        // The ask button starts a chat intent whose yw_contact_id is the organiser's phone.
        assertEquals(other.phone, chat.getStringExtra("yw_contact_id"));

        installMapApp();
        Circle.tap(root, R.id.begin_daohang);
        Activity navi = Driver.next(d);
        // With the map app installed, navigation first opens NaviTestActivity, which starts the
        // geo: route.
        assertEquals(NaviTestActivity.class, navi.getClass());
        Intent route = shadowOf(navi).getNextStartedActivity();
        // The route must start at the coordinates the test expects for the venue.
        assertTrue("the route ends at the venue: " + route.getData(),
                route.getData().toString().startsWith("geo:39.98,116.31"));
    }

    /** Opens the activity titled title from the 活动 page's first tab. */
    static Activity detail(ActivityTabJkq jkq, String title) {
        // Taps the 活动 tab each time so the first category page is the one on show.
        Driver.tap(jkq.getWindow().getDecorView(), "活动");
        ViewPager tabs = (ViewPager) jkq.findViewById(R.id.healthy_activity_viewpager);
        // Scrolls the current page until the title's row is in view, as rows off screen have no
        // views to tap.
        Driver.waitUntil(title, () -> Driver.scrollTo(Circle.page(tabs), title));
        Driver.tap(Circle.page(tabs), title);
        Activity d = Driver.next(jkq);
        // The detail has loaded once the activity's description, the title followed by 的描述, is
        // shown.
        Driver.waitUntil("the detail of " + title, () -> Driver.texts(d).contains(title + "的描述"));
        return d;
    }

    /** An activity or a course as the stand-in holds it, seen by u. */
    static JsonObject item(Seed.User u, String item, int type, int id) {
        // Anything other than "activity" is read from the learn service.
        String host = item.equals("activity") ? "activity" : "learn";
        // For example, type 1, item "activity" and id 42 give GET /type/1/activity/42 on the
        // activity service, sent with u's token.
        return Driver.call("GET", Driver.api(host, "/type/" + type + "/" + item + "/" + id), u.token)
                .getAsJsonObject("data");
    }

    /** Baidu Map on the device: another app, which opens geo: routes. */
    static void installMapApp() {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo app = new PackageInfo();
        app.packageName = "com.baidu.BaiduMap";
        // Installs the package itself, then adds its map activity with a VIEW filter for geo: in
        // the default category, so the app finds Baidu Map installed and a geo: intent resolves to
        // it.
        pm.installPackage(app);
        ComponentName map = new ComponentName("com.baidu.BaiduMap", "com.baidu.BaiduMap.Map");
        pm.addActivityIfNotPresent(map);
        IntentFilter geo = new IntentFilter(Intent.ACTION_VIEW);
        geo.addDataScheme("geo");
        geo.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(map, geo);
    }
}
