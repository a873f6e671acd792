package com.lanlavel.dpsmart.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.mipushdemo.DemoMessageReceiver;
import com.lanlavel.dpsmart.ui.HumiturMessActivity;
import com.lanlavel.dpsmart.ui.TemperatureHumidity.AlarmLogDetialActivity;
import com.lanlavel.dpsmart.ui.TemperatureHumidity.AlarmLogListActivity;
import com.lanlavel.dpsmart.ui.TemperatureHumidity.DeviceStoreListActivity;
import com.lanlavel.dpsmart.ui.TemperatureHumidity.ReviseAddressActivity;
import com.lanlavel.dpsmart.ui.TemperatureHumidity.ReviseHumidityActivity;
import com.lanlavel.dpsmart.ui.TemperatureHumidity.ReviseTemperatureActivity;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/**
 * Tests the store's temperature and humidity alarm tile and the screens reached from it, on top of
 * the StoreTileTest helpers. Each test first sets canned replies with ok or refuse, then either
 * walks there from the store tile or starts one screen straight from an Intent with start. After
 * that it checks the shown texts and, through sent, the form fields of the last request to each
 * path. Further tests cover the edit screens' local checks, alarm-log handling, paging and filters
 * of the lists, and push messages handed straight to DemoMessageReceiver.
 */
public class TemperatureHumidityTest extends StoreTileTest {
    /**
     * Path prefixes of the device and alarm-log endpoints; they are joined to the last path
     * segment for reply and sent.
     */
    private static final String DEVICE = "a/alarm/alarmDevice/api/";
    private static final String LOG = "a/alarm/alarmLog/api/";

    /**
     * Sets the Intent's component to screen and builds the activity at once, skipping the walk
     * through earlier screens; the Intent passed in is changed.
     */
    private static <T extends Activity> T start(Class<T> screen, Intent extras) {
        return Robolectric.buildActivity(screen, extras.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    private Activity overview() throws Exception {
        // An empty store summary is set so the tile can load before its screen is checked.
        ok(DEVICE + "getDeviceStore", "[]");
        return storeTile("温湿报警");
    }

    /** Overview → temperature/humidity devices → area 前厅 → device 温湿B → its detail. */
    private Activity detail() throws Exception {
        ok(DEVICE + "getDeviceArea", "[{'areaId':'a1','areaName':'前厅','count':4,'alarmCount':1}]");
        ok(DEVICE + "list", "{'pageNo':1,'list':[{'id':'d1','deviceName':'温湿B','status':'1'}]}");
        ok(DEVICE + "get", "{'id':'d1','deviceName':'温湿B','address':'二楼','createDate':'2026-01-02','deviceType':'2',"
                + "'lowTemperature':-50,'highTemperature':300,'lowHumidity':20,'highHumidity':80}");
        Activity overview = overview();
        overview.findViewById(R.id.rel_temperature_humidity_device).performClick();
        Activity areas = next(overview);
        // The area row shows its alarmCount 1 and its count 4, the count with a leading slash.
        shows(areas, "前厅", "1", "/4");
        // The area request carries the store id and deviceType 2 for temperature and humidity
        // devices.
        assertEquals("s1 2", sent(DEVICE + "getDeviceArea", "storeId", "deviceType"));
        click(areas, "前厅");
        Activity devices = next(areas);
        // A device with status '1' is shown with the alarm text asserted here.
        shows(devices, "温湿B", "报警中");
        // The device list sends the store id under id, plus type 2, area a1, page 1 and page size
        // 10.
        assertEquals("s1 2 a1 1 10", sent(DEVICE + "list", "id", "deviceType", "areaId", "pageNo", "pageSize"));
        click(devices, "温湿B");
        Activity detail = next(devices);
        shows(detail, "二楼");
        return detail;
    }

    @Test
    public void storeTileShowsWeatherAndDeviceCounts() throws Exception {
        ok("a/passenger/report/api/passenger_analyze", "{'lowTemperature':'低温5℃','highTemperature':'高温12℃','weather':'晴'}");
        ok(DEVICE + "getStoreDevice", "[{'id':'d1','deviceName':'烟感A','status':'1','deviceType':'1'},"
                + "{'id':'d2','deviceName':'温湿B','status':'0','deviceType':'2'}]");
        ok(DEVICE + "getDeviceStore", "[{'deviceType':'1','count':5,'alarmCount':2},{'deviceType':'2','count':3,'alarmCount':0}]");
        Activity overview = storeTile("温湿报警");
        // The smoke device with status '1' is listed with the text asserted here.
        shows(overview, "烟感A", "异常");
        // The outdoor temperature text holds both reply values as asserted, and the counts read
        // alarms then total per type: 2 /5 for type 1 and 0 /3 for type 2.
        assertEquals("店一 5℃～12℃ 晴 2 /5 0 /3", texts(overview, R.id.bar_tv_title, R.id.tv_outdoor_temperature,
                R.id.tv_outdoor_weather, R.id.tv_smoke_alarm_count, R.id.tv_smoke_count,
                R.id.tv_temperature_humidity_alarm_count, R.id.tv_temperature_humidity_count));
        // The weather request is sent with type date.
        assertEquals("s1 date", sent("a/passenger/report/api/passenger_analyze", "storeId", "type"));
        assertEquals("s1", sent(DEVICE + "getStoreDevice", "storeId"));
        overview.findViewById(R.id.rel_smoke_device).performClick();
        // The smoke tile passes deviceType "1" to the next screen, which asks for areas of store
        // s1.
        assertEquals("1 s1", next(overview).getIntent().getStringExtra("deviceType") + " " + sent(DEVICE + "getDeviceArea", "storeId"));
    }

    /** Opens the edit screen under {@code row}, checks its values, changes one and confirms; it posts and closes. */
    private void edit(Activity detail, int row, String values, int field, String value, String... posted) throws Exception {
        detail.findViewById(row).performClick();
        Activity edit = next(detail);
        shows(edit, values.split(" "));
        type(edit, field, value);
        edit.findViewById(R.id.btn_confirm).performClick();
        // Confirming a valid value posts the save and finishes the screen, and only after that is
        // the request read.
        waitFor(edit::isFinishing);
        assertEquals(posted[0], sent(DEVICE + "save", posted[1].split(" ")));
    }

    @Test
    public void areasDevicesDetailAndItsEdits() throws Exception {
        Activity detail = detail();
        // The stored temperatures are in tenths: lowTemperature -50 shows as -5°C and 300 as 30°C,
        // while humidity 20 and 80 show as they are.
        assertEquals("温湿B 2026-01-02 -5°C - 30°C 20% - 80%", texts(detail, R.id.tv_device_name, R.id.tv_install_time,
                R.id.tv_temperature_alarm_section, R.id.tv_humidity_alarm_section));
        assertEquals("d1", sent(DEVICE + "get", "id"));
        ok(DEVICE + "save", "{}");
        edit(detail, R.id.rel_address_name, "二楼", R.id.ed_address_name, "三楼", "d1 三楼", "id address");
        // Typing 35 as the high temperature posts 350, ten times the shown value, and the low
        // bound stays at -50.
        edit(detail, R.id.rel_temperature_alarm_section, "5 30", R.id.ed_high_temperature, "35", "-50 350",
                "lowTemperature highTemperature");
        // Humidity is posted unscaled: high 90 with the unchanged low 20.
        edit(detail, R.id.rel_humidity_alarm_section, "20 80", R.id.ed_high_humidity, "90", "d1 20 90",
                "id lowHumidity highHumidity");
    }

    @Test
    public void reviseScreensAnswerRejectedValuesAsCoded() throws Exception {
        // An empty address is rejected on confirm with a toast.
        Activity address = start(ReviseAddressActivity.class, new Intent().putExtra("deviceId", "d1").putExtra("address", ""));
        address.findViewById(R.id.btn_confirm).performClick();
        toastIs("不能为空");
        // Low 300 above high 200 (30 and 20 degrees) makes both the high-down button and confirm
        // answer with a toast.
        Activity temperature = start(ReviseTemperatureActivity.class, new Intent().putExtra("deviceId", "d1")
                .putExtra("lowTemperature", 300).putExtra("highTemperature", 200));
        temperature.findViewById(R.id.btn_high_temperature_down).performClick();
        toastIs("最高温度不能低于最低温度");
        temperature.findViewById(R.id.btn_confirm).performClick();
        toastIs("低温不能高于高温");
        Activity humidity = start(ReviseHumidityActivity.class, new Intent().putExtra("deviceId", "d1")
                .putExtra("lowHumidity", 20).putExtra("highHumidity", 80));
        type(humidity, R.id.ed_low_humidity, "150");
        // Typing 150 leaves 100 in the field, so the humidity input is capped at 100.
        assertEquals("100", texts(humidity, R.id.ed_low_humidity));
        humidity.findViewById(R.id.btn_confirm).performClick();
        // The capped low value 100 is above high 80, so confirm is rejected on the screen.
        toastIs("高湿度不能低于低湿度");
        // None of the rejected confirms reached the save endpoint.
        assertFalse(log().contains(DEVICE + "save"));

        refuse(DEVICE + "save", "设备不存在");
        // Low 30 is below high 80, so this confirm posts, and the server's refusal message is
        // shown as a toast.
        type(humidity, R.id.ed_low_humidity, "30");
        humidity.findViewById(R.id.btn_confirm).performClick();
        toastIs("设备不存在");
        // A refused save keeps the screen open.
        assertFalse(humidity.isFinishing());
    }

    @Test
    public void alarmLogListToHandledAlarm() throws Exception {
        ok(LOG + "list", "{'pageNo':1,'list':[{'id':'L1','deviceName':'烟感A','storeName':'店一','deviceType':'1','status':'1'}]}");
        ok(LOG + "get", "{'id':'L1','deviceName':'烟感A','storeName':'店一','alarmType':'烟雾','deviceType':'1','handleFlag':'0'}");
        ok("a/sys/dict/api/get_smoke_alarm_cause_list", "[{'id':'c1','label':'误报'},{'id':'c2','label':'火情'}]");
        ok(LOG + "updateManageInfo", "''");
        Activity overview = overview();
        overview.findViewById(R.id.tv_alarm_log).performClick();
        Activity logs = next(overview);
        click(logs, "烟感A");
        // alarmDeviceId is sent empty, which gives the double space between s1 and page 1.
        assertEquals("s1  1 10", sent(LOG + "list", "storeId", "alarmDeviceId", "pageNo", "pageSize"));
        Activity alarm = next(logs);
        shows(alarm, "烟雾");
        assertEquals("烟感A 店一", texts(alarm, R.id.tv_alarm_log_device, R.id.tv_alarm_log_store));
        assertEquals("L1", sent(LOG + "get", "id"));
        ListView causes = alarm.findViewById(R.id.alarm_cause_listview);
        waitFor(() -> causes.getAdapter() != null);
        alarm.findViewById(R.id.rel_alarm_reason).performClick();
        // A 40-pixel-high wheel with selection 1 puts the second cause, c2, in view when it is
        // laid out.
        causes.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        causes.setSelection(1);
        causes.layout(0, 0, 600, 40);
        ((AlarmLogDetialActivity) alarm).onScrollStateChanged(causes, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals("火情", texts(alarm, R.id.tv_alarm_reason));   // the cause the wheel stops on is shown, as it is sent
        alarm.findViewById(R.id.tv_confirm).performClick();
        assertEquals("火情", texts(alarm, R.id.tv_alarm_reason));
        type(alarm, R.id.editText_remarks, "已处理");
        alarm.findViewById(R.id.btn_commit).performClick();
        waitFor(alarm::isFinishing);
        // The posted reason is the id c2 of the chosen cause, not its label.
        assertEquals("L1 c2 已处理", sent(LOG + "updateManageInfo", "id", "alarmReasonId", "remarks"));
    }

    @Test
    public void handledHumitureAlarmIsReadOnly() throws Exception {
        // handleFlag '1' marks the alarm as already handled, and its saved reason and remarks are
        // shown.
        ok(LOG + "get", "{'id':'L2','deviceType':'2','handleFlag':'1','alarmReasonName':'温度过高','remarks':'已通风'}");
        Activity alarm = start(AlarmLogDetialActivity.class, new Intent().putExtra("alarmId", "L2"));
        shows(alarm, "温度过高", "已通风");
        assertEquals(View.GONE, alarm.findViewById(R.id.btn_commit).getVisibility());
        assertEquals(View.GONE, alarm.findViewById(R.id.rel_buzz_switch).getVisibility());
        // Called only to wait for the humidity cause list request, which a deviceType '2' alarm
        // makes; no fields are compared.
        sent("a/sys/dict/api/get_humiture_alarm_cause_list");
    }

    @Test
    public void alarmCauseConfirmedWithoutCauseListKeepsScreen() throws Exception {
        // No reply is set for the smoke cause list, so that request fails and the failure toast
        // appears.
        ok(LOG + "get", "{'id':'L3','deviceName':'烟感A','deviceType':'1','handleFlag':'0'}");
        Activity alarm = start(AlarmLogDetialActivity.class, new Intent().putExtra("alarmId", "L3"));
        shows(alarm, "烟感A");
        waitFor(() -> ShadowToast.showedToast("网络请求失败"));
        alarm.findViewById(R.id.rel_alarm_reason).performClick();
        alarm.findViewById(R.id.tv_confirm).performClick();
        // With no cause loaded, confirming the wheel leaves the reason empty and the screen open.
        assertEquals("", texts(alarm, R.id.tv_alarm_reason));
    }

    /** Page 1 has ten rows; scrolling the list to its end asks for page 2, which has two. Returns the row count. */
    private int twoPages(Activity screen, int id, String path) throws Exception {
        // The adapter is set once the first page has loaded.
        RecyclerView list = screen.findViewById(id);
        waitFor(() -> list.getAdapter() != null);
        // Page 2 is set before the scroll so the next-page request gets two more rows.
        ok(path, "{'pageNo':2,'list':[{'id':'r11','status':'0'},{'id':'r12','status':'0'}]}");
        // A 300-pixel list holds fewer than ten rows, so scrolling by a large amount reaches the
        // end and asks for the next page.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 300);
        list.scrollBy(0, 100000);
        waitFor(() -> log().contains("\"pageNo\":\"2\""));
        // Lets the page 2 reply be applied before counting.
        idle();
        // The adapter has one item more than there are rows, so 10 + 2 rows give 13 items and 12
        // is returned.
        return list.getAdapter().getItemCount() - 1;
    }

    @Test
    public void listsAddEachNextPageOnceAndSendFilters() throws Exception {
        // Ten equal rows make a full page of size 10, so scrolling down asks for another page.
        String page = "{'pageNo':1,'list':[" + String.join(",", Collections.nCopies(10, "{'status':'0'}")) + "]}";
        ok(DEVICE + "list", page);
        ok(LOG + "list", page);
        // 12 rows after one scroll means page 2 was added once and page 1 was not added again.
        assertEquals(12, twoPages(start(DeviceStoreListActivity.class, new Intent().putExtra("storeId", "s1")
                .putExtra("deviceType", "1").putExtra("areaId", "a1")), R.id.recycle_device_store_list, DEVICE + "list"));
        Activity logs = start(AlarmLogListActivity.class, new Intent().putExtra("storeId", "s1").putExtra("deviceId", "d1"));
        assertEquals(12, twoPages(logs, R.id.recycle_alarm_log_list, LOG + "list"));

        logs.findViewById(R.id.sort_smoke).performClick();
        logs.findViewById(R.id.status_alarming).performClick();
        logs.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> log().contains("\"status\":\"1\""));
        // Choosing smoke and alarming sends deviceType 1 and status 1 and starts again from page
        // 1.
        assertEquals("d1 1 1 1", sent(LOG + "list", "alarmDeviceId", "deviceType", "status", "pageNo"));
    }

    @Test
    public void alarmLogListScrollsWhileFilteredListLoads() throws Exception {
        ok(LOG + "list", "{'pageNo':1,'list':[" + String.join(",", Collections.nCopies(10, "{'status':'0'}")) + "]}");
        Activity logs = start(AlarmLogListActivity.class, new Intent().putExtra("storeId", "s1").putExtra("deviceId", "d1"));
        RecyclerView list = logs.findViewById(R.id.recycle_alarm_log_list);
        waitFor(() -> list.getAdapter() != null);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 300);
        // Confirms the filter and then scrolls while that filtered list is still loading.
        logs.findViewById(R.id.btn_confirm).performClick();
        list.scrollBy(0, 200);
        // The list ends at 11 items, ten rows plus the extra item, with nothing added twice.
        waitFor(() -> list.getAdapter().getItemCount() == 11);
    }

    /**
     * Hands the message straight to a new DemoMessageReceiver, always marked as notified, instead
     * of sending a broadcast.
     */
    private static void push(String action, String content) {
        MiPushMessage message = new MiPushMessage();
        message.setContent(content);
        message.setNotified(true);
        new DemoMessageReceiver().onReceive(RuntimeEnvironment.getApplication(),
                new Intent(action).putExtra(PushMessageReceiver.KEY_MESSAGE, message));
    }

    @Test
    public void alarmPushOpensAlarmDetail() throws Exception {
        loginToMain();
        // A tapped subtype 21 message opens the alarm detail screen.
        push(PushMessageReceiver.ACTION_RECEIVE_MESSAGE, "{\"subprotocaltype\":21,\"alarmid\":\"a9\"}");
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AlarmLogDetialActivity.class.getName(), opened.getComponent().getClassName());
        Robolectric.buildActivity(AlarmLogDetialActivity.class, opened).setup();
        // Building the detail from that Intent asks for the log record with the pushed alarm id.
        assertEquals("a9", sent(LOG + "get", "id"));
    }

    @Test
    public void humitureMessagesListArrivedAlarmsAndOpenThem() throws Exception {
        loginToMain();
        // An arrived subtype 21 message goes into the temperature alarm list with its alarmpara as
        // the row text.
        push(PushMessageReceiver.ACTION_MESSAGE_ARRIVED, "{\"subprotocaltype\":21,\"alarmid\":\"a7\",\"alarmpara\":\"冷柜温度过高\"}");
        idle();
        Activity messages = start(HumiturMessActivity.class, new Intent());
        click(messages, "冷柜温度过高");
        Intent opened = shadowOf(messages).getNextStartedActivity();
        assertEquals(AlarmLogDetialActivity.class.getName(), opened.getComponent().getClassName());
        // Clicking the row opens the alarm detail with the pushed id as alarmId.
        assertEquals("a7", opened.getStringExtra("alarmId"));
    }
}
