// Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf, not served): records the traces it is given.
package com.google.firebase.perf

import com.google.firebase.perf.metrics.Trace
import java.util.concurrent.CopyOnWriteArrayList

class FirebasePerformance private constructor() {
    val traces: MutableList<Trace> = CopyOnWriteArrayList()

    fun newTrace(traceName: String): Trace = Trace(traceName).also { traces.add(it) }

    companion object {
        private val instance = FirebasePerformance()

        @JvmStatic
        fun getInstance(): FirebasePerformance = instance
    }
}
