/*
 * Draws the report confirmation: a full-screen gradient and a thank-you text. When the state turns
 * confirmed, a check mark appears. After a short wait, the view model is sent Dismiss.
 */
package com.weldevo.bestmirror.features.revision.report.reportconfirm.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay
import reportconfirm.ReportConfirmEvent
import reportconfirm.ReportConfirmUiState

/** The confirmation's background: a vertical gradient. */
@Composable
internal fun ReportConfirmContent() {
    Box(modifier = Modifier.fillMaxSize().background(Brush.verticalGradient(listOf(Color(0xFF0F2027), Color(0xFF2C5364)))))
}

/**
 * Thanks for the report; once continue is pressed a check is shown for a moment, then the screen
 * is dismissed.
 */
@Composable
internal fun ReportConfirmCheck(viewModel: ReportConfirmViewModel) {
    val state by viewModel.state.collectAsState()
    // The state is cast to ReportConfirmUiState, so any other state type throws here.
    val confirmed = (state as ReportConfirmUiState).isConfirmed
    Column(modifier = Modifier.padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(text = "Thank you for your report", color = Color.White, fontSize = 20.sp)
        if (confirmed) Text(text = "✓", color = Color.White, fontSize = 48.sp)
    }
    // The effect is keyed on confirmed. If confirmed turns false during the wait, the effect is
    // cancelled and no Dismiss is sent. Turning true again restarts the full wait.
    LaunchedEffect(confirmed) {
        if (confirmed) {
            delay(CHECK_SHOWN_MILLIS)
            viewModel.onEvent(ReportConfirmEvent.Dismiss)
        }
    }
}

/**
 * How long the check shows, in milliseconds, before Dismiss is sent.
 */
private const val CHECK_SHOWN_MILLIS = 600L
