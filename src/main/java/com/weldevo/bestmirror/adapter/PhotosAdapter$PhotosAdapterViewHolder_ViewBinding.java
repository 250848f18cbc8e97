/*
 * Binds the photoItemList ImageView of a PhotosAdapter row holder, the ButterKnife way. The
 * constructor finds the view in the row by its id and fails when it is missing or is not an
 * ImageView. unbind nulls the field again and works only once for each binding.
 */
package com.weldevo.bestmirror.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldevo.bestmirror.R;

public class PhotosAdapter$PhotosAdapterViewHolder_ViewBinding implements Unbinder {
  private PhotosAdapter.PhotosAdapterViewHolder target;

  @UiThread
  public PhotosAdapter$PhotosAdapterViewHolder_ViewBinding(
      PhotosAdapter.PhotosAdapterViewHolder target, View source) {
    this.target = target;

    target.photoItemList = Utils.findRequiredViewAsType(source, R.id.photoItemList, "field 'photoItemList'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotosAdapter.PhotosAdapterViewHolder target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoItemList = null;
  }
}
