package com.example.dialog.base;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;

import com.example.dialog.R;

/**
 * The dialog that BaseDialogFragment shows: a plain dialog without a title.
 */
public class BaseDialog extends AppCompatDialog {

    /**
     * Window animations for BaseDialogFragment.Builder.setAnimStyle.
     */
    public interface AnimStyle {
        /**
         * Grows in and fades out at the centre of the screen.
         */
        int IOS = android.R.style.Animation_Dialog;
        /**
         * Slides up from the bottom edge.
         */
        int BOTTOM = R.style.BottomDialogAnimation;
    }

    public BaseDialog(Context context) {
        super(context, R.style.popupDialog);
    }
}
