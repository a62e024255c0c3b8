package com.zallalio.ayb.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zallalio.ayb.App;
import com.zallalio.ayb.R;
import com.zallalio.ayb.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The older version's account: login from the Mine tab, the tab then showing the account. */
@RunWith(RobolectricTestRunner.class)
public class OlderAccountJobsTest {

    @Test
    public void loginFromTheMineTabRefusesAWrongCodeThenShowsTheAccount() throws Exception {
        ActivityController<SubjectActivity> controller = OlderScreens.start();
        SubjectActivity subject = controller.get();
        subject.findViewById(R.id.my).performClick();
        View content = subject.findViewById(R.id.content);
        assertTrue(Screens.waitFor(() -> OlderScreens.find(content, "登录 / 注册") != null, 10));
        OlderScreens.find(content, "登录 / 注册").performClick();
        LoginActivity login = OlderScreens.next(subject, LoginActivity.class).get();

        assertFalse(OlderScreens.login(login, "13615000001", false));
        assertTrue(login.findViewById(R.id.code_error_layout).getVisibility() == View.VISIBLE);
        assertNull(App.getUser());

        OlderScreens.type(login, R.id.code, OlderScreens.sms("13615000001"));
        Screens.waitFor(() -> false, 1);
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(Screens.waitFor(login::isFinishing, 10));
        controller.pause().resume();
        assertTrue(Screens.waitFor(() -> OlderScreens.find(content, "账号：13615000001") != null, 10));
    }
}
