package presentation;

/** Marker for the state a screen renders. */
public interface UiState extends mvi.UiState {
}
