/*
 * Callback contract that delivers a list of FaceViewBean items.
 */
package com.lanlavel.dpsmart.IM;

import com.lanlavel.dpsmart.bean.FaceViewBean;

import java.util.ArrayList;

public interface RecVisitorDataCallBackListener
{
    void onReceiveData(ArrayList<FaceViewBean> list);

}
