/*
 * Drives the 问答 tab from a fresh login through three screens: a row of the pager's list opens a
 * question, a row of the question's list opens an answer, and a like on that answer changes two
 * counters. The question's edit button then opens a writing screen. Each step acts on the screen
 * the step before opened, so the taps must run in this order.
 */
package cn.vallefen.www.huaxiakangjia.healthcircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.vallefen.www.huaxiakangjia.Driver;
import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.jkq.ActivityTabJkq;

/** Q&A, a question with its answers, an answer, writing one. */
@RunWith(RobolectricTestRunner.class)
public class AskTest {

    @Test
    public void aQuestionOpensItsAnswersAndAnAnswerTakesALike() {
        ActivityTabJkq jkq = Circle.open(Driver.newPhone());
        Driver.tap(jkq.getWindow().getDecorView(), "问答");
        assertTrue(Driver.texts(jkq).contains("待你解答"));
        // tapRow counts header rows in its position, so 1 is the list's second row with any header
        // included.
        Circle.tapRow(jkq.findViewById(R.id.healthy_ask_viewpager), 1);
        Activity question = Driver.next(jkq);
        assertTrue(Driver.texts(question).contains("编辑回答"));

        Circle.tapRow(question.findViewById(R.id.ask_container_fl), 1);
        Activity answer = Driver.next(question);
        View root = answer.getWindow().getDecorView();
        assertTrue(Driver.texts(root).contains("藜麦的回答"));
        // One tap has to show on two views: the answer's own counter reads "1" and the detail's
        // tab label reads "赞 1".
        Circle.tap(root, R.id.tv_zan);
        assertEquals("1", ((TextView) answer.findViewById(R.id.tv_zan)).getText().toString());
        assertEquals("赞 1", ((TextView) answer.findViewById(R.id.dynamic_detail_zan)).getText().toString());

        // The question activity is still held here, so its edit button can be tapped after the
        // answer screen opened on top of it.
        Circle.tap(question.getWindow().getDecorView(), R.id.ask_detail_edit);
        assertTrue(Driver.texts(Driver.next(question)).contains("回答"));
    }
}
