package com.example.dialog.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel picker: the selected item sits in the middle row with its neighbours above and below. The
 * wheel follows the finger, flings, settles on the nearest item and then reports that item through
 * LoopScrollListener.
 */
public class LoopView extends View {

    public interface LoopScrollListener {
        void onItemSelect(LoopView view, int position);
    }

    /**
     * Rows shown: the selected one and two on each side.
     */
    private static final int VISIBLE_ITEMS = 5;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller mScroller;
    private final GestureDetector mGestureDetector;
    private final Runnable mScrollStep = this::scrollStep;

    private List<String> mData = new ArrayList<>();
    private LoopScrollListener mListener;
    private boolean mCanLoop = true;
    private int mCenterTextColor = 0xFF333333;
    private int mOuterTextColor = 0xFFAFAFAF;
    private int mItemHeight;
    private int mSelectedItem;
    /**
     * Scroll in pixels; mScrollY / mItemHeight is the item in the middle row.
     */
    private int mScrollY;
    /**
     * True while the scroller runs the last move onto an item, after which the item is reported.
     */
    private boolean mSettling;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                stopScroll();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                scrollToPixel(mScrollY + (int) distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                int min = mCanLoop ? Integer.MIN_VALUE / 2 : 0;
                int max = mCanLoop ? Integer.MAX_VALUE / 2 : maxScroll();
                mScroller.fling(0, mScrollY, 0, (int) -velocityY, 0, 0, min, max);
                postOnAnimation(mScrollStep);
                return true;
            }
        });
        setTextSize(16);
    }

    public void setData(List<String> data) {
        mData = data;
        setInitPosition(mSelectedItem);
    }

    public void setDataAndPosition(List<String> data, int position) {
        mData = data;
        setInitPosition(position);
    }

    /**
     * Selects the item at position without telling the listener; before any data is set the
     * position is kept as given and checked against the data when it comes.
     */
    public void setInitPosition(int position) {
        if (!mData.isEmpty()) {
            position = Math.max(0, Math.min(position, mData.size() - 1));
        }
        stopScroll();
        mSelectedItem = position;
        mScrollY = position * mItemHeight;
        invalidate();
    }

    public void setPositon(int position) {
        setInitPosition(position);
    }

    public int getSelectedItem() {
        return mSelectedItem;
    }

    public void setCanLoop(boolean canLoop) {
        mCanLoop = canLoop;
        setInitPosition(mSelectedItem);
    }

    public void setCenterTextColor(int color) {
        mCenterTextColor = color;
        invalidate();
    }

    /**
     * Text size in sp; each row is twice as high as the text.
     */
    public void setTextSize(float size) {
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                getResources().getDisplayMetrics()));
        mItemHeight = Math.round(mPaint.getTextSize() * 2);
        setInitPosition(mSelectedItem);
        requestLayout();
    }

    public void setLoopListener(LoopScrollListener listener) {
        mListener = listener;
    }

    private int maxScroll() {
        return Math.max(0, mData.size() - 1) * mItemHeight;
    }

    private void scrollToPixel(int y) {
        mScrollY = mCanLoop ? y : Math.max(0, Math.min(y, maxScroll()));
        invalidate();
    }

    /**
     * Index into mData of the row at item offset index, or -1 past either end without looping.
     */
    private int dataIndex(int index) {
        int size = mData.size();
        if (size == 0) {
            return -1;
        }
        if (mCanLoop) {
            return ((index % size) + size) % size;
        }
        return index >= 0 && index < size ? index : -1;
    }

    /**
     * Moves the wheel onto the nearest item; scrollStep reports it when the move ends.
     */
    private void settle() {
        int target = Math.round((float) mScrollY / mItemHeight) * mItemHeight;
        mSettling = true;
        mScroller.startScroll(0, mScrollY, 0, target - mScrollY);
        postOnAnimation(mScrollStep);
    }

    private void stopScroll() {
        removeCallbacks(mScrollStep);
        mScroller.forceFinished(true);
        mSettling = false;
    }

    /**
     * One frame of a fling or settle; when the settle ends, the item is selected and reported.
     */
    private void scrollStep() {
        if (!mScroller.computeScrollOffset()) {
            return;
        }
        scrollToPixel(mScroller.getCurrY());
        if (!mScroller.isFinished()) {
            postOnAnimation(mScrollStep);
        } else if (!mSettling) {
            settle();
        } else {
            mSettling = false;
            int index = dataIndex(Math.round((float) mScrollY / mItemHeight));
            if (index < 0) {
                return;
            }
            mSelectedItem = index;
            mScrollY = index * mItemHeight;
            if (mListener != null) {
                mListener.onItemSelect(this, index);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mGestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mScroller.isFinished()) {
            settle();
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (String item : mData) {
            widest = Math.max(widest, mPaint.measureText(item));
        }
        int width = (int) widest + mItemHeight + getPaddingLeft() + getPaddingRight();
        int height = VISIBLE_ITEMS * mItemHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        int first = Math.floorDiv(mScrollY, mItemHeight);
        int offset = mScrollY - first * mItemHeight;
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        float baselineShift = -(metrics.ascent + metrics.descent) / 2;

        for (int row = -VISIBLE_ITEMS / 2 - 1; row <= VISIBLE_ITEMS / 2 + 1; row++) {
            int index = dataIndex(first + row);
            if (index < 0) {
                continue;
            }
            float y = centerY + row * mItemHeight - offset;
            mPaint.setColor(Math.abs(y - centerY) < mItemHeight / 2f ? mCenterTextColor : mOuterTextColor);
            canvas.drawText(mData.get(index), centerX, y + baselineShift, mPaint);
        }

        // Lines above and below the middle row mark the selection.
        mPaint.setColor(mOuterTextColor);
        canvas.drawLine(0, centerY - mItemHeight / 2f, getWidth(), centerY - mItemHeight / 2f, mPaint);
        canvas.drawLine(0, centerY + mItemHeight / 2f, getWidth(), centerY + mItemHeight / 2f, mPaint);
    }
}
