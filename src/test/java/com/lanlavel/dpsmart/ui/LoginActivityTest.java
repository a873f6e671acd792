/*
 * Tests the login screen under Robolectric: the guide on first run, a login form posted to
 * a/api/login whose session fields land in the device preferences and reach the main screen, a
 * refused login shown on the form, and a later start that logs in again by itself with the saved
 * account. loginScreen() marks the guide as seen first so the login screen stays open.
 */
package com.lanlavel.dpsmart.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import com.lanlavel.dpsmart.AppTest;
import com.lanlavel.dpsmart.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginActivityTest extends AppTest {
    private LoginActivity loginScreen() {
        // With first=true in the state preferences the guide is skipped;
        // firstRunShowsGuideThenLogin leaves it unset and so sees the guide started.
        prefs("state").edit().putBoolean("first", true).commit();
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static void submit(LoginActivity activity, String phone, String password, String tenant) {
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        ((EditText) activity.findViewById(R.id.et_store_name)).setText(tenant);
        // The click posts the three fields as username, password and tenantName.
        activity.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void firstRunShowsGuideThenLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent guide = shadowOf(login).getNextStartedActivity();
        assertEquals(WelcomActivity.class.getName(), guide.getComponent().getClassName());

        WelcomActivity welcome = Robolectric.buildActivity(WelcomActivity.class, guide).setup().get();
        // The skip button is found by its tag from the pager's root view.
        welcome.findViewById(R.id.welcome_vp).getRootView().findViewWithTag("jump1").performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        // Leaving the guide records that it has been seen.
        assertTrue(prefs("state").getBoolean("first", false));
    }

    @Test
    public void loginPostsFormKeepsSessionAndOpensMain() throws Exception {
        // errcode 0 is success, and data carries the session fields stored below.
        reply("a/api/login", "{\"errcode\":\"0\",\"errmsg\":\"\",\"data\":{\"token\":\"t-42\",\"userId\":\"u7\","
                + "\"role\":\"admin\",\"storeId\":\"s3\",\"address\":\"A road\",\"domainName\":\"video.company.example\","
                + "\"port\":\"9500\",\"videoPlatform\":\"vp\"}}");
        LoginActivity login = loginScreen();
        submit(login, "13800000000", "secret", "tenantA");

        // The login screen finishes once the answer has been handled and the main screen started.
        waitFor(login::isFinishing);
        String log = requests();
        assertTrue(log, log.contains("\"path\":\"/a/api/login\""));
        assertTrue(log, log.contains("\"username\":\"13800000000\"") && log.contains("\"password\":\"secret\"")
                && log.contains("\"tenantName\":\"tenantA\""));
        // The typed tenant is stored as storeName next to the server's storeId.
        SharedPreferences device = prefs("device");
        assertEquals("t-42", device.getString("token", null));
        assertEquals("u7", device.getString("userId", null));
        assertEquals("tenantA", device.getString("storeName", null));
        assertEquals("s3", device.getString("storeId", null));
        assertEquals("vp", device.getString("videoPlatform", null));
        Intent main = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        // A main screen built from that intent picks up the token and the user id.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertEquals("t-42", activity.token);
        assertEquals("u7", com.lanlavel.dpsmart.net.ConnectionManager.getInstance().getUserId());
    }

    @Test
    public void refusedLoginIsShownOnLoginScreen() throws Exception {
        // errcode 1 refuses the login, and its errmsg becomes the error text.
        reply("a/api/login", "{\"errcode\":\"1\",\"errmsg\":\"密码错误\"}");
        LoginActivity login = loginScreen();
        submit(login, "13800000000", "wrong", "tenantA");

        TextView error = login.findViewById(R.id.tv_login_error);
        waitFor(() -> error.getText().length() > 0);
        assertEquals("密码错误", error.getText().toString());
        assertNull(shadowOf(login).getNextStartedActivity());
        // Nothing of a session is stored after a refusal.
        assertNull(prefs("device").getString("token", null));
    }

    @Test
    public void nextStartLogsInWithTheSavedAccount() throws Exception {
        // loginToMain logs in once with tenant tenantA and leaves that account saved.
        loginToMain();
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitFor(again::isFinishing);
        // split yields one more piece than there are matches, so 2 means the saved account was
        // posted a second time without any typing.
        assertEquals(2, requests().split("\"tenantName\":\"tenantA\"").length - 1);
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
