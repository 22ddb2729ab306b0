package app.dogo.com.dogo_android.library

import app.dogo.com.dogo_android.library.tricks.TrickCategory
import app.dogo.com.dogo_android.library.tricks.TrickCategorySelector
import app.dogo.com.dogo_android.repository.domain.Article
import app.dogo.com.dogo_android.repository.domain.ProductCatalogCategory
import app.dogo.com.dogo_android.tricks.items.TrickItem
import navigation.CourseNavigation

/**
 * Gathers every library callback into one contract so a single implementer, such as the library
 * fragment, can serve trick, course and article lists. The section and item bindings and the
 * composables call the same actions under their [LibraryNavigator] names.
 */
interface LibraryNavigation : TrickCategorySelector.TrickCategoryListener, CourseNavigation, CategoriesSelectionListener, LibraryNavigator {

    fun openCategory(category: TrickCategory)
    fun openCatalog()
    fun openSubscription()
    fun openCoursesList()
    override fun openProductCategory(category: ProductCatalogCategory)
    override fun openCourse(courseId: String, courseColorHex: String)

    override fun openTrickCategory(category: TrickCategory) = openCategory(category)
    override fun openCourseList() = openCoursesList()
    override fun openFavorites() = openCatalog()
    override fun openSubscriptionLanding() = openSubscription()
    override fun onTrickClicked(trick: TrickItem) = openTrick(trick)
    override fun showCategories(categories: List<Article.Category>) = onCategoriesSelected(categories)
    override fun onConfirm() = openDailyWorkoutInfo()
    override fun onCancel() = onDailyWorkoutStarted()
}
