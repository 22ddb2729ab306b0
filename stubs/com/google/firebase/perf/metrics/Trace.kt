// Stand-in for Firebase Performance Monitoring's Trace (firebase-perf, not served): keeps its start and stop times.
package com.google.firebase.perf.metrics

class Trace internal constructor(val name: String) {
    var startTimeMillis: Long? = null
        private set
    var stopTimeMillis: Long? = null
        private set

    fun start() {
        if (startTimeMillis == null) startTimeMillis = System.currentTimeMillis()
    }

    fun stop() {
        if (startTimeMillis != null && stopTimeMillis == null) stopTimeMillis = System.currentTimeMillis()
    }
}
