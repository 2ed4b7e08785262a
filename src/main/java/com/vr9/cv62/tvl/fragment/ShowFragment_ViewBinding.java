/*
 * Binds ShowFragment's call-show view from an inflated layout and clears it on unbind, which may
 * run only once.
 */
package com.vr9.cv62.tvl.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldator.calling_show.ui.CallingShowView;
import com.vr9.cv62.tvl.R;

public class ShowFragment_ViewBinding implements Unbinder {
  public ShowFragment target;

  @UiThread
  public ShowFragment_ViewBinding(ShowFragment target, View source) {
    this.target = target;

    // Fails fast when source lacks this id or holds another view type.
    target.scv_call_show = Utils.findRequiredViewAsType(source, R.id.scv_call_show, "field 'scv_call_show'", CallingShowView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw above.
    this.target = null;

    target.scv_call_show = null;
  }
}
