package com.weldevo.bestmirror.features.revision.suspendorblocked.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import com.weldevo.bestmirror.features.revision.suspendorblocked.presentation.model.UserStatusType

/** The screen's background: a gradient from clear at the top to black at the bottom. */
@Composable
fun GradientView() {
    Box(Modifier.fillMaxSize().background(Brush.verticalGradient(listOf(Color.Transparent, Color.Black))))
}

/** A suspended account sees the day its suspension ends; a blocked one sees no date. */
@Composable
fun SuspendOrBlockedContent(viewModel: SuspendOrBlockedViewModel) {
    val state by viewModel.state.collectAsState()
    val status = state.userStatusType
    if (status is UserStatusType.Suspend) {
        Text(text = status.date, color = Color.White)
    }
}
