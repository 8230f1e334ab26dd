/*
 * Checks that isValidEmail accepts a bare address and rejects an empty string, an address without
 * a domain and an address inside other text.
 */
package app.location2

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EmailValidatorTest {
    private val validator = EmailValidator()

    @Test
    fun acceptsOnlyAWholeAddress() {
        assertTrue(validator.isValidEmail("angler@example.com"))
        assertFalse(validator.isValidEmail(""))
        assertFalse(validator.isValidEmail("angler@"))
        assertFalse(validator.isValidEmail("write to angler@example.com"))
    }
}
