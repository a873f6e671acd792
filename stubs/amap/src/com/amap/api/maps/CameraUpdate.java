// Stand-in for the AMap 3D map SDK (com.amap.api.maps): the served jar's MapView needs a phone-only native library, so
// this plain stand-in keeps the called members.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public class CameraUpdate {
    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
