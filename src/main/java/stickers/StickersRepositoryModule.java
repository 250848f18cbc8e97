package stickers;

/**
 * Module of the application component for the sticker repository bindings; it holds no state.
 */
public final class StickersRepositoryModule {
}
