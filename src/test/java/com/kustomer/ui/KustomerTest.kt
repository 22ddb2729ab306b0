package com.kustomer.ui

import com.kustomer.core.models.KusResult
import device.awaitMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The chat SDK's calls that open its knowledge base answer their caller's callback. */
@RunWith(RobolectricTestRunner::class)
class KustomerTest {
    @After
    fun stop() = org.koin.core.context.stopKoin()

    /**
     * Opening the main screen starts the app first, so Koin can hand out the Kustomer instance.
     */
    private fun kustomer(): Kustomer {
        device.openMainScreen()
        return org.koin.java.KoinJavaComponent.get(Kustomer::class.java)
    }

    @Test
    fun openingAnArticleAnswersWithTheArticle() {
        var result: KusResult<*>? = null
        kustomer().openKbArticle("clicker") { result = it }
        assertTrue(awaitMain(20) { result != null })
        // A failed result gives a null dataOrNull, which makes this cast throw and the test fail.
        assertEquals("Using the clicker", (result!!.dataOrNull as com.kustomer.core.models.kb.KusKbArticle).title)
    }

    @Test
    fun openingACategoryAnswersWithTheCategory() {
        device.backend("PUT", "c/v1/kb/help/en/categories/basics", """{"id":"basics","title":"Basics","positions":[],"categoryPositions":[],
            "createdAt":"2024-01-01T00:00:00Z","updatedAt":"2024-01-01T00:00:00Z"}""")
        var result: KusResult<*>? = null
        kustomer().openKbCategory("basics") { result = it }
        assertTrue(awaitMain(20) { result != null })
        assertEquals("Basics", (result!!.dataOrNull as com.kustomer.core.models.kb.KusKbCategory).title)
    }
}
