/*
 * Pairs a FrameLayout root with an ImageView, storing both as given and returning the FrameLayout
 * from getRoot as the binding's root view.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import viewbindings.FragmentViewBinding;

public final class ImageBinding implements FragmentViewBinding {

    public final FrameLayout rootView;
    public final ImageView imageView;

    public ImageBinding(FrameLayout rootView, ImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
