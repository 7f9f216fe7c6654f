/*
 * No pinch zoom, tap highlight, legend, description or drag deceleration is offered, all of which
 * the library has by default.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

// Stand-in for MPAndroidChart v3's LineChart (PhilJay; not served): a plain view that keeps the LineData and draws
// its lines over a left y axis and an x axis, showing at most setVisibleXRangeMaximum x units at a time; a drag
// scrolls along x. The right axis is not drawn.
public class LineChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private LineData data;
    private String noDataText = "No chart data available.";
    private boolean dragEnabled = true;
    private float visibleXRange = Float.MAX_VALUE;
    private float viewLeftX;
    private float lastTouchX;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setData(LineData data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public LineData getData() {
        return data;
    }

    // Works out the axis ranges from the data.
    public void notifyDataSetChanged() {
        float xMin = Float.MAX_VALUE;
        float xMax = -Float.MAX_VALUE;
        float yMin = Float.MAX_VALUE;
        float yMax = -Float.MAX_VALUE;
        if (data != null) {
            for (LineDataSet set : data.getDataSets()) {
                for (Entry entry : set.getValues()) {
                    xMin = Math.min(xMin, entry.getX());
                    xMax = Math.max(xMax, entry.getX());
                    yMin = Math.min(yMin, entry.getY());
                    yMax = Math.max(yMax, entry.getY());
                }
            }
        }
        if (xMin > xMax) {
            xMin = xMax = yMin = yMax = 0;
        }
        xAxis.calculate(xMin, xMax);
        axisLeft.calculate(yMin, yMax);
        moveViewToX(viewLeftX);
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
        visibleXRange = maxXRange;
        moveViewToX(viewLeftX);
    }

    // Scrolls so that xValue is at the left edge, as far as the data reaches.
    public void moveViewToX(float xValue) {
        float max = Math.max(xAxis.getAxisMinimum(), xAxis.getAxisMaximum() - visibleXRange);
        viewLeftX = Math.max(xAxis.getAxisMinimum(), Math.min(max, xValue));
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragEnabled || data == null) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            moveViewToX(viewLeftX + (lastTouchX - event.getX()) / xScale());
        }
        lastTouchX = event.getX();
        return true;
    }

    private float visibleRange() {
        float range = Math.min(visibleXRange, xAxis.getAxisMaximum() - xAxis.getAxisMinimum());
        return range <= 0 ? 1 : range;
    }

    private float left() {
        return axisLeft.isEnabled() ? paint.measureText("00000") : paint.getTextSize();
    }

    private float xScale() {
        return (getWidth() - left() - paint.getTextSize() * 2) / visibleRange();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float textSize = paint.getTextSize();
        if (data == null || data.getEntryCount() == 0) {
            paint.setColor(0xFFF7BD33);
            canvas.drawText(noDataText, (getWidth() - paint.measureText(noDataText)) / 2, getHeight() / 2f, paint);
            return;
        }
        float left = left();
        float top = textSize * 2;
        float bottom = getHeight() - textSize * 2;
        float yMin = axisLeft.getAxisMinimum();
        float yRange = axisLeft.getAxisMaximum() - yMin == 0 ? 1 : axisLeft.getAxisMaximum() - yMin;
        float xScale = xScale();
        float yScale = (bottom - top) / yRange;
        int labels = Math.max(2, axisLeft.getLabelCount());
        for (int i = 0; i < labels; i++) {
            float value = yMin + yRange * i / (labels - 1);
            float y = bottom - (value - yMin) * yScale;
            paint.setColor(0xFFE0E0E0);
            if (axisLeft.isDrawGridLinesEnabled()) {
                canvas.drawLine(left, y, getWidth(), y, paint);
            }
            if (axisLeft.isEnabled()) {
                paint.setColor(axisLeft.getTextColor());
                canvas.drawText(axisLeft.getValueFormatter().getFormattedValue(value), 0, y + textSize / 3, paint);
            }
        }
        canvas.save();
        canvas.clipRect(left - textSize, 0, getWidth(), getHeight());
        if (xAxis.isEnabled()) {
            // Every position except BOTTOM draws the labels along the top, while the library
            // places each of its positions differently, such as both edges for BOTH_SIDED.
            float labelY = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? getHeight() - textSize / 2 : textSize;
            float step = Math.max(xAxis.getGranularity(), 1e-3f);
            for (float x = (float) Math.ceil(viewLeftX / step) * step; x <= viewLeftX + visibleRange(); x += step) {
                String label = xAxis.getValueFormatter().getFormattedValue(x);
                float labelX = left + (x - viewLeftX) * xScale;
                paint.setColor(0xFFE0E0E0);
                if (xAxis.isDrawGridLinesEnabled()) {
                    canvas.drawLine(labelX, top, labelX, bottom, paint);
                }
                paint.setColor(xAxis.getTextColor());
                canvas.drawText(label, labelX - paint.measureText(label) / 2, labelY, paint);
            }
        }
        for (LineDataSet set : data.getDataSets()) {
            Path line = new Path();
            for (int i = 0; i < set.getValues().size(); i++) {
                Entry entry = set.getValues().get(i);
                float x = left + (entry.getX() - viewLeftX) * xScale;
                float y = bottom - (entry.getY() - yMin) * yScale;
                if (i == 0) {
                    line.moveTo(x, y);
                } else {
                    line.lineTo(x, y);
                }
            }
            drawSet(canvas, set, line, left, bottom, xScale, yMin, yScale);
        }
        canvas.restore();
    }

    private void drawSet(Canvas canvas, LineDataSet set, Path line, float left, float bottom, float xScale,
                         float yMin, float yScale) {
        float density = getResources().getDisplayMetrics().density;
        if (set.isDrawFilledEnabled() && !set.getValues().isEmpty()) {
            Path fill = new Path(line);
            fill.lineTo(left + (set.getValues().get(set.getValues().size() - 1).getX() - viewLeftX) * xScale, bottom);
            fill.lineTo(left + (set.getValues().get(0).getX() - viewLeftX) * xScale, bottom);
            fill.close();
            paint.setColor(set.getFillColor());
            paint.setAlpha(85);
            canvas.drawPath(fill, paint);
        }
        paint.setColor(set.getColor());
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(set.getLineWidth() * density);
        canvas.drawPath(line, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
        for (Entry entry : set.getValues()) {
            float x = left + (entry.getX() - viewLeftX) * xScale;
            float y = bottom - (entry.getY() - yMin) * yScale;
            paint.setColor(set.getCircleColor());
            // Circles are a fixed 3dp filled dot for every set; the library sizes them from the
            // data set and draws a hole by default.
            canvas.drawCircle(x, y, 3 * density, paint);
            if (set.isDrawValuesEnabled()) {
                paint.setColor(set.getColor());
                // Value labels take the line colour and the left axis formatter; the library uses
                // the data set's own value formatter and text colour.
                String value = axisLeft.getValueFormatter().getFormattedValue(entry.getY());
                canvas.drawText(value, x - paint.measureText(value) / 2, y - 5 * density, paint);
            }
        }
    }
}
