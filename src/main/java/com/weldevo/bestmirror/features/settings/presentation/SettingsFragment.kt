/*
 * Shows the display-settings screen: it inflates the layout, wires each switch to a settings
 * action and redraws all switches whenever the view model publishes a new state. The Hilt members
 * at the top give the fragment its component and the factory that builds SettingsViewModel. Clicks
 * reach the view model through sendEvent, and results come back only through render.
 */
package com.weldevo.bestmirror.features.settings.presentation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.base.BaseFragment
import app.binding.AddFrameBinding
import app.settings3.SettingsAction
import app.settings3.SettingsState
import com.weldevo.bestmirror.widget.menu.MenuItemWidget
import com.weldevo.bestmirror.widget.toolbar.ToolbarListener
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * One switch per display setting. A click sends the opposite of what the switch shows; the switch
 * itself changes only when the saved settings come back.
 */
class SettingsFragment : BaseFragment<AddFrameBinding, SettingsState, SettingsAction, SettingsViewModel>(), ToolbarListener,
    GeneratedComponentManager<Any> {

    /**
     * Built on first use and kept for the fragment's life, so each call to generatedComponent goes
     * to the same manager.
     */
    private val componentManager by lazy { FragmentComponentManager(this) }

    /** The fragment's component, built by the host activity's graph once the fragment is attached. */
    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /** The view model comes from the app's graph (its view-model map). */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    /**
     * viewModels() uses defaultViewModelProviderFactory above, so the instance comes from the Hilt
     * factory and is kept across configuration changes like any fragment view model.
     */
    override val viewModel: SettingsViewModel by viewModels()

    /**
     * attachToParent is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        AddFrameBinding.inflate(inflater, container, false)

    override fun setupViews() = with(binding) {
        // The fragment is the toolbar's listener, so the toolbar's back action lands in onBack.
        toolbar.listener = this@SettingsFragment
        // Each lambda only wraps the new value in the matching action; onToggle supplies that
        // value at click time.
        mirrorReflectionSwitch.onToggle { SettingsAction.UpdateIsMirrorReflection(it) }
        addFrameSwitch.onToggle { SettingsAction.UpdateIsAddFrameToPhoto(it) }
        notificationsSwitch.onToggle { SettingsAction.UpdateIsNotificationsOn(it) }
        keepScreenOnSwitch.onToggle { SettingsAction.UpdateIsKeepScreenOn(it) }
        hideSlidersSwitch.onToggle { SettingsAction.UpdateIsHideSliders(it) }
        minimizeModeSwitch.onToggle { SettingsAction.UpdateIsStartInMinimizeMode(it) }
    }

    /**
     * Every switch is set from the state on each call, not just the one whose flag changed.
     */
    override fun render(state: SettingsState) = with(binding) {
        mirrorReflectionSwitch.switchIsChecked = state.settings.isMirrorReflection
        addFrameSwitch.switchIsChecked = state.settings.isAddFrameToPhoto
        notificationsSwitch.switchIsChecked = state.settings.isNotificationsOn
        keepScreenOnSwitch.switchIsChecked = state.settings.isKeepScreenOn
        hideSlidersSwitch.switchIsChecked = state.settings.isHideSliders
        minimizeModeSwitch.switchIsChecked = state.settings.isStartInMinimizeMode
    }

    override fun onBack() {
        // Pops one level off the navigation stack, back to the screen that opened settings.
        findNavController().navigateUp()
    }

    /**
     * Reads switchIsChecked when the click happens. For example, a keep-screen-on switch showing
     * on sends UpdateIsKeepScreenOn(false), and it stays on until render receives the saved value.
     */
    private fun MenuItemWidget.onToggle(action: (Boolean) -> SettingsAction) {
        setOnClickListener { viewModel.sendEvent(action(!switchIsChecked)) }
    }
}
