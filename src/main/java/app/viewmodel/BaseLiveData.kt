/*
 * An empty abstract LiveData subclass that adds no members.
 */
package app.viewmodel

import androidx.lifecycle.LiveData

abstract class BaseLiveData<T> : LiveData<T>()
