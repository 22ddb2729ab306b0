/*
 * Adds a single start-training callback to the Trick interface.
 */
package app.trick.summary

import app.dogo.com.dogo_android.library.tricks.Trick

interface TrickActions : Trick {

    fun onStartTraining()
}
