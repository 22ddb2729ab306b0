/*
 * Two image origins, camera or library, each with a string value.
 */
package app.dogo.com.dogo_android.enums

enum class ImageSource(val value: String) {
    CAMERA("camera"),
    LIBRARY("library");
}
