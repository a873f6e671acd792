/*
 * Same list callback as RecEventDataCallBackListener, declared as a distinct type.
 */
package com.lanlavel.dpsmart.IM;

import com.lanlavel.dpsmart.entity.AlertListMessBean;

import java.util.ArrayList;

public interface RecEventDataCallBackListeners
{
    void onReceiveData(ArrayList<AlertListMessBean> list);

}
