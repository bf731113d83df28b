package cn.vallefen.www.huaxiakangjia.jobs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import cn.vallefen.www.huaxiakangjia.Driver;
import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.ActivityMain;
import cn.vallefen.www.huaxiakangjia.utils.ShareUtils;

/** The job screens as a user reaches them, and the job service as another user's device calls it. */
final class JobScreens {
    static final String JOB = Driver.api("job", "");
    /** editor activity -> the request code it was started with */
    private static final Map<Activity, Integer> REQUESTS = new HashMap<>();

    private JobScreens() {
    }

    /** Logs out whoever is logged in (as 设置-退出 does), logs phone in, and returns the main screen. */
    static ActivityMain main(String phone) {
        ShareUtils.clear();
        Activity a = Driver.login(phone);
        if (!(a instanceof ActivityMain)) { // a new user's first-login steps: log in once more
            ShareUtils.clear();
            a = Driver.login(phone);
        }
        return (ActivityMain) a;
    }

    /** Logs phone in and returns the job service token its device gets. */
    static String jobToken(String phone) {
        ShareUtils.clear();
        Driver.login(phone);
        return Driver.serviceToken("job", ShareUtils.getString(ShareUtils.ACCOUNT_TOKEN_LOGIN, ""));
    }

    /** The contacts tab's 职位广场, which the user scrolls up to see above the bottom tab bar. */
    static Activity square(ActivityMain main) {
        Activity tab = Driver.tab(main, R.id.ll_activity_main_contacts);
        Driver.drag(tab.getWindow().getDecorView(), 100, 300, 100, 50, 20, 300);
        View entry = Driver.find(tab.getWindow().getDecorView(), "职位广场");
        int[] at = new int[2];
        int[] bar = new int[2];
        entry.getLocationOnScreen(at);
        main.findViewById(R.id.ll_activity_main_bottom_menu).getLocationOnScreen(bar);
        assertTrue("职位广场 not shown above the tab bar", entry.getHeight() > 0 && at[1] + entry.getHeight() <= bar[1]);
        Driver.tap(tab.getWindow().getDecorView(), "职位广场");
        Activity square = Driver.next(tab);
        SwipeRefreshLayout spinner = square.findViewById(R.id.swipe_refresh_widget);
        Driver.await("the square's first page", () -> !spinner.isRefreshing());
        Driver.settle();
        return square;
    }

    /** Searches the square and waits for that many jobs (the header and footer rows aside). */
    static void search(Activity square, String query, int jobs) {
        Driver.type(square, R.id.input_search_query, query);
        Driver.click(square, R.id.button_search);
        Driver.await(jobs + " jobs found", () -> list(square).getAdapter().getItemCount() == jobs + 2);
        Driver.settle();
    }

    /** Pulls the square down from its top, as a finger does, and waits for the page it reloads. */
    static void pullDown(Activity square) {
        SwipeRefreshLayout swipe = square.findViewById(R.id.swipe_refresh_widget);
        float x = swipe.getWidth() / 2f;
        Driver.drag(swipe, x, 10, x, swipe.getHeight() - 10, 20, 240);
        assertTrue("refreshing", swipe.isRefreshing());
        // the layout calls its listener from the spinner's View.onAnimationEnd, which Robolectric
        // does not call (it runs view animations without drawing)
        ((SwipeRefreshLayout.OnRefreshListener) square).onRefresh();
        Driver.await("the first page again", () -> !swipe.isRefreshing());
        Driver.settle();
    }

    /** Scrolls the square to its end, as a finger does, and waits for the next page. */
    static void nextPage(Activity square) {
        RecyclerView list = list(square);
        int rows = list.getAdapter().getItemCount();
        list.scrollToPosition(rows - 1);
        float x = list.getWidth() / 2f;
        Driver.drag(list, x, list.getHeight() * 3 / 4f, x, list.getHeight() / 4f, 20, 240);
        Driver.await("the next page", () -> list.getAdapter().getItemCount() > rows);
        Driver.settle();
    }

    /**
     * Scrolls through the square's rows: each row of a job in posterOf (position -> poster's name)
     * must name its poster. Returns how many such rows it shows.
     */
    static int postersRight(Activity square, Map<String, String> posterOf) {
        RecyclerView list = list(square);
        int found = 0;
        for (int i = 1; i < list.getAdapter().getItemCount() - 1; i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            String row = Driver.texts(list.findViewHolderForAdapterPosition(i).itemView);
            for (Map.Entry<String, String> job : posterOf.entrySet()) {
                if (row.contains(job.getKey() + "\n")) {
                    assertTrue(row, row.contains("发布人" + job.getValue() + "\n"));
                    found++;
                }
            }
        }
        return found;
    }

    /** A job another user posted, as a new user finds it on the square: its detail. */
    static Activity jobFound() {
        String tag = Driver.tag();
        seedJob(jobToken(Driver.newPhone()), "营养顾问" + tag);
        Activity square = square(main(Driver.newPhone()));
        search(square, "营养顾问" + tag, 1);
        Activity detail = row(square, 1);
        Driver.settle();
        return detail;
    }

    /** The résumé that a job's detail sends (投递简历). */
    static Activity resume(Activity detail) {
        Driver.click(detail, R.id.resume_position_details_rl);
        Activity resume = Driver.next(detail);
        Driver.settle();
        return resume;
    }

    /** The résumés the employer's only job received, once the applicant's shows. */
    static Activity received(String employer, String applicant) {
        Activity mine = row(square(main(employer)), 0);
        Driver.await("my jobs", () -> list(mine).getAdapter().getItemCount() == 1);
        list(mine).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.my_post_job_check).performClick();
        Activity received = Driver.next(mine);
        Driver.await("the résumé received", () -> Driver.texts(received).contains(Driver.name(applicant)));
        return received;
    }

    /** Clicks the row of the list at position and returns the screen it starts. */
    static Activity row(Activity a, int position) {
        View row = list(a).findViewHolderForAdapterPosition(position).itemView;
        row.performClick();
        return Driver.next(a);
    }

    /** Clicks the view with id, which starts an editor for a result, and returns the editor. */
    static Activity open(Activity from, int id) {
        Driver.click(from, id);
        Activity editor = Driver.next(from);
        REQUESTS.put(editor, shadowOf(from).getNextStartedActivityForResult().requestCode);
        return editor;
    }

    /** Hands the result of the editor, once it closes, back to the screen that opened it. */
    static void back(Activity from, Activity editor) {
        Driver.waitUntil("the editor to close", editor::isFinishing);
        shadowOf(from).callOnActivityResult(REQUESTS.remove(editor), shadowOf(editor).getResultCode(),
                shadowOf(editor).getResultIntent());
    }

    /** A row edited in DescribeFragment: type the text, tap 完成. */
    static void edit(Activity from, int row, String text) {
        Activity editor = open(from, row);
        Driver.type(editor, R.id.edit_describe, text);
        Driver.click(editor, R.id.operation_custom_actionbar_tv);
        back(from, editor);
    }

    /** A row picked from a list dialog. */
    static void pick(Activity a, int row, int item) {
        Driver.click(a, row);
        Driver.pick(item);
    }

    /** A row picked with a wheel picker, as it opens. */
    static void wheel(Activity a, int row) {
        Driver.click(a, row);
        Driver.confirm();
    }

    /** Fills the job form (ReleasePositionFragment) but the team description. */
    static void fillJob(Activity form, String position, String mailbox) {
        edit(form, R.id.recruit_fragment_release_position_ll, position);
        pick(form, R.id.work_experience_fragment_release_position_ll, 2);
        edit(form, R.id.company_fragment_release_position_ll, "康家公司");
        pick(form, R.id.scale_fragment_release_position_ll, 1);
        wheel(form, R.id.area_fragment_release_position_ll);
        edit(form, R.id.location_fragment_release_position_ll, "北京市海淀区");
        edit(form, R.id.mailbox_fragment_release_position_ll, mailbox);
        pick(form, R.id.pay_fragment_release_position_ll, 2);
        pick(form, R.id.dietitian_level_fragment_release_position_ll, 0);
        pick(form, R.id.education_bg_fragment_release_position_ll, 1);
        Driver.type(form, R.id.position_maidian_fragment_release_position_edit, "负责膳食指导");
    }

    /** A job posted from another device with token: its id. */
    static int seedJob(String token, String position) {
        return Driver.call("POST", JOB + "/jobs", token, "position", position, "experience", "1-3年",
                "company", "康家公司", "company_size", "20-99人", "area", "北京市东城区", "address", "北京市海淀区",
                "email", "hr@kangjia.cn", "salary_range", "5000-7000", "dietitian_grade", "国家公共营养师一级",
                "qualification", "本科", "position_description", "负责膳食指导", "team_description", "年轻的团队")
                .getAsJsonObject("data").get("job_id").getAsInt();
    }

    static RecyclerView list(Activity a) {
        return Driver.find(a.getWindow().getDecorView(), RecyclerView.class, null);
    }

    /** The texts of the archive's tab at position (0 感兴趣, 1 不感兴趣). */
    static String archiveTab(Activity archive, int position) {
        ViewPager pager = Driver.find(archive.getWindow().getDecorView(), ViewPager.class, null);
        android.support.v4.app.Fragment page = (android.support.v4.app.Fragment) pager.getAdapter()
                .instantiateItem(pager, position);
        return Driver.texts(page.getView());
    }
}
