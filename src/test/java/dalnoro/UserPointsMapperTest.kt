/*
 * Checks how UserPointsMapper turns a points balance, its scan operation and its premium benefit
 * into the rewards screen's texts, visibility flags, colour and redeem button. Resources are read
 * from the Robolectric application.
 */
package dalnoro

import app.location2.ResourceProvider2
import billing.AvailableBenefit
import billing.AvailableOperation
import billing.UserPoints
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UserPointsMapperTest {
    private val resources = ResourceProvider2(RuntimeEnvironment.getApplication())

    @Test
    fun pointsAtTheScanLimitShowTheLimitInItsColourAndHideThePendingScans() {
        // 250 points at 100 a month: 2 months to redeem and 50 towards the next; no scans left.
        val points = UserPoints(
            totalPoints = 250,
            operation = AvailableOperation("scan", 50, 50),
            benefit = AvailableBenefit("premium", 100, -1, -1),
        )

        // With the limit reached, the 3 scans passed here are expected to stay hidden (see the
        // assertion on notUploadedScansTextVisible).
        val state = UserPointsMapper(resources).createState(points, scansToUpload = 3)

        assertEquals("Reward title", state.titleText)
        // The fill ratio is the remainder over one month's price: 250 mod 100 = 50, and 50 / 100 =
        // 0.5.
        assertEquals(50f / 100f, state.pointsRemainder / state.featurePoints)
        assertFalse(state.notUploadedScansTextVisible)
        assertTrue(state.pointsLimitTextVisible)
        assertEquals("Points limit reached: 50", state.pointsLimitText)
        assertEquals(0xFFE53935.toInt(), state.pointsLimitTextColor)
        assertTrue(state.redeemButtonEnabled)
        // 250 / 100 = 2 whole months to redeem.
        assertEquals("Redeem points: 2", state.redeemButtonText)
    }
}
