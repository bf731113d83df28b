package cn.vallefen.www.huaxiakangjia.contacts;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.robolectric.RuntimeEnvironment;

import cn.vallefen.www.huaxiakangjia.Driver;
import cn.vallefen.www.huaxiakangjia.activity.ActivityMain;
import cn.vallefen.www.huaxiakangjia.contacts.im.sample.LoginSampleHelper;
import cn.vallefen.www.huaxiakangjia.utils.SharedPreferencesUtil;
import cn.vallefen.www.huaxiakangjia.utils.ShareUtils;

/**
 * Users of the contacts tests: each logs in through the real login screen (a returning user, so
 * the second login lands on ActivityMain); what another user does off-screen goes to the backend
 * stand-in's HTTP API with that user's own token, as the app would send it.
 */
final class People {
    final String phone;
    final String name;
    final String token;
    final int id;
    Activity main;

    private People(String phone) {
        this.phone = phone;
        logout();
        Driver.login(phone);
        token = ShareUtils.getString(ShareUtils.ACCOUNT_TOKEN, "");
        id = ShareUtils.getInt(ShareUtils.MYSELF_UID, 0);
        // a name no other user of the shared stand-in has, as the profile screen would save it
        name = "联系人" + id + "号";
        account("POST", "/users/update", "name=" + name);
        again();
    }

    /** A new user, logged in through the app (the last one logged in is the app's user). */
    static People login() {
        return new People(Driver.newPhone());
    }

    /** Logs this user in again through the login screen, making them the app's user. */
    People again() {
        logout();
        main = Driver.login(phone);
        assertTrue(main instanceof ActivityMain);
        return this;
    }

    /**
     * Logs the app's user out as the settings screen does (MeSettingsFragment), and drops the
     * screens the last login still had on its way.
     */
    static void logout() {
        Driver.settle();
        ShareUtils.clear();
        LoginSampleHelper.getInstance().loginOut_Sample();
        SharedPreferencesUtil.saveIMUserId(RuntimeEnvironment.getApplication(), "");
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // dropped
        }
    }

    /** Sends one call to the account service as this user; returns the body. */
    String account(String method, String path, String form) {
        return call("account", token, method, path, form);
    }

    /**
     * Sends one call to another service (social, activity, job...) as this user, with the token
     * that service's /login gives for this user's account token; returns the body.
     */
    String service(String service, String method, String path, String form) {
        String login = call(service, null, "POST", "/login", "token=" + token);
        String t = login.replaceAll(".*\"token\":\"([0-9a-f]+)\".*", "$1");
        return call(service, t, method, path, form);
    }

    private static String call(String service, String token, String method, String path, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://" + service + ".service.example/api" + path).openConnection();
            c.setRequestMethod(method);
            if (token != null) {
                c.setRequestProperty("Authorization", "Bearer " + token);
            }
            if (form != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream os = c.getOutputStream();
                os.write(form.getBytes(StandardCharsets.UTF_8));
                os.close();
            }
            assertTrue(method + " " + path + " -> " + c.getResponseCode(), c.getResponseCode() == 200);
            InputStream in = c.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) {
                out.write(b, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
