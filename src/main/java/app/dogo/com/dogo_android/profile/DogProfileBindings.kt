/*
 * Data-binding adapters that turn dog profile, parent invitation, breed search, parent list,
 * weight and feedback data into view content and click handlers. Most adapters act only when their
 * input is non-null, or a Resource.Completed, and otherwise leave the view as it was. Several
 * RecyclerView binders add their decoration and adapter on the first bind and only push new items
 * on later binds, while the dog selector builds a new adapter on every bind. The breed search
 * binder is the only one with shared state: a map of the text watcher it attached to each search
 * box. Avatar images for every avatar binder come from one private helper that prefers a locally
 * stored avatar.
 */
package app.dogo.com.dogo_android.profile

import image.loadImageWithDrawable
import android.content.Context
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.dogo.com.dogo_android.dogcreation.breed.search.BreedSearchAdapter
import app.dogo.com.dogo_android.enums.Gender
import app.dogo.com.dogo_android.healthdashboard.weight.history.WeightHistoryAdapter
import app.dogo.com.dogo_android.healthdashboard.weight.history.WeightHistoryHolder
import app.dogo.com.dogo_android.profile.dogprofile.DogProfileClickCallback
import app.dogo.com.dogo_android.profile.dogprofile.ParentListAdapter
import app.dogo.com.dogo_android.profile.dogprofile.edit.DogAvatarCallback
import app.dogo.com.dogo_android.profile.dogprofile.edit.DogProfileEditCallback
import app.dogo.com.dogo_android.profile.dogselect.DogSelectAdapter
import app.dogo.com.dogo_android.profile.dogselect.DogSelectViewModel
import app.dogo.com.dogo_android.profile.feedback.FeedbackAdapter
import app.dogo.com.dogo_android.profile.parents.ParentSwipeCallback
import app.dogo.com.dogo_android.profile.parents.ParentsAdapter
import app.dogo.com.dogo_android.repository.domain.DogBreed
import app.dogo.com.dogo_android.repository.domain.DogParentInvitation
import app.dogo.com.dogo_android.repository.domain.DogParentUIState
import app.dogo.com.dogo_android.repository.domain.DogProfile
import app.dogo.com.dogo_android.repository.domain.DogSelectData
import app.dogo.com.dogo_android.repository.domain.ProfilePreview
import app.dogo.com.dogo_android.repository.domain.WeightEvent
import app.dogo.com.dogo_android.repository.interactor.LocalStorageInteractor
import app.dogo.com.dogo_android.service.App
import org.koin.android.ext.android.get
import app.dogo.com.dogo_android.service.Utilities
import app.dogo.com.dogo_android.util.MyAppGlideModule
import app.dogo.com.dogo_android.util.extensionfunction.birthdayText
import app.dogo.com.dogo_android.util.extensionfunction.breedText
import app.dogo.com.dogo_android.util.extensionfunction.dogTitle
import app.dogo.com.dogo_android.util.extensionfunction.profileSummary
import app.dogo.databinding.TitleSubtitleBinding
import app.dogo.resources.AnimRes
import app.dogo.resources.ColorRes
import app.dogo.resources.DimenRes
import app.dogo.resources.DrawableRes
import app.dogo.resources.ResourceIds2
import app.dogo.trick.TorteTroItem
import decoration.PinnedHeaderDecoration
import decoration.DrawableDivider
import decoration.InsetDecoration
import weight.WeightEventListener
import weight.WeightListener
import weight.WeightUnit
import weight.WeightValue
import resource.Resource
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.WeakHashMap

object DogProfileBindings {

    // The breed search watcher currently attached to each search box.
    private val breedSearchWatchers = WeakHashMap<EditText, TextWatcher>()

    @BindingAdapter("dogAvatar")
    @JvmStatic fun ImageView.loadDogAvatar(
        dogProfile: DogProfile?
    ) {
        // With a null profile the image is left untouched rather than reset to the placeholder.
        dogProfile?.let {
            loadAvatarImage(this, dogProfile)
        }
    }

    @BindingAdapter("dogBreed", "dogTitle", "dogTitleView", "dogBreedView")
    @JvmStatic fun View.bindDogHeader(
        dogBreed: DogBreed?,
        dogProfile: DogProfile?,
        title: TextView,
        breed: TextView
    ) {
        // A missing profile or name is passed to the format string as an empty argument. The breed
        // line falls back to a default string only when the whole breed object is null.
        title.text = resources.getString(
            ResourceIds2.dogHeaderTitle,
            dogProfile?.name ?: ""
        )
        breed.text = dogBreed?.name ?: resources.getString(
            ResourceIds2.defaultBreedName
        )
    }

    @BindingAdapter("dogInviteTitle", "dogInvite")
    @JvmStatic fun TextView.bindInviteTitle(
        titleRes: Int?,
        dogInvite: DogParentInvitation?
    ) {
        // The branches are checked in order, so an invitation always wins over a supplied title
        // resource, and the default is used only when both are null.
        text = when {
            dogInvite != null -> resources.getString(
                ResourceIds2.inviteTitle
            )
            titleRes != null -> resources.getString(titleRes)
            else -> resources.getString(
                ResourceIds2.defaultTitle
            )
        }
    }

    @BindingAdapter("dogInviteAvatar")
    @JvmStatic fun ImageView.bindInviteAvatar(
        dogInviteResults: Resource<DogParentInvitation>?
    ) {
        // Only a null resource shows the placeholder directly. Loading and failure states leave
        // whatever image is already set, and a completed result loads the invite's avatar URL with
        // the placeholder as its error image.
        if (dogInviteResults == null) {
            setImageDrawable(ResourcesCompat.getDrawable(resources, DrawableRes.inviteAvatarPlaceholder, null))
        } else if (dogInviteResults is Resource.Completed) {
            dogInviteResults.data?.let {
                loadImageWithDrawable(
                    imageUrl = it.dogAvatar,
                    errorDrawable = ResourcesCompat.getDrawable(resources, DrawableRes.inviteAvatarPlaceholder, null)
                )
            }
        }
    }

    @BindingAdapter("dogInviteMessage", "dogInvite")
    @JvmStatic fun TextView.bindInviteMessage(
        messageRes: Int?,
        dogInvite: DogParentInvitation?
    ) {
        // An invitation overrides any message resource. Empty user or dog names are replaced by
        // default strings, and the default dog name is lowercased so it reads naturally inside the
        // sentence.
        text = if (dogInvite != null) {
            val userName = dogInvite.userName.ifEmpty {
                resources.getString(ResourceIds2.defaultUserName)
            }

            val dogName = dogInvite.dogName.ifEmpty {
                resources.getString(
                    ResourceIds2.defaultDogName
                ).lowercase()
            }

            resources.getString(
                ResourceIds2.inviteMessage,
                userName,
                dogName
            )
        } else {
            if (messageRes != null) {
                resources.getString(messageRes)
            } else {
                resources.getString(
                    ResourceIds2.defaultMessage
                )
            }
        }
    }

    @BindingAdapter(
        value = [
            "dogProfileFields",
            "dogNameConfig",
            "dogBreedConfig",
            "dogBirthdayConfig",
            "dogGenderConfig",
            "dogProfileCallback"
        ]
    )
    @JvmStatic fun View.bindProfileFields(
        dogProfileResults: ProfilePreview?,
        name: TitleSubtitleBinding,
        breed: TitleSubtitleBinding,
        birthday: TitleSubtitleBinding,
        gender: TitleSubtitleBinding,
        callback: DogProfileEditCallback?
    ) {
        // Each row's click listener captures the profile from this bind and passes it to a
        // different callback method. A null callback makes the clicks do nothing, and a missing
        // current profile leaves the rows with their earlier titles and listeners.
        dogProfileResults?.let {
            dogProfileResults.currentDogProfile?.let { dogProfile ->
                name.setTitle(dogProfile.name.dogTitle(resources))

                name.root.setOnClickListener {
                    callback?.onProfileLoaded(dogProfile)
                }

                breed.setTitle(dogProfile.breedText())
                breed.root.setOnClickListener {
                    callback?.onProfileSelected(dogProfile)
                }

                birthday.setTitle(dogProfile.birthdayText())
                birthday.root.setOnClickListener {
                    callback?.onProfileUpdated(dogProfile)
                }

                gender.setTitle(context.genderLabel(dogProfile.gender))
                gender.root.setOnClickListener {
                    callback?.onProfileDeleted(dogProfile)
                }
            }
        }
    }

    @BindingAdapter("dogBreedSearchResults", "dogBreedSearchCallback", "dogBreedSearchText", "headerView")
    @JvmStatic fun RecyclerView.bindBreedSearchResults(
        results: Resource<List<DogBreed>>?,
        callback: BreedSearchAdapter.BreedSearchCallback,
        searchBox: EditText,
        headerViewRes: Int
    ) {
        // On success the adapter is filled with the list filtered by whatever is already typed, so
        // a bind that arrives after the user has started typing still shows matching breeds.
        if (results is Resource.Completed) {
            val text = searchBox.text.toString().trim()
            val datalet = results.data.filterBreeds(text)
            val breedAdapter = BreedSearchAdapter(callback)
            breedAdapter.setItems(datalet)
            adapter = breedAdapter

            // Drops the watcher from an earlier bind before adding a new one. Without this, each
            // rebind would add another watcher, and old watchers would keep filtering against
            // stale results.
            breedSearchWatchers.remove(searchBox)?.let { searchBox.removeTextChangedListener(it) }
            val watcher = object: TextWatcher {
                override fun afterTextChanged(s: Editable?) { }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) { }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    if (text != null) {
                        // Jumps back to the top so the custom-text entry and the best matches are
                        // visible as the filter changes.
                        this@bindBreedSearchResults.scrollToPosition(0)
                        val iAdapter = this@bindBreedSearchResults.adapter
                        // The current adapter is fetched at the time of each change instead of
                        // being captured, so the watcher stops updating the list once some other
                        // adapter has replaced the search adapter.
                        if (iAdapter is BreedSearchAdapter) {
                            iAdapter.setItems(results.data.filterBreeds(text.toString().trim()))
                        }
                    }
                }
            }
            searchBox.addTextChangedListener(watcher)
            breedSearchWatchers[searchBox] = watcher
        } else {
            // A failure shows an empty list, inserts the pinned header decoration at index 0 and
            // plays the error animation on the list.
            if (results is Resource.LoadFailure) {
                val breedAdapter = BreedSearchAdapter(callback)
                breedAdapter.setItems(emptyList())
                adapter = breedAdapter
                addItemDecoration(PinnedHeaderDecoration(headerViewRes), 0)
                val anim = AnimationUtils.loadAnimation(context, AnimRes.searchErrorAnimation)
                startAnimation(anim)
            } else if (results is Resource.Loading) {
                // Loading removes the decoration at index 0, which is where the failure branch
                // placed the pinned header.
                if (itemDecorationCount>0) {
                    removeItemDecorationAt(0)
                }
            }
        }
    }

    @BindingAdapter(
        value = [
            "profileSummary"
        ]
    )
    @JvmStatic fun TextView.bindProfileSummary(
        dogProfileResults: ProfilePreview?
    ) {
        dogProfileResults?.let {
            dogProfileResults.currentDogProfile?.let { dogProfile ->
                text = dogProfile.profileSummary(resources)
            }
        }
    }

    @BindingAdapter(
        value = [
            "invitationSummary"
        ]
    )
    @JvmStatic fun TextView.bindInviteSummary(
        dogInviteResults: Resource<DogParentInvitation>?
    ) {
        if (dogInviteResults is Resource.Completed) {
            // Empty names are replaced the same way as in the invite message, so the highlighted
            // name matches the text that is actually shown.
            dogInviteResults.data?.let { invite ->
                var userName = invite.userName
                if (userName.isEmpty()) {
                    userName = resources.getString(ResourceIds2.defaultUserName)
                }
                var dogName = invite.dogName
                if (dogName.isEmpty()) {
                    dogName = resources.getString(ResourceIds2.defaultDogName).lowercase()
                }
                val str = resources.getString(
                    ResourceIds2.inviteSummary,
                    userName,
                    dogName
                )
                val spannable = SpannableString(str)
                // Finds the first occurrence of the dog name in the formatted string, so the span
                // colours the name and not the surrounding words. For the name "rex" starting at
                // index 10, the span covers indices 10 to 13, end exclusive.
                val index = str.indexOf(dogName, startIndex = 0, ignoreCase = false)
                val end = index+dogName.length
                val highlightColor = ContextCompat.getColor(context, ColorRes.inviteHighlight)
                spannable.setSpan(ForegroundColorSpan(highlightColor), index, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                text = spannable
            }
        }
    }

    @BindingAdapter("dogProfileAvatar", "dogProfileCallback")
    @JvmStatic fun ImageView.bindDogAvatarOptional(
        dogProfile: DogProfile?,
        callback: DogProfileClickCallback?
    ) {
        // The avatar and click handler are set only when both values exist. Visibility depends on
        // the profile alone, so a profile with a null callback is shown without a click handler.
        if (dogProfile != null && callback != null) {
            loadAvatarImage(this, dogProfile)
            setOnClickListener {
                callback.showDogDetails(dogProfile.id)
            }
        }
        visibility = if (dogProfile != null) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    @BindingAdapter(
        value = [
            "dogName"
        ]
    )
    @JvmStatic fun TextView.bindDogName(
        dogProfile: DogProfile?
    ) {
        if (dogProfile != null) {
            text = Utilities.getDogNameOrDefault(dogProfile.name, resources)
        }
    }

    @BindingAdapter("eventDateTime")
    @JvmStatic fun TextView.bindEventDateTime(eventTimeMs: Long) {
        // Compares calendar years in the default time zone. Events from the current year omit the
        // year, as in the "d MMM" pattern, and older or future years use "d MMM, yyyy". A
        // locale-dependent short time is appended in both cases.
        val currentCalendar = Calendar.getInstance()
        val currentYear = currentCalendar.get(Calendar.YEAR)

        val eventCalendar = Calendar.getInstance()
        eventCalendar.timeInMillis = eventTimeMs

        val eventDate: String
        if (eventCalendar.get(Calendar.YEAR) == currentYear) {
            val format = SimpleDateFormat("d MMM", Locale.getDefault())
            eventDate = format.format(eventTimeMs)
        } else {
            val format = SimpleDateFormat("d MMM, yyyy", Locale.getDefault())
            eventDate = format.format(eventTimeMs)
        }

        val eventTimeFormat = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault())
        val eventTime = eventTimeFormat.format(Date(eventTimeMs))

        text = "$eventDate $eventTime"
    }

    @BindingAdapter("dogWeight", "selectedWeightUnit")
    @JvmStatic fun TextView.bindWeightText(
        weightKilograms: Double,
        weightUnit: WeightUnit
    ) {
        // The stored value is in kilograms and is converted to the selected unit before display.
        val convertedValue = WeightValue.convert(weightKilograms, WeightUnit.KG, weightUnit)
        // Rounds to two decimals using the default locale's decimal separator, so a converted
        // value of 12.3456 is shown as 12.35.
        text = String.format("%.2f", convertedValue)
    }

    @BindingAdapter("dogGender")
    @JvmStatic fun NumberPicker.setGenderPickerValues(
        fillerVariable: Boolean
    ) {
        // The when in genderLabel covers MALE, FEMALE, OTHER and UNKNOWN with no else branch.
        // UNKNOWN maps to an empty label, and the blank filter removes it, so the picker only
        // offers the labelled genders.
        val items = Gender.entries.toList().map {
            context.genderLabel(it)
        }.filter {
            it.isNotBlank()
        }

        // The picker range is set to match the label list, with indices 0 to lastIndex, so every
        // index has a displayed label.
        this.maxValue = items.lastIndex
        this.minValue = 0
        this.displayedValues = items.toTypedArray()
    }

    @BindingAdapter(
        value = [
            "bindDogParentUIState",
            "bindParentListCallback"
        ]
    )
    @JvmStatic fun RecyclerView.bindParentList(
        result: Resource<DogParentUIState>?,
        callback: ParentsAdapter.ParentListItem?
    ) {
        if (result is Resource.Completed && callback != null) {
            val dogParents = result.data.parents
            // The divider is added only once. Without the count check, every rebind would stack
            // another divider and widen the gaps.
            if (itemDecorationCount == 0) {
                val heightPx = context.resources.getDimension(DimenRes.listDividerHeight).toInt()
                addItemDecoration(DrawableDivider(context, heightPx))
            }
            // The adapter and its swipe handling are created on the first bind only. Attaching
            // another ItemTouchHelper on each rebind would handle a single swipe more than once.
            if (adapter == null) {
                val listAdapter = ParentsAdapter(callback)
                adapter = listAdapter

                // A swiped creator row cannot be removed. Notifying a change re-binds the row so
                // it returns to its place instead of staying swiped off the screen.
                val swipeCallback = ParentSwipeCallback(context) { position, _ ->
                    if (listAdapter.getItem(position).isCreator) {
                        // can't delete creator
                        listAdapter.notifyItemChanged(position)
                    } else {
                        listAdapter.removeAt(position)
                    }
                }
                val itemTouchHelper = ItemTouchHelper(swipeCallback)
                itemTouchHelper.attachToRecyclerView(this)
            }
            (adapter as? ParentsAdapter)?.setItems(dogParents)
        }
    }

    @BindingAdapter(
        value = [
            "dogParentsListUiState",
            "dogParentsCallback"
        ]
    )
    @JvmStatic fun RecyclerView.bindDogParents(
        dogProfileResults: ProfilePreview?,
        callback: ParentListAdapter.Listener?
    ) {
        if (dogProfileResults != null && callback != null) {
            // Adds the inset once, for the same reason as the divider count check in the parent
            // list binder. Later binds only replace the adapter's parent list.
            if (itemDecorationCount == 0) {
                val decoration = InsetDecoration(resources.getDimensionPixelSize(DimenRes.parentListInset))
                addItemDecoration(decoration)
            }
            if (adapter == null) {
                val listAdapter = ParentListAdapter(callback)
                adapter = listAdapter
            }
            (adapter as? ParentListAdapter)?.parents = dogProfileResults.parents
        }
    }

    @BindingAdapter("dogSelectorData", "dogSelectorCallback")
    @JvmStatic fun RecyclerView.bindDogSelector(
        result: DogSelectData?,
        callback: DogSelectAdapter.DogSelectCallback?
    ) {
        if (result != null && callback != null) {
            if (itemDecorationCount == 0) {
                val heightPx = context.resources.getDimension(DimenRes.listDividerHeight).toInt()
                addItemDecoration(DrawableDivider(context, heightPx))
            }
            // A new adapter is built on every bind and the list scrolls to the current dog so the
            // selected entry is visible.
            adapter = DogSelectAdapter(result.dogList, result.currentDogPosition, callback)
            scrollToPosition(result.currentDogPosition)
        }
    }

    @BindingAdapter("dogFeedbackList", "dogFeedbackCallback")
    @JvmStatic fun RecyclerView.bindFeedbackList(
        results: List<TorteTroItem>?,
        callback: FeedbackAdapter.FeedbackCallback?
    ) {
        if (results != null) {
            // The dog id is read from the first item. When it differs from the id the current
            // adapter was built with, a new adapter is created. An empty list yields a null id,
            // and the adapter is then built with an empty id.
            val dogId = (adapter as? FeedbackAdapter)?.dogId
            val newDogId = results.firstOrNull()?.dogId
            if (adapter == null || dogId != newDogId) {
                adapter = FeedbackAdapter(newDogId ?: "", callback)
            }
            (adapter as? FeedbackAdapter)?.list = results
        }
    }

    @BindingAdapter("dogWeightHistoryData", "dogWeightEventCallback")
    @JvmStatic fun RecyclerView.bindWeightHistory(
        results: Resource<WeightHistoryHolder>?,
        callback: WeightEventListener?
    ) {
        if (results is Resource.Completed && callback != null) {
            if (adapter == null) {
                // The listener wrapper is created only with the first adapter, so weight events go
                // to the callback passed at that time. Later binds update only the unit and the
                // events.
                adapter = WeightHistoryAdapter(results.data.weightUnit, object : WeightListener {
                    override fun onWeightEvent(weightEvent: WeightEvent) = callback.onWeightEvent(weightEvent)
                })
            }
            (adapter as? WeightHistoryAdapter)?.apply {
                // The unit is set before the events so the new rows are shown in the currently
                // selected unit.
                weightUnit = results.data.weightUnit
                weightEvents = results.data.weightEvents
            }
        }
    }

    @BindingAdapter("premiumDataResult", "dogSelectorCallback")
    @JvmStatic fun ConstraintLayout.bindPremiumBanner(
        premiumData: Resource<DogSelectViewModel.PremiumData>?,
        callback: DogSelectAdapter.DogSelectCallback?
    ) {
        if (premiumData is Resource.Completed) {
            // Visibility and the click handler change only for a completed result with data. Other
            // states leave the banner as it is, and a null callback makes the click do nothing.
            premiumData.data?.let { premiumData ->
                visibility = if (premiumData.banner.isVisible) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                setOnClickListener {
                    callback?.onPremiumClick(premiumData.dogId)
                }
            }
        }
    }

    private fun loadAvatarImage(imageView: ImageView, dogProfile: DogProfile) {
        // A locally stored avatar URI for this dog id takes priority over the profile's remote
        // avatar URL. The placeholder is shown only when neither exists.
        val avatarUri = App.app.get<LocalStorageInteractor>().getDogAvatarUri(dogProfile.id)
        when {
            avatarUri != null -> {
                MyAppGlideModule.loadLocal(avatarUri, imageView)
            }
            dogProfile.avatar.isNotEmpty() -> {
                MyAppGlideModule.loadUrl(dogProfile.avatar, imageView)
            }
            else -> {
                imageView.setImageDrawable(ResourcesCompat.getDrawable(imageView.resources, DrawableRes.dogAvatarPlaceholder, null))
            }
        }
	}

    // The typed text is offered first as a custom breed, followed by the matching breeds
    private fun List<DogBreed>.filterBreeds(filterText: String): List<DogBreed> {
        // An empty filter returns the full list unchanged, without the custom entry. For example,
        // "lab" against Labrador and Beagle yields the typed "lab" entry followed by Labrador,
        // matched case-insensitively.
        return if (filterText.isEmpty()) {
            this
        } else {
            val filteredList = filter {
                it.name.lowercase(Locale.ROOT).contains(filterText.lowercase(Locale.ROOT), true)
            }
            listOf(DogBreed(null, filterText, true)).plus(filteredList)
        }
    }

    /**
     * UNKNOWN gives an empty label, which the gender picker filters out. The profile field for an
     * unknown gender shows an empty title.
     */
    private fun Context.genderLabel(gender: Gender) = when (gender) {
        Gender.MALE -> resources.getString(ResourceIds2.genderMale)
        Gender.FEMALE -> resources.getString(ResourceIds2.genderFemale)
        Gender.OTHER -> resources.getString(ResourceIds2.genderOther)
        Gender.UNKNOWN -> ""
    }

    @BindingAdapter("bindParentName")
    @JvmStatic fun TextView.bindParentName(dogParent: DogParentUIState.DogParent) {
        // An empty parent name falls back to a default string. Names that are only whitespace are
        // kept as they are.
        var name: CharSequence = dogParent.name
        if (name.isEmpty()) {
            name = resources.getString(ResourceIds2.defaultParentName)
        }
        text = name
    }

    /**
     * An extension on a nullable receiver, so a click with no callback simply does nothing.
     */
    private fun DogAvatarCallback?.onAvatarClick() {
        this?.onDone()
    }

    @BindingAdapter("dogAvatar", "dogAvatarCallback")
    @JvmStatic fun ImageView.bindDogAvatarWithClick(dogProfile: DogProfile?, callback: DogAvatarCallback?) {
        // The click listener is set even when the profile is null, so the avatar stays clickable
        // while the image has not been loaded.
        dogProfile?.let {
            loadAvatarImage(this, dogProfile)
        }
        setOnClickListener {
            callback.onAvatarClick()
        }
    }
}
