package com.lanlavel.dpsmart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.lanlavel.dpsmart.bean.CustomDate;
import com.lanlavel.dpsmart.bean.DateUtil;

import java.text.ParseException;

/**
 * One month as a grid of 6 weeks by 7 days (Sunday first). A tap on a day of the month reports that
 * day; sliding moves the month shown. The cards of one pager share the shown month, so the card that
 * slides into view shows the month after (or before) the one it replaces.
 */
public class CalendarCard extends View {
    private static final int ROWS = 6, COLUMNS = 7;
    private static CustomDate showDate;
    private final OnCellClickListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CustomDate selected;

    /** Told of a tapped day (a screen may fail to parse its own time fields) and of the month shown after a slide. */
    public interface OnCellClickListener {
        void clickDate(CustomDate date) throws ParseException;

        void changeDate(CustomDate date);
    }

    public CalendarCard(Context context, OnCellClickListener listener) {
        super(context);
        this.listener = listener;
        showDate = new CustomDate(DateUtil.getYear(), DateUtil.getMonth(), DateUtil.getCurrentMonthDay());
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public CustomDate getShowDate() {
        return showDate;
    }

    private int firstColumn() {
        return DateUtil.getWeekDayFromDate(showDate.year, showDate.month);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellW = getWidth() / (float) COLUMNS, cellH = getHeight() / (float) ROWS;
        paint.setTextSize(Math.max(12f, Math.min(cellW, cellH) / 2.5f));
        int days = DateUtil.getMonthDays(showDate.year, showDate.month);
        for (int day = 1; day <= days; day++) {
            int cell = firstColumn() + day - 1;
            float cx = (cell % COLUMNS + 0.5f) * cellW, cy = (cell / COLUMNS + 0.5f) * cellH;
            CustomDate date = new CustomDate(showDate.year, showDate.month, day);
            boolean isSelected = selected != null && date.toString().equals(selected.toString());
            if (isSelected) {
                paint.setColor(Color.rgb(33, 150, 243));
                canvas.drawCircle(cx, cy, Math.min(cellW, cellH) / 2.2f, paint);
            }
            paint.setColor(isSelected ? Color.WHITE : DateUtil.isToday(date) ? Color.rgb(33, 150, 243) : Color.DKGRAY);
            canvas.drawText(String.valueOf(day), cx, cy + paint.getTextSize() / 3f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0 && getHeight() > 0) {
            int column = (int) (event.getX() / (getWidth() / (float) COLUMNS));
            int row = (int) (event.getY() / (getHeight() / (float) ROWS));
            int day = row * COLUMNS + column - firstColumn() + 1;
            if (day >= 1 && day <= DateUtil.getMonthDays(showDate.year, showDate.month)) {
                selected = CustomDate.modifiDayForObject(showDate, day);
                invalidate();
                if (listener != null) {
                    try {
                        listener.clickDate(selected);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Shows the month moved by the given number of months. */
    protected void moveMonths(int months) {
        int index = showDate.year * 12 + showDate.month - 1 + months;
        int year = index / 12, month = index % 12 + 1;
        showDate = new CustomDate(year, month, Math.min(showDate.day, DateUtil.getMonthDays(year, month)));
        invalidate();
        if (listener != null) {
            listener.changeDate(showDate);
        }
    }

    public void leftSlide() {
        moveMonths(-1);
    }

    public void rightSlide() {
        moveMonths(1);
    }
}
