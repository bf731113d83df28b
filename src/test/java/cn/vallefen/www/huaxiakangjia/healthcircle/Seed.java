package cn.vallefen.www.huaxiakangjia.healthcircle;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import cn.vallefen.www.huaxiakangjia.Driver;

/**
 * What another user of the services does over HTTP (the hosts file points the service names at the
 * stand-in): logs in with an SMS code, publishes posts, activities and courses with the params the
 * app's publish screens send.
 */
final class Seed {
    private Seed() {
    }

    /** A user of the services: phone, id, IM account and the token of their last login. */
    static final class User {
        final String phone;
        final int id;
        final String openAccountID;
        final String token;

        User(String phone, int id, String openAccountID, String token) {
            this.phone = phone;
            this.id = id;
            this.openAccountID = openAccountID;
            this.token = token;
        }
    }

    /** Logs phone in through sendsms/checksms (a new user, or one past the first login). */
    static User login(String phone) {
        Driver.startBackend();
        call("POST", "http://account.service.example/api/sendsms", null, "phone", phone);
        Map<String, Object> m = call("POST", "http://account.service.example/api/checksms", null,
                "phone", phone, "smsCode", Driver.smsCode(phone));
        return new User(phone, ((Number) m.get("id")).intValue(), (String) m.get("openAccountID"), (String) m.get("token"));
    }

    /** A new user who is a dietitian (ToHealthierFragment's dietitians/update), so may lecture. */
    static User dietitian() {
        return dietitian("国家公共营养师");
    }

    /** A new dietitian of that category. */
    static User dietitian(String type) {
        User u = login(Driver.newPhone());
        call("POST", "http://account.service.example/api/dietitians/update", u.token,
                "type", type, "level", "1");
        return u;
    }

    /** The name the account service gives a new user: 用户 and the phone's last four digits. */
    static String name(String phone) {
        return "用户" + phone.substring(phone.length() - 4);
    }

    /** A post, as PlusHealthyDynamicFragment sends it. */
    static int post(User u, String message) {
        return post(u, message, "", "0");
    }

    /** A post with pictures (urlList comma-joined) and the first one's width/height. */
    static int post(User u, String message, String urlList, String scale) {
        return id(call("POST", "http://social.service.example/api/posts", u.token,
                "urlList", urlList, "scale", scale, "message", message));
    }

    /** An activity (SendPartyFragment's params) ending at end, "yyyy-MM-dd HH:mm"; u lectures. */
    static int activity(User u, int type, String title, String end, int maxNum) {
        return id(call("POST", "http://activity.service.example/api/activity", u.token,
                "title", title, "location", "北京市海淀区", "local_x", "39.98", "local_y", "116.31",
                "describe", title + "的描述", "speaker_id", "" + u.id, "guest_name", "", "guest_title", "",
                "max_num", String.valueOf(maxNum), "is_online", "1", "image_url", "",
                "start_time", "2020-01-01 09:00", "end_time", end, "type", String.valueOf(type),
                "organization", "华夏", "target_group", "", "purpose", "", "price", "20"));
    }

    /** A course (SendCourseFragment's params); u lectures. */
    static int course(User u, int type, String title, String end, int maxNum) {
        return id(call("POST", "http://learn.service.example/api/study", u.token,
                "title", title, "location", "北京市海淀区", "local_x", "39.98", "local_y", "116.31",
                "describe", title + "的描述", "speaker_id", "" + u.id, "guest_name", "", "guest_title", "",
                "max_num", String.valueOf(maxNum), "is_online", "0", "image_url", "",
                "start_time", "2020-01-01 09:00", "end_time", end, "type", String.valueOf(type),
                "price", "30"));
    }

    @SuppressWarnings("unchecked")
    private static int id(Map<String, Object> answer) {
        return ((Number) ((Map<String, Object>) answer.get("data")).get("id")).intValue();
    }

    /** One call; the answer's JSON object. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> call(String method, String url, String token, String... kv) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setRequestMethod(method);
            if (token != null) {
                c.setRequestProperty("Authorization", "Bearer " + token);
            }
            if (kv.length > 0) {
                StringBuilder body = new StringBuilder();
                for (int i = 0; i < kv.length; i += 2) {
                    body.append(i > 0 ? "&" : "").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
                }
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream os = c.getOutputStream()) {
                    os.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = c.getResponseCode();
            InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int n;
            while (in != null && (n = in.read(chunk)) > 0) {
                buf.write(chunk, 0, n);
            }
            String json = new String(buf.toByteArray(), StandardCharsets.UTF_8);
            if (status >= 400) {
                throw new IllegalStateException(method + " " + url + " -> " + status + " " + json);
            }
            return new Gson().fromJson(json, Map.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
