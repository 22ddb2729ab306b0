/*
 * Holds a plan's time of day in LiveData. The TimeOfDayHolder setters publish the hour, minute and
 * timestamp to observers, and the hour and minute getters read back from those same LiveData
 * values.
 */
package app.dogo.com.dogo_android.util

import androidx.lifecycle.MutableLiveData

class PlanState(
    initialTimeMs: Long,
    val isTimeVisible: Boolean,
    val isDateVisible: Boolean
): app.dogo.com.dogo_android.util.TimeOfDayHolder() {
    val hourLiveData = androidx.lifecycle.MutableLiveData<Int>()
    val minuteLiveData = androidx.lifecycle.MutableLiveData<Int>()
    val timeLiveData = androidx.lifecycle.MutableLiveData<Long>()

    /**
     * Runs after the LiveData fields above are initialized, so the setters called from here can
     * write to them.
     */
    init {
        setDateTimeMillis(initialTimeMs)
    }

    override val hour: Int
        get() {
            return hourLiveData.value!!
        }
    override val minute: Int
        get() {
            return minuteLiveData.value!!
        }


    override fun setTimeMillis(value: Long) {
        timeLiveData.value = value
    }

    override fun setHour(value: Int) {
        hourLiveData.value = value
    }

    override fun setMinute(value: Int) {
        minuteLiveData.value = value
    }
}
