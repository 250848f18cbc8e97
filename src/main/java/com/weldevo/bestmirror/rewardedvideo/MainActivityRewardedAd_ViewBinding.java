/*
 * Binds the backCircle ImageView into the activity's imageView field and clears that field again
 * on unbind.
 */
package com.weldevo.bestmirror.rewardedvideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldevo.bestmirror.R;

public class MainActivityRewardedAd_ViewBinding implements Unbinder {
  private MainActivityRewardedAd target;

  @UiThread
  public MainActivityRewardedAd_ViewBinding(MainActivityRewardedAd target) {
    // Using the window's decor view as the root makes the lookup search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivityRewardedAd_ViewBinding(MainActivityRewardedAd target, View source) {
    this.target = target;

    // Fails when backCircle is missing or is not an ImageView.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.backCircle, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivityRewardedAd target = this.target;
    // A second unbind throws, because target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
