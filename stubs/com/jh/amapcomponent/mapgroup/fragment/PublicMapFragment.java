/*
 * Stand-in for the map component's map fragment. The map itself is a renderer: here it is a plain view that
 * draws a grid, the circles, the own position and the callers' marker views around the camera's centre and
 * zoom, and can be dragged. The own position comes from the location stand-in (LocationService); an address
 * is the position's formatted coordinates; the screenshot is a bitmap of the view.
 */
package com.jh.amapcomponent.mapgroup.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.jh.amapcomponent.mapgroup.Model.MapModel;
import com.jh.amapcomponent.mapgroup.impl.MapViewImpl;
import com.jh.amapcomponent.utils.LocationUtils;
import com.jh.liveinterface.dto.AreaDto;
import com.jh.location.LocationService;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PublicMapFragment extends Fragment implements MapViewImpl {
    private static final float MIN_ZOOM = 3;
    private static final float MAX_ZOOM = 20;

    public interface MapListner {
        void onInitFinish();
    }

    public interface OnAddress {
        void onState(boolean isAddress, String formattedAddress);
    }

    public interface OnLocationCallback {
        void onState(boolean isSuccess, RegeocodeAddress address);
    }

    public interface OnMapChangeFinish {
        void onMapChangeFinish(CameraPosition cameraPosition);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private MapListner mapListener;
    private OnMapChangeFinish changeFinish;
    private AMap.OnMapTouchListener touchListener;
    private AMap.OnMyLocationChangeListener locationListener;
    private GetViewCallBack viewCallBack;
    private boolean showSelf;
    private LatLng self;
    private LatLng center = new LatLng(39.9087, 116.3975);
    private float zoom = 15;
    private final List<MapModel> points = new ArrayList<>();
    private final List<double[]> circles = new ArrayList<>();
    private final List<View> markers = new ArrayList<>();
    private MapView map;

    public PublicMapFragment() {
    }

    public PublicMapFragment(MapListner mapListener) {
        this.mapListener = mapListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        map = new MapView(getActivity());
        main.post(new Runnable() {
            @Override
            public void run() {
                notifyDataChanged();
                if (mapListener != null) {
                    mapListener.onInitFinish();
                }
            }
        });
        return map;
    }

    /** Asks for the location permissions where they aren't granted (activity null: the host). */
    public void checkLoactionPermission(Activity activity) {
        Activity host = activity != null ? activity : getActivity();
        if (host != null) {
            LocationUtils.checkLocationPermission(host, null);
        }
    }

    public void initLocation() {
        initLocation(0, false);
    }

    /** Reports the device stand-in's position, then again every interval ms (2 s for 0) while the map is shown, unless once. */
    public void initLocation(final int interval, final boolean once) {
        main.post(new Runnable() {
            @Override
            public void run() {
                Location location = LocationService.getInstance().getLastLocation();
                if (location == null || getView() == null) {
                    return;
                }
                self = new LatLng(location.getLatitude(), location.getLongitude());
                redraw();
                if (locationListener != null) {
                    locationListener.onMyLocationChange(location);
                }
                if (!once) {
                    main.postDelayed(this, interval > 0 ? interval : 2000);
                }
            }
        });
    }

    @Override
    public void setMapSelfLocation() {
        showSelf = true;
        redraw();
    }

    public void setMyLocationChangeListener(AMap.OnMyLocationChangeListener listener) {
        locationListener = listener;
    }

    public void setOnCameraChangeFinish(OnMapChangeFinish listener) {
        changeFinish = listener;
    }

    /** With enable, every touch on the map goes to the listener too. */
    public void setOnTouchEvent(boolean enable, AMap.OnMapTouchListener listener) {
        touchListener = enable ? listener : null;
    }

    public void getAddress(LocationService.LatLng latLng, Context context, final OnAddress callback) {
        final String address = formatAddress(latLng);
        main.post(new Runnable() {
            @Override
            public void run() {
                // The callback always gets true here, because the address is only formatted from
                // the coordinates and no lookup is made; a reverse geocode through AMap's search
                // service can fail and report no address.
                callback.onState(true, address);
            }
        });
    }

    public void getAddressDesc(LocationService.LatLng latLng, Context context, final OnLocationCallback callback) {
        final RegeocodeAddress address = new RegeocodeAddress();
        address.setFormatAddress(formatAddress(latLng));
        // The district is always empty in this stub, whereas a reverse geocode through AMap fills
        // it with the name of the district that holds the point.
        address.setDistrict("");
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onState(true, address);
            }
        });
    }

    /** The stand-in has no map data: a position's address is its coordinates. */
    private static String formatAddress(LocationService.LatLng latLng) {
        return String.format(Locale.ROOT, "%s%.6f, %s%.6f", latLng.latitude >= 0 ? "N" : "S", Math.abs(latLng.latitude),
                latLng.longitude >= 0 ? "E" : "W", Math.abs(latLng.longitude));
    }

    /** Hands the listener a bitmap of the map view (null while the map isn't shown). */
    public void getMapScreenShot(final AMap.OnMapScreenShotListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                if (map != null && map.getWidth() > 0 && map.getHeight() > 0) {
                    bitmap = Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888);
                    map.draw(new Canvas(bitmap));
                }
                listener.onMapScreenShot(bitmap, 1);
            }
        });
    }

    /** A circle of radius metres around the point; colours as "#AARRGGBB" text, empty for the default. */
    public void drawCircle(LatLng latLng, String fillColor, String strokeColor, int strokeWidth, int radius) {
        circles.add(new double[]{latLng.latitude, latLng.longitude, radius, strokeWidth,
                TextUtils.isEmpty(fillColor) ? 0x303F7FFF : Color.parseColor(fillColor),
                TextUtils.isEmpty(strokeColor) ? 0xFF3F7FFF : Color.parseColor(strokeColor)});
        redraw();
    }

    @Override
    public void setMapData(List<MapModel> data) {
        points.clear();
        points.addAll(data);
        notifyDataChanged();
    }

    @Override
    public AreaDto getLoactionPoint(int index) {
        MapModel point = points.get(index);
        return new AreaDto(point.getOrdinateLat(), point.getOrdinateLon());
    }

    @Override
    public void setMapChange(LatLng latLng, float zoom) {
        this.zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
        setMapChangeLocation(latLng);
    }

    @Override
    public void removerMarker(int index) {
        points.remove(index);
        notifyDataChanged();
    }

    /** Builds the marker views again: each point shows the view the callback gives for it (a dot without one). */
    @Override
    public void notifyDataChanged() {
        if (map == null) {
            return;
        }
        for (View marker : markers) {
            map.removeView(marker);
        }
        markers.clear();
        for (int i = 0; i < points.size(); i++) {
            markers.add(markerView(i));
            map.addView(markers.get(i));
        }
        for (int i = 0; i < points.size(); i++) {
            if (points.get(i).isTop()) {
                markers.get(i).bringToFront();
            }
        }
    }

    @Override
    public void notifyItemChanged(int index) {
        notifyDataChanged();
    }

    private View markerView(final int index) {
        View view = viewCallBack == null ? null : viewCallBack.getClickView(false, index);
        if (view == null) {
            view = new View(getActivity());
            view.setBackgroundColor(Color.RED);
            int size = (int) (12 * getResources().getDisplayMetrics().density);
            view.setLayoutParams(new FrameLayout.LayoutParams(size, size));
        } else {
            view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewCallBack != null) {
                    viewCallBack.onClick(index);
                }
            }
        });
        return view;
    }

    @Override
    public void setMapChangeLocation(LatLng latLng) {
        center = latLng;
        redraw();
        cameraChanged();
    }

    @Override
    public void setMapChange(LatLngBounds bounds, int padding) {
        LatLng south = bounds.southwest;
        LatLng north = bounds.northeast;
        float fit = MAX_ZOOM;
        if (map != null && map.getWidth() > 2 * padding && map.getHeight() > 2 * padding) {
            double lngSpan = Math.max(north.longitude - south.longitude, 1e-6);
            double latSpan = Math.max(north.latitude - south.latitude, 1e-6);
            double cos = Math.cos(Math.toRadians((north.latitude + south.latitude) / 2));
            double byWidth = (map.getWidth() - 2 * padding) * 360 / (lngSpan * 256 * density());
            double byHeight = (map.getHeight() - 2 * padding) * 360 / (latSpan / cos * 256 * density());
            fit = (float) (Math.log(Math.min(byWidth, byHeight)) / Math.log(2));
        }
        setMapChange(new LatLng((north.latitude + south.latitude) / 2, (north.longitude + south.longitude) / 2), fit);
    }

    @Override
    public void setMapChange(List<LatLng> latLngs) {
        LatLngBounds.Builder bounds = LatLngBounds.builder();
        for (LatLng latLng : latLngs) {
            bounds.include(latLng);
        }
        setMapChange(bounds.build(), 0);
    }

    @Override
    public void setMapBottomView(GetBottomView view) {
        if (map != null) {
            map.addView(view.getBottomView(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }

    @Override
    public void getMapIconView(GetViewCallBack callBack, boolean isMap) {
        viewCallBack = callBack;
        notifyDataChanged();
    }

    @Override
    public float getCurrentZoom() {
        return zoom;
    }

    @Override
    public void setCurrentZoom(float zoom) {
        setMapChange(center, zoom);
    }

    private void cameraChanged() {
        final CameraPosition position = new CameraPosition(center, zoom, 0, 0);
        main.post(new Runnable() {
            @Override
            public void run() {
                if (changeFinish != null) {
                    changeFinish.onMapChangeFinish(position);
                }
            }
        });
    }

    private void redraw() {
        if (map != null) {
            map.requestLayout();
            map.invalidate();
        }
    }

    private float density() {
        return getResources().getDisplayMetrics().density;
    }

    /** Pixels per degree of longitude at the current zoom (256-pixel tiles). */
    private double pixelsPerDegree() {
        return 256 * Math.pow(2, zoom) * density() / 360;
    }

    /** The point's place on the view, from the camera's centre. */
    private float[] project(double latitude, double longitude, int width, int height) {
        double scale = pixelsPerDegree();
        double cos = Math.cos(Math.toRadians(center.latitude));
        return new float[]{(float) (width / 2 + (longitude - center.longitude) * scale),
                (float) (height / 2 - (latitude - center.latitude) * scale / cos)};
    }

    private class MapView extends FrameLayout {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private float lastX;
        private float lastY;

        MapView(Context context) {
            super(context);
            setWillNotDraw(false);
            setBackgroundColor(Color.rgb(232, 239, 224));
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            for (int i = 0; i < markers.size(); i++) {
                View child = markers.get(i);
                MapModel point = points.get(i);
                try {
                    float[] at = project(Double.parseDouble(point.getOrdinateLat()), Double.parseDouble(point.getOrdinateLon()),
                            getWidth(), getHeight());
                    int x = (int) at[0] - child.getMeasuredWidth() / 2;
                    int y = (int) at[1] - child.getMeasuredHeight();
                    child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
                } catch (RuntimeException e) {
                    child.layout(0, 0, 0, 0);
                }
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(1);
            paint.setColor(Color.rgb(200, 210, 190));
            float step = 64 * density();
            for (float x = 0; x < getWidth(); x += step) {
                canvas.drawLine(x, 0, x, getHeight(), paint);
            }
            for (float y = 0; y < getHeight(); y += step) {
                canvas.drawLine(0, y, getWidth(), y, paint);
            }
            for (double[] circle : circles) {
                float[] at = project(circle[0], circle[1], getWidth(), getHeight());
                double metresPerDegree = 111320 * Math.cos(Math.toRadians(circle[0]));
                float radius = (float) (circle[2] / metresPerDegree * pixelsPerDegree());
                paint.setStyle(Paint.Style.FILL);
                paint.setColor((int) circle[4]);
                canvas.drawCircle(at[0], at[1], radius, paint);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth((float) circle[3]);
                paint.setColor((int) circle[5]);
                canvas.drawCircle(at[0], at[1], radius, paint);
            }
            if (showSelf && self != null) {
                float[] at = project(self.latitude, self.longitude, getWidth(), getHeight());
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.rgb(30, 110, 230));
                canvas.drawCircle(at[0], at[1], 8 * density(), paint);
            }
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            if (touchListener != null) {
                touchListener.onTouch(event);
            }
            return super.dispatchTouchEvent(event);
        }

        /** Dragging moves the camera; lifting the finger ends the camera change. */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Only a one-finger drag moves the camera here, measured from the previous event's
            // position, and a pinch never changes the zoom, unlike an AMap map view, whose zoom
            // gestures are on by default.
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                double scale = pixelsPerDegree();
                double cos = Math.cos(Math.toRadians(center.latitude));
                center = new LatLng(center.latitude + (event.getY() - lastY) * cos / scale,
                        center.longitude - (event.getX() - lastX) / scale);
                requestLayout();
                invalidate();
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                cameraChanged();
            }
            lastX = event.getX();
            lastY = event.getY();
            return true;
        }
    }
}
