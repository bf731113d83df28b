/*
 * Posts a dietitian's activity, course and job through u.call before building the Me tab, so the
 * 我的发布 screen lists them when it first loads. The test switches the indicator between tabs and
 * waits for each item. Tapping the job opens a detail screen showing its salary, and tapping
 * 查看求职简历 opens 简历列表.
 */
package cn.vallefen.www.huaxiakangjia.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.vallefen.www.huaxiakangjia.Driver;
import cn.vallefen.www.huaxiakangjia.R;

/** What I published. */
@RunWith(RobolectricTestRunner.class)
public class PublishedTest {

    @Test
    public void myPublishedActivitiesCoursesAndJobs() {
        Me.User u = new Me.User().dietitian();
        // published on the publish tab
        u.call("POST", "activity", "/activity", "type", "3", "title", "控糖讲座", "start_time", "2030-03-01 09:00",
                "end_time", "2030-03-01 11:00", "max_num", "50", "location", "广州");
        u.call("POST", "learn", "/study", "type", "1", "title", "营养师考试培训", "start_time", "2030-04-01 09:00",
                "end_time", "2030-04-02 17:00", "max_num", "30", "location", "深圳");
        u.call("POST", "job", "/jobs", "position", "营养顾问", "area", "北京市东城区", "salary_range", "5000-7000");
        Activity mine = Me.open(Me.meTab(u), R.id.item_post);
        Me.waitShown(mine, "控糖讲座");
        Me.clickText(mine.findViewById(R.id.indicator), "课程");
        Me.waitShown(mine, "营养师考试培训");
        Me.clickText(mine.findViewById(R.id.indicator), "职位");
        Me.waitShown(mine, "营养顾问");
        assertEquals("我的发布", Driver.texts(mine.findViewById(R.id.title_custom_actionbar_tv)).trim());
        Driver.tap(mine.getWindow().getDecorView(), "营养顾问");
        // Both the job detail and the résumé list are taken with Driver.next(mine), because the
        // taps that start them are made on mine's own view tree.
        Activity job = Driver.next(mine);
        Me.waitShown(job, "5000-7000");
        Driver.tap(mine.getWindow().getDecorView(), "查看求职简历");
        assertTrue(Driver.texts(Driver.next(mine)).startsWith("简历列表"));
    }
}
