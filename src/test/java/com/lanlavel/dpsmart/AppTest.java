package com.lanlavel.dpsmart;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lanlavel.backend.BackendStub;
import com.lanlavel.dpsmart.ui.LoginActivity;
import com.lanlavel.dpsmart.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Base of the job tests: the business stand-in serves each test's own data folder; the app runs
 * from its launcher through login to the main screen, then the way a user goes.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    protected BackendStub backend;
    protected File data;

    @Before
    public void startBackend() throws Exception {
        data = folder.getRoot();
        backend = BackendStub.start(data, 8080, 8089);
    }

    /**
     * Libraries' static state that outlives a test: ButterKnife drops clicks until the last one has
     * passed the main looper, and FileProvider keeps the paths of the first test's app folders.
     */
    @Before
    public void resetLibraryState() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        Field paths = FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** The stand-in answers {@code path} (no leading slash) with this JSON. */
    protected void reply(String path, String json) throws Exception {
        File file = new File(data, path + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /** Every request the app sent, one JSON line each. */
    protected String requests() throws Exception {
        File log = new File(data, "requests.log");
        return log.exists() ? new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8) : "";
    }

    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    protected static void idle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    protected static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Launcher → login (this account answers as given) → the main screen. */
    protected MainActivity loginToMain(String loginData) throws Exception {
        reply("a/api/login", "{\"errcode\":\"0\",\"errmsg\":\"\",\"data\":" + loginData + "}");
        prefs("state").edit().putBoolean("first", true).commit();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000000");
        ((EditText) login.findViewById(R.id.et_password)).setText("secret");
        ((EditText) login.findViewById(R.id.et_store_name)).setText("tenantA");
        login.findViewById(R.id.btn_login).performClick();
        waitFor(login::isFinishing);
        return (MainActivity) next(login);
    }

    protected MainActivity loginToMain() throws Exception {
        return loginToMain("{\"token\":\"t-1\",\"userId\":\"u1\",\"userName\":\"Lee\",\"role\":\"admin\","
                + "\"storeId\":\"s1\",\"address\":\"A road\",\"domainName\":\"video.company.example\","
                + "\"port\":\"9500\",\"videoPlatform\":\"1\"}");
    }

    /** Builds and shows the activity that {@code from} started last. */
    protected static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        return (Activity) Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }

    /** The tab of the main screen with this title, clicked. */
    protected static void tab(MainActivity main, String title) throws InterruptedException {
        View tab = findText(main.findViewById(R.id.main_tabs), title);
        assertNotNull("no tab " + title, tab);
        tab.performClick();
        idle();
    }

    /** The first visible TextView under {@code root} whose text is {@code text}. */
    protected static TextView findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())
                && root.getVisibility() == View.VISIBLE) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
