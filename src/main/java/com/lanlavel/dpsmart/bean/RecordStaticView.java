/*
 * Bundles one SeekBar with two TextViews so they can be passed and kept together; the constructor
 * takes all three and the setters replace any of them later. Only references are kept; the class
 * never reads or updates the widgets.
 */
package com.lanlavel.dpsmart.bean;

import android.widget.SeekBar;
import android.widget.TextView;

public class RecordStaticView {

    private SeekBar mSeekBar;

    private TextView mTextView;

    private TextView mTextViewNum;

    /**
     * Arguments are stored as given, nulls included.
     */
    public RecordStaticView(SeekBar mSeekBar, TextView mTextView,TextView mTextViewNum) {
        this.mSeekBar = mSeekBar;
        this.mTextView = mTextView;
        this.mTextViewNum=mTextViewNum;
    }

    public SeekBar getmSeekBar() {
        return mSeekBar;
    }

    public void setmSeekBar(SeekBar mSeekBar) {
        this.mSeekBar = mSeekBar;
    }

    public TextView getmTextView() {
        return mTextView;
    }

    public void setmTextView(TextView mTextView) {
        this.mTextView = mTextView;
    }

    public TextView getmTextViewNum() {
        return mTextViewNum;
    }

    public void setmTextViewNum(TextView mTextViewNum) {
        this.mTextViewNum = mTextViewNum;
    }
}
