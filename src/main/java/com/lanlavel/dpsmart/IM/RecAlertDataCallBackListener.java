/*
 * Callback contract that delivers a list of AlertListMessBean items.
 */
package com.lanlavel.dpsmart.IM;

import com.lanlavel.dpsmart.entity.AlertListMessBean;

import java.util.ArrayList;

public interface RecAlertDataCallBackListener
{
    void onReceiveData(ArrayList<AlertListMessBean> list);

}
