/*
 * Callback that receives the index of the current page item.
 */
package com.lanlavel.dpsmart.interfaces;

public interface ViewPageCallBack {
    public void callBack(int currentItem);
}
