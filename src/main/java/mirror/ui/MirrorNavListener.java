package mirror.ui;

import kotlin.jvm.internal.Intrinsics;

/**
 * Only checks both arguments for null; a destination change has no other effect.
 */
public final class MirrorNavListener implements androidx.navigation.c_2.b_2 {
    @Override
    public final void a(androidx.navigation.c_2 controller2, androidx.navigation.i_2 destination) {
        Intrinsics.checkNotNullParameter(controller2, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(destination, "destination");
    }
}
