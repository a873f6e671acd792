/*
 * Asks for Android runtime permissions for one activity. When every permission is already held,
 * the listener is called at once; otherwise the hint is shown and a RequestFragment with no view
 * is added. That fragment makes the system request in onStart, passes the outcome to the listener,
 * then removes itself. The listener and the missing permissions reach the fragment through its
 * package-private fields.
 */
package com.lanlavel.dpsmart.utils;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请运行时权限：已全部授予时直接 doAfterGrand，否则先提示 hint 再向系统申请，结果回调给监听
 */
public class PermissionHelper {

    private static final String TAG = "PermissionHelper";
    private static final int REQUEST_CODE = 0x71;

    private final Activity mActivity;

    public interface PermissionListener {
        void doAfterGrand(String... permission);

        void doAfterDenied(String... permission);
    }

    public PermissionHelper(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Only the permissions not yet granted are requested, so the callbacks after the dialog name
     * only those, while the all-granted path passes back the whole array it was given.
     */
    public void requestPermissions(String hint, PermissionListener listener, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.doAfterGrand(permissions);
            return;
        }
        Toast.makeText(mActivity, hint, Toast.LENGTH_LONG).show();
        RequestFragment fragment = new RequestFragment();
        fragment.listener = listener;
        fragment.permissions = missing.toArray(new String[0]);
        FragmentManager fm = mActivity.getFragmentManager();
        // commitAllowingStateLoss lets the fragment be added even after the activity has saved its
        // state; the request itself waits for the fragment's onStart.
        fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    /**
     * 无界面的 Fragment，只为收到系统的授权结果
     */
    public static class RequestFragment extends Fragment {
        PermissionListener listener;
        String[] permissions;

        @Override
        public void onStart() {
            super.onStart();
            // The list is cleared once a result arrives, so a later onStart, such as when the
            // activity returns to the front, does not ask again.
            if (permissions != null) {
                requestPermissions(permissions, REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] perms, int[] grantResults) {
            permissions = null;
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < perms.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(perms[i]);
                }
            }
            if (listener != null) {
                if (denied.isEmpty()) {
                    // Success passes the permissions from this request only; failure lists just
                    // the refused ones and leaves out any granted in the same request.
                    listener.doAfterGrand(perms);
                } else {
                    listener.doAfterDenied(denied.toArray(new String[0]));
                }
            }
            // The fragment takes itself off after delivering the result, so it does not stay
            // attached after the answer.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
