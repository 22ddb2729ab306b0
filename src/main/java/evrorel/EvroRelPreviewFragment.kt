package evrorel

/** The design library's menu (EvroRelMenuScreen): [settings.SettingsFragment], the six buttons that open its preview screens. */
typealias EvroRelPreviewFragment = settings.SettingsFragment
