/*
 * Composable content that lays out one row of tool chips inside a BoxWithConstraints, with one
 * chip per editor tool. It emits the row node by hand through the composer. It then adds a
 * SelectableChip for each status that remains after Frames or Stickers are dropped when the
 * fragment args have none. The chip for selectedTool is marked selected, taps reach onToolSelected
 * through ItemClickAction, and chips of Toggleable statuses follow isVisibleState.
 */
package photoeditor.ui

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment
import editortools.toolInfo
import app.filters.ui.SelectableChip
import photoeditor2.EditorStatus

internal class PhotoEditorActionsContent2(
    private val fragment: PhotoEditorFragment,
    private val selectedTool: EditorStatus,
    private val isVisibleState: State<Boolean>,
    private val onToolSelected: (EditorStatus) -> Unit
) : (BoxWithConstraintsScope, Composer, Int) -> Unit {
    @OptIn(InternalComposeApi::class)
    override fun invoke(p1: BoxWithConstraintsScope, p2: Composer, p3: Int) {
        // When the caller gave no change info for p1 (bits 1-3 are zero), it is computed here: 4
        // if p1 changed, otherwise 2.
        val _p3 = if ((p3 and 14) == 0) p3 or (if (p2.changed(p1)) 4 else 2) else p3
        // Skips only for unchanged inputs: for example, p3 = 16 with an unchanged p1 yields 18,
        // and 18 and 91 = 18, so the body is skipped if the composer allows it.
        if ((_p3 and 91) == 18 && p2.skipping) {
            p2.skipToGroupEnd()
        } else {
            // For a p1.a() of 360, each chip is 80 wide.
            val width = p1.a() / 4.5f
            val modifier = androidx.compose.foundation.z1_2.l(
                androidx.compose.foundation.layout.d1_2.e(
                    androidx.compose.foundation.layout.d1_2.d(Modifier),
                    com.facebook.appevents.k_2.l(com.weldevo.bestmirror.R.dimen.photoEditorActionsHeight, p2)
                ),
                androidx.compose.foundation.z1_2.o(p2)
            )
            val verticalAlignment = androidx.compose.ui.a_2.a_3.g

            // Row layout node emitted with explicit composer calls
            p2.startReplaceableGroup(693286680)
            val measurePolicy = androidx.compose.foundation.layout.z0_2.a(
                androidx.compose.foundation.layout.a_2.a,
                verticalAlignment,
                p2
            )
            p2.startReplaceableGroup(-1323940314)
            val compositeKeyHash = p2.compoundKeyHash
            val localMap = p2.currentCompositionLocalMap
            val factory = d2.e_2.a_2.b_5
            val materializer = b2.u_2.a(modifier)
            if (p2.applier !is Applier<*>) {
                kr.j_2.i()
            }
            // A new node is created only while inserting; on recomposition the existing node is
            // reused, and its measure policy and composition locals are then updated.
            p2.startReusableNode()
            if (p2.inserting) {
                p2.createNode(factory)
            } else {
                p2.useNode()
            }
            com.facebook.appevents.k_2.p(p2, measurePolicy, d2.e_2.a_2.f_4)
            com.facebook.appevents.k_2.p(p2, localMap, d2.e_2.a_2.e_4)
            val setCompositeKeyHash = d2.e_2.a_2.i
            if (p2.inserting || p2.rememberedValue() != compositeKeyHash) {
                androidx.activity.b_2.d(compositeKeyHash, p2, compositeKeyHash, setCompositeKeyHash)
            }
            materializer.c(androidx.compose.runtime.g2_2(p2), p2, 0)
            p2.startReplaceableGroup(2058660585)
            p2.startReplaceableGroup(379098909)

            val args = fragment.photoEditorArgs
            // A fresh mutable copy is needed so that removing tools does not change
            // EditorStatus.allStatuses.
            val toolsList = mutableListOf<EditorStatus>()
            toolsList.addAll(EditorStatus.allStatuses)

            // Tools without content to show are hidden
            if (args.frames.isNullOrEmpty()) {
                toolsList.remove(EditorStatus.Frames)
            }

            if (args.stickers.isNullOrEmpty()) {
                toolsList.remove(EditorStatus.Stickers)
            }

            // Reading isVisibleState.value here subscribes this content to the state, so
            // Toggleable chips recompose when it changes; every other chip gets true.
            zq.u_2.l0(toolsList).forEach { status ->
                SelectableChip(
                    androidx.compose.foundation.layout.d1_2.k(Modifier, width),
                    ItemClickAction(onToolSelected, status),
                    status.toolInfo().labelRes,
                    status.toolInfo().iconRes,
                    status.toolInfo().descriptionRes,
                    status.toolInfo().icon,
                    status == selectedTool,
                    if (status is EditorStatus.Toggleable) isVisibleState.value else true,
                    p2,
                    0,
                    0
                )
            }

            // These calls close the groups and the node in the reverse order of opening, and a
            // missing or extra call unbalances the composer's slot table.
            p2.endReplaceableGroup()
            p2.endReplaceableGroup()
            p2.endNode()
            p2.endReplaceableGroup()
            p2.endReplaceableGroup()
        }
    }
}
