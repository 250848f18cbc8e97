/*
 * Reports whether a size has both dimensions undefined, by equality with UNDEFINED.
 */
package size

internal fun Size2.isUnspecified() = this == Size2.UNDEFINED
