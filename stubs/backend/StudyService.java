/*
 * Keeps one kind of item in memory and answers that service's requests: handle matches the method
 * and path, returns null for paths it does not serve, and otherwise answers with a Backend.Reply.
 * Each new item gets the id size + 1 and is appended, so find reads it back at index id - 1 and
 * also requires a matching type. Thumbs and favourites are sets, so a repeated add or remove
 * changes nothing, while signs is a list that sign keeps free of duplicates. All items share one
 * comment-id counter. Lists run newest first in pages of 10, and is_expire is recomputed from
 * end_time on every read.
 */
package backend;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the backend stand-in (see Backend): the activity and learn services, which differ only in
 * the name of their item: https://activity.service.example/api serves "activity" (types 1 沙龙, 2 运动,
 * 3 演讲, 4 讲座) and https://learn.service.example/api serves "study" (types 1 考试培训, 2 深度培训,
 * 3 专项提高).
 *
 * Times: start_time and end_time are kept as the publish screens send them ("yyyy-MM-dd HH:mm");
 * an item is expired (is_expire 1) once its end_time has passed. user/signed?include= picks the
 * caller's sign-ups as the order tabs (全部, 进行中, 待评价) and MyOrderAdapter (is_expire 0 进行中,
 * else 已完成) read them: 1 all, 2 not ended, 3 ended.
 */
class StudyService implements Backend.Service {
    private final Store store;
    private final String item;
    /** The highest type of this service's items. */
    private final int maxType;
    private final List<Item> items = new ArrayList<>();
    private int lastCommentId;

    static class Item {
        int id;
        int type;
        int user_id;
        int speaker_id;
        int is_online;
        int max_num;
        String title;
        String location;
        double local_x;
        double local_y;
        String describe;
        String guest_name;
        String guest_title;
        String image_url;
        String start_time;
        String end_time;
        String price;
        String organization;
        String target_group;
        String purpose;
        String created_at;
        final Set<Integer> thumbs = new LinkedHashSet<>();
        final Set<Integer> favourites = new LinkedHashSet<>();
        final List<Integer> signs = new ArrayList<>();
        final List<Comment> comments = new ArrayList<>();
    }

    static class Comment {
        int id;
        int user_id;
        int reply_id;
        String message;
    }

    StudyService(Store store, String item) {
        this.store = store;
        this.item = item;
        this.maxType = item.equals("activity") ? 4 : 3;
    }

    @Override
    public Backend.Reply handle(Backend.Request r) {
        String[] p = r.parts();
        String one = "/type/\\d+/" + item + "/\\d+";
        if (r.is("GET", "/type/\\d+")) {
            return list(r, Integer.parseInt(p[1]));
        } else if (r.is("POST", "/" + item)) {
            return create(r);
        } else if (r.is("GET", "/user/(favourites|published|signed)")) {
            return mine(r, p[1]);
        } else if (!r.path.matches(one + "(/.*)?")) {
            return null;
        }
        Item it = find(Integer.parseInt(p[1]), Integer.parseInt(p[3]));
        if (it == null) {
            return Backend.Reply.error(404, "no such " + item);
        }
        int me = r.user.id;
        if (r.is("GET", one)) {
            return Backend.Reply.ok(Backend.map("data", detail(it, me)));
        } else if (r.is("POST", one + "/thumbs")) {
            it.thumbs.add(me);
            return Backend.Reply.ok(Backend.map("data", Backend.map("thumb_num", it.thumbs.size())));
        } else if (r.is("DELETE", one + "/thumbs")) {
            it.thumbs.remove(me);
            return Backend.Reply.ok(Backend.map("data", Backend.map("thumb_num", it.thumbs.size())));
        } else if (r.is("POST", one + "/favourites")) {
            it.favourites.add(me);
            return Backend.Reply.ok(Backend.map("data", Backend.map("is_favourite", 1)));
        } else if (r.is("DELETE", one + "/favourites")) {
            it.favourites.remove(me);
            return Backend.Reply.ok(Backend.map("data", Backend.map("is_favourite", 0)));
        } else if (r.is("POST", one + "/comments")) {
            return comment(r, it);
        } else if (r.is("DELETE", one + "/comments/\\d+")) {
            return deleteComment(r, it, Integer.parseInt(p[5]));
        } else if (r.is("GET", one + "/signs")) {
            List<Object> signs = new ArrayList<>();
            for (int id : it.signs) {
                signs.add(Backend.map("user_id", id));
            }
            return Backend.Reply.ok(Backend.map("data", signs));
        } else if (r.is("POST", one + "/signs")) {
            return sign(it, me);
        } else if (r.is("DELETE", one + "/signs")) {
            if (!it.signs.remove(Integer.valueOf(me))) {
                return Backend.Reply.error(404, "未报名");
            }
            return Backend.Reply.ok(Backend.map("data", Backend.map("member_num", it.signs.size())));
        }
        return null;
    }

    private Item find(int type, int id) {
        if (id < 1 || id > items.size()) {
            return null;
        }
        Item it = items.get(id - 1);
        return it.type == type ? it : null;
    }

    /**
     * GET /type/{t}, newest first: ActivitySalon/Fitness/Public/FamousFragment (activity),
     * StudyTest/Deepness/SpecialFragment (learn).
     */
    private Backend.Reply list(Backend.Request r, int type) {
        if (type < 1 || type > maxType) {
            return Backend.Reply.error(404, "no such type");
        }
        List<Object> all = new ArrayList<>();
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).type == type) {
                all.add(summary(items.get(i)));
            }
        }
        return Backend.Reply.ok(Backend.paged(r, all, 10));
    }

    /**
     * GET /user/favourites (CollectActivityFragment, CollectCourseFragment), /user/published
     * (MyPostActivityFragment, MyPostCourseFragment) and /user/signed?include=1|2|3 (the six
     * Order*Fragments): the caller's items, newest first.
     */
    private Backend.Reply mine(Backend.Request r, String which) {
        int me = r.user.id;
        int include = r.intParam("include", 0);
        Date now = new Date();
        List<Object> all = new ArrayList<>();
        for (int i = items.size() - 1; i >= 0; i--) {
            Item it = items.get(i);
            boolean in;
            if (which.equals("favourites")) {
                in = it.favourites.contains(me);
            } else if (which.equals("published")) {
                in = it.user_id == me;
            } else {
                in = it.signs.contains(me) && (include == 1 || include == (expired(it, now) ? 3 : 2));
            }
            if (in) {
                all.add(summary(it));
            }
        }
        return Backend.Reply.ok(Backend.paged(r, all, 10));
    }

    /**
     * POST /activity (SendPartyFragment) or /study (SendCourseFragment): the caller publishes an
     * item. speaker_id is 0 or the user id that dietitians/checkcode gave.
     */
    private Backend.Reply create(Backend.Request r) {
        Item it = new Item();
        it.type = r.intParam("type", 0);
        it.title = r.param("title");
        it.start_time = r.param("start_time");
        it.end_time = r.param("end_time");
        it.speaker_id = r.intParam("speaker_id", 0);
        if (it.type < 1 || it.type > maxType) {
            return Backend.Reply.error(422, "type must be 1.." + maxType);
        }
        if (it.title.trim().isEmpty()) {
            return Backend.Reply.error(422, "title is required");
        }
        Date start = time(it.start_time);
        Date end = time(it.end_time);
        if (start == null || end == null || end.before(start)) {
            return Backend.Reply.error(422, "start_time and end_time must be times, the end not before the start");
        }
        if (it.speaker_id != 0 && store.user(it.speaker_id) == null) {
            return Backend.Reply.error(422, "no such speaker");
        }
        it.id = items.size() + 1;
        it.user_id = r.user.id;
        it.is_online = r.intParam("is_online", 0);
        it.max_num = r.intParam("max_num", 0);
        it.location = r.param("location");
        it.local_x = number(r.param("local_x"));
        it.local_y = number(r.param("local_y"));
        it.describe = r.param("describe");
        it.guest_name = r.param("guest_name");
        it.guest_title = r.param("guest_title");
        it.image_url = r.param("image_url");
        it.price = r.param("price");
        it.organization = r.param("organization");
        it.target_group = r.param("target_group");
        it.purpose = r.param("purpose");
        it.created_at = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        items.add(it);
        return Backend.Reply.ok(Backend.map("data", summary(it)));
    }

    /**
     * POST .../comments (ActivityDetailFragment, StudyDetailFragment, the two comment adapters, and
     * MyOrderAdapter's evaluation): reply_id is the user replied to, 0 for none.
     */
    private Backend.Reply comment(Backend.Request r, Item it) {
        String message = r.param("message");
        Comment c = new Comment();
        c.id = ++lastCommentId;
        c.user_id = r.user.id;
        c.reply_id = r.intParam("reply_id", 0);
        c.message = message;
        it.comments.add(c);
        return Backend.Reply.ok(Backend.map("data", comment(c)));
    }

    /** DELETE .../comments/{cid}: the comment adapters, for the caller's own comment. */
    private Backend.Reply deleteComment(Backend.Request r, Item it, int cid) {
        for (Comment c : it.comments) {
            if (c.id == cid) {
                if (c.user_id != r.user.id) {
                    return Backend.Reply.error(403, "not your comment");
                }
                it.comments.remove(c);
                return Backend.Reply.ok(Backend.map("data", comment(c)));
            }
        }
        return Backend.Reply.error(404, "no such comment");
    }

    /**
     * POST .../signs (EnsureOrderFragment): enrols the caller, refused when the item has ended,
     * when the caller is already enrolled, or when max_num places are taken.
     */
    private Backend.Reply sign(Item it, int me) {
        if (expired(it, new Date())) {
            return Backend.Reply.error(403, "已结束，不能报名");
        }
        if (it.signs.contains(me)) {
            return Backend.Reply.error(409, "已报名");
        }
        if (it.signs.size() >= it.max_num) {
            return Backend.Reply.error(409, "名额已满");
        }
        it.signs.add(me);
        return Backend.Reply.ok(Backend.map("data", Backend.map("member_num", it.signs.size())));
    }

    /** An item as the lists give it (StudyInfo.StudyBean). */
    private Map<String, Object> summary(Item it) {
        return Backend.map("id", it.id, "type", it.type, "user_id", it.user_id, "title", it.title,
                "created_at", it.created_at, "start_time", it.start_time, "end_time", it.end_time,
                "member_num", it.signs.size(), "location", it.location, "local_x", it.local_x,
                "local_y", it.local_y, "price", it.price, "speaker_id", it.speaker_id,
                "is_online", it.is_online, "is_expire", expired(it, new Date()) ? 1 : 0);
    }

    /** An item as its detail page reads it (StudyDetailInfo.StudyDetailBean), seen by user me. */
    private Map<String, Object> detail(Item it, int me) {
        Map<String, Object> m = summary(it);
        m.put("is_thumb", it.thumbs.contains(me) ? 1 : 0);
        m.put("is_favourite", it.favourites.contains(me) ? 1 : 0);
        m.put("thumbs", users(it.thumbs));
        List<Object> comments = new ArrayList<>();
        for (Comment c : it.comments) {
            comments.add(comment(c));
        }
        m.put("comments", comments);
        m.put("shares", new ArrayList<>());
        m.put("signs", users(it.signs));
        m.put("detail", Backend.map("image_url", it.image_url, "describe", it.describe,
                "special_id", 0, "guest_name", it.guest_name, "guest_title", it.guest_title,
                "organization", it.organization, "target_group", it.target_group,
                "purpose", it.purpose, "max_num", it.max_num, "price", it.price,
                "thumb_num", it.thumbs.size(), "comment_num", it.comments.size(), "share_num", 0));
        return m;
    }

    private static Map<String, Object> comment(Comment c) {
        return Backend.map("id", c.id, "user_id", c.user_id, "reply_id", c.reply_id, "message", c.message);
    }

    private static List<Object> users(Iterable<Integer> ids) {
        List<Object> out = new ArrayList<>();
        for (int id : ids) {
            out.add(Backend.map("user_id", id));
        }
        return out;
    }

    private static boolean expired(Item it, Date now) {
        Date end = time(it.end_time);
        return end != null && !now.before(end);
    }

    /** A time as the publish screens send it ("yyyy-MM-dd HH:mm", seconds allowed), or null. */
    private static Date time(String s) {
        String t = s.trim();
        SimpleDateFormat f = new SimpleDateFormat(t.length() > 16 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd HH:mm");
        f.setLenient(false);
        try {
            return f.parse(t);
        } catch (ParseException e) {
            return null;
        }
    }

    private static double number(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
