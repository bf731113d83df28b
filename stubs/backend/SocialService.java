package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in (see Backend): the social service, https://social.service.example/api.
 * Posts (动态) with their praises, comments and favourites, reports, and search. Lists are newest
 * first, ten to a page; a post's praises are newest first (the feed puts a new praise at the head),
 * its comments oldest first (both screens append a new one). The app records no share, so every
 * post's shares list stays empty.
 */
class SocialService implements Backend.Service {
    private final Store store;
    /** id -> post, in the order posted. */
    private final Map<Integer, Post> posts = new LinkedHashMap<>();
    /** user id -> the ids of the posts they keep, newest first. */
    private final Map<Integer, List<Integer>> favourites = new HashMap<>();
    private final List<Map<String, Object>> reports = new ArrayList<>();
    private int lastPostId;
    private int lastCommentId;

    static class Post {
        int id;
        int user_id;
        String message;
        /** The picture URLs as sent: comma-joined, "" when none. */
        String urlList;
        /** The first picture's width/height, 0 when not sent. */
        double scale;
        String created_at;
        /** The praisers' ids, newest first. */
        List<Integer> praises = new ArrayList<>();
        List<Comment> comments = new ArrayList<>();
    }

    static class Comment {
        int id;
        int user_id;
        /** The id of the user replied to, 0 for none. */
        int reply_id;
        String message;
    }

    SocialService(Store store) {
        this.store = store;
    }

    @Override
    public Backend.Reply handle(Backend.Request r) {
        String[] p = r.parts();
        if (r.is("GET", "/posts")) {
            return list(r, posts.values(), null);
        } else if (r.is("POST", "/posts")) {
            return publish(r);
        } else if (r.path.matches("/posts/\\d{1,9}(/praises|/favourites|/comments(/\\d{1,9})?)?")) {
            Post post = posts.get(Integer.parseInt(p[1]));
            return post == null ? Backend.Reply.error(404, "no such post") : onPost(r, post, p);
        } else if (r.is("POST", "/report")) {
            return report(r);
        } else if (r.is("GET", "/search/.+")) {
            return list(r, posts.values(), r.path.substring("/search/".length()));
        } else if (r.is("GET", "/user/posts/\\d{1,9}")) {
            int uid = Integer.parseInt(p[2]) == 0 ? r.user.id : Integer.parseInt(p[2]);
            List<Post> mine = new ArrayList<>();
            for (Post post : posts.values()) {
                if (post.user_id == uid) {
                    mine.add(post);
                }
            }
            return list(r, mine, null);
        } else if (r.is("GET", "/user/favourites")) {
            List<Object> kept = new ArrayList<>();
            for (int id : favouritesOf(r.user.id)) {
                kept.add(item(posts.get(id), r.user, false));
            }
            return Backend.Reply.ok(Backend.paged(r, kept, 10));
        }
        return null;
    }

    /**
     * The feed (DynamicFragment), a user's posts (MyDynamicFragment: user/posts/0 is the caller;
     * HisDynamicFragment) and search (SearchFragment: posts whose message holds the keyword), as
     * DynamicNoUserInfo pages, newest first.
     */
    private Backend.Reply list(Backend.Request r, Iterable<Post> from, String keyword) {
        List<Object> out = new ArrayList<>();
        for (Post post : from) {
            if (keyword == null || post.message.toLowerCase().contains(keyword.toLowerCase())) {
                out.add(0, item(post, r.user, false));
            }
        }
        return Backend.Reply.ok(Backend.paged(r, out, 10));
    }

    /** Publishing (PlusHealthyDynamicFragment with scale; ShowFood/ShowBreakfast/ShowBodyFragment without). */
    private Backend.Reply publish(Backend.Request r) {
        Post post = new Post();
        post.id = ++lastPostId;
        post.user_id = r.user.id;
        post.message = r.param("message");
        post.urlList = r.param("urlList");
        try {
            post.scale = Double.parseDouble(r.param("scale").trim());
        } catch (NumberFormatException e) {
            post.scale = 0;
        }
        post.created_at = now();
        posts.put(post.id, post);
        return Backend.Reply.ok(Backend.map("data", item(post, r.user, true)));
    }

    /**
     * One post (DynamicDetailFragment, MyDynamicDetailFragment, HealthyDynamicAdapter,
     * CollectDynamicAdapter, DynamicDetailCommentAdapter): its detail, deleting it (its owner
     * only), praising, favouriting, commenting, and deleting a comment. The app offers the delete
     * of a comment on one's own comments only, so only the comment's author may delete it.
     */
    private Backend.Reply onPost(Backend.Request r, Post post, String[] p) {
        int me = r.user.id;
        if (r.is("GET", "/posts/\\d+")) {
            return Backend.Reply.ok(Backend.map("data", item(post, r.user, true)));
        } else if (r.is("DELETE", "/posts/\\d+")) {
            if (post.user_id != me) {
                return Backend.Reply.error(403, "not your post");
            }
            posts.remove(post.id);
            for (List<Integer> kept : favourites.values()) {
                kept.remove(Integer.valueOf(post.id));
            }
            return Backend.Reply.ok(Backend.map("data", Backend.map("id", post.id)));
        } else if (r.is("POST", "/posts/\\d+/praises")) {
            if (!post.praises.contains(me)) {
                post.praises.add(0, me);
            }
        } else if (r.is("DELETE", "/posts/\\d+/praises")) {
            post.praises.remove(Integer.valueOf(me));
        } else if (r.is("POST", "/posts/\\d+/favourites")) {
            if (!favouritesOf(me).contains(post.id)) {
                favouritesOf(me).add(0, post.id);
            }
        } else if (r.is("DELETE", "/posts/\\d+/favourites")) {
            favouritesOf(me).remove(Integer.valueOf(post.id));
        } else if (r.is("POST", "/posts/\\d+/comments")) {
            Comment c = new Comment();
            c.id = ++lastCommentId;
            c.user_id = me;
            c.reply_id = r.intParam("reply_id", 0);
            c.message = r.param("message");
            post.comments.add(c);
            return Backend.Reply.ok(Backend.map("data", comment(c)));
        } else if (r.is("DELETE", "/posts/\\d+/comments/\\d+")) {
            int cid = Integer.parseInt(p[3]);
            for (Comment c : post.comments) {
                if (c.id == cid) {
                    if (c.user_id != me) {
                        return Backend.Reply.error(403, "not your comment");
                    }
                    post.comments.remove(c);
                    return Backend.Reply.ok(Backend.map("data", comment(c)));
                }
            }
            return Backend.Reply.error(404, "no such comment");
        } else {
            return null;
        }
        return Backend.Reply.ok(Backend.map("data", item(post, r.user, true)));
    }

    /** Reporting a post (ReportFragment): post_id and the reason in message. */
    private Backend.Reply report(Backend.Request r) {
        int id = r.intParam("post_id", 0);
        if (!posts.containsKey(id)) {
            return Backend.Reply.error(404, "no such post");
        }
        Map<String, Object> m = Backend.map("id", reports.size() + 1, "post_id", id,
                "user_id", r.user.id, "message", r.param("message"), "created_at", now());
        reports.add(m);
        return Backend.Reply.ok(Backend.map("data", m));
    }

    /** A post as the lists give it (DynamicNoUserBean) or, with detail, as posts/{id} does (DynamicDetailBean). */
    private Map<String, Object> item(Post post, Store.User viewer, boolean detail) {
        List<Object> praises = new ArrayList<>();
        for (int uid : post.praises) {
            praises.add(Backend.map("user_id", uid));
        }
        List<Object> comments = new ArrayList<>();
        for (Comment c : post.comments) {
            comments.add(comment(c));
        }
        List<Object> shares = new ArrayList<>();
        Map<String, Object> m = Backend.map("id", post.id, "user_id", post.user_id,
                "message", post.message, "urlList", post.urlList, "scale", post.scale,
                "praiseNum", praises.size(), "commentNum", comments.size(), "shareNum", shares.size(),
                "is_praises", post.praises.contains(viewer.id) ? 1 : 0,
                "praises", praises, "comments", comments, "shares", shares);
        if (detail) {
            m.put("created_at", post.created_at);
            m.put("is_favourite", favouritesOf(viewer.id).contains(post.id) ? 1 : 0);
        }
        return m;
    }

    private static Map<String, Object> comment(Comment c) {
        return Backend.map("id", c.id, "user_id", c.user_id, "reply_id", c.reply_id, "message", c.message);
    }

    private List<Integer> favouritesOf(int userId) {
        List<Integer> l = favourites.get(userId);
        if (l == null) {
            l = new ArrayList<>();
            favourites.put(userId, l);
        }
        return l;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
