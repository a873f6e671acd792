package com.lanlavel.dpsmart.view;

import android.content.Context;

/**
 * The month card of the passenger-flow screen: slides by month, and by year too.
 */
public class CalendarCard2 extends CalendarCard {

    public interface OnCellClickListener extends CalendarCard.OnCellClickListener {
    }

    public CalendarCard2(Context context, OnCellClickListener listener) {
        super(context, listener);
    }

    public void leftYear() {
        moveMonths(-12);
    }

    public void rightYear() {
        moveMonths(12);
    }
}
