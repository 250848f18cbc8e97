/*
 * Binds the imageAds ImageView to the image field of a SettingsFrameAdapter for ButterKnife, and
 * clears it again in unbind. A second unbind throws IllegalStateException, because the first
 * unbind drops the target reference.
 */
package com.weldevo.bestmirror.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldevo.bestmirror.R;

public class SettingsFrameAdapter_ViewBinding implements Unbinder {
  private SettingsFrameAdapter target;

  @UiThread
  public SettingsFrameAdapter_ViewBinding(SettingsFrameAdapter target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.imageAds, "field 'image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsFrameAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
  }
}
