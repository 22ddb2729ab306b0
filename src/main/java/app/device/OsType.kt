package app.device

enum class OsType {
    ANDROID, IOS;

    companion object {
        /**
         * Null or unrecognised values fall back to ANDROID.
         */
        fun fromValue(value: String?): OsType {
            return if (value == types.OsType.ANDROID.toString()) ANDROID
            else if (value == types.OsType.IOS.toString()) IOS
            else ANDROID
        }
    }
}
