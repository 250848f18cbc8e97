package com.weldevo.bestmirror.features.revision.home.presentation

import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.revision.model.RevisionEvent
import app.revision.model.RevisionState
import app.revision.model.VoteChoice
import app.revision.state.ObserveRevisionStateUseCase
import app.revision.state.RefreshRevisionStateUseCase
import app.revision.usecase2.GetToCompareListUseCase
import app.revision.usecase2.IncrementToCompareSwipeForwardCountUseCase
import app.revision.usecase2.IsAfterLastSwipeTimeUseCase
import app.revision.usecase2.ObserveNewBlockedToCompareUseCase
import app.revision.usecase2.ObserveToCompareSwipeCountUseCase
import app.revision.usecase2.ResetToCompareSwipeCountUseCase
import app.revision.viewmodel.BlockedCompareObserver
import app.revision.viewmodel.ResetStateReducer
import app.revision.viewmodel.UserLoadObserver
import app.revision.viewmodel.pageSelected
import app.revision.viewmodel.restartFeed
import app.revision.viewmodel.setLikeButtonsVisible
import app.revision.viewmodel.setUserPremium
import app.revision.viewmodel.stopLoadingAndSendError
import app.usecase2.GetUserUseCase
import com.google.firebase.analytics.FirebaseAnalytics
import com.weldevo.bestmirror.features.revision.suspendorblocked.presentation.model.UserStatusType
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import model.UserAction
import revision.ToCompareForMe

/**
 * The comparison feed: one page per comparison of other users, voted top or bottom. A page left
 * without a vote is answered as skipped.
 */
@HiltViewModel
class RevisionViewModel @Inject constructor(
    private val getUserUseCase: GetUserUseCase,
    val getToCompareListUseCase: GetToCompareListUseCase,
    private val observeToCompareSwipeCountUseCase: ObserveToCompareSwipeCountUseCase,
    private val incrementToCompareSwipeForwardCountUseCase: IncrementToCompareSwipeForwardCountUseCase,
    val resetRewardedAdCounterUseCase: ResetToCompareSwipeCountUseCase,
    private val observeRevisionStateUseCase: ObserveRevisionStateUseCase,
    private val refreshRevisionStateUseCase: RefreshRevisionStateUseCase,
    val dateChecker: IsAfterLastSwipeTimeUseCase,
    private val observeNewBlockedToCompareUseCase: ObserveNewBlockedToCompareUseCase,
    firebaseAnalytics: FirebaseAnalytics,
) : BaseViewModel<RevisionState, RevisionEvent>(firebaseAnalytics) {

    /** The comparisons of the feed, in page order. */
    val feedItems = MutableStateFlow<List<ToCompareForMe>>(emptyList())

    /** The forward swipes counted since the last reset, as stored in the settings. */
    val swipeForwardCount = MutableStateFlow(0)

    /** The answers given on this feed, by comparison id. */
    private val answers = HashMap<Long, VoteChoice>()

    /** The furthest page reached. */
    var maxOrderIndex = 0

    var currentPage = 0

    val userStatusEvents = Channel<UserStatusType>(Channel.BUFFERED)
    val userStatusEventsFlow = userStatusEvents.receiveAsFlow()

    /** Emits when the server warned the user after the warning was last confirmed. */
    val dateUpdatedEvents = Channel<Unit>(Channel.BUFFERED)
    val dateUpdatedEventsFlow = dateUpdatedEvents.receiveAsFlow()

    val noConnectionEvents = Channel<Unit>(Channel.BUFFERED)
    val noConnectionEventsFlow = noConnectionEvents.receiveAsFlow()

    private val backEvents = Channel<Unit>(Channel.BUFFERED)
    val backEventsFlow = backEvents.receiveAsFlow()

    /** The answers to post (comparison id, answer): the screen hands each to its worker, which posts it once online. */
    private val answerEvents = Channel<Pair<Long, Int>>(Channel.UNLIMITED)
    val answerEventsFlow = answerEvents.receiveAsFlow()

    init {
        viewModelScope.launch(Dispatchers.IO) {
            UserLoadObserver(this@RevisionViewModel)(runCatching { getUserUseCase(UserAction(true)) })
        }
        viewModelScope.launch(Dispatchers.IO) {
            BlockedCompareObserver(this@RevisionViewModel)(runCatching { observeNewBlockedToCompareUseCase(Unit) })
        }
        viewModelScope.launch {
            observeToCompareSwipeCountUseCase(Unit).collect { swipeForwardCount.value = it }
        }
        // The first value is the state as it stands; only later refreshes restart the feed.
        viewModelScope.launch {
            observeRevisionStateUseCase(Unit).drop(1).collect { restartFeed() }
        }
        loadFeed()
    }

    override fun createInitialState() = RevisionState()

    override fun handleEvent(event: RevisionEvent) {
        when (event) {
            is RevisionEvent.OnPageSelected -> viewModelScope.launch {
                currentPage = event.position
                if (event.position > maxOrderIndex) incrementToCompareSwipeForwardCountUseCase(Unit)
                pageSelected(event.position)
            }
            RevisionEvent.OnRetryClicked -> viewModelScope.launch { refreshRevisionStateUseCase(Unit) }
            RevisionEvent.OnBackClicked -> backEvents.trySend(Unit)
            is RevisionEvent.SetLikeButtonsVisible -> setLikeButtonsVisible(event.isVisible)
            is RevisionEvent.SetNoAdsActive -> setUserPremium(event.noAdsActive)
            RevisionEvent.OnLikeClicked, RevisionEvent.OnSaveClicked -> Unit
            is RevisionEvent.ToggleChanged -> setLikeButtonsVisible(event.value)
            RevisionEvent.BlockUserConfirmed -> restartFeed()
        }
    }

    fun loadFeed() {
        updateState { state -> state.copy(isLoading = true) }
        viewModelScope.launch(Dispatchers.IO) {
            runCatching { getToCompareListUseCase(Unit) }
                .onSuccess { items ->
                    feedItems.value = items
                    updateState(ResetStateReducer)
                }
                .onFailure { stopLoadingAndSendError(it) }
        }
    }

    /** Votes on the comparison of page [position]; a comparison is answered only once. */
    fun vote(position: Int, choice: VoteChoice) = sendAnswer(position, choice)

    /** The page before [pageIndex] was left: it is answered as skipped unless voted. */
    suspend fun sendSkippedForPreviousComparisonIfNotVoted(pageIndex: Int) {
        sendAnswer(pageIndex - 1, VoteChoice.SKIPPED)
    }

    private fun sendAnswer(position: Int, choice: VoteChoice) {
        val item = feedItems.value.getOrNull(position) ?: return
        synchronized(answers) {
            if (answers.containsKey(item.remoteId)) return
            answers[item.remoteId] = choice
        }
        answerEvents.trySend(item.remoteId to choice.answer)
    }
}
