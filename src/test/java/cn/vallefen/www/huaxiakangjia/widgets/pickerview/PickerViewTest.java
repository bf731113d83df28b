/*
 * Exercises the picker dialogs on two ActivityClickButton screens, opened directly with a resId
 * extra. Each case works as a finger would: click a row to show the dialog, gather its visible
 * NumberPicker wheels, move them, then press 确定 or 取消. The checks read the TextView each picker
 * writes to. The helpers walk the dialog's decor view depth-first: collect gathers the visible
 * wheels, and click finds a TextView by its text.
 */
package cn.vallefen.www.huaxiakangjia.widgets.pickerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import cn.vallefen.www.huaxiakangjia.Driver;
import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.ActivityClickButton;

@RunWith(RobolectricTestRunner.class)
public class PickerViewTest {
    /**
     * 新增工作经历 (résumé, work_experience_add_iv): the end picker (OptionsPickerView, year and
     * month linked, years 1990.. then 至今) reports the chosen indexes; the start picker
     * (TimePickerView YEAR_MONTH) reports the chosen month; 取消 reports nothing.
     */
    @Test
    public void workExperiencePickers() {
        Driver.login(Driver.newPhone());
        ActivityClickButton a = open(R.id.work_experience_add_iv);
        TextView end = (TextView) a.findViewById(R.id.end_time_fragment_work_experience_tv);
        TextView start = (TextView) a.findViewById(R.id.start_time_fragment_work_experience_tv);

        List<NumberPicker> wheels = show(a, R.id.end_time_fragment_work_experience_rl);
        assertEquals(2, wheels.size());
        // Year index 3, with years starting at 1990, gives 1993; month index 5 is the sixth month,
        // so the text reads 1993.06.
        scroll(wheels.get(0), 3);
        scroll(wheels.get(1), 5);
        press("确定");
        assertEquals("1993.06", end.getText().toString());

        wheels = show(a, R.id.end_time_fragment_work_experience_rl);
        // The last index of the year wheel is the 至今 entry, which replaces the whole date text.
        scroll(wheels.get(0), wheels.get(0).getMaxValue());
        press("确定");
        assertEquals("至今", end.getText().toString());

        wheels = show(a, R.id.end_time_fragment_work_experience_rl);
        scroll(wheels.get(0), 0);
        // Moving a wheel and then pressing 取消 leaves the earlier 至今 in place.
        press("取消");
        assertEquals("至今", end.getText().toString());

        wheels = show(a, R.id.start_time_fragment_work_experience_rl);
        assertEquals(2, wheels.size());
        // Unlike the end picker, these wheels hold the year and month values themselves, so 2012
        // and 3 read back as 2012.03.
        scroll(wheels.get(0), 2012);
        scroll(wheels.get(1), 3);
        press("确定");
        assertEquals("2012.03", start.getText().toString());
    }

    /**
     * 发布活动 (publish_metting_rl): the start picker (TimePickerView ALL) reports the whole
     * chosen Date, the people picker (one column) the chosen index.
     */
    @Test
    public void publishActivityPickers() {
        Driver.login(Driver.newPhone());
        ActivityClickButton a = open(R.id.publish_metting_rl);
        String before = ((TextView) a.findViewById(R.id.begin_time)).getText().toString();
        List<NumberPicker> wheels = show(a, R.id.send_course_begin);
        assertEquals(5, wheels.size());
        // Moving month and day and then cancelling must leave begin_time as it was.
        scroll(wheels.get(1), 2);
        scroll(wheels.get(2), 29);
        press("取消");
        assertEquals(before, ((TextView) a.findViewById(R.id.begin_time)).getText().toString());

        wheels = show(a, R.id.send_course_begin);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // The five wheels hold year, month, day, hour and minute as values; 11, 30, 9 and 5 come
        // back as -11-30 09:05.
        scroll(wheels.get(0), year);
        scroll(wheels.get(1), 11);
        scroll(wheels.get(2), 30);
        scroll(wheels.get(3), 9);
        scroll(wheels.get(4), 5);
        press("确定");
        assertEquals(year + "-11-30 09:05", ((TextView) a.findViewById(R.id.begin_time)).getText().toString());

        wheels = show(a, R.id.send_course_persons);
        assertEquals(1, wheels.size());
        // The one-column people picker reports an index: index 19 shows as 20.
        scroll(wheels.get(0), 19);
        press("确定");
        assertEquals("20", ((TextView) a.findViewById(R.id.tv_persons)).getText().toString());
    }

    private static ActivityClickButton open(int resId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityClickButton.class)
                .putExtra("resId", resId);
        // visible() attaches the window, so views can be clicked and dialogs shown as on a device.
        return Robolectric.buildActivity(ActivityClickButton.class, intent).setup().visible().get();
    }

    /** Clicks the row with id on a, and returns the shown picker's visible wheels. */
    private static List<NumberPicker> show(Activity a, int id) {
        Driver.click(a, id);
        List<NumberPicker> wheels = new ArrayList<>();
        // The latest dialog is the picker the click just opened.
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), wheels);
        return wheels;
    }

    private static void collect(View v, List<NumberPicker> wheels) {
        // Invisible or gone subtrees are skipped, so only the wheels the picker mode shows are
        // counted: 2 for the month pickers, 5 for ALL.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof NumberPicker) {
            wheels.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), wheels);
            }
        }
    }

    /** Where a finger's scroll of the wheel ends: the value changes and the wheel's listener hears it. */
    private static void scroll(NumberPicker wheel, int value) {
        // setValueInternal is private in NumberPicker. Its true argument makes it notify the
        // OnValueChangeListener, which the public setValue does not.
        ReflectionHelpers.callInstanceMethod(wheel, "setValueInternal",
                ClassParameter.from(int.class, value), ClassParameter.from(boolean.class, true));
    }

    /** Clicks 确定 or 取消 on the shown picker, which then closes. */
    private static void press(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        click(d.getWindow().getDecorView(), text);
        // Idling lets the click's dismissal run before isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(d.isShowing());
    }

    private static boolean click(View v, String text) {
        // contentEquals compares against whatever CharSequence the view holds, which need not be a
        // String.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            // performClick returns false when no listener handled the click, so the search then
            // goes on to later matches.
            return v.performClick();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (click(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
