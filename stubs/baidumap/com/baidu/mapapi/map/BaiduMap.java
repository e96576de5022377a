// Stand-in for the Baidu map SDK (not served): keeps the map's markers, camera and my-location data, draws them as icons on a plain background and reports taps on markers.
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BaiduMap {
    private static final double METRES_PER_DEGREE = 111320;
    private final View view;
    private final List<Marker> markers = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private MapStatusUpdate camera;
    private MyLocationData myLocation;
    private boolean myLocationEnabled;
    private OnMarkerClickListener onMarkerClick;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    BaiduMap(View view) {
        this.view = view;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        view.invalidate();
    }

    public void setMyLocationData(MyLocationData data) {
        myLocation = data;
        view.invalidate();
    }

    public void animateMapStatus(MapStatusUpdate update) {
        // Unlike the Baidu SDK, which moves the camera in an animation, this stub applies the new
        // status at once, exactly as setMapStatus does.
        setMapStatus(update);
    }

    public void setMapStatus(MapStatusUpdate update) {
        camera = update;
        view.invalidate();
    }

    public Marker addOverlay(OverlayOptions options) {
        if (((MarkerOptions) options).position == null) throw new IllegalStateException("when you add marker, you must set the position");
        Marker marker = new Marker((MarkerOptions) options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public void clear() {
        markers.clear();
        view.invalidate();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClick = listener;
    }

    // Centre latitude, centre longitude and metres per pixel for the view's current size.
    private double[] frame() {
        if (camera == null) return null;
        if (camera.status != null) {
            MapStatus s = camera.status;
            return s.target == null ? null : new double[]{s.target.latitude, s.target.longitude, Math.pow(2, 18 - s.zoom)};
        }
        LatLngBounds b = camera.bounds;
        int[] p = camera.padding;
        double lat = (b.northeast.latitude + b.southwest.latitude) / 2;
        double width = (b.northeast.longitude - b.southwest.longitude) * METRES_PER_DEGREE * Math.cos(Math.toRadians(lat));
        double height = (b.northeast.latitude - b.southwest.latitude) * METRES_PER_DEGREE;
        double mpp = Math.max(width / Math.max(1, view.getWidth() - p[0] - p[2]), height / Math.max(1, view.getHeight() - p[1] - p[3]));
        return new double[]{lat, (b.northeast.longitude + b.southwest.longitude) / 2, Math.max(mpp, 0.5)};
    }

    private PointF toScreen(double lat, double lng, double[] f) {
        return new PointF((float) (view.getWidth() / 2 + (lng - f[1]) * METRES_PER_DEGREE * Math.cos(Math.toRadians(f[0])) / f[2]),
                (float) (view.getHeight() / 2 - (lat - f[0]) * METRES_PER_DEGREE / f[2]));
    }

    // Markers by z-index (stable), each with its icon placed bottom-centre on its position.
    private List<Drawable> placed(List<Marker> sorted, double[] f) {
        sorted.addAll(markers);
        Collections.sort(sorted, new Comparator<Marker>() {
            @Override
            public int compare(Marker a, Marker b) {
                return a.getZIndex() - b.getZIndex();
            }
        });
        List<Drawable> icons = new ArrayList<>();
        for (Marker m : sorted) {
            Drawable d = view.getResources().getDrawable(m.options.icon.resId);
            int w = d.getIntrinsicWidth() > 0 ? d.getIntrinsicWidth() : 40, h = d.getIntrinsicHeight() > 0 ? d.getIntrinsicHeight() : 40;
            PointF p = toScreen(m.options.position.latitude, m.options.position.longitude, f);
            d.setBounds((int) p.x - w / 2, (int) p.y - h, (int) p.x + w - w / 2, (int) p.y);
            icons.add(d);
        }
        return icons;
    }

    void draw(Canvas canvas) {
        canvas.drawColor(0xFFF2EFE9);
        double[] f = frame();
        // With no camera status set, this stub shows only the flat background and ignores marker
        // taps, while the Baidu SDK opens the map on a default status.
        if (f == null) return;
        if (myLocationEnabled && myLocation != null) {
            PointF p = toScreen(myLocation.latitude, myLocation.longitude, f);
            paint.setColor(0x403D7EF5);
            canvas.drawCircle(p.x, p.y, Math.max(16f, (float) (myLocation.accuracy / f[2])), paint);
            paint.setColor(0xFF3D7EF5);
            canvas.drawCircle(p.x, p.y, 8f, paint);
        }
        for (Drawable d : placed(new ArrayList<Marker>(), f)) d.draw(canvas);
    }

    void tap(float x, float y) {
        double[] f = frame();
        if (f == null || onMarkerClick == null) return;
        List<Marker> sorted = new ArrayList<>();
        List<Drawable> icons = placed(sorted, f);
        for (int i = icons.size() - 1; i >= 0; i--) {
            if (icons.get(i).getBounds().contains((int) x, (int) y)) {
                onMarkerClick.onMarkerClick(sorted.get(i));
                return;
            }
        }
    }
}
