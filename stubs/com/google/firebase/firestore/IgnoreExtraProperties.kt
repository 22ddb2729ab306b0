// Stand-in for Firestore's @IgnoreExtraProperties (firebase-firestore, not served).
package com.google.firebase.firestore

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class IgnoreExtraProperties
