/*
 * Pages a scan's stored sonar rows into a five-slot array through SonarRenderer, with a DAO over
 * three rows and a render model set on the renderer. The test checks that loading stops at the
 * last stored row, with the slots filled in order and the count returned. A cap of ten page
 * queries ends the test with an AssertionError if the renderer keeps asking for the same rows.
 */
package sonar.render

import app.database3.SessionDao
import app.entity.ScanCSVEntity
import app.entity.SonarDataEntity
import app.geo3.SonarSignalEntity
import app.render.RingBuffer
import app.sonar.signal.SonarSignalHolder
import com.lanreren.deeper.presentation.SonarSignal
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sonar.render2.RenderModel

/** The sonar picture's window, paged from the scan's stored rows. */
@RunWith(RobolectricTestRunner::class)
class SonarRendererTest {

    @Test
    fun aWindowLongerThanTheStoredRowsEndsAtTheLastOne() {
        // Three rows with ids 0, 1 and 2.
        val stored = List(3) { SonarSignalEntity(it.toLong(), 0, 2f, 0f, null, 0L, 20f, null, null) }
        var queries = 0
        val dao = object : SessionDao {
            override fun insert(entity: SonarDataEntity) = Unit
            override fun getAll(): List<ScanCSVEntity> = emptyList()
            // Tells the renderer that only three rows are stored.
            override fun getCount(): Long = stored.size.toLong()
            override fun getDuration(): Long = 0L
            override fun getPage(offset: Int, limit: Int): List<SonarSignalEntity> {
                // an Error, which the renderer does not catch: the same rows are asked for again
                if (++queries > 10) throw AssertionError("the window keeps asking for rows past the stored ones")
                // A page at offset 0 with limit 5 keeps rows 0 to 2; a page starting at offset 3
                // gets none.
                return stored.filterIndexed { row, _ -> row in offset..limit }
            }
        }
        val renderer = SonarRenderer()
        // The render model names the scan and holds the DAO that the renderer pages from.
        renderer.drawModelRef.set(RenderModel("scan", dao))
        // Five slots, two more than there are stored rows.
        val signals = arrayOfNulls<SonarSignal>(5)

        // loadSignals returns how many slots it filled.
        val filled = renderer.loadSignals(signals, 0, signals.size, RingBuffer(10, 10), SonarSignalHolder())

        assertEquals(stored.size, filled)
        // The filled slots hold the stored rows in their stored order.
        assertEquals(stored, signals.take(filled))
    }
}
