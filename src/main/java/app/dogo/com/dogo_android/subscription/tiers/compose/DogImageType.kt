package app.dogo.com.dogo_android.subscription.tiers.compose

import androidx.compose.ui.graphics.Color
import app.dogo.com.dogo_android.R

/**
 * The before and after dog pictures of the focused paywall headers: picture, chip icon, chip
 * colour and chip label.
 */
enum class DogImageType(val imageRes: Int, val iconRes: Int, val color: Color, val descriptionRes: Int) {
    RENDATIA_BEFORE(R.drawable.tier_dog_before, R.drawable.ic_dog_before, Color(0xFF757575), R.string.dog_image_before),
    RENDATIA_AFTER(R.drawable.tier_dog_after, R.drawable.ic_dog_after, Color(0xFF1B5E20), R.string.dog_image_after),
    STUBBORN_DOG_BEFORE(R.drawable.tier_dog_before, R.drawable.ic_dog_before, Color(0xFF757575), R.string.dog_image_before),
    STUBBORN_DOG_AFTER(R.drawable.tier_dog_after, R.drawable.ic_dog_after, Color(0xFF1B5E20), R.string.dog_image_after),
}
