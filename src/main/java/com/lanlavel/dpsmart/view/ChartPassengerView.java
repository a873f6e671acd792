/*
 * Passenger line chart marker that shows three text lines for the touched point. The texts come
 * from an OnSetMarkerData callback, looked up by the entry's x value. setMarkerData must be called
 * before any marker is shown, because refreshContent calls the callback unconditionally. After the
 * texts are set, the base class re-measures the view to fit them.
 */
package com.lanlavel.dpsmart.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.lanlavel.dpsmart.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
* @description 人数折线图 MarkerView
*/

@SuppressLint("ViewConstructor")
public class ChartPassengerView extends MarkerView {

    private TextView chart_y_1, chart_y_2, chart_y_3;
    private OnSetMarkerData markerData;

    public ChartPassengerView(Context context, int layoutResource) {
        super(context, layoutResource);

        // 初始化组件
        chart_y_1 = findViewById(R.id.chart_y_1);
        chart_y_2 = findViewById(R.id.chart_y_2);
        chart_y_3 = findViewById(R.id.chart_y_3);
    }

    // callback to refresh the content (if necessary)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        //表x轴同步（用于定位position）
        int position = (int) e.getX();
        // data
        String[] markerData = this.markerData.getData(position);

        // With no data for this index, the text views keep their old values and the marker is not
        // re-laid out.
        if (markerData==null){
            return;
        }

        // set data
        chart_y_1.setText(markerData[0]);
        chart_y_2.setText(markerData[1]);
        chart_y_3.setText(markerData[2]);

        // reassign the layout
        super.refreshContent(e, highlight);
    }

    // set marker data
    public void setMarkerData(OnSetMarkerData onSetMarkerData) {
        this.markerData = onSetMarkerData;
    }

    /**
     * The returned array must hold at least three strings, one for each y line in order.
     */
    public interface OnSetMarkerData{
        String[] getData(int position);
    }
}
