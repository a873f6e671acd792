/*
 * Callback fired with the position of a checkbox that was clicked.
 */
package com.lanlavel.dpsmart.interfaces;

public interface OnCheckBox {
    void onCheckBoxClick(int position);
}
