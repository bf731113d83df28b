package cn.vallefen.www.huaxiakangjia.publish;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import cn.vallefen.www.huaxiakangjia.Driver;
import cn.vallefen.www.huaxiakangjia.Fragment.HealthCircle.dynamic.DynamicFragment;
import cn.vallefen.www.huaxiakangjia.R;

/** What the publish tests share: the device's pictures and place, the publish menu, the pickers and editors. */
final class Publish {
    private Publish() {
    }

    /**
     * A new user on the main screen: logs in (the first-login steps come up), then starts the app
     * again, which skips login with the stored token.
     */
    static Activity mainScreen() {
        Driver.login(Driver.newPhone());
        return Driver.next(Driver.launch());
    }

    /** Taps the publish tab, then the menu entry; returns the screen it opens. */
    static Activity menu(Activity main, int entry) {
        Driver.click(main, R.id.ll_activity_main_publish);
        ShadowDialog.getLatestDialog().findViewById(entry).performClick();
        return Driver.next(main);
    }

    /** The health-circle tab's screen (feed, activities, courses), the main screen's first tab. */
    static FragmentActivity healthCircle(Activity main) {
        FragmentActivity tab = (FragmentActivity) Driver.tab(main);
        Driver.settle();
        return tab;
    }

    /**
     * On the health-circle tab, taps page and its category, pulls that list (the fragment of type)
     * down to refresh it; returns its texts once it shows title.
     */
    static String listed(Activity main, String page, String category, Class<? extends Fragment> type, String title) {
        FragmentActivity tab = healthCircle(main);
        Driver.tap(tab.getWindow().getDecorView(), page);
        Driver.tap(tab.getWindow().getDecorView(), category);
        View shown = fragmentView(tab, type);
        Driver.pullDownTo(shown, title);
        return Driver.texts(shown);
    }

    /** The view of the fragment of type that tab shows (its own or a nested one), once its list has loaded. */
    static View fragmentView(FragmentActivity tab, Class<? extends Fragment> type) {
        Fragment f = fragment(tab.getSupportFragmentManager().getFragments(), type);
        assertNotNull("no " + type.getSimpleName(), f);
        return f.getView();
    }

    private static Fragment fragment(List<Fragment> fragments, Class<? extends Fragment> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return f;
            }
            Fragment inner = f.isAdded() ? fragment(f.getChildFragmentManager().getFragments(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The row of the dynamics feed that shows message. */
    static View feedRow(FragmentActivity tab, String message) {
        return Driver.row(Driver.find(fragmentView(tab, DynamicFragment.class), ListView.class, null), message + "\n");
    }

    /** Taps a text row of a form, types text in the editor it opens, taps 确定; returns the editor. */
    static Activity edit(Activity form, int row, String text) {
        Driver.click(form, row);
        Activity editor = Driver.next(form);
        Driver.type(editor, R.id.edit_describe, text);
        Driver.click(editor, R.id.operation_custom_actionbar_tv);
        Driver.waitUntil("the editor to close", editor::isFinishing);
        Driver.result(form, editor);
        return editor;
    }

    /** Taps the row of a tag picker, the tag and 确定. */
    static void tag(Activity form, int row, String tag) {
        Driver.click(form, row);
        Activity editor = Driver.next(form);
        Driver.tap(editor.getWindow().getDecorView(), tag);
        Driver.click(editor, R.id.party_mark_ok);
        Driver.result(form, editor);
    }

    /** The device's place: a GPS fix the location service knows. */
    static void place(double latitude, double longitude) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fix);
    }

    /** Another user who became a dietitian (through the stand-in's API); returns their 健康编号. */
    static String dietitianCode() {
        String token = Driver.signUp(Driver.newPhone()).get("token").getAsString();
        return Driver.call("POST", Driver.api("account", "/dietitians/update"), token, "type", "国家公共营养师", "level", "一级")
                .getAsJsonObject("data").get("dCode").getAsString();
    }
}
