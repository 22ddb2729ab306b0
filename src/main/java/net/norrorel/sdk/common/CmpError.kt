package net.norrorel.sdk.common

/**
 * Why the consent layer failed.
 */
enum class CmpError {
    ConsentLayerError,
    ConsentReadWriteError,
    NetworkError,
    TimeoutError,
}
