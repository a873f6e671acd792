/*
 * A small working replacement for XXPermissions (old API, not served by a registry the build
 * uses), written for this app: the result of a permission request.
 */
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {

    /** Some (isAll false) or all (isAll true) of the requested permissions are granted. */
    void hasPermission(List<String> granted, boolean isAll);

    /** Some permissions are denied; quick is true when the system refused without asking. */
    void noPermission(List<String> denied, boolean quick);
}
