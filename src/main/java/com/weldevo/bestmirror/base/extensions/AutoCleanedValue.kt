/*
 * Provides a fragment property delegate and three factories that create it. When the fragment is
 * created, the delegate starts watching each view lifecycle the fragment gets.
 */
package com.weldevo.bestmirror.base.extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A fragment property that holds its value only while the fragment's view exists: the value is
 * dropped when the view is destroyed, so a binding never outlives its views.
 */
class AutoCleanedValue<T : Any>(val fragment: Fragment) : ReadWriteProperty<Fragment, T> {

    /**
     * Null until set, and set to null again when the view is destroyed.
     */
    private var value: T? = null

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                // Runs once for each new view; the null sent when a view goes away is skipped by
                // the safe calls.
                fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewLifecycleOwner ->
                    viewLifecycleOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            // Clears the value when this view's lifecycle is destroyed.
                            value = null
                        }
                    })
                }
            }
        })
    }

    /**
     * Reading before the first set, or after the view is destroyed, throws.
     */
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        value ?: throw IllegalStateException("${property.name} is only set while the view exists")

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        this.value = value
    }
}

/**
 * All three factories do the same thing: each returns a new delegate bound to the receiving
 * fragment.
 */
fun <T : Any> Fragment.autoCleaned(): AutoCleanedValue<T> = AutoCleanedValue(this)

fun <T : Any> Fragment.autoClean(): AutoCleanedValue<T> = AutoCleanedValue(this)

fun <T : Any> Fragment.autoCleanedValue(): AutoCleanedValue<T> = AutoCleanedValue(this)
