/*
 * Callback contract with one method that receives a single text payload.
 */
package com.lanlavel.dpsmart.IM;

public interface RecAlertVideoCallBackListener
{
    void onReceiveData(String text);

}
