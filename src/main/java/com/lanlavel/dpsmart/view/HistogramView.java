/*
 * Draws a people-count chart for a day, a month or a year, with an optional comparison series
 * drawn over it. setFlows stores both series, the date mode and the two date strings, then calls
 * init. init rebuilds the paints, parses the date, derives axis labels, margins and pixel scales,
 * and turns every data item into a screen point. onMeasure calls init again once the size is
 * known. onDraw draws the axes and grid, then filled curves for day and month or columns for year,
 * and finally a value callout for the point that onTouchEvent selected. Margins, intervals and
 * point lists are computed in init and read by every drawing and touch method, so init must rerun
 * after either the data or the size changes.
 */
package com.lanlavel.dpsmart.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.bean.CommonUtil;
import com.lanlavel.dpsmart.bean.DateState;
import com.lanlavel.dpsmart.bean.DateUtil;
import com.lanlavel.dpsmart.bean.DrawUtil;
import com.lanlavel.dpsmart.bean.LogUtil;
import com.lanlavel.dpsmart.entity.DataListBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HistogramView extends View {
    private final String TAG = "Diagram";

    /**
     * Chooses the x-axis labels and scale, and whether data is drawn as curves (DAY, MONTH) or
     * columns (YEAR).
     */
    private DateState state = DateState.DAY;
    private boolean isCompare = false;

    /**
     * Integer parts of now, split on "-": ymd[0] and ymd[1] are passed to DateUtil to build the
     * MONTH labels.
     */
    private int[] ymd;

    /**
     * Reassigned per mode: MONTH sets it to a sixth of timeInterval and YEAR to 5dp. It is the
     * half-width of a single column, or the full width of each paired column in compare mode.
     */
    private float columnOffset = 3;//数据矩形的左右间距
    /**
     * Multiplier from a date value to x units. In DAY it is 60, so an hour value becomes minutes.
     * In MONTH and YEAR it is 1.
     */
    private int rateMeasure = 60;//代表一小时代表的时间量

    private List<DataListBean> inFlows;
    private List<DataListBean> compareFlows;

    /**
     * Index-aligned with inFlows, and comparePoints with compareFlows. drawValue relies on this to
     * read the values for a touched point.
     */
    private List<PointF> inPoints;//绘制线条的点坐标
    private List<PointF> comparePoints;

    /**
     * Dash-separated date strings: init parses every part of now as an int, and the titles are
     * prefixes of both strings.
     */
    private String now = "2018-08-27";
    private String compare = "2018-08-26";

    private String[] ySteps;//标注
    private String[] xSteps;//标注

    /**
     * xStep is reset to the label count minus one. yStep stays 4, giving four horizontal grid
     * bands.
     */
    private int xStep = 4;
    private int yStep = 4;

    /**
     * timeInterval is pixels per x unit: per minute in DAY, per label gap in MONTH and YEAR.
     * numInterval is pixels per person.
     */
    private float timeInterval;
    private float numInterval;
    /**
     * Size of the plot area left after the margins are removed.
     */
    private float rWidth;
    private float rHeight;

    private Rect xTextBound;
    private Rect yTextBound;

    private int mWidth;
    private int mHeight;

    //间隔
    private float marginL;
    /**
     * Margins around the plot area. marginL grows with the width of the top y label, and the
     * others are fixed dp values set in initCoordinateMark.
     */
    private float marginR;
    private float marginT;
    private float marginB;

    private Paint framePaint;//带刻度和文字的外框
    private Paint dashPaint;//虚线
    private Paint flowPaint;//折线和点
    private Paint clickPaint;//点击出的数字

    private Paint grayPaint;//灰色

    /**
     * Callout backgrounds. drawValue replaces them with scaled copies, and init decodes them again
     * from resources.
     */
    private Bitmap sinDia;
    private Bitmap douDia;//数字框图片

    /**
     * Cleared by init so that new data hides an old callout, and set by touch.
     */
    private boolean showValue = false;
    /**
     * One of the inPoints objects. drawValue finds its data index with indexOf.
     */
    private PointF clickPoint;

    private StringBuilder title;
    private StringBuilder contrastTitle;

    private Resources mResources;

    public HistogramView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mResources = context.getResources();
    }

    public HistogramView(Context context) {
        super(context);
        mResources = context.getResources();
    }

    /**
     * Every derived value depends on these fields, so init recomputes all of them before
     * invalidate schedules a redraw. compareFlows is read only where isCompare is true.
     */
    public void setFlows(List<DataListBean> mInFlows, @NonNull DateState state, List<DataListBean> mCompareFlows, boolean isCompare, String now, String compare) {
        this.state = state;
        inFlows = mInFlows;
        compareFlows = mCompareFlows;
        this.isCompare = isCompare;
        this.now = now;
        this.compare = compare;
        init();
        this.invalidate();
    }

    public boolean isCompare() {
        return isCompare;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // getDefaultSize uses the spec size for EXACTLY and AT_MOST and the suggested minimum for
        // UNSPECIFIED.
        mWidth = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        mHeight = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(mWidth, mHeight);

        // Margins, scales and points all depend on mWidth and mHeight. Those are 0 before the
        // first measure, so init is repeated here.
        init();
    }

    private void initCoordinateMark() {
        // Starts at 1. With no data it is rounded up below to 100, so the y scale never divides by
        // zero.
        int maxNum = 1;//initNum 初始化初值，避免出现0
        switch (state) {
            case DAY:
                xSteps = new String[]{"0:00", "06:00", "12:00", "18:00", "24:00"};
                rateMeasure = 60;
                break;
            case MONTH:
                xSteps = DateUtil.generateMonthDays(ymd[0], ymd[1]);
                rateMeasure = 1;
                break;
            case YEAR:
                xSteps = new String[]{"一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二"};
                rateMeasure = 1;
                break;
        }

        // The number of gaps between labels: DAY has 5 labels, so 4 six-hour gaps.
        xStep = xSteps.length - 1;
        // Bounds of the last x label, used to offset every x label below the axis.
        xTextBound = getTextBounds(xSteps[xStep], framePaint);

        //没有数据就定义为1
        if (inFlows != null) {
            for (DataListBean mapData : inFlows) {
                // Counts are parsed as ints, so a non-numeric value throws NumberFormatException.
                int tmp = Integer.parseInt(mapData.getPeopleNumIn());
                if (tmp >= maxNum) {
                    maxNum = tmp;
                }
            }
            if (isCompare) {
                for (DataListBean mapData : compareFlows) {
                    int tmp = Integer.parseInt(mapData.getPeopleNumIn());
                    if (tmp >= maxNum) {
                        maxNum = tmp;
                    }
                }
            }
        }
        // Rounds the maximum up to a multiple of 100. For example, 234 gives mod 34 and becomes
        // 300, while 300 stays 300.
        int mod = maxNum % 100;
        if (mod > 0) {
            maxNum += (100 - mod);
        }

        // maxNum is a multiple of 100, so dividing by 4 is exact. A maximum of 300 gives labels 0,
        // 75, 150, 225, 300.
        int yInterval = maxNum / yStep;//间隔
        ySteps = new String[yStep + 1];

        for (int i = 0; i <= yStep; i++) {
            int index = yInterval * i;
            if (index >= 1000) {
                // Thousands get one truncated decimal digit. 1100 becomes "1.1K" and 1250 becomes
                // "1.2K".
                ySteps[i] = index / 1000 + "." + index / 100 % 10 + "K";
            } else {
                ySteps[i] = String.valueOf(index);
            }
        }
        String max = ySteps[ySteps.length - 1];
        yTextBound = getTextBounds(max, framePaint);

        // The left margin is sized from the top y label, plus 19dp of spacing.
        marginL = yTextBound.width() + dp2px(19);
        marginB = dp2px(36);
        marginR = dp2px(32);
        marginT = dp2px(18);
        rHeight = mHeight - marginT - marginB;
        rWidth = mWidth - marginL - marginR;

        // People to pixels. A maximum of 300 over a 600px plot gives 2px per person.
        numInterval = rHeight / (float) maxNum;

        switch (state) {
            case DAY:
                // A day spans 24*60 minutes, so a 1440px plot gives 1px per minute.
                timeInterval = rWidth / (rateMeasure * 24);
                break;
            case MONTH:
                // Label i sits at i*timeInterval. With offsetDate 1 in generateCurvePoint, date
                // value 1 lands on the first label.
                timeInterval = rWidth / (float) (xStep);
                columnOffset = timeInterval / 6;
                break;
            case YEAR:
                timeInterval = rWidth / (float) (xStep);
                break;
        }
        LogUtil.d("timeInterval:" + timeInterval);
    }

    /**
     * monthIndex and yearIndex are found in now but also cut compare, so both strings need the
     * same layout. For yyyy-MM-dd, MONTH keeps yyyy-MM and YEAR keeps yyyy.
     */
    private void initSideMark() {

        int yearIndex = now.indexOf("-");
        int monthIndex = now.lastIndexOf("-");
        switch (state) {
            case DAY:
                title = new StringBuilder(now);
                contrastTitle = new StringBuilder(compare);
                break;
            case MONTH:
                title = new StringBuilder(now.substring(0, monthIndex));
                contrastTitle = new StringBuilder(compare.substring(0, monthIndex));
                break;
            case YEAR:
                title = new StringBuilder(now.substring(0, yearIndex));
                contrastTitle = new StringBuilder(compare.substring(0, yearIndex));
                // YEAR column width is set here, and initCoordinateMark leaves it alone in YEAR.
                columnOffset = dp2px(5);
                break;
        }

    }

    /**
     * Order matters here. Paints must exist before initCoordinateMark measures text, ymd before
     * the MONTH labels are built, and the scales before points are generated.
     */
    private void init() {
        showValue = false;
        initPaint();
        sinDia = BitmapFactory.decodeResource(mResources, R.mipmap.ic_dialog_single);
        douDia = BitmapFactory.decodeResource(mResources, R.mipmap.ic_dialog_double);

        // Each dash-separated part of now must be an integer, or parseInt throws.
        String[] split = now.split("-");
        ymd = new int[split.length];

        for (int i = 0; i < split.length; i++) {
            ymd[i] = Integer.parseInt(split[i]);
        }

        Log.d(TAG, "init...");
        Log.d(TAG, "width:" + mWidth + ",height:" + mHeight);

        initSideMark();
        initCoordinateMark();

        // With no data, inPoints stays as it was. onDraw and onTouchEvent both guard against empty
        // data.
        if (inFlows != null) {
            generateCurvePoint();
        }
    }

    /**
     * Creates new Paint objects on every init, so colour, stroke and text size changes made during
     * drawing do not carry over.
     */
    private void initPaint() {
        framePaint = new Paint();//框架
        dashPaint = new Paint();//虚线
        flowPaint = new Paint();//数据
        clickPaint = new Paint();
        grayPaint = new Paint();
        setPaintColor(R.color.colorLightGray, framePaint);
        framePaint.setStrokeWidth(dp2px(1));//设置画笔粗细
        framePaint.setTextSize(sp2px(12));//设置字体大小
        framePaint.setTextAlign(Paint.Align.CENTER);

        setPaintColor(R.color.colorSoftLimeGray, dashPaint);
        dashPaint.setTextAlign(Paint.Align.CENTER);
        // Dashes 5px long with 5px gaps.
        dashPaint.setPathEffect(new DashPathEffect(new float[]{5, 5}, 0));//虚线设置
        dashPaint.setStyle(Paint.Style.STROKE);

        setPaintColor(R.color.blue, flowPaint);
        flowPaint.setStrokeWidth(dp2px(2));
        flowPaint.setAntiAlias(true);//抗锯齿
        flowPaint.setTextAlign(Paint.Align.CENTER);
        flowPaint.setTextSize(sp2px(12));
        flowPaint.setStyle(Paint.Style.FILL);

        setPaintColor(R.color.blue, clickPaint);
        clickPaint.setStyle(Paint.Style.FILL);
        clickPaint.setStrokeWidth(dp2px(1));//设置画笔粗细
        clickPaint.setAntiAlias(true);//抗锯齿
        clickPaint.setTextAlign(Paint.Align.CENTER);
        clickPaint.setTextSize(sp2px(12));

        setPaintColor(R.color.colorLimeGray, grayPaint);
        grayPaint.setStyle(Paint.Style.FILL);
        grayPaint.setAntiAlias(true);
        grayPaint.setTextSize(sp2px(12));
    }


    /**
     * title is assigned only in initSideMark, so this needs init to have run at least once.
     */
    public String getTitle() {
        return title.toString();
    }

    public String getContrastTitle() {
        return contrastTitle.toString();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draw order: axes and grid first, data on top of them, and the callout last so it stays
        // in front.
        super.onDraw(canvas);
        drawCoordinate(canvas);//绘制坐标系

        if (inFlows != null && inFlows.size() > 0) {
            drawData(canvas);
        }

        if (showValue) {
            drawValue(canvas, clickPoint);
        }
    }

    /**
     * 绘制点击的数值
     *
     * @param canvas 画布
     * @param point  点击的点坐标
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void drawValue(Canvas canvas, PointF point) {
        float offset = 0;
        // indexOf compares PointF coordinates, so it returns the first point with the same x and y
        // as the touched one.
        int index = inPoints.indexOf(point);

        switch (state) {
            // DAY and MONTH draw a blue guide line, a rounded time box just above the axis with a
            // small triangle under it, and dots on the touched points.
            case DAY:
            case MONTH:
                int big = dp2px(2);//圆角半径
                setPaintColor(R.color.blue, dashPaint);
                dashPaint.setStyle(Paint.Style.STROKE);
                canvas.drawLine(point.x, marginT, point.x, mHeight - marginB - dp2px(24), dashPaint);
                // The box is 38dp wide and spans from 24dp to 6dp above the axis.
                RectF clickRect = new RectF(point.x - dp2px(19), mHeight - marginB - dp2px(24), point.x + dp2px(19), mHeight - marginB - dp2px(6));
                canvas.drawRoundRect(clickRect, big, big, dashPaint);

                String time = inFlows.get(index).getDate();

                // DAY date values are hours or hour.minute. "8" shows as "8:00" and "8.30" as
                // "8:30".
                if (state == DateState.DAY) {
                    if (time.length() > 2) {
                        time = time.replace('.', ':');
                    } else {
                        time = time + ":00";
                    }
                }

                // The baseline sits a quarter of the box height above the box bottom.
                canvas.drawText(time, point.x, mHeight - marginB - dp2px(6) - clickRect.height() / 4f, clickPaint);

                Path toRect = new Path();
                toRect.moveTo(point.x, mHeight - marginB - dp2px(6));
                toRect.lineTo(point.x - dp2px(3), mHeight - marginB);
                toRect.lineTo(point.x + dp2px(3), mHeight - marginB);
                toRect.close();
                canvas.drawPath(toRect, clickPaint);

                setPaintColor(R.color.colorSoftLimeGray, dashPaint);
                // The top of the time box; the value callout is kept above it.
                offset = mHeight - marginB - dp2px(6) - clickRect.height();//时间框图顶部

                int small = dp2px(6);//小圆半径;
                LogUtil.d("----x:" + point.x + ",y:" + point.y);

                // Both gradient colours are the same blue, so this draws a solid dot.
                RadialGradient radialBlue = new RadialGradient(point.x, point.y, small, getColorByResId(R.color.blue), getColorByResId(R.color.blue), Shader.TileMode.CLAMP);
                clickPaint.setShader(radialBlue);
                canvas.drawCircle(point.x, point.y, small, clickPaint);

                // The comparison dot uses the same index. The size check covers a comparison
                // series with fewer points.
                if (isCompare && compareFlows.size() > 0 && index < comparePoints.size()) {
                    setPaintColor(R.color.colorLimeGreen, clickPaint);
                    PointF comparePoint = comparePoints.get(index);
                    LogUtil.d("----x:" + comparePoint.x + ",y:" + comparePoint.y);

                    RadialGradient radialGreen = new RadialGradient(comparePoint.x, comparePoint.y, small, getColorByResId(R.color.colorLimeGreen), getColorByResId(R.color.colorLimeGreenTrans), Shader.TileMode.CLAMP);
                    clickPaint.setShader(radialGreen);
                    canvas.drawCircle(comparePoint.x, comparePoint.y, small, clickPaint);
                }

                // clickPaint is used for the callout text next, so its colour is reset to blue and
                // its shader removed.
                setPaintColor(R.color.blue, clickPaint);
                clickPaint.setShader(null);

                break;
            case YEAR:
                // YEAR has no time box, so the callout is capped at the axis.
                offset = mHeight - marginB;
                break;
        }

        int offsetX = dp2px(2);

        // One value goes in the single bubble; when a comparison series exists, both values share
        // the double bubble.
        if (!isCompare || compareFlows.size() <= 0) {
            String num = inFlows.get(index).getPeopleNumIn();
            Rect box = getTextBounds("-" + num + "-", clickPaint);
            // Scaled to the padded text width and three text heights. The result replaces sinDia,
            // so later taps scale the previous copy until init reloads it.
            sinDia = Bitmap.createScaledBitmap(sinDia, box.width(), box.height() * 3, true);
            float sinOffset = point.y;
            // Larger y is lower on screen. Taking the smaller of point.y and offset keeps the
            // bubble above the time box: y 500 with offset 450 anchors at 450.
            if (sinOffset > offset) {
                sinOffset = offset;
            }
            // The bitmap bottom sits 2dp above the anchor, and the text baseline is half a bitmap
            // height above the anchor.
            canvas.drawBitmap(sinDia, point.x - sinDia.getWidth() / 2, sinOffset - sinDia.getHeight() - offsetX, clickPaint);
            canvas.drawText(num, point.x, sinOffset - sinDia.getHeight() / 2, clickPaint);
        } else if (index < compareFlows.size()) {

            float comY = comparePoints.get(index).y;//对比折线纵坐标
            String numIn = inFlows.get(index).getPeopleNumIn();
            String numCom = compareFlows.get(index).getPeopleNumIn();

            Rect box = getTextBounds("-" + numIn + "-" + numCom + "-", clickPaint);
            douDia = Bitmap.createScaledBitmap(douDia, box.width(), box.height() * 3, true);

            float doubleOffset;

            // Anchors at whichever point is higher on screen, so the bubble clears both points.
            if (point.y > comY) {
                doubleOffset = comY;
            } else {
                doubleOffset = point.y;
            }

            if (doubleOffset > offset) {
                doubleOffset = offset;
            }
            canvas.drawBitmap(douDia, point.x - douDia.getWidth() / 2, doubleOffset - douDia.getHeight() - offsetX, clickPaint);
            // The main value is centred in the left quarter and the comparison value in the right
            // quarter, in green.
            canvas.drawText(numIn, point.x - douDia.getWidth() / 4, doubleOffset - douDia.getHeight() / 2, clickPaint);

            setPaintColor(R.color.colorLimeGreen, clickPaint);

            canvas.drawText(numCom, point.x + douDia.getWidth() / 4, doubleOffset - douDia.getHeight() / 2, clickPaint);

            setPaintColor(R.color.blue, clickPaint);
        }
    }

    /**
     * 绘制折线
     *
     * @param canvas 画布
     */
    private void drawData(Canvas canvas) {
        // The bottom edge of the filled area, 1dp above the x axis.
        float offset = mHeight - marginB - dp2px(1);//帮助调整路径填充底部坐标
        if (state != DateState.YEAR) {

            // DrawUtil draws the line through inPoints using the given colour and paint, with 0.2
            // passed in. The returned Path is then reused as the top edge of the fill.
            Path curvePath = DrawUtil.drawCurvesFromPoints(canvas, inPoints,
                    0.2, getColorByResId(R.color.blue), flowPaint);

            // onDraw calls this only when inFlows is non-empty, and generateCurvePoint makes one
            // point per item, so index 0 exists.
            PointF inStart = inPoints.get(0);
            PointF inEnd = inPoints.get(inPoints.size() - 1);
            drawGradientShader(true, canvas, curvePath, inStart, inEnd, offset);

            if (isCompare && compareFlows.size() > 0) {

                // dashPaint is borrowed for the comparison line. It is then set back to gray and
                // 1px width, which drawCoordinate expects for the grid.
                setPaintColor(R.color.colorLimeGreen, dashPaint);
                dashPaint.setStrokeWidth(dp2px(2));
                Path comparePath = DrawUtil.drawCurvesFromPoints(canvas, comparePoints, 0.2, getColorByResId(R.color.colorLimeGreen), dashPaint);

                PointF comStart = comparePoints.get(0);
                PointF comEnd = comparePoints.get(comparePoints.size() - 1);
                drawGradientShader(false, canvas, comparePath, comStart, comEnd, offset);

                setPaintColor(R.color.colorSoftLimeGray, dashPaint);
                dashPaint.setStrokeWidth(1);
            }
        } else {
            // YEAR draws columns instead of a curve and fill.
            drawColumns(canvas);
        }
    }

    /**
     * 绘制渐变效果
     *
     * @param isCurrent 是否是当前日折线
     * @param canvas    画布
     * @param path      折线路径
     * @param start     折线的第一个坐标点
     * @param end       折线的最后一个坐标点
     * @param offset    折线与X轴交点坐标的Y值
     */
    private void drawGradientShader(boolean isCurrent, Canvas canvas, Path path, PointF start, PointF end, float offset) {

        // Extends the curve down to offset, back along the bottom to the start x, and up to the
        // first point, enclosing the area under the curve.
        Path gradientPath = new Path();
        gradientPath.addPath(path);
        gradientPath.lineTo(end.x, offset);
        gradientPath.lineTo(start.x, offset);
        gradientPath.lineTo(start.x, start.y);
        gradientPath.close();

        // The fill is drawn only when clipping is supported; otherwise only the line appears.
        if (clipPathSupported()) {
            int save = canvas.save();
            canvas.clipPath(gradientPath);
            // draw your gradient here
            Drawable d = getFillDrawable(isCurrent);
            RectF bounds = new RectF();
            gradientPath.computeBounds(bounds, true);
            // The drawable covers the x range of the curve, from the path top down to offset. The
            // clip then trims it to the shape under the curve.
            d.setBounds((int) start.x, (int) bounds.top, (int) end.x, (int) offset);
            d.draw(canvas);
            // Removes the clip so later drawing is not restricted to the fill area.
            canvas.restoreToCount(save);
        }
    }

    private boolean clipPathSupported() {
        // Compares the SDK level from CommonUtil against API 18.
        return CommonUtil.getSDKInt() >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    @SuppressWarnings("deprecation")
    private Drawable getFillDrawable(boolean isCurrent) {
        // Blue gradient for the current series, green for the comparison series.
        if (isCurrent) {
            return getResources().getDrawable(R.drawable.path_fill_grdient_blue);
        } else {
            return getResources().getDrawable(R.drawable.path_fill_grdient_green);
        }
    }

    private void drawPoint(Canvas canvas) {
        //绘制点
        int small = dp2px(4);
        for (int i = 0; i < inFlows.size(); i++) {
            Log.d(TAG, "x:" + inPoints.get(i).x + ",y:" + inPoints.get(i).y);
            // Draws a dot where the parsed date value is divisible by 6 * rateMeasure, skipping
            // index 0.
            if (Float.parseFloat(inFlows.get(i).getDate()) % (6 * rateMeasure) == 0) {
                if (i != 0)
                    canvas.drawCircle(inPoints.get(i).x, inPoints.get(i).y, small, flowPaint);
            }
        }

        if (isCompare && compareFlows.size() > 0) {
            // Switches the shared flowPaint to green for the comparison dots, then back to blue.
            setPaintColor(R.color.colorLimeGreen, flowPaint);
            for (int i = 0; i < compareFlows.size(); i++) {
                if (Float.parseFloat(compareFlows.get(i).getDate()) % (6 * rateMeasure) == 0) {
                    if (i != 0) {
                        PointF point = comparePoints.get(i);
                        canvas.drawCircle(point.x, point.y, small, flowPaint);
                    }
                }
            }

            setPaintColor(R.color.blue, flowPaint);
        }
    }

    private void setPaintColor(int colorId, Paint paint) {
        // Resolves a colour resource id to its ARGB int.
        paint.setColor(mResources.getColor(colorId));
    }

    private int getColorByResId(int resId) {
        return mResources.getColor(resId);
    }

    /**
     * 绘制柱状图
     *
     * @param canvas 画布
     */
    private void drawColumns(Canvas canvas) {
        // Compare mode: each main column sits just left of its x, each comparison column just
        // right, both columnOffset wide, with 2dp between them.
        if (isCompare && compareFlows.size() > 0) {
            for (PointF point : inPoints) {
                RectF column = new RectF(point.x - columnOffset - dp2px(1), point.y, point.x - dp2px(1), mHeight - marginB);
                canvas.drawRect(column, flowPaint);
            }

            setPaintColor(R.color.colorLimeGreen, flowPaint);

            for (PointF point : comparePoints) {
                RectF column = new RectF(point.x + dp2px(1), point.y, point.x + columnOffset + dp2px(1), mHeight - marginB);

                canvas.drawRect(column, flowPaint);
            }

            setPaintColor(R.color.blue, flowPaint);

        } else {
            // Single mode: every item except the last gets a column centred on its x,
            // 2*columnOffset wide.
            for (int i = 0; i < inFlows.size() - 1; i++) {
                PointF point = inPoints.get(i);

                RectF column = new RectF(point.x - columnOffset, point.y, point.x + columnOffset, mHeight - marginB);
                canvas.drawRect(column, flowPaint);
            }

            PointF point = inPoints.get(inFlows.size() - 1);
            // If the last point lies on the axis (a count of 0) and there are earlier items, the
            // second-to-last point is used, so that column is drawn again instead.
            if (point.y == mHeight - marginB && inFlows.size() > 1) {
                point = inPoints.get(inFlows.size() - 2);
            }

            Log.d(TAG, "current num:" + point.y);
            RectF column = new RectF(point.x - columnOffset, point.y, point.x + columnOffset, mHeight - marginB);
            canvas.drawRect(column, flowPaint);
        }
    }

    /**
     * 绘制坐标系
     *
     * @param canvas 画布
     */
    private void drawCoordinate(Canvas canvas) {
        //绘制X轴
        float startX, startY, stopX, stopY;
        // The x axis runs along the plot bottom in black, from startX to 20dp short of the right
        // edge. The frame colour is restored afterwards.
        startY = stopY = mHeight - marginB;
        stopX = mWidth - dp2px(20);
        // Y labels are centre-aligned, so startX puts each label's centre 13dp plus half the top
        // label's width from the left edge.
        startX = dp2px(13) + (yTextBound.width() / 2);//使标准刻度和框框的距离大于框框的尺寸

        framePaint.setColor(Color.BLACK);
        canvas.drawLine(startX, startY, stopX, stopY, framePaint);
        setPaintColor(R.color.colorLightGray, framePaint);

        // Four equal bands. A 600px plot gives 150px between grid lines.
        float yInterval = rHeight / (float) yStep;
        canvas.drawText(ySteps[0], startX, startY, framePaint);//坐标原点

        //绘制Y轴
        float textX, textY;
        for (int i = 1; i < ySteps.length; i++) {
            String res = ySteps[i];
            textX = startX;
            textY = startY - yInterval * (float) (i);
            // Adds half the text height so each label sits vertically centred on its grid line.
            canvas.drawText(res, textX, textY + yTextBound.height() / 2, framePaint);//数字

            // The dashed grid spans the plot width. It starts at i = 1 because the axis itself
            // marks zero.
            canvas.drawLine(marginL, textY, mWidth - marginR, textY, dashPaint);//y标准刻度虚线
        }

        //绘制X轴刻度
        float xInterval = rWidth / (float) (xStep);
        int offset;
        switch (state) {
            case DAY:
                offset = dp2px(7);
                for (int i = 0; i < xSteps.length; i++) {
                    Log.d(TAG, "xSteps[" + i + "]:" + xSteps[i]);
                    textX = marginL + xInterval * i;
                    textY = startY + offset + xTextBound.height() / 2;
                    canvas.drawText(xSteps[i], textX, textY, framePaint);
                }
                break;
            case MONTH:
                offset = dp2px(8);
                // MONTH labels are drawn at 8sp on even indexes only. framePaint is shared, so its
                // size goes back to 12sp after the loop.
                framePaint.setTextSize(sp2px(8));
                for (int i = 0; i < xSteps.length; i++) {

                    if (i % 2 == 0) {
                        textX = marginL + xInterval * i;
                        textY = startY + offset + xTextBound.height() / 2;
                        canvas.drawText(xSteps[i], textX, textY, framePaint);
                    }

                }
                framePaint.setTextSize(sp2px(12));

                break;
            case YEAR:
                offset = dp2px(8);
                for (int i = 0; i < xSteps.length; i++) {
                    Log.d(TAG, "xSteps[" + i + "]:" + xSteps[i]);
                    textX = marginL + xInterval * i;
                    textY = startY + offset + xTextBound.height() / 2;
                    if (isCompare) {
                        // YEAR draws full-height gray bars behind the columns, matching
                        // drawColumns geometry: paired bars in compare mode, one centred bar
                        // otherwise.
                        canvas.drawRect(textX - columnOffset - dp2px(1), marginT, textX - dp2px(1), mHeight - marginB, grayPaint);
                        canvas.drawRect(textX + dp2px(1), marginT, textX + dp2px(1) + columnOffset, mHeight - marginB, grayPaint);
                    } else {
                        canvas.drawRect((textX - columnOffset), marginT, textX + columnOffset, mHeight - marginB, grayPaint);
                    }
                    canvas.drawText(xSteps[i], textX, textY, framePaint);
                }
                break;
        }
    }

    /**
     * 生成动态折线图的坐标
     */
    private void generateCurvePoint() {

        int inSize = inFlows.size();
        // The current day of the month from DateUtil, compared with the last dash part of now.
        String currentDay = String.valueOf(DateUtil.getCurrent(Calendar.DATE));//当前的日数
        int offsetDate = 0;

        // MONTH and YEAR dates start at 1, so subtracting 1 puts the first item on the first
        // label.
        if (state != DateState.DAY) {
            offsetDate = 1;// 不是以日为坐标的X轴则表示XX-XX-01 为日期的第一天（第一个坐标点
        }

        // In DAY mode for the current day, the last item is an hour.minute reading placed by its
        // exact minute; all earlier items are whole hours.
        if (now.substring(now.lastIndexOf("-") + 1).equals(currentDay) && state == DateState.DAY && inSize > 0) {
            inSize--;//当前日的最后一个数据按时分单独计算坐标
        }

        inPoints = new ArrayList<>();
        for (int i = 0; i < inSize; i++) {
            DataListBean flow = inFlows.get(i);
            // x = (date - offsetDate) * rateMeasure * timeInterval + marginL. At 1px per minute in
            // DAY, date "6" lands 360px right of marginL. y = mHeight - (count * numInterval +
            // marginB): 150 people at 2px each sits 300px above the axis.
            PointF point = new PointF((Float.parseFloat(flow.getDate()) - offsetDate) * rateMeasure * timeInterval + marginL,
                    mHeight - (Integer.parseInt(flow.getPeopleNumIn()) * numInterval + marginB));

            inPoints.add(point);
        }

        if (inSize < inFlows.size()) {
            LogUtil.d("inSize:" + inSize);

            DataListBean lastBean = inFlows.get(inSize);
            String time = lastBean.getDate();
            LogUtil.d("time:" + time);

            int hour = 0;
            int minute = 0;

            // "14" means hour 14 and minute 0. "14.5" splits into hour 14 and minute 5, giving x =
            // (14*60+5) * timeInterval + marginL.
            if (time.length() <= 2) {
                hour = Integer.parseInt(time);
            } else {

                String hourIndex = time.substring(0, time.indexOf("."));
                String minuteIndex = time.substring(time.indexOf(".") + 1);

                hour = Integer.parseInt(hourIndex);
                minute = Integer.parseInt(minuteIndex);

                if (minuteIndex.length() < 2) {
                    time = hourIndex + ".0" + minuteIndex;
                    // Writes the zero-padded minute back into the bean, so the callout later shows
                    // "14:05" and not "14:5".
                    inFlows.get(inSize).setDate(time);//分钟补零
                }

            }

            PointF point = new PointF((hour * rateMeasure + minute) * timeInterval + marginL,
                    mHeight - (Integer.parseInt(lastBean.getPeopleNumIn()) * numInterval + marginB));
            inPoints.add(point);
        }

        // The comparison series is built the same way. Its partial-last-item check is also keyed
        // on now's day.
        if (isCompare && compareFlows.size() > 0) {

            int compareSize = compareFlows.size();
            comparePoints = new ArrayList<>();

            if (now.substring(now.lastIndexOf("-") + 1).equals(currentDay) && state == DateState.DAY) {
                compareSize--;
            }

            for (int i = 0; i < compareSize; i++) {
                DataListBean flow = compareFlows.get(i);
                PointF point = new PointF((Float.parseFloat(flow.getDate()) - offsetDate) * rateMeasure * timeInterval + marginL,
                        mHeight - (Integer.parseInt(flow.getPeopleNumIn()) * numInterval + marginB));
                comparePoints.add(point);
            }

            if (compareSize < compareFlows.size()) {

                LogUtil.d("compareSize:" + compareSize);
                DataListBean lastBean = compareFlows.get(compareSize);
                String time = lastBean.getDate();
                LogUtil.d("time:" + time);

                int hour = 0;
                int minute = 0;

                if (time.length() <= 2) {
                    hour = Integer.parseInt(time);
                } else {

                    String hourIndex = time.substring(0, time.indexOf("."));
                    String minuteIndex = time.substring(time.indexOf(".") + 1);

                    hour = Integer.parseInt(hourIndex);
                    minute = Integer.parseInt(minuteIndex);

                    if (minuteIndex.length() < 2) {
                        time = hourIndex + ".0" + minuteIndex;
                        compareFlows.get(compareSize).setDate(time);//分钟补零
                    }

                }
                PointF point = new PointF((hour * rateMeasure + minute) * timeInterval + marginL,
                        mHeight - (Integer.parseInt(lastBean.getPeopleNumIn()) * numInterval + marginB));
                comparePoints.add(point);
            }
        }
    }

    // dip转换成px
    private int dp2px(int dp) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 2dp at density 2.75 gives 5.5 + 0.5 = 6.
        return (int) (dp * scale + 0.5f);
    }

    //sp转换px
    private int sp2px(int sp) {
        // scaledDensity includes the user's font scale, so sp sizes follow system text settings.
        float fontScale = getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * fontScale + 0.5f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // No points means nothing to select, so the default handling applies.
        if (inPoints == null || inPoints.isEmpty()) {
            return super.onTouchEvent(event);
        }
        float throughoutValue;
        // Tolerance for MONTH and YEAR: half a label gap on each side of a point.
        throughoutValue = timeInterval / 2;

        if (state == DateState.DAY) {
            float maxX = inPoints.get(inPoints.size() - 1).x;
            // DAY tolerance comes from the span to the last point divided by the point count,
            // minus 1, halved. For example, 720px over 25 points gives (28.8 - 1) / 2 = 13.9px.
            throughoutValue = ((maxX - marginL) / (float) (inPoints.size()) - 1) / 2f;
        }

        float eventX = event.getX();
        int eventAction = event.getAction();

        switch (eventAction) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Only DOWN and MOVE select a point. The first point within tolerance wins and the
                // loop stops, while UP leaves the callout showing.
                for (PointF point : inPoints) {
                    if (Math.abs(point.x - eventX) <= throughoutValue) {
                        clickPoint = point;

                        showValue = true;
                        //重绘界面
                        if (Looper.getMainLooper() == Looper.myLooper()) {
                            invalidate();
                        } else {
                            postInvalidate();
                        }

                        break;
                    }
                }
                break;
        }
        // Returns whatever View.onTouchEvent returns, so whether MOVE events keep arriving depends
        // on the view being clickable.
        return super.onTouchEvent(event);
    }

    private Rect getTextBounds(String str, Paint paint) {
        Rect rect = new Rect();
        // Measures tight bounds at the paint's current text size, so a later size change
        // invalidates the result.
        paint.getTextBounds(str, 0, str.length(), rect);
        return rect;
    }

}
