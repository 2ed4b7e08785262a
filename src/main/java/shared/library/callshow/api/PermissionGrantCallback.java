/*
 * Called once the requested permissions are granted, to carry on with the action.
 */
package shared.library.callshow.api;

public interface PermissionGrantCallback {
    void onGranted();
}
