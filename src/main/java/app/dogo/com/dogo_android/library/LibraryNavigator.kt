/*
 * Navigation contract for the library: an implementer must handle trick clicks, confirmation
 * callbacks and category display, and opens trick categories, courses, the course list, product
 * categories, favorites and the subscription landing.
 */
package app.dogo.com.dogo_android.library

import app.dogo.com.dogo_android.library.tricks.TrickCategory
import app.dogo.com.dogo_android.library.tricks.TrickListAdapter
import app.dogo.com.dogo_android.repository.domain.ProductCatalogCategory
import g3.ConfirmationListener

interface LibraryNavigator : TrickListAdapter.TrickClickListener, ConfirmationListener, LibraryCategoriesView
{
    fun openTrickCategory(category: TrickCategory)
    // The course colour arrives as a hex string with the id.
    fun openCourse(courseId: String, courseColorHex: String)
    fun openCourseList()
    fun openProductCategory(category: ProductCatalogCategory)
    fun openFavorites()
    fun openSubscriptionLanding()
}
