/*
 * Checks the me tab and the screens under it against canned server answers: profile load and edit
 * with an album photo, password checks and change, the push switch and logout, and the FAQ and
 * feedback screens built directly. meTab answers the user request and logs in before switching
 * tabs, so those tests see user u1 and token t-1. Requests are checked by matching the recorded
 * form JSON, where the token comes first. Stored settings are read back from the device and mipush
 * preferences.
 */
package com.lanlavel.dpsmart.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanlavel.dpsmart.AppTest;
import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.ui.ChangePswActivity;
import com.lanlavel.dpsmart.ui.EssentialInformationActivity;
import com.lanlavel.dpsmart.ui.FaqActivity;
import com.lanlavel.dpsmart.ui.FeedBackActivity;
import com.lanlavel.dpsmart.ui.HomePageURLActivity;
import com.lanlavel.dpsmart.ui.LoginActivity;
import com.lanlavel.dpsmart.ui.MainActivity;
import com.lanlavel.dpsmart.ui.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** The me tab, its profile, password, settings and logout, and the screens nothing starts. */
public class MeTest extends AppTest {
    /**
     * A success answer with empty errmsg and data, shared by several requests below.
     */
    private static final String OK = "{\"errcode\":\"0\",\"errmsg\":\"\",\"data\":\"\"}";

    private MainActivity meTab() throws Exception {
        // The user answer supplies the name shown on the tab, and the phone and email the profile
        // form starts with.
        reply("a/sys/user/api/getuser", "{\"errcode\":\"0\",\"data\":{\"id\":\"u1\",\"name\":\"Lee\",\"phone\":\"138\",\"email\":\"lee@mail.example\",\"office\":{}}}");
        MainActivity main = loginToMain();
        tab(main, "我的");
        return main;
    }

    /** then the looper runs, so that ButterKnife's one-click-a-frame guard opens again */
    private static void click(Activity screen, int id) throws InterruptedException {
        screen.findViewById(id).performClick();
        idle();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void meTabShowsUserAndProfileIsEditedWithPhoto() throws Exception {
        MainActivity main = meTab();
        assertEquals("Lee", ((TextView) main.findViewById(R.id.my_tv_name)).getText().toString());
        main.findViewById(R.id.my_rela_info).performClick();
        EssentialInformationActivity info = (EssentialInformationActivity) next(main);
        EditText email = info.findViewById(R.id.ed_email);
        // The email field fills after the user is loaded, so the test waits for it instead of
        // reading it at once.
        waitFor(() -> "lee@mail.example".contentEquals(email.getText()));

        // The upload answer's data URL is what the photo update sends as photo.
        reply("a//sys/file/api/upload_file_thumb", "{\"errcode\":\"0\",\"data\":\"http://video.example:8080/images/me.jpg\"}");
        reply("a/sys/user/api/updateuser", OK);
        click(info, R.id.user_icon);
        // user_icon opens a popup menu; its album entry starts a picker for a result, and the
        // reply carries a small file's URI.
        PopupWindow menu = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.album).performClick();
        File picture = new File(data, "me.jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        waitFor(() -> "头像修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // The photo update form holds only the token and the uploaded URL.
        assertTrue(requests().contains("\"form\":{\"token\":\"t-1\",\"photo\":\"http://video.example:8080/images/me.jpg\"}"));

        type(info, R.id.ed_email, "lee@new.example");
        // Confirm sends the loaded name and phone together with the edited email.
        click(info, R.id.btn_confirm);
        waitFor(info::isFinishing);
        assertTrue(requests().contains("\"form\":{\"token\":\"t-1\",\"name\":\"Lee\",\"email\":\"lee@new.example\",\"phone\":\"138\"}"));
    }

    @Test
    public void passwordChangeIsCheckedThenSent() throws Exception {
        MainActivity main = meTab();
        main.findViewById(R.id.my_rela_change_psw).performClick();
        ChangePswActivity psw = (ChangePswActivity) next(main);
        // With every field empty, the first check refuses with 不能为空 and sends nothing.
        click(psw, R.id.btn_confirm);
        assertEquals("不能为空", ShadowToast.getTextOfLatestToast());
        type(psw, R.id.psw_edt_ori, "old");
        type(psw, R.id.psw_edt_new, "new1");
        type(psw, R.id.psw_edt_confirm, "new2");
        click(psw, R.id.btn_confirm);
        // A confirm password that differs from the new one is refused before any request.
        assertEquals("前后密码不同", ShadowToast.getTextOfLatestToast());

        // A server refusal shows its errmsg and keeps the screen open; the form sends the old and
        // new passwords.
        reply("a/sys/user/api/modifypwd", "{\"errcode\":\"1\",\"errmsg\":\"原密码错误\"}");
        type(psw, R.id.psw_edt_confirm, "new1");
        click(psw, R.id.btn_confirm);
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(requests().contains("\"form\":{\"token\":\"t-1\",\"oldpassword\":\"old\",\"newpassword\":\"new1\"}"));
        // Retrying with a success answer finishes the screen and stores the new password in the
        // device preferences.
        reply("a/sys/user/api/modifypwd", OK);
        click(psw, R.id.btn_confirm);
        waitFor(psw::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("new1", prefs("device").getString("password", "")); // what a later login sends
    }

    @Test
    public void settingsSwitchPushAndLogOutToLogin() throws Exception {
        MainActivity main = meTab();
        main.findViewById(R.id.my_rela_setting).performClick();
        SettingActivity settings = (SettingActivity) next(main);
        android.widget.CompoundButton push = settings.findViewById(R.id.push_switch);
        // The push switch starts on. Turning it off stores false under MIPush_swith and clears the
        // mipush userAccount, and turning it on writes the user id u1 back.
        assertTrue(push.isChecked());
        push.setChecked(false);
        assertFalse(prefs("device").getBoolean("MIPush_swith", true));
        assertNull(prefs("mipush").getString("userAccount", null));
        push.setChecked(true);
        assertEquals("u1", prefs("mipush").getString("userAccount", null));

        reply("a/api/logout", OK);
        // Sign-out asks for confirmation in a dialog before logout is requested.
        click(settings, R.id.btn_action_sign_out);
        ShadowDialog.getLatestDialog().findViewById(R.id.mian_dialog_exit_btn_ok).performClick();
        // Logout finishes both the main screen and settings, starts the login screen and clears
        // the push account.
        waitFor(main::isFinishing);
        assertTrue(settings.isFinishing());
        assertTrue(requests().contains("\"path\":\"/a/api/logout\",\"query\":\"\",\"form\":{\"token\":\"t-1\"}"));
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertNull(prefs("mipush").getString("userAccount", null));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle();   // after a logout the login screen waits for the user
        assertFalse(login.isFinishing());
    }

    @Test
    public void faqListsQuestionsAndOpensAnswer() throws Exception {
        // FAQ and feedback are built directly, so the token is put into the device preferences
        // instead of logging in.
        prefs("device").edit().putString("token", "t-9").commit();
        reply("a/cms/article/api/faqsList", "{\"errcode\":\"0\",\"data\":[{\"title\":\"How to log in\",\"link\":\"http://video.example:8080/faq/1\"}]}");
        FaqActivity faq = Robolectric.buildActivity(FaqActivity.class).setup().get();
        RecyclerView list = faq.findViewById(R.id.list);
        // The list has one child once the answer is bound to it.
        waitFor(() -> list.getChildCount() == 1);
        assertNotNull(findText(list, "How to log in"));
        // Tapping an entry opens HomePageURLActivity with that entry's link as its url extra.
        list.getChildAt(0).performClick();
        Intent answer = shadowOf(faq).getNextStartedActivity();
        assertEquals(HomePageURLActivity.class.getName(), answer.getComponent().getClassName());
        assertEquals("http://video.example:8080/faq/1", answer.getStringExtra("url"));
        assertTrue(requests().contains("\"form\":{\"token\":\"t-9\"}"));
    }

    @Test
    public void feedbackNeedsTextThenIsSaved() throws Exception {
        prefs("device").edit().putString("token", "t-9").commit();
        reply("a/sys/userFeedback/api/saveData", OK);
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        click(feedback, R.id.submit);
        // Submitting with no description is refused by a toast before any request.
        assertEquals("请填写补充描述", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.ed_content, "Camera 2 is dark");
        type(feedback, R.id.contact_no, "13900000000");
        click(feedback, R.id.submit);
        waitFor(feedback::isFinishing);
        // The saved form carries the content and contactInfo after the token.
        assertTrue(requests().contains("\"form\":{\"token\":\"t-9\",\"content\":\"Camera 2 is dark\",\"contactInfo\":\"13900000000\"}"));
    }
}
