/*
 * Called after the keep-alive switch flips, with the new state and the notification text.
 */
package com.raldator.settings.ui;

import android.content.Context;

public interface SettingsCallback {
    void onKeepAliveChanged(Context context, boolean on, String keepAliveText);
}
