/*
 * Labels a combined chart's x axis with the temperature string of the list element at each axis
 * index.
 */
package com.lanlavel.dpsmart.view;

import com.lanlavel.dpsmart.bean.PassengerTemperatureBean;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class CombinedBarXAxisFormatter extends ValueFormatter {

    private final CombinedChart chart;
    private List<PassengerTemperatureBean> temperatureList;
    private int type = 1;

    public CombinedBarXAxisFormatter(CombinedChart chart, ArrayList<PassengerTemperatureBean> temperatureList, int type) {
        this.chart = chart;
        this.temperatureList = temperatureList;
        this.type = type;
    }

    @Override
    public String getFormattedValue(float value) {

        // The cast truncates, so axis value 3.9 reads element 3.
        int position = (int) value;

        // Indexes at or past the list end return an empty label.
        if (position >= temperatureList.size()){
            return "";
        }

        return temperatureList.get(position).getTemperature();
    }
}
