/*
 * Base for doodle actions that hold a color, white unless one is given, and that subclasses extend
 * by following touch points and painting onto a canvas.
 */
package com.yalantis.ucrop.view;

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

    public abstract void move(float touchX, float touchY);

    /**
     * 绘制图片操作方法
     *
     * @param canvas 面布
     */
    public abstract void draw(Canvas canvas);

}
