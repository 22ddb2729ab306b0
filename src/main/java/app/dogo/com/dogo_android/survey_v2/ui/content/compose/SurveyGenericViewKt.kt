/*
 * Builds one survey screen from GenericSurveyScreenData: a Scaffold with an onboarding toolbar and
 * optional progress bar, a lazy list that turns each SurveyItem into one composable, and an
 * optional bottom CTA laid over the list. User input becomes a QuestionUpdate that is passed to
 * screenData.onUserAction. Final answers and Primary CTA presses then call onNext with
 * screenData.toSubmissionData(). The skip button and the Text CTA call onNext with fixed
 * ButtonState values instead. The CTA section reports its measured height back into state, and the
 * list turns that height into bottom padding. Text inputs share one FocusRequesterHolder, so the
 * IME "next" action can move focus through them in list order.
 */
package app.dogo.com.dogo_android.survey_v2.ui.content.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.compose.AsyncImage
import app.dogo.com.dogo_android.compose.SimpleProgress
import app.dogo.com.dogo_android.compose.bold
import app.dogo.com.dogo_android.survey_v2.ui.content.SurveyScreen
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.resources.ColorRes
import toolbar.OnboardingToolbar
import toolbar.OnboardingToolbarNavigation
import app.onboarding.survey.GenericSurveyScreenData
import app.onboarding.survey.SurveyCtaButton
import app.onboarding.survey.QuestionUpdate
import app.onboarding.survey.SurveyAnswersSectionViewData
import app.onboarding.survey.SurveyItem
import app.dogo.screen.ButtonState

/**
 * onNext gets one of three kinds of value. The skip button sends ButtonState.Hidden, the Text CTA
 * sends ButtonState.Disabled, and a final answer or a Primary CTA sends the screen's current
 * submission data. onBack is called only from the toolbar's back navigation.
 */
@Composable
fun SurveyGenericView(
    screenData: GenericSurveyScreenData,
    progress: Float?,
    onCustomAction: (SurveyScreen.SurveyEffect) -> Unit,
    onNext: (ButtonState) -> Unit,
    onBack: () -> Unit,
) {
    // The same LazyListState goes to both the content list and the bottom CTA section. The content
    // list also scrolls it back to the top when it is first composed.
    val scrollState = rememberLazyListState()
    // Holds the CTA section's height in pixels, not dp. It is 0 until the first layout pass and
    // whenever the CTA reports that it is not visible.
    var ctaHeight by remember { mutableIntStateOf(0) }

    Scaffold(
        containerColor = colorResource(ColorRes.background),
        topBar = {
            Column {
                // Each toolbar handler is passed as null when its config flag is off. The skip
                // action bypasses the answers and submits ButtonState.Hidden directly.
                OnboardingToolbar(
                    onNavigationClick = if (screenData.toolbarConfig.isSkipVisible) {
                        { onNext(ButtonState.Hidden) }
                    } else null,
                    navigation = if (screenData.toolbarConfig.isBackVisible) {
                        OnboardingToolbarNavigation(
                            type = OnboardingToolbarNavigation.NavigationType.BACK,
                            onClick = { onBack() },
                        )
                    } else null,
                )

                // A null progress leaves out the bar entirely rather than drawing an empty one.
                progress?.let {
                    SurveyProgressIndicator(
                        progress = progress,
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            }
        }
    ) { scaffoldPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .consumeWindowInsets(scaffoldPadding)
                .padding(scaffoldPadding),
        ) {
            // The pixel height is divided by density to get dp. For example, a 168 px CTA at
            // density 2.0 gives 84.dp of bottom padding. Because ctaHeight is state, this padding
            // updates after the CTA is measured.
            ScreenContentSection(
                listState = scrollState,
                components = screenData.contentComponents,
                // Keeps the list content clear of the bottom CTA section
                bottomPadding = (ctaHeight / LocalDensity.current.density).dp,
                onUserAction = {
                    screenData.onUserAction(it)
                    if (it.isFinalAction) {
                        // The update is handed to screenData first, so the submission built here
                        // already includes the answer that completed the screen.
                        onNext(screenData.toSubmissionData())
                    }
                },
                onCustomAction = onCustomAction,
                onNext = { onNext(screenData.toSubmissionData()) },
                modifier = Modifier.align(Alignment.TopCenter),
            )

            screenData.surveyCta?.let {
                // Any userAction carried by the CTA is applied before onNext, so a Primary
                // submission contains it; the Text button sends only ButtonState.Disabled.
                SurveyBottomCtaSection(
                    ctaSectionData = it,
                    lazyListState = scrollState,
                    onCtaClick = { ctaButton ->
                        ctaButton.userAction?.let { userInput -> screenData.onUserAction(userInput) }
                        onNext(
                            when (ctaButton) {
                                is SurveyCtaButton.Primary -> screenData.toSubmissionData()
                                is SurveyCtaButton.Text -> ButtonState.Disabled
                            }
                        )
                    },
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .onGloballyPositioned { layoutCoordinate ->
                            ctaHeight = if (it.isVisible) {
                                // The height is read from the layout coordinates on every global
                                // positioning pass, so a CTA that grows or shrinks changes the
                                // list padding too.
                                layoutCoordinate.size.height
                            } else {
                                // An invisible CTA is reported as zero height, so the list gets
                                // back the full area even though the section stays in the layout.
                                0
                            }
                        }
                )
            }
        }
    }
}

/**
 * Renders the scrollable body. Value changes go out through onUserAction, dialogs and links go
 * through onCustomAction, and link items can call onNext, which the caller turns into a
 * submission.
 */
@Composable
private fun ScreenContentSection(
    listState: LazyListState,
    components: List<SurveyItem>,
    bottomPadding: Dp,
    onUserAction: (QuestionUpdate) -> Unit,
    onCustomAction: (SurveyScreen.SurveyEffect) -> Unit,
    onNext: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The controller may be null, in which case the last input's "next" action does nothing to the
    // keyboard.
    val keyboardController = LocalSoftwareKeyboardController.current

    // Create focus requesters for each text input
    val focusRequesters = remember {
        // remember has no keys, so the requester map and question order are built only from the
        // components present on first composition. Later changes to the list do not rebuild them.
        val textInputComponents = components.filterIsInstance<SurveyItem.TextInput>()
        FocusRequesterHolder(
            requesterMap = textInputComponents.associate {
                // associate keeps the last requester when two text inputs share a
                // questionId, while questionOrder still lists that id twice.
                it.questionId to FocusRequester()
            }.toMutableMap(),
            questionOrder = textInputComponents.map { it.questionId },
        )
    }

    // Scroll to the top and focus the first text input that asks for it
    LaunchedEffect(Unit) {
        // Failures from scrolling or from requesting focus are sent to AnalyticsTracker.trackError
        // instead of escaping the effect. With a Unit key, this block runs once each time the
        // section enters composition.
        runCatching {
            // The scroll runs before the focus request, so the list is at the top when the
            // keyboard may open.
            listState.animateScrollToItem(0)
            // At most one input is focused: the first TextInput whose shouldInitiallyFocus is set.
            // Any later ones that set it are ignored.
            components.filterIsInstance<SurveyItem.TextInput>()
                .firstOrNull { it.shouldInitiallyFocus }
                ?.let { focusRequesters.requesterFor(it.questionId).requestFocus() }
        }.onFailure {
            AnalyticsTracker.trackError(it)
        }
    }

    // The bottom padding goes on the modifier, so it shrinks the list's viewport and the last item
    // can scroll fully above the CTA. The 24.dp top inset is content padding, so it scrolls away
    // with the items.
    LazyColumn(
        modifier = modifier.padding(bottom = bottomPadding),
        state = listState,
        contentPadding = PaddingValues(top = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Every component becomes exactly one lazy item, except FilterableSurveySection, whose
        // items are added directly to the list scope.
        for (component in components) {
            when (component) {
                is SurveyItem.TopTitle -> item {
                    Title(text = component.text, modifier = Modifier.padding(component.paddings), subtitleRes = component.subtitleRes)
                }

                is SurveyItem.BottomTitle -> item {
                    Title(text = component.text, modifier = Modifier.padding(component.paddings), subtitleRes = component.subtitleRes)
                }

                is SurveyItem.TopSubtext -> item {
                    // Only the top subtext goes through unwrapText; the bottom subtext shows its
                    // text as given.
                    Subtext(text = unwrapText(component.text), modifier = Modifier.padding(component.paddings))
                }

                is SurveyItem.BottomSubtext -> item {
                    Subtext(text = component.text, modifier = Modifier.padding(component.paddings))
                }

                is SurveyItem.TopImage -> item {
                    TopImage(url = component.url, modifier = Modifier.padding(component.paddings))
                }

                is SurveyItem.AnswerList -> item {
                    // Each click is converted by toUserInput, so the section's button config
                    // decides whether it is a single selection or a toggle.
                    AnswerList(
                        section = component.section,
                        onAnswerClick = { answerId -> onUserAction(component.toUserInput(answerId)) },
                        modifier = Modifier.padding(component.paddings),
                    )
                }

                is SurveyItem.LocalisedImage -> item {
                    LocalizedImage(url = component.url, modifier = Modifier.padding(component.paddings))
                }

                is SurveyItem.Testimonials -> item {
                    Testimonials(component.testimonials, Modifier.padding(component.paddings))
                }

                is SurveyItem.InsuranceBenefits -> item {
                    // Link items are the only components here that get onNext and onCustomAction.
                    // Button items get only their data.
                    with(LinkItem(component, onNext, onCustomAction)) { renderItem() }
                }

                is SurveyItem.BreedHealthConditions -> item {
                    with(ButtonItem(component)) { renderItem() }
                }

                is SurveyItem.DescriptionList -> item {
                    DescriptionList(component.descriptionsStringRes, Modifier.padding(component.paddings))
                }

                is SurveyItem.TextInput -> item {
                    // Text changes are sent as TextUpdate with the component's extraAnswers. On
                    // "next", focus moves to whatever nextRequester returns for this questionId.
                    // When it returns null, the keyboard is hidden instead.
                    TextInputComponent(
                        data = component,
                        onUserAction = { text ->
                            onUserAction(QuestionUpdate.TextUpdate(component.questionId, text, component.extraAnswers))
                        },
                        onNext = {
                            focusRequesters.nextRequester(component.questionId)?.requestFocus()
                                ?: keyboardController?.hide()
                        },
                        modifier = Modifier
                            .padding(component.paddings)
                            .focusRequester(focusRequesters.requesterFor(component.questionId)),
                    )
                }

                is SurveyItem.FilterableSurveySection -> lazyFilterableSurveySectionItems(
                    section = component,
                    onClick = {
                        onUserAction(
                            QuestionUpdate.FilterableItemSelect(
                                questionId = component.questionId,
                                value = it.value,
                                extraAnswers = component.extraAnswers,
                            )
                        )
                    },
                    baseCellModifier = Modifier.padding(component.paddings),
                )

                is SurveyItem.BirthdayDateInput -> item {
                    // Unlike the other inputs, a date change sends insuranceTooOldPrefill(date)
                    // instead of extraAnswers. That value is worked out again from each newly
                    // picked date.
                    BirthdayDatePickerComponent(
                        component = component,
                        onDateChanged = {
                            onUserAction(
                                QuestionUpdate.DateUpdate(component.questionId, it, component.insuranceTooOldPrefill(it))
                            )
                        },
                        modifier = Modifier.padding(component.paddings),
                    )
                }

                is SurveyItem.TimeInput -> item {
                    // Each picked time becomes a TimeUpdate carrying the component's questionId
                    // and extraAnswers.
                    TimePicker(
                        timePickerData = component.time,
                        onTimeSelected = {
                            onUserAction(QuestionUpdate.TimeUpdate(component.questionId, it, component.extraAnswers))
                        },
                        modifier = Modifier.padding(component.paddings),
                    )
                }

                is SurveyItem.CellItem -> item {
                    SurveyItemCell(component, Modifier.padding(component.paddings))
                }

                is SurveyItem.CheckBoxInput -> item {
                    // The switch sends its new checked value as a CheckBoxUpdate. The screen state
                    // is changed only through onUserAction, not here.
                    InsuranceQuoteSwitch(
                        component = component,
                        onCheckedChange = {
                            onUserAction(QuestionUpdate.CheckBoxUpdate(component.questionId, it, component.extraAnswers))
                        },
                        modifier = Modifier.padding(component.paddings),
                    )
                }

                is SurveyItem.Footer.Default -> item {
                    // The two footer variants route their clicks differently. Default turns the
                    // clicked value into an OpenDialog effect, while WithLinks turns it into
                    // OpenLink.
                    InsuranceFooterText(
                        info = component,
                        onClick = { onCustomAction(SurveyScreen.SurveyEffect.OpenDialog(it)) },
                        modifier = Modifier.padding(component.paddings),
                    )
                }

                is SurveyItem.Footer.WithLinks -> item {
                    InsuranceFooterTextWithLinks(
                        info = component,
                        onClick = { onCustomAction(SurveyScreen.SurveyEffect.OpenLink(it)) },
                        modifier = Modifier.padding(component.paddings),
                    )
                }
            }
        }
    }
}

/**
 * A single choice carries the section's isFinalAction; a multiple choice toggles the answer.
 */
private fun SurveyItem.AnswerList.toUserInput(answerId: String): QuestionUpdate =
    when (section.buttonConfig) {
        // Only the single-choice branch passes isFinalAction. That makes it the only answer kind
        // that can make SurveyGenericView submit straight away on a click.
        RemoteConfigService.SINGLE_CHOICE ->
            QuestionUpdate.SingleAnswerSelect(section.questionId, isFinalAction, answerId, extraAnswers)

        RemoteConfigService.MULTIPLE_CHOICES ->
            QuestionUpdate.MultiAnswerSelect(section.questionId, answerId, extraAnswers)
    }

/**
 * validate() is called again on every recomposition, so errors follow the current text. Only the
 * Outlined style gets onNext; the plain style has no focus chaining.
 */
@Composable
private fun TextInputComponent(
    data: SurveyItem.TextInput,
    onUserAction: (String) -> Unit,
    onNext: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The wrapper owns the TextFieldValue, including selection. This composable only chooses which
    // field style draws it.
    CursorPositionCorrectionWrapper(
        text = data.text,
        onValueChange = onUserAction,
    ) { textFieldValue, onInputListener ->
        when (val style = data.style) {
            is SurveyItem.TextInput.TextStyle.PlainStyle -> SurveyFilledTextInput(
                type = data.type,
                validationResult = data.validate(),
                textFieldValue = textFieldValue,
                onInput = { onInputListener(it) },
                modifier = modifier,
            )

            is SurveyItem.TextInput.TextStyle.Outlined -> SurveyOutlinedTextInput(
                type = data.type,
                textFieldValue = textFieldValue,
                titleRes = style.titleRes,
                validationResult = data.validate(),
                onNextFocus = onNext,
                onInput = { onInputListener(it) },
                modifier = modifier,
            )
        }
    }
}

// Keeps the cursor at the end of the initial text instead of at the start
@Composable
private fun CursorPositionCorrectionWrapper(
    text: String,
    onValueChange: (String) -> Unit,
    content: @Composable (TextFieldValue, (TextFieldValue) -> Unit) -> Unit,
) {
    // The initial value is remembered without keys. After first composition, the local value is
    // what the field shows, and later changes to the text parameter are not copied in. For
    // example, an initial "Rex" gives selection TextRange(3, 3), which puts the cursor after the
    // "x".
    var textFieldValue by remember {
        mutableStateOf(
            TextFieldValue(
                text = text,
                selection = if (text.isEmpty()) TextRange.Zero else TextRange(text.length, text.length),
            )
        )
    }
    // Local state is updated before the callback, so the field keeps the user's selection. Only
    // the plain string is reported upward.
    content(textFieldValue) { newValue ->
        textFieldValue = newValue
        onValueChange(newValue.text)
    }
}

@Composable
private fun SurveyProgressIndicator(
    progress: Float,
    modifier: Modifier = Modifier,
) {
    // The track uses the same progress color at 24% alpha, so the filled and empty parts differ
    // only in opacity.
    val progressColor = colorResource(ColorRes.progress)
    // Progress is passed as a lambda that returns the captured value. A new progress value
    // therefore reaches the bar through recomposition of this function.
    SimpleProgress(
        progress = { progress },
        modifier = modifier,
        color = progressColor,
        trackColor = progressColor.copy(alpha = 0.24f),
    )
}

/**
 * The title and optional subtitle are centered and stacked with 8.dp between them. The subtitle is
 * a string resource, while the title is already plain text.
 */
@Composable
private fun Title(
    text: String,
    modifier: Modifier = Modifier,
    subtitleRes: Int? = null,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(
            text = text,
            color = colorResource(ColorRes.text),
            style = MaterialTheme.typography.headlineLarge.bold(),
            textAlign = TextAlign.Center,
        )

        // A null subtitleRes adds nothing, so no spacing gap is left under the title.
        subtitleRes?.let {
            Text(
                text = stringResource(it),
                color = colorResource(ColorRes.text),
                style = MaterialTheme.typography.bodyLarge,
                textAlign = TextAlign.Center,
            )
        }
    }
}


@Composable
private fun Subtext(
    text: String,
    modifier: Modifier = Modifier,
) {
    Text(
        modifier = modifier,
        text = text,
        color = colorResource(ColorRes.text),
        style = MaterialTheme.typography.headlineSmall,
        textAlign = TextAlign.Center,
    )
}

@Composable
private fun TopImage(
    url: String,
    modifier: Modifier = Modifier,
) {
    // Passes an explicit null placeholder. LocalizedImage differs from this only in the
    // placeholder argument it gives AsyncImage.
    AsyncImage(
        url = url,
        modifier = modifier,
        placeholder = null
    )
}

@Composable
private fun LocalizedImage(
    url: String,
    modifier: Modifier = Modifier,
) {
    AsyncImage(
        url = url,
        modifier = modifier,
        placeholder = ""
    )
}

@Composable
private fun AnswerList(
    section: SurveyAnswersSectionViewData,
    onAnswerClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The highlighted answer comes from activeTestimonialAnswerId, and clicks report only the
    // answer id. AnswerList in ScreenContentSection maps that id to a QuestionUpdate.
    SurveyAnswerButtonLayout(
        buttonDataList = section.answers,
        layoutType = section.sectionLayoutType,
        buttonLayoutConfig = section.buttonConfig,
        selectedAnswerId = section.activeTestimonialAnswerId,
        onClick = onAnswerClick,
        modifier = modifier
    )
}

@Composable
private fun DescriptionList(
    descriptions: List<String>,
    modifier: Modifier = Modifier,
) {
    // Each description string becomes its own Text, separated by 8.dp. No textAlign is set, unlike
    // Title and Subtext. An empty list renders an empty column that still takes its padding.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        descriptions.forEach {
            Text(
                text = it,
                color = colorResource(ColorRes.text),
                style = MaterialTheme.typography.bodyLarge,
            )
        }
    }
}
