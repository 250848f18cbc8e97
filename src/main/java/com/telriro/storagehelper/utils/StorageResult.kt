/*
 * Represents an operation's outcome: a success carrying data, an error carrying an ErrorType, or
 * an integer progress value.
 */
package com.telriro.storagehelper.utils

sealed class StorageResult<T> {
    class Success<T>(var data: T) : StorageResult<T>()
    class Error<T>(var errorType: ErrorType) : StorageResult<T>()
    class Progress<T>(var progress: Int) : StorageResult<T>()
}
