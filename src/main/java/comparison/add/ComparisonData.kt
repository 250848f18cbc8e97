/*
 * Inputs for a new comparison: two photo paths, a description and interests, all empty by default.
 */
package comparison.add

import interests.presentation.InterestItem

data class ComparisonData(
    val topPhotoPath: String = "",
    val bottomPhotoPath: String = "",
    val description: String = "",
    val interestAndCategories: List<InterestItem> = listOf()
)
