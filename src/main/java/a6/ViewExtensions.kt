/*
 * Pushes state into Android views through static helpers that Java callers reach via @JvmStatic:
 * visibility from booleans and Resource loading states, spanned or resource-backed text,
 * RecyclerView adapters, window-inset padding, fade animations, Glide image loads and WebView
 * HTML. It also maps exceptions to user-facing strings. Helpers read strings, drawables and
 * dimensions through the view or context they are handed and keep nothing between calls. Link and
 * highlight text goes through two private helpers that find a substring and attach spans at its
 * offsets. fadeOutIfGone reuses fadeOut, and getErrorMessage unwraps exception causes recursively
 * until a known type matches.
 */
package a6

import clicker.ClickerSoundListAdapter
import app.dogo.trick.ReviewData
import resource.Resource
import app.dogo.resources.ColorRes
import app.dogo.resources.DimenRes
import app.dogo.resources.DrawableRes
import app.dogo.resources.ResourceIds2
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.BulletSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.transition.TransitionManager
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.webkit.WebView
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.MediaController
import android.widget.TextView
import android.widget.VideoView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import app.dogo.android.network.NetworkExceptions
import app.dogo.com.dogo_android.components.snackbar.updateSnackBarView
import app.dogo.com.dogo_android.email.EmailVerificationState
import app.dogo.com.dogo_android.login_v2.LoginActionListener
import app.dogo.com.dogo_android.model.SnackBarModel
import app.dogo.com.dogo_android.popups.promos.giftcards.GiftCardRedemptionErrors
import app.dogo.com.dogo_android.rendatia.calendar.logedit.util.AttachmentUploadExceptions
import app.dogo.com.dogo_android.rendatia.reminders.IntervalAdapter
import app.dogo.com.dogo_android.profile.dogprofile.DogCreationExceptions
import app.dogo.com.dogo_android.profile.invitation.DogParentInvitationException
import app.dogo.com.dogo_android.rate.oneten.OneTenRadioGroup
import app.dogo.com.dogo_android.repository.domain.PermissionDescription
import app.dogo.com.dogo_android.core.utils.TimeUtils
import app.dogo.com.dogo_android.settings.language.LanguageAdapter
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.CalendarUtils
import app.dogo.com.dogo_android.util.MyAppGlideModule
import app.dogo.com.dogo_android.util.GlideRequests
import app.dogo.com.dogo_android.util.PermissionAdapter
import app.dogo.com.dogo_android.util.exceptions.AddWeightExceptions
import app.dogo.com.dogo_android.util.exceptions.CouponExceptions
import app.dogo.com.dogo_android.util.exceptions.CustomExceptions
import app.dogo.com.dogo_android.util.exceptions.HealthEventExceptions
import app.dogo.com.dogo_android.util.exceptions.LoginWithSameUserException
import app.dogo.com.dogo_android.util.exceptions.NameExceptions
import app.dogo.com.dogo_android.util.exceptions.PartnerOfferException
import app.dogo.com.dogo_android.util.exceptions.TooManyRequestsExceptions
import app.dogo.com.dogo_android.util.exceptions.VideoExceptions
import app.dogo.com.dogo_android.util.extensionfunction.durationText
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.tasks.RuntimeExecutionException
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.google.android.play.core.install.InstallException
import com.google.firebase.FirebaseException
import com.google.firebase.FirebaseNetworkException
import com.google.firebase.FirebaseTooManyRequestsException
import com.google.firebase.auth.FirebaseAuthException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigServerException
import com.bumptech.glide.load.DataSource
import androidx.appcompat.content.res.AppCompatResources
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.dogo.databinding.LayoutSnackbarComponentBinding
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.target.Target
import java.net.UnknownHostException
import java.util.Calendar
import java.util.Locale
import java.util.Random
import java.util.concurrent.TimeoutException

/**
 * Declares no fields, so the only state a helper touches lives on the views, listeners and layout
 * params passed to it.
 */
object ViewExtensions {
    /**
     * Null and 0 are both treated as no resource, and the current drawable is left in place rather
     * than cleared. Any other id is resolved through AppCompatResources against the view's own
     * context.
     */
    @JvmStatic
    fun setImageResourceIfValid(view: ImageView, resource: Int?) {
        if (resource != null && resource != 0) {
            view.setImageDrawable(AppCompatResources.getDrawable(view.context, resource))
        }
    }

    /**
     * Uses the same null-or-0 guard as the image helper, so with no id the view keeps the text it
     * already has.
     */
    @JvmStatic
    fun setTextResourceIfValid(view: TextView, resource: Int?) {
        if (resource != null && resource != 0) view.setText(resource)
    }

    /**
     * Only a non-null, non-zero value replaces imeOptions. A 0 is skipped, so it can never
     * overwrite options already set on the field.
     */
    @JvmStatic
    fun setImeOptionsIfValid(view: EditText, imeOptions: Int?) {
        if (imeOptions != null && imeOptions != 0) view.imeOptions = imeOptions
    }

    /**
     * Picks one of two strings with equal odds: nextInt(2) returns 0 or 1, and 0 selects
     * random_message_one. A new Random is made on each call. The view argument only supplies
     * resources, and textView receives the text.
     */
    @JvmStatic
    fun setRandomMessage(view: View,textView: TextView){
        textView.text = if(Random().nextInt(2) == 0) view.resources.getString(ResourceIds2.random_message_one)
        else view.resources.getString(ResourceIds2.random_message_two)
    }

    /**
     * Builds "prepend tag" and marks the tag part with underline, bold and the view's default text
     * color, so it stands out from the rest of the sentence.
     */
    @JvmStatic
    fun setHighlightedText(view: TextView, ignore: Boolean?) {
        val tag = view.resources.getString(ResourceIds2.action_verb_i_will_be_home)
        val prepend = view.resources.getString(ResourceIds2.be_at_home)
        val text = "$prepend $tag"
        val spannableText = text
        // indexOf returns the first occurrence. If prepend itself contains tag, the spans land
        // inside prepend. For example, prepend "Be home" and tag "home" give "Be home home", start
        // 3 and end 7.
        val start = spannableText.indexOf(tag)
        val end = start + tag.length

        val spannableString = SpannableString(spannableText)
        // All three spans cover the same [start, end) range with EXCLUSIVE_EXCLUSIVE, so text
        // inserted later at either edge does not take on the styling.
        spannableString.setSpan(UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The color is read once as an int from the current default color. A later textColor
        // change on the view will not recolor this range.
        spannableString.setSpan(
            ForegroundColorSpan(view.textColors.defaultColor),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        view.text = spannableString
    }

    /**
     * Turns the terms and privacy labels inside please_note_that_by into tappable links that call
     * the listener. Both labels must appear in that sentence for their spans to attach, though
     * matching ignores case.
     */
    @JvmStatic
    fun setTermsAndPrivacyText(view: TextView, loginActionListener: LoginActionListener?) {
        // An early return keeps whatever text the view already had, because without a listener the
        // links would have nothing to call.
        if (loginActionListener == null) return
        val primaryText = view.resources.getString(ResourceIds2.please_note_that_by)
        val termsOfServiceText = view.resources.getString(ResourceIds2.terms_of_service)
        val privacyPolicyText = view.resources.getString(ResourceIds2.privacy_policy)

        // Both link spans go onto this one SpannableString in turn. The order of the two calls
        // below does not matter as long as the labels do not overlap.
        val spannableText = SpannableString(primaryText)

        setClickableSpan(view, spannableText, termsOfServiceText) {
            loginActionListener.onTermsClick()
        }

        setClickableSpan(view, spannableText, privacyPolicyText) {
            loginActionListener.onPrivacyClick()
        }

        view.text = spannableText
        // LinkMovementMethod is what routes touches to ClickableSpan.onClick. The spans alone only
        // change how the text is drawn.
        view.movementMethod = LinkMovementMethod.getInstance() // Make the text clickable
    }

    /**
     * Attaches a click span, a default-color span and a bold span to the first case-insensitive
     * match of clickableText in spannableText. The text object is changed in place, and nothing is
     * returned.
     */
    private fun setClickableSpan(
        view: TextView,
        spannableText: SpannableString,
        clickableText: String,
        callback: () -> Unit
    ) {
        val clickSpan = object : ClickableSpan() {
            override fun onClick(textView: View) {
                callback()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
            }
        }
        try {
            // With ignoreCase true, indexOf returns -1 when the label is missing. setSpan then
            // gets a negative start and throws, and the catch below handles it. For example, a
            // missing five-letter label gives start -1 and end 4.
            val startIdx = spannableText.toString().indexOf(clickableText, 0, true)
            val endIdx = startIdx + clickableText.length
            spannableText.setSpan(clickSpan, startIdx, endIdx, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableText.setSpan(
                ForegroundColorSpan(view.textColors.defaultColor),
                startIdx,
                endIdx,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableText.setSpan(
                StyleSpan(Typeface.BOLD),
                startIdx,
                endIdx,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } catch (exception: Exception) {
            // The failure is logged instead of rethrown. The caller still assigns the text,
            // keeping any spans attached before the throw, and the other link is still attempted.
            AnalyticsTracker.logException(exception, false)
        }
    }

    /**
     * Wraps combinedText in a new SpannableString and styles the first exact, case-sensitive match
     * of parameter. A null typeface or color skips that span. INCLUSIVE_INCLUSIVE lets text typed
     * at either edge extend the styled range.
     */
    private fun highLightParameter(
        parameter: String,
        combinedText: String,
        typeface: Int? = null,
        color: Int? = null
    ): SpannableString {
        // There is no catch here, so callers must pass a combinedText that contains parameter,
        // otherwise setSpan throws. For example, "Walk Rex now" with "Rex" gives start 5 and end
        // 8.
        val start = combinedText.indexOf(parameter)
        val end = start + parameter.length
        val spannableString = SpannableString(combinedText)
        if (typeface != null) {
            spannableString.setSpan(StyleSpan(typeface), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }
        if (color != null) {
            spannableString.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }
        return spannableString
    }

    /**
     * Installs the sound list only once. It is skipped if the RecyclerView already has an adapter,
     * so later changes to currentSound or callback do not rebuild it. All three conditions must
     * hold, and a null sound or callback leaves the list empty.
     */
    @JvmStatic
    fun setClickerSoundAdapter(
        view: RecyclerView,
        currentSound: Int?,
        callback: ClickerSoundListAdapter.SoundSelectionListener?
    ) {
        if (currentSound != null && callback != null && view.adapter == null) {
            // The six localized names are handed over in this fixed order. How currentSound picks
            // an entry is decided inside ClickerSoundListAdapter.
            val list = listOf(
                view.resources.getString(ResourceIds2.sound_name_service_bell),
                view.resources.getString(ResourceIds2.sound_name_typewriter),
                view.resources.getString(ResourceIds2.sound_name_notifier),
                view.resources.getString(ResourceIds2.sound_name_simonsays),
                view.resources.getString(ResourceIds2.sound_name_two_short),
                view.resources.getString(ResourceIds2.sound_name_dogo)
            )

            view.adapter = ClickerSoundListAdapter(list, callback, currentSound)
        }
    }

    /**
     * Registers one listener on the rating group. Each check change maps the selected button to a
     * rating and swaps the face image, then makes sure the submit button is enabled.
     */
    @JvmStatic
    fun setRatingChangeListener(
        view: OneTenRadioGroup,
        imageView: ImageView,
        submitButton: Button
    ) {
        view.setOnCheckedChangeListener { buttonsGroup, itemId ->
            val selectedRating = (buttonsGroup as OneTenRadioGroup).getRatingById(itemId)
            // 1–5 shows the negative drawable, 6–8 neutral and 9–10 positive. For example, 7 shows
            // neutral. A value outside 1..10 matches no branch and leaves the image unchanged.
            when (selectedRating) {
                in 1..5 -> {
                    imageView.setImageDrawable(
                        AppCompatResources.getDrawable(
                            view.context,
                            DrawableRes.ic_10ratings_negative_rating
                        )
                    )
                }

                in 6..8 -> {
                    imageView.setImageDrawable(
                        AppCompatResources.getDrawable(
                            view.context,
                            DrawableRes.ic_10ratings_neutral_rating
                        )
                    )
                }

                in 9..10 -> {
                    imageView.setImageDrawable(
                        AppCompatResources.getDrawable(
                            view.context,
                            DrawableRes.ic_10ratings_positive_rating
                        )
                    )
                }
            }
            // Enabling only goes one way. Nothing here turns the button off again, so once any
            // rating is chosen it stays enabled, even when no image branch matched.
            if (!submitButton.isEnabled) {
                submitButton.isEnabled = true
            }
        }
    }

    /**
     * A null list leaves any existing adapter in place. A non-null list, even an empty one, always
     * replaces it with a new PermissionAdapter.
     */
    @JvmStatic
    fun setPermissionAdapter(recycler: RecyclerView, items: List<PermissionDescription>?) {
        if (items != null) {
            recycler.adapter = PermissionAdapter(items)
        }
    }

    /**
     * Each non-null languages value builds a new adapter, seeded with selectedLanguage and
     * callback, both of which may be null. A null list leaves the current adapter untouched.
     */
    @JvmStatic
    fun setLanguageAdapter(
        view: RecyclerView,
        languages: List<String>?,
        callback: LanguageAdapter.OnLanguageSelectedListener?,
        selectedLanguage: String?
    ) {
        if (languages != null) {
            view.adapter = LanguageAdapter(
                languages = languages,
                initialSelectedLanguage = selectedLanguage,
                callback = callback
            )
        }
    }

    /**
     * An empty dogName falls back to the lowercased your string so the sentence still reads.
     * Locale.ROOT keeps the lowercasing independent of device language. Only length is checked, so
     * a name of spaces is kept. The dog fills the first format slot and the parent the second.
     */
    @JvmStatic
    fun setParentDogText(view: TextView, parentName: String, dogName: String) {
        val safeDogName =
            if (dogName.length > 0) dogName
            else view.resources.getString(ResourceIds2.your).lowercase(Locale.ROOT)
        view.text = view.resources.getString(
            ResourceIds2.scheduled_for,
            safeDogName,
            parentName
        )
    }

    /**
     * Joins the label, " : " and the name. If dog_name resolved to "Name", "Rex" would give "Name
     * : Rex". A null name leaves the text as it was.
     */
    @JvmStatic
    fun setDogNameLabel(view: TextView, dogName: String?) {
        if (dogName != null) {
            view.text = view.resources.getString(ResourceIds2.dog_name) + " : " + dogName
        }
    }

    /**
     * A null text leaves the view unchanged. Otherwise a bullet is drawn in the default text
     * color, with a gap of small_padding converted to pixels and truncated to an int.
     */
    @JvmStatic
    fun setBulletText(view: TextView, text: String?) {
        if (text != null) {
            val spannableString = SpannableString(text)
            spannableString.setSpan(
                BulletSpan(
                    view.resources.getDimension(DimenRes.small_padding).toInt(),
                    view.textColors.defaultColor
                ),
                0,
                text.lastIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            view.text = spannableString
        }
    }

    /**
     * Keeps the refresh spinner below the status bar. On each insets pass, the start offset is the
     * status-bar height and the end offset is three times that. For example, 24px gives start 24
     * and end 72. false means the spinner is not scaled.
     */
    @JvmStatic
    fun setRefreshTopInset(layout: SwipeRefreshLayout, isEnabled: Boolean?) {
        layout.setOnApplyWindowInsetsListener { _, insets ->
            val top = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // API 30 and up reads the typed status-bar inset. Older versions fall back to
                // systemWindowInsetTop, which covers every system window at the top.
                insets.getInsets(WindowInsets.Type.statusBars()).top
            } else {
                insets.systemWindowInsetTop
            }

            layout.setProgressViewOffset(false, top, top * 3)
            // Returning the insets unconsumed lets the layout's children still receive them.
            return@setOnApplyWindowInsetsListener insets
        }
    }

    /**
     * The view is shown only while result1 loads, and result2 only chooses the wording. Both
     * loading gives restoring_your_account, and result1 alone gives a_moment. Any other result1
     * state, null included, hides the view without touching its text.
     */
    @JvmStatic
    fun setLoginStatusText(view: TextView, result1: Resource<*>?, result2: Resource<*>?) {
        if (result1 is Resource.Loading) {
            if (result2 is Resource.Loading) {
                view.text = view.resources.getString(ResourceIds2.restoring_your_account)
            } else {
                view.text = view.resources.getString(ResourceIds2.a_moment)
            }
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
    }

    /**
     * INVISIBLE keeps the view's layout space, unlike setGoneIf. null and false both make the view
     * visible.
     */
    @JvmStatic
    fun setInvisibleIf(view: View, value: Boolean?) {
        if (value == true) {
            view.visibility = View.INVISIBLE
        } else {
            view.visibility = View.VISIBLE
        }
    }

    @JvmStatic
    fun setRepeatDaysText(view: TextView, days: List<Boolean>) {
        // An empty list also passes none and shows the never_repeat text. Day names are computed
        // against the current calendar.
        view.text = if (days.none { it }) {
            view.resources.getString(ResourceIds2.never_repeat)
        } else {
            val today = Calendar.getInstance()
            // joinToString uses its default ", " separator, so names Mon and Wed become "Mon,
            // Wed".
            val text = CalendarUtils.getRepeatDayNames(today, days).joinToString()
            text
        }
    }

    /**
     * A null duration leaves the button's previous label. Otherwise the formatted text comes from
     * durationText, which is given the button's resources.
     */
    @JvmStatic
    fun setButtonDurationText(view: MaterialButton, durationMs: Long?) {
        if (durationMs != null) {
            view.text = durationText(durationMs, view.resources)
        }
    }

    /**
     * Same formatting as setButtonDurationText for any TextView. A null duration keeps the old
     * text.
     */
    @JvmStatic
    fun setDurationText(view: TextView, durationMs: Long?) {
        if (durationMs != null) {
            view.text = durationText(durationMs, view.resources)
        }
    }

    /**
     * Needs both items and callback, and if either is null the existing adapter stays. Otherwise a
     * new IntervalAdapter replaces the old one on every call.
     */
    @JvmStatic
    fun setReminderAdapter(
        view: RecyclerView, items: List<Long>?, callback: IntervalAdapter.IntervalCallback?
    ) {
        if (items != null && callback != null) {
            view.adapter = IntervalAdapter(
                list = items,
                callback = callback
            )
        }
    }

    /**
     * Only true hides the view. null counts as false, so an unset value shows the view.
     */
    @JvmStatic
    fun setGoneIf(view: View, value: Boolean?) {
        if (value == true) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
        }
    }

    /**
     * Only true shows the view. null and false both give GONE, which is the opposite of how
     * setGoneIf treats null.
     */
    @JvmStatic
    fun setVisibleIf(view: View, value: Boolean?) {
        if (value == true) {
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
    }

    @JvmStatic
    fun setVisibleIfAnySuccess(
        view: View,
        result1: Resource<*>?,
        result2: Resource<*>?,
        result3: Resource<*>?
    ) {
        // show the view only while any of the results is loading
        val showGoodMessage =
            result1 is Resource.Loading ||
                    result2 is Resource.Loading ||
                    result3 is Resource.Loading
        // Resetting to GONE first and then flipping means visibility is set on every call, never
        // carried over from an earlier state.
        view.visibility = View.GONE
        if (showGoodMessage) {
            view.visibility = View.VISIBLE
        }
    }

    /**
     * Only two cases act: null hides and Completed shows. Any other Resource state leaves
     * visibility as it was, so a view shown by an earlier Completed stays shown during a later
     * Loading.
     */
    @JvmStatic
    fun setVisibleOnContent(view: View, content: Resource<*>?) {
        if (content == null) {
            view.visibility = View.GONE
        } else if (content is Resource.Completed) {
            view.visibility = View.VISIBLE
        }
    }

    /** Shows [view] only while [results] loads. */
    @JvmStatic
    fun bindLoadingResource(view: View, results: common.Resource<*>?) {
        // Takes common.Resource, a separate type from the imported resource.Resource the other
        // helpers use. Its Loading check is against that type's Loading.
        view.visibility = if (results is common.Resource.Loading) View.VISIBLE else View.GONE
    }

    /**
     * Shows the view only while results is Loading. null and every other state hide it, reset on
     * every call.
     */
    @JvmStatic
    fun setVisibleOnSuccess(view: View, results: Resource<*>?) {
        view.visibility = View.GONE
        if (results is Resource.Loading) {
            view.visibility = View.VISIBLE
        }
    }

    /**
     * view is cast with as, so a view that is not a ViewGroup throws ClassCastException.
     * beginDelayedTransition runs before the visibility change, so the transition records the old
     * state and animates to the final one. The GONE-then-VISIBLE pair within one call counts as
     * one change.
     */
    @JvmStatic
    fun animateVisibleOnSuccess(view: View, results: Resource<*>?) {
        val group = view as ViewGroup
        TransitionManager.beginDelayedTransition(group)
        group.visibility = View.GONE
        if (results is Resource.Loading) {
            group.visibility = View.VISIBLE
        }
    }

    /**
     * The spinner is reset to false on every call and runs only while the result is Loading.
     */
    @JvmStatic
    fun setRefreshingOnLoad(view: SwipeRefreshLayout, results: Resource<*>?) {
        view.isRefreshing = false
        if (results is Resource.Loading) {
            view.isRefreshing = true
        }
    }

    /**
     * While loading, a MaterialButton's icon becomes a progress drawable tinted with the button's
     * text color through SRC_IN. Other states restore button_default_icon with a tint of color int
     * 0. Each icon change goes through as? MaterialButton, so a plain Button keeps its icon and
     * padding unchanged.
     */
    @JvmStatic
    fun setLoadingIcon(button: Button, results: Resource<*>?) {
        if (results is Resource.Loading) {
            val progressDrawable = MyAppGlideModule.createLoadingDrawable(button.context)
            progressDrawable.centerRadius = 16f
            progressDrawable.setColorFilter(
                PorterDuffColorFilter(button.textColors.defaultColor, PorterDuff.Mode.SRC_IN)
            )
            (button as? MaterialButton)?.icon = progressDrawable
        } else {
            (button as? MaterialButton)?.let { materialButton ->
                materialButton.setIconResource(DrawableRes.button_default_icon)
                // A ColorStateList of 0 is fully transparent as ARGB. The icon slot keeps its size
                // and padding, but nothing is drawn in it.
                materialButton.iconTint = ColorStateList.valueOf(0)
            }
        }
        (button as? MaterialButton)?.let { materialButton ->
            materialButton.iconSize =
                materialButton.context.resources.getDimension(DimenRes.button_icon_size).toInt()
            // Icon size, icon padding and the right padding are applied in every state, so the
            // button does not shift width between loading and idle. The layout's own right padding
            // is replaced each call.
            materialButton.iconPadding =
                materialButton.context.resources.getDimension(DimenRes.small_padding).toInt()
            val endPadding = materialButton.context.resources.getDimension(DimenRes.button_end_padding).toInt()
            materialButton.setPadding(
                materialButton.paddingLeft,
                materialButton.paddingTop,
                endPadding,
                materialButton.paddingBottom
            )
        }
    }

    /**
     * null resets the view to visible and opaque. Completed fades alpha to 0 over 500 ms with no
     * end action, so the view stays VISIBLE at alpha 0 and keeps its layout space. Other states
     * leave the view as it is.
     */
    @JvmStatic
    fun fadeOutOnResult(view: View, results: Resource<*>?) {
        if (results == null) {
            view.visibility = View.VISIBLE
            view.alpha = 1f
        } else if (results is Resource.Completed) {
            try {
                view.animate()
                    .alpha(0f)
                    .setDuration(500L)
                    .setInterpolator(DecelerateInterpolator())
                    .start()
            } catch (exception: Exception) {
                // If the animator cannot start, the view jumps to the end state, hidden and GONE,
                // and the exception is logged.
                view.alpha = 0f
                view.visibility = View.GONE
                AnalyticsTracker.logException(exception, false)
            }
        }
    }

    /**
     * Passes the model and offset, both possibly null, unchanged to the updateSnackBarView
     * extension on the card binding.
     */
    @JvmStatic
    fun showSnackBar(rootView: View, card: LayoutSnackbarComponentBinding, snackBarModel: SnackBarModel?, customOffset: Int?) {
        card.updateSnackBarView(snackBarModel, customOffset)
    }

    /**
     * Any non-null input starts the fade, whatever its value, so false or 0 also hide the view.
     * null shows it at full opacity straight away.
     */
    @JvmStatic
    fun fadeOutOnNonNull(view: View, input: Any?) {
        if (input == null) {
            view.visibility = View.VISIBLE
            view.alpha = 1f
        } else {
            try {
                view.animate().alpha(0f).setDuration(500L).setInterpolator(DecelerateInterpolator())
                    .withEndAction {
                        // This end action makes the view GONE after the 500 ms fade, freeing its
                        // layout space, unlike fadeOutOnResult.
                        view.alpha = 0f
                        view.visibility = View.GONE
                    }
                    .start()
            } catch (exception: Exception) {
                view.alpha = 0f
                view.visibility = View.GONE
                AnalyticsTracker.logException(exception, false)
            }
        }
    }

    /**
     * true hands off to fadeOut with a fixed 500 ms. false snaps back to opaque and VISIBLE with
     * no animation.
     */
    @JvmStatic
    fun fadeOutIfGone(view: View, shouldBeGone: Boolean) {
        if (shouldBeGone) {
            fadeOut(view, 500L)
        } else {
            view.alpha = 1f
            view.visibility = View.VISIBLE
        }
    }

    /**
     * An INVISIBLE view is first set to alpha 0 and made VISIBLE so the fade starts from
     * transparent. A GONE view skips that step and stays GONE until the end action shows it at
     * full opacity. A VISIBLE view fades from its current alpha.
     */
    fun fadeIn(view: View, duration: Long) {
        try {
            if (view.visibility == View.INVISIBLE) {
                view.alpha = 0f
                view.visibility = View.VISIBLE
            }
            // AccelerateInterpolator starts slowly and speeds up, unlike the decelerating 500 ms
            // fades used by the result-driven helpers.
            view.animate().alpha(1f).setDuration(duration).setInterpolator(AccelerateInterpolator())
                .withEndAction {
                    view.alpha = 1f
                    view.visibility = View.VISIBLE
                }
                .start()
        } catch (exception: Exception) {
            // If the animator fails, the view jumps straight to fully visible and the exception is
            // logged.
            view.alpha = 1f
            view.visibility = View.VISIBLE
            AnalyticsTracker.logException(exception, false)
        }
    }

    /**
     * Fades alpha to 0 over duration milliseconds, then makes the view GONE. ViewPropertyAnimator
     * skips withEndAction when the animation is cancelled, for example by a new animate() on the
     * same view. In that case the view stays VISIBLE at whatever alpha it reached.
     */
    fun fadeOut(view: View, duration: Long) {
        try {
            view.animate().alpha(0f).setDuration(duration).setInterpolator(AccelerateInterpolator())
                .withEndAction {
                    view.alpha = 0f
                    view.visibility = View.GONE
                }
                .start()
        } catch (exception: Exception) {
            // Failure path: the view jumps straight to hidden and GONE, and the exception is
            // logged.
            view.alpha = 0f
            view.visibility = View.GONE
            AnalyticsTracker.logException(exception, false)
        }
    }

    /**
     * On each insets pass, top padding becomes the status-bar inset and bottom padding the
     * navigation-bar inset, while left and right keep their current values. The layout's own top
     * and bottom padding is replaced, not added to. API 30 and up reads typed insets, and older
     * versions read system-window insets.
     */
    @JvmStatic
    fun setInsetPaddingListener(view: View, isEnabled: Boolean?) {
        view.setOnApplyWindowInsetsListener { targetView, insets ->
            targetView.setPadding(
                view.paddingLeft,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    insets.getInsets(WindowInsets.Type.statusBars()).top
                } else insets.systemWindowInsetTop,
                view.paddingRight,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    insets.getInsets(WindowInsets.Type.navigationBars()).bottom
                } else insets.systemWindowInsetBottom
            )
            // The insets are returned unconsumed so descendants can apply them as well.
            insets
        }
    }

    /**
     * Top padding becomes the status-bar height on each insets pass. For example, a 24px bar sets
     * the top to 24 whatever the layout had. Because the value replaces rather than adds, repeated
     * passes never stack padding.
     */
    @JvmStatic
    fun setTopInsetPadding(view: View, isEnabled: Boolean?) {
        view.setOnApplyWindowInsetsListener { targetView, insets ->
            val top = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                insets.getInsets(WindowInsets.Type.statusBars()).top
            } else {
                insets.systemWindowInsetTop
            }
            targetView.setPadding(
                view.paddingLeft,
                top,
                view.paddingRight,
                view.paddingBottom
            )
            insets
        }
    }

    /** The login screen's root container: its top follows the status bar, as the other login roots do. */
    /** One text view shows the title with the subtitle on the line below it. */
    @JvmStatic
    fun setTitleAndSubtitle(view: TextView, title: String?, subtitle: String?) {
        // A null title is dropped, and so is a null or blank subtitle, so the newline appears only
        // when both remain. ("Walk", "  ") gives "Walk", (null, null) gives empty text, and a
        // blank title is kept, so ("", "Sub") starts with a newline.
        view.text = listOfNotNull(title, subtitle?.takeIf { it.isNotBlank() }).joinToString("\n")
    }

    /**
     * Delegates to setTopInsetPadding, so a view bound this way gets the same status-bar top
     * padding.
     */
    @JvmStatic
    fun bindLayout(view: View, isEnabled: Boolean?) = setTopInsetPadding(view, isEnabled)

    /**
     * Another name for setTopInsetPadding, with identical behavior.
     */
    @JvmStatic
    fun bindRootView(view: View, isEnabled: Boolean?) = setTopInsetPadding(view, isEnabled)

    /**
     * The bottom counterpart of setTopInsetPadding. The navigation-bar height replaces bottom
     * padding, and the other sides keep their current values.
     */
    @JvmStatic
    fun setBottomInsetPadding(view: View, isEnabled: Boolean?) {
        view.setOnApplyWindowInsetsListener { targetView, insets ->
            val bottom = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                insets.getInsets(WindowInsets.Type.navigationBars()).bottom
            } else {
                insets.systemWindowInsetBottom
            }
            targetView.setPadding(
                view.paddingLeft,
                view.paddingTop,
                view.paddingRight,
                bottom
            )
            insets
        }
    }

    /**
     * A missing reviewData or reviewTimeMs sets the text to empty rather than leaving an earlier
     * date on the view.
     */
    @JvmStatic
    fun setReviewDate(dateView: TextView, reviewData: ReviewData?) {
        dateView.text = reviewData?.reviewTimeMs?.let { TimeUtils.formatDate(it, TimeUtils.DateFormat2.DATE) } ?: ""
    }

    /**
     * Looks up fileName among the app's raw resources by name at runtime. getIdentifier returns 0
     * when nothing has that name. DiskCacheStrategy.NONE means the decoded image is never written
     * to Glide's disk cache.
     */
    @JvmStatic
    fun loadRawResourceImage(imageView: ImageView, fileName: String) {
        val identifier = imageView.context.resources.getIdentifier(
            fileName, "raw",
            imageView.context.packageName
        )
        Glide.with(imageView.context).load(identifier).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView)
    }

    @JvmStatic
    fun loadDescriptionHtml(
        webView: WebView,
        descriptionText: String
    ) {
        webView.settings.setDefaultFontSize(16)
        webView.isVerticalScrollBarEnabled = false
        webView.isHorizontalScrollBarEnabled = false
        // Returning true for ACTION_MOVE consumes drags, so the page cannot be scrolled by touch.
        // Other actions return false and still reach the WebView.
        webView.setOnTouchListener { v: View?, event: MotionEvent ->
            event.action == MotionEvent.ACTION_MOVE
        }
        // Long press is consumed and disabled, and haptic feedback is off, so holding the text
        // starts no selection or context menu.
        webView.setOnLongClickListener { v: View? -> true }
        webView.isLongClickable = false
        webView.isHapticFeedbackEnabled = false

        webView.loadDataWithBaseURL(
            "file:///android_asset/",
            "<html><header><link rel='stylesheet' href='workout_explanation/style.css' type='text/css'></header><body>$descriptionText</body></html>",
            "text/html",
            "UTF-8",
            null
        )
    }

    /**
     * Unlike loadDescriptionHtml, descriptionText is loaded as given, with no wrapper page or
     * stylesheet link. Relative references in it still resolve against the assets folder. The
     * background color is read from web_view_background with a null theme.
     */
    @JvmStatic
    fun loadDescriptionWithBackground(
        webView: WebView,
        descriptionText: String
    ) {
        webView.settings.setDefaultFontSize(16)
        webView.setOnTouchListener { v: View?, event: MotionEvent ->
            event.action == MotionEvent.ACTION_MOVE
        }
        webView.setOnLongClickListener { v: View? -> true }
        webView.isLongClickable = false
        webView.isHapticFeedbackEnabled = false
        webView.isVerticalScrollBarEnabled = false
        webView.isHorizontalScrollBarEnabled = true
        webView.setBackgroundColor(webView.resources.getColor(ColorRes.web_view_background, null))

        webView.loadDataWithBaseURL("file:///android_asset/", descriptionText, "text/html", "UTF-8", null)
    }

    /**
     * Each target view is optional and skipped when null. A null data gives the fallback avatar,
     * the generic parent label and a null comment, which the TextView shows as empty.
     */
    @JvmStatic
    fun bindReviewCard(
        parent: View,
        data: ReviewData?,
        evaluationDogParent: ImageView?,
        evaluationDogParentName: TextView?,
        reviewText: TextView?
    ) {
        // A null avatar URL makes Glide show the fallback drawable, and so does a failed load.
        evaluationDogParent?.let {
            loadImageWithFallback(
                it,
                data?.evaluatedByAvatar,
                AppCompatResources.getDrawable(parent.context, DrawableRes.profile_iconjpg)
            )
        }
        evaluationDogParentName?.run {
            // isNullOrBlank treats a name of only spaces as missing and shows the generic label.
            // Otherwise the name fills the named label's format argument.
            text = if (data?.evaluatedByName.isNullOrBlank())
                parent.resources.getString(ResourceIds2.a_dogo_parent)
            else parent.resources.getString(ResourceIds2.dogo_parent_name, data?.evaluatedByName)
        }
        reviewText?.text = data?.reviewComment
    }

    /**
     * fallbackImage covers both a null imageUrl (fallback) and a failed load (error). While
     * loading, a new progress drawable is the placeholder. The image is circle-cropped, and
     * dontAnimate makes it replace the placeholder at once.
     */
    @JvmStatic
    fun loadImageWithFallback(imageView: ImageView, imageUrl: String?, fallbackImage: Drawable?) {
        GlideRequests.with(imageView.context)
            .load(imageUrl)
            .placeholder(MyAppGlideModule.createLoadingDrawable(imageView.context))
            .error(fallbackImage)
            .fallback(fallbackImage)
            .apply(RequestOptions.circleCropTransform())
            .dontAnimate()
            .into(imageView)
    }

    /**
     * Like loadImageWithFallback, but a fixed default avatar covers null URLs and failures, and
     * dontAnimate is not applied.
     */
    @JvmStatic
    fun loadProfileIcon(imageView: ImageView, imageUrl: String?) {
        GlideRequests.with(imageView.context)
            .load(imageUrl)
            .placeholder(MyAppGlideModule.createLoadingDrawable(imageView.context))
            .apply(RequestOptions.circleCropTransform())
            .error(DrawableRes.settings_default_avatar_icon)
            .fallback(DrawableRes.settings_default_avatar_icon)
            .into(imageView)

    }

    @JvmStatic
    fun loadImageWithProgress(imageView: ImageView, imageUrl: String?) {
        // the loading drawable stays as background until the image is ready
        imageView.background = MyAppGlideModule.createLoadingDrawable(imageView.context)
        // A second request builder made on the same context is passed to thumbnail below, with a
        // size multiplier of 0.75.
        val thumbnailRequest = GlideRequests.with(imageView.context).asDrawable().sizeMultiplier(0.75f)
        GlideRequests.with(imageView.context)
            .load(imageUrl)
            .thumbnail(thumbnailRequest)
            .transition(DrawableTransitionOptions.withCrossFade())
            .listener(object : RequestListener<Drawable> {
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // Once the image is ready, the loading background is cleared so the spinner
                    // does not show behind a transparent or smaller image.
                    imageView.background = null
                    // Returning false lets Glide go on to set the drawable on the target with the
                    // crossfade. Returning true would mean the listener had handled it.
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // On failure, the loading background stays in place, because only
                    // onResourceReady clears it. false leaves Glide's normal failure handling to
                    // run.
                    return false
                }
            })
            .into(imageView)
    }

    /**
     * A null URL returns before anything changes, so the previous image and background stay.
     * Otherwise it uses the same spinner-as-background pattern as loadImageWithProgress, with a
     * circle crop.
     */
    @JvmStatic
    fun loadAvatarImage(imageView: ImageView, avatarImagesUrl: String?) {
        if(avatarImagesUrl==null){
            return
        }
        imageView.background = MyAppGlideModule.createLoadingDrawable(imageView.context)
        GlideRequests.with(imageView.context)
            .load(avatarImagesUrl)
            .transition(DrawableTransitionOptions.withCrossFade())
            .listener(object : RequestListener<Drawable> {
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // Removes the spinner background once the avatar is ready. It stays in place
                    // on failure.
                    imageView.background = null
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }
            })
            .apply(RequestOptions.circleCropTransform()).into(imageView)
    }

    /**
     * Playback waits until the player is prepared. The listener then turns on looping, attaches a
     * controller anchored to the video, starts playing and enables the controls. parent only
     * supplies the Context for the MediaController.
     */
    @JvmStatic
    fun setupVideoPlayer(
        parent: ConstraintLayout,
        video: VideoView,
        videoLink: String
    ) {
        video.setVideoURI(Uri.parse(videoLink))
        val mediaController = MediaController(parent.context)
        video.requestFocus()
        video.setOnPreparedListener { mp ->
            mp.isLooping = true
            video.setMediaController(mediaController)
            mediaController.setAnchorView(video)
            video.start()
            mediaController.isEnabled = true
        }

    }

    @JvmStatic
    fun setNextPageOnClick(button: Button, viewPager: ViewPager) {
        // Each click moves forward one page with smooth scrolling. ViewPager clamps the index to
        // its last page, so extra clicks on the last page change nothing.
        button.setOnClickListener { viewPager.setCurrentItem(viewPager.currentItem + 1, true) }
    }

    /**
     * Only direct CheckBox children count, in child order, and other children do not use up an
     * index. The i-th box takes daysList[i] and the i-th weekday name. Missing entries give
     * unchecked and empty text, so seven boxes with a five-item list leave the last two unchecked.
     * A null list leaves the boxes untouched.
     */
    @JvmStatic
    fun setDayCheckBoxes(view: ViewGroup, daysList: List<Boolean>?) {
        if (daysList != null) {
            val day = Calendar.getInstance()
            val days = CalendarUtils.getWeekDayNames(day)

            val dayCheckBoxes = view.children.toList().mapNotNull { it as? CheckBox }
            dayCheckBoxes.forEachIndexed { index, checkBox ->
                checkBox.isChecked = daysList.getOrNull(index) ?: false
                checkBox.text = days.getOrNull(index) ?: ""
            }
        }
    }

    @JvmStatic
    fun setEndIconVisibility(view: TextInputLayout, boolean: Boolean?) {
        // null hides the end icon, the same as false.
        view.isEndIconVisible = boolean ?: false
    }

    /**
     * Switches the screen between its two states. FAILED shows the warning image and title and
     * hides didNotGetEmailText. PENDING shows the email image and resubmit toolbar title and shows
     * that text. view only supplies the context.
     */
    @JvmStatic
    fun setEmailVerificationState(
        view: View,
        state: EmailVerificationState,
        email: String,
        logoImage: ImageView,
        titleText: TextView,
        messageText: TextView,
        didNotGetEmailText: TextView,
        toolbar: MaterialToolbar
    ) {
        when (state) {
            EmailVerificationState.FAILED -> {
                logoImage.setImageDrawable(AppCompatResources.getDrawable(view.context, DrawableRes.email_verification_warning))
                titleText.text = view.context.resources.getString(ResourceIds2.warning_screen_title)
                messageText.text =
                    highLightParameter(email, view.context.getString(ResourceIds2.your_links_has_expired,email), Typeface.BOLD)
                didNotGetEmailText.visibility = View.GONE
                toolbar.title = view.context.resources.getString(ResourceIds2.warning_screen_title)
            }
            EmailVerificationState.PENDING -> {
                logoImage.setImageDrawable(AppCompatResources.getDrawable(view.context, DrawableRes.go_to_email))
                titleText.text = view.context.resources.getString(ResourceIds2.success_screen_title)
                // Same highlighting as the FAILED case, applied to the verification prompt, which
                // also contains the email through its format argument.
                messageText.text = highLightParameter(email, view.context.getString(ResourceIds2.check_email_for_verification,email), Typeface.BOLD)
                didNotGetEmailText.visibility = View.VISIBLE
                toolbar.title =  view.context.resources.getString(ResourceIds2.resubmitting_form_title)
            }
        }
    }

    /**
     * Sets start, end and top from default_margin, converted to pixels and truncated to an int.
     * The bottom margin is left as it was.
     */
    fun setDefaultMargins(layout: LinearLayout.LayoutParams, context: Context) {
        layout.marginStart = context.resources.getDimension(DimenRes.default_margin).toInt()
        layout.marginEnd = context.resources.getDimension(DimenRes.default_margin).toInt()
        layout.topMargin = context.resources.getDimension(DimenRes.default_margin).toInt()
    }

    fun getPartnerOfferErrorMessage(exception: Throwable?, context: Context): String {
        // Maps partner-offer failures to four messages. InvalidPartner and every NotEnoughData
        // subtype share the unavailable text. Anything else, null included, gives the generic
        // partner error.
        return when (exception) {
            is PartnerOfferException.InvalidZipCode ->
                context.getString(ResourceIds2.partner_offer_invalid_zip_code)
            is PartnerOfferException.InvalidEmail ->
                context.getString(ResourceIds2.partner_offer_invalid_email)
            is PartnerOfferException.InvalidPartner, is PartnerOfferException.NotEnoughData ->
                context.getString(ResourceIds2.partner_offer_unavailable)
            else -> context.getString(ResourceIds2.partner_offer_error)
        }
    }

    /**
     * Branches are checked top to bottom and the first match wins. The RuntimeException and
     * Exception fallbacks look at the cause. A cause that is null or not an Exception ends in
     * generic_error. For example, RuntimeException(UnknownHostException) gives
     * no_internet_connection.
     */
    fun getErrorMessage(exception: Throwable?, context: Context): String {
        // Used both for a null exception and for any non-Exception Throwable, including one
        // reached while unwrapping causes.
        val defaultMessage = ResourceIds2.generic_error
        // Specific Firebase types sit above the general FirebaseException, and that order must be
        // kept. FirebaseNetworkException gives no_internet_connection, while any other
        // FirebaseException gives server_error. FirebaseAuthException and
        // FirebaseTooManyRequestsException show their own localized message.
        // RuntimeExecutionException has its own branch, so its cause is never unwrapped. For
        // VideoExceptions, only a status of -1 selects no_internet_connection.
        return when (exception) {
            is InstallException -> context.getString(ResourceIds2.app_update_error)
            is LoginWithSameUserException -> context.getString(ResourceIds2.already_logged_in_with_same_user)
            is DogParentInvitationException.InvitationDoesNotExist ->
                context.getString(ResourceIds2.code_does_not_exist)
            is DogParentInvitationException.InvitationHasExpired ->
                context.getString(ResourceIds2.invitation_expired)
            is DogParentInvitationException.DogIsAlreadyAdded ->
                context.getString(ResourceIds2.dog_already_added, exception.dogName)
            is DogCreationExceptions.FutureBirthday -> context.getString(ResourceIds2.birthday_in_future)
            is GiftCardRedemptionErrors.AlreadyPremium -> context.getString(ResourceIds2.gift_card_already_premium)
            is GiftCardRedemptionErrors.AlreadyRedeemed -> context.getString(ResourceIds2.gift_card_already_redeemed)
            is GiftCardRedemptionErrors.DoesNotExist -> context.getString(ResourceIds2.gift_card_does_not_exist)
            is GiftCardRedemptionErrors.HasExpired -> context.getString(ResourceIds2.gift_card_expired)
            is GiftCardRedemptionErrors.InvalidScreenContent -> context.getString(defaultMessage)
            is NameExceptions.TooShort -> context.getString(ResourceIds2.input_too_short)
            is NameExceptions.TooLong -> context.getString(ResourceIds2.name_too_long)
            is HealthEventExceptions.CantUpdatePastEvents -> context.getString(ResourceIds2.cannot_update_past_events)
            is HealthEventExceptions.FutureEventMove -> context.getString(ResourceIds2.date_in_future)
            is AddWeightExceptions.InvalidWeightException -> context.getString(ResourceIds2.invalid_weight)
            is AddWeightExceptions.InvalidDateException -> context.getString(ResourceIds2.date_in_future)
            is CouponExceptions.EmptyCode -> context.getString(ResourceIds2.input_too_short)
            is CouponExceptions.AlreadyUsed -> context.getString(ResourceIds2.coupon_already_used)
            is CouponExceptions.DoesNotExists -> context.getString(ResourceIds2.code_does_not_exist)
            is CouponExceptions.MissingOffer -> context.getString(ResourceIds2.code_does_not_exist)
            is TooManyRequestsExceptions.Login -> context.getString(ResourceIds2.too_many_login_attempts)
            is FirebaseAuthException, is FirebaseTooManyRequestsException ->
                (exception as FirebaseException).localizedMessage
                    ?: context.getString(ResourceIds2.generic_error)
            is PartnerOfferException.InvalidZipCode -> context.getString(ResourceIds2.invalid_zip_code)
            is PartnerOfferException.InvalidEmail -> context.getString(ResourceIds2.invalid_email)
            is PartnerOfferException.InvalidPartner, is PartnerOfferException.NotEnoughData.DogTooOld ->
                context.getString(ResourceIds2.partner_offer_not_eligible)
            is PartnerOfferException.NotEnoughData.DogTooYoung -> context.getString(ResourceIds2.dog_too_young)
            is PartnerOfferException.NotEnoughData.UnsupportedState ->
                context.getString(ResourceIds2.unsupported_state)
            is PartnerOfferException.NotEnoughData.UnsupportedProvince ->
                context.getString(ResourceIds2.unsupported_province)
            is PartnerOfferException.NotEnoughData.Unknown ->
                context.getString(ResourceIds2.partner_offer_missing_data)
            is UnknownHostException -> context.getString(ResourceIds2.no_internet_connection)
            is CustomExceptions.InAppMinimumCharacters ->
                context.getString(ResourceIds2.minimum_characters_required)
            is NetworkExceptions.BlankTokenException -> context.getString(ResourceIds2.no_internet_connection)
            is FirebaseRemoteConfigClientException -> context.getString(ResourceIds2.server_error)
            is FirebaseNetworkException -> context.getString(ResourceIds2.no_internet_connection)
            is RuntimeExecutionException -> context.getString(ResourceIds2.server_error)
            is FirebaseRemoteConfigFetchThrottledException -> context.getString(ResourceIds2.no_internet_connection)
            is FirebaseRemoteConfigServerException -> context.getString(ResourceIds2.server_error)
            is TimeoutException -> context.getString(ResourceIds2.request_timeout)
            is FirebaseException -> context.getString(ResourceIds2.server_error)
            is VideoExceptions -> context.getString(
                if (exception.httpStatusCode == -1) ResourceIds2.no_internet_connection else ResourceIds2.generic_error
            )
            is AttachmentUploadExceptions -> context.getString(ResourceIds2.attachment_upload_failed)
            // wrapped failures are described by their cause
            is RuntimeException -> getErrorMessage(exception.cause as? Exception, context)
            is Exception -> getErrorMessage(exception.cause as? Exception, context)
            else -> context.getString(defaultMessage)
        }
    }
}
