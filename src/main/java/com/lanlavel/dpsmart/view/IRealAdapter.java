/*
 * Exposes an adapter's real item count through getRealCount.
 */
package com.lanlavel.dpsmart.view;

public interface IRealAdapter {
    int getRealCount();
}
