/*
 * Fills a settings page with the app's icon, header colour, name and version, and a keep-alive
 * switch whose state is kept in preferences. Each flip is saved first and then passed to the
 * caller's callback along with the text to show.
 */
package com.raldator.settings.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.raldator.calculator.base.CalculatorBaseConstraintLayout;
import com.raldator.security.SecurityVerify;
import com.vr9.cv62.tvl.R;

public class SettingsView extends CalculatorBaseConstraintLayout {

    public SettingsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayout() {
        return R.layout.view_settings;
    }

    public void init(String key, int iconRes, int colorRes, String keepAliveText, SettingsCallback callback) {
        Context context = getContext();
        // Hidden only when the key matches this package name.
        findViewById(R.id.tvSecurity).setVisibility(SecurityVerify.securityPackageName(context.getPackageName(), key) ? GONE : VISIBLE);
        ((ImageView) findViewById(R.id.iv_icon)).setImageResource(iconRes);
        findViewById(R.id.ll_header).setBackgroundColor(context.getColor(colorRes));
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
            ((TextView) findViewById(R.id.tv_app_name)).setText(info.applicationInfo.loadLabel(pm));
            ((TextView) findViewById(R.id.tv_version)).setText("版本 " + info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // When the package info can't be read, the name and version keep their layout values.
            e.printStackTrace();
        }
        SharedPreferences preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        Switch keepAlive = findViewById(R.id.sw_keep_alive);
        // The saved state is restored before the listener is attached, so restoring it does not
        // fire the callback.
        keepAlive.setChecked(preferences.getBoolean("keep_alive", false));
        keepAlive.setOnCheckedChangeListener((button, on) -> {
            preferences.edit().putBoolean("keep_alive", on).apply();
            callback.onKeepAliveChanged(context, on, keepAliveText);
        });
    }
}
