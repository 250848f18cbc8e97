/*
 * Turns the Unit result of an add-comparison operation into view model effects. On success it
 * sends a finish event. On failure it clears loading, signals whether the cause was a
 * NoConnectionException, and reports the error.
 */
package app.addcomparison.viewmodel

import app.viewmodel.launchMain
import com.weldevo.bestmirror.features.revision.addcomparison.presentation.AddComparisonViewModel
import com.weldevo.bestmirror.features.revision.core.data.remote.NoConnectionException

class ResultHandler(
    private val viewModel: AddComparisonViewModel,
) : (Result<Unit>) -> Unit {
    override fun invoke(result: Result<Unit>) {
        result.onSuccess {
            viewModel.launchMain {
                viewModel.finishEvents.send(Unit)
            }
        }

        result.onFailure {
            viewModel.launchMain {
                viewModel.updateState { state ->
                    state.copy(isLoading = false)
                }

                // Sends true only for NoConnectionException and false for any other failure.
                viewModel.noConnectionEvents.send(it is NoConnectionException)
            }

            // Reporting runs directly rather than in the launched block, so it does not wait for
            // that coroutine.
            viewModel.errorReporter.report(it)
        }
    }
}
