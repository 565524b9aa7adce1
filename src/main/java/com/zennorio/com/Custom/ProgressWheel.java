/*
 * Draws a circular countdown wheel. onDraw fits a square ring into the view and strokes a full
 * oval. It then draws a clockwise arc of progress degrees from the top and centres the text
 * inside. setText and setProgress only store the value and call invalidate, so the new value shows
 * on the next draw, where every size is worked out again.
 */
package com.zennorio.com.Custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Countdown wheel for the toolbar: a ring, an arc of progress degrees (0 to 360) from the top,
 * and the text in the middle.
 */
public class ProgressWheel extends View {

    /**
     * The paints are made once and reused on every draw; onDraw changes only their stroke width
     * and text size.
     */
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private String text = "";
    private int progress = 0;

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(0x66FFFFFF);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setColor(Color.YELLOW);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The ring, its width and the text scale with the view's size.
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 10;
        ringPaint.setStrokeWidth(stroke);
        arcPaint.setStrokeWidth(stroke);
        textPaint.setTextSize(size * 0.4f);
        // Insetting by half the stroke keeps the thick line inside the view: a 200 by 100 view
        // gives size 100, stroke 10 and bounds from 55,5 to 145,95, so the stroke's outer edge
        // meets 50,0 and 150,100.
        bounds.set((getWidth() - size + stroke) / 2, (getHeight() - size + stroke) / 2,
                (getWidth() + size - stroke) / 2, (getHeight() + size - stroke) / 2);
        canvas.drawOval(bounds, ringPaint);
        canvas.drawArc(bounds, -90, progress, false, arcPaint);
        // Subtracting half of ascent plus descent, where ascent is negative, puts the middle of
        // the glyphs on the centre line instead of their baseline.
        canvas.drawText(text, bounds.centerX(), bounds.centerY() - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
    }
}
