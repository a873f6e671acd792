package com.lanlavel.dpsmart.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

/**
 * The alarm centre's filters, shared by HandleVideoActivity and its two list pages (PageFragment2):
 * the screen sets them, the pages send them with the alarm list request; handleFlag is the tab
 * ("0" unhandled, "1" handled) whose list is to be reloaded.
 */
public class HandleVideoViewModel extends ViewModel {
    public final MutableLiveData<String> store_id = new MutableLiveData<>();
    public final MutableLiveData<String> start_date = new MutableLiveData<>();
    public final MutableLiveData<String> end_date = new MutableLiveData<>();
    public final MutableLiveData<String> alarm_area = new MutableLiveData<>();
    public final MutableLiveData<String> alarm_reason = new MutableLiveData<>();
    public final MutableLiveData<String> id = new MutableLiveData<>();
    public final MutableLiveData<String> submit_user = new MutableLiveData<>();
    public final MutableLiveData<String> handleFlag = new MutableLiveData<>();
}
