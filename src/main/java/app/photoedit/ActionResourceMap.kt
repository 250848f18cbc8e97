/*
 * Provides a fixed, read-only lookup from editor actions to the icons and label used to draw them.
 * Entries come from three families: crop actions, adjust actions and editor statuses. There are
 * twenty in all, and callers fetch one by its action key. Only the Erase entry sets an inactive
 * icon. Every other entry keeps the default 0, which ActionResource marks as no icon, so code that
 * draws an inactive state has to handle 0 for all keys but Erase.
 */
package app.photoedit

import com.weldevo.bestmirror.R
import photoeditor2.AdjustAction
import photoeditor2.CropAction
import photoeditor2.EditorAction
import photoeditor2.EditorStatus

/**
 * Holds no mutable state. The map is built once, when the object is first accessed, and every
 * caller shares that same instance.
 */
object ActionResourceMap {

    /**
     * When iterated, mapOf keeps the order written here, so the crop, adjust and status groups
     * come back in this order. A key that is not in the map makes get return null. A key written
     * twice would keep only its last entry, so each action must appear once. Resource names do not
     * always echo the key's name: GammaAction uses the bloom icons and label, HueAction the color
     * shift ones, SharpnessAction sharpen and WhiteBalanceAction auto_wb. To change what a key
     * shows, edit its entry here rather than renaming resources.
     */
    val actionResources: Map<EditorAction, ActionResource> = mapOf(
        // Crop actions
        CropAction.ZoomIn to ActionResource(
            iconNormal = R.drawable.ic_zoom_in_normal,
            iconSelected = R.drawable.ic_zoom_in_selected,
            label = R.string.zoom_in
        ),
        CropAction.Rotate to ActionResource(
            iconNormal = R.drawable.ic_rotate_normal,
            iconSelected = R.drawable.ic_rotate_selected,
            label = R.string.rotate
        ),
        CropAction.Crop to ActionResource(
            iconNormal = R.drawable.ic_crop_normal,
            iconSelected = R.drawable.ic_crop_selected,
            label = R.string.crop
        ),
        CropAction.FlipVertical to ActionResource(
            iconNormal = R.drawable.ic_flip_ver_normal,
            iconSelected = R.drawable.ic_flip_ver_selected,
            label = R.string.flip_vertically
        ),
        CropAction.FlipHorizontal to ActionResource(
            iconNormal = R.drawable.ic_flip_hor_normal,
            iconSelected = R.drawable.ic_flip_hor_selected,
            label = R.string.flip_horizontally
        ),

        // Adjust actions
        AdjustAction.BrightnessAction to ActionResource(
            iconNormal = R.drawable.ic_brightness_normal,
            iconSelected = R.drawable.ic_brightness_selected,
            label = R.string.brightness
        ),
        AdjustAction.ContrastAction to ActionResource(
            iconNormal = R.drawable.ic_contrast_normal,
            iconSelected = R.drawable.ic_contrast_selected,
            label = R.string.contrast
        ),
        AdjustAction.SharpnessAction to ActionResource(
            iconNormal = R.drawable.ic_sharpen_normal,
            iconSelected = R.drawable.ic_sharpen_selected,
            label = R.string.sharpen
        ),
        AdjustAction.WhiteBalanceAction to ActionResource(
            iconNormal = R.drawable.ic_auto_wb_normal,
            iconSelected = R.drawable.ic_auto_wb_selected,
            label = R.string.auto_wb
        ),
        AdjustAction.SaturationAction to ActionResource(
            iconNormal = R.drawable.ic_saturation_normal,
            iconSelected = R.drawable.ic_saturation_selected,
            label = R.string.saturation
        ),
        AdjustAction.ShadowsAction to ActionResource(
            iconNormal = R.drawable.ic_highlights_normal,
            iconSelected = R.drawable.ic_highlights_selected,
            label = R.string.highlights
        ),
        AdjustAction.HighlightsAction to ActionResource(
            iconNormal = R.drawable.ic_shadows_normal,
            iconSelected = R.drawable.ic_shadows_selected,
            label = R.string.shadows
        ),
        AdjustAction.GammaAction to ActionResource(
            iconNormal = R.drawable.ic_bloom_normal,
            iconSelected = R.drawable.ic_bloom_selected,
            label = R.string.bloom
        ),
        AdjustAction.HueAction to ActionResource(
            iconNormal = R.drawable.ic_color_shift_normal,
            iconSelected = R.drawable.ic_color_shift_selected,
            label = R.string.color_shift
        ),

        // Editor status actions
        EditorStatus.Brush to ActionResource(
            iconNormal = R.drawable.ic_brush_normal,
            iconSelected = R.drawable.ic_brush_selected,
            label = R.string.brush
        ),
        EditorStatus.Erase to ActionResource(
            iconNormal = R.drawable.ic_erase_normal,
            iconSelected = R.drawable.ic_erase_selected,
            label = R.string.erase,
            iconInactive = R.drawable.ic_erase_inactive
        ),
        EditorStatus.Frames to ActionResource(
            iconNormal = R.drawable.ic_frames_normal,
            iconSelected = R.drawable.ic_frames_selected,
            label = R.string.frames
        ),
        EditorStatus.Emoji to ActionResource(
            iconNormal = R.drawable.ic_emoji_normal,
            iconSelected = R.drawable.ic_emoji_selected,
            label = R.string.emoji
        ),
        EditorStatus.Stickers to ActionResource(
            iconNormal = R.drawable.ic_stickers_normal,
            iconSelected = R.drawable.ic_stickers_selected,
            label = R.string.stickers
        ),
        EditorStatus.Text to ActionResource(
            iconNormal = R.drawable.ic_text_normal,
            iconSelected = R.drawable.ic_text_selected,
            label = R.string.text
        ),
    )

}
