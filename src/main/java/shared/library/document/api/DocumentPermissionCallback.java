/*
 * Called once the requested permissions are granted, to carry on with saving.
 */
package shared.library.document.api;

public interface DocumentPermissionCallback {
    void onGranted();
}
