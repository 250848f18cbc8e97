/*
 * Checks that the failure message brackets only what lies between the shared prefix ab and suffix
 * cd.
 */
package assertion

import org.junit.Assert.assertEquals
import org.junit.Test

class ComparisonFailureTest {

    @Test
    fun bracketsOnlyTheDifferingPart() {
        val failure = ComparisonFailure("names", "abXcd", "abYZcd")
        assertEquals("names expected:<ab[X]cd> but was:<ab[YZ]cd>", failure.message)
    }
}
