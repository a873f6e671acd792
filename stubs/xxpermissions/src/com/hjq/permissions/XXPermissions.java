/*
 * A small working replacement for XXPermissions (old API, not served by a registry the build
 * uses), written for this app: asks Android for runtime permissions through a headless fragment
 * and reports the result to OnPermission. With constantRequest, denied permissions are asked for
 * again until granted or until the user chose not to be asked again.
 */
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {

    private static final String TAG = "XXPermissions";

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();
    private boolean constant;

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions constantRequest() {
        constant = true;
        return this;
    }

    public XXPermissions permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public void request(OnPermission call) {
        List<String> denied = denied(activity, permissions);
        if (denied.isEmpty()) {
            call.hasPermission(new ArrayList<>(permissions), true);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.all = new ArrayList<>(permissions);
        fragment.constant = constant;
        fragment.call = call;
        activity.getFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    private static List<String> denied(Activity activity, List<String> permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (Build.VERSION.SDK_INT >= 23 && activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    /** Headless fragment that receives the system's answer. */
    public static class RequestFragment extends Fragment {
        List<String> all;
        boolean constant;
        OnPermission call;
        private boolean asked;

        @Override
        public void onStart() {
            super.onStart();
            if (!asked && all != null) {
                asked = true;
                requestPermissions(denied(getActivity(), all).toArray(new String[0]), 1);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] perms, int[] results) {
            List<String> denied = denied(getActivity(), all);
            boolean quick = true;
            for (String permission : denied) {
                if (shouldShowRequestPermissionRationale(permission)) {
                    quick = false;
                }
            }
            if (!denied.isEmpty() && constant && !quick) {
                requestPermissions(denied.toArray(new String[0]), 1);
                return;
            }
            List<String> granted = new ArrayList<>(all);
            granted.removeAll(denied);
            if (!granted.isEmpty()) {
                call.hasPermission(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                call.noPermission(denied, quick);
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
