package cn.vallefen.www.huaxiakangjia.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.vallefen.www.huaxiakangjia.Driver;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Test
    public void newUserLogsInToTheFirstLoginSteps() {
        Activity next = Driver.login(Driver.newPhone());
        System.out.println(next.getClass() + "\n" + Driver.texts(next));
        assertEquals(ActivityClickButton.class, next.getClass());
    }
}
