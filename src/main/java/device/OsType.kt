package device

/**
 * Two OS types only, so a when over them needs both branches.
 */
internal enum class OsType {
    ANDROID,
    IOS,
}
