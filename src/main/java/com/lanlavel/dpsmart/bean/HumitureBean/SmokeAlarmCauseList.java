package com.lanlavel.dpsmart.bean.HumitureBean;

import com.lanlavel.dpsmart.bean.AlarmCause;

/**
 * The smoke alarm cause dictionary's entry: the same shape as {@link AlarmCause}.
 */
public class SmokeAlarmCauseList extends AlarmCause {
    public SmokeAlarmCauseList() {
    }

    public SmokeAlarmCauseList(String label) {
        super(label);
    }
}
