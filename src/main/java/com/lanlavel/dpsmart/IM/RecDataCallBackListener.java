/*
 * Callback contract that hands a received list of AlertListMessBean items to an implementer.
 */
package com.lanlavel.dpsmart.IM;

import com.lanlavel.dpsmart.entity.AlertListMessBean;

import java.util.ArrayList;

public interface RecDataCallBackListener {
    void onReceiveData(ArrayList<AlertListMessBean> list);
}
