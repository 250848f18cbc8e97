package app.mvi;

/** Marker for the events a screen sends to its view model. */
public interface UiEvent extends mvi.UiEvent {
}
