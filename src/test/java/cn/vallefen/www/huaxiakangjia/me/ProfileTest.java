/*
 * Exercises the Me tab's profile summary and the profile form opened from it. Each test builds a
 * fresh Me.User and opens its tab. Then it reads the user's stored detail back through u.detail()
 * to see what a save really sent, using Driver.waitUntil because uploads and saves finish after
 * the click. The last test walks the good-at tag picker and the work and education screens,
 * handing each finished child's result back to the form with Driver.result.
 */
package cn.vallefen.www.huaxiakangjia.me;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.google.gson.JsonObject;

import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.vallefen.www.huaxiakangjia.Driver;
import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.ActivityTabMe;

/** The Me tab's profile summary, and editing my profile. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Test
    public void summaryShowsMyCard() {
        Me.User u = new Me.User();
        // A second user calls the follows path with u's id, which is what makes the influence
        // count below read 1.
        new Me.User().call("GET", "account", "/follows/" + u.id); // a fan, from his contacts screens
        ActivityTabMe me = Me.meTab(u);
        assertTrue(me.findViewById(R.id.me_ordinary).isShown());
        assertEquals(Driver.name(u.phone), Driver.texts(me.findViewById(R.id.telephone_num_one)).trim());
        // The health code is U followed by 100000 plus the id; for example, id 42 shows as
        // U100042.
        assertEquals("U" + (100000 + u.id), Driver.texts(me.findViewById(R.id.health_code_one)).trim());
        assertEquals("1", Driver.texts(me.findViewById(R.id.influence_num_one)).trim());
    }

    @Test
    public void editProfileSavesFieldsAndAvatarAndRefreshesTheSummary() {
        Me.User u = new Me.User();
        ActivityTabMe me = Me.meTab(u);
        Activity info = Me.open(me, R.id.me_ordinary);
        // The form's fields fill in after it opens, so the phone number appearing marks it as
        // ready to type into.
        Driver.waitUntil("the form", () -> Driver.texts(info).contains(u.phone));
        Driver.type(info, R.id.tv_name, "张三");
        Driver.type(info, R.id.tv_company_name, "康家公司");
        Driver.type(info, R.id.tv_position_name, "营养顾问");
        Driver.type(info, R.id.tv_email, "zs@example.com");
        info.findViewById(R.id.my_info_sex).performClick();
        // Entry 1 of the sex picker is the one later stored as female.
        Driver.pick(1);
        Me.pickPhoto(info, R.id.my_info_portrait);
        // The save waits for the upload toast, so the avatar is in place before 保存 is tapped.
        Driver.waitUntil("the avatar's upload", () -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        Me.clickText(info.getWindow().getDecorView(), "保存");
        // The name changing is the sign that the save landed; the other fields are read only after
        // it.
        Driver.waitUntil("the save", () -> "张三".equals(u.detail().get("name").getAsString()));
        JsonObject d = u.detail();
        assertEquals("康家公司", d.get("companyName").getAsString());
        assertEquals("营养顾问", d.get("position").getAsString());
        assertEquals("zs@example.com", d.get("email").getAsString());
        assertEquals("female", d.get("sex").getAsString());
        assertEquals(u.phone, d.get("phone").getAsString());
        assertTrue(d.get("avatar").getAsString(), d.get("avatar").getAsString().startsWith("file:"));
        Driver.waitUntil("the summary's refresh", () -> Driver.texts(me).contains("张三"));
    }

    @Test
    public void theAvatarIsTheLatestPick() throws Exception {
        Me.User u = new Me.User();
        Activity info = Me.open(Me.meTab(u), R.id.me_ordinary);
        Driver.waitUntil("the form", () -> Driver.texts(info).contains(u.phone));
        Driver.pictures(2);
        String[] saved = new String[2];
        // The picks go 0, 1, then 0 again, so the final avatar must hold the first picture's bytes
        // and not stay on the second one.
        for (int pick : new int[] {0, 1, 0}) {
            // The toast count is taken first because each upload shows the same toast text, so
            // only a rising count tells this upload from earlier ones.
            int toasts = ShadowToast.shownToastCount();
            Driver.pickFromAlbum(info, info.findViewById(R.id.my_info_portrait), pick);
            Driver.waitUntil("the avatar's upload", () -> ShadowToast.shownToastCount() > toasts);
            String before = u.detail().get("avatar").getAsString();
            Me.clickText(info.getWindow().getDecorView(), "保存");
            Driver.waitUntil("the save", () -> !before.equals(u.detail().get("avatar").getAsString()));
            // Only the first save for each pick index is kept, so the third pass, which picks 0
            // again, leaves saved[0] from the first pass.
            saved[pick] = saved[pick] == null ? u.detail().get("avatar").getAsString() : saved[pick];
        }
        String last = u.detail().get("avatar").getAsString();
        // File contents are compared rather than URIs, so the check holds even when the same
        // picture is stored under another URI.
        assertArrayEquals(Files.readAllBytes(Paths.get(new URI(saved[0]))), Files.readAllBytes(Paths.get(new URI(last))));
    }

    @Test
    public void goodAtTagsAndWorkAndEducationEntries() {
        ActivityTabMe me = Me.meTab(new Me.User());
        Activity info = Me.open(me, R.id.me_ordinary);
        Activity goodAt = Me.open(info, R.id.my_info_good_at);
        // The picker starts with the profile's tags that it offers already selected.
        assertEquals("[儿童, 孕产妇, 糖尿病, 痛风]", Me.selected(goodAt).toString()); // the profile's tags that the picker has
        Driver.tapItem((ListView) goodAt.findViewById(R.id.listview_right), "婴幼儿");
        Me.clickText(goodAt.getWindow().getDecorView(), "完成");
        assertTrue(goodAt.isFinishing());
        Driver.result(info, goodAt);
        // Reopening the picker shows the newly tapped tag ahead of the earlier ones.
        assertEquals("[婴幼儿, 儿童, 孕产妇, 糖尿病, 痛风]", Me.selected(Me.open(info, R.id.my_info_good_at)).toString());

        Activity work = Me.open(info, R.id.my_info_work_ex);
        work.findViewById(R.id.add_work_ex_begin_time).performClick();
        Driver.confirm();
        // After the begin-time picker is confirmed, a line such as 2024-05 appears; (?s) lets .*
        // run across lines.
        assertTrue(Driver.texts(work).matches("(?s).*\\n\\d{4}-\\d{2}\\n.*"));
        Driver.click(work, R.id.hxkj_save_btn);
        assertTrue(work.isFinishing());
        Activity education = Me.open(info, R.id.my_info_education_ex);
        assertTrue(Me.texts(education).contains("添加教育经历"));

        ListView works = (ListView) info.findViewById(R.id.list_work_ex);
        // The education list is empty because that screen was only opened, while the saved work
        // entry sits in row 0.
        assertEquals(0, ((ListView) info.findViewById(R.id.list_eduction_ex)).getCount());
        works.performItemClick(works.getChildAt(0), 0, 0);
        Activity edit = Driver.next(info);
        assertTrue(Me.texts(edit).contains("编辑工作经历"));
        Me.clickText(edit.getWindow().getDecorView(), "删除");
        assertTrue(edit.isFinishing());
    }
}
