package com.example.dialog.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

/**
 * The range the date picker pages share, each end as a "y-m-d" string.
 */
public class DatePickerViewModel extends ViewModel {
    public final MutableLiveData<String> startTime = new MutableLiveData<>();
    public final MutableLiveData<String> endTime = new MutableLiveData<>();
}
