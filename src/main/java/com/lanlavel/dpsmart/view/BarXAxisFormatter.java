/*
 * Turns chart x-axis values into date labels by using each value as an index into the month list.
 */
package com.lanlavel.dpsmart.view;

import com.lanlavel.dpsmart.bean.MonthList;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

/**
 * X轴日期
 *
 */

public class BarXAxisFormatter extends ValueFormatter {

    private final BarChart chart;
    private List<MonthList> monthList;
    private int type = 1;

    public BarXAxisFormatter(BarChart chart, List<MonthList> monthList, int type) {
        this.chart = chart;
        this.monthList = monthList;
        this.type = type;
    }

    @Override
    public String getFormattedValue(float value) {

        // The cast truncates toward zero, so axis values 2.0 and 2.7 both take their label from
        // element 2.
        int position = (int) value;

        // Values past the list end get an empty label instead of an exception.
        if (position >= monthList.size()){
            return "";
        }

        return monthList.get(position).getDate();
    }
}
