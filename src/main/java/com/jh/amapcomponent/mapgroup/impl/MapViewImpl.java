/*
 * Declares what a map view built from grouped MapModel data must offer to its callers. Callers
 * feed it marker data, refresh or remove markers by index, and read back an AreaDto for an index.
 * They move the camera by point and zoom, by bounds with padding, or to fit a list of points, and
 * read or set the current zoom. The nested callback interfaces let the caller supply marker views
 * and the bottom view, and receive clicks on markers, on persons and outside the shown views.
 */
package com.jh.amapcomponent.mapgroup.impl;

import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.jh.amapcomponent.mapgroup.Model.MapModel;
import com.jh.liveinterface.dto.AreaDto;

import java.util.List;

public interface MapViewImpl {

    public void setMapData(List<MapModel> mdata);

    public AreaDto getLoactionPoint(int index);

    public void setMapChange(LatLng latlng, float zoom);

    public void removerMarker(int index);

    public void notifyDataChanged();

    public void notifyItemChanged(int index);

    public void setMapChangeLocation(LatLng latlng);

    public void setMapChange(LatLngBounds latLngBounds, int padding);

    public void setMapChange(List<LatLng> latlnglist);

    public void setMapBottomView(GetBottomView view);

    public void getMapIconView(GetViewCallBack callBack, boolean isMap);

    public float getCurrentZoom();

    public void setCurrentZoom(float currentZoom);

    public void setMapSelfLocation();

    interface GetViewCallBack {
        public void onClick(int index);

        public View getClickView(boolean isGroup, int index);

        public void onPersonClick(String clicker);
    }

    interface GetBottomView {
        public View getBottomView();
    }

    interface OnMapClickOutsideLisener {
        public void onClickViewOutSide(int groupIndex, int itemIndex);
    }
}
