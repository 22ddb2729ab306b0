/*
 * Models the places an incoming deep link can lead to as one sealed family of Parcelable variants,
 * so a destination can travel inside an Android Parcel and be rebuilt later. Each data class
 * writes its fields in a fixed order in writeToParcel, and its CREATOR reads them back in that
 * same order. Each singleton object writes one int marker; its creator consumes that int and
 * returns the same instance. Variants holding a nested destination store it with writeParcelable
 * and restore it with readParcelable using the variant's class loader, so any field change must
 * update writer and reader together.
 */
package app.dogo.com.dogo_android.util.deeplink

import android.os.Parcel
import android.os.Parcelable
import app.dogo.com.dogo_android.repository.domain.DogParentInvitation

/**
 * Sealed class representing all possible deep link destinations.
 */
sealed class DeepLinkDestination : Parcelable {

    /**
     * Knowledge base article deep link.
     */
    data class KnowledgeBase(val articleId: String) : DeepLinkDestination() {
        /**
         * Zero means the flattened form holds no file descriptors; each variant in this family
         * returns the same value.
         */
        override fun describeContents(): Int = 0
        /**
         * The single string is this variant's whole parcel form, and createFromParcel reads
         * exactly one string back.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(articleId)
        }

        /**
         * Naming the companion CREATOR makes Kotlin expose it as a static field called CREATOR on
         * KnowledgeBase, which is where Android's Parcelable machinery looks for the creator.
         */
        companion object CREATOR : Parcelable.Creator<KnowledgeBase> {
            /**
             * The !! asserts non-null: articleId is non-null when written, so a null here only
             * comes from a parcel whose read position does not line up with this variant's writer,
             * and it then throws NullPointerException.
             */
            override fun createFromParcel(parcel: Parcel) = KnowledgeBase(
                articleId = parcel.readString()!!,
            )

            /**
             * Returns an array of the requested length filled with nulls, which Parcel then fills
             * when it reads typed arrays.
             */
            override fun newArray(size: Int): Array<KnowledgeBase?> = arrayOfNulls(size)
        }
    }

    /**
     * Premium GiftCard deep link.
     */
    data class GiftCard(
        val giftId: String,
        val campaign: String?,
    ) : DeepLinkDestination() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(giftId)
            // campaign may be null; writeString records the null and readString returns null for
            // it, so the read side uses no !! for this field.
            parcel.writeString(campaign)
        }

        companion object CREATOR : Parcelable.Creator<GiftCard> {
            /**
             * Fields are read in the order they were written, giftId first and then campaign;
             * swapping either side would put the campaign text into giftId.
             */
            override fun createFromParcel(parcel: Parcel) = GiftCard(
                giftId = parcel.readString()!!,
                campaign = parcel.readString(),
            )

            override fun newArray(size: Int): Array<GiftCard?> = arrayOfNulls(size)
        }
    }

    /**
     * Login deep link.
     */
    object Login : DeepLinkDestination() {
        override fun describeContents(): Int = 0

        /**
         * A singleton carries no data, so this int is only a marker; the creator reads it back to
         * keep the parcel position balanced.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Login> = object : Parcelable.Creator<Login> {
            override fun createFromParcel(parcel: Parcel): Login {
                // The marker value is discarded; reading it matters because a Login nested in a
                // larger parcel must move past its own int before the next value is read.
                parcel.readInt()
                // Returning the existing object keeps Login a singleton after restore, so ==
                // checks and when branches still match.
                return Login
            }

            override fun newArray(size: Int): Array<Login?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Masquerade deep link.
     * Carries a token used to sign in as another account.
     */
    data class Masquerade(val token: String) : DeepLinkDestination() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(token)
        }

        companion object CREATOR : Parcelable.Creator<Masquerade> {
            override fun createFromParcel(parcel: Parcel) = Masquerade(
                token = parcel.readString()!!,
            )

            override fun newArray(size: Int): Array<Masquerade?> = arrayOfNulls(size)
        }
    }

    /**
     * Email confirmation deep link.
     */
    data class ConfirmEmail(val email: String) : DeepLinkDestination() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(email)
        }

        companion object CREATOR : Parcelable.Creator<ConfirmEmail> {
            override fun createFromParcel(parcel: Parcel) = ConfirmEmail(
                email = parcel.readString()!!,
            )

            override fun newArray(size: Int): Array<ConfirmEmail?> = arrayOfNulls(size)
        }
    }

    /**
     * Course deep links.
     */
    data class CourseFlow(val subDestination: DeeplinkDestination) : DeepLinkDestination() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // writeParcelable stores the nested value's class name before its data, which lets
            // readParcelable pick the right creator on the way back.
            parcel.writeParcelable(subDestination, flags)
        }

        companion object CREATOR : Parcelable.Creator<CourseFlow> {
            /**
             * The class loader of CourseFlow resolves the stored class name; the !! relies on a
             * non-null nested value having been written, which holds because subDestination is
             * non-null.
             */
            override fun createFromParcel(parcel: Parcel) = CourseFlow(
                subDestination = parcel.readParcelable(CourseFlow::class.java.classLoader)!!,
            )

            override fun newArray(size: Int): Array<CourseFlow?> = arrayOfNulls(size)
        }
    }

    /**
     * Contact/Support deep link with optional campaign.
     */
    data class ContactUs(
        val campaign: String? = null,
    ) : DeepLinkDestination() {
        /**
         * Turns the optional campaign into a list of zero or one entries: null gives an empty
         * list, and a campaign "spring" gives listOf("spring").
         */
        fun getCampaignList() = campaign?.let { listOf(it) } ?: emptyList()

        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // A null campaign, the default, is written as a null string and restored as null, so
            // ContactUs() round-trips to ContactUs(null).
            parcel.writeString(campaign)
        }

        companion object CREATOR : Parcelable.Creator<ContactUs> {
            override fun createFromParcel(parcel: Parcel) = ContactUs(
                campaign = parcel.readString(),
            )

            override fun newArray(size: Int): Array<ContactUs?> = arrayOfNulls(size)
        }
    }

    /**
     * Share dialog deep link.
     */
    data class ShareDialog(val url: String) : DeepLinkDestination() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(url)
        }

        companion object CREATOR : Parcelable.Creator<ShareDialog> {
            override fun createFromParcel(parcel: Parcel) = ShareDialog(
                url = parcel.readString()!!,
            )

            override fun newArray(size: Int): Array<ShareDialog?> = arrayOfNulls(size)
        }
    }

    /**
     * Recap campaign deep link.
     */
    data class RecapCampaign(val campaign: String) : DeepLinkDestination() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(campaign)
        }

        companion object CREATOR : Parcelable.Creator<RecapCampaign> {
            override fun createFromParcel(parcel: Parcel) = RecapCampaign(
                campaign = parcel.readString()!!,
            )

            override fun newArray(size: Int): Array<RecapCampaign?> = arrayOfNulls(size)
        }
    }

    /**
     * Promotional avatar deep link.
     *
     * @param campaign The campaign identifier
     * @param stage The promotion stage
     */
    data class PromoAvatar(val campaign: String, val stage: String) : DeepLinkDestination() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // campaign is written before stage, and createFromParcel reads them in that same
            // order.
            parcel.writeString(campaign)
            parcel.writeString(stage)
        }

        companion object CREATOR : Parcelable.Creator<PromoAvatar> {
            override fun createFromParcel(parcel: Parcel) = PromoAvatar(
                campaign = parcel.readString()!!,
                stage = parcel.readString()!!,
            )

            override fun newArray(size: Int): Array<PromoAvatar?> = arrayOfNulls(size)
        }
    }

    /**
     * Remote configuration deep link.
     *
     * @param json The JSON configuration string
     */
    data class RemoteConfig(val json: String) : DeepLinkDestination() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(json)
        }

        companion object CREATOR : Parcelable.Creator<RemoteConfig> {
            override fun createFromParcel(parcel: Parcel) = RemoteConfig(
                json = parcel.readString()!!,
            )

            override fun newArray(size: Int): Array<RemoteConfig?> = arrayOfNulls(size)
        }
    }

    /**
     * Home screen deep link.
     */
    object Home : DeepLinkDestination() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1) // Marker to satisfy writeToParcel
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Home> = object : Parcelable.Creator<Home> {
            override fun createFromParcel(parcel: Parcel): Home {
                // As with Login, the marker is read and dropped so the position stays aligned for
                // any data that follows.
                parcel.readInt()
                return Home
            }

            override fun newArray(size: Int): Array<Home?> = arrayOfNulls(size)
        }
    }

    /**
     * My Library screen deep link.
     */
    data class Library(val subDestination: ContentDeeplink? = null) : DeepLinkDestination() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The nested value is nullable; writeParcelable writes a null marker for null and
            // readParcelable returns null for it, so Library() restores with no sub-destination.
            parcel.writeParcelable(subDestination, flags)
        }

        companion object CREATOR : Parcelable.Creator<Library> {
            /**
             * No !! here, unlike CourseFlow, because a missing sub-destination is a valid state
             * for this variant.
             */
            override fun createFromParcel(parcel: Parcel) = Library(
                subDestination = parcel.readParcelable(Library::class.java.classLoader),
            )

            override fun newArray(size: Int): Array<Library?> = arrayOfNulls(size)
        }
    }

    /**
     * Feed screen deep link.
     */
    object Feed : DeepLinkDestination() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Feed> = object : Parcelable.Creator<Feed> {
            override fun createFromParcel(parcel: Parcel): Feed {
                parcel.readInt()
                return Feed
            }

            override fun newArray(size: Int): Array<Feed?> = arrayOfNulls(size)
        }
    }

    /**
     * Walk tab deep link.
     */
    data class WalkTab(val subDestination: DeeplinkSource? = null) : DeepLinkDestination() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Same nullable nested pattern as Library; WalkTab() with no sub-destination
            // round-trips to a null subDestination.
            parcel.writeParcelable(subDestination, flags)
        }

        companion object CREATOR : Parcelable.Creator<WalkTab> {
            override fun createFromParcel(parcel: Parcel) = WalkTab(
                subDestination = parcel.readParcelable(WalkTab::class.java.classLoader),
            )

            override fun newArray(size: Int): Array<WalkTab?> = arrayOfNulls(size)
        }
    }

    /**
     * Goals screen deep link.
     */
    object Goals : DeepLinkDestination() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Goals> = object : Parcelable.Creator<Goals> {
            override fun createFromParcel(parcel: Parcel): Goals {
                parcel.readInt()
                return Goals
            }

            override fun newArray(size: Int): Array<Goals?> = arrayOfNulls(size)
        }
    }

    /**
     * Tracking tab deep link.
     */
    data class TrackingTab(val subDestination: TrackingTabDeeplink? = null) : DeepLinkDestination() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Written like the other nullable nested destinations and restored through the
            // TrackingTab class loader.
            parcel.writeParcelable(subDestination, flags)
        }

        companion object CREATOR : Parcelable.Creator<TrackingTab> {
            override fun createFromParcel(parcel: Parcel) = TrackingTab(
                subDestination = parcel.readParcelable(TrackingTab::class.java.classLoader),
            )

            override fun newArray(size: Int): Array<TrackingTab?> = arrayOfNulls(size)
        }
    }

    /**
     * Dog profile screens deep link.
     */
    data class DogProfile(val subDestination: DeeplinkRoute? = null) : DeepLinkDestination() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // DogProfile follows the same pattern; readParcelable resolves the stored class name
            // through the DogProfile class loader.
            parcel.writeParcelable(subDestination, flags)
        }

        companion object CREATOR : Parcelable.Creator<DogProfile> {
            override fun createFromParcel(parcel: Parcel) = DogProfile(
                subDestination = parcel.readParcelable(DogProfile::class.java.classLoader),
            )

            override fun newArray(size: Int): Array<DogProfile?> = arrayOfNulls(size)
        }
    }

    /**
     * Settings screen deep link.
     */
    object Settings : DeepLinkDestination() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Settings> = object : Parcelable.Creator<Settings> {
            override fun createFromParcel(parcel: Parcel): Settings {
                parcel.readInt()
                return Settings
            }

            override fun newArray(size: Int): Array<Settings?> = arrayOfNulls(size)
        }
    }

    /**
     * Subscription/Upgrade deep link.
     */
    data class Subscription(
        val code: String? = null,
        val isPromoOfferRequested: Boolean = false,
        val viewSource: String = "deeplink",
    ) : DeepLinkDestination() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Field order here is code, flag, viewSource, and createFromParcel must read in
            // exactly that order.
            parcel.writeString(code)
            // Booleans are stored as an int: true becomes 1 and false becomes 0; on read any
            // non-zero value counts as true.
            parcel.writeInt(if (isPromoOfferRequested) 1 else 0)
            parcel.writeString(viewSource)
        }

        companion object CREATOR : Parcelable.Creator<Subscription> {
            /**
             * The constructor defaults are not used on restore: viewSource comes from the parcel,
             * so a Subscription built with viewSource "banner" comes back as "banner", not
             * "deeplink".
             */
            override fun createFromParcel(parcel: Parcel) = Subscription(
                code = parcel.readString(),
                isPromoOfferRequested = parcel.readInt() != 0,
                viewSource = parcel.readString()!!,
            )

            override fun newArray(size: Int): Array<Subscription?> = arrayOfNulls(size)
        }
    }

    /**
     * Accepted Owner invitation deep link.
     */
    data class DogOwnerAccepted(val invite: DogParentInvitation) : DeepLinkDestination() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The invitation writes its fields straight into this parcel without a class name, so
            // the reader must call DogParentInvitation.CREATOR directly rather than
            // readParcelable.
            invite.writeToParcel(parcel, flags)
        }

        companion object CREATOR : Parcelable.Creator<DogOwnerAccepted> {
            /**
             * Reading delegates to the invitation's own creator, which consumes what
             * invite.writeToParcel wrote; both sides must stay paired for the parcel position to
             * line up.
             */
            override fun createFromParcel(parcel: Parcel) = DogOwnerAccepted(
                invite = DogParentInvitation.CREATOR.createFromParcel(parcel),
            )

            override fun newArray(size: Int): Array<DogOwnerAccepted?> = arrayOfNulls(size)
        }
    }
}
