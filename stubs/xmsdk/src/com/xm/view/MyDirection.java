// Stand-in for the XM NetSdk camera SDK (com.xm.*): no native code; logins and plays return handles, no frames.
package com.xm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Shows the pan/tilt direction: one image per direction (0 up, 1 down, 2 left, 3 right). */
public class MyDirection extends ImageView {
    private int[] resIds = new int[0];

    public MyDirection(Context context) {
        super(context);
    }

    public MyDirection(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onInit(int[] resIds) {
        this.resIds = resIds;
    }

    public void setDirection(int direction) {
        if (direction >= 0 && direction < resIds.length) {
            setImageResource(resIds[direction]);
        }
    }
}
