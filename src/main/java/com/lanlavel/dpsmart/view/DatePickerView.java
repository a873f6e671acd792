/*
 * The state is the string list, the selected index and the loop and scroll flags. setData and
 * setSelected change it from outside, and the touch handler changes it through move(). onDraw
 * reads it to show two neighbours on each side of the middle row.
 */
package com.lanlavel.dpsmart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of text values: the selected one in the middle, its neighbours above and below. A vertical
 * drag moves the selection one value per row height; on release the listener hears the value.
 */
public class DatePickerView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> data = new ArrayList<>();
    private int selected;
    private boolean loop = true, canScroll = true;
    private float lastY, dragged;
    private onSelectListener selectListener;

    public interface onSelectListener {
        void onSelect(String text);
    }

    public DatePickerView(Context context) {
        this(context, null);
    }

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSelectListener(onSelectListener listener) {
        selectListener = listener;
    }

    public void setData(List<String> data) {
        this.data = data;
        // The old index is kept where it still fits: index 8 with a new list of 5 becomes 4, and
        // an empty list gives 0.
        selected = data.isEmpty() ? 0 : Math.min(selected, data.size() - 1);
        invalidate();
    }

    public void setSelected(int index) {
        selected = index;
        invalidate();
    }

    public void setSelected(String text) {
        int index = data.indexOf(text);
        if (index >= 0) {
            setSelected(index);
        }
    }

    public String getSelected() {
        return data.isEmpty() ? null : data.get(selected);
    }

    public void setIsLoop(boolean isLoop) {
        loop = isLoop;
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    private float rowHeight() {
        // The height is never below 1, so the drag handler never divides by zero before layout
        // gives the view a height.
        return Math.max(1f, getHeight() / 5f);
    }

    /** Moves the selection by steps, wrapping round when looping, else stopping at the ends. */
    private void move(int steps) {
        int size = data.size();
        // When looping, the double modulo keeps the result non-negative: size 12, index 0 and
        // steps -1 give ((-1) % 12 + 12) % 12 = 11. Otherwise the index stops at 0 or size - 1.
        // onTouchEvent returns early on an empty list, which keeps the modulo from dividing by
        // zero.
        selected = loop ? ((selected + steps) % size + size) % size : Math.max(0, Math.min(size - 1, selected + steps));
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // super handles clicks and the pressed state; its result is ignored, and true is always
        // returned so the view keeps getting the rest of the gesture.
        super.onTouchEvent(event);
        if (!canScroll || data.isEmpty()) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragged = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                dragged += event.getY() - lastY;
                lastY = event.getY();
                // The cast truncates toward zero and the leftover stays in dragged: with rows of
                // 40 px, a 95 px downward drag gives 2 steps and keeps 15 px for the next move.
                int steps = (int) (dragged / rowHeight());
                if (steps != 0) {
                    dragged -= steps * rowHeight();
                    // Dragging down, with positive y, moves the selection to earlier values, so
                    // the list follows the finger.
                    move(-steps);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (selectListener != null) {
                    selectListener.onSelect(data.get(selected));
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float row = rowHeight(), mid = getHeight() / 2f;
        for (int offset = -2; offset <= 2; offset++) {
            int index = selected + offset;
            if (loop && !data.isEmpty()) {
                // When looping, neighbours wrap to the other end; otherwise indexes past the ends
                // are skipped, leaving those rows blank.
                index = (index % data.size() + data.size()) % data.size();
            }
            if (index < 0 || index >= data.size()) {
                continue;
            }
            paint.setTextSize(offset == 0 ? row * 0.55f : row * 0.4f);
            paint.setColor(offset == 0 ? Color.rgb(33, 150, 243) : Color.GRAY);
            // Adding a third of the text size to the row's centre places the baseline so the text
            // sits roughly centred in its row.
            canvas.drawText(data.get(index), getWidth() / 2f, mid + offset * row + paint.getTextSize() / 3f, paint);
        }
    }
}
