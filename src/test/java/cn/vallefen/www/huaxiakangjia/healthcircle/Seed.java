package cn.vallefen.www.huaxiakangjia.healthcircle;

import com.google.gson.JsonObject;

import cn.vallefen.www.huaxiakangjia.Driver;

/**
 * What another user of the services does over HTTP (the hosts file points the service names at the
 * stand-in): logs in with an SMS code, publishes posts, activities and courses with the params the
 * app's publish screens send.
 */
final class Seed {
    private Seed() {
    }

    /** A user of the services: phone, id and the token of their last login (checksms's answer). */
    static final class User {
        final String phone;
        final int id;
        final String token;

        User(String phone, JsonObject login) {
            this.phone = phone;
            this.id = login.get("id").getAsInt();
            this.token = login.get("token").getAsString();
        }
    }

    /** Logs phone in through sendsms/checksms (a new user, or one past the first login). */
    static User login(String phone) {
        return new User(phone, Driver.signUp(phone));
    }

    /** A new user who is a dietitian (ToHealthierFragment's dietitians/update), so may lecture. */
    static User dietitian() {
        return dietitian("国家公共营养师");
    }

    /** A new dietitian of that category. */
    static User dietitian(String type) {
        User u = login(Driver.newPhone());
        Driver.call("POST", Driver.api("account", "/dietitians/update"), u.token, "type", type, "level", "1");
        return u;
    }

    /** A post, as PlusHealthyDynamicFragment sends it. */
    static int post(User u, String message) {
        return post(u, message, "", "0");
    }

    /** A post with pictures (urlList comma-joined) and the first one's width/height. */
    static int post(User u, String message, String urlList, String scale) {
        return id(Driver.call("POST", Driver.api("social", "/posts"), u.token,
                "urlList", urlList, "scale", scale, "message", message));
    }

    /** An activity (SendPartyFragment's params) ending at end, "yyyy-MM-dd HH:mm"; u lectures. */
    static int activity(User u, int type, String title, String end, int maxNum) {
        return item(u, Driver.api("activity", "/activity"), type, title, end, maxNum, "1",
                "organization", "华夏", "target_group", "", "purpose", "", "price", "20");
    }

    /** A course (SendCourseFragment's params); u lectures. */
    static int course(User u, int type, String title, String end, int maxNum) {
        return item(u, Driver.api("learn", "/study"), type, title, end, maxNum, "0", "price", "30");
    }

    /** An activity or a course: the params both publish screens send, then the screen's own. */
    private static int item(User u, String url, int type, String title, String end, int maxNum, String isOnline,
            String... own) {
        String[] common = {"title", title, "location", "北京市海淀区", "local_x", "39.98", "local_y", "116.31",
                "describe", title + "的描述", "speaker_id", "" + u.id, "guest_name", "", "guest_title", "",
                "max_num", String.valueOf(maxNum), "is_online", isOnline, "image_url", "",
                "start_time", "2020-01-01 09:00", "end_time", end, "type", String.valueOf(type)};
        String[] params = new String[common.length + own.length];
        System.arraycopy(common, 0, params, 0, common.length);
        System.arraycopy(own, 0, params, common.length, own.length);
        return id(Driver.call("POST", url, u.token, params));
    }

    private static int id(JsonObject answer) {
        return answer.getAsJsonObject("data").get("id").getAsInt();
    }
}
