/*
 * Extension functions that take bound values and apply them to views: recycler lists with their
 * adapters and decorations, a web view that shows an HTML fragment, texts for reminders, quizzes
 * and trackers, and a pulsing animation. Most public functions return early on null input and
 * leave the view as it was. The tracker text functions share private helpers:
 * setTextOrPlaceholder, formatNextChangeTime and three spannable builders that all end in
 * createColoredSpannable. HTML goes from loadHtmlText into setupHtmlWebView, which wraps the text
 * in a page, loads it against the asset folder and routes link clicks and page completion to the
 * callback.
 */
package a6

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.format.DateFormat
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.dogo.com.dogo_android.enums.AgeBracket
import app.dogo.com.dogo_android.enums.AgeInterval
import app.dogo.com.dogo_android.enums.TrialDuration
import app.dogo.com.dogo_android.library.tricks.TrickOverviewStep
import app.dogo.com.dogo_android.quizv2.quiz.QuizAdapter
import app.dogo.com.dogo_android.quizv2.quiz.QuizView
import app.dogo.com.dogo_android.quizv2.repository.QuizItem
import app.dogo.com.dogo_android.repository.domain.RendatiaRemindersItem
import app.dogo.com.dogo_android.repository.domain.RendatiaTracker
import app.dogo.com.dogo_android.repository.domain.RendatiaTrackerCardItem
import app.dogo.com.dogo_android.service.Utilities
import app.dogo.com.dogo_android.tortetro.history.FeedbackHistoryContract
import com.bumptech.glide.Glide as GlideApp
import app.dogo.com.dogo_android.util.MyAppGlideModule
import app.dogo.com.dogo_android.util.WeekdayUtils
import app.dogo.com.dogo_android.util.customview.SimpleProgressBar
import solnozo.BreedSelectionViewModel
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.button.MaterialButton
import kotlin.Pair as EventPair
import androidx.appcompat.content.res.AppCompatResources
import decoration.BottomSpacingDecoration
import decoration.DrawableDivider
import app.dogo.trick.TorteTroSubmission
import app.tricks.TrickKnowledge
import reminders.PottyRemindersAdapter
import app.dogo.resources.ColorRes
import app.dogo.resources.DimenRes
import app.dogo.resources.ResourceIds2
import app.dogo.resources.StringIds
import resource.Resource
import streak.StreakGoalAdapter
import webview.WebViewListener as WebContentCallback
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Holds no fields of its own; every piece of state lives in the view each function receives.
 */
object ViewBindingAdapters {
    @JvmStatic
    fun RecyclerView.setTorteTroHistory(
        result: List<TorteTroSubmission>?,
        callback: FeedbackHistoryContract.FeedbackHistoryPresenter?,
        isConsentSharingEnabled: Boolean
    ) {
        // A null list returns before the adapter is touched, so the previous adapter stays. Any
        // non-null list builds a fresh adapter and replaces the old one.
        val list = result ?: return
        val adapter = FeedbackHistoryContract(callback, isConsentSharingEnabled)
        adapter.items = list
        this.adapter = adapter
        // Rebinding calls this again, so without the guard a divider would stack up on every call.
        // Only the count is checked, so any decoration already present also skips the divider.
        if (itemDecorationCount == 0) {
            addItemDecoration(DrawableDivider(context, 0))
        }
    }

    @JvmStatic
    fun RecyclerView.setEnumListAdapter(callback: StreakGoalAdapter.OnGoalSelectedListener?) {
        // The list holds every TrialDuration constant in declaration order. The callback may be
        // null and is passed through as is.
        val values = TrialDuration.values()
        val list = values.toList()
        adapter = StreakGoalAdapter(list, callback)
    }

    @JvmStatic
    fun View.setBackgroundTint(knowledge: TrickKnowledge?) {
        // The tint comes from the step mapped from knowledge, which may be null. getColorStateList
        // turns that color resource into a tint list for the background.
        val step = TrickOverviewStep.fromKnowledge(knowledge)
        val tint = step.backgroundColor
        backgroundTintList = AppCompatResources.getColorStateList(context, tint)
    }

    @JvmStatic
    fun RecyclerView.setBreedIntervalAdapter(callback: BreedSelectionViewModel.BreedSelectionBreed?) {
        // Works like setEnumListAdapter, but with every AgeBracket constant and
        // BreedSelectionViewModel as the adapter.
        val values = AgeBracket.values()
        val list = values.toList()
        adapter = BreedSelectionViewModel(list, callback)
    }

    @JvmStatic
    fun WebView.loadHtmlText(htmlText: String?, backupText: String?, callback: WebContentCallback?) {
        var text = htmlText
        // When htmlText is null or blank, backupText is used with each newline turned into <br/>
        // so its line breaks survive in HTML. For example, "a\nb" becomes "a<br/>b". When both are
        // missing, an empty string is loaded.
        if (htmlText == null || htmlText.isBlank()) {
            text = backupText?.replace("\n", "<br/>")
        }
        setupHtmlWebView(text ?: "", callback)
    }

    /**
     * Sets the web view up as static text. Scroll bars are off, drags and long presses are
     * consumed and the view takes no focus. centerParagraph adds inline CSS that centers every p
     * element.
     */
    fun WebView.setupHtmlWebView(text: String, callback: WebContentCallback?, centerParagraph: Boolean = false) {
        settings.defaultFontSize = 16
        isVerticalScrollBarEnabled = false
        isHorizontalScrollBarEnabled = false
        // isMoveEvent returns true only for ACTION_MOVE. Drags are consumed so the content never
        // scrolls, while taps still reach the page and links stay clickable.
        setOnTouchListener { view, event -> isMoveEvent(view, event) }
        // The long click is both consumed and disabled, so a long press never starts the view's
        // default long-press handling.
        setOnLongClickListener { view -> consumeLongClick(view) }
        isLongClickable = false
        isHapticFeedbackEnabled = false
        setFocusable(false)
        webViewClient = object : WebViewClient() {
            // Links are handed to the callback instead of being opened in the web view
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // A null request turns into the string "null", because toString on a null receiver
                // returns that. Returning true stops the web view from navigating, so the page
                // stays put.
                val url = request?.url.toString()
                callback?.onLinkClicked(url)
                return true
            }
        }
        setBackgroundColor(resources.getColor(ColorRes.web_view_background, null))
        // The stylesheet path is relative. It resolves against the base URL given to
        // loadDataWithBaseURL, so it reads article_details/style.css from the app assets.
        val style = "<link rel='stylesheet' href='article_details/style.css' type='text/css'>" +
            (if (centerParagraph) "<style> p { text-align: center; } </style>" else "")
        val html = "<html><header>$style</header><body>$text</body></html>"
        webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // This reads the web view's own progress property rather than newProgress, and
                // calls onPageFinished when that reaches 100.
                if (this@setupHtmlWebView.progress == 100) {
                    callback?.onPageFinished()
                }
            }
        }
        loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null)
    }

    @JvmStatic
    fun MaterialButton.setSolnoZoButtonText(isSolnoZoSlide: Boolean) {
        val string = if (isSolnoZoSlide) {
            resources.getString(ResourceIds2.rendatia_intro_button)
        } else {
            resources.getString(ResourceIds2.rendatia_slide_button)
        }
        text = string
    }

    @JvmStatic
    fun TextView.setBirthdayIntervalText(birthdayInterval: AgeInterval?, recommendedHourlyInterval: Int) {
        // With an interval, the format string gets the months first and the hourly interval
        // second. For example, ageInMonths 3 and interval 2 fill its two placeholders in that
        // order. A null interval shows the missing-interval text instead.
        val string = if (birthdayInterval != null) {
            val createIntervalText = resources
            val months = birthdayInterval.ageInMonths
            createIntervalText.getString(ResourceIds2.birthday_interval_text, months, recommendedHourlyInterval)
        } else {
            resources.getString(ResourceIds2.birthday_interval_missing)
        }
        text = string
    }

    @JvmStatic
    fun TextView.setRendatiaTrackerTypeText(rendatiaTrackerCardItem: RendatiaTrackerCardItem) {
        val string = when (rendatiaTrackerCardItem.type) {
            RendatiaTrackerCardItem.Type.RENDATIA -> resources.getString(ResourceIds2.tracker_type_rendatia)
            RendatiaTrackerCardItem.Type.REGULAR -> resources.getString(ResourceIds2.tracker_type_regular)
        }
        text = string
    }

    @JvmStatic
    fun TextView.setReminderSummaryText(item: RendatiaRemindersItem?) {
        if (item == null) return
        // If every weekday flag is true, the text is the every-day string; an empty array also
        // takes this branch, since all on an empty list is true. Otherwise the labels of the
        // active days are joined with joinToString's default ", " separator.
        val daysOfTheWeek = if (item.weekdays.asList().all { it }) {
            resources.getString(ResourceIds2.reminder_every_day)
        } else {
            val dayFlags = WeekdayUtils.toDayList(item.weekdays, Calendar.getInstance())
            WeekdayUtils.activeDayLabels(Calendar.getInstance(), dayFlags).joinToString()
        }
        // Intervals under one hour are shown in minutes, and all others in whole hours that are
        // truncated. For example, 1,800,000 ms gives 30 minutes, and 5,400,000 ms (90 minutes)
        // gives 1 hour. getQuantityString picks the plural form from the count.
        val numberOfHourOrMin = if (item.repeatIntervalMs < TimeUnit.HOURS.toMillis(1L)) {
            val minutes = TimeUnit.MILLISECONDS.toMinutes(item.repeatIntervalMs).toInt()
            resources.getQuantityString(StringIds.minutes_quantity, minutes, minutes)
        } else {
            val hours = TimeUnit.MILLISECONDS.toHours(item.repeatIntervalMs).toInt()
            resources.getQuantityString(StringIds.hours_quantity, hours, hours)
        }

        val remindXTimes = resources.getString(ResourceIds2.reminder_repeat_interval, numberOfHourOrMin)
        text = "%s. %s".format(daysOfTheWeek, remindXTimes)
    }

    @JvmStatic
    fun TextView.setReminderTimeRangeText(item: RendatiaRemindersItem?) {
        val reminder = item ?: return
        // On a 24-hour clock, the stored start and end strings are shown unchanged. Otherwise each
        // time is parsed into hour and minute, set on today's calendar and formatted as "hh:mm a".
        // For example, hour 14 and minute 30 print as "02:30 PM" in an English locale.
        val evPair = if (DateFormat.is24HourFormat(context)) {
            EventPair(reminder.startTime, reminder.endTime)
        } else {
            val (startHour, startMinute) = WeekdayUtils.parseTime(reminder.startTime)
            val (endHour, endMinute) = WeekdayUtils.parseTime(reminder.endTime)
            val startDate = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, startHour)
                set(Calendar.MINUTE, startMinute)
            }
            val endDate = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, endHour)
                set(Calendar.MINUTE, endMinute)
            }
            EventPair(
                SimpleDateFormat("hh:mm a", Locale.getDefault()).format(startDate.time),
                SimpleDateFormat("hh:mm a", Locale.getDefault()).format(endDate.time)
            )
        }
        // component1 and component2 are the start and end, joined with " - ".
        text = "%s - %s".format(evPair.component1(), evPair.component2())
    }

    @JvmStatic
    fun Button.setQuizNextButtonText(isLastQuiz: Boolean?) {
        // A null isLastQuiz counts as false and shows the next-question text.
        text = resources.getString(if (isLastQuiz == true) ResourceIds2.quiz_finish else ResourceIds2.quiz_next)
    }

    @JvmStatic
    fun ImageView.loadQuizImage(quizImageString: String?) {
        // A null or blank string hides the image with GONE. Otherwise Glide loads the string with
        // a loading placeholder and a circle crop, and the view is made visible.
        if (quizImageString != null && !quizImageString.isBlank()) {
            GlideApp.with(context)
                .load(quizImageString)
                .placeholder(MyAppGlideModule.createLoadingDrawable(context))
                .apply(RequestOptions.circleCropTransform())
                .into(this)
            visibility = View.VISIBLE
        } else {
            visibility = View.GONE
        }
    }

    @JvmStatic
    fun TextView.setQuizProgressText(currentQuizItemIndex: Int?, totalNumberOfQuizzes: Int) {
        val i = currentQuizItemIndex ?: return
        // The index is zero-based, so index 0 of 5 shows "1/5". A null index leaves the text as it
        // was.
        text = "${i + 1}/$totalNumberOfQuizzes"
    }

    @JvmStatic
    fun Button.bindQuizSubmitButton(results: Resource<QuizItem>?, condition: Boolean?, callback: QuizView?) {
        // The loading icon receives results only when condition is true; otherwise it gets null.
        ViewExtensions.setLoadingIcon(this, if (condition == true) results else null)
        val resource = results
        // A click listener is set only for a Completed result with a callback. In any other state,
        // whatever listener was there before stays.
        if (resource is Resource.Completed && callback != null) {
            setOnClickListener { view ->
                onQuizButtonClicked(this, callback, resource, view)
            }
        }
    }

    @JvmStatic
    fun RecyclerView.setQuizAdapter(callback: QuizView?, results: QuizItem.QuizQuestion?) {
        // If either value is missing, the call returns early and the previous adapter stays in
        // place.
        if (results == null || callback == null) {
            return
        }

        adapter = QuizAdapter(results, callback)
    }

    @JvmStatic
    fun RecyclerView.setRendatiaRemindersAdapter(
        result: List<RendatiaRemindersItem>?,
        callback: PottyRemindersAdapter.Callback?
    ) {
        val list = result ?: return
        val cb = callback ?: return

        // The adapter is created only on the first call, and later calls just replace its items.
        // If an adapter of another type is already set, the as? cast gives null and setItems is
        // skipped.
        if (adapter == null) {
            adapter = PottyRemindersAdapter(cb)
        }
        (adapter as? PottyRemindersAdapter)?.setItems(list)
        if (itemDecorationCount == 0) {
            // getDimensionPixelSize converts the spacing dimension to whole pixels before it goes
            // to the bottom-spacing decoration.
            val spacingInPixels = resources.getDimensionPixelSize(DimenRes.reminder_list_spacing)
            addItemDecoration(BottomSpacingDecoration(spacingInPixels))
        }
    }

    @JvmStatic
    fun SimpleProgressBar.setProgressValue(newProgress: Int?) {
        // A null value leaves the bar's current progress unchanged.
        if (newProgress != null) {
            setProgress(newProgress)
        }
    }

    @JvmStatic
    fun TextView.setTrackerStatusText(item: RendatiaTrackerCardItem?) {
        // TimeToAct and ActiveCounter share the time-left label. Empty and a null item or tracker
        // both show the empty label.
        val string = when (item?.rendatiaTracker) {
            is RendatiaTracker.TimeToAct,
            is RendatiaTracker.ActiveCounter -> resources.getString(ResourceIds2.rendatia_tracker_time_left)
            is RendatiaTracker.SilentPeriod -> resources.getString(ResourceIds2.rendatia_tracker_silent_period)
            RendatiaTracker.Empty, null -> resources.getString(ResourceIds2.rendatia_tracker_empty)
        }
        text = string
    }

    @JvmStatic
    fun TextView.setTrackerTimeLeftText(item: RendatiaTrackerCardItem?, trackerTimeLeft: String?) {
        // The alert color is used for TimeToAct, and for ActiveCounter when the time is empty or
        // exactly "00:00:00". SilentPeriod ignores trackerTimeLeft and shows the formatted next
        // change time instead.
        when (val tracker = item?.rendatiaTracker) {
            is RendatiaTracker.TimeToAct -> setTextOrPlaceholder(trackerTimeLeft, ColorRes.tracker_alert)
            is RendatiaTracker.ActiveCounter -> {
                if (trackerTimeLeft.isNullOrEmpty() || trackerTimeLeft == "00:00:00") {
                    setTextOrPlaceholder(trackerTimeLeft, ColorRes.tracker_alert)
                } else {
                    setTextOrPlaceholder(trackerTimeLeft, ColorRes.tracker_text)
                }
            }
            is RendatiaTracker.SilentPeriod -> {
                val nextChangeTime = formatNextChangeTime(tracker, context)
                setTextOrPlaceholder(nextChangeTime, ColorRes.tracker_text)
            }
            RendatiaTracker.Empty, null -> {
                setTextOrPlaceholder(trackerTimeLeft, ColorRes.tracker_text)
            }
        }
    }

    @JvmStatic
    fun TextView.setTrackerDisplayText(result: RendatiaTracker?, trackerTimeLeft: String?) {
        val string = when (result) {
            is RendatiaTracker.TimeToAct -> buildDefaultText(context)
            is RendatiaTracker.ActiveCounter -> {
                // A non-empty time gives the time-left label followed by the highlighted time. An
                // empty or null time falls back to the default text.
                trackerTimeLeft?.let {
                    if (it.isNotEmpty()) {
                        buildTimeLeftText(context, it)
                    } else {
                        buildDefaultText(context)
                    }
                } ?: buildDefaultText(context)
            }
            is RendatiaTracker.SilentPeriod -> {
                val nextChangeTime = formatNextChangeTime(result, context)
                buildSilentPeriodText(context, nextChangeTime)
            }
            is RendatiaTracker.Empty, null -> buildDefaultText(context)
        }
        text = string
    }

    private fun TextView.setTextOrPlaceholder(s: String?, color: Int) {
        // Null or blank input shows "00:00:00". The color resource is resolved with a null theme.
        text = if (s.isNullOrBlank()) "00:00:00" else s
        setTextColor(context.resources.getColor(color, null))
    }

    private fun formatNextChangeTime(rendatiaTracker: RendatiaTracker, context: Context): String {
        val nextStateChange = Utilities.toCalendar(rendatiaTracker.nextStateChangeTimeMs)
        // The pattern follows the device's clock setting. For example, the same moment prints as
        // "Mon 14:05" or "Mon 02:05 PM" in an English locale.
        val pattern = if (DateFormat.is24HourFormat(context)) "EEE HH:mm" else "EEE hh:mm aa"
        return SimpleDateFormat(pattern, Locale.getDefault()).format(nextStateChange.time)
    }

    private fun buildTimeLeftText(
        context: Context,
        timeLeft: String
    ): SpannableString {
        val preText = context.resources.getString(ResourceIds2.rendatia_tracker_time_left)
        // The resource label comes first and the timeLeft string is highlighted after it.
        return createColoredSpannable(
            preText,
            timeLeft,
            ContextCompat.getColor(context, ColorRes.tracker_time_highlight)
        )
    }

    private fun buildSilentPeriodText(
        context: Context,
        timeLeft: String
    ): SpannableString {
        val preText = context.resources.getString(ResourceIds2.rendatia_tracker_next_change)
        return createColoredSpannable(
            preText,
            timeLeft,
            ContextCompat.getColor(context, ColorRes.tracker_time_highlight)
        )
    }

    private fun buildDefaultText(
        context: Context
    ): SpannableString {
        // Both parts come from resources, and the second part is colored with the alert color.
        val preText = context.resources.getString(ResourceIds2.rendatia_tracker_default_title)
        val extraText = context.resources.getString(ResourceIds2.rendatia_tracker_default_text)
        return createColoredSpannable(preText, extraText, ContextCompat.getColor(context, ColorRes.tracker_alert))
    }

    // Colors only the part after the first text and its separating space
    private fun createColoredSpannable(
        firstText: String,
        text: String,
        color: Int
    ): SpannableString {
        // For example, firstText "Time left:" (10 chars) and text "01:00:00" give an 19-char
        // string. The span then runs from 11 to 19, which covers only "01:00:00".
        val spannable = SpannableString("$firstText $text")
        val firstTextLength = firstText.length
        spannable.setSpan(
            ForegroundColorSpan(color),
            firstTextLength + 1,
            spannable.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return spannable
    }

    @JvmStatic
    fun ScrollView.setScrollDisabled(disableScroll: Boolean) {
        // When scrolling is disabled, the listener consumes every touch, so the scroll view never
        // scrolls by touch. Passing null removes the listener and restores normal scrolling.
        if (disableScroll) {
            setOnTouchListener { _, _ -> true }
        } else {
            setOnTouchListener(null)
        }
    }

    @JvmStatic
    fun View.setViewBackground(background: Drawable?) {
        // A null drawable clears the background.
        this.background = background
    }

    @JvmStatic
    fun View.animatePulse(value: Any?) {
        // The view grows taller than wide (1.55 vs 1.25) while fading out. The animation repeats
        // forever; a later binding call's animator cancels the one already running on the view.
        val scaleDown = ObjectAnimator.ofPropertyValuesHolder(
            this,
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f, 1.55f),
            PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f, 1.25f),
            PropertyValuesHolder.ofFloat(View.ALPHA, 1.0f, 0.0f)
        )
        // The 800 ms delay applies only before the first run. After that, each 1500 ms cycle
        // decelerates and then restarts from scale 1 and full opacity.
        scaleDown.startDelay = 800L
        scaleDown.duration = 1500L
        scaleDown.interpolator = DecelerateInterpolator()
        scaleDown.repeatCount = ValueAnimator.INFINITE
        scaleDown.setAutoCancel(true)
        scaleDown.start()
    }
}

// Consumes move events so the web view content does not scroll
private fun isMoveEvent(view: View?, e: MotionEvent?) =
    e?.action == MotionEvent.ACTION_MOVE

/**
 * Returning true marks the long click as handled.
 */
private fun consumeLongClick(view: View?) = true

private fun onQuizButtonClicked(
    button: Button,
    callback: QuizView,
    resource: Resource<QuizItem>,
    view: View
) {
    // The button is disabled first, so repeated taps cannot call showQuizItem again. The cast
    // holds because this listener is only installed for a Completed resource.
    button.isEnabled = false
    callback.showQuizItem((resource as Resource.Completed).data)
}
