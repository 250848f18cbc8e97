/*
 * Finds the imageAds ImageView under source and stores it in the adapter's image field; unbind
 * clears it. Source must be a view whose hierarchy contains that id.
 */
package com.weldevo.bestmirror.rewardedvideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldevo.bestmirror.R;

public class MyPagerAdapter_ViewBinding implements Unbinder {
  private MyPagerAdapter target;

  @UiThread
  public MyPagerAdapter_ViewBinding(MyPagerAdapter target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.imageAds, "field 'image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPagerAdapter target = this.target;
    // A second unbind throws, because target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
  }
}
