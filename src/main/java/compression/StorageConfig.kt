package compression

/** Where the video compressor writes its output: a folder, by name, in the app's own storage. */
data class StorageConfig(val folderName: String)
