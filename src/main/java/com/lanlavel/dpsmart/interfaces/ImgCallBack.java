/*
 * Callback that receives a Bitmap together with the ImageView it belongs to.
 */
package com.lanlavel.dpsmart.interfaces;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface ImgCallBack {
    public void resultImgCall(ImageView iv, Bitmap bitmap);
}
