package com.lanlavel.dpsmart.interfaces;

/**
 * @param select 控件状态
 * @param str    属性名
 */
public interface OnWidgetPropertyListener {
    void setProperty(boolean select, String str);
}
