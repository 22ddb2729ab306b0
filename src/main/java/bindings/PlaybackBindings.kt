/*
 * Binding helpers, exposed as static methods, that fill trick lists, trick-detail pagers, video
 * cover players, workout pagers and covers, and a status label from view-model data. Each binding
 * keeps its state on the view it receives: the adapter, the count of item decorations and a view
 * tag that holds the current video manager. Most list and pager bindings build their adapter only
 * on the first call and later only submit new data or do nothing. For video, a bind creates a
 * player through createPlayer, which releases the manager stored in the tag. attachPlayer then
 * either starts playback when the player is ready or freezes a cover frame until the preview is
 * tapped.
 */
package bindings

import android.view.TextureView
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import app.dogo.com.dogo_android.dailyworkout.overview.WorkoutOverviewAdapter
import app.dogo.com.dogo_android.dailyworkout.session.TrickPagerAdapter
import app.dogo.com.dogo_android.feature.video.VideoPlayerListener
import app.dogo.com.dogo_android.feature.video.VideoPlayerManager
import app.dogo.com.dogo_android.feature.video.VideoSource
import app.dogo.com.dogo_android.library.tricks.Trick
import app.dogo.com.dogo_android.library.tricks.TrickListAdapter
import app.dogo.com.dogo_android.library.tricks.VideoPlayerData
import app.dogo.com.dogo_android.library.tricks.trickdetails.TrickDetailsCallback
import app.dogo.com.dogo_android.library.tricks.trickdetails.TrickDetailsContent
import app.dogo.com.dogo_android.library.tricks.trickdetails.TrickPagerAdapter as TrickDetailsPagerAdapter
import app.dogo.com.dogo_android.library.tricks.trickdetails.TrickSectionsAdapter
import app.dogo.com.dogo_android.repository.domain.LibrarySection
import app.dogo.com.dogo_android.repository.domain.MyTricksSection
import app.dogo.com.dogo_android.repository.domain.TrickCover
import app.dogo.com.dogo_android.repository.domain.WorkoutSession
import app.dogo.com.dogo_android.service.Utilities
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.SubtitleStyles
import app.dogo.com.dogo_android.util.ViewPagerCustomDuration
import app.dogo.com.dogo_android.util.customview.SegmentedProgressBar
import app.dogo.com.dogo_android.util.extensionfunction.setStartPosition
import g3.ConfirmationListener
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.dogo.databinding.DogoExoPlayerCoverBinding as VideoPlayerBinding
import decoration.AlternatingItemDecoration
import decoration.InsetDecoration
import decoration.ItemEndSpacing
import decoration.PaddingDecoration
import app.dogo.trick.TorteTroStatus
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlinx.coroutines.MainScope
import app.dogo.resources.ColorRes
import app.dogo.resources.DimenRes
import app.dogo.resources.ResourceIds2
import app.dogo.resources.ViewIds
import resource.Resource
import app.dogo.com.dogo_android.tricks.items.TrickSteps.Video.Step as TimedStep
import app.tricks.TrickItem
import a6.ViewExtensions

/**
 * Holds no fields of its own. Anything that must survive between binds, such as adapters,
 * decorations and the player manager, is stored on the views.
 */
object PlaybackBindings {
    /**
     * The listener calls playVideo on every transition to STATE_READY until playback actually
     * starts, and only then removes itself. So if the player becomes ready twice before playing,
     * playVideo runs twice.
     */
    private fun VideoPlayerBinding.runWhenPlaying(playVideo: () -> Unit) {
        playerView.player?.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                if (playbackState == Player.STATE_READY) {
                    playVideo()
                }
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                if (isPlaying) {
                    playerView.player?.removeListener(this)
                }
            }
        })
    }

    /**
     * On each STATE_READY until playback starts, onVideoStop is reported at once. The frame
     * capture is posted to the view's queue, so it runs after this listener returns rather than
     * inside the player callback.
     */
    private fun VideoPlayerBinding.showCoverFrame(
        @StringRes titleStringRes: Int?,
        callback: Trick,
    ) {
        playerView.player?.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                if (playbackState == Player.STATE_READY) {
                    val binding = this@showCoverFrame
                    binding.playerView.post {
                        captureCoverFrame(binding, titleStringRes)
                    }
                    callback.onVideoStop()
                }
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                if (isPlaying) {
                    playerView.player?.removeListener(this)
                }
            }
        })
    }

    // Shows the current video frame as a still cover, together with the title and the duration.
    private fun captureCoverFrame(binding: VideoPlayerBinding, titleStringRes: Int?) {
        try {
            // The cast only succeeds when the player view renders into a TextureView. Any failure
            // here, including this cast, falls into the catch and is reported, so the cover stays
            // hidden.
            val bitmap = (binding.playerView.videoSurfaceView as TextureView).bitmap
            binding.thumbnailView.setImageBitmap(bitmap)
            if (titleStringRes != null) {
                binding.titleView.setText(titleStringRes)
            }
            binding.timeView.text =
                Utilities.formatDuration((binding.playerView.player?.duration ?: 0L) / 1000)
            binding.progressBar.visibility = View.GONE
            ViewExtensions.fadeIn(binding.previewContainer, 200L)
        } catch (e: Exception) {
            AnalyticsTracker.trackException(e, false)
        }
    }

    @JvmStatic
    fun RecyclerView.bindTrickGrid(
        result: List<TrickItem>?,
        showLockIcon: Boolean?,
        callback: TrickListAdapter.TrickClickListener?,
    ) {
        // A null in any input ends the bind silently, and whatever the view showed before is left
        // as it was.
        val trickList: List<TrickItem> = result ?: return
        val listener = callback ?: return
        val canShowLocks: Boolean = showLockIcon ?: return

        // The listener and the lock flag are fixed when the adapter is first created. Later binds
        // only submit a new list.
        if (this.adapter == null) {
            this.adapter = TrickListAdapter(listener, canShowLocks)
        }
        val trickAdapter = this.adapter as? TrickListAdapter
        trickAdapter?.submitList(trickList)

        // The span count is set to 2 only when a GridLayoutManager is attached. Other layout
        // managers are left untouched.
        val grid = layoutManager as? GridLayoutManager
        grid?.setSpanCount(2)

        // The decoration is added only on the first bind, so repeated binds do not stack spacing.
        if (itemDecorationCount == 0) {
            measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            addItemDecoration(AlternatingItemDecoration())
        }
    }

    @JvmStatic
    fun ViewPager2.bindTrickDetails(
        results: Resource<out TrickDetailsContent>?,
        tabLayout: TabLayout,
        callback: TrickDetailsCallback?,
    ) {
        // Only a Completed resource is bound. Loading or error states, and a Completed resource
        // without a listener, are ignored.
        val resource = results as? Resource.Completed<TrickDetailsContent> ?: return
        val trickContent = resource.data
        val listener = callback ?: return

        // The pager is wired only once. When an adapter is already attached, later content is
        // ignored even if it differs.
        if (trickContent == null || this.adapter != null) return

        // Each content kind gets its own adapter. Every branch attaches a TabLayoutMediator with
        // an empty configure lambda, so this code sets no tab text or icons.
        when (trickContent) {
            is TrickDetailsContent.SingleTrickContent -> {
                bindTrickPager(this, trickContent, tabLayout, listener)
            }

            is TrickDetailsContent.TitledContent -> {
                bindTitledPager(this, trickContent, tabLayout, listener)
            }

            is TrickDetailsContent.SectionContent -> {
                bindSectionPager(this, trickContent, tabLayout, listener)
            }
        }

    }

    private fun bindTrickPager(
        pager: ViewPager2,
        item: TrickDetailsContent.SingleTrickContent,
        tabLayout: TabLayout,
        callback: TrickDetailsCallback,
    ) {
        val adapter = TrickDetailsPagerAdapter(callback, item.tricks)
        pager.adapter = adapter
        // onNotFirstPage fires on every selection of a page other than index 0, so swiping back
        // and forth reports it repeatedly.
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (position != 0) {
                    callback.onNotFirstPage()
                }
            }
        })
        // The mediator must be attached after the adapter is set, because TabLayoutMediator.attach
        // fails on a pager without an adapter.
        TabLayoutMediator(
            tabLayout,
            pager
        ) { _, _ -> }.attach()
    }

    private fun bindTitledPager(
        pager: ViewPager2,
        item: TrickDetailsContent.TitledContent,
        tabLayout: TabLayout,
        callback: TrickDetailsCallback,
    ) {
        val trickName = item.header.title
        val steps = item.steps
        // onShowMore reads the pager's current page when it is invoked, not when the adapter is
        // built.
        val adapter = TrickSectionsAdapter(
            sections = steps,
            trickName = trickName,
            onShowMore = { notifyIfTitledPageChanged(pager, item, callback) },
        )
        pager.adapter = adapter

        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // Scroll-state changes other than IDLE are ignored, so onScrollIdle runs once each
                // time a swipe settles.
                if (state != ViewPager2.SCROLL_STATE_IDLE) return
                adapter.onScrollIdle()
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // onScrollIdle also runs whenever the pager is at rest exactly on page 0. The
                // first page gets the idle handling even when no scroll-state change is reported
                // for it.
                if (position == 0 && positionOffset == 0f && positionOffsetPixels == 0) {
                    adapter.onScrollIdle()
                }
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The adapter is told the selected page before the callback runs, on every
                // selection, including page 0.
                adapter.selectPosition(position)
                if (position != 0) {
                    callback.onNotFirstPage()
                }
            }
        })
        TabLayoutMediator(
            tabLayout,
            pager
        ) { _, _ -> }.attach()
        // This forces the first page after the mediator is attached. offscreenPageLimit 1 keeps
        // one neighbouring page built on each side.
        pager.currentItem = 0
        pager.offscreenPageLimit = 1
    }

    private fun notifyIfTitledPageChanged(
        pager: ViewPager2,
        item: TrickDetailsContent.TitledContent,
        callback: TrickDetailsCallback,
    ) {
        // onNotLastPage is reported when "show more" is used on any page but the last. With 4
        // steps, lastIndex is 3, so it fires on pages 0 to 2 and not on page 3. With no steps,
        // lastIndex is -1, so it always fires.
        if (pager.currentItem != item.steps.lastIndex) {
            callback.onNotLastPage()
        }
    }


    private fun bindSectionPager(
        pager: ViewPager2,
        item: TrickDetailsContent.SectionContent,
        tabLayout: TabLayout,
        callback: TrickDetailsCallback,
    ) {
        // Each section becomes a step carrying only its title. The details go in a parallel list
        // with the same order and size, so index i in both lists describes the same section.
        val steps = item.sections.map { TimedStep(description = it.title) }
        val marketingTexts = item.sections.map { it.detail }
        val adapter = TrickSectionsAdapter(
            sections = steps,
            detailTexts = marketingTexts,
            onShowMore = { notifyIfPageChanged(pager, item, callback) },
        )
        pager.adapter = adapter

        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                if (state != ViewPager2.SCROLL_STATE_IDLE) return
                adapter.onScrollIdle()
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                if (position == 0 && positionOffset == 0f && positionOffsetPixels == 0) {
                    adapter.onScrollIdle()
                }
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                adapter.selectPosition(position)
                if (position != 0) {
                    callback.onNotFirstPage()
                }
            }
        })
        TabLayoutMediator(
            tabLayout,
            pager
        ) { _, _ -> }.attach()
        pager.currentItem = 0
        pager.offscreenPageLimit = 1
    }

    private fun notifyIfPageChanged(
        pager: ViewPager2,
        item: TrickDetailsContent.SectionContent,
        callback: TrickDetailsCallback,
    ) {
        // This is the same rule as for titled content, checked against the section count. With 3
        // sections it fires on pages 0 and 1 only.
        if (pager.currentItem != item.sections.lastIndex) {
            callback.onNotLastPage()
        }
    }

    @JvmStatic
    fun View.bindVideoResult(
        binding: VideoPlayerBinding,
        result: VideoPlayerData?,
        callback: Trick,
    ) {
        // Each bind builds a new player through createPlayer, which releases the manager of the
        // previous player on this view before attachPlayer wires the new one.
        result ?: return
        val exoPlayer = binding.playerView.createPlayer(result.videoUrl)
        binding.attachPlayer(result, exoPlayer, callback)
    }


    /**
     * This differs from bindVideoResult only in passing the auto-start flag through to
     * attachPlayer.
     */
    @JvmStatic
    fun View.bindVideoResultAutoStart(
        binding: VideoPlayerBinding,
        result: VideoPlayerData?,
        callback: Trick,
        shouldVideoAutoStart: Boolean,
    ) {
        result ?: return
        val exoPlayer = binding.playerView.createPlayer(result.videoUrl)
        binding.attachPlayer(result, exoPlayer, callback, shouldVideoAutoStart)
    }

    /**
     * This is the auto-start action: onVideoStop is reported first, then resetPlayer starts
     * playback and hides the overlays.
     */
    private fun finishVideo(callback: Trick, binding: VideoPlayerBinding) {
        callback.onVideoStop()
        resetPlayer(binding)
    }

    private fun resetPlayerOnClick(binding: VideoPlayerBinding, view: View) {
        resetPlayer(binding)
    }

    /**
     * The controller, the preview and the player container are hidden, and play is called on
     * whatever player is attached; if none is attached, the play call does nothing.
     */
    private fun resetPlayer(binding: VideoPlayerBinding) {
        binding.playerView.hideController()
        binding.playerView.player?.play()
        binding.previewContainer.visibility = View.GONE
        binding.playerContainer.visibility = View.GONE
    }

    // Releases the manager of a previous video on this view before creating a new player.
    private fun PlayerView.createPlayer(videoUrl: String): ExoPlayer {
        (getTag(ViewIds.video_player_manager_tag) as? VideoPlayerManager)?.release()
        // When the view has no lifecycle owner, a new MainScope is used. Nothing in this code
        // cancels that scope.
        val lifecycleScope = this.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()

        val videoPlayerManager = VideoPlayerManager(
            context,
            VideoSource.SingleVideoSource(videoUrl, loop = false),
            object : VideoPlayerListener {},
            lifecycleScope,
        )
        val player = videoPlayerManager.createPlayer()

        // Storing the manager under this tag is what lets the next createPlayer call on the same
        // view release it.
        setTag(ViewIds.video_player_manager_tag, videoPlayerManager)

        return player
    }

    fun VideoPlayerBinding.attachPlayer(
        videoData: VideoPlayerData,
        exoPlayer: ExoPlayer,
        callback: Trick,
        shouldVideoAutoStart: Boolean = false,
    ) {
        // The player must be assigned first, because the listener below is added through
        // playerView.player.
        playerView.player = exoPlayer

        // This listener stays attached for the player's lifetime. onVideoPlay fires on every
        // transition into playing, including after a tap restarts playback.
        playerView.player?.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) {
                // Only STATE_ENDED counts as completion. The video is built with loop =
                // false.
                if (state == Player.STATE_ENDED) callback.onVideoComplete()
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                if (isPlaying) {
                    callback.onVideoPlay()
                }
            }
        })

        playerView.subtitleView?.setStyle(SubtitleStyles.createDefaultStyle())

        playerView.setStartPosition(videoData.videoStepStartMs)

        // With auto-start, the video plays as soon as the player is ready. Otherwise, a still
        // frame with the title and duration is shown until the preview is tapped.
        if (shouldVideoAutoStart) {
            runWhenPlaying { finishVideo(callback, this) }
        } else {
            showCoverFrame(videoData.videoCoverTitleRes, callback)
        }

        // Tapping the cover hides it and starts playback through resetPlayer.
        previewContainer.setOnClickListener {
            resetPlayerOnClick(this, it)
        }
    }

    @JvmStatic
    fun RecyclerView.bindMyTricks(
        myTricksSection: MyTricksSection?,
        showLockIcon: Boolean?,
        callback: TrickListAdapter.TrickClickListener?,
    ) {
        // A missing section, list, callback or lock flag ends the bind without changes.
        if (myTricksSection?.trickList == null || callback == null || showLockIcon == null) return

        if (this.itemDecorationCount == 0)
            this.addItemDecoration(ItemEndSpacing(this.context))

        // On the first bind, the scroll restore is posted after the list is submitted, so it runs
        // from the message queue rather than during this bind. Later binds save and restore the
        // layout manager state around submitList to keep the current scroll offset.
        if (this.adapter == null) {
            this.adapter = TrickListAdapter(callback, showLockIcon)
            (this.adapter as? TrickListAdapter)?.submitList(myTricksSection.trickList)
            try {
                this.postDelayed({
                    restoreScrollPosition(this, myTricksSection)
                }, 0)
            } catch (e: Exception) {
                AnalyticsTracker.trackException(e, false)
            }
        } else {
            val state = layoutManager?.onSaveInstanceState()
            (adapter as? TrickListAdapter)?.submitList(myTricksSection.trickList)
            layoutManager?.onRestoreInstanceState(state)
        }
    }

    private fun restoreScrollPosition(view: RecyclerView, myTricksSection: MyTricksSection) {
        val position = myTricksSection.scrollPosition
        // scrollPosition is applied as a horizontal pixel offset, not an item index. For example,
        // 240 scrolls the list 240 px, and null means no scroll.
        view.scrollBy(position ?: 0, 0)
    }

    @JvmStatic
    fun RecyclerView.bindTrickSection(
        result: LibrarySection.TrickSection?,
        showLockIcon: Boolean,
        callback: TrickListAdapter.TrickClickListener?,
    ) {
        // showLockIcon only matters when the adapter is first created. Later binds keep the first
        // value.
        if (result == null || callback == null) return

        if (this.itemDecorationCount == 0) {
            this.addItemDecoration(ItemEndSpacing(this.context))
        }

        if (this.adapter == null) {
            this.adapter = TrickListAdapter(callback, showLockIcon)
        }
        (this.adapter as? TrickListAdapter)?.submitList(result.tricks)
    }

    @JvmStatic
    fun ViewPagerCustomDuration.bindWorkoutSession(
        workoutSession: WorkoutSession?,
        onSessionFinished: TrickPagerAdapter.ClickListener?,
        progressBar: SegmentedProgressBar,
    ) {
        // All setup below runs only while no adapter is attached. A new session bound later is
        // ignored.
        val session = workoutSession ?: return
        val listener = onSessionFinished ?: return

        val trickCount = session.trainingTricksList.size

        if (adapter == null) {
            // The adapter's callback moves the pager to the given page with a smooth scroll.
            val myAdapter = TrickPagerAdapter({ setCurrentItem(it, true) }, session.trainingTricksList)

            adapter = myAdapter
            offscreenPageLimit = 2

            // Pages fade with their distance from the centre. Position 0 gives alpha 1, and
            // position 0.5 or -0.5 gives alpha 0.5.
            setPageTransformer(false) { view: View, position: Float ->
                view.alpha = 1 - abs(position)
            }
            pageMargin = resources.getDimension(DimenRes.card_margin).roundToInt()

            progressBar.setSegmentCount(trickCount)
            addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                private var scheduledFinish = false

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    progressBar.setActiveSegmentPosition(position)
                    // Finishing is triggered when the selected position equals the adapter's trick
                    // count. With a count of 5, selecting position 5 schedules the finish, and a
                    // larger position is pushed back one page.
                    val isLastTrick = (myAdapter.getTrickCount() == position)

                    val previousPage = myAdapter.getTrickCount() < position

                    // scheduledFinish makes the finish run at most once for this listener, 500 ms
                    // after the position is reached, even if that page is selected again.
                    if (isLastTrick && !scheduledFinish) {
                        scheduledFinish = true
                        this@bindWorkoutSession.postDelayed({
                            listener.onTrickSelected()
                        }, 500)
                    } else if (previousPage) {
                        this@bindWorkoutSession.setCurrentItem(position - 1, true)
                    }
                }
            })

            setScrollDurationFactor(3.0)
        }
    }


    @JvmStatic
    fun RecyclerView.bindWorkoutCovers(result: WorkoutSession?, callback: ConfirmationListener?) {
        val workout: WorkoutSession = result ?: return
        val listener: ConfirmationListener = callback ?: return

        if (this.layoutManager == null) {
            val layoutManager = FlexboxLayoutManager(this.context, FlexDirection.ROW)
            layoutManager.justifyContent = 2
            this.layoutManager = layoutManager
        }

        if (this.itemDecorationCount == 0) {
            this.addItemDecoration(PaddingDecoration(this.resources.getDimension(DimenRes.card_padding_small).toInt()))
        }

        // At most three tricks are shown; the rest are summed up in one extra cover.
        val covers = run {
            val trickList = workout.trainingTricksList.toList()
            val limit = 3
            // At most three trick covers are shown. With 5 tricks there are 3 trick covers plus
            // one UNDISPLAYED_TRICK cover counting 2. With 3 or fewer tricks, no extra cover is
            // added, and an empty session gives no covers.
            if (limit >= trickList.size) {
                trickList.take(limit).map { TrickCover(it, 0, TrickCover.CoverType.TRICK) }
            } else {
                trickList.take(limit).map { TrickCover(it, 0, TrickCover.CoverType.TRICK) } +
                        TrickCover(null, trickList.size - limit, TrickCover.CoverType.UNDISPLAYED_TRICK)
            }
        }

        // Unlike the other list bindings, a new adapter is set on every bind, so the covers always
        // match the latest session. The adapter's callback goes to onCancel.
        val adapter = WorkoutCoverAdapter(covers) {
            listener.onCancel()
        }

        this.adapter = adapter
    }

    @JvmStatic
    fun RecyclerView.bindWorkoutOverview(results: Resource<WorkoutSession>?) {
        // Only completed data is bound. Loading or error resources leave the list as it is.
        val workoutSession = (results as? Resource.Completed<WorkoutSession>)?.data ?: return

        if (this.adapter == null) {
            adapter = WorkoutOverviewAdapter()
        }

        // toList gives each bind a new list instance to submit to the adapter.
        val dailyTrickList = workoutSession.trainingTricksList.toList()

        (adapter as? WorkoutOverviewAdapter)?.submitList(dailyTrickList)

        if (this.itemDecorationCount == 0) {
            this.addItemDecoration(InsetDecoration(resources.getDimensionPixelSize(DimenRes.dp_16)))
        }
    }

    @JvmStatic
    fun TextView.setStatusText(
        status: TorteTroStatus?,
    ) {
        // LOCKED and a null status both show empty text in black. Each other status has its own
        // string and colour, and the two when expressions must be kept in step.
        text = when (status) {
            TorteTroStatus.READY -> context.getString(ResourceIds2.feedback_status_ready)
            TorteTroStatus.APPROVED -> context.getString(ResourceIds2.feedback_status_approved)
            TorteTroStatus.REJECTED -> context.getString(ResourceIds2.feedback_status_rejected)
            TorteTroStatus.PENDING -> context.getString(ResourceIds2.feedback_status_pending)
            TorteTroStatus.LOCKED, null -> ""
        }
        setTextColor(
            when (status) {
                TorteTroStatus.READY -> this.context.getColor(ColorRes.colorPrimary)
                TorteTroStatus.APPROVED -> this.context.getColor(ColorRes.greenButton)
                TorteTroStatus.REJECTED -> this.context.getColor(ColorRes.redLockColor)
                TorteTroStatus.PENDING -> this.context.getColor(ColorRes.warmOrange)
                TorteTroStatus.LOCKED, null -> this.context.getColor(ColorRes.black)
            }
        )
    }
}
