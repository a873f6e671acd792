// Stand-in for the AMap 3D map SDK (com.amap.api.maps): the served jar's MapView needs a phone-only native library, so
// this plain stand-in keeps the called members.
package com.amap.api.maps.model;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(resId);
    }
}
