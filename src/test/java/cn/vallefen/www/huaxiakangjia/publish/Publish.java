package cn.vallefen.www.huaxiakangjia.publish;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcel;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import cn.vallefen.www.huaxiakangjia.Driver;
import cn.vallefen.www.huaxiakangjia.Fragment.HealthCircle.dynamic.DynamicFragment;
import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.jkq.ActivityTabJkq;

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

    /** The health-circle tab's screen (feed, activities, courses), as the main screen's first tab starts it. */
    static FragmentActivity healthCircle(Activity main) {
        ActivityController<ActivityTabJkq> tab = Robolectric.buildActivity(ActivityTabJkq.class,
                new Intent(main, ActivityTabJkq.class));
        shadowOf(tab.get()).setParent(main);
        tab.setup();
        Driver.settle();
        return tab.get();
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
        ListView list = find(fragmentView(tab, DynamicFragment.class), ListView.class);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Driver.texts(list.getChildAt(i)).contains(message + "\n")) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("the feed does not show " + message + ":\n" + Driver.texts(list));
    }

    /** The intent from last started. */
    static Intent started(Activity from) {
        Driver.waitUntil("an activity started by " + from.getClass().getSimpleName(),
                () -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Brings up the activity intent starts, with its own copy of the extras, as Android's parcelling gives it. */
    static Activity open(Intent intent) {
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), copy(intent)).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Hands the result child finished with to from, which started it with request. */
    static void answer(Activity from, Intent request, Activity child) {
        shadowOf(from).receiveResult(request, shadowOf(child).getResultCode(), copy(shadowOf(child).getResultIntent()));
        Driver.settle();
    }

    private static Intent copy(Intent intent) {
        if (intent == null) {
            return null;
        }
        Parcel p = Parcel.obtain();
        try {
            intent.writeToParcel(p, 0);
            p.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(p);
        } finally {
            p.recycle();
        }
    }

    /**
     * Taps slot, 相册 in the picture dialog, the album's pictures at positions, and 完成 (many-picture
     * album); returns the intent that opened the album.
     */
    static Intent pickFromAlbum(Activity form, View slot, int... positions) {
        slot.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_gallery).performClick();
        Intent request = started(form);
        Activity album = open(request);
        AdapterView<?> grid = find(album.getWindow().getDecorView(), AdapterView.class);
        for (int p : positions) {
            grid.performItemClick(grid.getChildAt(p), p, p);
        }
        if (!album.isFinishing()) {
            byText(album.getWindow().getDecorView(), "完成").performClick();
        }
        answer(form, request, album);
        return request;
    }

    /** Taps a text row of a form, types text in the editor it opens, taps 确定; returns the editor. */
    static Activity edit(Activity form, int row, String text) {
        Driver.click(form, row);
        Intent request = started(form);
        Activity editor = open(request);
        Driver.type(editor, R.id.edit_describe, text);
        Driver.click(editor, R.id.operation_custom_actionbar_tv);
        Driver.waitUntil("the editor to close", editor::isFinishing);
        answer(form, request, editor);
        return editor;
    }

    /** Taps the row of a tag picker, the tag and 确定. */
    static void tag(Activity form, int row, String tag) {
        Driver.click(form, row);
        Intent request = started(form);
        Activity editor = open(request);
        byText(editor.getWindow().getDecorView(), tag).performClick();
        Driver.click(editor, R.id.party_mark_ok);
        answer(form, request, editor);
    }

    /** Taps the 确定 of the dialog last shown (a picker or a confirmation). */
    static void confirm() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d instanceof AlertDialog) {
            ((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        } else {
            byText(d.getWindow().getDecorView(), "确定").performClick();
        }
        Driver.settle();
    }

    /** The device's pictures: n small PNG files that the media store lists, newest first. */
    static List<String> gallery(int n) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        Gallery.paths.clear();
        for (int i = 0; i < n; i++) {
            File f = new File(dir, "IMG_" + i + ".png");
            try {
                ImageIO.write(new BufferedImage(40 + i, 30, BufferedImage.TYPE_INT_RGB), "png", f);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            Gallery.paths.add(0, f.getPath());
        }
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        return Gallery.paths;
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
        Driver.startBackend();
        String phone = Driver.newPhone();
        call("sendsms", null, "phone", phone);
        String token = call("checksms", null, "phone", phone, "smsCode", Driver.smsCode(phone)).get("token").getAsString();
        return call("dietitians/update", token, "type", "国家公共营养师", "level", "一级")
                .getAsJsonObject("data").get("dCode").getAsString();
    }

    private static JsonObject call(String path, String token, String... params) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://account.service.example/api/" + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            if (token != null) {
                c.setRequestProperty("Authorization", "Bearer " + token);
            }
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < params.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
            }
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                byte[] b = new byte[4096];
                for (int n; (n = in.read(b)) > 0; ) {
                    buf.write(b, 0, n);
                }
            }
            return JsonParser.parseString(buf.toString("UTF-8")).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static View byText(View v, String text) {
        View found = findText(v, text);
        assertNotNull("no view shows " + text, found);
        return found;
    }

    private static View findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof EditText && text.contentEquals(((EditText) v).getHint())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The views of a type under v, in order. */
    static <T extends View> List<T> all(View v, Class<T> type, List<T> into) {
        if (type.isInstance(v)) {
            into.add(type.cast(v));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                all(((ViewGroup) v).getChildAt(i), type, into);
            }
        }
        return into;
    }

    /** The media store's images table as the album reads it: the files' paths, newest first. */
    public static class Gallery extends ContentProvider {
        static final List<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String p : paths) {
                c.addRow(new Object[]{p});
            }
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
