package com.lanlavel.dpsmart.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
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

public class TemperatureHumidityTest extends StoreTileTest {
    private static final String SAVE = "a/alarm/alarmDevice/api/save";

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    private static <T extends Activity> T start(Class<T> screen, Intent extras) {
        return Robolectric.buildActivity(screen, extras.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    private Activity overview() throws Exception {
        ok("a/alarm/alarmDevice/api/getDeviceStore", "[]");
        return storeTile("温湿报警");
    }

    /** Overview → temperature/humidity devices → area 前厅 → device 温湿B → its detail. */
    private Activity detail() throws Exception {
        ok("a/alarm/alarmDevice/api/getDeviceArea", "[{'areaId':'a1','areaName':'前厅','count':4,'alarmCount':1}]");
        ok("a/alarm/alarmDevice/api/list", "{'pageNo':1,'list':[{'id':'d1','deviceName':'温湿B','status':'1'}]}");
        ok("a/alarm/alarmDevice/api/get", "{'id':'d1','deviceName':'温湿B','address':'二楼','createDate':'2026-01-02',"
                + "'deviceType':'2','lowTemperature':-50,'highTemperature':300,'lowHumidity':20,'highHumidity':80}");
        Activity overview = overview();
        overview.findViewById(R.id.rel_temperature_humidity_device).performClick();
        Activity areas = next(overview);
        waitFor(() -> findText(areas.getWindow().getDecorView(), "前厅") != null);
        assertEquals("2", f(sent("/a/alarm/alarmDevice/api/getDeviceArea"), "deviceType"));
        assertTrue(findText(areas.getWindow().getDecorView(), "/4") != null);
        click(areas.getWindow().getDecorView(), "前厅");
        Activity devices = next(areas);
        waitFor(() -> findText(devices.getWindow().getDecorView(), "温湿B") != null);
        assertTrue(findText(devices.getWindow().getDecorView(), "报警中") != null);
        JsonObject list = sent("/a/alarm/alarmDevice/api/list");
        assertEquals("s1 2 a1 1 10", f(list, "id") + " " + f(list, "deviceType") + " " + f(list, "areaId") + " "
                + f(list, "pageNo") + " " + f(list, "pageSize"));
        click(devices.getWindow().getDecorView(), "温湿B");
        Activity detail = next(devices);
        waitFor(() -> text(detail, R.id.tv_address_name).equals("二楼"));
        return detail;
    }

    @Test
    public void storeTileShowsWeatherAndDeviceCounts() throws Exception {
        ok("a/passenger/report/api/passenger_analyze", "{'lowTemperature':'低温5℃','highTemperature':'高温12℃','weather':'晴'}");
        ok("a/alarm/alarmDevice/api/getStoreDevice", "[{'id':'d1','deviceName':'烟感A','status':'1','deviceType':'1'},"
                + "{'id':'d2','deviceName':'温湿B','status':'0','deviceType':'2'}]");
        ok("a/alarm/alarmDevice/api/getDeviceStore", "[{'deviceType':'1','count':5,'alarmCount':2},{'deviceType':'2','count':3,'alarmCount':0}]");
        Activity overview = storeTile("温湿报警");

        waitFor(() -> text(overview, R.id.tv_alarm_device_name).equals("烟感A"));
        assertEquals("店一", text(overview, R.id.bar_tv_title));
        assertEquals("5℃～12℃ 晴", text(overview, R.id.tv_outdoor_temperature) + " " + text(overview, R.id.tv_outdoor_humidity));
        assertEquals("2/5 0/3", text(overview, R.id.tv_smoke_alarm_count) + text(overview, R.id.tv_smoke_count) + " "
                + text(overview, R.id.tv_temperature_humidity_alarm_count) + text(overview, R.id.tv_temperature_humidity_count));
        assertEquals("异常", text(overview, R.id.tv_alarm_status));
        JsonObject weather = sent("/a/passenger/report/api/passenger_analyze");
        assertEquals("s1 date", f(weather, "storeId") + " " + f(weather, "type"));
        assertEquals("s1", f(sent("/a/alarm/alarmDevice/api/getStoreDevice"), "storeId"));
        overview.findViewById(R.id.rel_smoke_device).performClick();
    }

    @Test
    public void areasDevicesAndDetailShowReadings() throws Exception {
        Activity detail = detail();
        assertEquals("温湿B", text(detail, R.id.tv_device_name));
        assertEquals("2026-01-02", text(detail, R.id.tv_install_time));
        assertEquals("-5°C - 30°C", text(detail, R.id.tv_temperature_alarm_section));
        assertEquals("20% - 80%", text(detail, R.id.tv_humidity_alarm_section));
        assertEquals("d1", f(sent("/a/alarm/alarmDevice/api/get"), "id"));
    }

    @Test
    public void detailEditsAddressAndThresholds() throws Exception {
        Activity detail = detail();
        ok(SAVE, "{}");
        detail.findViewById(R.id.rel_address_name).performClick();
        Activity address = next(detail);
        assertEquals("二楼", text(address, R.id.ed_address_name));
        type(address, R.id.ed_address_name, "三楼");
        address.findViewById(R.id.btn_confirm).performClick();
        waitFor(address::isFinishing);
        assertEquals("d1 三楼", f(sent("/" + SAVE), "id") + " " + f(sent("/" + SAVE), "address"));

        detail.findViewById(R.id.rel_temperature_alarm_section).performClick();
        Activity temperature = next(detail);
        assertEquals("5 30", text(temperature, R.id.ed_low_temperature) + " " + text(temperature, R.id.ed_high_temperature));
        type(temperature, R.id.ed_high_temperature, "35");
        temperature.findViewById(R.id.btn_confirm).performClick();
        waitFor(temperature::isFinishing);
        JsonObject saved = sent("/" + SAVE);
        assertEquals("-50 350", f(saved, "lowTemperature") + " " + f(saved, "highTemperature"));

        detail.findViewById(R.id.rel_humidity_alarm_section).performClick();
        Activity humidity = next(detail);
        assertEquals("20 80", text(humidity, R.id.ed_low_humidity) + " " + text(humidity, R.id.ed_high_humidity));
        type(humidity, R.id.ed_high_humidity, "90");
        humidity.findViewById(R.id.btn_confirm).performClick();
        waitFor(humidity::isFinishing);
        saved = sent("/" + SAVE);
        assertEquals("d1 20 90", f(saved, "id") + " " + f(saved, "lowHumidity") + " " + f(saved, "highHumidity"));
    }

    @Test
    public void reviseScreensAnswerRejectedValuesAsCoded() throws Exception {
        Activity address = start(ReviseAddressActivity.class, new Intent().putExtra("deviceId", "d1").putExtra("address", ""));
        address.findViewById(R.id.btn_confirm).performClick();
        toastIs("不能为空");

        Activity temperature = start(ReviseTemperatureActivity.class, new Intent().putExtra("deviceId", "d1")
                .putExtra("lowTemperature", 300).putExtra("highTemperature", 200));
        temperature.findViewById(R.id.btn_high_temperature_down).performClick();
        toastIs("最高温度不能低于最低温度");
        temperature.findViewById(R.id.btn_confirm).performClick();
        toastIs("低温不能高于高温");

        Activity humidity = start(ReviseHumidityActivity.class, new Intent().putExtra("deviceId", "d1")
                .putExtra("lowHumidity", 20).putExtra("highHumidity", 80));
        type(humidity, R.id.ed_low_humidity, "150");
        assertEquals("100", text(humidity, R.id.ed_low_humidity));
        humidity.findViewById(R.id.btn_confirm).performClick();
        toastIs("高湿度不能低于低湿度");
        assertFalse(log().contains("/" + SAVE));

        refuse(SAVE, "设备不存在");
        type(humidity, R.id.ed_low_humidity, "30");
        humidity.findViewById(R.id.btn_confirm).performClick();
        toastIs("设备不存在");
        assertFalse(humidity.isFinishing());
    }

    @Test
    public void alarmLogListToHandledAlarm() throws Exception {
        ok("a/alarm/alarmLog/api/list", "{'pageNo':1,'list':[{'id':'L1','deviceName':'烟感A','storeName':'店一',"
                + "'createDate':'2026-12-01 10:00','deviceType':'1','status':'1'}]}");
        ok("a/alarm/alarmLog/api/get", "{'id':'L1','deviceName':'烟感A','storeName':'店一','createDate':'2026-12-01 10:00',"
                + "'alarmType':'烟雾','deviceType':'1','handleFlag':'0'}");
        ok("a/sys/dict/api/get_smoke_alarm_cause_list", "[{'id':'c1','label':'误报'},{'id':'c2','label':'火情'}]");
        ok("a/alarm/alarmLog/api/updateManageInfo", "''");
        Activity overview = overview();
        overview.findViewById(R.id.tv_alarm_log).performClick();
        Activity logs = next(overview);
        waitFor(() -> findText(logs.getWindow().getDecorView(), "烟感A") != null);
        JsonObject list = sent("/a/alarm/alarmLog/api/list");
        assertEquals("s1  1 10", f(list, "storeId") + " " + f(list, "alarmDeviceId") + " " + f(list, "pageNo") + " " + f(list, "pageSize"));
        click(logs.getWindow().getDecorView(), "烟感A");

        Activity alarm = next(logs);
        waitFor(() -> log().contains("get_smoke_alarm_cause_list"));
        assertEquals("烟感A 店一 烟雾", text(alarm, R.id.tv_alarm_log_device) + " " + text(alarm, R.id.tv_alarm_log_store)
                + " " + text(alarm, R.id.tv_alarm_log_reason));
        assertEquals("L1", f(sent("/a/alarm/alarmLog/api/get"), "id"));
        ListView causes = alarm.findViewById(R.id.alarm_cause_listview);
        waitFor(() -> causes.getAdapter() != null);
        alarm.findViewById(R.id.rel_alarm_reason).performClick();
        causes.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        causes.setSelection(1);
        causes.layout(0, 0, 600, 40);
        alarm.findViewById(R.id.tv_confirm).performClick();
        assertEquals("火情", text(alarm, R.id.tv_alarm_reason));
        type(alarm, R.id.editText_remarks, "已处理");
        alarm.findViewById(R.id.btn_commit).performClick();
        waitFor(alarm::isFinishing);
        JsonObject handled = sent("/a/alarm/alarmLog/api/updateManageInfo");
        assertEquals("L1 c2 已处理", f(handled, "id") + " " + f(handled, "alarmReasonId") + " " + f(handled, "remarks"));
    }

    @Test
    public void handledHumitureAlarmIsReadOnly() throws Exception {
        ok("a/alarm/alarmLog/api/get", "{'id':'L2','deviceName':'温湿B','deviceType':'2','handleFlag':'1',"
                + "'alarmReasonName':'温度过高','remarks':'已通风'}");
        Activity alarm = start(AlarmLogDetialActivity.class, new Intent().putExtra("alarmId", "L2"));
        waitFor(() -> text(alarm, R.id.tv_alarm_reason).equals("温度过高"));
        assertEquals("已通风", text(alarm, R.id.editText_remarks));
        assertEquals(View.GONE, alarm.findViewById(R.id.btn_commit).getVisibility());
        assertEquals(View.GONE, alarm.findViewById(R.id.rel_buzz_switch).getVisibility());
        sent("/a/sys/dict/api/get_humiture_alarm_cause_list");
    }

    /** Scrolls the list to its end so that its footer asks for the next page, answered with {@code page}. */
    private void nextPage(RecyclerView list, String path, String page) throws Exception {
        ok(path, page);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 300);
        list.scrollBy(0, 100000);
        waitFor(() -> log().contains("\"pageNo\":\"2\""));
        idle();
    }

    private static String rows(int from, int to) {
        StringBuilder rows = new StringBuilder();
        for (int i = from; i <= to; i++) {
            rows.append(i == from ? "" : ",").append("{'id':'r").append(i).append("','deviceName':'设备").append(i).append("','status':'0','deviceType':'1'}");
        }
        return "[" + rows + "]";
    }

    @Test
    public void listsAddEachNextPageOnceAndSendFilters() throws Exception {
        String path = "a/alarm/alarmDevice/api/list";
        ok(path, "{'pageNo':1,'list':" + rows(1, 10) + "}");
        Activity devices = start(DeviceStoreListActivity.class, new Intent().putExtra("storeId", "s1")
                .putExtra("deviceType", "1").putExtra("areaId", "a1"));
        RecyclerView deviceList = devices.findViewById(R.id.recycle_device_store_list);
        waitFor(() -> deviceList.getAdapter() != null);
        nextPage(deviceList, path, "{'pageNo':2,'list':" + rows(11, 12) + "}");
        assertEquals(12 + 1, deviceList.getAdapter().getItemCount());

        path = "a/alarm/alarmLog/api/list";
        ok(path, "{'pageNo':1,'list':" + rows(1, 10) + "}");
        Activity logs = start(AlarmLogListActivity.class, new Intent().putExtra("storeId", "s1").putExtra("deviceId", "d1"));
        RecyclerView logList = logs.findViewById(R.id.recycle_alarm_log_list);
        waitFor(() -> logList.getAdapter() != null);
        nextPage(logList, path, "{'pageNo':2,'list':" + rows(11, 12) + "}");
        assertEquals(12 + 1, logList.getAdapter().getItemCount());

        logs.findViewById(R.id.sort_smoke).performClick();
        logs.findViewById(R.id.status_alarming).performClick();
        logs.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> log().contains("\"status\":\"1\""));
        JsonObject filtered = sent("/" + path);
        assertEquals("d1 1 1 1", f(filtered, "alarmDeviceId") + " " + f(filtered, "deviceType") + " "
                + f(filtered, "status") + " " + f(filtered, "pageNo"));
    }

    private static Intent push(String action, String content) {
        MiPushMessage message = new MiPushMessage();
        message.setContent(content);
        message.setNotified(true);
        return new Intent(action).putExtra(PushMessageReceiver.KEY_MESSAGE, message);
    }

    @Test
    public void alarmPushOpensAlarmDetail() throws Exception {
        loginToMain();
        new DemoMessageReceiver().onReceive(RuntimeEnvironment.getApplication(),
                push(PushMessageReceiver.ACTION_RECEIVE_MESSAGE, "{\"subprotocaltype\":21,\"alarmid\":\"a9\"}"));
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AlarmLogDetialActivity.class.getName(), opened.getComponent().getClassName());
        Robolectric.buildActivity(AlarmLogDetialActivity.class, opened).setup();
        assertEquals("a9", f(sent("/a/alarm/alarmLog/api/get"), "id"));
    }

    @Test
    public void humitureMessagesListArrivedAlarmsAndOpenThem() throws Exception {
        loginToMain();
        new DemoMessageReceiver().onReceive(RuntimeEnvironment.getApplication(), push(PushMessageReceiver.ACTION_MESSAGE_ARRIVED,
                "{\"subprotocaltype\":21,\"alarmid\":\"a7\",\"alarmpara\":\"冷柜温度过高\"}"));
        idle();
        Activity messages = start(HumiturMessActivity.class, new Intent());
        waitFor(() -> { click(messages.getWindow().getDecorView(), "冷柜温度过高"); return true; });
        Intent opened = shadowOf(messages).getNextStartedActivity();
        assertEquals(AlarmLogDetialActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("a7", opened.getStringExtra("alarmId"));
    }
}
