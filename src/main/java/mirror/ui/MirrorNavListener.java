/*
 * Listens for navigation destination changes but only asserts that the controller and destination
 * are non-null. The arguments bundle may be null, and nothing else happens.
 */
package mirror.ui;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import kotlin.jvm.internal.Intrinsics;

public final class MirrorNavListener implements NavController.OnDestinationChangedListener {
    @Override
    public final void onDestinationChanged(NavController controller2, NavDestination destination, Bundle arguments) {
        Intrinsics.checkNotNullParameter(controller2, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(destination, "destination");
    }
}
