package dialog.intermittent

/** A dialog screen shown between two screens of a chain, as the streak router names it. */
typealias DialogScreenKey<T> = IntermittentDialogScreen<T>
