/*
 * Holds the views of the owner-to-compares screen: a pager, a toolbar, an image and a blur view
 * under a ConstraintLayout root. It inflates and looks up nothing; the caller passes each view to
 * the public constructor, and getRoot returns the root given first.
 */
package databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;

import eightbitlab.com.blurview.BlurView;

/**
 * View binding for fragment_owner_to_compares.xml; OwnerToComparesFragment looks the views up itself.
 */
public final class FragmentOwnerToComparesBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final ViewPager2 toComparePager;
    @NonNull public final MaterialToolbar toolbar;
    @NonNull public final ImageView topBehindImage;
    @NonNull public final BlurView topBlurView;

    public FragmentOwnerToComparesBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 toComparePager,
            @NonNull MaterialToolbar toolbar, @NonNull ImageView topBehindImage, @NonNull BlurView topBlurView) {
        this.rootView = rootView;
        this.toComparePager = toComparePager;
        this.toolbar = toolbar;
        this.topBehindImage = topBehindImage;
        this.topBlurView = topBlurView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
