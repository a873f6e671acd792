package com.lanlavel.dpsmart.reports;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.lanlavel.dpsmart.AppTest;

import org.junit.After;
import org.junit.Assert;

import java.util.ArrayList;
import java.util.List;

/** Helpers of the report tests: answers, chart values, list rows, what was sent. */
public abstract class ReportsBase extends AppTest {
    /** Screens that poll the server every 5 s until destroyed; destroyed when the test ends, so that none asks into a later test. */
    protected final List<Activity> polling = new ArrayList<>();

    @After
    public void destroyPollingScreens() {
        for (Activity screen : polling) {
            InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(screen);
        }
    }

    protected static String ok(String data) {
        return "{\"errcode\":\"0\",\"errmsg\":\"\",\"data\":" + data + "}";
    }

    /** "label:y,y" of each data set the chart holds. */
    protected static String sets(Chart<?> chart) {
        List<String> out = new ArrayList<>();
        for (Object o : chart.getData().getDataSets()) {
            IDataSet<?> set = (IDataSet<?>) o;
            StringBuilder s = new StringBuilder(set.getLabel()).append(':');
            for (int i = 0; i < set.getEntryCount(); i++) {
                s.append(i == 0 ? "" : ",").append(set.getEntryForIndex(i).getY());
            }
            out.add(s.toString());
        }
        return out.toString();
    }

    /** Waits until the app has sent /{@code path} with these name, value form fields (any order). */
    protected void sent(String path, String... fields) throws Exception {
        try {
            waitFor(() -> {
                for (String line : log().split("\n")) {
                    boolean all = line.contains("\"path\":\"/" + path + "\"");
                    for (int i = 0; all && i < fields.length; i += 2) {
                        all = line.contains("\"" + fields[i] + "\":\"" + fields[i + 1] + "\"");
                    }
                    if (all) return true;
                }
                return false;
            });
        } catch (AssertionError e) {
            Assert.fail(path + " " + String.join(",", fields) + " not sent:\n" + requests());
        }
    }

    private String log() {
        try {
            return requests();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A click, then the main looper run (ButterKnife takes the next click only after that). */
    protected static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity a, int id) {
        return text(a.findViewById(id));
    }

    protected static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** Row {@code pos} of the list, laid out. */
    protected static View row(RecyclerView list, int pos) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Waits for the list to hold n rows. */
    protected static void rows(RecyclerView list, int n) throws InterruptedException {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == n);
    }

    /** The first list under the activity's content. */
    protected static RecyclerView list(Activity a) {
        return findRecycler(a.findViewById(android.R.id.content));
    }

    protected static RecyclerView findRecycler(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = findRecycler(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }
}
