package com.lanlavel.dpsmart.stores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.home.StoreAppTest;
import com.lanlavel.dpsmart.ui.MainActivity;
import com.lanlavel.dpsmart.ui.SettingStoreActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** J5: store settings from the home tab's gear: details shown, a manager picked, edits saved, a new thumbnail. */
public class StoreSettingsTest extends StoreAppTest {
    private SettingStoreActivity settings() throws Exception {
        ok("a/sys/office/api/getHomeOffice", "{\"id\":\"s5\",\"name\":\"West\"}");
        ok("a/sys/office/api/getStoreById", StoresTabTest.STORE);
        MainActivity main = loginToMain();
        waitFor(() -> "West".contentEquals(((TextView) main.findViewById(R.id.store_name)).getText()));
        tap(main.findViewById(R.id.ivSetting));
        SettingStoreActivity settings = (SettingStoreActivity) next(main);
        TextView manager = settings.findViewById(R.id.tv_handle);
        waitFor(() -> "Wang".contentEquals(manager.getText()));
        assertTrue(sent("a/sys/office/api/getStoreById", "token", "t-1", "id", "s5"));
        return settings;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsStorePicksManagerAndSaves() throws Exception {
        ok("a/sys/user/api/getTenantUsers", "{\"count\":2,\"list\":[{\"id\":\"u3\",\"name\":\"Wang\"},{\"id\":\"u4\",\"name\":\"Li\"}]}");
        ok("a/sys/office/api/updCurrentStore", "null");
        SettingStoreActivity settings = settings();
        assertEquals("West|A road|021|W1|120|08:00|22:00", String.join("|", text(settings, R.id.ed_store_name),
                text(settings, R.id.ed_address), text(settings, R.id.ed_phone), text(settings, R.id.ed_shop_id),
                text(settings, R.id.ed_store_area), text(settings, R.id.tv_start_time), text(settings, R.id.tv_end_time)));

        tap(settings.findViewById(R.id.tv_handle));
        Activity contacts = next(settings);
        assertEquals("ids=u3 token=t-1 type=2", extras(contacts.getIntent()));
        ListView people = contacts.findViewById(R.id.lv_contacts);
        waitFor(() -> people.getAdapter() != null && people.getAdapter().getCount() == 2);
        int li = findText(people.getAdapter().getView(0, null, people), "Li") != null ? 0 : 1;
        people.performItemClick(people.getAdapter().getView(li, null, people), li, li);
        tap(contacts.findViewById(R.id.btn_confirm));
        answer(settings, contacts);
        assertEquals("Li", text(settings, R.id.tv_handle));

        ((EditText) settings.findViewById(R.id.ed_phone)).setText("022");
        tap(settings.findViewById(R.id.btn_commit));
        waitSent("a/sys/office/api/updCurrentStore", "token", "t-1", "id", "s5", "phone", "022", "shopId", "W1",
                "businessStartTime", "08:00", "businessEndTime", "22:00", "primaryPerson", "u4", "acreage", "120",
                "address", "A road", "name", "West");
        waitFor(settings::isFinishing);
        assertEquals("ok", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newThumbnailIsUploadedThenSaved() throws Exception {
        ok("a/sys/file/api/upload_file_thumb", "\"http://img.example/t.jpg\"");
        ok("a/sys/office/api/saveStoreThumbnail", "null");
        SettingStoreActivity settings = settings();
        tap(settings.findViewById(R.id.iv_camera));
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tap(menu.findViewById(R.id.album));
        Intent gallery = shadowOf(settings).getNextStartedActivityForResult().intent;
        File photo = folder.newFile("shop.jpg");
        Files.write(photo.toPath(), new byte[] {1, 2, 3});
        shadowOf(settings).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitSent("a/sys/office/api/saveStoreThumbnail", "token", "t-1", "id", "s5", "thumbnail", "http://img.example/t.jpg");
        assertTrue(requests(), requests().contains("\"path\":\"/a//sys/file/api/upload_file_thumb\""));
        waitFor(() -> "ok".equals(ShadowToast.getTextOfLatestToast()));
    }
}
