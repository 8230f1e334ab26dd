package app.livedata

import android.util.Log
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A lifecycle-aware observable that sends only new updates after subscription.
 *
 *
 * This LiveData only calls the observer if there's an explicit
 * call to setValue() or call().
 *
 *
 * Note that only one observer is going to be notified of changes.
 */
internal class SingleLiveEvent : MutableLiveData<Any?>() {

    private val pending: AtomicBoolean = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in Any?>) {
        if (hasActiveObservers()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.")
        }

        super.observe(owner, Observer { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }

    @MainThread
    fun call() {
        // Fires the event with no payload. It must run on the main thread because setValue does.
        value = null
    }

    override fun setValue(value: Any?) {
        // The flag is set before dispatch so that the observer wrappers see it during
        // super.setValue.
        pending.set(true)
        super.setValue(value)
    }

    companion object {

        private const val TAG = "SingleLiveEvent"
    }
}
