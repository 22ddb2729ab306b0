package app.dogo.com.dogo_android.view

import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import app.dogo.android.persistencedb.room.dao.ProductDao
import app.dogo.android.persistencedb.room.entity.ProductBrandPageEntity
import app.dogo.android.persistencedb.room.entity.ProductCategoryEntity
import app.dogo.com.dogo_android.library.openLibraryTab
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.util.extensionfunction.getUserLanguage
import device.clickText
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A brand page's website button (library → catalog → category → brand) opens the site in the app's web page; its toolbar's back closes it. */
@RunWith(RobolectricTestRunner::class)
class OnlineWebViewActivityTest {
    @After
    fun stopAppKoin() = org.koin.core.context.stopKoin()

    @Test
    fun brandWebsiteOpensInTheAppsWebPage() {
        device.signInWithDog()
        val lang = getUserLanguage(get(PreferenceService::class.java))
        runBlocking {
            val products = get<ProductDao>(ProductDao::class.java)
            products.insertProductCategories(ProductCategoryEntity("food", "Dog food", 1, lang, "", "", "c1", listOf("crunchy"), 0))
            products.insertProductBrandPages(
                ProductBrandPageEntity("b1", "Dry food", "crunchy", "", lang, emptyList(), "<p>Dry</p>", "Crunchy Bites", 0, "https://example.com/crunchy"),
            )
        }
        val main = device.openMainScreen()
        main.openLibraryTab().openCatalog()
        clickText(main, "Dog food")
        clickText(main, "Crunchy Bites")
        clickText(main, "cta: Crunchy Bites")
        val intent = device.awaitNextActivity(main)!!
        assertEquals(OnlineWebViewActivity::class.java.name, intent.component!!.className)

        val page = Robolectric.buildActivity(OnlineWebViewActivity::class.java, intent).setup().get()
        val web = page.findViewById<WebView>(app.dogo.com.dogo_android.R.id.webView)
        assertEquals("https://example.com/crunchy", shadowOf(web).lastLoadedUrl)
        assertTrue(web.settings.javaScriptEnabled)
        page.findViewById<Toolbar>(app.dogo.com.dogo_android.R.id.toolbar).let { shadowOf(it.getChildAt(0)).checkedPerformClick() }
        assertTrue(page.isFinishing)
    }
}
