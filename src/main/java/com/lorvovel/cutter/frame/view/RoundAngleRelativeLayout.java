/*
 * Cuts the layout's drawn content to rounded corners by erasing a wedge at each corner after the
 * children draw. A shared `round` attribute sets the default radius, and each corner attribute
 * overrides it; with no attributes every radius stays zero and nothing is cut. dispatchDraw draws
 * into an offscreen layer, erases the wedges, then restores the layer onto the canvas.
 */
package com.lorvovel.cutter.frame.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.lorvovel.cutter.R;

/**
 * RelativeLayout whose corners are cut away to the configured radii.
 */
public class RoundAngleRelativeLayout extends RelativeLayout {

    /**
     * Radii in pixels, as returned by getDimension; a value of zero or below leaves that corner
     * square because its draw helper skips it.
     */
    private float topLeftRadius;
    private float topRightRadius;
    private float bottomLeftRadius;
    private float bottomRightRadius;
    private Paint roundPaint;
    private Paint imagePaint;

    public RoundAngleRelativeLayout(Context context) {
        this(context, null);
    }

    public RoundAngleRelativeLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundAngleRelativeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundAngleRelativeLayout);
            // Read first so an unset corner falls back to it: round=8dp with topLeftRound=0dp cuts
            // only the other three corners.
            float defaultRadius = typedArray.getDimension(R.styleable.RoundAngleRelativeLayout_round, 0);
            topLeftRadius = typedArray.getDimension(R.styleable.RoundAngleRelativeLayout_topLeftRound, defaultRadius);
            topRightRadius = typedArray.getDimension(R.styleable.RoundAngleRelativeLayout_topRightRound, defaultRadius);
            bottomLeftRadius = typedArray.getDimension(R.styleable.RoundAngleRelativeLayout_bottomLeftRound, defaultRadius);
            bottomRightRadius = typedArray.getDimension(R.styleable.RoundAngleRelativeLayout_bottomRightRound, defaultRadius);
            typedArray.recycle();
        }

        // Paint that erases the drawn content where the corner shapes are painted
        roundPaint = new Paint();
        // DST_OUT uses only the source alpha, so this opaque colour clears the covered pixels
        // fully.
        roundPaint.setColor(Color.WHITE);
        roundPaint.setAntiAlias(true);
        roundPaint.setStyle(Paint.Style.FILL);
        roundPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        imagePaint = new Paint();
        imagePaint.setAntiAlias(true);
        imagePaint.setXfermode(null);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The layer keeps the erase local; drawn straight to the canvas, DST_OUT would also clear
        // what lies beneath this view.
        canvas.saveLayer(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), imagePaint, Canvas.ALL_SAVE_FLAG);

        super.dispatchDraw(canvas);

        // Erased after super.dispatchDraw so the cut goes through everything the children drew.
        drawTopLeft(canvas);
        drawTopRight(canvas);
        drawBottomLeft(canvas);
        drawBottomRight(canvas);

        canvas.restore();
    }

    private void drawTopLeft(Canvas canvas) {
        if (topLeftRadius > 0) {
            Path path = new Path();
            // The path runs from (0,r) to the corner, along the top to (r,0), then arcs
            // counterclockwise from the top of the 2r oval to its left side; for r=20 it removes a
            // 20x20 square minus a quarter disc.
            path.moveTo(0, topLeftRadius);
            path.lineTo(0, 0);
            path.lineTo(topLeftRadius, 0);
            path.arcTo(new RectF(0, 0, topLeftRadius * 2, topLeftRadius * 2), -90, -90);
            path.close();
            canvas.drawPath(path, roundPaint);
        }
    }


    private void drawTopRight(Canvas canvas) {
        if (topRightRadius > 0) {
            int width = getWidth();
            Path path = new Path();
            path.moveTo(width - topRightRadius, 0);
            path.lineTo(width, 0);
            path.lineTo(width, topRightRadius);
            // The arc starts at the oval's right point (width, r) and sweeps back to its top
            // (width-r, 0).
            path.arcTo(new RectF(width - topRightRadius * 2, 0, width, topRightRadius * 2), 0, -90);
            path.close();
            canvas.drawPath(path, roundPaint);
        }
    }

    private void drawBottomLeft(Canvas canvas) {
        if (bottomLeftRadius > 0) {
            int height = getHeight();
            Path path = new Path();
            path.moveTo(0, height - bottomLeftRadius);
            path.lineTo(0, height);
            path.lineTo(bottomLeftRadius, height);
            // The arc runs from the oval's bottom point (r, height) clockwise to its left point
            // (0, height-r).
            path.arcTo(new RectF(0, height - bottomLeftRadius * 2, bottomLeftRadius * 2, height), 90, 90);
            path.close();
            canvas.drawPath(path, roundPaint);
        }
    }

    private void drawBottomRight(Canvas canvas) {
        if (bottomRightRadius > 0) {
            int height = getHeight();
            int width = getWidth();
            Path path = new Path();
            path.moveTo(width - bottomRightRadius, height);
            path.lineTo(width, height);
            path.lineTo(width, height - bottomRightRadius);
            // The arc runs from the oval's right point (width, height-r) clockwise to its bottom
            // point (width-r, height).
            path.arcTo(new RectF(width - bottomRightRadius * 2, height - bottomRightRadius * 2, width, height), 0, 90);
            path.close();
            canvas.drawPath(path, roundPaint);
        }
    }
}
