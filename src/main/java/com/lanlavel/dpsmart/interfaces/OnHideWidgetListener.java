package com.lanlavel.dpsmart.interfaces;

/**
 * 显示或隐藏控件属性设置栏
 * isShow : true -> 显示
 */
public interface OnHideWidgetListener {
    /**
     * The flag means show, so onHide(true) displays the bar.
     */
    void onHide(boolean isShow);
}
