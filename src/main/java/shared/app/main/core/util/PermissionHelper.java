/*
 * Asks for runtime permissions and reports the outcome to a callback. Callbacks wait in a map
 * keyed by request code until the activity passes the system's answer to
 * onRequestPermissionsResult. That method removes the matching callback and calls it.
 */
package shared.app.main.core.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.SparseArray;

public class PermissionHelper {

    public interface PermissionCallback {
        void onResult(boolean allow);
    }

    /**
     * Callbacks waiting for the system's answer, by request code.
     */
    private static final SparseArray<PermissionCallback> pending = new SparseArray<>();

    /**
     * Answers at once when every permission is granted; otherwise explains them in a dialog and,
     * once confirmed, asks the system. The context must be the activity that hands its results to
     * onRequestPermissionsResult.
     */
    public static void requestPermission(Context context, String permissionText, int requestCode, String permissionDescription, String[] permissions, PermissionCallback callback) {
        boolean granted = true;
        for (String permission : permissions) {
            // A single permission that is not yet granted makes the whole set count as not
            // granted.
            granted &= context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callback.onResult(true);
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(permissionText)
                .setMessage(permissionDescription)
                .setPositiveButton("去授权", (dialog, which) -> {
                    // The callback is stored before asking so the answer can find it. A second
                    // request with the same code made before the answer replaces the first
                    // callback.
                    pending.put(requestCode, callback);
                    ((Activity) context).requestPermissions(permissions, requestCode);
                })
                .setNegativeButton("取消", (dialog, which) -> callback.onResult(false))
                .setCancelable(false)
                .show();
    }

    /**
     * Codes with no waiting callback are ignored, so each callback is answered once. An empty
     * result, as when the request is interrupted, counts as refused, and any denied entry among
     * granted ones also gives false.
     */
    public static void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        PermissionCallback callback = pending.get(requestCode);
        if (callback == null) {
            return;
        }
        pending.remove(requestCode);
        boolean allow = grantResults.length > 0;
        for (int result : grantResults) {
            allow &= result == PackageManager.PERMISSION_GRANTED;
        }
        callback.onResult(allow);
    }
}
