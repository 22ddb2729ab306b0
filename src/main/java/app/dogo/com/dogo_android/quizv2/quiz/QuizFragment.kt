/*
 * Runs a quiz screen. It reads a QuizScreen from the arguments, builds a QuizViewModel from it
 * through Koin, and binds the layout to that view model and to itself as QuizView. When the view
 * is created, it wires up back handling and LiveData observers and then calls openPaywall. Answers
 * return through showQuizItem, which either starts the next-screen flow or animates and advances
 * the quiz. Care-streak results open a content screen, and errors are split between ad messages,
 * closing the screen, and retry or dialog prompts.
 */
package app.dogo.com.dogo_android.quizv2.quiz

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.ads.AdDisplayController
import app.dogo.com.dogo_android.ads.DogoAdException
import app.dogo.com.dogo_android.ads.LoadedAd
import app.dogo.com.dogo_android.feature.subscription.removeads.presentation.offerRemoveAdsThenClose
import app.dogo.com.dogo_android.quizv2.repository.QuizItem
import app.dogo.com.dogo_android.streak.CareStreakCompletedData
import app.dogo.com.dogo_android.subscription.landing.SubscriptionLandingScreen
import app.dogo.com.dogo_android.util.extensionfunction.goBack
import app.dogo.com.dogo_android.util.extensionfunction.showAdError
import app.dogo.com.dogo_android.util.extensionfunction.showErrorDialog
import app.dogo.com.dogo_android.util.extensionfunction.showErrorWithRetry
import app.dogo.com.dogo_android.util.extensionfunction.startScreen
import app.dogo.com.dogo_android.util.navigation.ContentScreenFactory
import app.dogo.databinding.QuizBinding
import a6.ViewExtensions
import host.ScreenHost
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class QuizFragment : Fragment(), QuizView {
 
    /**
     * Read anew from the arguments on each access. It throws a NullPointerException when the
     * arguments are missing or hold no QuizScreen under "SCREEN_KEY".
     */
    val screen: QuizScreen
        get() = arguments?.let { bundle ->
            val navigationScreen = when {
                // API 33 and newer use the typed overload. Older versions use the deprecated call
                // with a safe cast, which yields null for a wrong type.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                    bundle.getParcelable("SCREEN_KEY", QuizScreen::class.java)
                }
                else -> {
                    @Suppress("DEPRECATION")
                    bundle.getParcelable("SCREEN_KEY") as? QuizScreen
                }
            }
            navigationScreen
        }!!

    private val videoTheoryNavigator by lazy {
        ContentScreenFactory("video_theory")
    }

    /**
     * Created lazily from the screen's quiz item and locked flag, so the arguments must be set
     * before first access, which happens in onCreateView.
     */
    private val viewModel: QuizViewModel by viewModel { parametersOf(QuizViewModel.PropertyBundle(screen.getQuizItem(), screen.isLocked())) }

    /**
     * Assigned in onCreateView. Earlier use, for example by animateOutAndNext, would throw.
     */
    private lateinit var binding: QuizBinding
    private val adManager: AdDisplayController by inject()

    override fun showQuizItem(quizItem: QuizItem) {
        // On the last question nothing animates: the progress bar shows while the view model
        // starts the flow whose careStreakResult is handled in observeQuizItems.
        if (viewModel.quizItemHelper.isOnLastQuestion()) {
            binding.progressBar.show()
            viewModel.startNextScreenFlow()
        } else {
            animateOutAndNext()
        }
    }

    /**
     * Notifies the host activity only if it implements ScreenHost, and does so before the
     * superclass attach.
     */
    override fun onAttach(context: Context) {
        (activity as? ScreenHost)?.onScreenAttached()
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Binding viewLifecycleOwner lets the layout's LiveData expressions update, and stop,
        // together with the view.
        binding = QuizBinding.inflate(inflater, container, false).apply {
            setQuizState(viewModel)
            lifecycleOwner = viewLifecycleOwner
            setQuestion(this@QuizFragment)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBackButton()
        // The callback is tied to viewLifecycleOwner, so it is removed when the view is destroyed
        // and added again when the view is recreated.
        registerBackHandler()
        setupObservers()
        viewModel.openPaywall()
    }

    override fun onSubscribeClick() {
        activity?.startScreen(SubscriptionLandingScreen.forNormalFlow("quiz", screen.tag))
    }

    private fun setupObservers() {
        observeQuizItems()
        observeErrors()
        observeTrackingErrors()
    }

    override fun scheduleNextQuestion(delay: Long) {
        viewModel.saveQuizProgress(delay)
    }

    private fun observeQuizItems() {
        // The streak data may be null; navigation still happens and passes the null on.
        viewModel.careStreakResult.observe(viewLifecycleOwner) { results ->
            navigateToCareStreakCompleted(results.careStreakCompletedData)
        }
    }

    private fun navigateToCareStreakCompleted(careStreakCompletedData: CareStreakCompletedData?) {
        // The next screen always starts unlocked, whatever locked flag this quiz was opened with,
        // and it keeps the return tag.
        val nextScreen = videoTheoryNavigator.createQuizContentScreen(
            quizItem = screen.getQuizItem(),
            careStreakCompletedData = careStreakCompletedData,
            fragmentReturnTag = screen.fragmentReturnTag,
            initialLockState = false,
        )
        activity?.startScreen(nextScreen)
    }

    private fun observeErrors() {
        viewModel.onError.observe(viewLifecycleOwner) { error ->
            showError(error)
        }
    }

    private fun observeTrackingErrors() {
        viewModel.paywallHelper.errors.observe(viewLifecycleOwner) { error ->
            handleAdError(error)
        }
    }

    override fun onAdSelected(dogoAd: LoadedAd) {
        // When the on-demand ad finishes, the paywall helper's premium state is reset.
        adManager.showOnDemand(requireActivity(), dogoAd) {
            viewModel.paywallHelper.resetPremiumState()
        }
    }

    private fun handleAdError(error: Throwable) {
        // Other errors offer a retry, which reopens the paywall, or a cancel, which goes through
        // the back dispatcher and therefore through the remove-ads offer.
        when (error) {
            is DogoAdException -> activity?.showAdError(error)
            else -> showErrorWithRetry(error, onRetry = { retryQuiz() }, onCancel = { goBackFromError() })
        }
    }

    private fun retryQuiz() {
        viewModel.openPaywall()
    }

    private fun goBackFromError() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private fun showError(error: Throwable) {
        // A QuizItemException is shown as an ad error, and the screen is then closed through the
        // back dispatcher.
        if (error is QuizItemHelper.QuizItemException) {
            activity?.showAdError(error)
            activity?.onBackPressedDispatcher?.onBackPressed()
        } else {
            activity?.let { context ->
                context.showErrorDialog(
                    throwable = error,
                    onCancel = { restartTimer() }
                )
            }
        }
    }

    /**
     * Unlike scheduleNextQuestion, this calls saveQuizProgress without a delay argument.
     */
    private fun restartTimer() {
        viewModel.saveQuizProgress()
    }

    // Fades the footer and continue button out, advances the quiz, then fades the footer back in.
    private fun animateOutAndNext() {
        // A 150 ms fade-out. advanceQuiz runs only at its end, and a cancelled animation does not
        // advance the quiz.
        val set1 = AnimatorSet().apply {
            playTogether(
                listOf(
                    ObjectAnimator.ofFloat(binding.footerLayout, View.ALPHA, 1f, 0f),
                    ObjectAnimator.ofFloat(binding.continueButton, View.ALPHA, 1f, 0f)
                )
            )
            duration = 150
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    viewModel.advanceQuiz()
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }

        val set2 = AnimatorSet().apply {
            playTogether(
                listOf(ObjectAnimator.ofFloat(binding.footerLayout, View.ALPHA, 0f, 1f))
            )
            duration = 150
        }

        // The sets play in sequence, so the 150 ms fade-in starts only after advanceQuiz has been
        // called, for about 300 ms in all.
        AnimatorSet().apply {
            playSequentially(set1, set2)
        }.start()
    }

    private fun setupBackButton() {
        // A click on contentLayout acts as a back press and reaches the callback registered in
        // registerBackHandler.
        binding.contentLayout.setOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    private fun registerBackHandler() {
        // Back presses go first through offerRemoveAdsThenClose with the "quiz" source. goBack
        // runs only from its completion lambda.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            this@QuizFragment.offerRemoveAdsThenClose(
                paywallHelper = viewModel.paywallHelper,
                viewSource = "quiz",
            ) {
                goBack()
            }
        }
    }
}
