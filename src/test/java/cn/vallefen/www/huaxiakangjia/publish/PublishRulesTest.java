/*
 * Checks the validation the publish forms do before sending, and what survives backing out of
 * their sub-screens. Each test starts a new user's main screen with Publish.mainScreen and opens a
 * form through Publish.menu; Driver.pictures sets how many album pictures later picks can choose
 * from. A refusal shows up as the latest toast while the form or picker stays open, and a success
 * shows up as the form finishing.
 */
package cn.vallefen.www.huaxiakangjia.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.vallefen.www.huaxiakangjia.Driver;
import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.jkq.ActivityOnePager;
import cn.vallefen.www.huaxiakangjia.adapter.healthyDynamic.DynamicPublishAdapter;

/** The checks the publish screens make, and what backing out of their pickers leaves. */
@RunWith(RobolectricTestRunner.class)
public class PublishRulesTest {

    @Test
    public void anEmptyPostIsRefusedThenTheFilledOneGoesOut() {
        Driver.pictures(1);
        Activity main = Publish.mainScreen();
        Activity form = Publish.menu(main, R.id.health_dynamic_activity_tab_publish_img);
        // The first tap on 发布 is made with no text and no picture.
        Driver.click(form, R.id.operation_custom_actionbar_tv);
        assertEquals("不能发表空动态", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        Driver.type(form, R.id.et_dynamic_publish_text, "补上文字");
        // The button must still be clickable after a refusal, or the second tap would do nothing.
        assertTrue("发布 is dead after the refusal", form.findViewById(R.id.operation_custom_actionbar_tv).isClickable());
        Driver.click(form, R.id.operation_custom_actionbar_tv);
        Driver.waitUntil("the post to go out", form::isFinishing);

        Activity show = Publish.menu(main, R.id.publish_cate_rl); // a show needs words, even with a picture
        // Child 0 of the grid is the add tile; a picture alone must still be refused without
        // words.
        Driver.pickFromAlbum(show, ((GridView) show.findViewById(R.id.grid_dynamic_publish)).getChildAt(0), 0);
        Driver.click(show, R.id.operation_custom_actionbar_tv);
        assertEquals("说点儿什么吧，亲~", ShadowToast.getTextOfLatestToast());
        assertFalse(show.isFinishing());
    }

    @Test
    public void aTagMustBeChosen() {
        Activity main = Publish.mainScreen();
        // Each pair holds a menu entry and its form's tag row.
        int[][] forms = {{R.id.publish_course_rl, R.id.send_course_mark}, {R.id.publish_metting_rl, R.id.send_party_mark}};
        for (int[] f : forms) {
            Activity form = Publish.menu(main, f[0]);
            Driver.click(form, f[1]);
            Activity tags = Driver.next(form);
            // Confirming with no tag tapped must be refused, and the picker must stay open.
            Driver.click(tags, R.id.party_mark_ok);
            assertEquals("请选择一个方向", ShadowToast.getTextOfLatestToast());
            assertFalse(tags.isFinishing());
        }
    }

    @Test
    public void anUnknownHealthCodeIsRefused() {
        Activity main = Publish.mainScreen();
        Activity form = Publish.menu(main, R.id.publish_course_rl);
        Driver.click(form, R.id.send_course_teacher);
        Activity editor = Driver.next(form);
        // A health code that no dietitian has.
        Driver.type(editor, R.id.edit_describe, "999999");
        Driver.click(editor, R.id.operation_custom_actionbar_tv);
        // The refusal comes back after a lookup, so the toast is waited for rather than read at
        // once.
        Driver.waitUntil("the answer", () -> "你输入的营养师不在平台，请重新输入".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(editor.isFinishing());
    }

    @Test
    public void aDynamicTakesNinePicturesAtMost() {
        Driver.pictures(10);
        Activity main = Publish.mainScreen();
        Activity form = Publish.menu(main, R.id.health_dynamic_activity_tab_publish_img);
        GridView grid = form.findViewById(R.id.grid_dynamic_publish);
        // The first pick, from the add tile at child 0, allows up to 9 pictures; after five are
        // taken, the add tile sits at child 5 and allows 9 − 5 = 4.
        assertEquals(9, Driver.pickFromAlbum(form, grid.getChildAt(0), 0, 1, 2, 3, 4).getIntent().getIntExtra("chooseMaxNum", 0));
        assertEquals(4, Driver.pickFromAlbum(form, grid.getChildAt(5), 5, 6, 7, 8).getIntent().getIntExtra("chooseMaxNum", 0));
        // With nine pictures the grid has exactly nine cells, so no add tile is left.
        assertEquals(9, grid.getAdapter().getCount());
        // None of the first nine data entries is the add-tile marker.
        assertFalse(((DynamicPublishAdapter) grid.getAdapter()).getmDataList().subList(0, 9).contains(DynamicPublishAdapter.ADD_PIC));
    }

    @Test
    public void backingOutOfAFieldOrTheMapKeepsThePicture() {
        Driver.pictures(1);
        Activity main = Publish.mainScreen();
        // Each triple holds a menu entry, its theme row and its locate row.
        int[][] forms = {{R.id.publish_course_rl, R.id.send_course_theme, R.id.send_course_locate},
                {R.id.publish_metting_rl, R.id.send_party_theme, R.id.send_party_locate}};
        for (int[] f : forms) {
            Activity form = Publish.menu(main, f[0]);
            // Both forms use the same send_course_picture view for their picture.
            Driver.pickFromAlbum(form, form.findViewById(R.id.send_course_picture), 0);
            for (int row : new int[]{f[1], f[2]}) {
                Driver.click(form, row);
                Activity child = Driver.next(form);
                // Backing out returns from the child without a value; its result is still handed
                // back so the form handles it.
                child.onBackPressed();
                Driver.result(form, child);
            }
            Driver.click(form, R.id.send_course_picture); // shows the picture, or the add dialog once it is gone
            // Only a picture that is still present makes the tap start ActivityOnePager; otherwise
            // no such activity is started.
            Intent next = shadowOf(form).getNextStartedActivity();
            assertTrue("the picture is gone", next != null
                    && next.getComponent().getClassName().equals(ActivityOnePager.class.getName()));
        }
    }
}
