package com.lanlavel.dpsmart.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.ui.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;

/** J14: an event created from the home tab's button, with catalog, assignee, photo and voice note. */
public class CreateEventTest extends EventsBase {
    private static final String UPLOAD = "a//sys/file/api/upload_file_thumb";
    private static final String SAVE = "a/patrol/eventRec/api/save_data";

    private Activity createScreen() throws Exception { // the home tab's button
        reply("a/sys/office/api/getHomeOffice", ok("{\"id\":\"s5\",\"name\":\"East shop\"}"));
        reply("a/patrol/eventCatalog/api/listByParentId", ok("[{\"id\":\"c1\",\"name\":\"Fire\",\"childrens\":"
                + "[{\"id\":\"c2\",\"name\":\"Blocked exit\",\"parentId\":\"c1\"}]}]"));
        MainActivity main = loginToMain();
        shown(main, "East shop");
        main.findViewById(R.id.float_button).performClick();
        Activity create = next(main);
        shown(create, "East shop");
        return create;
    }

    private static void lastItem(Activity activity, int list, int part) throws InterruptedException {
        RecyclerView view = activity.findViewById(list);
        waitFor(() -> view.getChildCount() > 0);
        View item = view.getChildAt(view.getChildCount() - 1);
        (part == 0 ? item : item.findViewById(part)).performClick();
        idle();
    }

    @Test
    public void createEventRefusesMissingFieldsUploadsMediaAndSavesIt() throws Exception {
        Activity create = createScreen();
        click(create, R.id.event_rel_commit);
        assertTrue(ShadowToast.showedToast("处理人不能为空"));
        lastItem(create, R.id.recycler_processing_person, 0);
        pickContact(create, "Ann");
        shown(create, "Ann");
        click(create, R.id.event_rel_commit);
        assertTrue(ShadowToast.showedToast("不能为空")); // no catalog yet
        click(create, R.id.event_rel_type);
        clickRow(shown(create, "Fire"));
        idle();
        clickRow(shown(create, "Blocked exit"));

        File photo = folder.newFile("door.jpg");
        Files.write(photo.toPath(), new byte[] {1, 2, 3});
        reply(UPLOAD, ok("\"http://server.example:8080/images/door.jpg\""));
        lastItem(create, R.id.create_event_rv, R.id.iv_image);
        Intent picker = shadowOf(create).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(create).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitSent(UPLOAD, 1);

        View voice = create.findViewById(R.id.em_tv_btn);
        voice.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        Field path = voice.getClass().getDeclaredField("mFilePath");
        path.setAccessible(true);
        Files.write(new File((String) path.get(voice)).toPath(), new byte[] {4, 5, 6}); // what the recorder writes
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        reply(UPLOAD, ok("\"http://server.example:8080/voice/note.amr\""));
        voice.dispatchTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, 5, 5, 0));
        shown(create, "2s");
        waitSent(UPLOAD, 2);
        idle();

        ((EditText) create.findViewById(R.id.event_edt_mess)).setText("exit blocked by boxes");
        click(create, R.id.event_lin_feedback_need);
        reply(SAVE, done("创建成功"));
        click(create, R.id.event_rel_commit);
        waitFor(create::isFinishing);
        assertTrue(ShadowToast.showedToast("创建成功"));
        assertEquals(1, sent(SAVE).size());
        assertSent(SAVE, "token=t-1", "eventId=c2", "handler=u2", "cc=", "storeId=s5", "description=exit blocked by boxes",
                "nendHand=需要", "urls=http://server.example:8080/images/door.jpg",
                "voiceUrl=http://server.example:8080/voice/note.amr", "voiceLength=2");
    }
}
