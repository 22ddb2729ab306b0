package theme

/** The theme settings screen, [app.theme.ThemeScreen], as the settings list names it. */
typealias ThemeScreen = app.theme.ThemeScreen
