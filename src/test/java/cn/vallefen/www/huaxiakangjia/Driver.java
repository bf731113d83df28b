package cn.vallefen.www.huaxiakangjia;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Random;
import java.util.Scanner;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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

    static {
        // The backend's logger is the JVM's, so this sees its SMS from every Robolectric sandbox.
        Logger.getLogger("backend").addHandler(new Handler() {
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
            Backend.start(80);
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

    /**
     * Calls the stand-in as another device would: params (name, value, ...) form-encoded, token (may
     * be null) as a Bearer header. Returns the answer's body; a failed call throws.
     */
    public static String http(String method, String url, String token, String... params) {
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < params.length; i += 2) {
                form.append(i > 0 ? "&" : "").append(URLEncoder.encode(params[i], "UTF-8")).append('=')
                        .append(URLEncoder.encode(params[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setRequestMethod(method);
            if (token != null) {
                c.setRequestProperty("Authorization", "Bearer " + token);
            }
            if (params.length > 0) {
                c.setDoOutput(true);
                c.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
                return in.useDelimiter("\\A").hasNext() ? in.next() : "";
            }
        } catch (IOException e) {
            throw new IllegalStateException(url, e);
        }
    }

    /** Signs phone up with the stand-in, as its owner would on another device; checksms's answer. */
    public static JsonObject signUp(String phone) {
        startBackend();
        SMS.remove(phone);
        http("POST", UrlUtils.SENDSMS_ACCOUNT, null, "phone", phone);
        return JsonParser.parseString(http("POST", UrlUtils.CHECKSMS_ACCOUNT, null, "phone", phone,
                "smsCode", smsCode(phone))).getAsJsonObject();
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

    /** A copy of the intent as another activity gets it: through a Parcel, so no extra is shared. */
    public static Intent parcelled(Intent intent) {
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
        type(login, R.id.login_phone_number, phone);
        SMS.remove(phone); // a known phone gets a new code
        click(login, R.id.login_get_code);
        type(login, R.id.login_code, smsCode(phone));
        click(login, R.id.login);
        return next(login);
    }

    /** The activity that the main screen's current tab shows (HostTabs starts it). */
    public static Activity tab(Activity main) {
        return ((TabActivity) main).getLocalActivityManager().getCurrentActivity();
    }

    /** Every visible text under v, one per line. */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    public static String texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }
}
