package videorecording

import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer

/**
 * Fixes the frozen first frame of a camera recording: the recorder can start the audio before
 * the first video frame, so players hold the first picture until the video catches up. The file
 * is remuxed with every track starting at the first video frame.
 */
class FrozenFrameFix {

    /**
     * Returns the fixed recording (a sibling file), or [file] itself when it has no video track
     * or already starts with video. Throws [IOException] when the file can't be read or written.
     */
    @Throws(IOException::class)
    fun fix(file: File): File {
        if (!file.exists()) throw IOException("Missing recording ${file.path}")
        val extractor = MediaExtractor()
        try {
            extractor.setDataSource(file.absolutePath)
            val videoTrack = (0 until extractor.trackCount).firstOrNull {
                extractor.getTrackFormat(it).getString(MediaFormat.KEY_MIME)?.startsWith("video/") == true
            } ?: return file
            val videoStartUs = firstSampleTime(extractor, videoTrack)
            val otherStartUs = (0 until extractor.trackCount).filter { it != videoTrack }
                .minOfOrNull { firstSampleTime(extractor, it) } ?: videoStartUs
            if (videoStartUs <= otherStartUs) return file
            val output = File(file.parentFile, "fixed_" + file.name)
            remux(extractor, output, videoStartUs)
            return output
        } finally {
            extractor.release()
        }
    }

    private fun firstSampleTime(extractor: MediaExtractor, track: Int): Long {
        extractor.selectTrack(track)
        extractor.seekTo(0, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
        val time = extractor.sampleTime
        extractor.unselectTrack(track)
        return if (time < 0) 0 else time
    }

    private fun remux(extractor: MediaExtractor, output: File, startUs: Long) {
        val muxer = MediaMuxer(output.absolutePath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
        try {
            val trackMap = IntArray(extractor.trackCount) { track ->
                extractor.selectTrack(track)
                muxer.addTrack(extractor.getTrackFormat(track))
            }
            muxer.start()
            extractor.seekTo(0, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
            val buffer = ByteBuffer.allocate(BUFFER_SIZE)
            val info = MediaCodec.BufferInfo()
            while (true) {
                info.size = extractor.readSampleData(buffer, 0)
                if (info.size < 0) break
                if (extractor.sampleTime >= startUs) {
                    info.offset = 0
                    info.presentationTimeUs = extractor.sampleTime - startUs
                    info.flags = extractor.sampleFlags
                    muxer.writeSampleData(trackMap[extractor.sampleTrackIndex], buffer, info)
                }
                extractor.advance()
            }
            muxer.stop()
        } catch (e: IllegalStateException) {
            throw IOException("Couldn't remux ${output.path}", e)
        } finally {
            muxer.release()
        }
    }

    private companion object {
        const val BUFFER_SIZE = 1 shl 20
    }
}
