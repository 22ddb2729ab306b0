package courses.screen

// Bound reference used as the toolbar's navigation click handler.
internal fun toolbarNavigationAction(callbacks: CoursesListCallbacks): () -> Unit =
    callbacks::toolbarNavigationClick
