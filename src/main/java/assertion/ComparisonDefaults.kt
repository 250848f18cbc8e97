/*
 * Shared constants: a zero start index and a mutable list of reflected fields.
 */
package assertion

import java.lang.reflect.Field

object ComparisonDefaults {

    val DEFAULT_INDEX = 0

    val IGNORED_FIELDS = mutableListOf<Field>()
}
