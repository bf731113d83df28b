/*
 * Drives each form on the main screen's publish tab, then looks for the result where it is listed.
 * Posts and shows should appear in the dynamics feed, and courses and activities in their
 * health-circle study or activity category. The helpers at the bottom check a feed row's pictures,
 * set the begin and end pickers, and take an address from the map screen; edit and tag from
 * Publish fill text rows and tag pickers. The course and activity tests first set the device's
 * place and make another user a dietitian, whose code goes into the teacher row.
 */
package cn.vallefen.www.huaxiakangjia.publish;

import static cn.vallefen.www.huaxiakangjia.publish.Publish.edit;
import static cn.vallefen.www.huaxiakangjia.publish.Publish.tag;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import cn.vallefen.www.huaxiakangjia.Driver;
import cn.vallefen.www.huaxiakangjia.Fragment.HealthCircle.Activity.ActivityFitnessFragment;
import cn.vallefen.www.huaxiakangjia.Fragment.HealthCircle.study.StudyDeepnessFragment;
import cn.vallefen.www.huaxiakangjia.R;

/** Publishing from the main screen's publish tab, and where the result then shows. */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {

    @Test
    public void dynamicWithPhotosPreviewedAndOneDeletedShowsInTheFeed() {
        Driver.pictures(3);
        Activity main = Publish.mainScreen();
        Activity form = Publish.menu(main, R.id.health_dynamic_activity_tab_publish_img);
        Driver.type(form, R.id.et_dynamic_publish_text, "今天的早餐很清淡");
        GridView grid = form.findViewById(R.id.grid_dynamic_publish);
        Driver.pickFromAlbum(form, grid.getChildAt(0), 0, 1, 2);
        // Three pictures plus the add tile make four cells.
        assertEquals(4, grid.getAdapter().getCount()); // three pictures and the add tile

        // Child 1 is the second picture, so the preview opens on page 2/3.
        grid.getChildAt(1).performClick();
        Activity preview = Driver.next(form);
        assertEquals("2/3", ((TextView) preview.findViewById(R.id.tv_page_num)).getText().toString());
        Driver.click(preview, R.id.img_sgq_publish_im_delete);
        // After the delete, two pictures remain and the preview stays on the second one, showing
        // 2/2.
        assertEquals("2/2", ((TextView) preview.findViewById(R.id.tv_page_num)).getText().toString());
        Driver.click(preview, R.id.img_sgq_publish_im_back);
        Driver.result(form, preview);
        // Two pictures plus the add tile leave three cells.
        assertEquals(3, grid.getAdapter().getCount());

        Driver.click(form, R.id.operation_custom_actionbar_tv);
        Driver.waitUntil("the post to go out", form::isFinishing);
        assertEquals("发表成功", ShadowToast.getTextOfLatestToast());
        // The feed row for the post must show exactly the two pictures left after the delete.
        assertPictures(Publish.feedRow(Publish.healthCircle(main), "今天的早餐很清淡"), 2);
    }

    @Test
    public void publishMenuOpensEachScreenAndTheShowsPostToTheFeed() {
        Driver.pictures(3);
        Activity main = Publish.mainScreen();
        FragmentActivity tab = Publish.healthCircle(main);
        int[] shows = {R.id.publish_cate_rl, R.id.excellent_breakfast_rl, R.id.excellent_figure_rl};
        for (int i = 0; i < shows.length; i++) {
            Activity form = Publish.menu(main, shows[i]);
            Driver.type(form, R.id.et_dynamic_publish_text, "晒一晒" + i);
            // Show i picks album picture i, so each of the three shows carries a different
            // picture.
            Driver.pickFromAlbum(form, ((GridView) form.findViewById(R.id.grid_dynamic_publish)).getChildAt(0), i);
            Driver.click(form, R.id.operation_custom_actionbar_tv);
            Driver.waitUntil("the post to go out", form::isFinishing);
            assertEquals("发表成功", ShadowToast.getTextOfLatestToast());
            Driver.settle(); // the feed reloads on the post's broadcast
            assertPictures(Publish.feedRow(tab, "晒一晒" + i), 1);
        }
        // These entries are only opened, and their titles are checked; titles[i] belongs to
        // others[i].
        int[] others = {R.id.health_dynamic_activity_tab_publish_img, R.id.quzi_activity_tab_publish_img,
                R.id.publish_metting_rl, R.id.publish_course_rl, R.id.publish_position_rl};
        String[] titles = {"发动态", "提问", "发活动", "发课程", "职位发布"};
        for (int i = 0; i < others.length; i++) {
            Activity screen = Publish.menu(main, others[i]);
            assertEquals(titles[i], ((TextView) screen.findViewById(R.id.title_custom_actionbar_tv)).getText().toString());
        }
    }

    @Test
    public void questionWithAPictureIsPublished() {
        Driver.pictures(2);
        Activity main = Publish.mainScreen();
        Activity form = Publish.menu(main, R.id.quzi_activity_tab_publish_img);
        Driver.type(form, R.id.et_describe, "早餐吃什么比较好？");
        Driver.pickFromAlbum(form, form.findViewById(R.id.add_picture), 1);
        Driver.click(form, R.id.add_picture); // the picture is there: a tap shows it large
        Activity preview = Driver.next(form);
        assertTrue(Driver.texts(preview).contains("查看大图"));
        preview.onBackPressed();
        Driver.result(form, preview);
        Driver.click(form, R.id.operation_custom_actionbar_tv);
        // Finishing is checked at once here, with no wait, unlike the dynamic form.
        assertTrue(form.isFinishing());
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void courseShowsInItsCategory() {
        Driver.pictures(1);
        Publish.place(39.9, 116.4);
        // The teacher row needs an existing dietitian's 健康编号, taken from a separately signed-up
        // user.
        String code = Publish.dietitianCode();
        Activity main = Publish.mainScreen();
        Activity form = Publish.menu(main, R.id.publish_course_rl);
        edit(form, R.id.send_course_theme, "营养配餐入门");
        times(form);
        Driver.click(form, R.id.send_course_down);
        locate(form, R.id.send_course_locate, "北京市朝阳区健康路1号");
        edit(form, R.id.send_course_teacher, code);
        Driver.click(form, R.id.send_course_persons);
        // Confirms the person-count picker at its initial value.
        Driver.confirm();
        edit(form, R.id.send_course_cost, "50");
        tag(form, R.id.send_course_mark, "深度培训");
        edit(form, R.id.send_course_describe, "从一日三餐讲起");
        Driver.pickFromAlbum(form, form.findViewById(R.id.send_course_picture), 0);
        Driver.click(form, R.id.send_course_ok);
        // Confirms the dialog that comes up after the send is tapped.
        Driver.confirm();
        Driver.waitUntil("the course to go out", form::isFinishing);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        String list = Publish.listed(main, "学习", "深造", StudyDeepnessFragment.class, "营养配餐入门");
        // The listing shows the title on its own line, followed directly by 线下培训.
        assertTrue(list, list.contains("营养配餐入门\n线下培训\n"));
        assertTrue(list, list.contains("北京市朝阳区健康路1号\n"));
    }

    @Test
    public void activityWithAPlaceFromTheMapShowsInItsCategory() {
        Driver.pictures(1);
        Publish.place(31.2, 121.5);
        String code = Publish.dietitianCode();
        Activity main = Publish.mainScreen();
        Activity form = Publish.menu(main, R.id.publish_metting_rl);
        edit(form, R.id.send_party_theme, "周末健身走");
        times(form);
        locate(form, R.id.send_party_locate, "上海市浦东新区世纪大道1号");
        edit(form, R.id.send_party_teacher, code);
        edit(form, R.id.send_party_organization, "社区健康中心");
        edit(form, R.id.send_party_crowd, "白领");
        edit(form, R.id.send_party_destination, "交流运动经验");
        tag(form, R.id.send_party_mark, "健身");
        edit(form, R.id.send_party_description, "一起走一走");
        Driver.pickFromAlbum(form, form.findViewById(R.id.send_course_picture), 0);
        Driver.click(form, R.id.send_party_ok);
        Driver.confirm();
        Driver.waitUntil("the activity to go out", form::isFinishing);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        String list = Publish.listed(main, "活动", "健身", ActivityFitnessFragment.class, "周末健身走");
        assertTrue(list, list.contains("周末健身走\n"));
        assertTrue(list, list.contains("上海市浦东新区世纪大道1号\n"));
    }

    @Test
    public void aCourseCanEndNextYear() {
        Activity form = Publish.menu(Publish.mainScreen(), R.id.publish_course_rl);
        // Next year's number, for example 2025 + 1 = 2026, is set on the year wheel below.
        int next = Calendar.getInstance().get(Calendar.YEAR) + 1;
        Driver.click(form, R.id.send_course_end);
        // Wheel 0 of the end-time dialog is the year.
        Driver.all(Driver.dialog(), NumberPicker.class).get(0).setValue(next);
        Driver.confirm();
        assertTrue(((TextView) form.findViewById(R.id.end_time)).getText().toString().startsWith(next + "-"));
    }

    /** The feed row shows n pictures, each loaded and with a size. */
    static void assertPictures(View row, int n) {
        // Only album_image views count, so other images in the row are left out.
        List<ImageView> pictures = new ArrayList<>();
        for (ImageView iv : Driver.all(row, ImageView.class)) {
            if (iv.getId() == R.id.album_image) {
                pictures.add(iv);
            }
        }
        assertEquals(n, pictures.size());
        for (ImageView iv : pictures) {
            // A picture counts as loaded once it has a drawable that was not made from the
            // morentupian default resource.
            Driver.waitUntil("a picture to load", () -> iv.getDrawable() != null
                    && shadowOf(iv.getDrawable()).getCreatedFromResId() != R.drawable.morentupian);
            // A width and height above zero show that the picture was actually laid out.
            assertTrue("a picture of no width", iv.getWidth() > 0 && iv.getHeight() > 0);
            assertNotEquals("the picture failed to load", R.drawable.morentupian, shadowOf(iv.getDrawable()).getCreatedFromResId());
        }
    }

    /** Begins now; ends at the last minute of the year. */
    static void times(Activity form) {
        Driver.click(form, R.id.send_course_begin);
        // Accepting the begin picker unchanged leaves the begin time at its initial value.
        Driver.confirm();
        Driver.click(form, R.id.send_course_end);
        // Wheels 1 to 4 set month, day, hour and minute to 12-31 23:59, leaving the year wheel
        // alone.
        List<NumberPicker> wheels = Driver.all(Driver.dialog(), NumberPicker.class);
        wheels.get(1).setValue(12);
        wheels.get(2).setValue(31);
        wheels.get(3).setValue(23);
        wheels.get(4).setValue(59);
        Driver.confirm();
    }

    /** Opens the map from row, types the address there and takes the place. */
    static void locate(Activity form, int row, String address) {
        Driver.click(form, row);
        Activity map = Driver.next(form);
        // Settling first lets the map screen finish its pending work before its address field is
        // looked up.
        Driver.settle();
        Driver.find(map.getWindow().getDecorView(), "详细地址").setText(address);
        Driver.click(map, R.id.operation_custom_actionbar_tv);
        // Hands the map's result back to the form so its locate row takes the address.
        Driver.result(form, map);
    }
}
