// Stand-in for the AMap 3D map SDK (com.amap.api.maps): the served jar's MapView needs a phone-only native library, so
// this plain stand-in keeps the called members. A point in degrees.
package com.amap.api.maps.model;

public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
