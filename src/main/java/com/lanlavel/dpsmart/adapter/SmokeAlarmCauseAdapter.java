package com.lanlavel.dpsmart.adapter;

import android.content.Context;

import com.lanlavel.dpsmart.bean.HumitureBean.SmokeAlarmCauseList;

import java.util.List;

/**
 * The smoke alarm cause picker: the same list as {@link AlarmCauseAdapter}.
 */
public class SmokeAlarmCauseAdapter extends AlarmCauseAdapter {
    public SmokeAlarmCauseAdapter(Context context, List<SmokeAlarmCauseList> causes, int type) {
        super(context, causes, type);
    }
}
