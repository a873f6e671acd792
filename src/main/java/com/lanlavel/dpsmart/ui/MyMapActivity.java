/*
 * Shows a full-screen AMap map and acts as the map's LocationSource, so the map's my-location
 * layer gets its positions from this activity. The map calls activate(), which starts a
 * high-accuracy location client that reports every 2000 ms. Each good fix is passed to the map's
 * listener and recenters the camera at zoom 15. deactivate() stops and releases that client. The
 * MapView's lifecycle calls are forwarded from the matching activity callbacks.
 */
package com.lanlavel.dpsmart.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;

import com.lanlavel.dpsmart.R;

/**
 * The full map, opened by tapping the small map of the store lists: it follows the user's
 * position.
 */
public class MyMapActivity extends AppCompatActivity implements LocationSource {
    private MapView mapView;
    private AMap aMap;
    private AMapLocationClient client;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_map);
        mapView = findViewById(R.id.my_map_view);
        // The MapView must get onCreate with the saved state before getMap() is called on it.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        // The source is set first, so that when the my-location layer is enabled it has this
        // activity to call activate() on.
        aMap.setLocationSource(this);
        aMap.setMyLocationEnabled(true);
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        client = new AMapLocationClient(this);
        client.setLocationListener(location -> {
            // Error code 0 marks a successful fix. A null or failed location is dropped, and the
            // map keeps its last position.
            if (location != null && location.getErrorCode() == 0) {
                listener.onLocationChanged(location);
                // Every fix moves the camera, so if the user pans away, the view snaps back at the
                // next update.
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 15));
            }
        });
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setInterval(2000);
        client.setLocationOption(option);
        client.startLocation();
    }

    @Override
    public void deactivate() {
        if (client != null) {
            client.stopLocation();
            client.onDestroy();
            // Nulling client makes a repeated deactivate() do nothing, and the next activate()
            // builds a fresh client.
            client = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }
}
