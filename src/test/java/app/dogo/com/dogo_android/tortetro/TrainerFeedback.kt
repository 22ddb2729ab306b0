package app.dogo.com.dogo_android.tortetro

import app.dogo.android.persistencedb.room.dao.TrickEntityDao
import app.dogo.com.dogo_android.model.TrickModel
import app.dogo.com.dogo_android.util.extensionfunction.toTrickAggregate
import kotlinx.coroutines.runBlocking
import org.koin.java.KoinJavaComponent.get

/** Before the launch: a returning user's dog, the exam trick "Sit" in the content DB and its exam unlocked on the backend stand-in. */
object TrainerFeedback {
    fun seed(): String = runBlocking {
        val dogId = device.signInWithDog()
        val sit = TrickModel(id = "id_sit", locale = "en", name = "Sit", category = TrickModel.TrickCategory("id_tricks", "en", 0, "Tricks"),
            description = "Sit down on command", sortOrder = 1, isExam = true,
            trickSteps = listOf(TrickModel.TrickStep("id_sit_step1", "en", 0, "Lower the treat", "")))
        get<TrickEntityDao>(TrickEntityDao::class.java).cleanInsertFullTrick(sit.toTrickAggregate())
        device.backend("PUT", "dogs/$dogId/exams/id_sit", """{"unlockTimeMs":1}""")
        dogId
    }
}
