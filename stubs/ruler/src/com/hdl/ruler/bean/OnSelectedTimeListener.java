// Stand-in for the hdl RulerView time-ruler library (com.hdl.ruler), written from the app's calls.
package com.hdl.ruler.bean;

public interface OnSelectedTimeListener {
    void onDragging(long start, long end);

    void onMaxTime();

    void onMinTime();
}
