// Stand-in for the hdl RulerView time-ruler library (com.hdl.ruler), written from the app's calls.
package com.hdl.ruler.bean;

public interface OnBarMoveListener {
    /** While a finger drags the ruler (isUp false) and once when it lifts (isUp true). */
    void onDragBar(boolean isUp, long time);

    /** While the cursor follows the clock after openMove(). */
    void onBarMoving(long time);

    /** When a drag ends at time. */
    void onBarMoveFinish(long time);

    void onMoveExceedStartTime();

    void onMoveExceedEndTime();

    void onMaxScale();

    void onMinScale();
}
