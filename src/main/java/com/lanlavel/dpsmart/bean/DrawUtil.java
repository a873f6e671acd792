package com.lanlavel.dpsmart.bean;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import java.util.List;

/**
 * Drawing helpers for the flow curves.
 */
public class DrawUtil {

    /**
     * Draws a smooth curve through the points with the paint in the given colour and returns its path.
     * smoothness (0..0.5) sets how far each control point lies along the neighbours' direction.
     */
    public static Path drawCurvesFromPoints(Canvas canvas, List<PointF> points, double smoothness, int color, Paint paint) {
        Path path = new Path();
        if (points == null || points.isEmpty()) {
            return path;
        }
        path.moveTo(points.get(0).x, points.get(0).y);
        for (int i = 0; i < points.size() - 1; i++) {
            PointF prev = points.get(Math.max(i - 1, 0));
            PointF cur = points.get(i);
            PointF next = points.get(i + 1);
            PointF after = points.get(Math.min(i + 2, points.size() - 1));
            float c1x = (float) (cur.x + (next.x - prev.x) * smoothness);
            float c1y = (float) (cur.y + (next.y - prev.y) * smoothness);
            float c2x = (float) (next.x - (after.x - cur.x) * smoothness);
            float c2y = (float) (next.y - (after.y - cur.y) * smoothness);
            path.cubicTo(c1x, c1y, c2x, c2y, next.x, next.y);
        }
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, paint);
        return path;
    }
}
