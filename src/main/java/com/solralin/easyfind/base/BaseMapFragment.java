/*
 * Base fragment that hosts a map view with id textureMap inside a subclass layout. onCreateView
 * inflates the layout, and onActivityCreated finds the map view, creates it and moves the camera
 * to the subclass's stored position, or to its default point when there is none. Pause, resume,
 * save and destroy are forwarded to the map view. onDestroy hands the last camera position to
 * saveCameraPosition, so a subclass can return it later from getInitialCameraPosition.
 */
package com.solralin.easyfind.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.umeng.analytics.MobclickAgent;
import com.solralin.easyfind.R;

public abstract class BaseMapFragment extends Fragment {
    public TextureMapView mapView;
    public AMap map;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView() is non-null here because onCreateView has returned. If the layout lacks the
        // map id, mapView and map stay null. A map view left from an earlier view is destroyed.
        if (mapView != null) mapView.onDestroy();
        mapView = getView().findViewById(R.id.textureMap);
        if (mapView!=null) {
            // The map view must receive onCreate with the saved state before getMap is used.
            mapView.onCreate(savedInstanceState);
            map = mapView.getMap();
            if (null == getInitialCameraPosition()) {
                // With no stored position, the camera centres on getDefaultLatLng at zoom 10 with
                // no tilt and no bearing.
                map.moveCamera(CameraUpdateFactory
                        .newCameraPosition(new CameraPosition(getDefaultLatLng(), 10, 0, 0)));
            } else {
                map.moveCamera(CameraUpdateFactory.newCameraPosition(getInitialCameraPosition()));
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            return inflater.inflate(layoutId, container, false);
        }
        return null;
    }


    @Override
    public void onDestroy() {
        // The camera position is read first, while the map view is still alive.
        saveCameraPosition(map.getCameraPosition());
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The map view is paused and resumed in step with the fragment, as the map library expects
        // of its host.
        mapView.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    public abstract int getLayoutId();

    public abstract void saveCameraPosition(CameraPosition position);

    public abstract CameraPosition getInitialCameraPosition();

    public abstract  LatLng getDefaultLatLng();
}
