/*
 * Connects the five Settings view fields to an inflated layout and clears them again on unbind.
 * The pager is looked up under viewpagerTopSettings and the background under backgrMenu, ids that
 * differ from the field names.
 */
package com.weldevo.bestmirror.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldevo.bestmirror.R;

public class Settings_ViewBinding implements Unbinder {
  private Settings target;

  @UiThread
  public Settings_ViewBinding(Settings target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has the wrong type, naming the field in
    // the message.
    target.viewpagerTop = Utils.findRequiredViewAsType(source, R.id.viewpagerTopSettings, "field 'viewpagerTop'", ViewPager.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.backgrMenu, "field 'back'", ImageView.class);
    target.checkFrame = Utils.findRequiredViewAsType(source, R.id.checkFrame, "field 'checkFrame'", CheckBox.class);
    target.addFrame = Utils.findRequiredViewAsType(source, R.id.addFrame, "field 'addFrame'", CheckBox.class);
    target.addLocalization = Utils.findRequiredViewAsType(source, R.id.addLocalization, "field 'addLocalization'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Settings target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpagerTop = null;
    target.back = null;
    target.checkFrame = null;
    target.addFrame = null;
    target.addLocalization = null;
  }
}
