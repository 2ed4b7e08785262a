package com.vr9.cv62.tvl.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.R;

public class UseFragment_ViewBinding implements Unbinder {
  public UseFragment target;

  @UiThread
  public UseFragment_ViewBinding(UseFragment target, View source) {
    this.target = target;

    // Field tv_inter is filled from R.id.iv_screen; it throws if that view is missing or not an
    // ImageView.
    target.tv_inter = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'tv_inter'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UseFragment target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_inter = null;
  }
}
