/*
 * Same list callback as RecVisitorDataCallBackListener, declared as a distinct type.
 */
package com.lanlavel.dpsmart.IM;

import com.lanlavel.dpsmart.bean.FaceViewBean;

import java.util.ArrayList;

public interface RecVisitorDataCallBackListeners
{
    void onReceiveData(ArrayList<FaceViewBean> list);

}
