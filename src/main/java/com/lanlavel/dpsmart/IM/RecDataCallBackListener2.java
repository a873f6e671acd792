/*
 * Second callback contract, identical in shape, that hands a received AlertListMessBean list to an
 * implementer.
 */
package com.lanlavel.dpsmart.IM;

import com.lanlavel.dpsmart.entity.AlertListMessBean;

import java.util.ArrayList;

public interface RecDataCallBackListener2 {
    void onReceiveData(ArrayList<AlertListMessBean> list);
}
