/*
 * Checks that the job screens refuse incomplete or malformed input, and that changes made on the
 * job service show up in the square and in the résumé archive. Users are new phones logged in
 * through JobScreens helpers, which drive Robolectric activities. Driver.call seeds or reads the
 * job service directly with a job token. The form tests read the latest toast and check that the
 * screen stayed open. The other tests change a job's expiry or a résumé's mark, then open the
 * screen again to see the effect.
 */
package cn.vallefen.www.huaxiakangjia.jobs;

import static cn.vallefen.www.huaxiakangjia.jobs.JobScreens.JOB;
import static cn.vallefen.www.huaxiakangjia.jobs.JobScreens.archiveTab;
import static cn.vallefen.www.huaxiakangjia.jobs.JobScreens.fillJob;
import static cn.vallefen.www.huaxiakangjia.jobs.JobScreens.jobFound;
import static cn.vallefen.www.huaxiakangjia.jobs.JobScreens.jobToken;
import static cn.vallefen.www.huaxiakangjia.jobs.JobScreens.main;
import static cn.vallefen.www.huaxiakangjia.jobs.JobScreens.open;
import static cn.vallefen.www.huaxiakangjia.jobs.JobScreens.received;
import static cn.vallefen.www.huaxiakangjia.jobs.JobScreens.resume;
import static cn.vallefen.www.huaxiakangjia.jobs.JobScreens.row;
import static cn.vallefen.www.huaxiakangjia.jobs.JobScreens.seedJob;
import static cn.vallefen.www.huaxiakangjia.jobs.JobScreens.square;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.vallefen.www.huaxiakangjia.Driver;
import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.utils.ShareUtils;

/** The rules the job screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class JobRulesTest {
    @Test
    public void jobFormWithAFieldMissingIsRefused() {
        // A new phone has posted no jobs, so a job count of zero below can only mean this submit
        // was refused.
        Activity square = square(main(Driver.newPhone()));
        Driver.click(square, R.id.operation_custom_actionbar_tv);
        Activity form = Driver.next(square);
        // fillJob fills every row except the team description, so that is the only field the
        // form's check can catch.
        fillJob(form, "营养顾问" + Driver.tag(), "hr@kangjia.cn"); // all but the team description
        Driver.click(form, R.id.save_fragment_complete_friend_data_btn);
        Driver.settle();
        assertEquals("请完善团队介绍", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        // The job token comes from what the app stored at login, so the query reads the jobs of
        // the same user who filled the form.
        String token = ShareUtils.getString(ShareUtils.JOB_TOKEN, "");
        // A count of zero shows that the refused form never reached the service, not just that it
        // showed a toast.
        assertEquals(0, Driver.call("GET", JOB + "/user/jobs", token).getAsJsonArray("data").size());
    }

    @Test
    public void personalInfoWithoutEmailIsRefused() {
        Activity resume = resume(jobFound());
        Activity info = open(resume, R.id.compile_iv);
        // The "必填" label proves the editor marks a field as required before it is submitted empty.
        assertTrue(Driver.texts(info).contains("必填"));
        Driver.click(info, R.id.fragment_person_msg_sure_send_btn);
        Driver.settle();
        assertEquals("么么哒!亲,邮箱必填的奥...", ShadowToast.getTextOfLatestToast());
        assertFalse(info.isFinishing());
    }

    @Test
    public void badEmailIsRefused() {
        Activity square = square(main(Driver.newPhone()));
        Driver.click(square, R.id.operation_custom_actionbar_tv);
        Activity form = Driver.next(square);
        // open records the editor's request code, but no result is handed back, because a refused
        // editor must not close.
        Activity mailbox = open(form, R.id.mailbox_fragment_release_position_ll);
        Driver.type(mailbox, R.id.edit_describe, "hr#kangjia.cn");
        Driver.click(mailbox, R.id.operation_custom_actionbar_tv);
        // The toast is read straight after the click, with no settle, so the format check must
        // answer inside the click itself.
        assertEquals("请验证你的邮箱格式是否正确", ShadowToast.getTextOfLatestToast());
        assertFalse(mailbox.isFinishing());
    }

    @Test
    public void expiredJobLeavesTheSquare() {
        // One tag marks both jobs, so the assertions match only the rows this run made.
        String tag = Driver.tag();
        String token = jobToken(Driver.newPhone());
        int expired = seedJob(token, "营养顾问甲" + tag);
        seedJob(token, "营养顾问乙" + tag);
        // Both jobs share one poster, so hiding only the expired one shows that the filter works
        // per job, not per poster.
        Driver.call("PUT", JOB + "/jobs/" + expired + "/expire", token, "expire", "1");
        String applicant = Driver.newPhone();
        String shown = Driver.texts(square(main(applicant)));
        assertTrue(shown, shown.contains("营养顾问乙" + tag) && !shown.contains("营养顾问甲" + tag));

        // Setting expire back to 0 must bring the job back, so expiry is a flag the square reads,
        // not a deletion.
        Driver.call("PUT", JOB + "/jobs/" + expired + "/expire", token, "expire", "0");
        shown = Driver.texts(square(main(applicant)));
        assertTrue(shown, shown.contains("营养顾问乙" + tag) && shown.contains("营养顾问甲" + tag));
    }

    @Test
    public void likeAndDislikeMoveAResumeBetweenTheArchives() {
        String employer = Driver.newPhone();
        String applicant = Driver.newPhone();
        int job = seedJob(jobToken(employer), "营养顾问" + Driver.tag());
        // The résumé is delivered through the service with nothing filled in, and the employer's
        // screen must still list it.
        Driver.call("POST", JOB + "/jobs/" + job + "/resumes", jobToken(applicant));

        Activity received = received(employer, applicant);
        // The résumé screen stays open and is clicked again later, with received kept behind it.
        Activity resume = row(received, 0);
        Driver.settle();

        Driver.click(resume, R.id.interested_resume_details_rl);
        Driver.settle();
        Driver.click(received, R.id.operation_custom_actionbar_tv);
        Activity archive = Driver.next(received);
        // The archive loads its tabs after it opens, so the test waits. Tab 0 is 感兴趣.
        Driver.await("the like tab", () -> archiveTab(archive, 0).contains(Driver.name(applicant)));
        assertFalse(archiveTab(archive, 1).contains(Driver.name(applicant)));

        // The same résumé is now marked not suitable, so it must move from the like tab, not be
        // copied into the other one.
        Driver.click(resume, R.id.resume_resume_details_rl);
        Driver.settle();
        assertEquals("您已成功的设置对改简历为不合适", ShadowToast.getTextOfLatestToast());
        Driver.click(received, R.id.operation_custom_actionbar_tv);
        // A new archive activity is started, so its tabs load again rather than reusing the first
        // archive's pages.
        Activity archiveAgain = Driver.next(received);
        Driver.await("the dislike tab", () -> archiveTab(archiveAgain, 1).contains(Driver.name(applicant)));
        assertFalse(archiveTab(archiveAgain, 0).contains(Driver.name(applicant)));
    }
}
