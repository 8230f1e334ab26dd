package app.sonar.signal

import com.lanreren.deeper.presentation.SonarSignal
import app.pool.PoolFactory

class SonarSignalHolder : PoolFactory<SonarSignal> {

    private var delivered = false

    private lateinit var sonarSignal: SonarSignal

    /**
     * Marks the stored signal as handed out. Throws if called before setSonarSignal, because
     * sonarSignal is lateinit.
     */
    override fun get(): SonarSignal {
        delivered = true
        return sonarSignal
    }

    // Once the stored signal has been handed out by get(), the given one is used instead.
    fun resolveSignal(signal: SonarSignal) = if (delivered) signal else sonarSignal

    /**
     * Storing a new signal clears the handed-out mark, so resolveSignal returns this stored one
     * again.
     */
    fun setSonarSignal(sonarData: SonarSignal) {
        sonarSignal = sonarData
        delivered = false
    }
}
