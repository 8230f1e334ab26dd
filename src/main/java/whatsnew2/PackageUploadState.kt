/*
 * Tracks one package upload in Compose-observable fields: its id, name and last update time, plus
 * flags for running, paused, stopped and progress. A caller calls start with a completion
 * callback, then feeds updateProgress, which derives the in-progress and finished flags from the
 * value. It then calls finish, which clears running and passes the finished flag to the callback
 * once.
 */
package whatsnew2

import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf

class PackageUploadState {
	private val packageId = mutableStateOf("")
	private val packageName = mutableStateOf("")
	private val lastUpdate = mutableLongStateOf(Long.MIN_VALUE)
	private val paused = mutableStateOf(false)
	private val stopped = mutableStateOf(false)
	private val running = mutableStateOf(false)
	private val progress = mutableFloatStateOf(Float.NaN)
	private val inProgress = mutableStateOf(false)
	/**
	 * A plain field, not Compose state, so changing it does not recompose; start sets it and no
	 * method here clears it.
	 */
	var started: Boolean = false
	private var onFinished: ((Boolean) -> Unit)? = null
	private val finished = mutableStateOf(false)

	fun getProgress(): Float = progress.floatValue

	fun isPaused(): Boolean = paused.value

	fun getPackageId(): String = packageId.value

	fun getPackageName(): String = packageName.value

	fun getLastUpdate(): Long = lastUpdate.longValue

	fun isRunning(): Boolean = running.value

	fun finish() {
		setRunning(false)
		// Reports true only if updateProgress reached 1 or setFinished(true) was called; the
		// callback is then dropped, so a second finish only clears running.
		onFinished?.invoke(isFinished())
		onFinished = null
	}

	fun isFinished(): Boolean = finished.value

	fun isStopped(): Boolean = stopped.value

	fun setProgress(progress: Float) {
		this.progress.floatValue = progress
	}

	fun setFinished(finished: Boolean) {
		this.finished.value = finished
	}

	fun setInProgress(inProgress: Boolean) {
		this.inProgress.value = inProgress
	}

	fun setPaused(paused: Boolean) {
		this.paused.value = paused
	}

	fun setStopped(stopped: Boolean) {
		this.stopped.value = stopped
	}

	fun setPackage(
		packageId: String,
		packageName: String,
		lastUpdate: Long,
	) {
		setPackageId(packageId)
		setPackageName(packageName)
		setLastUpdate(lastUpdate)
	}

	fun setPackageId(packageId: String) {
		this.packageId.value = packageId
	}

	fun setPackageName(packageName: String) {
		this.packageName.value = packageName
	}

	fun setLastUpdate(lastUpdate: Long) {
		this.lastUpdate.longValue = lastUpdate
	}

	fun setRunning(running: Boolean) {
		this.running.value = running
	}

	fun start(onFinished: (Boolean) -> Unit) {
		this.onFinished = onFinished
		started = true
		setRunning(true)
	}

	// Progress in [0, 1) means in progress, 1 or more means finished
	fun updateProgress(progress: Float) {
		setProgress(progress)
		// Negative or NaN progress leaves both flags false: updateProgress(-1f) is neither in
		// progress nor finished, since NaN fails every comparison.
		setInProgress(progress >= 0f && progress < 1f)
		setFinished(progress >= 1f)
	}

	fun setPausedAndStopped(
		paused: Boolean,
		stopped: Boolean,
	) {
		setPaused(paused)
		setStopped(stopped)
	}
}
