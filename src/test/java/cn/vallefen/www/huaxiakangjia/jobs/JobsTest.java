/*
 * Runs whole user journeys through the job screens. These cover the square's listing, refresh,
 * paging and search; an applicant marking, sharing and delivering to a job; an employer posting,
 * editing and expiring a job and reading résumés; and an applicant editing her résumé. Jobs,
 * résumés and experiences by other users are created over HTTP with seedJob and Driver.call, while
 * the user under test goes through Robolectric activities. Editors started for a result are paired
 * with their opener by open and back, through a request-code map in JobScreens. A per-test tag in
 * titles keeps each test's rows apart from other data on the service.
 */
package cn.vallefen.www.huaxiakangjia.jobs;

import static cn.vallefen.www.huaxiakangjia.jobs.JobScreens.JOB;
import static cn.vallefen.www.huaxiakangjia.jobs.JobScreens.archiveTab;
import static cn.vallefen.www.huaxiakangjia.jobs.JobScreens.back;
import static cn.vallefen.www.huaxiakangjia.jobs.JobScreens.edit;
import static cn.vallefen.www.huaxiakangjia.jobs.JobScreens.fillJob;
import static cn.vallefen.www.huaxiakangjia.jobs.JobScreens.jobFound;
import static cn.vallefen.www.huaxiakangjia.jobs.JobScreens.jobToken;
import static cn.vallefen.www.huaxiakangjia.jobs.JobScreens.main;
import static cn.vallefen.www.huaxiakangjia.jobs.JobScreens.nextPage;
import static cn.vallefen.www.huaxiakangjia.jobs.JobScreens.open;
import static cn.vallefen.www.huaxiakangjia.jobs.JobScreens.pick;
import static cn.vallefen.www.huaxiakangjia.jobs.JobScreens.postersRight;
import static cn.vallefen.www.huaxiakangjia.jobs.JobScreens.pullDown;
import static cn.vallefen.www.huaxiakangjia.jobs.JobScreens.received;
import static cn.vallefen.www.huaxiakangjia.jobs.JobScreens.resume;
import static cn.vallefen.www.huaxiakangjia.jobs.JobScreens.row;
import static cn.vallefen.www.huaxiakangjia.jobs.JobScreens.search;
import static cn.vallefen.www.huaxiakangjia.jobs.JobScreens.seedJob;
import static cn.vallefen.www.huaxiakangjia.jobs.JobScreens.square;
import static cn.vallefen.www.huaxiakangjia.jobs.JobScreens.wheel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.vallefen.www.huaxiakangjia.Driver;
import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.base.BaseActivity;
import cn.vallefen.www.huaxiakangjia.activity.detail.ActivityDetailItem;

import java.util.HashMap;
import java.util.Map;

/** An employer and an applicant, each logged in through the app. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    @Test
    public void squareListsJobsWithTheirPostersAndSearchFindsOne() {
        String employer = Driver.newPhone();
        String other = Driver.newPhone();
        String tag = Driver.tag();
        // search waits for ten jobs, so a page holds ten. The first page holds the two jobs seeded
        // last plus 8 of these, and all 23 tagged jobs fill three pages: 10, 10 and 3.
        Map<String, String> posterOf = new HashMap<>(); // 21 jobs, each of its own poster: 3 pages
        for (int i = 0; i < 21; i++) {
            String phone = Driver.newPhone();
            // These posters only sign up over HTTP. Their account token is swapped for a
            // job-service token without going through the app's login.
            seedJob(Driver.serviceToken("job", Driver.signUp(phone).get("token").getAsString()), "配餐师" + tag + "号" + i);
            // postersRight matches a key followed by a newline, so "号1" does not also match the
            // row of "号10".
            posterOf.put("配餐师" + tag + "号" + i, Driver.name(phone));
        }
        seedJob(jobToken(employer), "营养顾问" + tag);
        seedJob(jobToken(other), "健身教练" + tag);
        Activity square = square(main(Driver.newPhone()));
        String shown = Driver.texts(square);
        // The trailing newline makes each title match only as a whole line.
        assertTrue(shown, shown.contains("健身教练" + tag + "\n") && shown.contains("营养顾问" + tag + "\n"));
        assertTrue(shown, shown.contains("发布人" + Driver.name(other)) && shown.contains("发布人" + Driver.name(employer)));
        // The refresh must reload the same first page: ten jobs, of which 8 are in posterOf.
        pullDown(square);
        assertEquals(8, postersRight(square, posterOf));
        nextPage(square);
        nextPage(square);
        // postersRight counts over every loaded row, so after two more pages all 21 seeded jobs (8
        // + 10 + 3) are found with their posters.
        assertEquals(21, postersRight(square, posterOf));
        // The search matches only the 21 配餐师 jobs, so its first page holds ten, and two more pages
        // bring 10 + 10 + 1.
        search(square, "配餐师" + tag, 10);
        nextPage(square);
        nextPage(square);
        assertEquals(21, postersRight(square, posterOf));

        // A one-result search must replace the list rather than add to it, so the other tag's job
        // disappears.
        search(square, "营养顾问" + tag, 1);
        shown = Driver.texts(square);
        assertTrue(shown, shown.contains("营养顾问" + tag) && !shown.contains("健身教练" + tag));
        assertTrue(shown, shown.contains("发布人" + Driver.name(employer)) && !shown.contains(Driver.name(other)));
    }

    @Test
    public void applicantMarksSharesAndDeliversToAJob() {
        String employer = Driver.newPhone();
        String tag = Driver.tag();
        int job = seedJob(jobToken(employer), "营养顾问" + tag);
        Activity square = square(main(Driver.newPhone()));
        search(square, "营养顾问" + tag, 1);
        // Position 1 is the first job, because the list has a header row at position 0 (search
        // waits for jobs + 2 rows).
        Activity detail = row(square, 1);
        Driver.await("the poster", () -> Driver.texts(detail).contains(Driver.name(employer)));
        // The heading joins the position title with the salary_range that seedJob sent.
        assertTrue(Driver.texts(detail).contains("营养顾问" + tag + "(5000-7000)"));

        Driver.click(detail, R.id.interested_position_details_rl);
        // Marking asks for confirmation first, and the toast appears only after confirm.
        Driver.confirm();
        assertEquals("您已成功对该职位感兴趣", ShadowToast.getTextOfLatestToast());

        // target is the child index in the share board's list. Each run checks that the shared
        // text carries the job's link.
        for (int target = 0; target < 2; target++) { // 新浪微博, 微信好友: the link POST /shares gave
            ((BaseActivity) detail).operationImageView.performClick();
            Driver.settle();
            PopupWindow board = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(board.isShowing() && Driver.texts(board.getContentView()).contains("微信好友"));
            ((RecyclerView) board.getContentView().findViewById(R.id.share_rcv)).getChildAt(target)
                    .findViewById(R.id.share_item_img).performClick();
            Driver.settle();
            // The share is sent as a chooser whose wrapped intent holds the text. The appended
            // newline lets startsWith match even when the text ends right at the link.
            String text = shadowOf(detail).getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT)
                    .getStringExtra(Intent.EXTRA_TEXT) + "\n";
            assertTrue(text, text.startsWith("华夏健康家\n" + JOB + "/jobs/" + job + "\n"));
        }

        Activity resume = resume(detail);
        Driver.click(resume, R.id.resume_details_sure_send_btn);
        Driver.confirm();
        assertEquals("您已成功投递该简历", ShadowToast.getTextOfLatestToast());

        // A new detail opened from the still-open square must learn from the service that the
        // résumé was already delivered.
        Activity again = row(square, 1);
        Driver.settle();
        Driver.click(again, R.id.resume_position_details_rl);
        // The detail was settled before the click, so the refusal toast comes straight from the
        // click.
        assertEquals("您已投递过该简历!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aJobThatFailsToLoadIgnoresShareAndItsRows() {
        Activity main = main(Driver.newPhone());
        // Id 999999999 matches no job, so the detail's load fails.
        Intent gone = new Intent(main, ActivityDetailItem.class) // a link to a job no longer there
                .putExtra("type", "position_detail").putExtra("id", "999999999");
        Activity detail = Robolectric.buildActivity(ActivityDetailItem.class, gone).setup().get();
        Driver.settle();
        ((BaseActivity) detail).operationImageView.performClick();
        for (int row : new int[] {R.id.interested_position_details_rl,
                R.id.resume_position_details_rl, R.id.past_position_details_rl, R.id.edit_position_details_rl}) {
            detail.findViewById(row).performClick();
        }
        Driver.settle();
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void leavingAJobAsItsExpiryIsAnsweredCrashesNothing() {
        String employer = Driver.newPhone();
        String token = jobToken(employer);
        int job = seedJob(token, "营养顾问" + Driver.tag());
        Intent link = new Intent(main(employer), ActivityDetailItem.class)
                .putExtra("type", "position_detail").putExtra("id", "" + job);
        ActivityController<ActivityDetailItem> detail = Robolectric.buildActivity(ActivityDetailItem.class, link).setup();
        Driver.settle();
        Driver.click(detail.get(), R.id.past_position_details_rl);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).runOneTask(); // the dialog hands the tap on
        // The condition reads the job back over HTTP. is_expire 1 shows the request went through
        // even though the screen that sent it was left.
        Driver.leave(detail, () -> Driver.call("GET", JOB + "/jobs/" + job, token)
                .getAsJsonObject("data").get("is_expire").getAsInt() == 1);
    }

    @Test
    public void employerPostsEditsAndExpiresAJob() {
        String tag = Driver.tag();
        Activity square = square(main(Driver.newPhone()));
        Driver.click(square, R.id.operation_custom_actionbar_tv);
        Activity form = Driver.next(square);
        fillJob(form, "营养顾问" + tag, "hr@kangjia.cn");
        // The team description is the one field fillJob leaves out. Typing it completes the form,
        // unlike the refused case.
        Driver.type(form, R.id.position_des_fragment_release_position_edit, "年轻的团队");
        Driver.click(form, R.id.save_fragment_complete_friend_data_btn);
        // Posting closes the form, so the test waits for it to finish before reading the toast.
        Driver.waitUntil("the job posted", form::isFinishing);
        assertEquals("您已成功发布该职位", ShadowToast.getTextOfLatestToast());

        // Row 0 of the square is its header, and clicking it opens the user's own jobs.
        Activity mine = row(square, 0);
        Driver.await("my jobs", () -> Driver.texts(mine).contains("营养顾问" + tag));
        Activity detail = row(mine, 0);
        Driver.settle();
        Driver.click(detail, R.id.edit_position_details_rl);
        Activity editForm = Driver.next(detail);
        // The edit form opens filled with the saved job, including the team description typed at
        // posting.
        assertTrue(Driver.texts(editForm).contains("年轻的团队"));
        edit(editForm, R.id.recruit_fragment_release_position_ll, "高级营养顾问" + tag);
        Driver.click(editForm, R.id.save_fragment_complete_friend_data_btn);
        Driver.waitUntil("the job edited", editForm::isFinishing);
        assertEquals("您已成功对该职位的修改", ShadowToast.getTextOfLatestToast());

        // A new detail is opened from my jobs, so the edited title must come back from the
        // service.
        Activity edited = row(mine, 0);
        Driver.await("the edited job", () -> Driver.texts(edited).contains("高级营养顾问" + tag));
        Driver.click(edited, R.id.past_position_details_rl);
        Driver.confirm();
        assertEquals("您已成功修改为过期状态", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void publishMenuEntryOpensTheJobForm() {
        Activity main = main(Driver.newPhone());
        Driver.click(main, R.id.ll_activity_main_publish);
        ShadowDialog.getLatestDialog().findViewById(R.id.publish_position_rl).performClick(); // 发布职位
        Activity form = Driver.next(main);
        String shown = Driver.texts(form);
        // The form's first text is its title, so startsWith checks that the job form opened and
        // not another publish screen.
        assertTrue(shown, shown.startsWith("职位发布") && shown.contains("必填") && shown.contains("发布"));
    }

    @Test
    public void employerReadsAndArchivesAReceivedResume() {
        String employer = Driver.newPhone();
        String applicant = Driver.newPhone();
        int job = seedJob(jobToken(employer), "营养顾问" + Driver.tag());
        String token = jobToken(applicant);
        // An experience added before delivery must appear in the received list and in the résumé
        // detail.
        Driver.call("POST", JOB + "/experiences", token, "company", "协和医院", "position", "营养科医师",
                "time", "2010.09-2015.06");
        Driver.call("POST", JOB + "/jobs/" + job + "/resumes", token);

        Activity received = received(employer, applicant);
        assertTrue(Driver.texts(received).contains("营养科医师"));

        Activity resume = row(received, 0);
        Driver.await("the applicant's résumé", () -> Driver.texts(resume).contains(Driver.name(applicant)));
        // Each work entry shows as start-end, a comma, then the position.
        assertTrue(Driver.texts(resume).contains("2010.09-2015.06,营养科医师"));
        Driver.click(resume, R.id.interested_resume_details_rl);
        Driver.settle();
        assertEquals("您已成功的设置对改简历为感兴趣", ShadowToast.getTextOfLatestToast());
        // The résumé is already marked, so a second tap is refused at once, without another
        // request.
        Driver.click(resume, R.id.interested_resume_details_rl);
        assertEquals("您当前已经为感兴趣状态", ShadowToast.getTextOfLatestToast());
        Driver.click(resume, R.id.communication_resume_details_rl); // 沟通
        // 沟通 opens a chat whose title names the applicant's phone.
        assertTrue(Driver.texts(Driver.next(resume)).contains("与 " + applicant + " 聊天"));

        Driver.click(received, R.id.operation_custom_actionbar_tv);
        Activity archive = Driver.next(received);
        Driver.await("the archive", () -> archiveTab(archive, 0).contains(Driver.name(applicant)));

        // The archive's state is saved into a bundle and a new activity is built from it with the
        // same intent, so its tabs must load again from the service.
        Bundle state = new Bundle(); // the system ends the archive's process and brings it back
        new Instrumentation().callActivityOnSaveInstanceState(archive, state);
        Activity restored = Robolectric.buildActivity(archive.getClass(), archive.getIntent()).setup(state).get();
        Driver.await("the restored archive", () -> archiveTab(restored, 0).contains(Driver.name(applicant)));
    }

    @Test
    public void aResumeMarkedInterestingOpensSoMarked() {
        String employer = Driver.newPhone();
        String applicant = Driver.newPhone();
        int job = seedJob(jobToken(employer), "营养顾问" + Driver.tag());
        Driver.call("POST", JOB + "/jobs/" + job + "/resumes", jobToken(applicant));
        Activity received = received(employer, applicant);
        Driver.click(row(received, 0), R.id.interested_resume_details_rl);
        Driver.settle();

        // A new résumé screen must show the mark that was set on the previous one.
        Activity again = row(received, 0);
        Driver.await("the résumé", () -> Driver.texts(again).contains(Driver.name(applicant)));
        TextView interested = (TextView) again.findViewById(R.id.interested_resume_details_tv);
        // The interested row's text turns main_theme_color when the résumé is already marked.
        assertEquals(again.getResources().getColor(R.color.main_theme_color), interested.getCurrentTextColor());
    }

    @Test
    public void applicantEditsHerResume() {
        // The detail is kept so the résumé can be opened a second time, from the service, later
        // on.
        Activity detail = jobFound();
        Activity resume = resume(detail);

        Activity info = open(resume, R.id.compile_iv);
        edit(info, R.id.name_fragment_person_msg_rl, "李四");
        // The mobile row takes an email here, and the résumé then shows it after 邮箱.
        edit(info, R.id.mobile_fragment_person_msg_rl, "li@kangjia.cn");
        edit(info, R.id.company_fragment_person_msg_rl, "康家公司");
        edit(info, R.id.post_fragment_person_msg_rl, "营养师");
        pick(info, R.id.sex_fragment_person_msg_rl, 1);
        Driver.click(info, R.id.fragment_person_msg_sure_send_btn);
        back(resume, info);
        Activity job = open(resume, R.id.apply_job_compile_iv);
        pick(job, R.id.pay_rl, 3);
        pick(job, R.id.age_rl, 3);
        Driver.click(job, R.id.hxkj_save_btn);
        back(resume, job);
        Activity describe = open(resume, R.id.describe_compile_iv);
        Driver.type(describe, R.id.edit_describe, "热爱营养学");
        Driver.click(describe, R.id.operation_custom_actionbar_tv);
        back(resume, describe);
        Activity work = open(resume, R.id.work_experience_add_iv);
        edit(work, R.id.company_fragment_work_experience_rl, "协和医院");
        edit(work, R.id.post_fragment_work_experience_rl, "营养科医师");
        // The wheels are confirmed as they open, so the dates are whatever the wheel starts on,
        // and only their shape is checked later.
        wheel(work, R.id.start_time_fragment_work_experience_rl);
        wheel(work, R.id.end_time_fragment_work_experience_rl);
        Driver.click(work, R.id.hxkj_save_btn);
        back(resume, work);
        school(resume, R.id.education_experience_add_iv, "北京大学");
        school(resume, R.id.education_experience_add_iv, "清华大学");
        // Two schools now exist. The first edit icon renames the first one, 北京大学, to 复旦大学, leaving
        // 清华大学.
        school(resume, R.id.education_experience_compile_iv1, "复旦大学"); // the first of the two
        String shown = Driver.texts(resume);
        for (String s : new String[]{"李四\n女\n职位:康家公司|营养师", "邮箱li@kangjia.cn", "7000-9000", "3-5年",
                "热爱营养学", "协和医院", "复旦大学", "清华大学"}) {
            assertTrue(s + " in\n" + shown, shown.contains(s));
        }

        // opened again, from what the stand-in keeps
        Activity reopened = resume(detail);
        Driver.await("my résumé", () -> Driver.texts(reopened).contains("李四"));
        shown = Driver.texts(reopened);
        assertTrue(shown, shown.contains("女") && shown.contains("邮箱li@kangjia.cn") && shown.contains("热爱营养学"));
        // The dates come from the wheel's starting values, so only their shape is matched. The end
        // may read 至今 instead of a date.
        assertTrue(shown, shown.matches("(?s).*\\d{4}\\.\\d{2}-(\\d{4}\\.\\d{2}|至今),营养科医师.*"));

        // edit the work entry, delete the school
        Activity entry = open(reopened, R.id.work_experience_compile_iv1);
        assertTrue(Driver.texts(entry).contains("营养科医师"));
        edit(entry, R.id.company_fragment_work_experience_rl, "北京医院");
        Driver.click(entry, R.id.hxkj_save_btn);
        back(reopened, entry);
        Activity schoolEntry = open(reopened, R.id.education_experience_compile_iv1);
        // The school editor's action-bar item deletes the entry instead of saving it.
        Driver.click(schoolEntry, R.id.operation_custom_actionbar_tv);
        back(reopened, schoolEntry);
        // After one school is deleted, the first edit icon reaches the one left, so renaming it
        // must remove both earlier school names.
        school(reopened, R.id.education_experience_compile_iv1, "北京大学"); // the one loaded second
        shown = Driver.texts(reopened);
        assertTrue(shown, shown.contains("北京医院") && !shown.contains("协和医院") && shown.contains("北京大学"));
        assertTrue(shown, !shown.contains("复旦大学") && !shown.contains("清华大学"));
    }

    /** Opens a school's editor by the icon with id, names the school and saves it. */
    private static void school(Activity resume, int id, String name) {
        // Used both to add a school, through the add icon, and to edit one, through an edit icon.
        // Saving closes the editor, and back hands its result to the résumé.
        Activity school = open(resume, id);
        edit(school, R.id.school_fragment_education_experience_rl, name);
        Driver.click(school, R.id.hxkj_save_btn);
        back(resume, school);
    }
}
