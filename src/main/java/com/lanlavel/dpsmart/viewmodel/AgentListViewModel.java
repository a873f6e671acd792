package com.lanlavel.dpsmart.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

/**
 * The to-do list's filter, shared by AgentListActivity and its pages; handleFlag names the page
 * (its index) that must reload with the new filter.
 */
public class AgentListViewModel extends ViewModel {
    public final MutableLiveData<String> store_id = new MutableLiveData<>();
    public final MutableLiveData<String> patrol_type = new MutableLiveData<>();
    public final MutableLiveData<String> start_date = new MutableLiveData<>();
    public final MutableLiveData<String> end_date = new MutableLiveData<>();
    public final MutableLiveData<String> hander_user = new MutableLiveData<>();
    public final MutableLiveData<String> cc_user = new MutableLiveData<>();
    public final MutableLiveData<String> id = new MutableLiveData<>();
    public final MutableLiveData<String> handleFlag = new MutableLiveData<>();
}
