package com.weldevo.bestmirror.features.youtube.presentation.taglist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.tags.TagListDisplayable
import app.tags.TagListState
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import model.Tag
import tagging.TagAddGroupCoroutine
import tagging.TagAddOneCoroutine
import tagging.TagClearAllCoroutine
import tagging.TagClearChosenCoroutine
import tagging.TagClearGroupCoroutine
import tagging.TagClearOneCoroutine
import youtube.usecase.ClickCheckGroupTagUseCase
import youtube.usecase.ClickCheckOneTagUseCase
import youtube.usecase.ClickClearAllTagUseCase
import youtube.usecase.ClickUncheckGroupTagUseCase
import youtube.usecase.ClickUncheckOneTagUseCase
import youtube.usecase.GetTopTagsUseCase

/**
 * The tag picker: the tag groups with their tags, checked or not. The tags chosen when the picker
 * opened are kept in [startList], so the choice can be given back.
 */
class TagViewModel(
    private val getTopTagsUseCase: GetTopTagsUseCase,
    val clickCheckGroupTagUseCase: ClickCheckGroupTagUseCase,
    val clickUncheckGroupTagUseCase: ClickUncheckGroupTagUseCase,
    val clickCheckOneTagUseCase: ClickCheckOneTagUseCase,
    val clickUncheckOneTagUseCase: ClickUncheckOneTagUseCase,
    val clickClearAllTagUseCase: ClickClearAllTagUseCase,
) : ViewModel() {

    private val _state = MutableStateFlow(TagListState.DEFAULT.copy(isLoading = true))
    val state: StateFlow<TagListState> = _state

    var startList: List<Tag> = emptyList()
        private set

    init {
        getTopTagsUseCase(Unit)
        viewModelScope.launch {
            getTopTagsUseCase.observable.collect { groups ->
                val tagList = groups.map { TagListDisplayable(it) }
                val first = _state.value.isLoading
                if (first) {
                    startList = tagList.flatMap { it.listTag }.filter { it.isSelected }
                }
                _state.value = _state.value.copy(
                    isLoading = false,
                    tagList = tagList,
                    tagListStart = if (first) tagList else _state.value.tagListStart,
                )
            }
        }
    }

    /** Checks one tag, or unchecks it when it is checked. */
    fun clickTag(tag: Tag) {
        viewModelScope.launch {
            if (tag.isSelected) TagClearOneCoroutine(this@TagViewModel, tag.id).invoke()
            else TagAddOneCoroutine(this@TagViewModel, tag.id).invoke()
        }
    }

    /** Checks every tag of the group, or unchecks them all when they are all checked. */
    fun clickGroup(group: TagListDisplayable) {
        val groupTags = group.listTag.map { it.id }
        viewModelScope.launch {
            if (group.listTag.all { it.isSelected }) TagClearGroupCoroutine(this@TagViewModel, groupTags).invoke()
            else TagAddGroupCoroutine(this@TagViewModel, groupTags).invoke()
        }
    }

    fun clickClearAll() {
        viewModelScope.launch { TagClearAllCoroutine(this@TagViewModel).invoke() }
    }

    /**
     * Gives back the tags that were chosen when the picker opened. The picker closes at once and clears this
     * view model: the write is not to be cancelled with its scope.
     */
    fun clickCancel() {
        viewModelScope.launch(NonCancellable) { TagClearChosenCoroutine(this@TagViewModel).invoke() }
    }
}
