package com.lanlavel.dpsmart.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.ui.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** An event created from the home tab's button, with catalog, assignee, photo and voice note. */
public class CreateEventTest extends EventsBase {
    private static final String UPLOAD = "a//sys/file/api/upload_file_thumb";
    private static final String SAVE = "a/patrol/eventRec/api/save_data";
    private static final String CATALOGS = "a/patrol/eventCatalog/api/listByParentId";

    private Activity createScreen(String catalogs) throws Exception { // the home tab's button
        reply("a/sys/office/api/getHomeOffice", ok("{\"id\":\"s5\",\"name\":\"East shop\"}"));
        reply(CATALOGS, ok(catalogs));
        MainActivity main = loginToMain();
        shown(main, "East shop");
        main.findViewById(R.id.float_button).performClick();
        Activity create = next(main);
        shown(create, "East shop");
        return create;
    }

    private static void addAssignee(Activity activity) throws InterruptedException {
        RecyclerView view = activity.findViewById(R.id.recycler_processing_person);
        waitFor(() -> view.getChildCount() > 0);
        view.getChildAt(view.getChildCount() - 1).performClick();
        idle();
    }

    @Test
    public void createEventRefusesMissingFieldsUploadsMediaAndSavesIt() throws Exception {
        Activity create = createScreen("[{\"id\":\"c1\",\"name\":\"Fire\",\"childrens\":"
                + "[{\"id\":\"c2\",\"name\":\"Blocked exit\",\"parentId\":\"c1\"}]}]");
        click(create, R.id.event_rel_commit);
        assertTrue(ShadowToast.showedToast("处理人不能为空"));
        addAssignee(create);
        pickContact(create, "Ann");
        shown(create, "Ann");
        click(create, R.id.event_rel_commit);
        assertTrue(ShadowToast.showedToast("不能为空")); // no catalog yet
        click(create, R.id.event_rel_type);
        clickRow(shown(create, "Fire"));
        idle();
        clickRow(shown(create, "Blocked exit"));

        reply(UPLOAD, ok("\"http://server.example:8080/images/door.jpg\""));
        attachPhoto(create, R.id.create_event_rv);
        waitSent(UPLOAD, 1);
        reply(UPLOAD, ok("\"http://server.example:8080/voice/note.amr\""));
        recordVoice(create);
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

    @Test
    public void emptyCatalogListLeavesTheFormOpen() throws Exception {
        Activity create = createScreen("[]");
        waitSent(CATALOGS, 1);
        idle();
        assertFalse(create.isFinishing());
    }
}
