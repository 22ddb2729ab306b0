package icons

import app.dogo.com.dogo_android.util.navigation.AppScreen
import kotlinx.parcelize.Parcelize

/** The design library's icons page. No version of its page is in the tree and no caller shows what it holds: its key opens nothing. */
@Parcelize
class IconsScreen : AppScreen()
