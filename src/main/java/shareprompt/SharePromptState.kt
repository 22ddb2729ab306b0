package shareprompt

/**
 * Whether the share prompt may show now: the share popup check of the popup service.
 */
typealias SharePromptState = popup.SharePopupChecker
