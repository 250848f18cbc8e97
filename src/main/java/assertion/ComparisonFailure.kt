/*
 * Builds an assertion error whose message brackets only the part where expected and actual differ.
 * The message getter scans forward for the common prefix and backward for the common suffix,
 * stores both lengths on a new ComparisonCompactor, then compacts each string for
 * AssertionFormatter.format; compact relies on those lengths being set first.
 */
package assertion

import kotlin.math.min

class ComparisonFailure(message: String?, val expected : String, val actual : String): AssertionError(message) {

    override val message: String
        get() {

            val comparisonCompactor = ComparisonCompactor(expected, actual)

            val message = super.message

            // Identical strings have no differing part to bracket, so they are formatted
            // unchanged.
            return if( expected == null || actual == null || expected == actual ) {

                AssertionFormatter.format(expected, message, actual)

            } else {
                comparisonCompactor.prefixLength = ComparisonDefaults.DEFAULT_INDEX
                val end = minOf(expected.length, actual.length)

                while( comparisonCompactor.prefixLength < end && expected[comparisonCompactor.prefixLength] == actual[comparisonCompactor.prefixLength] ) {
                    comparisonCompactor.prefixLength++
                }

                var expectedSuffix = expected.length - 1

                var actualSuffix = actual.length - 1

                // The backward scan stops at prefixLength so the suffix never overlaps the common
                // prefix.
                while( actualSuffix >= comparisonCompactor.prefixLength && expectedSuffix >= comparisonCompactor.prefixLength && expected[expectedSuffix] == actual[actualSuffix]) {
                    expectedSuffix--
                    actualSuffix--
                }

                // This is the count of matching trailing characters plus one; compact adds the one
                // back when it cuts.
                comparisonCompactor.suffixLength = expected.length - expectedSuffix

                AssertionFormatter.format(comparisonCompactor.compact(expected), message, comparisonCompactor.compact(actual))
            }
        }

    private class ComparisonCompactor(private val expected: String, actual: String){

        private val CONTEXT: Int = 20

        private val ELLIPSIS = "..."

        private val DELTA_END = "..."

        var prefixLength = 0

        var suffixLength = 0

        // Wraps the differing part in brackets and surrounds it with up to CONTEXT chars of the common prefix and suffix
        fun compact(str: String) : String {

            // Example: "abcX" against "abcY" gives prefixLength 3 and suffixLength 1, so
            // substring(3, 4) is "X", and with the prefix context added the result is "abc[X]".
            val substring = str.substring(prefixLength, str.length - suffixLength + 1)

            var compacted = "[$substring]"

            if( prefixLength > ComparisonDefaults.DEFAULT_INDEX ) {
                // Context text always comes from expected, even when compacting actual; the
                // ellipsis marks a common prefix longer than CONTEXT.
                val prefix = expected.substring(maxOf(ComparisonDefaults.DEFAULT_INDEX, prefixLength - CONTEXT), prefixLength)

                val end = if( prefixLength > CONTEXT ) ELLIPSIS else ""

                compacted = end + prefix + compacted
            }

            if( suffixLength > ComparisonDefaults.DEFAULT_INDEX ) {

                val end = expected.length - suffixLength + 1 + CONTEXT

                val suffix = expected.substring(expected.length - suffixLength + 1, min(end, expected.length))

                // The end marker is added only when more than CONTEXT matching characters follow
                // the difference.
                val start = if( (expected.length - suffixLength + 1) < (expected.length - CONTEXT) ) DELTA_END else ""

                compacted = compacted + suffix + start
            }

            return compacted
        }
    }
}
