/*
 * Hosts a screen of shortcut buttons: after creation it adjusts iv_screen via setStatusHeight and
 * registers one click handler for four views, which routes each tap by view id to the host
 * activity or to a new activity.
 */
package com.vr9.cv62.tvl.fragment;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.raldator.barrage.ui.BarrageActivity;
import com.raldator.calculator.ui.CalculatorActivity;
import com.vr9.cv62.tvl.GuideActivity;
import com.vr9.cv62.tvl.MainActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;

/**
 * 常用
 */
public class UseFragment extends BaseFragment {

    @BindView(R.id.iv_screen)
    public ImageView iv_screen;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_use;
    }

    @Override
    public void finishCreateView(Bundle state) {
        setStatusHeight(iv_screen);
        setupClickListeners();
    }

    public final void setupClickListeners() {
        addClick(new int[]{R.id.tv_inter, R.id.iv_calculation, R.id.iv_pop_ups, R.id.iv_mountain}, v -> {
            // Taps that isFastClick reports as too quick are dropped before any navigation.
            if (isFastClick()) return;
            switch (v.getId()) {
                // Requires the host to be MainActivity, otherwise the cast throws
                // ClassCastException.
                case R.id.tv_inter:
                    ((MainActivity) requireActivity()).handleInterClick();
                    break;
                // The calculator and barrage screens each take the context and the app key.
                case R.id.iv_calculation:
                    CalculatorActivity.startActivity(requireContext(),"YOUR_APP_KEY");
                    break;
                case R.id.iv_pop_ups:
                    BarrageActivity.startActivity(requireContext(),"YOUR_APP_KEY");
                    break;
                case R.id.iv_mountain:
                    GuideActivity.startActivity(requireActivity(),0);
                    break;
                default:
                    break;
            }
        });
    }
}
