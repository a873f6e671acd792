/*
 * Same list callback as RecHumiturDataCallBackListener, declared as a distinct type.
 */
package com.lanlavel.dpsmart.IM;

import com.lanlavel.dpsmart.entity.AlertListMessBean;

import java.util.ArrayList;

public interface RecHumiturDataCallBackListeners
{
    void onReceiveData(ArrayList<AlertListMessBean> list);

}
