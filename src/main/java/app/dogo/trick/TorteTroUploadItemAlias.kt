package app.dogo.trick

/**
 * The upload item of the trainer feedback flow is one class,
 * app.dogo.com.dogo_android.tortetro.TorteTroUploadItem; this package's callers use it under
 * the same name (this package's own copy, TorteTroUploadItem.kt, stays out of the build).
 */
typealias TorteTroUploadItem = app.dogo.com.dogo_android.tortetro.TorteTroUploadItem
