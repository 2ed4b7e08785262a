/*
 * Binds UseFragment's iv_screen from an inflated layout and clears it on unbind; the object keeps
 * its fragment in target between the two calls.
 */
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

    // Throws if the layout has no view with this id or it is not an ImageView.
    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UseFragment target = this.target;
    // Because unbind nulls target before clearing the field, a second call finds null here and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_screen = null;
  }
}
