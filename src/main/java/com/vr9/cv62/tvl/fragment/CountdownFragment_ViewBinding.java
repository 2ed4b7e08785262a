/*
 * Binds CountdownFragment's countdownDayView field to the view with that id in the given layout,
 * and clears the field again on unbind. unbind drops the target first, so a second call throws
 * instead of clearing twice.
 */
package com.vr9.cv62.tvl.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldator.countdown.ui.CountdownDayView;
import com.vr9.cv62.tvl.R;

public class CountdownFragment_ViewBinding implements Unbinder {
  public CountdownFragment target;

  @UiThread
  public CountdownFragment_ViewBinding(CountdownFragment target, View source) {
    this.target = target;

    target.countdownDayView = Utils.findRequiredViewAsType(source, R.id.countdownDayView, "field 'countdownDayView'", CountdownDayView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountdownFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countdownDayView = null;
  }
}
