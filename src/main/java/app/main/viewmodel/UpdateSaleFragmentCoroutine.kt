/*
 * Passes the sale-fragment flag unchanged to the view model's shouldShowSaleUseCase.
 */
package app.main.viewmodel

import com.weldevo.bestmirror.core.app.main.presentation.MainViewModel

suspend fun MainViewModel.updateShouldShowSaleFragment(
    isShouldShowSaleFragment: Boolean
) {
    shouldShowSaleUseCase(isShouldShowSaleFragment)
}
