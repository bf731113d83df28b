package cn.vallefen.www.huaxiakangjia.me;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.TabActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import cn.vallefen.www.huaxiakangjia.Driver;
import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.ActivityTabMe;

/**
 * The Me tab's tests' helpers: a user seeded through the stand-in's HTTP API as they would have done
 * on the other screens, and the Me tab reached from the start.
 */
final class Me {
    private Me() {
    }

    /** A user through the first login (as its screens do) who then logs in from the start. */
    static final class User {
        final String phone = Driver.newPhone();
        final String token;
        final int id;

        User() {
            JsonObject in = Driver.signUp(phone);
            token = in.get("token").getAsString();
            id = in.get("id").getAsInt();
            call("POST", "account", "/users/attention", "list", "孕产妇,糖尿病");
        }

        /** The user's data as the account service holds it (users/detail). */
        JsonObject detail() {
            return call("GET", "account", "/users/detail/" + id).getAsJsonObject("data");
        }

        /** Makes this user a dietitian, as the certification screens do (real-name data, picture, category). */
        User dietitian() {
            call("POST", "account", "/reals/update", "name", "王" + phone.substring(7), "companyName", "康家", "position", "营养师", "address", "北京");
            call("POST", "account", "/images/create", "url", "file:///proof.png", "type", "real", "comment", "");
            call("POST", "account", "/dietitians/update", "type", "国家公共营养师", "level", "二级");
            return this;
        }

        /** This user's call to a service, as another screen of the app would make it. */
        JsonObject call(String method, String service, String path, String... params) {
            return Driver.call(method, Driver.api(service, path), token, params);
        }
    }

    /** The main screen that meTab logged in to. */
    static TabActivity main;

    /** Logs in from the start and taps the Me tab; returns the tab once its header is filled. */
    static ActivityTabMe meTab(User u) {
        main = (TabActivity) Driver.login(u.phone);
        final ActivityTabMe me = (ActivityTabMe) Driver.tab(main, R.id.ll_activity_main_mine);
        Driver.waitUntil("the Me tab's header", () -> Driver.texts(me).contains("U" + (100000 + u.id)));
        return me;
    }

    /** Taps an item of the Me tab (or a view of any screen) and brings up the screen it opens. */
    static Activity open(Activity from, int id) {
        View v = from.findViewById(id);
        assertTrue("not shown: " + from.getResources().getResourceEntryName(id), v.isShown());
        v.performClick();
        Activity top = from;
        while (top.getParent() != null) {
            top = top.getParent();
        }
        return Driver.next(top);
    }

    /** Taps what shows text under root, and lets the answers come. */
    static void clickText(View root, String text) {
        Driver.tap(root, text);
        Driver.settle();
    }

    /** The tags that a two-pane picker (AddGoodAtFragment, MyAttentionAreaFragment) shows as chosen, in all its panes. */
    static List<String> selected(Activity picker) {
        Driver.waitUntil("the picker", () -> picker.findViewById(R.id.listview_left) != null);
        ListView left = (ListView) picker.findViewById(R.id.listview_left);
        ListView right = (ListView) picker.findViewById(R.id.listview_right);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < left.getCount(); i++) {
            left.performItemClick(left.getAdapter().getView(i, null, left), i, i);
            for (int j = 0; j < right.getCount(); j++) {
                View row = right.getAdapter().getView(j, null, right);
                View title = Driver.find(row, TextView.class, String.valueOf(right.getAdapter().getItem(j)));
                if (title.isSelected()) {
                    out.add(String.valueOf(right.getAdapter().getItem(j)));
                }
            }
        }
        left.performItemClick(left.getAdapter().getView(0, null, left), 0, 0);
        Driver.settle();
        return out;
    }

    /** Taps the list row on screen that shows text. */
    static void tapRowShowing(Activity a, String text) {
        View row = Driver.rowOf(a.getWindow().getDecorView(), text);
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        list.performItemClick(row, list.getPositionForView(row), 0);
        Driver.settle();
    }

    static String shown(Activity a) {
        Driver.settle();
        return Driver.shown(a.getWindow().getDecorView());
    }

    /** Waits until the user sees text on a (letting a pager's scroll run its frames). */
    static void waitShown(Activity a, String text) {
        waitShown(a, text, true);
    }

    static void waitShown(final Activity a, final String text, final boolean shown) {
        Driver.await("\"" + text + "\" " + (shown ? "shown" : "gone"),
                () -> Driver.shown(a.getWindow().getDecorView()).contains(text) == shown);
    }

    /**
     * Picks a picture of the device in the photo album that from opened (through the dialog that
     * tapping pick shows), and gives from the album's answer.
     */
    static void pickPhoto(Activity from, int pick) {
        Driver.pictures(1);
        assertTrue(Driver.pickFromAlbum(from, from.findViewById(pick), 0).isFinishing());
    }

    static String texts(Activity a) {
        Driver.settle();
        return Driver.texts(a);
    }
}
