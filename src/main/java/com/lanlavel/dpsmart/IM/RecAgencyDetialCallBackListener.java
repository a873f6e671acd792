/*
 * Callback contract with one method that receives a single text payload.
 */
package com.lanlavel.dpsmart.IM;

public interface RecAgencyDetialCallBackListener
{
    void onReceiveData(String text);
}
