package reportcomparison

/** The reasons a comparison can be reported for, the chosen one [ReportComparisonItem.isSelected]. */
data class ReportComparisonState(
    val items: List<ReportComparisonItem> = emptyList(),
    val isLoading: Boolean = false,
) {
    val isSendEnabled: Boolean get() = items.any { it.isSelected }
}

/** One reason, as the server numbers it ([id]) and names it in the device language ([title]). */
data class ReportComparisonItem(val id: Long, val title: String, val isSelected: Boolean = false)
