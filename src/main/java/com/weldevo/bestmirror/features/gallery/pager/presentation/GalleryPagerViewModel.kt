/*
 * Maps each gallery action to a helper object built with this view model and the action's values,
 * and runs it at once with execute(); the view model itself holds no other fields.
 */
package com.weldevo.bestmirror.features.gallery.pager.presentation

import app.base.BaseViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import fragments.SetSelectionCoroutine
import fragments.SetUserPremiumCoroutine
import fragments.UpdateEmptyListCoroutine
import fragments.UpdateSelectionModeCoroutine
import rh.GalleryAction
import rh.GalleryPagerState

/** The gallery pager: whether the shown page is empty, the selection on it, and the user's premium status. */
class GalleryPagerViewModel(
    firebaseAnalytics: FirebaseAnalytics,
) : BaseViewModel<GalleryPagerState, GalleryAction>(firebaseAnalytics) {

    override fun createInitialState() = GalleryPagerState()

    /**
     * SetNoAdsActive passes its noAdsActive flag to the premium-status helper; the other cases
     * pass their empty, active or count values the same way.
     */
    override fun handleEvent(event: GalleryAction) {
        when (event) {
            is GalleryAction.UpdateIsEmptyList -> UpdateEmptyListCoroutine(this, event.isEmpty).execute()
            is GalleryAction.UpdateIsSelectionMode -> UpdateSelectionModeCoroutine(this, event.isActive).execute()
            is GalleryAction.SetSelection -> SetSelectionCoroutine(this, event.selectionCount, event.allCount).execute()
            is GalleryAction.SetNoAdsActive -> SetUserPremiumCoroutine(this, event.noAdsActive).execute()
        }
    }
}
