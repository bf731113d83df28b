package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in (see Backend): the account service, https://account.service.example/api.
 * SMS login, tokens, users and their cards, profiles, certification, dietitians and their codes,
 * pictures, the directions a user follows, follows, friends and friend requests, the find lists.
 *
 * Roles, as UrlUtils.saveMyselfInfo and ActivityTabMe read them: a new user is type "normal".
 * Saving the profile (MyInfoFragment sends reals/update with users/update) gives the real-name data
 * and makes the type "real", after which ActivityTabMe opens ToCertifyFragment. The user is
 * certified (rStatus 1) once both are there: the real-name data and a picture sent by images/create
 * with type "real" (ToCertifyFragment); the stand-in has no reviewer, so the picture is taken as
 * it comes. dietitians/update (ToHealthierFragment, CommitMoreFragment) makes the caller a
 * dietitian: type "dietitian", dStatus 1, dType and dLevel as sent, and a dietitian code dCode.
 *
 * How a user stands to the viewer (relation; DieticianListFragment and ContactsDetailsFragment
 * read it): "myself", "mydietitian" (the dietitian who invited the viewer), "myfriend" (level is
 * then the friendship's level, 1..3), or "". The user cards of users/showlist carry it as the
 * text the cards print (see relationText). followNum counts the followers, influenceNum the
 * followers plus the friends.
 */
class AccountService implements Backend.Service {
    private final Store store;

    AccountService(Store store) {
        this.store = store;
    }

    @Override
    public Backend.Reply handle(Backend.Request r) {
        String[] p = r.parts();
        if (r.is("POST", "/sendsms")) {
            return sendSms(r);
        } else if (r.is("POST", "/checksms")) {
            return checkSms(r);
        } else if (r.is("POST", "/users/showlist")) {
            return showList(r);
        } else if (r.is("GET", "/users/detail/\\d{1,9}")) {
            Store.User u = store.user(Integer.parseInt(p[2]));
            return u == null ? Backend.Reply.error(404, "no such user") : Backend.Reply.ok(Backend.map("data", detail(u, r.user)));
        } else if (r.is("POST", "/users/update")) {
            return update(r);
        } else if (r.is("POST", "/reals/update")) {
            return realUpdate(r);
        } else if (r.is("POST", "/users/inviter")) {
            return inviter(r);
        } else if (r.is("POST", "/users/returndie")) {
            return returnDie(r);
        } else if (r.is("GET", "/users/attention(/\\d{1,9})?")) {
            // The directions a user follows (MyAttentionAreaFragment, HisSelectionArea; a dietitian's
            // specialties for ToHealthierFragment, CommitMoreFragment); SelectAttentionFragment's
            // POST at the first login ends it.
            Store.User u = p.length > 2 ? store.user(Integer.parseInt(p[2])) : r.user;
            return u == null ? Backend.Reply.error(404, "no such user") : Backend.Reply.ok(Backend.map("data", u.attention));
        } else if (r.is("POST", "/users/attention")) {
            r.user.attention = split(r.param("list"));
            r.user.firstFlag = "0";
            return Backend.Reply.ok(Backend.map("data", r.user.attention));
        } else if (r.is("GET", "/images/index") || r.is("POST", "/images/create")) {
            return images(r);
        } else if (r.is("POST", "/dietitians/update")) {
            return dietitian(r);
        } else if (r.is("POST", "/dietitians/checkcode")) {
            return checkCode(r);
        } else if (r.is("GET", "/find/(dieindex|friendindex|userindex|memberlist)")) {
            return find(r, p[1]);
        } else if (r.is("GET", "/follows|/followed") || r.path.matches("/follows/\\d{1,9}")) {
            return follows(r, p);
        } else if (r.path.matches("/friends/(apply(/in)?|pass/\\d{1,9}|deny/\\d{1,9}|\\d{1,9})")) {
            return friends(r, p);
        }
        return null;
    }

    private Backend.Reply sendSms(Backend.Request r) {
        String phone = r.param("phone").trim();
        if (!phone.matches("1\\d{10}")) {
            return Backend.Reply.ok(Backend.map("status", "INVALID_PHONE"));
        }
        String code = store.digits(6);
        store.smsCodes.put(phone, code);
        Backend.LOG.info("SMS to " + phone + ": 验证码 " + code);
        return Backend.Reply.ok(Backend.map("status", "SUCCESS"));
    }

    private Backend.Reply checkSms(Backend.Request r) {
        String phone = r.param("phone").trim();
        String code = store.smsCodes.get(phone);
        if (code == null || !code.equals(r.param("smsCode").trim())) {
            return Backend.Reply.error(401, "验证码错误");
        }
        store.smsCodes.remove(phone);
        Store.User u = store.byPhone.get(phone);
        if (u == null) {
            u = store.newUser(phone);
        } else {
            u.firstFlag = "0";
        }
        return Backend.Reply.ok(Backend.map("firstFlag", u.firstFlag, "id", u.id,
                "openAccountID", u.openAccountID, "openAccountToken", u.openAccountToken,
                "token", store.newToken(u.id)));
    }

    /**
     * Each module's /login trades a valid account token for a new token. The account service's own
     * /login also takes openID, which must be the token owner's.
     */
    static Backend.Reply login(Store store, Backend.Request r) {
        Integer id = store.tokens.get(r.param("token"));
        if (id == null) {
            return Backend.Reply.error(401, "invalid token");
        }
        String openID = r.params.get("openID");
        if (openID != null && !openID.equals(store.user(id).openAccountID)) {
            return Backend.Reply.error(401, "openID doesn't match");
        }
        return Backend.Reply.ok(Backend.map("token", store.newToken(id)));
    }

    /**
     * users/showlist (UrlUtils.saveMyselfInfo, XUtils.getUserInfoData and every list that shows
     * authors): the cards of the users in titleList, in order, and the names of those in nameList.
     * hasFollowNum, hasDegree, hasSameFriendNum "1" add followNum, degree, sameFriendNum.
     */
    private Backend.Reply showList(Backend.Request r) {
        List<Object> title = new ArrayList<>();
        for (String s : split(r.param("titleList"))) {
            Store.User u = userOf(s);
            if (u != null) {
                Map<String, Object> c = card(u, r.user);
                if (r.param("hasFollowNum").equals("1")) {
                    c.put("followNum", store.followersOf(u.id).size());
                }
                if (r.param("hasDegree").equals("1")) {
                    c.put("degree", degree(u, r.user));
                }
                if (r.param("hasSameFriendNum").equals("1")) {
                    c.put("sameFriendNum", sameFriends(u, r.user));
                }
                title.add(c);
            }
        }
        List<Object> names = new ArrayList<>();
        for (String s : split(r.param("nameList"))) {
            Store.User u = userOf(s);
            if (u != null) {
                names.add(Backend.map("id", u.id, "name", u.name));
            }
        }
        return Backend.Reply.ok(Backend.map("titleResult", title, "nameResult", names));
    }

    /**
     * users/update: the profile (MyInfoFragment: avatar, email, weixinNum, qqNum, sex, birthday,
     * location, phone; PersonMsgFragment: email, avatar, name, sex, company, position) and the
     * address book (UpdateTeleFragment: contactsList). Only the fields sent change; a phone that
     * another user logs in with is refused.
     */
    private Backend.Reply update(Backend.Request r) {
        Store.User u = r.user;
        String phone = sent(r, "phone", u.phone).trim();
        if (!phone.isEmpty() && !phone.equals(u.phone)) {
            if (store.byPhone.containsKey(phone)) {
                return Backend.Reply.error(409, "该手机号已被使用");
            }
            store.byPhone.remove(u.phone);
            store.byPhone.put(phone, u);
            u.phone = phone;
        }
        u.avatar = sent(r, "avatar", u.avatar);
        u.name = sent(r, "name", u.name);
        u.email = sent(r, "email", u.email);
        u.weixinNum = sent(r, "weixinNum", u.weixinNum);
        u.qqNum = sent(r, "qqNum", u.qqNum);
        u.sex = sent(r, "sex", u.sex);
        u.birthday = sent(r, "birthday", u.birthday);
        u.location = sent(r, "location", u.location);
        u.companyName = sent(r, "company", u.companyName);
        u.position = sent(r, "position", u.position);
        u.contactsList = sent(r, "contactsList", u.contactsList);
        return Backend.Reply.ok(Backend.map("data", detail(u, u)));
    }

    /** reals/update (MyInfoFragment): the real-name data; see the class comment for what it makes the user. */
    private Backend.Reply realUpdate(Backend.Request r) {
        Store.User u = r.user;
        u.name = sent(r, "name", u.name);
        u.socialNum = sent(r, "socialNum", u.socialNum);
        u.companyName = sent(r, "companyName", u.companyName);
        u.position = sent(r, "position", u.position);
        u.address = sent(r, "address", u.address);
        if (u.type.equals("normal")) {
            u.type = "real";
        }
        certify(u);
        return Backend.Reply.ok(Backend.map("data", detail(u, u)));
    }

    /** Certified once the real-name data (type no longer "normal") and a "real" picture are both there. */
    private static void certify(Store.User u) {
        List<Map<String, Object>> real = u.images.get("real");
        if (!u.type.equals("normal") && real != null && !real.isEmpty()) {
            u.rStatus = 1;
        }
    }

    /**
     * users/inviter (MyInfoFragment): dietitian_code names the dietitian who invited the caller.
     * It is set once: an empty code, or any code once the inviter is set, changes nothing (the
     * screen then shows the inviter's id, locked, and sends it back on each save).
     */
    private Backend.Reply inviter(Backend.Request r) {
        Store.User me = r.user;
        String code = r.param("dietitian_code").trim();
        if (!code.isEmpty() && me.inviter_dietitian_id == 0) {
            Store.User d = dietitianByCode(code);
            if (d == null) {
                return Backend.Reply.error(404, "营养师编号不存在");
            }
            me.inviter_dietitian_id = d.id;
        }
        return Backend.Reply.ok(Backend.map("inviter_dietitian_id", me.inviter_dietitian_id));
    }

    /**
     * users/returndie (InputCodeFragment, at the first login): dietitian_code is the code the user
     * typed, a dietitian's dCode or a user's user_code. The answer (InputCode) lists the code's
     * owner, with the dietitian's category and grade as type and level. A dietitian's code also
     * becomes the caller's inviter when none is set yet, as users/inviter does. An unknown code
     * lists nobody (InputCodeFragment takes any failure for a stale token and, after its retries,
     * sends the user back to login).
     */
    private Backend.Reply returnDie(Backend.Request r) {
        String code = r.param("dietitian_code").trim();
        Store.User owner = dietitianByCode(code);
        if (owner != null && r.user.inviter_dietitian_id == 0) {
            r.user.inviter_dietitian_id = owner.id;
        }
        for (Store.User u : store.users.values()) {
            owner = owner == null && !code.isEmpty() && u.user_code.equals(code) ? u : owner;
        }
        return Backend.Reply.ok(Backend.map("data", owner == null ? Collections.emptyList()
                : Collections.singletonList(Backend.map("avatar", owner.avatar,
                "name", owner.name, "type", owner.dType, "level", owner.dLevel))));
    }

    /**
     * images/index?type= (ToCertifyFragment: the "real" pictures already sent, newest first) and
     * images/create (ToCertifyFragment "real", ToHealthierFragment and CommitMoreFragment
     * "dietitian": url, type, comment).
     */
    private Backend.Reply images(Backend.Request r) {
        Store.User u = r.user;
        String type = r.param("type");
        List<Map<String, Object>> list = u.images.get(type);
        if (r.method.equals("GET")) {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> m : list == null ? new ArrayList<Map<String, Object>>() : list) {
                out.add(0, Backend.map("url", m.get("url")));
            }
            return Backend.Reply.ok(Backend.map("data", out));
        } else if (list == null) {
            list = new ArrayList<>();
            u.images.put(type, list);
        }
        Map<String, Object> m = Backend.map("url", r.param("url"), "type", type, "comment", r.param("comment"));
        list.add(m);
        certify(u);
        return Backend.Reply.ok(Backend.map("data", m));
    }

    /**
     * dietitians/update (ToHealthierFragment, CommitMoreFragment): type is the category (国家公共营养师,
     * 健康管理师, 临床营养师, the strings find/dieindex?type= filters by) and level the grade. The
     * first call gives the dietitian code (健康编号): six digits, as PlusDescribeFragment's
     * lecturer field takes them.
     */
    private Backend.Reply dietitian(Backend.Request r) {
        Store.User u = r.user;
        u.dType = r.param("type");
        u.dLevel = r.param("level");
        u.dStatus = 1;
        u.type = "dietitian";
        if (u.dCode.isEmpty()) {
            u.dCode = String.valueOf(100000 + u.id);
        }
        return Backend.Reply.ok(Backend.map("data", Backend.map("dCode", u.dCode, "dType", u.dType, "dLevel", u.dLevel)));
    }

    /**
     * dietitians/checkcode (PlusDescribeFragment): the user_id of the dietitian whose code
     * dietitian_code is. An unknown code answers user_id 0, which the screen reads as "not on the
     * platform" (it retries any failed call without end).
     */
    private Backend.Reply checkCode(Backend.Request r) {
        Store.User d = dietitianByCode(r.param("dietitian_code"));
        return Backend.Reply.ok(d == null ? Backend.map("user_id", 0, "message", "营养师编号不存在")
                : Backend.map("user_id", d.id));
    }

    /** The dietitian whose dCode this is, or null. */
    private Store.User dietitianByCode(String code) {
        for (Store.User u : store.users.values()) {
            if (u.dStatus == 1 && !code.trim().isEmpty() && u.dCode.equals(code.trim())) {
                return u;
            }
        }
        return null;
    }

    /**
     * The find lists, as DieticianListBean ({data, nextUrl}, ten to a page) unless noted:
     * dieindex?type= (DieticianListFragment: dietitians of that category) and ?prof=
     * (FindTalentsFragment: dietitians one of whose directions, users/attention, holds the label),
     * both by influenceNum, highest first; friendindex?level= (FindContactsFragment: the caller's
     * friends at that level, all of them for an empty level); userindex?name= or ?phone= (AddFriendFragment, SearchFriendBean
     * {data}: names holding the text, or that phone); memberlist (InviteContactsFragment,
     * ContactsBean: the numbers of the caller's address book that belong to users, comma-joined).
     */
    private Backend.Reply find(Backend.Request r, String which) {
        Store.User me = r.user;
        List<Store.User> out = new ArrayList<>();
        if (which.equals("memberlist")) {
            StringBuilder sb = new StringBuilder();
            for (String n : split(me.contactsList)) {
                String digits = n.replaceAll("\\D", "");
                if (store.byPhone.containsKey(digits) || digits.startsWith("86") && store.byPhone.containsKey(digits.substring(2))) {
                    sb.append(sb.length() > 0 ? "," : "").append(n);
                }
            }
            return Backend.Reply.ok(Backend.map("data", sb.toString()));
        }
        for (Store.User u : store.users.values()) {
            boolean in;
            if (which.equals("dieindex")) {
                in = u.dStatus == 1 && (!r.params.containsKey("type") || u.dType.equals(r.param("type")));
                if (in && r.params.containsKey("prof")) {
                    in = false;
                    for (String a : u.attention) {
                        in |= a.contains(r.param("prof"));
                    }
                }
            } else if (which.equals("friendindex")) {
                int level = store.friendLevel(me.id, u.id);
                in = level > 0 && (r.param("level").isEmpty() || String.valueOf(level).equals(r.param("level")));
            } else if (r.params.containsKey("phone")) {
                in = u.phone.equals(r.param("phone").trim());
            } else {
                in = !r.param("name").trim().isEmpty() && u.name.contains(r.param("name").trim());
            }
            if (in) {
                out.add(u);
            }
        }
        if (which.equals("userindex")) {
            List<Object> data = new ArrayList<>();
            for (Store.User u : out) {
                data.add(entry(u, me));
            }
            return Backend.Reply.ok(Backend.map("data", data));
        }
        if (which.equals("dieindex")) {
            Collections.sort(out, new Comparator<Store.User>() {
                @Override
                public int compare(Store.User a, Store.User b) {
                    return influence(b) - influence(a);
                }
            });
        }
        return list(r, out);
    }

    /**
     * follows (the users the caller follows) and followed (the caller's followers): DieticianListFragment
     * "关注"/"粉丝". GET follows/{id} follows that user (ContactsDetailsFragment, DieticianListFragment
     * follow with GET), DELETE follows/{id} stops following.
     */
    private Backend.Reply follows(Backend.Request r, String[] p) {
        Store.User me = r.user;
        if (p.length == 1) {
            List<Store.User> out = new ArrayList<>();
            if (p[0].equals("follows")) {
                if (store.follows.containsKey(me.id)) {
                    for (int id : store.follows.get(me.id)) {
                        out.add(store.user(id));
                    }
                }
            } else {
                for (int id : store.followersOf(me.id)) {
                    out.add(store.user(id));
                }
            }
            return list(r, out);
        }
        Store.User u = store.user(Integer.parseInt(p[1]));
        if (u == null) {
            return Backend.Reply.error(404, "no such user");
        }
        if (r.method.equals("GET")) {
            if (u.id == me.id) {
                return Backend.Reply.error(400, "不能关注自己");
            }
            store.follow(me.id, u.id, true);
        } else if (r.method.equals("DELETE")) {
            store.follow(me.id, u.id, false);
        } else {
            return null;
        }
        return Backend.Reply.ok(Backend.map("data", Backend.map("isFollow", store.isFollowing(me.id, u.id) ? 1 : 0,
                "followNum", store.followersOf(u.id).size())));
    }

    /**
     * Friends: POST friends/apply (ContactsDetailsFragment: friend_id, level 1..3, message; also to
     * change an existing friendship's level), GET friends/apply/in (PendingFragment: the requests
     * waiting for the caller, newest first), GET friends/pass/{relationID} and
     * friends/deny/{relationID} (PendingFragment: only the one asked may answer, once; passing makes
     * both friends at the request's level), DELETE friends/{id} (ContactsDetailsFragment).
     */
    private Backend.Reply friends(Backend.Request r, String[] p) {
        Store.User me = r.user;
        if (r.is("POST", "/friends/apply")) {
            Store.User f = userOf(r.param("friend_id"));
            int level = r.intParam("level", 0);
            if (f == null) {
                return Backend.Reply.error(404, "no such user");
            } else if (f.id == me.id) {
                return Backend.Reply.error(400, "不能加自己为好友");
            } else if (level < 1 || level > 3) {
                return Backend.Reply.error(422, "level must be 1..3");
            }
            Store.FriendRequest q = null;
            for (Store.FriendRequest x : store.requests) {
                if (x.from == me.id && x.to == f.id && x.state == 0) {
                    q = x;
                }
            }
            if (q == null) {
                q = new Store.FriendRequest();
                q.relationID = store.requests.size() + 1;
                q.from = me.id;
                q.to = f.id;
                store.requests.add(q);
            }
            q.level = level;
            q.message = r.param("message");
            return Backend.Reply.ok(Backend.map("data", Backend.map("relationID", q.relationID)));
        } else if (r.is("GET", "/friends/apply/in")) {
            List<Object> data = new ArrayList<>();
            for (Store.FriendRequest q : store.requests) {
                if (q.to == me.id && q.state == 0) {
                    Store.User from = store.user(q.from);
                    data.add(0, Backend.map("avatar", from.avatar, "name", from.name, "relationID", q.relationID));
                }
            }
            return Backend.Reply.ok(Backend.map("data", data));
        } else if (r.is("GET", "/friends/(pass|deny)/\\d+")) {
            int id = Integer.parseInt(p[2]);
            Store.FriendRequest q = id >= 1 && id <= store.requests.size() ? store.requests.get(id - 1) : null;
            if (q == null || q.to != me.id) {
                return Backend.Reply.error(404, "no such request");
            } else if (q.state != 0) {
                return Backend.Reply.error(409, "已处理");
            }
            q.state = p[1].equals("pass") ? 1 : -1;
            if (q.state == 1) {
                store.befriend(q.from, q.to, q.level);
            }
            return Backend.Reply.ok(Backend.map("data", Backend.map("relationID", q.relationID, "state", q.state)));
        } else if (r.is("DELETE", "/friends/\\d+")) {
            Store.User f = store.user(Integer.parseInt(p[1]));
            if (f == null) {
                return Backend.Reply.error(404, "no such user");
            }
            store.unfriend(me.id, f.id);
            return Backend.Reply.ok(Backend.map("data", Backend.map("id", f.id)));
        }
        return null;
    }

    /** One page of users as DieticianListBean: data and the absolute nextUrl (null on the last page). */
    private Backend.Reply list(Backend.Request r, List<Store.User> all) {
        List<Object> data = new ArrayList<>();
        for (Store.User u : r.page(all, 10)) {
            data.add(entry(u, r.user));
        }
        return Backend.Reply.ok(Backend.map("data", data, "nextUrl", r.nextUrl(all.size(), 10)));
    }

    private Store.User userOf(String id) {
        try {
            return store.user(Integer.parseInt(id.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** A user's card as users/showlist gives it (UserInfo.TitleResultEntity), seen by viewer. */
    Map<String, Object> card(Store.User u, Store.User viewer) {
        return Backend.map("id", u.id, "name", u.name, "avatar", u.avatar, "phone", u.phone,
                "user_code", u.user_code, "dCode", u.dCode, "type", u.type,
                "rStatus", u.rStatus, "dStatus", u.dStatus, "dType", u.dType, "dLevel", u.dLevel,
                "level", level(u, viewer), "companyName", u.companyName, "position", u.position,
                "influenceNum", influence(u), "openAccountID", u.openAccountID,
                "relation", relationText(u, viewer));
    }

    /**
     * The relation as a user card gives it: the health-circle cards (HealthyDynamicAdapter, the
     * detail screens and their lists) print it as it comes and hide it when it is "":
     * "我的营养师 LV<dLevel>", "我的好友 LV<level>", or "" for oneself and anyone else.
     */
    private String relationText(Store.User u, Store.User viewer) {
        String r = relation(u, viewer);
        if (r.equals("mydietitian")) {
            return "我的营养师 LV" + u.dLevel;
        }
        return r.equals("myfriend") ? "我的好友 LV" + level(u, viewer) : "";
    }

    /** A user as the find, follows and followed lists give it (DieticianListBean, SearchFriendBean). */
    private Map<String, Object> entry(Store.User u, Store.User viewer) {
        return Backend.map("id", u.id, "name", u.name, "avatar", u.avatar, "type", u.type,
                "companyName", u.companyName, "position", u.position, "rStatus", u.rStatus,
                "dStatus", u.dStatus == 1, "dType", u.dType, "dLevel", u.dLevel, "level", level(u, viewer),
                "relation", relation(u, viewer), "influenceNum", influence(u),
                "followNum", store.followersOf(u.id).size(), "degree", degree(u, viewer),
                "sameFriendNum", sameFriends(u, viewer),
                "isFollow", store.isFollowing(viewer.id, u.id) ? 1 : 0, "openAccountID", u.openAccountID);
    }

    /** users/detail/{id} (ContactsDetailsFragment, MyInfoFragment and XUtils.getDetailsUserInfo's callers): DetailsUserInfo.data. */
    private Map<String, Object> detail(Store.User u, Store.User viewer) {
        return Backend.map("id", u.id, "name", u.name, "avatar", u.avatar, "sex", u.sex, "phone", u.phone,
                "user_code", u.user_code, "dCode", u.dCode, "type", u.type, "dType", u.dType,
                "dLevel", u.dLevel, "level", level(u, viewer), "dStatus", u.dStatus == 1,
                "rStatus", u.rStatus == 1, "companyName", u.companyName, "position", u.position,
                "relation", relation(u, viewer), "influenceNum", influence(u),
                "weixinNum", u.weixinNum, "qqNum", u.qqNum, "email", u.email, "address", u.address,
                "location", u.location, "birthday", u.birthday,
                "inviter_dietitian_id", u.inviter_dietitian_id == 0 ? "" : String.valueOf(u.inviter_dietitian_id),
                "isFollow", store.isFollowing(viewer.id, u.id) ? 1 : 0,
                "isMyFriend", store.friendLevel(viewer.id, u.id) > 0 ? 1 : 0);
    }

    /** How viewer stands to u: myself, mydietitian, myfriend, or "". */
    String relation(Store.User u, Store.User viewer) {
        if (viewer == null) {
            return "";
        } else if (viewer.id == u.id) {
            return "myself";
        } else if (viewer.inviter_dietitian_id == u.id && u.dStatus == 1) {
            return "mydietitian";
        }
        return store.friendLevel(viewer.id, u.id) > 0 ? "myfriend" : "";
    }

    /** The friendship's level between viewer and u, "" when they aren't friends. */
    private String level(Store.User u, Store.User viewer) {
        int level = viewer == null ? 0 : store.friendLevel(viewer.id, u.id);
        return level > 0 ? String.valueOf(level) : "";
    }

    private int influence(Store.User u) {
        return store.followersOf(u.id).size() + store.friendsOf(u.id).size();
    }

    /** 1 for a friend, 2 for a friend's friend, else "". */
    private String degree(Store.User u, Store.User viewer) {
        if (viewer == null || viewer.id == u.id) {
            return "";
        } else if (store.friendLevel(viewer.id, u.id) > 0) {
            return "1";
        }
        return sameFriends(u, viewer) > 0 ? "2" : "";
    }

    /** How many friends u and viewer have in common. */
    private int sameFriends(Store.User u, Store.User viewer) {
        int n = 0;
        for (int id : store.friendsOf(u.id).keySet()) {
            if (viewer != null && id != viewer.id && store.friendLevel(viewer.id, id) > 0) {
                n++;
            }
        }
        return n;
    }

    /** The value sent for key, or current when the key wasn't sent. */
    private static String sent(Backend.Request r, String key, String current) {
        return r.params.containsKey(key) ? r.param(key) : current;
    }

    static List<String> split(String list) {
        List<String> out = new ArrayList<>();
        for (String s : Arrays.asList(list.split(","))) {
            if (!s.trim().isEmpty()) {
                out.add(s.trim());
            }
        }
        return out;
    }
}
