package app.dogo.com.dogo_android.service

import com.google.firebase.firestore.FirebaseFirestore

/**
 * The Firestore side of a trainer-feedback submission.
 */
class AnalyticsBridge(private val firestore: FirebaseFirestore) {

    /**
     * A new submission's id: a fresh document id in the history of the dog's exam for [trickId]
     * (dogs/{dogId}/exams/{trickId}/history). The video file is stored under the same id.
     */
    fun createSubmissionId(dogId: String, trickId: String): String =
        firestore.collection("dogs").document(dogId)
            .collection("exams").document(trickId)
            .collection("history").document().id
}
