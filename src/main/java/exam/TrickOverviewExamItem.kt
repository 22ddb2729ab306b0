package exam

/**
 * The exam item that the trick overview selects and submits is the trainer feedback item.
 */
typealias TrickOverviewExamItem = app.dogo.com.dogo_android.tortetro.TorteTroItem
