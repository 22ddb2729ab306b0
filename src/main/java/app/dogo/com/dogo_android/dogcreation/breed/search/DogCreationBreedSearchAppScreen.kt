package app.dogo.com.dogo_android.dogcreation.breed.search

import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.navigation.AppScreen
import kotlinx.parcelize.Parcelize

/**
 * The breed search dialog of dog creation; [searchText] pre-fills the search field.
 */
@Parcelize
class DogCreationBreedSearchAppScreen(val searchText: String) : AppScreen() {
    override fun createFragment(): Fragment = DogCreationBreedSearchFragment()
}
