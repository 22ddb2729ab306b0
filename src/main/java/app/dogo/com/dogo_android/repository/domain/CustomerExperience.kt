package app.dogo.com.dogo_android.repository.domain

/**
 * One benefit shown on the subscription screens: a title, a picture and a description.
 */
data class CustomerExperience(
    val title: String,
    val imageResource: Int,
    val description: String,
) {
    val name: String
        get() = title

    val imageId: Int
        get() = imageResource

    val text: String
        get() = description
}
