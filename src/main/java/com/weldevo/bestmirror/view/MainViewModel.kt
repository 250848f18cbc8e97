package com.weldevo.bestmirror.view

import com.google.firebase.analytics.FirebaseAnalytics
import com.weldevo.bestmirror.base.BaseViewModel
import com.weldevo.bestmirror.data.FrameRepository
import com.weldevo.bestmirror.data.interactor.FrameInteractor
import com.weldevo.bestmirror.util.TextUtils
import core.arch.coroutines.CoroutineLauncher
import javax.inject.Inject

class MainViewModel @Inject constructor(
    private val repository: FrameRepository,
    private val interactor: FrameInteractor,
    firebaseAnalytics: FirebaseAnalytics
) : BaseViewModel(firebaseAnalytics) {

    /**
     * Runs once: after markMigrated, later calls return at the first check. Any exception is
     * swallowed, so the screen still opens.
     */
    fun checkToMigrate() {
        try {
            if (interactor.isMigrated()) return
            // Settings are read here, before launching, so the coroutine works from a fixed
            // snapshot.
            val rImageList = interactor.photoList.map { it.pathFrame }
            val isAddFrameToPhoto = interactor.settings().isAddFrameToPhoto
            val isShowFrame = interactor.settings().isShowFrame
            val selectedFrame = interactor.frameListSettings.find { it.id == interactor.settings().frameModel }?.pathFrame

            CoroutineLauncher.launch(this) {
                // Each photo's frame path is removed from the repository before the saved frame is
                // reselected.
                rImageList.forEach { repository.removeFrame(it) }
                repository.setAddFrameToPhoto(isAddFrameToPhoto)
                if (isShowFrame) {
                    repository.frames()
                        .find { it.path == TextUtils.convertFramePath(selectedFrame ?: "") }?.let {
                            val selectedSelectedFrame = it.copy(isSelected = true)
                            repository.updateFrame(selectedSelectedFrame)
                            repository.selectFrame(selectedSelectedFrame.id)
                        }
                }
            }
            interactor.markMigrated()
        } catch (e: Exception) {
        }
    }

    fun incrementCounter() {
        repository.setCounter(repository.getCounter() + 1)
    }


    fun updatePremiumStaff() {
        CoroutineLauncher.launch(this) {
            repository.frames().forEach {
                repository.updateFrame(it.copy(isSelected = true))
            }
        }
    }
    fun toggleFrameMode() {
        // The mode only flips on even counts: a count of 4 toggles, 5 leaves it.
        if (repository.getCounter() % 2 == 0) {
            repository.setFrameMode(!repository.isFrameMode())
        }
    }

    fun setFrameMode(enable: Boolean) {
        repository.setFrameMode(enable)
    }
}
