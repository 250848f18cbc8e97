/*
 * One long-click listener class serves two uses, picked by kind. Kind 0 treats target as a
 * PhotoAdapter.PhotoViewHolder and plays that holder's long-click animation on the pressed view.
 * Every other kind treats target as a Function1 and lets it decide the outcome. If target's type
 * doesn't match the kind, the cast throws ClassCastException.
 */
package ui.animation;

import android.view.View;
import android.view.animation.Animation;

import functions.Function1;

import shared.KotlinIntrinsics;

public final class AnimationLongClickListener implements View.OnLongClickListener {
    public final int kind;
    public final Object target;

    public AnimationLongClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                PhotoAdapter.PhotoViewHolder photoViewHolder = (PhotoAdapter.PhotoViewHolder) obj;
                KotlinIntrinsics.checkNotNullParameter(photoViewHolder, "this$0");
                Object value = photoViewHolder.longClickAnimation.getValue();
                KotlinIntrinsics.checkNotNullExpressionValue(value, "getValue(...)");
                view.startAnimation((Animation) value);
                // Returning true marks the long press as handled.
                return true;
            default:
                Function1 function = (Function1) obj;
                KotlinIntrinsics.checkNotNullParameter(function, "$tmp0");
                // The function's result is returned as is, so it decides whether the press is
                // consumed; a result that isn't a Boolean fails the cast.
                return ((Boolean) function.invoke(view)).booleanValue();
        }
    }
}
