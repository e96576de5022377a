/*
 * Zoomable image view that draws a marker whose tip sits on a point given in image pixel
 * coordinates. setPin stores the point and requests a redraw. Each onDraw converts the point to
 * view coordinates, so the marker follows zoom and pan.
 */
package com.lorvovel.cutter.frame.view.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

/**
 * 可缩放的大图，在图片坐标 sPin 处画一个定位针
 */
public class PinView extends SubsamplingScaleImageView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * Reused target for the coordinate conversion, so drawing allocates no new point per frame.
     */
    private final PointF vPin = new PointF();
    private PointF sPin;

    public PinView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPin(PointF sPin) {
        // Stored by reference; null removes the marker on the next draw.
        this.sPin = sPin;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until the image reports ready, because the source-to-view conversion
        // depends on the loaded image's scale and position.
        if (sPin == null || !isReady()) {
            return;
        }
        sourceToViewCoord(sPin, vPin);
        float r = getResources().getDisplayMetrics().density * 10;
        // Geometry in units of r = 10 dp: a head circle centred 1.6 r above the tip, a triangle
        // running from 0.8 r either side at r above down to the tip, and a 0.4 r white dot. At
        // density 2, r = 20 px and the head centre is 32 px above the point.
        float cy = vPin.y - 1.6f * r;
        path.reset();
        path.addCircle(vPin.x, cy, r, Path.Direction.CW);
        path.moveTo(vPin.x - 0.8f * r, vPin.y - r);
        path.lineTo(vPin.x, vPin.y);
        path.lineTo(vPin.x + 0.8f * r, vPin.y - r);
        path.close();
        paint.setColor(0xFFFF4A4A);
        canvas.drawPath(path, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(vPin.x, cy, 0.4f * r, paint);
    }
}
