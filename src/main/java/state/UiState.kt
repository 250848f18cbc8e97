package state

/**
 * Marker for a screen state.
 */
interface UiState
