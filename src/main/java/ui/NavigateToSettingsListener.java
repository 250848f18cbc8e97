/*
 * Click listener that navigates from the menu fragment to the settings destination through
 * MiscUtils.safeNavigate, using the fragment's navigation controller and passing no arguments.
 */
package ui;

import android.view.View;

import com.weldevo.bestmirror.R;
import com.weldevo.bestmirror.features.menu.presentation.MenuFragment;

import app.core.MiscUtils;

import androidx.navigation.fragment.NavHostFragment;

public final class NavigateToSettingsListener implements View.OnClickListener {
    public final MenuFragment fragment;
    public NavigateToSettingsListener(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        MiscUtils.Companion.safeNavigate(NavHostFragment.findNavController(this.fragment), R.id.action_menu_fragment_to_settings_fragment, null);
    }
}
