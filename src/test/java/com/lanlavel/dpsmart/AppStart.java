/*
 * Runs the app under Robolectric from its launcher activity through at most six screens. Each
 * screen is built from an intent, shown, and given the user's input; then whatever activity it
 * started becomes the next screen. show prints each visible text or hint of the window and saves a
 * PNG of it, numbered by the shot counter, which is the only state kept across screens. The run
 * ends early once a screen starts nothing.
 */
package com.lanlavel.dpsmart;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README, stubs/start.sh), not a test: the host's part of a run. It starts the
 * manifest's launcher and each activity the app asks for, as Android would, prints what each screen
 * shows and saves it as a PNG under target/start. The user's part is the taps and the typing:
 * the guide's button, then the sample account (-Dstart.phone, -Dstart.password, -Dstart.tenant).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    private int shot;

    @Test
    public void run() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = start(launcher);
        // Stops after the sixth screen or as soon as waitForNext returns null.
        for (int step = 0; step < 6 && screen != null; step++) {
            // A screen already finishing is neither shown nor given input, but what it started is
            // still followed.
            if (!screen.isFinishing()) {
                show(screen);
                user(screen);
            }
            Intent next = waitForNext(screen);
            screen = next == null ? null : start(next);
        }
    }

    private Activity start(Intent intent) {
        try {
            // The intent must name its component; that class is built and set up to the resumed
            // state, and an unknown class ends the run with IllegalStateException.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** What a user does on each screen of the start. */
    private void user(Activity screen) {
        String name = screen.getClass().getSimpleName();
        if (name.equals("WelcomActivity")) {
            screen.getWindow().getDecorView().findViewWithTag("jump1").performClick();
        } else if (name.equals("LoginActivity")) {
            // Fields are found by resource name; each value falls back to the built-in one when
            // its system property is unset.
            type(screen, "et_phone", System.getProperty("start.phone", "13800000000"));
            type(screen, "et_password", System.getProperty("start.password", "123456"));
            type(screen, "et_store_name", System.getProperty("start.tenant", "示例租户"));
            screen.findViewById(id(screen, "btn_login")).performClick();
        }
    }

    private static int id(Activity screen, String name) {
        // A name the app does not define resolves to 0.
        return screen.getResources().getIdentifier(name, "id", screen.getPackageName());
    }

    private static void type(Activity screen, String id, String text) {
        ((EditText) screen.findViewById(id(screen, id))).setText(text);
    }

    private static Intent waitForNext(Activity screen) throws InterruptedException {
        // Up to 500 rounds with 10 ms sleeps, about 5 s, idling the main looper each round so
        // posted work can start the next activity.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            // A screen still open is given up on at round 101, about 1 s; a finishing one gets the
            // full time.
            if (!screen.isFinishing() && i > 100) {
                return null;
            }
            Thread.sleep(10);
        }
        return null;
    }

    private void show(Activity screen) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View root = screen.getWindow().getDecorView();
        // 720 × 1280 pixels is the configured w360dp-h640dp screen at xhdpi, whose scale is 2: 360
        // × 2 = 720 and 640 × 2 = 1280.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        System.out.println("== " + screen.getClass().getSimpleName());
        print(root);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/start");
        dir.mkdirs();
        // The third screen saved, if it is LoginActivity, becomes 3-LoginActivity.png.
        File png = new File(dir, (++shot) + "-" + screen.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   (screen saved as " + png + ")");
    }

    private static void print(View view) {
        // A hidden view or one with no visible rect is skipped with its whole subtree.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Empty text falls back to the hint, so an empty input still prints its prompt.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println("   " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
