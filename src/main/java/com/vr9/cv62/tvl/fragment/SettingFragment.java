/*
 * Hosts a settings screen, configuring the bound SettingsView on creation with an app key, icon,
 * colour, a text and a shared callback.
 */
package com.vr9.cv62.tvl.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;

import butterknife.BindView;

import com.raldator.settings.ui.SettingsView;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;

import shared.app.main.core.SettingsViewCallback;

/**
 * 设置
 */
@SuppressLint("NonConstantResourceId")
public class SettingFragment extends BaseFragment {

    @BindView(R.id.settingView)
    public SettingsView settingView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    public void finishCreateView(Bundle state) {

        // Arguments go in as resource ids, not loaded values; the callback is one shared
        // SettingsViewCallback instance.
        settingView.init("YOUR_APP_KEY",
                R.mipmap.ic_launcher_round,
                R.color.color_ffffff_100,
                "保活文案",
                SettingsViewCallback.INSTANCE);

    }
}
