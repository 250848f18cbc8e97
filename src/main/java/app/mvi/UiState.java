package app.mvi;

/** Marker for the state a screen renders. */
public interface UiState extends mvi.UiState {
}
