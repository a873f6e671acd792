package com.lanlavel.dpsmart.interfaces;

/**
 * 设置被选中图片
 */
public interface OnSelectPicListener {
    /**
     * @param pos 图片位置
     */
    void setPictureByPos(int pos);
}
