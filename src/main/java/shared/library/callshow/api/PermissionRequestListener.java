/*
 * Supplied by the host to ask for permissions on an activity, with a title and an explanation, and
 * to call back on grant.
 */
package shared.library.callshow.api;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

public interface PermissionRequestListener {
    void onRequestPermission(BFYBaseActivity activity, String permissionText, String permissionDescription, String[] permission, PermissionGrantCallback callback);
}
