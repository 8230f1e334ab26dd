/*
 * Checks that Digester.digest wraps in Result.Success a lowercase hex string of two digits per
 * byte, with leading zeros kept, as the second input's digest starting with 0 shows.
 */
package app.tasks2

import app.result.Result
import org.junit.Assert.assertEquals
import org.junit.Test

class DigesterTest {

    @Test
    fun aStringsDigestIsItsHexTwoDigitsAByteWithLeadingZeros() {
        assertEquals(Result.Success("a9993e364706816aba3e25717850c26c9cd0d89d"), Digester.digest("abc"))
        assertEquals(Result.Success("042dc4512fa3d391c5170cf3aa61e6a638f84342"), Digester.digest("i"))
    }
}
