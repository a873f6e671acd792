package com.lanlavel.dpsmart.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

/**
 * The visitor records' filter, set in VisitorActivity's drawer and read by each VisitorFragment
 * page, which reloads when any of it changes. An empty value means no filter.
 */
public class VisitorViewModel extends ViewModel {
    public final MutableLiveData<String> storeId = new MutableLiveData<>();
    public final MutableLiveData<String> startDate = new MutableLiveData<>();
    public final MutableLiveData<String> endDate = new MutableLiveData<>();
    public final MutableLiveData<String> startTime = new MutableLiveData<>();
    public final MutableLiveData<String> endTime = new MutableLiveData<>();
    public final MutableLiveData<String> sex = new MutableLiveData<>();
}
