package compression

/**
 * Where compressed videos go: a folder of that name in the app's own storage.
 */
data class StorageConfig(val subFolderName: String)
