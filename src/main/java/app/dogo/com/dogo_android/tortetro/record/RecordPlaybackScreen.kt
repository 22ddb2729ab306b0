package app.dogo.com.dogo_android.tortetro.record

/** The summary's "record" action opens the record screen under this name. */
typealias RecordPlaybackScreen = TorteTroRecordScreen
