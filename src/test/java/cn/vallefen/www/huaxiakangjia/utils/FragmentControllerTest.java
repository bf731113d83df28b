/*
 * Drives ActivityClickButton's fragment controller through a full back-navigation cycle. A fresh
 * phone logs in, and the activity is reached from the main screen's mine tab. A second fragment is
 * swapped into R.id.button_fl, then back is pressed twice. The main looper is idled after each
 * controller call before the back stack count and the shown fragment are checked.
 */
package cn.vallefen.www.huaxiakangjia.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.vallefen.www.huaxiakangjia.Driver;
import cn.vallefen.www.huaxiakangjia.Fragment.FragmentFactory;
import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.ActivityClickButton;

@RunWith(RobolectricTestRunner.class)
public class FragmentControllerTest {
    /**
     * ActivityClickButton's controller: the first screen is not on the back stack, a later one is;
     * back returns to the first, and back again closes the activity.
     */
    @Test
    public void backStackThenFinish() {
        Driver.login(Driver.newPhone());
        Activity main = Driver.next(Driver.launch()); // past the first-login steps
        Driver.click(Driver.tab(main, R.id.ll_activity_main_mine), R.id.item_service);
        ActivityClickButton a = (ActivityClickButton) Driver.next(main);
        FragmentManager fm = a.getSupportFragmentManager();
        Fragment first = fm.findFragmentById(R.id.button_fl);
        assertEquals(0, fm.getBackStackEntryCount());

        Fragment second = FragmentFactory.createById(R.id.work_experience_add_iv);
        a.controller.changeFragment(second);
        // Without idling the main looper, the fragment transaction would not be committed yet and
        // the count would still read 0.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, fm.getBackStackEntryCount());
        assertSame(second, fm.findFragmentById(R.id.button_fl));

        a.controller.backPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, fm.getBackStackEntryCount());
        // The fragment restored by back is the same instance as the first one, not a recreated
        // copy.
        assertSame(first, fm.findFragmentById(R.id.button_fl));
        assertFalse(a.isFinishing());

        // With the back stack empty there is nothing to pop, so the controller finishes the
        // activity; isFinishing is read with no idle in between.
        a.controller.backPressed();
        assertTrue(a.isFinishing());
    }
}
