/*
 * Checks the reports tab of the main screen against stubbed passenger, alarm and patrol answers.
 * It covers the top store figures, three charts and the ranking list on the view pager. On the
 * rank screen alone, it checks that the third-place icon is set on the third row. It also checks
 * that the icon is cleared when that row's holder is bound again to another place.
 */
package com.lanlavel.dpsmart.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.ui.MainActivity;
import com.lanlavel.dpsmart.ui.RankActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ReportsTabTest extends ReportsBase {
    @Test
    public void reportsTabShowsTodayChartsAndRanking() throws Exception {
        reply("a/passenger/report/api/role_today_passenger_analyze", ok("{\"storeName\":\"East\",\"totalNum\":120,"
                + "\"growthRate\":-5.5,\"storeName1\":\"West\",\"lowTemperature\":\"最低温2℃\",\"highTemperature\":\"最高温9℃\"}"));
        reply("a/passenger/report/api/role_passenger_analyze", ok("[{\"totalNum\":120,\"avgNum\":90.5},{\"totalNum\":80,\"avgNum\":70}]"));
        reply("a/alarm/details/api/role_alarm_analyze", ok("[{\"alarmNum\":7,\"handleNum\":5}]"));
        reply("a/patrol/patrolRecord/api/getByGG", ok("{\"score\":\"88\",\"eventList\":[{\"eventCount\":4,\"handledCount\":3}]}"));
        reply("a/passenger/report/api/role_passenger_store_rank", ok("[{\"storeName\":\"East\"},{\"storeName\":\"West\"}]"));
        MainActivity main = loginToMain();
        tab(main, "报表");

        // Waits for both the patrol score and the top-store name, which come from separate calls.
        waitFor(() -> text(main, R.id.my_scort_num).equals("88") && text(main, R.id.top_store_name).equals("East"));
        assertEquals("120", text(main, R.id.top_store_flow));
        assertEquals("West", text(main, R.id.second_store_name));
        // growthRate -5.5 is shown with a percent sign. The two temperature texts lose their
        // leading words and are joined as 2℃~9℃.
        assertEquals("-5.5%", text(main, R.id.change));
        assertEquals("2℃~9℃", text(main, R.id.top_temperature));
        waitFor(() -> ((com.github.mikephil.charting.charts.Chart<?>) main.findViewById(R.id.alarm_chart)).getData() != null);
        // Flow chart: avgNum 90.5 and 70 form one set and totalNum 120 and 80 the other.
        assertEquals("[日均客流:90.5,70.0, 今日客流量:120.0,80.0]", sets(main.findViewById(R.id.flow_chart)));
        assertEquals("[本月消警数:5.0, 本月报警数:7.0]", sets(main.findViewById(R.id.alarm_chart)));
        // The question chart takes eventCount 4 and handledCount 3 from the single event entry.
        assertEquals("[问题数:4.0, 已处理:3.0]", sets(main.findViewById(R.id.question_line_chart)));

        ViewPager pager = main.findViewById(R.id.viewpager);
        assertEquals("营业额", pager.getAdapter().getPageTitle(1));
        RecyclerView[] list = new RecyclerView[1];
        // The one-element array lets the lambda hand back the list it finds inside the pager.
        waitFor(() -> (list[0] = findRecycler(pager)) != null);
        rows(list[0], 2);
        // The ranking is asked with type passenger.
        sent("a/passenger/report/api/role_passenger_store_rank", "token", "t-1", "type", "passenger");
    }

    @Test
    public void rankScreenShowsTheThirdPlaceIconOnlyOnThirdPlace() throws Exception {
        reply("a/passenger/report/api/role_passenger_store_rank", ok("[{\"storeName\":\"A\"},{\"storeName\":\"B\"},{\"storeName\":\"C\"}]"));
        loginToMain();
        RankActivity rank = Robolectric.buildActivity(RankActivity.class).setup().get();
        RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> (list[0] = findRecycler(rank.findViewById(R.id.viewpager))) != null);
        rows(list[0], 3);
        ImageView icon = row(list[0], 2).findViewById(R.id.ivRank);
        // Position 2, the third place, gets the icon.
        assertNotNull(icon.getDrawable());
        // the third place's row, recycled for second place on a scroll
        list[0].getAdapter().bindViewHolder(list[0].findViewHolderForAdapterPosition(2), 1);
        // The icon is the same view object, so a null drawable shows that the rebind cleared what
        // place 3 had set.
        assertNull(icon.getDrawable());
    }
}
