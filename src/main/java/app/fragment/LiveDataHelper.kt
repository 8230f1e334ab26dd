package app.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.livedata.SingleLiveEvent

open class LiveDataHelper : BaseViewModel() {
    fun <T : Any?> createSingleLiveData(): LiveData<T> {
        @Suppress("UNCHECKED_CAST")
        return SingleLiveEvent() as LiveData<T>
    }

    /**
     * Throws for any LiveData that is not a MutableLiveData, and sets the value of any other.
     */
    fun <T : Any?> setLiveDataValue(liveData: LiveData<T>, value: T?) {
        if (liveData !is MutableLiveData) {
            throw Exception("Not using createMutableLiveData() or createSingleLiveData() to create live data")
        }
        liveData.value = value
    }

    // Fires a single live event whose payload is Unit, which observers of LiveData<Unit> take.
    fun <T : Any?> clearLiveData(liveData: LiveData<T>) {
        // Only a SingleLiveEvent passes; a plain MutableLiveData throws here.
        if (liveData !is SingleLiveEvent) {
            throw Exception("Not using createSingleLiveData() to create live data or <Unit> for .call()")
        }
        (liveData as? SingleLiveEvent)?.setValue(Unit)
    }

    /** Fires a payload-less single live event. */
    fun LiveData<Unit>.validate() = clearLiveData(this)

    fun <T : Any?> LiveData<T>.validate(value: T) = setLiveDataValue(this, value)
}
