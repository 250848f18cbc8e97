package com.weldevo.bestmirror.features.revision.profile.edit.presentation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/** A flow of results for [P]; [collectInto] hands each, or the failure, to a handler in a scope. */
abstract class ProfileFlowSource<P, R> {

    protected abstract fun flow(params: P): Flow<R>

    fun collectInto(params: P, scope: CoroutineScope, handler: (Result<R>) -> Unit): Job = scope.launch {
        flow(params).catch { handler(Result.failure(it)) }.collect { handler(Result.success(it)) }
    }
}

/** Whether to fetch my user from the server before following the cache. */
data class LoadOptions(val refresh: Boolean)

/** My profile to edit, again after each change. */
class ProfileSource(private val repository: ProfileRepository) : ProfileFlowSource<LoadOptions, EditableProfile>() {
    override fun flow(params: LoadOptions) = repository.profile(params.refresh)
}

/** The name and interests to save. */
data class ProfileSaveRequest(val name: String, val interestIds: List<Long>)

/** Saves my name and interests; one result. */
class NotificationSource(private val repository: ProfileRepository) : ProfileFlowSource<ProfileSaveRequest, Unit>() {
    override fun flow(params: ProfileSaveRequest) = flow { emit(repository.save(params.name, params.interestIds)) }
}
