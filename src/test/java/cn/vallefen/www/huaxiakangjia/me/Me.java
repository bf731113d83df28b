package cn.vallefen.www.huaxiakangjia.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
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
            Driver.startBackend();
            Me.call("POST", "account", "/sendsms", null, "phone", phone);
            JsonObject in = Me.call("POST", "account", "/checksms", null, "phone", phone, "smsCode", Driver.smsCode(phone));
            token = in.get("token").getAsString();
            id = in.get("id").getAsInt();
            call("POST", "account", "/users/attention", "list", "孕产妇,糖尿病");
        }

        /** The name the service gives a new user. */
        String name() {
            return "用户" + phone.substring(7);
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
            return Me.call(method, service, path, token, params);
        }
    }

    static JsonObject call(String method, String service, String path, String token, String... params) {
        try {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < params.length; i += 2) {
                body.append(body.length() > 0 ? "&" : "").append(params[i]).append('=')
                        .append(URLEncoder.encode(params[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL("http://" + service + ".service.example/api" + path).openConnection();
            c.setRequestMethod(method);
            if (token != null) {
                c.setRequestProperty("Authorization", "Bearer " + token);
            }
            if (method.equals("POST")) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream os = c.getOutputStream()) {
                    os.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            assertEquals(method + " " + path, 200, c.getResponseCode());
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            try (InputStream is = c.getInputStream()) {
                byte[] b = new byte[4096];
                for (int n; (n = is.read(b)) > 0; ) {
                    buf.write(b, 0, n);
                }
            }
            return JsonParser.parseString(buf.toString("UTF-8")).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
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

    /** Clicks the first visible view under root whose text is text. */
    static void clickText(View root, String text) {
        View v = find(root, text);
        assertTrue("no \"" + text + "\" in\n" + Driver.texts(root), v != null);
        v.performClick();
        Driver.settle();
    }

    /** The first view under v that shows text, of a ViewPager in its current page only (see shown). */
    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (!current((ViewGroup) v, i)) {
                    continue;
                }
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** The first visible view under v of class c. */
    static View findType(View v, Class<?> c) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (c.isInstance(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findType(((ViewGroup) v).getChildAt(i), c);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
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
                View title = find(row, String.valueOf(right.getAdapter().getItem(j)));
                if (title.isSelected()) {
                    out.add(String.valueOf(right.getAdapter().getItem(j)));
                }
            }
        }
        left.performItemClick(left.getAdapter().getView(0, null, left), 0, 0);
        Driver.settle();
        return out;
    }

    /** Taps the row of list whose item is text (as laid out, or as its adapter draws it when off screen). */
    static void tapRow(ListView list, String text) {
        for (int i = 0; i < list.getCount(); i++) {
            if (text.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                View row = list.getChildAt(i - list.getFirstVisiblePosition());
                list.performItemClick(row != null ? row : list.getAdapter().getView(i, null, list), i, i);
                Driver.settle();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Taps the list row on screen that shows text. */
    static void tapRowShowing(Activity a, String text) {
        View row = find(a.getWindow().getDecorView(), text);
        assertTrue("no \"" + text + "\" shown", row != null);
        while (!(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        list.performItemClick(row, list.getPositionForView(row), 0);
        Driver.settle();
    }

    /** Confirms (确定) the alert dialog shown last, whose title is title. */
    static void confirm(String title) {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(title, shadowOf(d).getTitle().toString());
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Driver.settle();
    }

    /** The dialog shown last, its window's views. */
    static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Gives from the result that child (which from started for one) finished with. */
    static void result(Activity from, Activity child) {
        assertTrue(child.isFinishing());
        shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
                shadowOf(child).getResultIntent() == null ? null : Driver.parcelled(shadowOf(child).getResultIntent()));
        Driver.settle();
    }

    /**
     * The texts a user sees under v: of a ViewPager only its current page (the pager keeps its
     * neighbours laid out beside it; its pages lie side by side, a page's width apart).
     */
    static String shown(View v) {
        StringBuilder sb = new StringBuilder();
        shown(v, sb);
        return sb.toString();
    }

    private static void shown(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (current(g, i)) {
                    shown(g.getChildAt(i), sb);
                }
            }
        }
    }

    /** Whether g's child i is on screen: any child but a ViewPager's pages beside the current one. */
    private static boolean current(ViewGroup g, int i) {
        return !(g instanceof ViewPager)
                || g.getChildAt(i).getLeft() == ((ViewPager) g).getCurrentItem() * g.getWidth();
    }

    static String shown(Activity a) {
        Driver.settle();
        return shown(a.getWindow().getDecorView());
    }

    /** Waits until the user sees text on a (letting a pager's scroll run its frames). */
    static void waitShown(Activity a, String text) {
        waitShown(a, text, true);
    }

    static void waitShown(final Activity a, final String text, final boolean shown) {
        Driver.waitUntil("\"" + text + "\" " + (shown ? "shown" : "gone"), () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shown(a.getWindow().getDecorView()).contains(text) == shown;
        });
    }

    /** A picture on the device, where the photo album finds it (MediaStore's images). */
    static void photoOnDevice() {
        ContentResolver r = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues v = new ContentValues();
        v.put(MediaStore.Images.Media.DISPLAY_NAME, "photo.png");
        v.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        v.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/");
        Uri uri = r.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
        try (Cursor c = r.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            c.moveToFirst();
            File f = new File(c.getString(0));
            f.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(f)) {
                Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)
                        .compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Picks the device's picture in the photo album that from opened (through the dialog that
     * tapping pick shows), and gives from the album's answer.
     */
    static void pickPhoto(Activity from, int pick) {
        photoOnDevice();
        from.findViewById(pick).performClick();
        Driver.settle();
        clickText(dialog(), "相册");
        Activity album = Driver.next(from);
        GridView grid = (GridView) findType(album.getWindow().getDecorView(), GridView.class);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        if (!album.isFinishing()) {
            clickText(album.getWindow().getDecorView(), "完成");
        }
        result(from, album);
    }

    static String texts(Activity a) {
        Driver.settle();
        return Driver.texts(a);
    }
}
