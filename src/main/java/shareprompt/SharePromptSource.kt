package shareprompt

/**
 * Where the share prompt was opened from: the popup sources, whose tag the share view model tracks.
 */
typealias SharePromptSource = popup.PopupSource
