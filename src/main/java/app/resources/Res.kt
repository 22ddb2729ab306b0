package app.resources

/** Resource ids grouped by type, for the certificate screen. */
object Res {
    object drawable {
        @JvmField val saveIcon: Int = R.drawable.saveIcon
        @JvmField val shareIcon: Int = R.drawable.shareIcon
        @JvmField val certificateIcon: Int = R.drawable.certificateIcon
    }

    object string {
        @JvmField val saveCertificate: Int = R.string.saveCertificate
        @JvmField val shareCertificate: Int = R.string.shareCertificate
        @JvmField val certificateIconDescription: Int = R.string.certificateIconDescription
        @JvmField val certificateTitle: Int = R.string.certificateTitle
    }
}
