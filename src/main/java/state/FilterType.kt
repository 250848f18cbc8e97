package state

import photoeditor2.FilterPreset

/**
 * The filter chosen in the filters row: none, or one GPUImage preset.
 */
sealed class FilterType {
    object None : FilterType(), DefaultSubAction

    data class Preset(val preset: FilterPreset) : FilterType()
}
