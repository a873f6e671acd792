// Stand-in for the AMap 3D map SDK (com.amap.api.maps): the served jar's MapView needs a phone-only native library, so
// this plain stand-in keeps the called members: the map's control switches.
package com.amap.api.maps;

public class UiSettings {
    boolean zoomControls = true, myLocationButton, gestures = true;
    int logoBottomMargin;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButton = enabled;
    }

    public void setLogoBottomMargin(int margin) {
        logoBottomMargin = margin;
    }

    public void setAllGesturesEnabled(boolean enabled) {
        gestures = enabled;
    }
}
