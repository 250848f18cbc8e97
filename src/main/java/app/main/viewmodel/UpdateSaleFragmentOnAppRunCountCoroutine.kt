/*
 * Runs the action of saleRunCountUseCase with Unit, taking no caller input.
 */
package app.main.viewmodel

import com.weldevo.bestmirror.core.app.main.presentation.MainViewModel

suspend fun MainViewModel.updateShowSaleFragmentOnAppRunCount() {
    saleRunCountUseCase.action(Unit)
}
