// Stand-in for the AMap 3D map SDK (com.amap.api.maps): the served jar's MapView needs a phone-only native library, so
// this plain stand-in keeps the called members.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public class CameraUpdateFactory {

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng, zoom);
    }
}
