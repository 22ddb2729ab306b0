package app.dogo.com.dogo_android.library

import app.dogo.com.dogo_android.library.tricks.TrickCategory
import app.dogo.com.dogo_android.library.tricks.TrickCategorySelector
import app.dogo.com.dogo_android.repository.domain.ProductCatalogCategory
import navigation.CourseNavigation

/**
 * Gathers every library callback into one contract so a single implementer, such as the library
 * fragment, can serve trick, course and article lists.
 */
interface LibraryNavigation : TrickCategorySelector.TrickCategoryListener, CourseNavigation, CategoriesSelectionListener {

    fun openCategory(category: TrickCategory)
    fun openCatalog()
    fun openSubscription()
    fun openCoursesList()
    fun openProductCategory(category: ProductCatalogCategory)
    fun openCourse(courseId: String, courseColorHex: String)
}
