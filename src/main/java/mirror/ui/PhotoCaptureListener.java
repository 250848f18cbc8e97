package mirror.ui;

import android.view.View;

import com.weldevo.bestmirror.features.mirror.presentation.MirrorFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The capture button's action once the mirror is not paused: the press animation on the clicked
 * view, then the photo.
 */
public final class PhotoCaptureListener implements Function0<Unit> {
    public final View view;
    public final MirrorFragment fragment;

    public PhotoCaptureListener(View view, MirrorFragment fragment) {
        this.view = view;
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke() {
        view.startAnimation(fragment.getClickAnimation());
        fragment.checkStorageAndCapture();
        return Unit.INSTANCE;
    }
}
