package cn.vallefen.www.huaxiakangjia;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.Backend;
import cn.vallefen.www.huaxiakangjia.activity.ActivityLogin;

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
        return SMS.get(phone);
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertTrue("not clickable: " + a.getResources().getResourceEntryName(id), v.isEnabled());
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
            return Robolectric.buildActivity(c, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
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
        SMS.remove(phone); // a code read before (a seeded login) is used up
        click(login, R.id.login_get_code);
        type(login, R.id.login_code, smsCode(phone));
        click(login, R.id.login);
        return next(login);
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
