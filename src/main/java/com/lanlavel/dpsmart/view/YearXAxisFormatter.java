package com.lanlavel.dpsmart.view;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.lanlavel.dpsmart.bean.EventList;
import com.lanlavel.dpsmart.bean.Holiday;

import java.util.ArrayList;
import java.util.List;

/**
 * X axis labels taken from the dates of the list the chart shows: holidays (type 1) or event counts
 * (type 2). The axis value is truncated to an index; labels past the end stay blank.
 */
public class YearXAxisFormatter extends ValueFormatter {

    private final LineChart chart;
    private final List<String> labels = new ArrayList<>();
    private int type;

    public YearXAxisFormatter(LineChart chart, List<Holiday> holidays, int type) {
        this.chart = chart;
        this.type = type;
        for (Holiday holiday : holidays) {
            labels.add(holiday.getDate());
        }
    }

    public YearXAxisFormatter(List<EventList> eventLists, LineChart chart, int type) {
        this.chart = chart;
        this.type = type;
        for (EventList eventList : eventLists) {
            labels.add(eventList.getDate());
        }
    }

    @Override
    public String getFormattedValue(float value) {
        int position = (int) value;
        if (position < 0 || position >= labels.size() || labels.get(position) == null) {
            return "";
        }
        return labels.get(position);
    }
}
