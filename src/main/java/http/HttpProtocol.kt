/*
 * Models a protocol as a name plus major and minor version numbers, compared by value as a data
 * class.
 */
package http

/**
 * Common http protocols.
 */
data class HttpProtocol(val name: String, val major: Int, val minor: Int) {

    /**
     * For example, HTTP_1_1 renders as "HTTP/1.1" and SPDY_3 renders as "SPDY/3.0".
     */
    override fun toString(): String = "$name/$major.$minor"

    companion object {
        val HTTP_2_0: HttpProtocol = HttpProtocol("HTTP", 2, 0)
        val HTTP_1_1: HttpProtocol = HttpProtocol("HTTP", 1, 1)
        val HTTP_1_0: HttpProtocol = HttpProtocol("HTTP", 1, 0)
        val SPDY_3: HttpProtocol = HttpProtocol("SPDY", 3, 0)
        val QUIC_1_0: HttpProtocol = HttpProtocol("QUIC", 1, 0)
    }

}
