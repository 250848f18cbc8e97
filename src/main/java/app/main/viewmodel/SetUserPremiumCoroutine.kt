/*
 * Sets PremiumState from the flag; the premium use case runs only when true.
 */
package app.main.viewmodel

import com.weldevo.bestmirror.core.app.main.presentation.MainViewModel
import mainstate.PremiumState

suspend fun MainViewModel.setUserPremium(
    isPremium: Boolean
) {
    setState { PremiumState(isPremium) }
    if (isPremium) {
        premiumUseCase(Unit)
    }
}
