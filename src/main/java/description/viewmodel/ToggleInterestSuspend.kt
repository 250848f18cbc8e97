/*
 * Flips one interest's selection in the view model state and puts the rebuilt item back at the
 * same index, so list order is kept. It then sets the state and calls saveChanges.
 */
package description.viewmodel

import com.weldevo.bestmirror.features.revision.addcomparison.steps.description.presentation.StepDescriptionViewModel
import interests.presentation.InterestItem

internal suspend fun StepDescriptionViewModel.toggleInterest(clickedItem: InterestItem) {
    val newInterests = currentState().interests.toMutableList()
    // clickedItem's id must be in the list; otherwise the index is -1 and removeAt throws.
    val itemIndex = newInterests.indexOfFirst { it.id == clickedItem.id }
    newInterests.removeAt(itemIndex)
    newInterests.add(
        index = itemIndex,
        element = InterestItem(
            isSelected = !clickedItem.isSelected,
            name = clickedItem.name,
            id = clickedItem.id,
        ),
    )
    setState { copy(interests = newInterests.toList()) }
    saveChanges()
}
