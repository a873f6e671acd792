package com.lanlavel.dpsmart.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.bean.Power;
import com.lanlavel.dpsmart.fragment.HomePageFragment;
import com.lanlavel.dpsmart.net.DeviceManager;
import com.lanlavel.dpsmart.ui.HomePageSettingActivity;
import com.lanlavel.dpsmart.ui.MainActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

/** The older home (no route; works when hosted) and the home settings screen it opens. */
public class OlderHomeTest extends StoreAppTest {
    @Test
    public void olderHomeShowsNewsAndBannersAndItsSettingsKeepSwitches() throws Exception {
        ok("a/cms/article/api/bannerList", "[{\"title\":\"B\",\"image\":\"\",\"url\":\"http://news.example/b1\"}]");
        ok("a/cms/article/api/newsList", "[{\"title\":\"News one\",\"url\":\"http://news.example/n1\"}]");
        MainActivity main = loginToMain();
        HomePageFragment old = new HomePageFragment();
        main.getFragmentManager().beginTransaction().add(R.id.main_content, old).commitNow();
        View page = old.getView();
        assertEquals("A road", ((TextView) page.findViewById(R.id.tv_store_child)).getText().toString());
        tap(shows(page.findViewById(R.id.recyclerView_Industry_information), 0, "News one"));
        assertEquals("agreeMenturl=http://news.example/n1 obs=1", extras(shadowOf(main).getNextStartedActivity()));
        ViewPager banners = page.findViewById(R.id.alvp_viewpager);
        waitFor(() -> banners.getAdapter() != null && banners.getChildCount() > 0);
        tap(banners.getChildAt(0));
        assertEquals("agreeMenturl=http://news.example/b1 obs=0", extras(shadowOf(main).getNextStartedActivity()));

        DeviceManager dm = DeviceManager.getInstance();
        dm.setHomePower(new ArrayList<>(Arrays.asList(new Power(1, "alarmManage", "1", true),
                new Power(2, "patrolManage", "1", true))));
        dm.saveDeviceData("u1");
        tap(page.findViewById(R.id.iv_main_right));
        Activity settings = next(main);
        assertEquals(HomePageSettingActivity.class, settings.getClass());
        RecyclerView rows = settings.findViewById(R.id.check_rv);
        View first = shows(rows, 0, "报警管理");
        shows(rows, 1, "巡店管理");
        tap(first.findViewById(R.id.checkBox1));
        tap(settings.findViewById(R.id.btn_keep));
        assertTrue(settings.isFinishing());
        dm.init(settings, "u1");
        assertFalse(dm.getHomePower().get(0).isSwitch());
        assertTrue(dm.getHomePower().get(1).isSwitch());
    }
}
