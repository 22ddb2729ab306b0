package app.dogo.com.dogo_android.viewmodel.main_screen

import androidx.lifecycle.ViewModel
import app.dogo.com.dogo_android.view.main_screen.MainScreenTab

/**
 * State of the main screen that outlives its activity: the selected tab.
 */
class MainScreenViewModel : ViewModel() {
    var selectedTab: MainScreenTab = MainScreenTab.HOME
        private set

    fun selectTab(tab: MainScreenTab) {
        selectedTab = tab
    }
}
