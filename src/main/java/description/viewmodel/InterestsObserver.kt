/*
 * Works as a callback for a Result of interest categories. On success it wraps each category in an
 * InterestItem and, inside viewModel.launchIO, replaces the state's interests list; a failed
 * Result changes nothing.
 */
package description.viewmodel

import app.viewmodel.launchIO
import com.weldevo.bestmirror.features.revision.addcomparison.steps.description.presentation.StepDescriptionViewModel
import com.weldevo.bestmirror.features.revision.core.domain.model.InterestAndCategory
import interests.presentation.InterestItem

class InterestsObserver(
    private val viewModel: StepDescriptionViewModel,
) : (Result<List<InterestAndCategory>>) -> Unit {

    override fun invoke(result: Result<List<InterestAndCategory>>) {
        if (result.isSuccess) {
            // getOrThrow cannot throw here because isSuccess was checked, so the coroutine
            // captures only the unwrapped list.
            val categories = result.getOrThrow()
            viewModel.launchIO {
                viewModel.setState {
                    copy(
                        interests = categories
                            .map { category ->
                                InterestItem(category = category)
                            },
                    )
                }
            }
        }
    }
}
