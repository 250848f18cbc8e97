package comparisonstate

/** The two photos of the comparison being previewed, by file path. */
data class ComparisonPreviewUiState(val photos: ComparisonPhotos)

data class ComparisonPhotos(val top: String, val bottom: String)
