/*
 * Same list callback as RecAlertDataCallBackListener, declared as a distinct type.
 */
package com.lanlavel.dpsmart.IM;

import com.lanlavel.dpsmart.entity.AlertListMessBean;

import java.util.ArrayList;

public interface RecAlertDataCallBackListeners
{
    void onReceiveData(ArrayList<AlertListMessBean> list);

}
