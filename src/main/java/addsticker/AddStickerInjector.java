package addsticker;

import ri.AddStickerDialog;

/**
 * Injects the add-sticker dialog.
 */
public interface AddStickerInjector {
    void injectStickerAdapter(AddStickerDialog addStickerDialog);
}
