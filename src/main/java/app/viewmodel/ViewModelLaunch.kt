@file:JvmName("ViewModelLaunch")

package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Launches [block] on the IO dispatcher in the view model's scope. */
fun ViewModel.launchIO(block: suspend CoroutineScope.() -> Unit): Job =
    viewModelScope.launch(Dispatchers.IO, block = block)

/** Launches [block] on the IO dispatcher in [viewModel]'s scope. */
@JvmName("launchIOIn")
fun launchIO(viewModel: ViewModel, block: suspend CoroutineScope.() -> Unit): Job =
    viewModel.launchIO(block)

/** Launches [block] on the main dispatcher in the view model's scope. */
fun ViewModel.launchMain(block: suspend CoroutineScope.() -> Unit): Job =
    viewModelScope.launch(Dispatchers.Main, block = block)
