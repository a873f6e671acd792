/*
 * Drives the event-creation form under Robolectric with canned server answers, then checks the
 * save request it sends. createScreen opens the form from the home tab's floating button after
 * login. openedWith instead builds the form directly from the extras that another screen would
 * pass. pickCatalog, addAssignee and the base class's pickContact, attachPhoto and recordVoice
 * fill the form in. Each test registers an answer with reply before the step that requests it,
 * then commits and reads the recorded request field by field, or checks the toast that refuses a
 * missing field.
 */
package com.lanlavel.dpsmart.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.ui.CreateEventActivity;
import com.lanlavel.dpsmart.ui.MainActivity;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** An event created from the home tab's button, with catalog, assignee, photo and voice note. */
public class CreateEventTest extends EventsBase {
    /**
     * Paths are matched against the recorded request path with a leading slash added, so they are
     * written without one. Photo and voice uploads both go to UPLOAD.
     */
    private static final String UPLOAD = "a//sys/file/api/upload_file_thumb";
    private static final String SAVE = "a/patrol/eventRec/api/save_data";
    private static final String CATALOGS = "a/patrol/eventCatalog/api/listByParentId";

    /**
     * Answers the home office request with store s5 and the catalog request with the given list
     * before login. The form therefore shows East shop and later sends storeId=s5.
     */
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

    /**
     * One top-level catalog c1 with a single child c2. Picking goes through the parent to the
     * child, and the save sends the child's id, eventId=c2.
     */
    private static final String FIRE = "[{\"id\":\"c1\",\"name\":\"Fire\",\"childrens\":"
            + "[{\"id\":\"c2\",\"name\":\"Blocked exit\",\"parentId\":\"c1\"}]}]";

    /**
     * Opens the catalog chooser and taps the parent row. It then runs the main looper so the child
     * rows appear before the child is tapped.
     */
    private static void pickCatalog(Activity create) throws InterruptedException {
        click(create, R.id.event_rel_type);
        clickRow(shown(create, "Fire"));
        idle();
        clickRow(shown(create, "Blocked exit"));
    }

    /** The form as another screen opens it, with these extras, after login. */
    private Activity openedWith(Intent extras) throws Exception {
        reply(CATALOGS, ok(FIRE));
        loginToMain();
        extras.setClass(RuntimeEnvironment.getApplication(), CreateEventActivity.class);
        return Robolectric.buildActivity(CreateEventActivity.class, extras).setup().get();
    }

    private static void addAssignee(Activity activity) throws InterruptedException {
        RecyclerView view = activity.findViewById(R.id.recycler_processing_person);
        // Waits until the assignee list has laid out, then taps its last item, which starts the
        // contacts picker that pickContact answers.
        waitFor(() -> view.getChildCount() > 0);
        view.getChildAt(view.getChildCount() - 1).performClick();
        idle();
    }

    @Test
    public void createEventRefusesMissingFieldsUploadsMediaAndSavesIt() throws Exception {
        Activity create = createScreen(FIRE);
        // Committing an empty form must be refused with the empty-handler toast, before any
        // catalog check is reached.
        click(create, R.id.event_rel_commit);
        assertTrue(ShadowToast.showedToast("处理人不能为空"));
        addAssignee(create);
        // pickContact answers with Ann as u2 and Bob as u3, so picking Ann makes the save carry
        // handler=u2.
        pickContact(create, "Ann");
        shown(create, "Ann");
        click(create, R.id.event_rel_commit);
        assertTrue(ShadowToast.showedToast("不能为空")); // no catalog yet
        pickCatalog(create);

        // Each upload answer is registered just before the step that uploads. The photo gets the
        // image URL, and the voice note, uploaded second, gets the voice URL.
        reply(UPLOAD, ok("\"http://server.example:8080/images/door.jpg\""));
        attachPhoto(create, R.id.create_event_rv);
        waitSent(UPLOAD, 1);
        reply(UPLOAD, ok("\"http://server.example:8080/voice/note.amr\""));
        recordVoice(create);
        // recordVoice holds the button for two seconds, which shows as 2s and is sent as
        // voiceLength=2.
        shown(create, "2s");
        waitSent(UPLOAD, 2);
        idle();

        ((EditText) create.findViewById(R.id.event_edt_mess)).setText("exit blocked by boxes");
        // Marking feedback as needed is what puts 需要 into nendHand in the save.
        click(create, R.id.event_lin_feedback_need);
        reply(SAVE, done("创建成功"));
        click(create, R.id.event_rel_commit);
        waitFor(create::isFinishing);
        assertTrue(ShadowToast.showedToast("创建成功"));
        // One commit must send exactly one save request.
        assertEquals(1, sent(SAVE).size());
        // assertSent turns each name=value into a JSON pair. For example, cc= requires "cc":"", so
        // no copied user may be sent.
        assertSent(SAVE, "token=t-1", "eventId=c2", "handler=u2", "cc=", "storeId=s5", "description=exit blocked by boxes",
                "nendHand=需要", "urls=http://server.example:8080/images/door.jpg",
                "voiceUrl=http://server.example:8080/voice/note.amr", "voiceLength=2");
    }

    @Test
    public void emptyCatalogListLeavesTheFormOpen() throws Exception {
        // An empty catalog array must not close the form. The test waits for the catalog request
        // and a looper run before checking.
        Activity create = createScreen("[]");
        waitSent(CATALOGS, 1);
        idle();
        assertFalse(create.isFinishing());
    }

    @Test
    public void photoDeletedFromTheGridIsNotSaved() throws Exception {
        Activity create = createScreen(FIRE);
        addAssignee(create);
        pickContact(create, "Ann");
        pickCatalog(create);
        reply(UPLOAD, ok("\"http://server.example:8080/images/door.jpg\""));
        attachPhoto(create, R.id.create_event_rv);
        // Reads the form's private urls field by reflection and waits until it is set. This makes
        // the delete happen after the upload answer has been stored.
        Field urls = CreateEventActivity.class.getDeclaredField("urls");
        urls.setAccessible(true);
        waitFor(() -> { try { return urls.get(create) != null; } catch (IllegalAccessException e) { throw new AssertionError(e); } });
        RecyclerView grid = create.findViewById(R.id.create_event_rv);
        // The photo is the first grid item, since attachPhoto taps the add item at the end.
        // Deleting it must leave urls= empty in the save.
        grid.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        idle();
        ((EditText) create.findViewById(R.id.event_edt_mess)).setText("text only");
        reply(SAVE, done("创建成功"));
        click(create, R.id.event_rel_commit);
        assertSent(SAVE, "description=text only", "urls=");
    }

    @Test
    public void albumPicturesAreSavedAsTheEventsUrls() throws Exception { // AlbumFragment's 新建 joins them with ','
        // The url extra lists two pictures separated by a comma. The save must send them joined
        // with a vertical bar instead.
        Activity create = openedWith(new Intent().putExtra("token", "t-1").putExtra("type", 1).putExtra("storeId", "s5")
                .putExtra("url", "http://video.example:8080/img/a.png,http://video.example:8080/img/b.png"));
        addAssignee(create);
        pickContact(create, "Ann");
        pickCatalog(create);
        reply(SAVE, done("创建成功"));
        click(create, R.id.event_rel_commit);
        assertSent(SAVE, "urls=http://video.example:8080/img/a.png|http://video.example:8080/img/b.png");
    }

    @Test
    public void eventFromChatTakesTheStoredTokenAndThePartnerAsHandler() throws Exception { // ChatActivity's 更多
        // Opened from a chat with partner u2 named Ann, the form shows Ann as handler without the
        // picker. No token extra is given, so the catalog request must carry the token stored at
        // login, t-1.
        Activity create = openedWith(new Intent().putExtra("head", "h.png").putExtra("id", "u2").putExtra("name", "Ann"));
        shown(create, "Ann");
        pickCatalog(create);
        assertSent(CATALOGS, "token=t-1");
        // With no storeId extra and no home office answer, the commit is refused with the
        // empty-store toast.
        click(create, R.id.event_rel_commit);
        assertTrue(ShadowToast.showedToast("门店不能为空"));
    }
}
