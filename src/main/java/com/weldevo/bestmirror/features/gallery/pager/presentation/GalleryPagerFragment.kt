/*
 * Hosts the two gallery pages in a ViewPager2 with tabs and keeps one selection mode for both in
 * GalleryPagerViewModel. Pages report emptiness and selection counts through the listener methods,
 * which become actions; render then shows the selection bar, the count title and the empty-list
 * action, and pushes the mode back into the page on screen. The select-all, delete and share
 * buttons act on that page, found by its fragment tag.
 */
package com.weldevo.bestmirror.features.gallery.pager.presentation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import app.gallery.common.GalleryActions
import app.gallery.host.GallerySelectionActions
import app.injection.ClickHandler
import com.google.android.material.tabs.TabLayoutMediator
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.databinding.FragmentGalleryPagerBinding
import dagger.hilt.android.AndroidEntryPoint
import fragments.BaseHiltFragment
import fragments.GalleryPagerAdapter
import gallery.PagerCallback
import gallerypager.GalleryPagerListener
import rh.GalleryAction
import rh.GalleryPagerState
import ui.deletedialog.DeleteDialogFragment
import ui.deletedialog.newInstance

/**
 * The gallery: a page of the photos taken in the mirror and a page of the device's photos. While
 * photos are selected on the shown page, its selection can be deleted, shared or extended to all.
 */
@AndroidEntryPoint
class GalleryPagerFragment :
    BaseHiltFragment<FragmentGalleryPagerBinding, GalleryPagerState, GalleryAction, GalleryPagerViewModel>(),
    GalleryPagerListener {

    /**
     * The view model is scoped to this fragment, so its state outlives configuration changes but
     * not the fragment.
     */
    override val viewModel: GalleryPagerViewModel by viewModels()

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentGalleryPagerBinding =
        FragmentGalleryPagerBinding.inflate(inflater, container, false)

    override fun setupViews() {
        // The adapter is given this fragment, so its pages are children of childFragmentManager,
        // where currentPage looks them up.
        binding.galleryViewPager.adapter = GalleryPagerAdapter(this)
        // Position 0 gets the mirror tab title; every other position gets the device title.
        TabLayoutMediator(binding.tabLayout, binding.galleryViewPager) { tab, position ->
            tab.setText(if (position == 0) R.string.gallery_tab_mirror else R.string.gallery_tab_device)
        }.attach()
        // Another page starts without a selection.
        binding.galleryViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                viewModel.onEvent(GalleryAction.UpdateIsSelectionMode(false))
            }
        })
        // Back first leaves selection mode; only when no selection is active does it navigate up.
        binding.btnBack.setOnClickListener {
            if (viewModel.currentState().isSelectionMode) {
                viewModel.onEvent(GalleryAction.UpdateIsSelectionMode(false))
            } else {
                findNavController().navigateUp()
            }
        }
        // A page of neither type, or no page found, is ignored.
        binding.gallerySelectAll.setOnClickListener {
            when (val page = currentPage()) {
                is GallerySelectionActions -> page.toggleSelectAll()
                is GalleryActions -> page.toggleSelectAll()
            }
        }
        binding.galleryDelete.setOnClickListener {
            // The page is looked up when the user confirms, not when the button is pressed, and
            // selection mode ends after the delete whichever page type handled it.
            DeleteDialogFragment.newInstance {
                when (val page = currentPage()) {
                    is GallerySelectionActions -> page.deleteSelected()
                    is GalleryActions -> page.onDeleteClicked()
                }
                viewModel.onEvent(GalleryAction.UpdateIsSelectionMode(false))
            }.show(childFragmentManager, "deleteDialog")
        }
        binding.galleryShare.setOnClickListener {
            when (val page = currentPage()) {
                is GallerySelectionActions -> page.shareSelected()
                is GalleryActions -> page.onShareClicked()
            }
        }
        binding.galleryAction.setOnClickListener(ClickHandler(this, 2))
    }

    override fun render(state: GalleryPagerState) {
        binding.selectionOptions.visibility = if (state.isSelectionMode) View.VISIBLE else View.GONE
        // In selection mode the title is the count; for example 3 of 12 photos selected shows
        // 3/12.
        binding.galleryTitle.text = if (state.isSelectionMode) {
            "${state.selectedPhotosCount}/${state.allPhotosCount}"
        } else {
            getString(R.string.gallery_title)
        }
        // The empty-list action shows only when the list is empty and no selection is active; an
        // empty page in selection mode hides it.
        binding.galleryAction.visibility = if (state.isEmptyList && !state.isSelectionMode) View.VISIBLE else View.GONE
        // The shown page follows the pager's selection mode.
        when (val page = currentPage()) {
            is GallerySelectionActions -> page.onSelectionModeChanged(state.isSelectionMode)
            is GalleryActions -> page.onSelectAllChanged(state.isSelectionMode)
        }
    }

    /** The page on screen; FragmentStateAdapter tags its fragments "f" and the item id. */
    private fun currentPage(): Fragment? =
        childFragmentManager.findFragmentByTag("f${binding.galleryViewPager.currentItem}")

    /** Told when the action button is clicked: the host, when it listens. */
    fun callbacks(): PagerCallback? = activity as? PagerCallback

    /**
     * Listener calls from the pages become view-model actions; setEmptyState and
     * onSelectionChanged only forward to setEmpty and updateSelectionCount.
     */
    override fun setEmpty(isEmpty: Boolean) {
        viewModel.onEvent(GalleryAction.UpdateIsEmptyList(isEmpty))
    }

    override fun setEmptyState(isEmpty: Boolean) {
        setEmpty(isEmpty)
    }

    override fun updateSelectionCount(selectedCount: Int, allCount: Int) {
        viewModel.onEvent(GalleryAction.SetSelection(selectedCount, allCount))
    }

    override fun onSelectionChanged(selectedCount: Int, allCount: Int) {
        updateSelectionCount(selectedCount, allCount)
    }

    companion object {
        @JvmField
        val stability = 0
    }
}
