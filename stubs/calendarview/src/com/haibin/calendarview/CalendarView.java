/*
 * A small working replacement for haibin CalendarView (com.haibin.calendarview, not served by any
 * registry), written for this app: a month grid of the current month, Sunday first, that marks
 * the days given to setSchemeDate and reports a tapped day to its OnCalendarSelectListener.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Unlike the library, which pages between months, this draws one fixed grid of the month current
 * at construction and cannot be swiped to another month.
 */
public class CalendarView extends View {

    public interface OnCalendarSelectListener {
        /** A tapped day outside the allowed range; this grid has no range, so it is never called. */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private final java.util.Calendar today = java.util.Calendar.getInstance();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Map<String, Calendar> schemes = new HashMap<>();
    private OnCalendarSelectListener listener;
    private int selectedDay;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        selectedDay = getCurDay();
        setMinimumHeight((int) (7 * 40 * getResources().getDisplayMetrics().density));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public int getCurYear() {
        return today.get(java.util.Calendar.YEAR);
    }

    public int getCurMonth() {
        return today.get(java.util.Calendar.MONTH) + 1;
    }

    public int getCurDay() {
        return today.get(java.util.Calendar.DAY_OF_MONTH);
    }

    /** Marks the days of the map (keyed by Calendar.toString); a day not in it loses its mark. */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes = schemeDates == null ? new HashMap<>() : schemeDates;
        invalidate();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.listener = listener;
    }

    /** Column (0 = Sunday) of the month's first day. */
    private int firstColumn() {
        java.util.Calendar first = (java.util.Calendar) today.clone();
        first.set(java.util.Calendar.DAY_OF_MONTH, 1);
        return first.get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    private Calendar dayOf(int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(getCurYear());
        calendar.setMonth(getCurMonth());
        calendar.setDay(day);
        return calendar;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellW = getWidth() / 7f;
        float cellH = getHeight() / 7f;
        paint.setTextSize(cellH * 0.35f);
        paint.setColor(Color.GRAY);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK[i], cellW * (i + 0.5f), cellH * 0.6f, paint);
        }
        int offset = firstColumn();
        int days = today.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        for (int day = 1; day <= days; day++) {
            int cell = offset + day - 1;
            float cx = cellW * (cell % 7 + 0.5f);
            float top = cellH * (cell / 7 + 1);
            if (day == selectedDay) {
                paint.setColor(Color.rgb(0x2C, 0x98, 0xFB));
                canvas.drawCircle(cx, top + cellH * 0.45f, Math.min(cellW, cellH) * 0.42f, paint);
            }
            paint.setTextSize(cellH * 0.35f);
            paint.setColor(day == selectedDay ? Color.WHITE : Color.BLACK);
            canvas.drawText(String.valueOf(day), cx, top + cellH * 0.5f, paint);
            Calendar scheme = schemes.get(dayOf(day).toString());
            if (scheme != null && scheme.getScheme() != null) {
                paint.setTextSize(cellH * 0.22f);
                paint.setColor(scheme.getSchemeColor());
                canvas.drawText(scheme.getScheme(), cx, top + cellH * 0.85f, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0 && getHeight() > 0) {
            int column = (int) (event.getX() * 7 / getWidth());
            int row = (int) (event.getY() * 7 / getHeight());
            int day = (row - 1) * 7 + column - firstColumn() + 1;
            if (row >= 1 && column < 7 && day >= 1 && day <= today.getActualMaximum(java.util.Calendar.DAY_OF_MONTH)) {
                selectedDay = day;
                invalidate();
                if (listener != null) {
                    listener.onCalendarSelect(dayOf(day), true);
                }
            }
        }
        return true;
    }
}
