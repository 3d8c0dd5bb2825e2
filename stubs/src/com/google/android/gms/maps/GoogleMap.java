// Stand-in for Google Maps' GoogleMap (Google Play services are not available here; see
// the README's "Stand-ins" section): a map without tiles that keeps its markers, polylines and camera in memory.
// Dragging its view pans the camera and a tap reports the touched point, both through the Web Mercator
// projection of the view around the camera target. Camera changes are reported once the camera has
// moved, on the main thread, as the real map does after drawing.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final float density;
    private final int touchSlop;
    private CameraPosition camera = CameraPosition.fromLatLngZoom(new LatLng(0, 0), 2);
    private OnCameraChangeListener cameraChangeListener;
    private OnMapClickListener mapClickListener;
    private final Runnable reportCamera = () -> {
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(camera);
        }
    };
    private float lastX;
    private float lastY;
    private boolean dragged;

    GoogleMap(View view) {
        density = view.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        view.setOnTouchListener(this::onTouch);
    }

    void post(Runnable runnable) {
        handler.post(runnable);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        polylines.add(polyline);
        return polyline;
    }

    /** Removes every marker and polyline, as the real map's clear() does. */
    public void clear() {
        markers.clear();
        polylines.clear();
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.position;
        handler.removeCallbacks(reportCamera);
        handler.post(reportCamera);
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    private boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - lastX;
                float dy = event.getY() - lastY;
                if (!dragged && Math.hypot(dx, dy) < touchSlop) {
                    // Until the finger has moved past the slop, the move is measured from the press.
                    return true;
                }
                dragged = true;
                moveCamera(CameraUpdateFactory.newLatLngZoom(pointAt(-dx, -dy), camera.zoom));
                break;
            case MotionEvent.ACTION_UP:
                if (!dragged && mapClickListener != null) {
                    mapClickListener.onMapClick(
                            pointAt(event.getX() - view.getWidth() / 2f, event.getY() - view.getHeight() / 2f));
                }
                break;
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    /** The point shown dx, dy pixels away from the camera target (the centre of the view). */
    private LatLng pointAt(float dx, float dy) {
        double worldSize = 256 * density * Math.pow(2, camera.zoom);
        double sinLat = Math.sin(Math.toRadians(camera.target.latitude));
        double x = (camera.target.longitude + 180) / 360 + dx / worldSize;
        double y = 0.5 - Math.log((1 + sinLat) / (1 - sinLat)) / (4 * Math.PI) + dy / worldSize;
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y)))), x * 360 - 180);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }
}
