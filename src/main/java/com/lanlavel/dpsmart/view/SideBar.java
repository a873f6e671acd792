/*
 * Draws the letters stacked in equal slots down the view and maps the height of each touch to a
 * slot. The same array and proportion drive both, so a touch at a given fraction of the height
 * picks the letter drawn there. The touched index is kept in choose, which onDraw paints blue, and
 * a lift clears it.
 */
package com.lanlavel.dpsmart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The letter index beside a sorted list: touching a letter reports it and shows it in the
 * given TextView.
 */
public class SideBar extends View {
    /**
     * Drawing and touch mapping both use its length, so changing the array moves the slots and the
     * hit areas together.
     */
    public static String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q",
            "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    private int choose = -1;
    private Paint paint = new Paint();
    private TextView mTextDialog;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextView(TextView mTextDialog) {
        this.mTextDialog = mTextDialog;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        // Integer division: e.g. a 540 px view gives 27 slots of 20 px. The text is 80% of a slot,
        // with its baseline on the slot's bottom edge.
        int singleHeight = getHeight() / letters.length;
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(i == choose ? Color.BLUE : Color.DKGRAY);
            paint.setAntiAlias(true);
            paint.setTextSize(singleHeight * 0.8f);
            float xPos = width / 2f - paint.measureText(letters[i]) / 2;
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(letters[i], xPos, yPos, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // E.g. height 540 and y 105: 105 / 540 * 27 = 5.25, truncated to 5, which is "F".
        int letterIndex = (int) (event.getY() / getHeight() * letters.length);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            choose = -1;
            if (mTextDialog != null) {
                mTextDialog.setVisibility(View.INVISIBLE);
            }
        } else if (letterIndex != choose && letterIndex >= 0 && letterIndex < letters.length) {
            if (onTouchingLetterChangedListener != null) {
                onTouchingLetterChangedListener.onTouchingLetterChanged(letters[letterIndex]);
            }
            if (mTextDialog != null) {
                mTextDialog.setText(letters[letterIndex]);
                mTextDialog.setVisibility(View.VISIBLE);
            }
            choose = letterIndex;
        }
        invalidate();
        // Consuming every event, including the down, keeps the moves and the lift coming to this
        // view.
        return true;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
