/*
 * Base for drawable actions: each keeps a color, white unless given, and subclasses implement
 * moving to a point and drawing onto a canvas.
 */
package com.lanlavel.dpsmart.view;

import android.graphics.Canvas;
import android.graphics.Color;

abstract class BaseAction {

     public int color;

    BaseAction() {
        this.color = Color.WHITE;
    }

    BaseAction(int color) {
        this.color = color;
    }

    /**
     * 移动
     *
     * @param x
     * @param y
     */
    public abstract void move(float x, float y);


    /**
     * 绘制自己
     *
     * @param canvas
     */
    public abstract void draw(Canvas canvas);


}
