/*
 * Answers job, like, share and résumé calls from in-memory maps, with handle picking a route by
 * method and path and returning null when none matches. Requests on one job go through job, which
 * lets anyone deliver their résumé but answers 403 to non-owners for editing, expiry and the
 * received résumés. Each user's résumé is made on first use by resumeOf, and its entries are
 * numbered from counters kept here. The square, search, own-jobs and received-résumé lists are
 * built newest first by reversing insertion order and paged ten at a time through Backend.paged.
 */
package backend;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the backend stand-in (see Backend): the job service, https://job.service.example/api.
 * Jobs (the square, search, details, posting, editing, expiry), likes and shares of jobs, the
 * caller's résumé with its work and education experiences, and the résumés each job received.
 */
class JobService implements Backend.Service {
    private static final String BASE = "https://job.service.example/api";
    /** The form fields of a job, as ReleasePositionFragment posts them. */
    private static final String[] FIELDS = {"position", "experience", "company", "company_size", "area",
            "address", "email", "salary_range", "dietitian_grade", "qualification",
            "position_description", "team_description"};

    private final Store store;
    private final Map<Integer, Job> jobs = new LinkedHashMap<>();
    /** user id -> that user's résumé, one each, made on first use. */
    private final Map<Integer, Resume> resumes = new LinkedHashMap<>();
    private int lastResumeId;
    private int lastExperienceId;
    private int lastEducationId;

    static class Job {
        int id;
        int userId;
        String createdAt;
        /** FIELDS -> the value last sent. */
        Map<String, String> fields = new LinkedHashMap<>();
        int expire;
        /** The users who marked the job interesting. */
        Set<Integer> likes = new LinkedHashSet<>();
        /** résumé id -> its delivery to this job, in delivery order. */
        Map<Integer, Delivery> received = new LinkedHashMap<>();
    }

    static class Delivery {
        String createdAt;
        /** 0 not yet sorted, 1 interesting, -1 unsuitable. */
        int isLike;
    }

    static class Resume {
        int id;
        int userId;
        String expectSalary = "";
        String seniority = "";
        String selfDescription = "";
        List<Map<String, Object>> experiences = new ArrayList<>();
        List<Map<String, Object>> educations = new ArrayList<>();
    }

    JobService(Store store) {
        this.store = store;
    }

    @Override
    public Backend.Reply handle(Backend.Request r) {
        String[] p = r.parts();
        if (r.is("GET", "/jobs")) {
            return square(r, null);
        } else if (r.is("GET", "/search/.+")) {
            return square(r, r.path.substring("/search/".length()));
        } else if (r.is("POST", "/jobs")) {
            Job j = new Job();
            j.id = jobs.size() + 1;
            j.userId = r.user.id;
            j.createdAt = now();
            jobs.put(j.id, j);
            return edit(r, j);
        } else if (r.is("GET", "/user/jobs")) {
            return myJobs(r);
        } else if (r.is("POST", "/likes")) {
            Job j = jobs.get(r.intParam("job_id", 0));
            return j == null ? noJob() : like(j, r.user, true);
        } else if (r.is("DELETE", "/likes/\\d+")) {
            Job j = jobs.get(Integer.parseInt(p[1]));
            return j == null ? noJob() : like(j, r.user, false);
        } else if (r.is("POST", "/shares")) {
            Job j = jobs.get(r.intParam("job_id", 0));
            return j == null ? noJob() : Backend.Reply.ok(Backend.map("data", Backend.map("url", BASE + "/jobs/" + j.id)));
        } else if (r.is("GET", "/resumes")) {
            return Backend.Reply.ok(Backend.map("data", resumeDetail(resumeOf(r.user.id), 0)));
        } else if (r.is("PUT", "/resumes/\\d+")) {
            return editResume(r, Integer.parseInt(p[1]));
        } else if (r.path.matches("/(experiences|educations)(/\\d+)?")) {
            return entry(r, p);
        } else if (r.path.matches("/jobs/\\d+(/.*)?")) {
            Job j = jobs.get(Integer.parseInt(p[1]));
            return j == null ? noJob() : job(r, j, p);
        }
        return null;
    }

    /** The calls on one job: /jobs/{id}[/expire | /resumes[/{r}[/like]]]. */
    private Backend.Reply job(Backend.Request r, Job j, String[] p) {
        boolean owner = j.userId == r.user.id;
        if (r.is("GET", "/jobs/\\d+")) {
            return Backend.Reply.ok(Backend.map("data", detail(j, r.user, r.param("include").contains("info"))));
        } else if (!r.path.matches("/jobs/\\d+(/expire|/resumes(/\\d+(/like)?)?)?")) {
            return null;
        } else if (r.is("POST", "/jobs/\\d+/resumes")) {
            // 投递 (ResumeDetailsFragment's send dialog): the caller's résumé, once per job.
            Resume res = resumeOf(r.user.id);
            if (!j.received.containsKey(res.id)) {
                Delivery d = new Delivery();
                d.createdAt = now();
                j.received.put(res.id, d);
            }
            return Backend.Reply.ok(Backend.map("data", Backend.map("job_id", j.id, "resume_id", res.id)));
        } else if (!owner) {
            return Backend.Reply.error(403, "not your job");
        } else if (r.is("PUT", "/jobs/\\d+")) {
            return edit(r, j);
        } else if (r.is("PUT", "/jobs/\\d+/expire")) {
            String e = r.param("expire");
            if (!e.equals("0") && !e.equals("1")) {
                return Backend.Reply.error(422, "expire must be 0 or 1");
            }
            j.expire = Integer.parseInt(e);
            return Backend.Reply.ok(Backend.map("data", Backend.map("job_id", j.id, "is_expire", j.expire)));
        } else if (r.is("GET", "/jobs/\\d+/resumes")) {
            return received(r, j);
        } else if (p.length < 4) {
            return null;
        }
        int resumeId = Integer.parseInt(p[3]);
        Delivery d = j.received.get(resumeId);
        if (d == null) {
            return Backend.Reply.error(404, "no such résumé for this job");
        } else if (r.is("GET", "/jobs/\\d+/resumes/\\d+")) {
            return Backend.Reply.ok(Backend.map("data", resumeDetail(resumeById(resumeId), d.isLike)));
        } else if (r.is("PUT", "/jobs/\\d+/resumes/\\d+/like")) {
            String l = r.param("is_like");
            if (!l.equals("1") && !l.equals("-1")) {
                return Backend.Reply.error(422, "is_like must be 1 or -1");
            }
            d.isLike = Integer.parseInt(l);
            return Backend.Reply.ok(Backend.map("data", Backend.map("resume_id", resumeId, "is_like", d.isLike)));
        }
        return null;
    }

    /**
     * GET /jobs and GET /search/{query} (ActivityPositionSquare): jobs not expired, newest first,
     * those matching the query when there is one. The app appends the query to the next link of a
     * search, so that link ends in "&q=" and the query is read from the path.
     */
    private Backend.Reply square(Backend.Request r, String query) {
        List<Object> all = new ArrayList<>();
        for (Job j : newestFirst()) {
            if (j.expire == 0 && (query == null || matches(j, query.trim()))) {
                all.add(Backend.map("job_id", j.id, "user_id", j.userId, "position", j.fields.get("position"),
                        "position_description", j.fields.get("position_description"),
                        "salary_range", j.fields.get("salary_range"),
                        "dietitian_grade", j.fields.get("dietitian_grade"), "area", j.fields.get("area")));
            }
        }
        Map<String, Object> page = Backend.paged(r, all, 10);
        if (query != null && r.nextUrl(all.size(), 10) != null) {
            setNext(page, BASE + "/search/" + encode(query) + "?page=" + (r.page() + 1) + "&q=");
        }
        return Backend.Reply.ok(page);
    }

    private boolean matches(Job j, String query) {
        String q = query.toLowerCase();
        for (String f : new String[]{"position", "company", "area", "position_description"}) {
            if (j.fields.get(f).toLowerCase().contains(q)) {
                return true;
            }
        }
        return false;
    }

    /** GET /user/jobs (MyPostJobFragment): the caller's jobs, expired ones too, newest first. */
    private Backend.Reply myJobs(Backend.Request r) {
        List<Object> mine = new ArrayList<>();
        for (Job j : newestFirst()) {
            if (j.userId == r.user.id) {
                mine.add(Backend.map("job_id", j.id, "user_id", j.userId, "position", j.fields.get("position"),
                        "area", j.fields.get("area"), "salary_range", j.fields.get("salary_range"),
                        "created_at", j.createdAt));
            }
        }
        return Backend.Reply.ok(Backend.paged(r, mine, 10));
    }

    /**
     * A job as PositionDetailsFragment reads it (GET /jobs/{id}?include=info): is_like and is_post
     * are the caller's (marked it interesting; delivered a résumé to it).
     */
    private Map<String, Object> detail(Job j, Store.User viewer, boolean info) {
        Resume mine = resumes.get(viewer.id);
        Map<String, Object> m = Backend.map("job_id", j.id, "user_id", j.userId, "image_url", "",
                "position", j.fields.get("position"), "company", j.fields.get("company"),
                "area", j.fields.get("area"), "salary_range", j.fields.get("salary_range"),
                "dietitian_grade", j.fields.get("dietitian_grade"),
                "position_description", j.fields.get("position_description"),
                "is_like", j.likes.contains(viewer.id) ? 1 : 0,
                "is_post", mine != null && j.received.containsKey(mine.id) ? 1 : 0,
                "is_expire", j.expire);
        if (info) {
            m.put("info", Backend.map("data", Backend.map("seniority", j.fields.get("experience"),
                    "qualification", j.fields.get("qualification"), "company_size", j.fields.get("company_size"),
                    "team_description", j.fields.get("team_description"), "address", j.fields.get("address"),
                    "email", j.fields.get("email"), "created_at", j.createdAt)));
        }
        return m;
    }

    /** POST /jobs and PUT /jobs/{id} (ReleasePositionFragment): the fields sent replace the old. */
    private Backend.Reply edit(Backend.Request r, Job j) {
        for (String f : FIELDS) {
            if (r.params.containsKey(f) || !j.fields.containsKey(f)) {
                j.fields.put(f, r.param(f));
            }
        }
        return Backend.Reply.ok(Backend.map("data", detail(j, r.user, true)));
    }

    /** POST /likes and DELETE /likes/{job_id} (PositionDetailsFragment). */
    private Backend.Reply like(Job j, Store.User u, boolean on) {
        if (on) {
            j.likes.add(u.id);
        } else {
            j.likes.remove(u.id);
        }
        return Backend.Reply.ok(Backend.map("data", Backend.map("job_id", j.id, "is_like", on ? 1 : 0)));
    }

    /**
     * GET /jobs/{id}/resumes[?include=like|dislike] (ResumeManagerFragment, PigeonholeResumeListFragment):
     * the résumés the job received, newest first; without include those not yet sorted, with
     * like or dislike those marked interesting or unsuitable.
     */
    private Backend.Reply received(Backend.Request r, Job j) {
        String include = r.param("include");
        int wanted = include.equals("like") ? 1 : include.equals("dislike") ? -1 : 0;
        List<Object> out = new ArrayList<>();
        List<Integer> ids = new ArrayList<>(j.received.keySet());
        for (int i = ids.size() - 1; i >= 0; i--) {
            Delivery d = j.received.get(ids.get(i));
            Resume res = resumeById(ids.get(i));
            if (d.isLike == wanted) {
                List<Map<String, Object>> ex = res.experiences;
                out.add(Backend.map("resume_id", res.id, "user_id", res.userId,
                        "position", ex.isEmpty() ? "" : ex.get(ex.size() - 1).get("position"),
                        "create_at", d.createdAt));
            }
        }
        return Backend.Reply.ok(Backend.paged(r, out, 10));
    }

    /** A résumé as ResumeDetailsFragment reads it; isLike is the job owner's mark, 0 on one's own. */
    private Map<String, Object> resumeDetail(Resume res, int isLike) {
        return Backend.map("resume", Backend.map("resume_id", res.id, "user_id", res.userId,
                "expect_salary", res.expectSalary, "seniority", res.seniority,
                "self_description", res.selfDescription, "is_like", isLike),
                "experiences", Backend.map("data", res.experiences),
                "educations", Backend.map("data", res.educations));
    }

    /** PUT /resumes/{id} (OccupationalInfoFragment, DescribeFragment): the fields sent, on one's own résumé. */
    private Backend.Reply editResume(Backend.Request r, int id) {
        Resume res = resumeOf(r.user.id);
        if (res.id != id) {
            return Backend.Reply.error(403, "not your résumé");
        }
        if (r.params.containsKey("expect_salary")) {
            res.expectSalary = r.param("expect_salary");
        }
        if (r.params.containsKey("seniority")) {
            res.seniority = r.param("seniority");
        }
        if (r.params.containsKey("self_description")) {
            res.selfDescription = r.param("self_description");
        }
        return Backend.Reply.ok(Backend.map("data", resumeDetail(res, 0).get("resume")));
    }

    /**
     * POST /experiences, PUT|DELETE /experiences/{id} (WorkExperienceFragment) and the same on
     * /educations (EducationExperienceFragment): entries of the caller's own résumé.
     */
    private Backend.Reply entry(Backend.Request r, String[] p) {
        boolean work = p[0].equals("experiences");
        String idKey = work ? "experience_id" : "education_id";
        String[] keys = work ? new String[]{"company", "position", "time"}
                : new String[]{"school", "major", "qualification", "time"};
        List<Map<String, Object>> list = work ? resumeOf(r.user.id).experiences : resumeOf(r.user.id).educations;
        Map<String, Object> e = null;
        if (r.is("POST", "/" + p[0])) {
            e = Backend.map(idKey, work ? ++lastExperienceId : ++lastEducationId);
            list.add(e);
        } else if (p.length < 2 || !(r.method.equals("PUT") || r.method.equals("DELETE"))) {
            return null;
        } else {
            for (Map<String, Object> x : list) {
                if (x.get(idKey).equals(Integer.parseInt(p[1]))) {
                    e = x;
                }
            }
            if (e == null) {
                return Backend.Reply.error(404, "no such entry");
            } else if (r.method.equals("DELETE")) {
                list.remove(e);
                return Backend.Reply.ok(Backend.map("data", Backend.map(idKey, e.get(idKey))));
            }
        }
        for (String k : keys) {
            if (r.params.containsKey(k) || !e.containsKey(k)) {
                e.put(k, r.param(k));
            }
        }
        return Backend.Reply.ok(Backend.map("data", e));
    }

    private Resume resumeOf(int userId) {
        Resume res = resumes.get(userId);
        if (res == null) {
            res = new Resume();
            res.id = ++lastResumeId;
            res.userId = userId;
            resumes.put(userId, res);
        }
        return res;
    }

    private Resume resumeById(int id) {
        for (Resume res : resumes.values()) {
            if (res.id == id) {
                return res;
            }
        }
        return null;
    }

    private List<Job> newestFirst() {
        List<Job> out = new ArrayList<>(jobs.values());
        Collections.reverse(out);
        return out;
    }

    private static Backend.Reply noJob() {
        return Backend.Reply.error(404, "no such job");
    }

    @SuppressWarnings("unchecked")
    private static void setNext(Map<String, Object> paged, String next) {
        Map<String, Object> meta = (Map<String, Object>) paged.get("meta");
        Map<String, Object> pagination = (Map<String, Object>) meta.get("pagination");
        ((Map<String, Object>) pagination.get("links")).put("next", next);
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
