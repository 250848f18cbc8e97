/*
 * Holds the premium offer screen's views: four Material buttons, two text views, a nested
 * ConstraintLayout and the app's ToolbarWidget. It performs no inflation or id lookup; the caller
 * supplies every view to the public constructor, and getRoot returns the first one.
 */
package databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.weldevo.bestmirror.widget.toolbar.ToolbarWidget;

/**
 * View binding for fragment_premium_offer.xml; the premium offer fragment looks its views up itself.
 */
public final class PremiumOfferBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final MaterialButton buyPremium;
    @NonNull public final MaterialButton buyPremiumSale;
    @NonNull public final MaterialButton cancel;
    @NonNull public final TextView getOff;
    @NonNull public final TextView getOffDescription;
    @NonNull public final MaterialButton noThanks;
    @NonNull public final ConstraintLayout saleView;
    @NonNull public final ToolbarWidget toolbar;

    /**
     * Four parameters share the MaterialButton type, so the compiler cannot catch two of them
     * passed in swapped order; callers must keep this order.
     */
    public PremiumOfferBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton buyPremium,
            @NonNull MaterialButton buyPremiumSale, @NonNull MaterialButton cancel, @NonNull TextView getOff,
            @NonNull TextView getOffDescription, @NonNull MaterialButton noThanks,
            @NonNull ConstraintLayout saleView, @NonNull ToolbarWidget toolbar) {
        this.rootView = rootView;
        this.buyPremium = buyPremium;
        this.buyPremiumSale = buyPremiumSale;
        this.cancel = cancel;
        this.getOff = getOff;
        this.getOffDescription = getOffDescription;
        this.noThanks = noThanks;
        this.saleView = saleView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
