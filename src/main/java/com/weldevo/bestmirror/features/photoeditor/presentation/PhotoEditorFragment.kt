/*
 * Runs a photo editing screen with four tools: crop, adjust, filters, and a "more" tool for
 * drawing and overlays. Each tool is backed by its own injected manager, and the fragment keeps a
 * view model's state in step with them. Buttons and Compose panels send PhotoEditorEvent values to
 * the view model, and render then rebuilds view visibility, the undo, redo and save buttons, and
 * the crop gestures from that state. Opening a tool hands the current photo URI to its manager.
 * Applying calls save, and the result comes back through onImageSaved, which reloads or exports
 * the file and starts any tool that was queued while changes were pending. Undo, redo, cancel and
 * save all branch on the current action, so they read the state fresh on each call.
 */
package com.weldevo.bestmirror.features.photoeditor.presentation

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import coil.load
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.features.photoeditor.presentation.model.ComparisonPreviewArgs
import com.weldevo.bestmirror.features.photoeditor.presentation.model.PhotoEditorArgs
import controls.ActionButton
import controls.ActionControlPanel
import controls.AdjustActionsRow
import controls.ColorPaletteRow
import controls.CropActionsRow
import controls.CropRatioRow
import controls.FilterActionsRow
import controls.MoreActionsRow
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentPhotoEditorBinding
import app.emoji2.AddEmojiDialogFragment
import app.injection2.AddFrameDialog
import ja.burhanrashid52.photoeditor.PhotoEditor
import ja.burhanrashid52.photoeditor.PhotoEditorView
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import photoeditor.ui.AdjustActionHandler
import photoeditor.ui.EmojiDialogReference
import photoeditor.ui.OnAdjustValueChanged
import photoeditor.ui.PhotoEditorAddFrameRef
import photoeditor.ui.ShowAddStickerDialogAction
import photoeditor.ui.ShowAddTextDialogReference
import photoeditor.ui.PopBackObserverCoroutine
import manager.GpuImageManager
import manager.PhotoEditorImageListener
import app.photoedit.PhotoEditorManager
import manager.SAVE_COMPRESS_FORMAT
import app.photoedit.UCropManager
import manager.UCropSaveCallback
import app.base.BaseFragment
import palette.EditorColor
import slider.EditorSlider
import photoeditor2.AdjustAction
import state.BrushState
import photoeditor2.CropAction
import photoeditor2.EditAction
import photoeditor2.EditorCommand
import state.CropRatio
import state.DefaultSubAction
import state.FilterType
import state.MoreAction
import state.PhotoEditorAction
import state.PhotoEditorEvent
import state.PhotoEditorState
import ri.AddStickerDialog
import photoeditor.text.AddTextDialogFragment
import theme.AppFontFamily
import theme.LocalTextSizes

/**
 * Acts as listener for the crop, GPU and drawing managers, so their asynchronous results reach the
 * overridden callbacks below (onImageSaved, onImageChanged, onLoadComplete).
 */
@AndroidEntryPoint
class PhotoEditorFragment :
    photoeditor.ui.HiltFragmentBase<FragmentPhotoEditorBinding, PhotoEditorState, PhotoEditorEvent, PhotoEditorViewModel>(),
    UCropManager.Listener,
    GpuImageManager.Listener,
    PhotoEditorManager.Listener {

    /**
     * Consumed only by the viewModels delegate below, which needs the photo path and the
     * content-URI flag when the view model is created.
     */
    @Inject
    lateinit var photoEditorViewModelFactory: PhotoEditorViewModel.Factory

    /**
     * Backend of the crop tool. startAction sets it up, render tunes its gestures, and undo, redo,
     * cancel and save route to it while a Crop action is active.
     */
    @Inject
    lateinit var uCropManager: UCropManager

    /**
     * Backend of both Adjust and Filters, so these two tools share one undo and redo stack and one
     * save path.
     */
    @Inject
    lateinit var gpuImageManager: GpuImageManager

    /**
     * Backend of the More tool. startAction binds its view and builds a new PhotoEditor on it each
     * time the tool opens; the dialogs and brush sliders write to it.
     */
    @Inject
    lateinit var photoEditorManager: PhotoEditorManager

    /**
     * Read lazily on first use. An absent key fails the non-null cast and throws, so the fragment
     * must be created with these arguments.
     */
    private val args: PhotoEditorArgs by lazy {
        requireArguments().get("photo_editor_args") as PhotoEditorArgs
    }

    private val comparisonPreviewArgs: ComparisonPreviewArgs? by lazy {
        requireArguments().get("comparison_preview_args") as ComparisonPreviewArgs?
    }

    /**
     * Built from the original path in the arguments. Later saves change state.photoPath, and
     * render compares the two to tell whether the photo has changed.
     */
    override val viewModel: PhotoEditorViewModel by viewModels {
        PhotoEditorViewModelProviderFactory(
            photoEditorViewModelFactory,
            args.photoPath,
            args.isContentUri
        )
    }

    private val photoUri: Uri
        get() = if (viewModel.currentState().isContentUri) {
            Uri.parse(viewModel.currentState().photoPath)
        } else {
            Uri.fromFile(File(viewModel.currentState().photoPath))
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as lifecycle owner, so back is intercepted only while the
        // fragment is started, and the view model decides what back does.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            sendEvent(PhotoEditorEvent.BackPressed)
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPhotoEditorBinding =
        FragmentPhotoEditorBinding.inflate(inflater, container, false)

    /**
     * Toolbar buttons only send events or call the routing methods below. Which panel appears is
     * driven entirely by the state that the two Compose hosts collect.
     */
    override fun setupViews(): Unit = with(binding) {
        navIcon.setOnClickListener { sendEvent(PhotoEditorEvent.BackPressed) }
        undoIcon.setOnClickListener { undo() }
        redoIcon.setOnClickListener { redo() }
        save.setOnClickListener { save() }
        crop.setOnClickListener { onActionClicked(PhotoEditorAction.Crop()) }
        adjust.setOnClickListener { onActionClicked(PhotoEditorAction.Adjust()) }
        filters.setOnClickListener { onActionClicked(PhotoEditorAction.Filters()) }
        more.setOnClickListener { onActionClicked(PhotoEditorAction.More()) }

        // First Compose host: the row of sub-actions of the open tool. Picking one sends
        // SelectAction with false, whereas startAction sends true when a tool opens.
        actionsView.setContent {
            val state by viewModel.state.collectAsState()
            when (val action = state.action) {
                is PhotoEditorAction.Crop -> Column {
                    // The ratios show while the ratio action is chosen.
                    if (action.cropAction == CropAction.AspectRatio) {
                        val ratio by uCropManager.cropRatio.collectAsState()
                        CropRatioRow(selectedRatio = ratio, onRatioSelected = { uCropManager.setAspectRatio(it) })
                    }
                    // Choosing a crop sub-action only updates the state. render then applies the
                    // matching gesture flags to the crop view.
                    CropActions(action.cropAction) {
                        sendEvent(PhotoEditorEvent.SelectAction(PhotoEditorAction.Crop(it), false))
                    }
                }

                is PhotoEditorAction.Adjust -> Column {
                    AdjustControl(action.adjustAction)
                    // A new handler is built for every tap; it gets this fragment so it can send
                    // events and reach the managers.
                    AdjustActions(action.adjustAction) { AdjustActionHandler(this@PhotoEditorFragment).invoke(it) }
                }

                is PhotoEditorAction.Filters -> FilterActions(action.filter) {
                    // The filter is applied to the GPU preview before the state records it, so the
                    // preview and the selected chip change together.
                    gpuImageManager.applyFilter(it)
                    sendEvent(PhotoEditorEvent.SelectAction(PhotoEditorAction.Filters(it), false))
                }

                is PhotoEditorAction.More -> MoreActions(action.moreAction) {
                    when (it) {
                        MoreAction.Brush -> photoEditorManager.applyBrush()
                        MoreAction.Eraser -> photoEditorManager.erase()
                        // None turns drawing mode off directly on the PhotoEditor instance, which
                        // startAction must have built when the tool opened.
                        MoreAction.None -> photoEditorManager.photoEditor.setBrushDrawingMode(false)
                    }
                    sendEvent(PhotoEditorEvent.SelectAction(PhotoEditorAction.More(it), false))
                }

                null -> Unit
            }
        }

        // Second host: the cancel and apply bar. Only Move and Flip among crop sub-actions, and
        // only Brush and Eraser among More sub-actions, get one here. Adjust has no bar in this
        // host because its slider panels sit in the first host.
        actionControlView.setContent {
            val state by viewModel.state.collectAsState()
            when (val action = state.action) {
                is PhotoEditorAction.Crop -> when (action.cropAction) {
                    CropAction.Move -> MoveControl(
                        onCancel = { cancelAction() },
                        onApply = { save() }
                    )

                    CropAction.Flip -> FlipControl(
                        onFlip = { uCropManager.flip() },
                        onCancel = { cancelAction() },
                        onApply = { save() }
                    )

                    else -> Unit
                }

                is PhotoEditorAction.Filters -> FilterControl(
                    onCancel = { cancelAction() },
                    onApply = { save() }
                )

                is PhotoEditorAction.More -> when (action.moreAction) {
                    is MoreAction.Brush -> BrushControl(
                        onCancel = { cancelAction() },
                        onApply = { save() }
                    )

                    is MoreAction.Eraser -> EraserControl(
                        onCancel = { cancelAction() },
                        onApply = { save() }
                    )

                    else -> Unit
                }

                else -> Unit
            }
        }

        // Each collector lives in the view's lifecycle scope and is cancelled with the view. All
        // three managers feed the same HistoryChanged event, so the state holds whichever history
        // was emitted last.
        viewLifecycleOwner.lifecycleScope.launch {
            uCropManager.history.collect { sendEvent(PhotoEditorEvent.HistoryChanged(it)) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            gpuImageManager.history.collect { sendEvent(PhotoEditorEvent.HistoryChanged(it)) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            photoEditorManager.history.collect { sendEvent(PhotoEditorEvent.HistoryChanged(it)) }
        }
        // Loading comes only from the GPU and drawing managers, and the last emission of either
        // one wins.
        viewLifecycleOwner.lifecycleScope.launch {
            gpuImageManager.loading.collect { sendEvent(PhotoEditorEvent.LoadingChanged(it)) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            photoEditorManager.loading.collect { sendEvent(PhotoEditorEvent.LoadingChanged(it)) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Tied to the view scope like the collectors above, so it stops when the view is
            // destroyed.
            PopBackObserverCoroutine(this@PhotoEditorFragment).observe()
        }
    }

    /**
     * Left empty because render already shows the loading view from state.isLoading.
     */
    override fun showProgress(isToShow: Boolean) {}

    /**
     * Derives every visibility from one state snapshot. For example, with no action only the
     * static photo shows, and it is reloaded from state.photoPath. Opening Crop hides the photo,
     * shows the crop view and selects the crop button.
     */
    override fun render(state: PhotoEditorState) {
        val action = state.action
        val hasAction = action != null
        // False when there is no action, so the toolbar hides until a tool sits on its default
        // sub-action.
        val isDefaultSubAction = action?.subAction() is DefaultSubAction
        val isFilters = action is PhotoEditorAction.Filters
        val isFilterApplied =
            isFilters && (action as PhotoEditorAction.Filters).filter != FilterType.None
        // True once any save has replaced the original path, which keeps save visible even when
        // the history is empty.
        val isPhotoChanged = args.photoPath != state.photoPath

        with(binding) {
            loading.isVisible = state.isLoading
            toolbarActions.isVisible = isDefaultSubAction
            undoIcon.setActive(state.history.canUndo)
            redoIcon.setActive(state.history.canRedo)
            // Here && binds tighter than ||. Save shows when a default sub-action has undo
            // history, when a non-None filter is chosen, or when the photo has changed. For
            // example, with Filters open on None, an empty history and an unchanged path, save
            // stays hidden.
            save.isVisible =
                isDefaultSubAction && state.history.canUndo || isFilterApplied || isPhotoChanged
            // isInvisible keeps the photo's layout space, so the tool views appear in the same
            // area.
            photo.isInvisible = hasAction
            uCropView.isVisible = action is PhotoEditorAction.Crop
            gpuImageView.isVisible = action is PhotoEditorAction.Adjust || isFilters
            photoEditorView.isVisible = action is PhotoEditorAction.More
            // While a non-default sub-action is open, the tool buttons give way to the cancel and
            // apply bar, and the two are always shown as opposites.
            actionsTypesLayout.isInvisible = hasAction && !isDefaultSubAction
            actionControlView.isVisible = hasAction && !isDefaultSubAction

            crop.isSelected = action is PhotoEditorAction.Crop
            adjust.isSelected = action is PhotoEditorAction.Adjust
            filters.isSelected = isFilters
            more.isSelected = action is PhotoEditorAction.More
        }

        // Runs on every render with no tool open, so the photo is reloaded whenever the state
        // changes in that mode.
        if (!hasAction) {
            loadPhoto(state.photoPath)
        }

        // Crop gestures depend on the selected crop action
        if (action is PhotoEditorAction.Crop && !state.isLoading) {
            val cropImageView = uCropManager.cropImageView()
            when (action.cropAction) {
                CropAction.Scale -> {
                    uCropManager.gestureEnabled = true
                    cropImageView.setScaleEnabled(true)
                    cropImageView.setRotateEnabled(false)
                }

                CropAction.Rotate -> {
                    uCropManager.gestureEnabled = true
                    cropImageView.setScaleEnabled(false)
                    cropImageView.setRotateEnabled(true)
                }

                CropAction.Move -> {
                    uCropManager.gestureEnabled = true
                    cropImageView.setScaleEnabled(false)
                    cropImageView.setRotateEnabled(false)
                }

                // Ratio and Flip turn every gesture off, so the image stays still while a ratio is
                // picked or the image is flipped.
                CropAction.AspectRatio,
                CropAction.Flip -> {
                    uCropManager.gestureEnabled = false
                    cropImageView.setScaleEnabled(false)
                    cropImageView.setRotateEnabled(false)
                }

                CropAction.Free -> {
                    uCropManager.gestureEnabled = true
                    cropImageView.setScaleEnabled(true)
                    cropImageView.setRotateEnabled(true)
                }

                else -> Unit
            }
        }
    }

    /**
     * Shared end point of every save: the managers report here, and save calls it directly when no
     * tool is open. If the URI or its path is null, nothing happens, so no PhotoSaved event is
     * sent and a pending action stays queued.
     */
    override fun onImageSaved(uri: Uri?) {
        val path = uri?.path
        if (path != null) {
            // Read before PhotoSaved is sent, so the checks and the pending action below come from
            // the state as it was before that event.
            val state = viewModel.currentState()
            if (state.action is PhotoEditorAction.Crop) {
                // Only the crop result is pushed into the static photo here; in the other cases
                // render loads state.photoPath once no tool is open.
                loadPhoto(path)
            }
            // With no tool open this is the save of the toolbar: the edited photo is the result.
            if (state.action == null) {
                savePhoto(path)
            }
            sendEvent(PhotoEditorEvent.PhotoSaved(path))
            // A tool tapped while changes were pending starts once they are saved.
            state.pendingAction?.let { startAction(it) }
        }
    }

    /**
     * Copies the edited photo to the result path and hands it to the caller, which adds it to the
     * gallery and shows it.
     */
    private fun savePhoto(path: String) {
        // Uses the fragment's scope, not the view's, so the copy continues if the view is
        // destroyed. The copy runs on the IO dispatcher and the callback then runs on the main
        // thread. If copyTo throws, the callback is skipped.
        val result = File(args.resultPath)
        lifecycleScope.launch {
            withContext(Dispatchers.IO) { File(path).copyTo(result, overwrite = true) }
            args.onPhotoSaved(Uri.fromFile(result))
        }
    }

    /**
     * While a tool runs, undo and redo step through its backend's history.
     */
    private fun undo() {
        // The same routing is used by redo and cancelAction, so Adjust and Filters always step
        // through gpuImageManager together. With no tool open, the view model handles the step
        // itself.
        when (viewModel.currentState().action) {
            is PhotoEditorAction.Crop -> uCropManager.undo()
            is PhotoEditorAction.Adjust, is PhotoEditorAction.Filters -> gpuImageManager.undo()
            is PhotoEditorAction.More -> photoEditorManager.undo()
            null -> sendEvent(PhotoEditorEvent.Undo)
        }
    }

    /**
     * Mirrors undo, step for step, with each backend's redo.
     */
    private fun redo() {
        when (viewModel.currentState().action) {
            is PhotoEditorAction.Crop -> uCropManager.redo()
            is PhotoEditorAction.Adjust, is PhotoEditorAction.Filters -> gpuImageManager.redo()
            is PhotoEditorAction.More -> photoEditorManager.redo()
            null -> sendEvent(PhotoEditorEvent.Redo)
        }
    }

    /**
     * Resets the crop manager whenever the active tool is on its default sub-action, whichever
     * tool that is. Nothing happens when no tool is open, because the safe call yields null.
     */
    override fun onImageChanged() {
        if (viewModel.currentState().action?.subAction() is DefaultSubAction) {
            uCropManager.applyDefaultState()
        }
    }

    /**
     * Lets the view model end its loading state once a manager reports that its image has loaded.
     */
    override fun onLoadComplete() {
        sendEvent(PhotoEditorEvent.LoadCompleted)
    }

    /**
     * Single route into the view model. It is public so that helper objects given this fragment
     * can send events through it.
     */
    fun sendEvent(event: PhotoEditorEvent) {
        viewModel.onEvent(event)
    }

    /**
     * A panel's edit becomes the tool's sub-action, as the tools' rows send it; idle closes the tool.
     * A backend's history goes to the state as the managers' collectors send it.
     */
    fun dispatchEvent(event: EditorCommand) {
        if (event is EditorCommand.HistoryEntryChanged) return sendEvent(PhotoEditorEvent.HistoryChanged(event.history))
        // Any command other than HistoryEntryChanged must be an ActionUpdate; any other subtype
        // fails this cast with ClassCastException.
        val update = event as EditorCommand.ActionUpdate
        val action = when (val edit = update.action) {
            is EditAction.AdjustEditAction -> PhotoEditorAction.Adjust(edit.adjustAction)
            is EditAction.CropEditAction -> PhotoEditorAction.Crop(edit.cropAction)
            is EditAction.FilterEditAction -> PhotoEditorAction.Filters(FilterType.Preset(edit.filter))
            is EditAction.MoreEditAction -> PhotoEditorAction.More()
            is EditAction.EditorStateError -> null
        }
        // An error maps to null and closes the tool with ActionCancelled. Any other update selects
        // the tool, with isEnabled from the command.
        sendEvent(if (action == null) PhotoEditorEvent.ActionCancelled else PhotoEditorEvent.SelectAction(action, update.isEnabled))
    }

    /**
     * With no tool open it returns before sending anything, so cancel does nothing. Otherwise the
     * backend drops its changes first, and then the state clears the action.
     */
    internal fun cancelAction() {
        when (viewModel.currentState().action) {
            is PhotoEditorAction.Crop -> uCropManager.cancel()
            is PhotoEditorAction.Adjust, is PhotoEditorAction.Filters -> gpuImageManager.cancel()
            is PhotoEditorAction.More -> photoEditorManager.cancel()
            else -> return
        }
        sendEvent(PhotoEditorEvent.ActionCancelled)
    }

    /**
     * Switches tools, saving or discarding the open one first. For example, with Crop open and
     * edits pending, a tap on Filters queues Filters and saves; onImageSaved then starts it. With
     * no edits, a second tap on Crop just cancels it, so the button toggles the tool.
     */
    private fun onActionClicked(action: PhotoEditorAction) {
        val currentAction = viewModel.currentState().action
        if (currentAction == null) {
            startAction(action)
            return
        }
        // The classes are compared rather than the values, so Crop(Scale) and Crop(Rotate) count
        // as the same tool.
        val isSameAction = currentAction.javaClass == action.javaClass
        // Reads the visibility that the last render set, so "pending changes" means exactly what
        // the save button shows.
        if (binding.save.isVisible) {
            // Changes are pending: save them first
            if (!isSameAction) {
                sendEvent(PhotoEditorEvent.SetPendingAction(action))
            }
            save()
        } else {
            cancelAction()
            if (!isSameAction) {
                startAction(action)
            }
        }
    }

    private fun startAction(action: PhotoEditorAction) {
        // The state is updated before the backend is set up; the second argument is true only on
        // this path.
        sendEvent(PhotoEditorEvent.SelectAction(action, true))
        when (action) {
            is PhotoEditorAction.Crop -> {
                val manager = uCropManager
                // The URI and a fresh output path are read before the coroutine starts, so setup
                // uses their values from the moment of the tap.
                val uri = photoUri
                val path = viewModel.newPhotoPath()
                manager.fragment.lifecycleScope.launch {
                    manager.setUp(R.id.u_crop_view, this@PhotoEditorFragment, uri, path)
                }
            }

            is PhotoEditorAction.Adjust -> gpuImageManager.setUp(photoUri, this)
            is PhotoEditorAction.Filters -> gpuImageManager.setUp(photoUri, this)
            is PhotoEditorAction.More -> {
                val manager = photoEditorManager
                val uri = photoUri
                val fragment = manager.fragment
                // Throws if the manager's fragment has no view yet or its layout lacks
                // R.id.photo_editor_view.
                val editorView =
                    fragment.view?.findViewById<PhotoEditorView>(R.id.photo_editor_view)
                        ?: throw IllegalStateException("Fragment must contains photoEditorView")
                manager.photoEditorView = editorView
                editorView.invalidate()
                manager.listener = this
                // Coil loads the photo into the editor view's source image and reports the outcome
                // to a listener wrapping the manager.
                val source = manager.photoEditorView.source
                source.load(uri) {
                    listener(PhotoEditorImageListener(manager))
                }
                val context = fragment.requireContext()
                // A new PhotoEditor replaces the manager's previous one each time the tool opens,
                // and the manager is registered as its listener so that edits report back to it.
                val photoEditor = PhotoEditor.Builder(context, manager.photoEditorView).build()
                manager.photoEditor = photoEditor
                photoEditor.setOnPhotoEditorListener(manager)
            }
        }
    }

    /**
     * SavingStarted goes out first, then the active backend writes a new file, and every path ends
     * in onImageSaved. Crop compresses at quality 90. With no tool open, onImageSaved runs at once
     * with the current URI, which exports the photo through savePhoto.
     */
    internal fun save() {
        sendEvent(PhotoEditorEvent.SavingStarted)
        when (viewModel.currentState().action) {
            is PhotoEditorAction.Crop -> {
                val manager = uCropManager
                manager.cropImageView()
                    .cropAndSaveImage(SAVE_COMPRESS_FORMAT, 90, UCropSaveCallback(manager))
            }

            is PhotoEditorAction.Adjust, is PhotoEditorAction.Filters -> {
                val manager = gpuImageManager
                val path = viewModel.newPhotoPath()
                // Without a GPU view no save starts, so no onImageSaved call follows.
                if (manager.gpuImageView != null) {
                    manager.fragment.lifecycleScope.launch {
                        manager.save(path)
                    }
                }
            }

            is PhotoEditorAction.More -> {
                val manager = photoEditorManager
                val path = viewModel.newPhotoPath()
                manager.fragment.lifecycleScope.launch {
                    // The current photo URI is passed with the new path, so the manager has the
                    // source image as well as the output file.
                    manager.save(path, photoUri)
                }
            }

            else -> onImageSaved(photoUri)
        }
    }

    private fun loadPhoto(path: String) {
        // Skipped when the fragment has no context, as when a late callback arrives after it is
        // detached.
        if (context != null) {
            binding.photo.load(path)
        }
    }

    internal fun showEmojiDialog() {
        val dialog = AddEmojiDialogFragment()
        // The chosen emoji goes straight to the drawing manager, so it belongs to that tool's
        // history.
        dialog.onEmojiSelected = { emoji -> photoEditorManager.addEmoji(emoji) }
        dialog.show(childFragmentManager, "addEmojiDialog")
    }

    internal fun showFrameDialog() {
        // requireNotNull throws IllegalArgumentException when the caller passed no frames.
        val frames = requireNotNull(args.frames)
        // The dialog is given the path of the frame last added by the manager.
        val lastFramePath = photoEditorManager.lastFramePath
        val dialog = AddFrameDialog()
        dialog.frameClickListener = { frame -> photoEditorManager.addFrame(frame) }
        // A locked frame offers premium.
        dialog.premiumClickListener = args.onPremiumItem
        dialog.editorFrames = frames
        dialog.lastFramePath = lastFramePath
        dialog.show(childFragmentManager, "addFrameDialog")
    }

    internal fun showStickerDialog() {
        // requireNotNull throws IllegalArgumentException when the caller passed no stickers.
        val stickers = requireNotNull(args.stickers)
        val dialog = AddStickerDialog()
        dialog.stickerClickListener = { sticker -> photoEditorManager.addSticker(sticker) }
        // Sends taps on locked stickers to the caller's premium handler, as the frame dialog does.
        dialog.premiumItemClickListener = args.onPremiumItem
        dialog.editorStickers = stickers
        dialog.show(childFragmentManager, "addStickerDialog")
    }

    internal fun showTextDialog() {
        val dialog = AddTextDialogFragment()
        // The dialog returns both the text and its colour, and both are handed to the manager.
        dialog.addTextClickListener = { text, color -> photoEditorManager.addText(text, color) }
        dialog.show(childFragmentManager, "addTextDialog")
    }

    @Composable
    private fun AdjustActions(
        adjustAction: AdjustAction,
        onAdjustActionSelected: (AdjustAction) -> Unit
    ) {
        Box {
            AdjustActionsRow(
                selectedAction = adjustAction,
                onActionSelected = onAdjustActionSelected
            )
        }
    }

    /**
     * The slider of the chosen adjustment; toggled adjustments have no value to slide.
     */
    @Composable
    private fun AdjustControl(adjustAction: AdjustAction) {
        // Collected from the GPU manager's filter editor, so the slider follows its values
        // whatever changes them.
        val adjustment by gpuImageManager.photoFilterEditor.adjustmentStateFlow.collectAsState()
        // One callback serves every slider; it gets this fragment and receives each new value.
        val onValueChange = OnAdjustValueChanged(this)
        when (adjustAction) {
            AdjustAction.BrightnessAction ->
                BrightnessControl(adjustment.brightness, onValueChange, { cancelAction() }, { save() })
            AdjustAction.ContrastAction ->
                ContrastControl(adjustment.contrast, onValueChange, { cancelAction() }, { save() })
            AdjustAction.SharpnessAction ->
                SharpnessControl(adjustment.sharpness, onValueChange, { cancelAction() }, { save() })
            AdjustAction.SaturationAction ->
                SaturationControl(adjustment.saturation, onValueChange, { cancelAction() }, { save() })
            AdjustAction.ShadowsAction ->
                ShadowsControl(adjustment.shadows, onValueChange, { cancelAction() }, { save() })
            AdjustAction.HighlightsAction ->
                HighlightsControl(adjustment.highlights, onValueChange, { cancelAction() }, { save() })
            else -> ActionControlPanel(onCancel = { cancelAction() }, onApply = { save() })
        }
    }

    @Composable
    private fun MoveControl(onCancel: () -> Unit, onApply: () -> Unit) {
        ActionControlPanel(onCancel = onCancel, onApply = onApply)
    }

    @Composable
    private fun FilterControl(onCancel: () -> Unit, onApply: () -> Unit) {
        ActionControlPanel(onCancel = onCancel, onApply = onApply)
    }

    @Composable
    private fun BrightnessControl(
        value: Float,
        onValueChange: (Float) -> Unit,
        onCancel: () -> Unit,
        onApply: () -> Unit,
        valueRange: ClosedFloatingPointRange<Float> = -1f..1f
    ) {
        // With no finish callback, only the per-step changes reach the handler. Brightness runs
        // from -1 to 1.
        ActionControlPanel(onCancel = onCancel, onApply = onApply) {
            EditorSlider(
                value = value,
                onValueChange = onValueChange,
                valueRange = valueRange,
                onValueChangeFinished = null
            )
        }
    }

    @Composable
    private fun BrushColorControl(
        color: EditorColor,
        onColorSelected: (EditorColor) -> Unit,
        onCancel: () -> Unit,
        onApply: () -> Unit
    ) {
        ActionControlPanel(onCancel = onCancel, onApply = onApply) {
            ColorPaletteRow(selectedColor = color, onColorSelected = onColorSelected)
        }
    }

    @Composable
    private fun BrushControl(onCancel: () -> Unit, onApply: () -> Unit) {
        ActionControlPanel(onCancel = onCancel, onApply = onApply)
    }

    @Composable
    internal fun ContrastControl(
        value: Float,
        onValueChange: (Float) -> Unit,
        onCancel: () -> Unit,
        onApply: () -> Unit,
        valueRange: ClosedFloatingPointRange<Float> = 0f..4f
    ) {
        // Contrast defaults to a range of 0 to 4, unlike brightness, which is centred on zero.
        ActionControlPanel(onCancel = onCancel, onApply = onApply) {
            EditorSlider(
                value = value,
                onValueChange = onValueChange,
                valueRange = valueRange,
                onValueChangeFinished = null
            )
        }
    }

    @Composable
    private fun CropActions(
        cropAction: CropAction,
        onCropActionSelected: (CropAction) -> Unit
    ) {
        Box {
            CropActionsRow(selectedAction = cropAction, onActionSelected = onCropActionSelected)
        }
    }

    @Composable
    private fun CropRatioControl(
        ratio: CropRatio,
        onRatioSelected: (CropRatio) -> Unit,
        onCancel: () -> Unit,
        onApply: () -> Unit
    ) {
        ActionControlPanel(onCancel = onCancel, onApply = onApply) {
            CropRatioRow(selectedRatio = ratio, onRatioSelected = onRatioSelected)
        }
    }

    @Composable
    private fun FlipControl(onFlip: () -> Unit, onCancel: () -> Unit, onApply: () -> Unit) {
        ActionControlPanel(onCancel = onCancel, onApply = onApply) {
            ActionButton(onClick = onFlip)
        }
    }

    @Composable
    private fun EraserControl(onCancel: () -> Unit, onApply: () -> Unit) {
        ActionControlPanel(onCancel = onCancel, onApply = onApply)
    }

    @Composable
    private fun FrameControl(onCancel: () -> Unit, onApply: () -> Unit) {
        ActionControlPanel(onCancel = onCancel, onApply = onApply)
    }

    @Composable
    private fun FilterActions(filter: FilterType, onFilterSelected: (FilterType) -> Unit) {
        // photoUri is read at composition, so the filter row is built from the latest saved photo.
        Box {
            FilterActionsRow(
                selectedFilter = filter,
                photoUri = photoUri,
                onFilterSelected = onFilterSelected
            )
        }
    }

    @Composable
    private fun EmojiControl(onCancel: () -> Unit, onApply: () -> Unit) {
        ActionControlPanel(onCancel = onCancel, onApply = onApply)
    }

    @Composable
    private fun StickerControl(onCancel: () -> Unit, onApply: () -> Unit) {
        ActionControlPanel(onCancel = onCancel, onApply = onApply)
    }

    @Composable
    private fun TextControl(onEditText: () -> Unit, onCancel: () -> Unit, onApply: () -> Unit) {
        ActionControlPanel(onCancel = onCancel, onApply = onApply) {
            ActionButton(onClick = onEditText)
        }
    }

    @Composable
    private fun HighlightsControl(
        value: Float,
        onValueChange: (Float) -> Unit,
        onCancel: () -> Unit,
        onApply: () -> Unit,
        valueRange: ClosedFloatingPointRange<Float> = 0f..1f
    ) {
        ActionControlPanel(onCancel = onCancel, onApply = onApply) {
            EditorSlider(
                value = value,
                onValueChange = onValueChange,
                valueRange = valueRange,
                onValueChangeFinished = null
            )
        }
    }

    @Composable
    private fun MoreActions(moreAction: MoreAction, onMoreActionSelected: (MoreAction) -> Unit) {
        // Brush and eraser read the same BrushState, so a stroke size set in one carries over to
        // the other.
        val brushState by photoEditorManager.brushState.collectAsState()
        val toolState by photoEditorManager.toolState.collectAsState()
        // While brush or eraser is chosen, its settings replace the row of More actions; otherwise
        // the row shows.
        if (moreAction is MoreAction.Brush) {
            BrushSettings(brushState)
        } else if (moreAction is MoreAction.Eraser) {
            EraserSettings(brushState)
        } else {
            Box {
                MoreActionsRow(
                    selectedAction = moreAction,
                    toolState = toolState,
                    onActionSelected = onMoreActionSelected,
                    onAddEmoji = EmojiDialogReference(this@PhotoEditorFragment),
                    onAddFrame = PhotoEditorAddFrameRef(this@PhotoEditorFragment),
                    onAddSticker = ShowAddStickerDialogAction(this@PhotoEditorFragment),
                    onAddText = ShowAddTextDialogReference(this@PhotoEditorFragment)
                )
            }
        }
    }

    /**
     * The default range stays just inside ±180, so the slider never reaches a half turn in either
     * direction.
     */
    @Composable
    internal fun RotateControl(
        value: Float,
        onValueChange: (Float) -> Unit,
        onValueChangeFinished: () -> Unit,
        onCancel: () -> Unit,
        onApply: () -> Unit,
        valueRange: ClosedFloatingPointRange<Float> = -179.99f..179.99f
    ) {
        ActionControlPanel(onCancel = onCancel, onApply = onApply) {
            EditorSlider(
                value = value,
                onValueChange = onValueChange,
                valueRange = valueRange,
                onValueChangeFinished = onValueChangeFinished
            )
        }
    }

    @Composable
    private fun SaturationControl(
        value: Float,
        onValueChange: (Float) -> Unit,
        onCancel: () -> Unit,
        onApply: () -> Unit,
        valueRange: ClosedFloatingPointRange<Float> = 0f..2f
    ) {
        // Saturation defaults to a range of 0 to 2.
        ActionControlPanel(onCancel = onCancel, onApply = onApply) {
            EditorSlider(
                value = value,
                onValueChange = onValueChange,
                valueRange = valueRange,
                onValueChangeFinished = null
            )
        }
    }

    @Composable
    private fun ShadowsControl(
        value: Float,
        onValueChange: (Float) -> Unit,
        onCancel: () -> Unit,
        onApply: () -> Unit,
        valueRange: ClosedFloatingPointRange<Float> = 0f..1f
    ) {
        // Shadows and highlights both default to a range of 0 to 1.
        ActionControlPanel(onCancel = onCancel, onApply = onApply) {
            EditorSlider(
                value = value,
                onValueChange = onValueChange,
                valueRange = valueRange,
                onValueChangeFinished = null
            )
        }
    }

    @Composable
    private fun SharpnessControl(
        value: Float,
        onValueChange: (Float) -> Unit,
        onCancel: () -> Unit,
        onApply: () -> Unit,
        valueRange: ClosedFloatingPointRange<Float> = -4f..4f
    ) {
        // Sharpness defaults to a range of -4 to 4, centred on zero like brightness.
        ActionControlPanel(onCancel = onCancel, onApply = onApply) {
            EditorSlider(
                value = value,
                onValueChange = onValueChange,
                valueRange = valueRange,
                onValueChangeFinished = null
            )
        }
    }

    @Composable
    private fun ResetControl(onReset: () -> Unit, onCancel: () -> Unit, onApply: () -> Unit) {
        ActionControlPanel(onCancel = onCancel, onApply = onApply) {
            ActionButton(onClick = onReset)
        }
    }

    @Composable
    private fun MirrorControl(onMirror: () -> Unit, onCancel: () -> Unit, onApply: () -> Unit) {
        ActionControlPanel(onCancel = onCancel, onApply = onApply) {
            ActionButton(onClick = onMirror)
        }
    }

    @Composable
    private fun ScaleControl(
        value: Float,
        onValueChange: (Float) -> Unit,
        onValueChangeFinished: () -> Unit,
        onCancel: () -> Unit,
        onApply: () -> Unit,
        valueRange: ClosedFloatingPointRange<Float> = 0f..100f
    ) {
        ActionControlPanel(onCancel = onCancel, onApply = onApply) {
            EditorSlider(
                value = value,
                onValueChange = onValueChange,
                valueRange = valueRange,
                onValueChangeFinished = onValueChangeFinished
            )
        }
    }

    @Composable
    private fun EraserSettings(brushState: BrushState) {
        // Given the fixed height of the actions bar, so switching from the tool row to eraser
        // settings keeps the panel's height.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimensionResource(R.dimen.photoEditorActionsHeight)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.stroke),
                modifier = Modifier.fillMaxWidth(0.2f),
                color = Color.White,
                fontSize = LocalTextSizes.current.medium,
                fontWeight = FontWeight.Medium,
                fontFamily = AppFontFamily
            )
            // Size changes go only through setBrushSize, with no reapply of the brush, unlike the
            // opacity slider in BrushSettings.
            EditorSlider(
                value = brushState.size,
                onValueChange = { photoEditorManager.setBrushSize(it) },
                modifier = Modifier.fillMaxWidth(0.8f),
                valueRange = 5f..100f,
                onValueChangeFinished = null
            )
        }
    }

    @Composable
    private fun BrushSettings(brushState: BrushState) {
        Column(modifier = Modifier.fillMaxWidth()) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = stringResource(R.string.stroke),
                    modifier = Modifier.fillMaxWidth(0.2f),
                    color = Color.White,
                    fontSize = LocalTextSizes.current.medium,
                    fontWeight = FontWeight.Medium,
                    fontFamily = AppFontFamily
                )
                // Same size slider as the eraser; both write to the shared brush size through
                // setBrushSize.
                EditorSlider(
                    value = brushState.size,
                    onValueChange = { photoEditorManager.setBrushSize(it) },
                    modifier = Modifier.fillMaxWidth(0.8f),
                    valueRange = 5f..100f,
                    onValueChangeFinished = null
                )
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = stringResource(R.string.opacity),
                    modifier = Modifier.fillMaxWidth(0.2f),
                    color = Color.White,
                    fontSize = LocalTextSizes.current.medium,
                    fontWeight = FontWeight.Medium,
                    fontFamily = AppFontFamily
                )
                // Opacity is written into the manager's brush state, and applyBrush then reapplies
                // the brush so new strokes use it. The range ends at 255, the opaque end of an
                // 8-bit alpha scale, and stops at 12 at the other end.
                EditorSlider(
                    value = brushState.opacity,
                    onValueChange = { value ->
                        val manager = photoEditorManager
                        manager.mutableBrushState.update { it.copy(opacity = value) }
                        manager.applyBrush()
                    },
                    modifier = Modifier.fillMaxWidth(0.8f),
                    valueRange = 12f..255f,
                    onValueChangeFinished = null
                )
            }
        }
    }
}
