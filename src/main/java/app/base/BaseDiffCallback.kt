package app.base

import androidx.recyclerview.widget.DiffUtil

/** Compares list items of any type; subclasses say when two items are the same. */
abstract class BaseDiffCallback : DiffUtil.ItemCallback<Any>()
