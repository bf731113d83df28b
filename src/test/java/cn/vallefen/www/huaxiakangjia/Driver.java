package cn.vallefen.www.huaxiakangjia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TabActivity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Scanner;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import backend.Backend;
import cn.vallefen.www.huaxiakangjia.Fragment.BaseFragment;
import cn.vallefen.www.huaxiakangjia.activity.ActivityLogin;
import cn.vallefen.www.huaxiakangjia.utils.UrlUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Drives the app as a user would: starts the backend stand-in, reads the SMS codes it "sends" (its
 * log is the phone), types, clicks, follows started activities and idles the main looper until the
 * stand-in's answers arrive (android-async-http posts them to it).
 */
public final class Driver {
    private static final Map<String, String> SMS = new ConcurrentHashMap<>();
    private static final Pattern SMS_LINE = Pattern.compile("SMS to (\\d+): \\D*(\\d+)");
    private static final Random RANDOM = new Random();
    // held here: the JVM keeps loggers weakly, and one collected before the backend logs loses this handler
    private static final Logger BACKEND_LOG = Logger.getLogger("backend");

    static {
        // The backend's logger is the JVM's, so this sees its SMS from every Robolectric sandbox.
        BACKEND_LOG.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                Matcher m = SMS_LINE.matcher(String.valueOf(record.getMessage()));
                if (m.find()) {
                    SMS.put(m.group(1), m.group(2));
                }
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
    }

    private Driver() {
    }

    public static void startBackend() {
        try {
            Backend.start(443);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A phone number no test has used yet. */
    public static String newPhone() {
        return "139" + String.format("%08d", RANDOM.nextInt(100000000));
    }

    /** Idles the main looper until the condition holds (10 s at most). */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * The back key on screen while the answer to what it sent is on its way: the answer comes as
     * the screen closes (once the stand-in shows answered, and a moment more), and is handled after.
     */
    public static void leave(ActivityController<? extends Activity> screen, BooleanSupplier answered) {
        screen.get().onBackPressed();
        screen.pause().stop();
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!answered.getAsBoolean()) {
                assertTrue("timed out waiting for the stand-in", System.currentTimeMillis() < end);
                Thread.sleep(20);
            }
            Thread.sleep(300);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        screen.destroy();
        settle();
    }

    /** Idles until the backend's answers to what is in flight have arrived. */
    public static void settle() {
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static String smsCode(String phone) {
        waitUntil("an SMS to " + phone, () -> SMS.containsKey(phone));
        return SMS.remove(phone); // each code is used once: the next login waits for a new one
    }

    /** The address of path on a service's API (account, social, activity, learn, job). */
    public static String api(String service, String path) {
        return "https://" + service + ".service.example/api" + path;
    }

    /**
     * Calls the stand-in as another device would: params (name, value, ...) form-encoded, token (may
     * be null) as a Bearer header. Returns the answer's JSON object; an answer other than 200 fails.
     */
    public static JsonObject call(String method, String url, String token, String... params) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setRequestMethod(method);
            if (token != null) {
                c.setRequestProperty("Authorization", "Bearer " + token);
            }
            if (params.length > 0) {
                StringBuilder form = new StringBuilder();
                for (int i = 0; i < params.length; i += 2) {
                    form.append(i > 0 ? "&" : "").append(URLEncoder.encode(params[i], "UTF-8")).append('=')
                            .append(URLEncoder.encode(params[i + 1], "UTF-8"));
                }
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(form.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = c.getResponseCode();
            String body = "";
            InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
            if (in != null) {
                try (Scanner s = new Scanner(in, "UTF-8")) {
                    body = s.useDelimiter("\\A").hasNext() ? s.next() : "";
                }
            }
            assertEquals(method + " " + url + " -> " + body, 200, status);
            return JsonParser.parseString(body).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(url, e);
        }
    }

    /**
     * Signs phone up with the stand-in (or logs a known phone in) through sendsms/checksms, as its
     * owner would on another device; checksms's answer (id, token, openAccountID).
     */
    public static JsonObject signUp(String phone) {
        startBackend();
        SMS.remove(phone);
        call("POST", UrlUtils.SENDSMS_ACCOUNT, null, "phone", phone);
        return call("POST", UrlUtils.CHECKSMS_ACCOUNT, null, "phone", phone, "smsCode", smsCode(phone));
    }

    /** The token that service's /login gives for an account token. */
    public static String serviceToken(String service, String accountToken) {
        return call("POST", api(service, "/login"), null, "token", accountToken).get("token").getAsString();
    }

    /** The name the account service gives a new user: 用户 and the phone's last four digits. */
    public static String name(String phone) {
        return "用户" + phone.substring(phone.length() - 4);
    }

    /** A short text no other test uses, to tell a test's posts, jobs, activities and courses apart. */
    public static String tag() {
        return newPhone().substring(5);
    }

    /** Whether the stand-in has sent an SMS to phone (call after settle()). */
    public static boolean smsSent(String phone) {
        return SMS.containsKey(phone);
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static void click(Activity a, int id) {
        String name = a.getResources().getResourceEntryName(id);
        waitUntil(name + " to show", () -> a.findViewById(id) != null); // a page may still be loading
        View v = a.findViewById(id);
        assertTrue("not clickable: " + name, v.isEnabled());
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the activity that from starts, and brings it up. */
    public static Activity next(Activity from) {
        waitUntil("an activity started by " + from.getClass().getSimpleName(),
                () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = parcelled(shadowOf(from).getNextStartedActivity());
        try {
            Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            Activity a = Robolectric.buildActivity(c, intent).setup().get();
            // a page's first answer (BaseFragment shows its spinner until then); a page that never
            // loads is left to the test to find out
            long end = System.currentTimeMillis() + 5000;
            while (loading(a.getWindow().getDecorView()) && System.currentTimeMillis() < end) {
                settle();
            }
            return a;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean loading(View v) {
        if (v instanceof BaseFragment.ContentPage && v.isShown()
                && ((ViewGroup) v).getChildAt(0).getVisibility() == View.VISIBLE) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (loading(((ViewGroup) v).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Clicks a bottom tab of ActivityMain and returns that tab's activity. */
    public static Activity tab(Activity main, int tabButtonId) {
        click(main, tabButtonId);
        return tab(main);
    }

    /** A copy of the intent (may be null) as another activity gets it: through a Parcel, so no extra is shared. */
    public static Intent parcelled(Intent intent) {
        if (intent == null) {
            return null;
        }
        android.os.Parcel p = android.os.Parcel.obtain();
        try {
            intent.writeToParcel(p, 0);
            p.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(p);
        } finally {
            p.recycle();
        }
    }

    /** The launcher activity, as the system starts it. */
    public static ActivityLogin launch() {
        startBackend();
        return Robolectric.buildActivity(ActivityLogin.class).setup().get();
    }

    /**
     * Logs in through the login screen with a new or known phone number and returns the screen that
     * follows (ActivityMain, or the first-login steps for a new user).
     */
    public static Activity login(String phone) {
        ActivityLogin login = launch();
        requestCode(login, phone);
        type(login, R.id.login_code, smsCode(phone));
        click(login, R.id.login);
        return next(login);
    }

    /** Types phone on the login screen and taps 获取验证码. */
    public static void requestCode(ActivityLogin login, String phone) {
        type(login, R.id.login_phone_number, phone);
        SMS.remove(phone); // a known phone gets a new code
        click(login, R.id.login_get_code);
    }

    /** The activity that the main screen's current tab shows (HostTabs starts it). */
    public static Activity tab(Activity main) {
        return ((TabActivity) main).getLocalActivityManager().getCurrentActivity();
    }

    /** Every visible text under v, one per line. */
    public static String texts(View v) {
        return texts(v, true);
    }

    public static String texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /**
     * The texts a user sees under v, one per line: as texts, but of a ViewPager only its current
     * page (the pager keeps its neighbours laid out beside it).
     */
    public static String shown(View v) {
        return texts(v, false);
    }

    /** The visible texts under v, one per line, walked as walk does with beside. */
    private static String texts(View v, boolean beside) {
        StringBuilder sb = new StringBuilder();
        walk(v, beside, w -> {
            if (w instanceof TextView && ((TextView) w).getText().length() > 0) {
                sb.append(((TextView) w).getText()).append('\n');
            }
            return false;
        });
        return sb.toString();
    }

    /**
     * Visits the visible views under v, depth first, until visit returns true (and then returns
     * true); of a ViewPager only the current page, unless beside (its pages lie side by side, a
     * page's width apart).
     */
    private static boolean walk(View v, boolean beside, Predicate<View> visit) {
        if (v.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (visit.test(v)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                boolean current = !(g instanceof ViewPager)
                        || g.getChildAt(i).getLeft() == ((ViewPager) g).getCurrentItem() * g.getWidth();
                if ((beside || current) && walk(g.getChildAt(i), beside, visit)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The first view of type under root that a user sees (as shown) showing text: its text, or an
     * edit field's hint (any view of type when text is null); null if none.
     */
    public static <T extends View> T find(View root, Class<T> type, String text) {
        List<T> found = new ArrayList<>();
        walk(root, false, v -> {
            if (type.isInstance(v) && (text == null || v instanceof TextView
                    && (text.contentEquals(((TextView) v).getText()) || v instanceof EditText
                    && ((EditText) v).getHint() != null && text.contentEquals(((EditText) v).getHint())))) {
                found.add(type.cast(v));
                return true;
            }
            return false;
        });
        return found.isEmpty() ? null : found.get(0);
    }

    /** The view under root that shows text (see find); fails if none does. */
    public static TextView find(View root, String text) {
        TextView v = find(root, TextView.class, text);
        assertNotNull("not shown: " + text + "\n" + texts(root), v);
        return v;
    }

    /** Every view of type under root, shown or not, depth first. */
    public static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        all(root, type, out);
        return out;
    }

    private static <T extends View> void all(View v, Class<T> type, List<T> out) {
        if (type.isInstance(v)) {
            out.add(type.cast(v));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                all(((ViewGroup) v).getChildAt(i), type, out);
            }
        }
    }

    /** Taps what shows text: the view itself, the nearest clickable view around it, or its list row. */
    public static void tap(View root, String text) {
        View v = find(root, text);
        while (true) {
            ViewParent p = v.getParent();
            if (v.isClickable() || !(p instanceof View)) {
                v.performClick();
                break;
            }
            if (p instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) p;
                int pos = list.getPositionForView(v);
                list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
                break;
            }
            v = (View) p;
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list row (a child of an AdapterView) with a shown text under root that contains text. */
    public static View rowOf(View root, String text) {
        List<View> found = new ArrayList<>();
        walk(root, false, v -> {
            if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
                found.add(v);
                return true;
            }
            return false;
        });
        assertFalse("not shown: " + text + "\n" + texts(root), found.isEmpty());
        View v = found.get(0);
        while (!(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /**
     * Whether a row of the first list shown under root shows text, as its adapter draws the row; if
     * so, scrolls the list to that row (a list lays out only the rows that fit its height).
     */
    public static boolean scrollTo(View root, String text) {
        ListView list = find(root, ListView.class, null);
        for (int i = 0; list != null && i < list.getCount(); i++) {
            if (texts(list.getAdapter().getView(i, null, list)).contains(text)) {
                list.setSelection(i);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // a layout pass
                return true;
            }
        }
        return false;
    }

    /**
     * Waits until a row of the first list shown under page shows text, and scrolls to it (as
     * scrollTo); while the loaded list lacks it, pulls the list down to load it again, as a user
     * does.
     */
    public static void pullDownTo(View page, String text) {
        await(text, () -> {
            if (scrollTo(page, text)) {
                return true;
            }
            PullToRefreshBase<?> list = find(page, PullToRefreshBase.class, null);
            if (list != null && !list.isRefreshing()) {
                float x = list.getWidth() / 2f, y = list.getHeight() / 2f;
                drag(list, x, y, x, y + 600, 10, 110);
            }
            return false;
        });
    }

    /** The child of list (a ListView's or RecyclerView's row) whose texts contain text. */
    public static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text + " in:\n" + texts(list));
    }

    /** As row, for a row that shows name: the name must be drawn (wider than 0 px) for a user to read it. */
    public static View nameRow(ViewGroup list, String name) {
        View row = row(list, name);
        assertTrue("drawn 0 px wide: " + name, find(row, name).getWidth() > 0);
        return row;
    }

    /** Taps the row of list whose item is item (as laid out, or as its adapter draws it when off screen). */
    public static void tapItem(ListView list, String item) {
        for (int i = 0; i < list.getCount(); i++) {
            if (item.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                View row = list.getChildAt(i - list.getFirstVisiblePosition());
                list.performItemClick(row != null ? row : list.getAdapter().getView(i, null, list), i, i);
                settle();
                return;
            }
        }
        throw new AssertionError("no row " + item);
    }

    /** Picks item in the popup menu shown last (PopUtils). */
    public static void menu(String item) {
        tapItem((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), item);
    }

    /** The dialog shown last, its window's views. */
    public static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Taps 确定 in the dialog shown last: an alert dialog's positive button, or a picker's 确定. */
    public static void confirm() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d instanceof AlertDialog) {
            ((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        } else {
            tap(d.getWindow().getDecorView(), "确定");
        }
        settle();
    }

    /** Confirms the alert dialog shown last, whose title is title. */
    public static void confirm(String title) {
        assertEquals(title, shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
        confirm();
    }

    /** Picks item of the list dialog shown last. */
    public static void pick(int item) {
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(list.getChildAt(item), item, list.getItemIdAtPosition(item));
        settle();
    }

    /** Hands from, which started child for a result, the result child finished with. */
    public static void result(Activity from, Activity child) {
        shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
                parcelled(shadowOf(child).getResultIntent()));
        settle();
    }

    /** As waitUntil, letting the app's time pass as it waits (its delayed posts and animations run). */
    public static void await(String what, BooleanSupplier condition) {
        waitUntil(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /**
     * A finger put down on v at (x0, y0), moved to (x1, y1) in ten moves step ms apart, and lifted
     * up ms after it went down.
     */
    public static void drag(View v, float x0, float y0, float x1, float y1, long step, long up) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * step, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + up, MotionEvent.ACTION_UP, x1, y1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The device's pictures: n small PNG files that the media store lists, newest first. */
    public static void pictures(int n) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        Provider.register(MediaStore.AUTHORITY);
        for (int i = n - 1; i >= 0; i--) {
            File f = new File(dir, "IMG_" + i + ".png");
            try {
                ImageIO.write(new BufferedImage(40 + i, 30, BufferedImage.TYPE_INT_RGB), "png", f);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            Provider.add(MediaStore.AUTHORITY, MediaStore.Images.Media.DATA, f.getPath());
        }
    }

    /**
     * Taps slot, 相册 in the picture dialog it shows, the album's pictures at positions and (in the
     * many-picture album) 完成, and hands form the album's answer; returns the album.
     */
    public static Activity pickFromAlbum(Activity form, View slot, int... positions) {
        slot.performClick();
        settle();
        tap(dialog(), "相册");
        Activity album = next(form);
        AdapterView<?> grid = find(album.getWindow().getDecorView(), AdapterView.class, null);
        for (int p : positions) {
            grid.performItemClick(grid.getChildAt(p), p, p);
        }
        if (!album.isFinishing()) {
            tap(album.getWindow().getDecorView(), "完成");
        }
        result(form, album);
        return album;
    }

    /**
     * The device's data that the app reads through a content provider (the address book, the media
     * store's images): registered for an authority, it answers every query with the rows added for
     * that authority, in the columns asked for (0 where a row has none).
     */
    public static class Provider extends ContentProvider {
        private static final Map<String, List<Map<String, Object>>> ROWS = new ConcurrentHashMap<>();

        /** Registers the provider for authority, with no rows yet. */
        public static void register(String authority) {
            ROWS.put(authority, new ArrayList<>());
            Robolectric.setupContentProvider(Provider.class, authority);
        }

        /** A row for authority: its columns and their values (name, value, ...). */
        public static void add(String authority, Object... columnsAndValues) {
            Map<String, Object> row = new HashMap<>();
            for (int i = 0; i < columnsAndValues.length; i += 2) {
                row.put((String) columnsAndValues[i], columnsAndValues[i + 1]);
            }
            ROWS.get(authority).add(row);
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(projection);
            for (Map<String, Object> row : ROWS.get(uri.getAuthority())) {
                Object[] values = new Object[projection.length];
                for (int j = 0; j < projection.length; j++) {
                    values[j] = row.containsKey(projection[j]) ? row.get(projection[j]) : 0;
                }
                c.addRow(values);
            }
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
