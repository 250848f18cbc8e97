// Stand-in for androidx.hilt:hilt-navigation-fragment's hiltNavGraphViewModels (that artifact is not
// served): a view model scoped to a destination's back-stack entry, made by the Hilt view-model
// factory of the host activity (the app graph's view-model map) over the entry's own factory.
package androidx.hilt.navigation.fragment

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories

inline fun <reified VM : ViewModel> Fragment.hiltNavGraphViewModels(@IdRes navGraphId: Int): Lazy<VM> {
    val backStackEntry by lazy { findNavController().getBackStackEntry(navGraphId) }
    return createViewModelLazy(
        VM::class,
        storeProducer = { backStackEntry.viewModelStore },
        extrasProducer = { backStackEntry.defaultViewModelCreationExtras },
        factoryProducer = {
            DefaultViewModelFactories.getActivityFactory(requireActivity() as ComponentActivity, backStackEntry.defaultViewModelProviderFactory)
        },
    )
}
