package modules;

/**
 * Module of the application component for the frames and stickers API bindings; it holds no state.
 */
public final class DiaryApiModule {
}
