package sale

/**
 * Whether a sale is running now.
 */
data class SaleInfo(val isSaleTime: Boolean)
