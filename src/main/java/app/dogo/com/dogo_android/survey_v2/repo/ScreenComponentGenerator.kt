package app.dogo.com.dogo_android.survey_v2.repo

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.feature.insurance.offer.domain.BreedHealthProfile
import app.dogo.com.dogo_android.feature.insurance.offer.domain.InsuranceMarket
import app.dogo.com.dogo_android.repository.domain.NotificationPermissionBundle
import app.dogo.com.dogo_android.service.LocaleCodes
import app.dogo.com.dogo_android.survey_v2.ui.content.compose.CourseItemState
import app.dogo.com.dogo_android.survey_v2.ui.content.compose.ScreenItemType
import app.dogo.com.dogo_android.util.extensionfunction.fillDogName
import calendardate.AnswerModel
import calendardate.Bound
import calendardate.ButtonModel
import calendardate.CalendarDate
import calendardate.Condition
import calendardate.CourseItem
import calendardate.Footer
import calendardate.MultipleChoiceModel
import calendardate.QuizView
import calendardate.ScreenComponent
import calendardate.ScreenModel
import calendardate.Tag
import calendardate.TestimonialModel
import calendardate.Text
import calendardate.TimeOfDay
import calendardate.Validation
import insurancequote.BreedContent
import insurancequote.InsuranceOfferFactory
import insurancequote.OfferTypeMapper
import insurancequote.PriceFormatter
import insurancequote.QuoteInfo
import java.time.LocalDate
import logging.AppLogger
import app.resources.ResourceIds
import surveydata.AnswerOption
import surveydata.InsuranceProvider
import surveydata.ScreenType
import surveydata.SurveyItem
import surveydata.Testimonial

/**
 * Locale and date are functions, so each generate call uses their values at that moment.
 */
internal data class ScreenComponentGenerator(
    private val locale: () -> LocaleCodes.Entry,
    private val currentDate: () -> LocalDate,
    private val dogName: String?,
    private val email: String?,
    private val countryCode: String?,
    private val areAnswerTestimonialsEnabled: Boolean,
    private val breedHealthContent: BreedHealthProfile?,
    private val insuranceMarket: InsuranceMarket,
    private val isWebQuoteEnabled: (InsuranceProvider) -> Boolean,
) {
    fun generate(item: SurveyItem): ScreenModel {
        val footer = buildFooter(item)
        val items = buildScreenItems(item)
        val permissionRequests = permissionRequests(item)
        val trackingEvents = buildTrackingEvents(item)
        // This when is exhaustive over ScreenType, so any new screen type must be given a layout
        // here.
        val layout: CourseItem = when (item.type) {
            ScreenType.SingleChoice,
            ScreenType.MultiChoice,
            ScreenType.Name,
            ScreenType.TextEntry,
            ScreenType.FetchPetInsurance,
            ScreenType.Breed,
            ScreenType.Birthday,
            ScreenType.Generic,
            ScreenType.BreedHealthConditions,
            ScreenType.BarkibuInsurance,
            ScreenType.LemonadeInsurance,
            -> QuizView.standard()

            ScreenType.Reminder,
            ScreenType.BarkibuExplainBenefits,
            -> QuizView.reminder()
        }
        return ScreenModel(
            components = items,
            footer = footer,
            layout = layout,
            permissionRequests = permissionRequests,
            trackingEvents = trackingEvents,
        )
    }

    private fun buildScreenItems(item: SurveyItem): List<ScreenComponent> {
        return when (item) {
            is SurveyItem.InsuranceOffer -> insuranceOfferItems(item)
            is SurveyItem.ContactInfo -> contactInfoItems(item)

            is SurveyItem.SingleChoice -> singleChoiceItems(item)
            is SurveyItem.ReferralCode -> referralCodeItems(item)
            is SurveyItem.SingleChoiceStack -> singleChoiceStackItems(item)
            is SurveyItem.MultipleChoice -> multipleChoiceItems(item)
            is SurveyItem.Name -> nameItems(item)
            is SurveyItem.TextEntry -> textEntryItems(item)
            is SurveyItem.Birthday -> birthdayItems(item)
            is SurveyItem.BreedHealth -> breedHealthItems()
            is SurveyItem.Breed -> breedItems(item)
        }.applyScreenPadding(item.type)
    }

    private fun textEntryItems(item: SurveyItem.TextEntry): List<ScreenComponent> {
        // Optional parts are skipped when absent. The order here is the order of the screen's
        // components.
        return listOfNotNull(
            item.imageUrl?.let { ScreenComponent.Illustration(it) },
            titleItem(item.title),
            item.subtitle?.let { ScreenComponent.Subtitle(Text.Plain(it)) },
            item.bulletPoints?.let { ScreenComponent.Options(it) },
            item.hint?.let { ScreenComponent.Hint(it) },
            item.caption?.let { ScreenComponent.Caption(it) },
            item.tags?.let { tags ->
                ScreenComponent.Tagged(tags = tags.map { Tag(it.title, it.body, it.imageUrl) })
            },
        )
    }

    private fun multipleChoiceItems(item: SurveyItem.MultipleChoice): List<ScreenComponent> {
        return listOfNotNull(
            item.imageUrl?.let { ScreenComponent.Illustration(it) },
            titleItem(item.title, ResourceIds.MULTIPLE_CHOICES_TITLE),
            ScreenComponent.Choices(
                multipleChoiceModel(
                    item.questionId,
                    item.answers,
                    answerLayout(item.answers),
                    ScreenItemType.MULTIPLE_CHOICES,
                ),
                dense = false,
                limit = Validation.Selection(Bound(1, null)),
            ),
        )
    }

    private fun singleChoiceStackItems(item: SurveyItem.SingleChoiceStack): List<ScreenComponent> {
        return listOfNotNull(
            item.imageUrl?.let { ScreenComponent.Illustration(it) },
            titleItem(item.title),
            ScreenComponent.Choices(
                multipleChoiceModel(
                    item.questionId,
                    item.answers,
                    answerLayout(item.answers),
                    ScreenItemType.SINGLE_CHOICE,
                ),
                dense = true,
                limit = Validation.Selection(Bound(1, null)),
            ),
        )
    }

    private fun singleChoiceItems(item: SurveyItem.SingleChoice): List<ScreenComponent> {
        return listOfNotNull(
            titleItem(item.title),
            ScreenComponent.Choices(
                multipleChoiceModel(
                    item.questionId,
                    item.answers,
                    CourseItemState.GRID,
                    ScreenItemType.SINGLE_CHOICE,
                ),
                dense = false,
                limit = Validation.Selection(Bound(1, null)),
            ),
            ScreenComponent.Notice(
                body = item.note,
                iconRes = ResourceIds.ICON_MESSAGE,
            ),
            ScreenComponent.TimePicker(time = TimeOfDay(19, 0), id = "id_reminder_time"),
        )
    }

    private fun referralCodeItems(item: SurveyItem.ReferralCode): List<ScreenComponent> {
        return listOfNotNull(
            item.imageUrl?.let { ScreenComponent.Illustration(it) },
            titleItem(item.title),
            item.subtitle?.let { ScreenComponent.Subtitle(Text.Plain(it)) },
            ScreenComponent.TextField(
                value = "",
                label = ScreenComponent.TextField.Label.Res(ResourceIds.ID_REFERRAL_CODE_ENTRY),
                capitalization = ScreenComponent.TextField.Capitalization.Characters(
                    ScreenComponent.TextField.LetterCase.CHARACTERS,
                ),
                singleLine = false,
                limits = Validation.Length(
                    minCharacters = Bound(3, null),
                    maxCharacters = Bound(
                        15,
                        ResourceIds.ERROR_ENTRY_MAX_CHARACTERS,
                    ),
                ),
                id = "id_referral_code_entry",
            ),
        )
    }

    private fun nameItems(item: SurveyItem.Name): List<ScreenComponent> {
        return listOfNotNull(
            item.imageUrl?.let { ScreenComponent.Illustration(it) },
            titleItem(item.title),
            ScreenComponent.TextField(
                value = "",
                label = ScreenComponent.TextField.Label.Empty,
                capitalization = ScreenComponent.TextField.Capitalization.Characters(),
                singleLine = true,
                limits = Validation.Length(
                    minCharacters = Bound(1, ResourceIds.ERROR_ENTRY_REQUIRED),
                    maxCharacters = Bound(
                        21,
                        ResourceIds.ERROR_ENTRY_MAX_CHARACTERS_SIZE,
                    ),
                ),
                id = "id_name",
            ),
        )
    }

    private fun breedItems(item: SurveyItem.Breed): List<ScreenComponent> {
        // Both breed selectors attach this metadata. Picking a listed breed therefore marks the
        // answer as not custom, while the footer hint checks for "true".
        val customBreedMetadata = Pair("id_is_custom_breed", listOf("false"))

        return listOfNotNull(
            item.imageUrl?.let { ScreenComponent.Illustration(it) },
            titleItem(item.title),
            ScreenComponent.TextField(
                value = "",
                label = ScreenComponent.TextField.Label.Empty,
                capitalization = ScreenComponent.TextField.Capitalization.Characters(),
                singleLine = true,
                limits = Validation.Length(
                    minCharacters = Bound(1, null),
                    maxCharacters = Bound(
                        40,
                        ResourceIds.ERROR_BREED_ENTRY_MAX_CHARACTERS,
                    ),
                ),
                id = "id_breed",
                allowHint = Validation.Length(
                    minCharacters = Bound(3, ResourceIds.ERROR_ENTRY_REQUIRED),
                ),
            ),
            ScreenComponent.Selector(
                id = "id_popular_breeds",
                heading = ScreenComponent.Cell(
                    title = Text.Res(ResourceIds.POPULAR_BREEDS_SELECTOR_TITLE),
                    id = "id_popular_breeds",
                    value = "",
                    keywords = emptyList(),
                    style = ScreenComponent.Cell.Style.HEADER,
                ),
                initExpanded = true,
                options = item.breeds.popularBreeds.map { breed ->
                    ScreenComponent.Cell(
                        title = Text.Plain(breed.name),
                        id = "popular_${breed.id}",
                        value = breed.name,
                        keywords = listOf(breed.name),
                        style = ScreenComponent.Cell.Style.NORMAL,
                    )
                },
                predicateFilterWithKeyword = { _, _, keyword ->
                    keyword.isBlank()
                },
                predicateFilterSelectedWithKeyword = { _, keyword ->
                    keyword.isBlank()
                },
                placeholder = null,
                footerId = "id_breed",
                metadata = customBreedMetadata,
            ),
            ScreenComponent.Selector(
                id = "id_all_breeds",
                heading = ScreenComponent.Cell(
                    title = Text.Res(ResourceIds.ALL_BREEDS_SELECTOR_TITLE),
                    id = "id_all_breeds",
                    value = "",
                    keywords = emptyList(),
                    style = ScreenComponent.Cell.Style.HEADER,
                ),
                initExpanded = true,
                options = item.breeds.allBreeds.map { breed ->
                    ScreenComponent.Cell(
                        title = Text.Plain(breed.name),
                        id = breed.id,
                        value = breed.name,
                        keywords = listOf(breed.name),
                        style = ScreenComponent.Cell.Style.NORMAL,
                    )
                },
                predicateFilterWithKeyword = { _, _, keyword ->
                    keyword.isBlank()
                },
                predicateFilterSelectedWithKeyword = { cellItem, keyword ->
                    cellItem.keywords.any {
                        it.contains(keyword, ignoreCase = true)
                    }
                },
                placeholder = ResourceIds.ALL_BREEDS_SELECTOR_PLACEHOLDER,
                footerId = "id_breed",
                metadata = customBreedMetadata,
            ),
        )
    }

    private fun birthdayItems(item: SurveyItem.Birthday): List<ScreenComponent> {
        // Today is read once, so the selected date, the upper limit and the initial value all use
        // the same day.
        val currentDate = currentDate()
        val maxDate = currentDate.toDateModel()
        return listOfNotNull(
            item.imageUrl?.let { ScreenComponent.Illustration(it) },
            titleItem(item.title),
            ScreenComponent.Birthday(
                date = maxDate,
                limits = Validation.Date(Bound(maxDate, ResourceIds.ERROR_BIRTHDAY_DATE)),
                id = "id_birthday",
                initial = currentDate.minusYears(11).toDateModel(),
            ),
        )
    }

    private fun breedHealthItems(): List<ScreenComponent> {
        val profile = breedHealthContent
        // Without a profile the screen has no components, but its footer is still built with an
        // enabled button.
        if (profile == null) {
            AppLogger.log("No breed health profile resolved for the breed-conditions screen")
            return emptyList()
        }
        return listOf(
            ScreenComponent.HealthConditions(
                content = BreedContent(
                    title = profile.breedName,
                    leadTitle = profile.healthOverview.headline,
                    items = profile.healthOverview.conditions.map {
                        BreedContent.Item(
                            title = it.title,
                            leadTitle = it.headline,
                            body = it.body,
                        )
                    },
                ),
            ),
        )
    }

    private fun insuranceOfferItems(item: SurveyItem.InsuranceOffer): List<ScreenComponent> {
        val info = QuoteInfo(
            titleRes = ResourceIds.QUOTE_TITLE,
            personalizedTitleRes = ResourceIds.QUOTE_PERSONALIZED_TITLE,
            dogName = dogName.takeUnless { it.isNullOrBlank() },
            locale = locale(),
            coverageTitleRes = ResourceIds.QUOTE_COVERAGE_TITLE,
            disclaimerRes = ResourceIds.QUOTE_DISCLAIMER_TEXT,
            highlights = InsuranceOfferFactory.highlights(),
            breedHealth = breedHealthContent?.let { OfferTypeMapper.toBreedHealth(it) },
            price = InsuranceOfferFactory.price(
                PriceFormatter.format(insuranceMarket.lowestPrice, insuranceMarket.currency),
            ),
            reviews = InsuranceOfferFactory.reviews(),
            disclaimer = InsuranceOfferFactory.disclaimer(),
        )
        return listOf(ScreenComponent.Quote(info = info))
    }

    private fun contactInfoItems(item: SurveyItem.ContactInfo): List<ScreenComponent> {
        // Barkibu forms collect only email. The zip code field and the consent checkbox are left
        // out, and a two-button action pair replaces the single action.
        val barkibu = item is SurveyItem.ContactInfo.Barkibu
        fun quoteSubtitle(): Text? {
            val barkibuPrice = insuranceMarket.barkibuPrice
            // The formatted Barkibu price replaces the item's subtitle only when the market has a
            // Barkibu price. Otherwise the plain subtitle, if any, is used.
            return if (item is SurveyItem.ContactInfo.Barkibu && barkibuPrice != null) {
                Text.Formatted(
                    ResourceIds.BARKIBU_OFFER_SUBTITLE,
                    PriceFormatter.format(barkibuPrice, insuranceMarket.currency),
                )
            } else {
                item.subtitle?.let { Text.Plain(it) }
            }
        }
        return listOfNotNull(
            titleItem(item.title),
            quoteSubtitle()?.let { ScreenComponent.Subtitle(it) },
            ScreenComponent.TextField(
                value = email.orEmpty(),
                label = ScreenComponent.TextField.Label.Res(ResourceIds.ID_EMAIL_ENTRY),
                capitalization = ScreenComponent.TextField.Capitalization.Email,
                limits = Validation.Length(
                    minCharacters = Bound(3, null),
                ),
                id = "id_email",
            ),
            if (barkibu) {
                null
            } else {
                ScreenComponent.TextField(
                    value = "",
                    label = ScreenComponent.TextField.Label.Res(ResourceIds.ID_ZIP_CODE_ENTRY),
                    capitalization = if (countryCode.equals("us", ignoreCase = true)) {
                        ScreenComponent.TextField.Capitalization.Us
                    } else {
                        ScreenComponent.TextField.Capitalization.Characters()
                    },
                    limits = Validation.Length(
                        minCharacters = Bound(1, null),
                    ),
                    id = "id_zip_code",
                )
            },
            if (barkibu) {
                null
            } else {
                ScreenComponent.Consent(
                    checked = false,
                    label = when (item.id) {
                        "id_zip_email_entry" -> ResourceIds.ID_CONSENT_TO_INSURANCE
                        "id_zip_email_entry_v2" -> ResourceIds.ID_CONSENT_TO_INSURANCE_V2
                        else -> ResourceIds.ID_CONSENT_TO_INSURANCE
                    },
                    required = Validation.Checked(Bound(true, null)),
                    id = "id_consent_to_insurance",
                )
            },
            when {
                barkibu -> {
                    ScreenComponent.Actions.Pair(
                        description = ResourceIds.BARKIBU_OFFER_DESCRIPTION,
                        primary = ScreenComponent.Actions.Pair.Button(
                            label = ResourceIds.BARKIBU_OFFER_PROCEED,
                            action = ResourceIds.BARKIBU_OFFER_PROCEED_ACTION,
                        ),
                        secondary = ScreenComponent.Actions.Pair.Button(
                            label = ResourceIds.BARKIBU_OFFER_SKIP,
                            action = ResourceIds.BARKIBU_OFFER_SKIP_ACTION,
                        ),
                    )
                }

                // Any contact form that is neither Barkibu nor FetchPet gets the Lemonade action.
                item is SurveyItem.ContactInfo.FetchPet -> {
                    ScreenComponent.Actions.Single(
                        label = ResourceIds.FETCH_PET_ACTION_TITLE,
                        action = ResourceIds.FETCH_PET_ACTION_SUBTITLE,
                    )
                }

                else -> {
                    ScreenComponent.Actions.Single(
                        label = ResourceIds.LEMONADE_ACTION_TITLE,
                        action = ResourceIds.LEMONADE_ACTION_SUBTITLE,
                    )
                }
            },
        )
    }

    private fun buildTrackingEvents(item: SurveyItem): List<ScreenModel.TrackingEvent> {
        return when (item) {
            is SurveyItem.Name -> {
                listOf(ScreenModel.TrackingEvent.Default)
            }

            else -> {
                emptyList()
            }
        }
    }

    private fun permissionRequests(item: SurveyItem): List<ScreenModel.PermissionRequest> {
        // Only single-choice screens ask for notification permission, paired with the reminder
        // time picker they show.
        return if (item is SurveyItem.SingleChoice) {
            listOf(
                ScreenModel.PermissionRequest.Notification(
                    source = NotificationPermissionBundle.PermissionSource.WELCOME,
                    origin = "onboarding",
                ),
            )
        } else {
            emptyList()
        }
    }

    private fun buildFooter(item: SurveyItem): Footer? {
        val defaultActionLabel = when (item) {
            is SurveyItem.InsuranceOffer -> ResourceIds.INSURANCE_OFFER_BUTTON
            is SurveyItem.Breed -> ResourceIds.BREED_BUTTON
            else -> ResourceIds.SURVEY_BUTTON
        }
        // A label from the survey item, even an empty one, takes priority over the default
        // resource.
        val actionLabel = resolveButtonLabel(item.primaryButtonLabel, defaultActionLabel)
        // Only a custom (typed-in) breed answer enables this action
        val hint = if (item is SurveyItem.Breed) {
            Condition.MetadataEquals("id_is_custom_breed", "true", null)
        } else {
            null
        }
        return when (item) {
            is SurveyItem.MultipleChoice, is SurveyItem.SingleChoice -> Footer(
                primaryButton = ButtonModel.Action(enabled = false, label = actionLabel, insuranceFlow = null),
            )

            is SurveyItem.TextEntry -> Footer(
                primaryButton = ButtonModel.Action(enabled = true, label = actionLabel, insuranceFlow = null),
                secondaryButton = item.secondaryButtonLabel?.let {
                    ButtonModel.Secondary(ButtonModel.Label.Text(it))
                },
            )

            is SurveyItem.Name -> Footer(
                primaryButton = ButtonModel.Action(enabled = false, label = actionLabel, insuranceFlow = null),
                secondaryButton = item.secondaryButtonLabel?.let {
                    ButtonModel.Secondary(ButtonModel.Label.Text(it))
                },
            )

            is SurveyItem.ReferralCode -> Footer(
                primaryButton = ButtonModel.Action(enabled = false, label = actionLabel, insuranceFlow = null),
                secondaryButton = item.secondaryButtonLabel?.let {
                    ButtonModel.Secondary(ButtonModel.Label.Text(it))
                },
            )

            is SurveyItem.Birthday -> Footer(
                primaryButton = ButtonModel.Action(enabled = true, label = actionLabel, insuranceFlow = null),
                secondaryButton = item.secondaryButtonLabel?.let {
                    ButtonModel.Secondary(ButtonModel.Label.Text(it))
                },
            )

            is SurveyItem.Breed -> Footer(
                false,
                ButtonModel.Action(enabled = true, label = actionLabel, insuranceFlow = null, hint = hint),
            )

            is SurveyItem.SingleChoiceStack -> null

            is SurveyItem.BreedHealth -> Footer(
                primaryButton = ButtonModel.Action(enabled = true, label = actionLabel, insuranceFlow = null),
            )

            is SurveyItem.InsuranceOffer -> {
                val webQuote = ScreenModel.InsuranceFlow.WebQuote(item.provider)
                Footer(
                    primaryButton = ButtonModel.Action(
                        enabled = true,
                        label = actionLabel,
                        insuranceFlow = webQuote.takeIf { isWebQuoteEnabled(item.provider) },
                    ),
                    secondaryButton = ButtonModel.Secondary(
                        ButtonModel.Label.Res(ResourceIds.INSURANCE_OFFER_SKIP_BUTTON),
                    ),
                )
            }

            is SurveyItem.ContactInfo -> {
                // This when is exhaustive over the three contact form kinds, so a new kind needs
                // its own provider here.
                val provider = when (item) {
                    is SurveyItem.ContactInfo.Barkibu -> InsuranceProvider.BARKIBU
                    is SurveyItem.ContactInfo.FetchPet -> InsuranceProvider.FETCH_PET
                    is SurveyItem.ContactInfo.Lemonade -> InsuranceProvider.LEMONADE
                }
                Footer(
                    primaryButton = ButtonModel.Action(
                        enabled = false,
                        label = actionLabel,
                        insuranceFlow = ScreenModel.InsuranceFlow.ContactForm(provider),
                    ),
                    secondaryButton = item.secondaryButtonLabel?.let {
                        ButtonModel.Secondary(ButtonModel.Label.Text(it))
                    },
                )
            }
        }
    }

    private fun multipleChoiceModel(
        questionId: String,
        answers: List<AnswerOption>,
        layout: CourseItemState,
        type: ScreenItemType,
    ): MultipleChoiceModel {
        return MultipleChoiceModel(
            questionId = questionId,
            answers = answers.map { buildAnswerOption(it.id, it.text, it.testimonial) },
            layout = layout,
            type = type,
        )
    }

    private fun answerLayout(answers: List<AnswerOption>): CourseItemState {
        // Exactly two answers sit side by side. Zero, one, or three or more answers are stacked
        // vertically.
        return if (answers.size == 2) CourseItemState.HORIZONTAL else CourseItemState.VERTICAL
    }

    /**
     * Applies padding to the provided UI components based on the screen type,
     * ensuring consistent layout and spacing across different screens.
     */
    private fun List<ScreenComponent>.applyScreenPadding(screenType: ScreenType): List<ScreenComponent> {
        // This when covers every ScreenType, so adding a new type fails to compile until its
        // spacing is decided here. An empty map means every component uses the size-based default.
        val paddingMap: Map<Class<out ScreenComponent>, Dp> = when (screenType) {
            ScreenType.MultiChoice -> mapOf(ScreenComponent.Choices::class.java to 22.dp)
            ScreenType.BarkibuInsurance ->
                mapOf(
                    ScreenComponent.Subtitle::class.java to 28.dp,
                    ScreenComponent.TextField::class.java to 28.dp,
                    ScreenComponent.Actions::class.java to 60.dp,
                )

            ScreenType.Birthday -> mapOf(ScreenComponent.Birthday::class.java to 0.dp)
            ScreenType.Breed -> mapOf(ScreenComponent.Selector::class.java to 0.dp)
            ScreenType.Generic -> mapOf(ScreenComponent.Options::class.java to 24.dp)
            ScreenType.Reminder ->
                mapOf(
                    ScreenComponent.Notice::class.java to 30.dp,
                    ScreenComponent.TimePicker::class.java to 0.dp,
                )

            ScreenType.SingleChoice,
            ScreenType.Name,
            ScreenType.LemonadeInsurance,
            ScreenType.FetchPetInsurance,
            ScreenType.TextEntry,
            ScreenType.BreedHealthConditions,
            ScreenType.BarkibuExplainBenefits,
            -> emptyMap()
        }
        return applyTopPadding(paddingMap)
    }

    /**
     * Apply padding to enforce specific spacing rules between components in the given screen type.
     */
    private fun List<ScreenComponent>.applyTopPadding(
        paddingMap: Map<Class<out ScreenComponent>, Dp>,
    ): List<ScreenComponent> {
        // The default gap depends on how many components the screen ended up with after the
        // optional ones were dropped. For example, a name screen with an image has three
        // components, so each gap is 22dp. Without the image it has two, so the gap is 72dp. Any
        // other count gets 12dp.
        val defaultTopPadding = when (size) {
            2 -> 72.dp
            3 -> 22.dp
            else -> 12.dp
        }
        return map { component ->
            val horizontalSpacing = when (component) {
                is ScreenComponent.Hint,
                is ScreenComponent.Tagged,
                is ScreenComponent.Quote,
                is ScreenComponent.HealthConditions,
                -> {
                    0.dp
                }

                else -> {
                    24.dp
                }
            }
            val topPadding = when {
                // The final component never gets top padding, whatever the map or list size says.
                // An empty list, such as the one returned when no breed health profile exists,
                // never reaches this lambda, so last() is not called on it.
                component == last() -> 0.dp
                // The lookup uses the component's exact runtime class. A 0.dp entry in the map
                // overrides the default and removes the gap above that component.
                paddingMap.containsKey(component.javaClass) -> paddingMap[component.javaClass] ?: defaultTopPadding
                else -> defaultTopPadding
            }
            component.withPadding(
                PaddingValues(
                    top = topPadding,
                    start = horizontalSpacing,
                    end = horizontalSpacing,
                ),
            )
        }
    }

    /**
     * CalendarDate takes day, month (1 to 12) and year, in that order.
     */
    private fun LocalDate.toDateModel() = CalendarDate(this.dayOfMonth, this.monthValue, this.year)

    private fun titleItem(title: String, subtitle: Int? = null): ScreenComponent.Title {
        // With no dog name the title is used as given. The locale is read on each call.
        val parsedTitle = dogName?.let { fillDogName(title, it, locale()) } ?: title
        return ScreenComponent.Title(title = parsedTitle, subtitle = subtitle)
    }

    private fun buildAnswerOption(id: String, text: String, testimonial: Testimonial?): AnswerModel {
        // An answer shows a testimonial only when the feature is enabled and that answer has one.
        // Every answer starts unselected.
        val model = if (areAnswerTestimonialsEnabled && testimonial != null) {
            TestimonialModel(
                title = testimonial.title,
                textRes = testimonial.text,
                descriptionRes = testimonial.description,
                imageString = testimonial.imageUrl,
            )
        } else {
            null
        }
        return AnswerModel(id = id, text = text, isSelected = false, testimonialModel = model)
    }

    private fun resolveButtonLabel(primaryButtonLabel: String?, defaultRes: Int): ButtonModel.Label {
        return primaryButtonLabel?.let { ButtonModel.Label.Text(it) }
            ?: ButtonModel.Label.Res(defaultRes)
    }

    companion object
}
