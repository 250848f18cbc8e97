package mainstate

/**
 * Whether the user has premium.
 */
data class PremiumState(val isPremium: Boolean)
