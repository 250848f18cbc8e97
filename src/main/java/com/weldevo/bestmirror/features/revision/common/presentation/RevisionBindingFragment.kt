package com.weldevo.bestmirror.features.revision.common.presentation

import androidx.viewbinding.ViewBinding
import com.weldevo.bestmirror.base.presentation.HiltBindingFragment

/** The revision screens' binding base: injected as the other revision screens ([RevisionHiltFragment]) are. */
abstract class RevisionBindingFragment<VB : ViewBinding, S> : HiltBindingFragment<VB, S>() {

    override fun inject(component: Any) = (component as RevisionScreenInjector).injectRevisionScreen(this)
}
