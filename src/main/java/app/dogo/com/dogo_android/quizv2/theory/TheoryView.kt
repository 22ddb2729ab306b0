/*
 * Merges the Trick and AdEventListener callbacks into one listener type, which TheoryFragment
 * implements and hands to its layout binding.
 */
package app.dogo.com.dogo_android.quizv2.theory

import app.dogo.com.dogo_android.ads.AdEventListener
import app.dogo.com.dogo_android.library.tricks.Trick

interface TheoryView : Trick, AdEventListener
