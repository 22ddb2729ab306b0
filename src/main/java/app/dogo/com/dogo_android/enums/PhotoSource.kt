/*
 * Where a photo comes from, each with a string value.
 */
package app.dogo.com.dogo_android.enums

enum class PhotoSource(val value: String) {
    CAMERA("camera"),
    LIBRARY("library")
}
