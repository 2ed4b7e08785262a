/*
 * Base fragment that inflates its layout, binds its fields with ButterKnife and then calls
 * finishCreateView, so bound fields are ready there. The binding is released when the view is
 * destroyed. It also offers helpers to size a status bar view, set one listener on several views,
 * and filter clicks that come too fast.
 */
package com.vr9.cv62.tvl.base;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import calculator.module.ui.support.ScreenImageHelper;

public abstract class BaseFragment extends Fragment {

    private static final long FAST_CLICK_INTERVAL = 500;

    /**
     * Starts one interval in the past so the first click is never treated as fast, since elapsed
     * time is never negative.
     */
    public long lastClickTime = -FAST_CLICK_INTERVAL;
    public Unbinder unbinder;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, view);
        finishCreateView(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public abstract int getLayoutId();

    public abstract void finishCreateView(Bundle state);

    public void setStatusHeight(View view) {
        ScreenImageHelper.setup(requireContext(), view);
    }

    public void addClick(int[] ids, View.OnClickListener listener) {
        for (int id : ids) {
            requireView().findViewById(id).setOnClickListener(listener);
        }
    }

    /**
     * True when the last accepted click was less than FAST_CLICK_INTERVAL ago.
     */
    public boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // Only accepted clicks move the timer. Clicks at 0, 300 and 600 ms give false, true,
        // false, because the 300 ms click is measured from 0 and does not reset the timer.
        if (now - lastClickTime < FAST_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
