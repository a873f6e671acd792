package com.lanlavel.dpsmart.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lanlavel.dpsmart.bean.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Drawing board over a picture: each touch stroke adds one action (free path, oval or rectangle)
 * in the current colour and size; back() undoes the last one; saveBitmap writes the picture with
 * the drawing, at the picture's own size, to a new PNG beside it. The doodle screens of the album,
 * the camera and the multi-picture editor all use this one view.
 */
public class DoodleView extends View {

    /** Longest side a picture is decoded at, so large photos fit in memory. */
    private static final int MAX_SIDE = 2048;

    public enum ActionType {
        Path, Circle, Rect, Text
    }

    private final List<BaseAction> actions = new ArrayList<>();
    private BaseAction current;
    private ActionType type = ActionType.Path;
    private int color = Color.RED;
    private int size = 8;
    private Bitmap picture;
    private final Matrix fit = new Matrix();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public DoodleView(Context context) {
        super(context);
    }

    public DoodleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DoodleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the picture at path under the drawing and starts a new drawing. */
    public void setPath(String path) {
        actions.clear();
        picture = null;
        if (path != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            picture = BitmapFactory.decodeFile(path, options);
        }
        invalidate();
    }

    public void setType(ActionType type) {
        this.type = type;
    }

    public void setColor(String color) {
        this.color = Color.parseColor(color);
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getActionSize() {
        return actions.size();
    }

    /** Removes the last action; false when there was none. */
    public boolean back() {
        if (actions.isEmpty()) {
            return false;
        }
        actions.remove(actions.size() - 1);
        invalidate();
        return true;
    }

    public String saveBitmap(DoodleView view, String path) {
        return view.saveBitmap(path);
    }

    /**
     * Writes the picture with the drawing to "<name>_<time>.png" in the folder of path (the app's
     * picture folder when path is null) and returns that file's path; null if it failed.
     */
    public String saveBitmap(String path) {
        int width = picture != null ? picture.getWidth() : getWidth();
        int height = picture != null ? picture.getHeight() : getHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        if (picture != null) {
            canvas.drawBitmap(picture, 0, 0, bitmapPaint);
            Matrix inverse = new Matrix();
            fitPicture();
            fit.invert(inverse);
            canvas.concat(inverse);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        for (BaseAction action : actions) {
            action.draw(canvas);
        }
        File source = path == null ? null : new File(path);
        File dir = source != null && source.getParentFile() != null ? source.getParentFile()
                : new File(FileUtil.getDiskFileDir(getContext(), "Pictures"));
        String name = source == null ? "doodle" : source.getName().replaceFirst("\\.[^.]*$", "");
        File target = new File(dir, name + "_" + System.currentTimeMillis() + ".png");
        return FileUtil.writeBitmapIntoFile(out, target.getAbsolutePath()) && target.exists() ? target.getAbsolutePath() : null;
    }

    /** Fits the picture into the view, centred, keeping its shape. */
    private void fitPicture() {
        fit.reset();
        if (picture == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float scale = Math.min((float) getWidth() / picture.getWidth(), (float) getHeight() / picture.getHeight());
        fit.postScale(scale, scale);
        fit.postTranslate((getWidth() - picture.getWidth() * scale) / 2, (getHeight() - picture.getHeight() * scale) / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (picture != null) {
            fitPicture();
            canvas.drawBitmap(picture, fit, bitmapPaint);
        }
        for (BaseAction action : actions) {
            action.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                current = type == ActionType.Circle ? new ShapeAction(x, y, color, size, true)
                        : type == ActionType.Rect ? new ShapeAction(x, y, color, size, false)
                        : type == ActionType.Path ? new PathAction(x, y, color, size) : null;
                if (current != null) {
                    actions.add(current);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (current != null) {
                    current.move(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                current = null;
                break;
        }
        invalidate();
        return true;
    }

    private static Paint stroke(int color, int size) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(size);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        return paint;
    }

    /** A free stroke through every touch point. */
    static class PathAction extends BaseAction {
        private final Path path = new Path();
        private final Paint paint;

        PathAction(float x, float y, int color, int size) {
            super(color);
            paint = stroke(color, size);
            path.moveTo(x, y);
        }

        @Override
        public void move(float x, float y) {
            path.lineTo(x, y);
        }

        @Override
        public void draw(Canvas canvas) {
            canvas.drawPath(path, paint);
        }
    }

    /** An oval or a rectangle from the touch-down point to the current point. */
    static class ShapeAction extends BaseAction {
        private final float startX, startY;
        private float endX, endY;
        private final boolean oval;
        private final Paint paint;

        ShapeAction(float x, float y, int color, int size, boolean oval) {
            super(color);
            startX = endX = x;
            startY = endY = y;
            this.oval = oval;
            paint = stroke(color, size);
        }

        @Override
        public void move(float x, float y) {
            endX = x;
            endY = y;
        }

        @Override
        public void draw(Canvas canvas) {
            RectF rect = new RectF(Math.min(startX, endX), Math.min(startY, endY), Math.max(startX, endX), Math.max(startY, endY));
            if (oval) {
                canvas.drawOval(rect, paint);
            } else {
                canvas.drawRect(rect, paint);
            }
        }
    }
}
