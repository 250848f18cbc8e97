/*
 * Events for the screen that adds a comparison: cancel, submit and clear, plus events carrying the
 * chosen photos or the description with interests.
 */
package comparison.add

import sf.UiEvent
import interests.presentation.InterestItem

sealed class AddComparisonEvent : UiEvent {
    object Cancel : AddComparisonEvent()
    object Submit : AddComparisonEvent()
    object Clear : AddComparisonEvent()
    data class SetDescriptionAndCategories(
        val description: String,
        val interestAndCategories: List<InterestItem>
    ) : AddComparisonEvent()

    /**
     * Carries the file paths of the top and bottom photos.
     */
    data class SetSelectedPhotos(
        val topPhotoPath: String,
        val bottomPhotoPath: String
    ) : AddComparisonEvent()
}
