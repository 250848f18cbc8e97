/*
 * Drives the three-step add-comparison flow. Each step's event copies its input into
 * comparisonData and advances with nextStep, Cancel steps back, and Clear resets both data and
 * state. Submit shows loading and uploads on an IO coroutine, and the outcome, success or failure,
 * goes to ResultHandler.
 */
package com.weldevo.bestmirror.features.revision.addcomparison.presentation

import app.addcomparison.viewmodel.ResultHandler
import app.addcomparison.viewmodel.ShowLoadingReducer
import app.addcomparison.viewmodel.nextStep
import app.addcomparison.viewmodel.previousStep
import app.base.BaseViewModel
import app.revision.usecase.UploadToComparesUseCase
import app.viewmodel.launchIO
import app.viewmodel.launchMain
import com.google.firebase.analytics.FirebaseAnalytics
import com.weldevo.bestmirror.features.revision.core.domain.model.ToComparesRequest
import com.weldevo.bestmirror.features.revision.login.domain.ErrorReporter
import comparison.add.AddComparisonEvent
import comparison.add.AddComparisonState
import comparison.add.ComparisonData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel

/**
 * The add-comparison flow shared by its steps: photos (step 1), description and categories
 * (step 2), preview and submit (step 3).
 */
@HiltViewModel
class AddComparisonViewModel @Inject constructor(
    private val uploadToComparesUseCase: UploadToComparesUseCase,
    val errorReporter: ErrorReporter,
    firebaseAnalytics: FirebaseAnalytics,
) : BaseViewModel<AddComparisonState, AddComparisonEvent>(firebaseAnalytics) {

    /**
     * What the steps have collected so far.
     */
    var comparisonData = ComparisonData()
        /**
         * Private setter: only handleEvent replaces the data, by copy or with a fresh
         * ComparisonData.
         */
        private set

    /**
     * Sent once the comparison is uploaded.
     */
    val finishEvents = Channel<Unit>()

    /**
     * Sent when the upload fails; true when it failed for lack of a connection.
     */
    val noConnectionEvents = Channel<Boolean>()

    override fun createInitialState() = AddComparisonState()

    override fun handleEvent(event: AddComparisonEvent) {
        when (event) {
            is AddComparisonEvent.SetSelectedPhotos -> {
                // copy keeps the description and categories already entered, so revisiting the
                // photo step does not lose them.
                comparisonData = comparisonData.copy(
                    topPhotoPath = event.topPhotoPath,
                    bottomPhotoPath = event.bottomPhotoPath,
                )
                // The data is assigned before the coroutine launches, so the next step already
                // sees it.
                launchMain { nextStep() }
            }

            is AddComparisonEvent.SetDescriptionAndCategories -> {
                comparisonData = comparisonData.copy(
                    description = event.description,
                    interestAndCategories = event.interestAndCategories,
                )
                launchMain { nextStep() }
            }

            // Cancel changes only the step; comparisonData keeps what was entered.
            AddComparisonEvent.Cancel -> launchMain { previousStep() }

            AddComparisonEvent.Clear -> {
                comparisonData = ComparisonData()
                // Data and state both return to their start values, so the next comparison starts
                // empty.
                updateState { createInitialState() }
            }

            AddComparisonEvent.Submit -> submit()
        }
    }

    /**
     * Uploads the collected photos with the description and the selected categories.
     */
    private fun submit() {
        updateState(ShowLoadingReducer)
        // Only the ids of selected categories are sent. For example, category 3 selected and
        // category 5 unselected give [3].
        val request = ToComparesRequest(
            firstImagePath = comparisonData.topPhotoPath,
            secondImagePath = comparisonData.bottomPhotoPath,
            description = comparisonData.description,
            interestAndCategories = comparisonData.interestAndCategories
                .filter { it.isSelected }
                .map { it.id },
        )
        launchIO {
            // runCatching turns an upload exception into a failed Result, so ResultHandler
            // receives both outcomes.
            ResultHandler(this@AddComparisonViewModel)(runCatching { uploadToComparesUseCase(request) })
        }
    }
}
