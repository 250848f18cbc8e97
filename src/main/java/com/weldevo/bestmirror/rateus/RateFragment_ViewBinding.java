/*
 * Wires the three rating buttons (rateNo, rateYes, rateLater) of a RateFragment to its
 * onViewClicked method, and undoes that wiring on unbind. The constructor looks up each required
 * view under source, keeps it in a field and attaches a debouncing click listener that forwards
 * the clicked view to the target. unbind clears the target and detaches every listener, and it may
 * run only once per binding.
 */
package com.weldevo.bestmirror.rateus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldevo.bestmirror.R;

public class RateFragment_ViewBinding implements Unbinder {
  private RateFragment target;

  private View view2131362039;

  private View view2131362042;

  private View view2131362038;

  @UiThread
  public RateFragment_ViewBinding(final RateFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from source, and the description string names
    // the binding in that failure.
    view = Utils.findRequiredView(source, R.id.rateNo, "method 'onViewClicked'");
    view2131362039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Passing the clicked view lets one handler serve all three buttons.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rateYes, "method 'onViewClicked'");
    view2131362042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rateLater, "method 'onViewClicked'");
    view2131362038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target marks the binding as already cleared, so a second unbind throws instead of
    // dereferencing nulls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views stop
    // calling into the fragment.
    view2131362039.setOnClickListener(null);
    view2131362039 = null;
    view2131362042.setOnClickListener(null);
    view2131362042 = null;
    view2131362038.setOnClickListener(null);
    view2131362038 = null;
  }
}
