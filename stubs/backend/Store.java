package backend;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the backend stand-in (see Backend): the state the services share, in memory. Users and
 * the tokens issued to them, SMS codes, and the account service's social graph. Each service
 * keeps its own posts, activities, courses or jobs.
 */
class Store {
    private final SecureRandom random = new SecureRandom();

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, User> byPhone = new HashMap<>();
    /** token -> user id; any token this server issued and that is still valid. */
    final Map<String, Integer> tokens = new HashMap<>();
    /** phone -> the last SMS code sent to it. */
    final Map<String, String> smsCodes = new HashMap<>();
    /** follower id -> the ids they follow, in order. */
    final Map<Integer, Set<Integer>> follows = new HashMap<>();
    /** friend requests, in order; a passed one makes both friends at its level. */
    final List<FriendRequest> requests = new ArrayList<>();
    /** user id -> (friend id -> level 1..3). */
    final Map<Integer, Map<Integer, Integer>> friends = new HashMap<>();

    static class User {
        int id;
        String phone;
        String name;
        String avatar = "";
        String openAccountID;
        String openAccountToken;
        /** The user's own code, which invites others; a dietitian's code is dCode. */
        String user_code;
        /** Given by dietitians/update; dietitians/checkcode and users/inviter look it up. */
        String dCode = "";
        /** "1" until the first login is done (firstFlag). */
        String firstFlag = "1";
        /** "normal"; "real" once reals/update has the real-name data; "dietitian" after dietitians/update. */
        String type = "normal";
        /** 1: real-name certified (see AccountService.certify). */
        int rStatus;
        /** 1: a dietitian (dietitians/update). */
        int dStatus;
        /** The dietitian's category (国家公共营养师, 临床营养师, 健康管理师) and grade, as the app sends them. */
        String dType = "";
        String dLevel = "";
        String companyName = "";
        String position = "";
        String email = "";
        String weixinNum = "";
        String qqNum = "";
        String sex = "";
        String birthday = "";
        String location = "";
        String address = "";
        String socialNum = "";
        /** The dietitian whose code the user gave (users/inviter, users/returndie), 0 for none. */
        int inviter_dietitian_id;
        /** The directions the user follows; a dietitian's are the specialties they are good at. */
        List<String> attention = new ArrayList<>();
        /** The address book's numbers as users/update last sent them, comma-joined. */
        String contactsList = "";
        /** type ("real", "dietitian") -> the pictures sent for it, with their comments. */
        Map<String, List<Map<String, Object>>> images = new HashMap<>();
    }

    /** A request of from to to, to be friends at level (1..3), or to change an existing friendship's level. */
    static class FriendRequest {
        int relationID;
        int from;
        int to;
        int level;
        String message;
        /** 0 waiting, 1 passed, -1 denied. */
        int state;
    }

    String newToken(int userId) {
        String t = hex(16);
        tokens.put(t, userId);
        return t;
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    User newUser(String phone) {
        User u = new User();
        u.id = users.size() + 1;
        u.phone = phone;
        u.name = phone.length() > 4 ? "用户" + phone.substring(phone.length() - 4) : "用户" + u.id;
        u.openAccountID = hex(8);
        u.openAccountToken = hex(16);
        u.user_code = "U" + (100000 + u.id);
        users.put(u.id, u);
        byPhone.put(phone, u);
        return u;
    }

    User user(int id) {
        return users.get(id);
    }

    boolean isFollowing(int who, int whom) {
        Set<Integer> s = follows.get(who);
        return s != null && s.contains(whom);
    }

    void follow(int who, int whom, boolean on) {
        Set<Integer> s = follows.get(who);
        if (s == null) {
            s = new LinkedHashSet<>();
            follows.put(who, s);
        }
        if (on) {
            s.add(whom);
        } else {
            s.remove(whom);
        }
    }

    /** The ids of the users who follow whom, in the order the users were created. */
    List<Integer> followersOf(int whom) {
        List<Integer> out = new ArrayList<>();
        for (int id : users.keySet()) {
            if (isFollowing(id, whom)) {
                out.add(id);
            }
        }
        return out;
    }

    /** The friendship level between two users, or 0 when they aren't friends. */
    int friendLevel(int a, int b) {
        Map<Integer, Integer> m = friends.get(a);
        Integer l = m == null ? null : m.get(b);
        return l == null ? 0 : l;
    }

    void befriend(int a, int b, int level) {
        friendsOf(a).put(b, level);
        friendsOf(b).put(a, level);
    }

    void unfriend(int a, int b) {
        friendsOf(a).remove(b);
        friendsOf(b).remove(a);
    }

    Map<Integer, Integer> friendsOf(int id) {
        Map<Integer, Integer> m = friends.get(id);
        if (m == null) {
            m = new LinkedHashMap<>();
            friends.put(id, m);
        }
        return m;
    }
}
