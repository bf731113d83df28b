/*
 * Seeds courses through a dietitian account, then walks a new user through the 学习 tab, where each
 * course must appear only under the label that matches the category number it was seeded with. A
 * course's detail takes a like, a comment, a favourite and a sign-up through the shared Circle
 * helper and the order screen. The service is then read back to confirm that the screen's actions
 * were stored. Titles carry Driver.tag so that each test looks only for its own rows.
 */
package cn.vallefen.www.huaxiakangjia.healthcircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.google.gson.JsonObject;

import cn.vallefen.www.huaxiakangjia.Driver;
import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.jkq.ActivityTabJkq;

/** Courses by category, and a course's detail and what one does there. */
@RunWith(RobolectricTestRunner.class)
public class CoursesTest {

    @Test
    public void coursesAreListedUnderTheirLabels() {
        Seed.User other = Seed.dietitian();
        String t = Driver.tag();
        // Category 1 is titled 考试培训 and category 2 is titled 深度培训; the test expects the first
        // under the 测试 label and the second under 深造.
        Seed.course(other, 1, "考试培训" + t, "2099-01-01 10:00", 5);
        Seed.course(other, 2, "深度培训" + t, "2099-01-01 10:00", 5);
        ActivityTabJkq jkq = Circle.open(Driver.newPhone());
        View root = jkq.getWindow().getDecorView();
        Driver.tap(root, "学习");
        ViewPager tabs = (ViewPager) jkq.findViewById(R.id.healthy_study_viewpager);
        Driver.tap(root, "深造");
        // Circle.page is called again on each poll, because the pager's current page changes only
        // after the label tap has been handled.
        Driver.waitUntil("the deepness courses", () -> Driver.scrollTo(Circle.page(tabs), "深度培训" + t));
        // The 深造 page must not hold the category-1 course, so one label never shows another
        // category's courses.
        assertFalse(Driver.scrollTo(Circle.page(tabs), "考试培训" + t));
        Driver.tap(root, "测试");
        Driver.waitUntil("the test courses", () -> Driver.scrollTo(Circle.page(tabs), "考试培训" + t));
    }

    @Test
    public void aCourseTakesLikesCommentsFavouritesAndSignUps() {
        Seed.User other = Seed.dietitian();
        String t = Driver.tag();
        // Category 3 is the one the 专列 label lists; the returned id is kept so the course can be
        // read back from the service at the end.
        int id = Seed.course(other, 3, "专项" + t, "2099-01-01 10:00", 5);
        String phone = Driver.newPhone();
        ActivityTabJkq jkq = Circle.open(phone);
        View tab = jkq.getWindow().getDecorView();
        Driver.tap(tab, "学习");
        Driver.tap(tab, "专列");
        ViewPager tabs = (ViewPager) jkq.findViewById(R.id.healthy_study_viewpager);
        Driver.waitUntil("the special courses", () -> Driver.texts(Circle.page(tabs)).contains("专项" + t));
        Driver.tap(Circle.page(tabs), "专项" + t);
        Activity d = Driver.next(jkq);
        View root = d.getWindow().getDecorView();
        Driver.waitUntil("the detail", () -> Driver.texts(root).contains("专项" + t + "的描述"));
        assertTrue(Driver.texts(root).contains("课程详情"));

        // Needs a detail that has had no like or comment yet, since the helper waits for the
        // counts 赞 1 and 评论 1.
        Circle.likeCommentAndKeep(d, "实用");

        Circle.tap(root, R.id.immediately_apply);
        Activity order = Driver.next(d);
        Driver.waitUntil("the order", () -> Driver.texts(order).contains("专项" + t));
        // Confirming on the order screen must finish it; the wait fails if the sign-up never
        // completes.
        Circle.tap(order.getWindow().getDecorView(), R.id.ensure_applied);
        Driver.waitUntil("the sign-up", order::isFinishing);
        // The finished order's result reaches the detail before its button is checked, and the
        // button must then read 已报名.
        Driver.result(d, order);
        assertEquals("已报名", ((TextView) d.findViewById(R.id.immediately_apply)).getText().toString());
        Circle.tap(root, R.id.see_all_apply);
        Activity applicants = Driver.next(d);
        // The applicants screen must list the new user under the name Driver.name gives for that
        // phone.
        Driver.waitUntil("the applicants", () -> Driver.texts(applicants).contains(Driver.name(phone)));

        // Reads the course back as kind "study", category 3, with the seeded id: exactly one
        // thumb, one sign and the comment 实用 show that each action reached the service.
        JsonObject course = ActivitiesTest.item(other, "study", 3, id);
        assertEquals(1, course.getAsJsonArray("thumbs").size());
        assertEquals(1, course.getAsJsonArray("signs").size());
        assertEquals("实用", course.getAsJsonArray("comments").get(0).getAsJsonObject().get("message").getAsString());
    }

    @Test
    public void aCertifiedLecturersCourseTakesSignUps() {
        Seed.User other = Seed.dietitian();
        // Before seeding, the dietitian uploads an image of type "real"; the test then only checks
        // that signing up for this lecturer's course reaches the order screen.
        Driver.call("POST", Driver.api("account", "/images/create"), other.token, "type", "real", "url", "证书.jpg");
        String t = Driver.tag();
        Seed.course(other, 3, "认证" + t, "2099-01-01 10:00", 5);
        ActivityTabJkq jkq = Circle.open(Driver.newPhone());
        View tab = jkq.getWindow().getDecorView();
        Driver.tap(tab, "学习");
        Driver.tap(tab, "专列");
        ViewPager tabs = (ViewPager) jkq.findViewById(R.id.healthy_study_viewpager);
        Driver.waitUntil("the special courses", () -> Driver.texts(Circle.page(tabs)).contains("认证" + t));
        Driver.tap(Circle.page(tabs), "认证" + t);
        Activity d = Driver.next(jkq);
        Driver.waitUntil("the detail", () -> Driver.texts(d).contains("认证" + t + "的描述"));
        Circle.tap(d.getWindow().getDecorView(), R.id.immediately_apply);
        Activity order = Driver.next(d);
        Driver.waitUntil("the order", () -> Driver.texts(order).contains("认证" + t));
    }
}
