/*
 * Hosts a countdown-day screen by naming its layout and starting the bound CountdownDayView with
 * the host activity and an app key.
 */
package com.vr9.cv62.tvl.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;

import butterknife.BindView;

import com.raldator.countdown.ui.CountdownDayView;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;

/**
 * 倒计时
 */
@SuppressLint("NonConstantResourceId")
public class CountdownFragment extends BaseFragment {

    @BindView(R.id.countdownDayView)
    public CountdownDayView countdownDayView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void finishCreateView(Bundle state) {

        // Casting fails with ClassCastException unless the host activity is a BFYBaseActivity.
        countdownDayView.init((BFYBaseActivity) requireActivity(),"YOUR_APP_KEY");
    }
}
