/*
 * Turns one OnboardingScreen into the GenericSurveyScreenData that the survey UI renders. generate
 * builds four parts on their own: the CTA section, the content items, the completion actions and
 * the screen warnings. It also picks a toolbar from the screen's QuestionType. Content items come
 * from a builder chosen by the screen's subtype, then pass through applyScreenPadding, which gives
 * each item a top padding from a per-type map or a default based on list size, plus horizontal
 * spacing. The constructor values are shared inputs: dogName feeds every title, breedHealthContent
 * feeds both the conditions screen and the offer's breed risk, and insuranceMarket feeds every
 * formatted monthly price.
 */
package app.dogo.com.dogo_android.survey_v2.repo

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.feature.insurance.offer.domain.BreedHealthContent
import app.dogo.com.dogo_android.feature.insurance.offer.domain.MarketInfo
import app.dogo.com.dogo_android.repository.domain.NotificationPermissionBundle
import app.dogo.com.dogo_android.service.LocaleMapper
import app.dogo.com.dogo_android.survey_v2.ui.content.compose.ContentLayout
import app.dogo.com.dogo_android.survey_v2.ui.content.compose.RemoteConfigService
import app.dogo.com.dogo_android.util.extensionfunction.formatWithDogName
import app.onboarding.Answer
import app.onboarding.InsuranceProvider
import app.onboarding.OnboardingAnswerTestimonial
import app.onboarding.OnboardingScreen
import app.onboarding.QuestionType
import app.onboarding.survey.GenericSurveyScreenData
import app.onboarding.survey.OnboardingSurveyToolbarConfig
import app.onboarding.survey.OnboardingSurveyToolbarConfigs
import app.onboarding.survey.QuestionUpdate
import app.onboarding.survey.SurveyAnswerButtonViewData
import app.onboarding.survey.SurveyAnswerTestimonialViewData
import app.onboarding.survey.SurveyAnswersSectionViewData
import app.onboarding.survey.SurveyCtaButton
import app.onboarding.survey.SurveyCtaSectionData
import app.onboarding.survey.SurveyDate
import app.onboarding.survey.SurveyInputType
import app.onboarding.survey.SurveyItem
import app.onboarding.survey.SurveyQuestionValidationRule
import app.onboarding.survey.SurveyTestimonialViewData
import app.onboarding.survey.Time
import app.onboarding.survey.UiText
import insurance.viewdata.BreedHealthConditionsViewData
import insurance.viewdata.InsuranceBenefitsViewData
import insurance.viewdata.InsuranceContent
import insurance.viewdata.formatPrice
import java.time.LocalDate
import kotlin.math.roundToInt
import logging.AppLogger
import app.resources.ResourceIds

/**
 * Builds the survey screen data (components, CTA section, toolbar and actions) for one onboarding
 * screen. Locale and date are functions, so each generate call uses their values at that moment.
 */
internal data class ScreenComponentGenerator(
    private val locale: () -> LocaleMapper.DogBreedSourceCompanion,
    private val currentDate: () -> LocalDate,
    private val dogName: String?,
    private val email: String?,
    private val countryCode: String?,
    private val areAnswerTestimonialsEnabled: Boolean,
    private val breedHealthContent: BreedHealthContent?,
    private val insuranceMarket: MarketInfo,
    private val isWebQuoteEnabled: (InsuranceProvider) -> Boolean,
) {
    /**
     * The four builders read only constructor values and the screen, and none uses another's
     * output, so their call order does not change the result. The toolbar comes from item.type,
     * while the items and footer come from the subtype. For example, a Reminder gets the back-only
     * toolbar, grid answers, a disabled CTA and a notification permission request.
     */
    fun generate(item: OnboardingScreen): GenericSurveyScreenData {
        // Can be null: a SingleChoice screen gets no CTA section at all, so
        // initialSurveyCtaSectionData is null for it.
        val footer = buildFooter(item)
        val items = buildScreenItems(item)
        val permissionRequests = permissionRequests(item)
        val trackingEvents = buildTrackingEvents(item)
        // This when is exhaustive over QuestionType, so any new screen type must be given a
        // toolbar here.
        val layout: OnboardingSurveyToolbarConfig = when (item.type) {
            // Every type except the two listed below shows the full toolbar.
            QuestionType.SingleChoice,
            QuestionType.MultiChoice,
            QuestionType.Name,
            QuestionType.TextEntry,
            QuestionType.FetchPetInsurance,
            QuestionType.Breed,
            QuestionType.Birthday,
            QuestionType.Generic,
            QuestionType.BreedHealthConditions,
            QuestionType.BarkibuInsurance,
            QuestionType.LemonadeInsurance,
            -> OnboardingSurveyToolbarConfigs.getAllVisibleConfig()

            QuestionType.Reminder,
            QuestionType.BarkibuExplainBenefits,
            -> OnboardingSurveyToolbarConfigs.getBackOnlyConfig()
        }
        // The warnings list is passed as extraActions; only a Name screen gets a non-empty one.
        return GenericSurveyScreenData(
            initialContentComponents = items,
            initialSurveyCtaSectionData = footer,
            toolbarConfig = layout,
            requiredCompletionActions = permissionRequests,
            extraActions = trackingEvents,
        )
    }

    /**
     * The when has no else branch, so every OnboardingScreen subtype must map to a builder here.
     * Padding is then chosen by item.type, not by subtype, so the items a builder returns must
     * match the class keys in that type's padding map.
     */
    private fun buildScreenItems(item: OnboardingScreen): List<SurveyItem> {
        return when (item) {
            is OnboardingScreen.ExplainBenefits -> insuranceOfferItems(item)
            is OnboardingScreen.InsuranceScreen -> contactInfoItems(item)

            is OnboardingScreen.Reminder -> singleChoiceItems(item)
            is OnboardingScreen.TextEntry -> referralCodeItems(item)
            is OnboardingScreen.SingleChoice -> singleChoiceStackItems(item)
            is OnboardingScreen.MultiChoice -> multipleChoiceItems(item)
            is OnboardingScreen.Name -> nameItems(item)
            is OnboardingScreen.Generic -> textEntryItems(item)
            is OnboardingScreen.Birthday -> birthdayItems(item)
            is OnboardingScreen.BreedHealthConditions -> breedHealthItems()
            is OnboardingScreen.Breed -> breedItems(item)
        }.applyScreenPadding(item.type)
    }

    /**
     * Each optional field adds an item only when it is non-null, and listOfNotNull drops the rest,
     * so the title is the only item always present. List order is screen order, and it matters for
     * padding because the last item always gets zero top padding. For example, a screen with only
     * a title and a description list yields two items: the title gets the 72dp default and the
     * list, being last, gets 0.
     */
    private fun textEntryItems(item: OnboardingScreen.Generic): List<SurveyItem> {
        return listOfNotNull(
            item.titleImageUrl?.let { SurveyItem.TopImage(it) },
            titleItem(item.topTitleText),
            item.topSubtext?.let { SurveyItem.TopSubtext(UiText.StringValue(it)) },
            item.descriptionList?.let { SurveyItem.DescriptionList(it) },
            item.localisedImageUrl?.let { SurveyItem.LocalisedImage(it) },
            item.bottomSubtext?.let { SurveyItem.BottomSubtext(it) },
            item.testimonials?.let { testimonials ->
                SurveyItem.Testimonials(
                    testimonials = testimonials.map { SurveyTestimonialViewData(it.text, it.name, it.avatarUrl) },
                )
            },
        )
    }

    // A choice screen's title (see app.onboarding.Question) is its question id.
    private fun multipleChoiceItems(item: OnboardingScreen.MultiChoice): List<SurveyItem> {
        // isFinalAction is false, so picking answers does not end the screen; the user goes on
        // through the CTA, which buildFooter creates disabled for MultiChoice. The answer list's
        // question id is the screen's title, and the selection rule carries the value 1 with no
        // error resource.
        return listOfNotNull(
            item.titleImageUrl?.let { SurveyItem.TopImage(it) },
            titleItem(item.topTitleText, ResourceIds.MULTIPLE_CHOICES_TITLE),
            SurveyItem.AnswerList(
                multipleChoiceModel(
                    item.title,
                    item.answers,
                    answerLayout(item.answers),
                    RemoteConfigService.MULTIPLE_CHOICES,
                ),
                isFinalAction = false,
                verificationRule = SurveyInputType.SelectionInput(SurveyQuestionValidationRule(1, null)),
            ),
        )
    }

    /**
     * isFinalAction is true and buildFooter returns null for SingleChoice, so tapping an answer is
     * the only way forward from this screen. Two answers are laid out side by side; any other
     * count is stacked vertically.
     */
    private fun singleChoiceStackItems(item: OnboardingScreen.SingleChoice): List<SurveyItem> {
        return listOfNotNull(
            item.titleImageUrl?.let { SurveyItem.TopImage(it) },
            titleItem(item.topTitleText),
            SurveyItem.AnswerList(
                multipleChoiceModel(
                    item.title,
                    item.answers,
                    answerLayout(item.answers),
                    RemoteConfigService.SINGLE_CHOICE,
                ),
                isFinalAction = true,
                verificationRule = SurveyInputType.SelectionInput(SurveyQuestionValidationRule(1, null)),
            ),
        )
    }

    /**
     * The layout is always GRID whatever the answer count, unlike the other choice screens. The
     * time input starts at 19:00 under "id_reminder_time" and is the last item, so it gets zero
     * top padding. The CTA starts disabled, and the screen also carries the notification
     * permission action from permissionRequests.
     */
    private fun singleChoiceItems(item: OnboardingScreen.Reminder): List<SurveyItem> {
        return listOfNotNull(
            titleItem(item.topTitleText),
            SurveyItem.AnswerList(
                multipleChoiceModel(
                    item.title,
                    item.answers,
                    ContentLayout.GRID,
                    RemoteConfigService.SINGLE_CHOICE,
                ),
                isFinalAction = false,
                verificationRule = SurveyInputType.SelectionInput(SurveyQuestionValidationRule(1, null)),
            ),
            SurveyItem.BottomTitle(text = item.bottomTitleText),
            SurveyItem.TimeInput(time = Time(19, 0), questionId = "id_reminder_time"),
        )
    }

    /**
     * The input starts empty and unfocused and capitalizes characters. Its rules carry the values
     * 3 and 15, and only the 15 rule has an error resource. The CTA for TextEntry starts disabled.
     */
    private fun referralCodeItems(item: OnboardingScreen.TextEntry): List<SurveyItem> {
        return listOfNotNull(
            item.titleImageUrl?.let { SurveyItem.TopImage(it) },
            titleItem(item.topTitleText),
            item.topSubtext?.let { SurveyItem.TopSubtext(UiText.StringValue(it)) },
            SurveyItem.TextInput(
                text = "",
                style = SurveyItem.TextInput.TextStyle.Outlined(ResourceIds.ID_REFERRAL_CODE_ENTRY),
                type = SurveyItem.TextInput.InputType.Text(SurveyItem.TextInput.Capitalization.CHARACTERS),
                shouldInitiallyFocus = false,
                verificationRule = SurveyInputType.TextInput(
                    minLength = SurveyQuestionValidationRule(3, null),
                    maxLength = SurveyQuestionValidationRule(
                        15,
                        ResourceIds.ERROR_ENTRY_MAX_CHARACTERS,
                    ),
                ),
                questionId = "id_referral_code_entry",
            ),
        )
    }

    /**
     * Unlike the referral input, this field takes focus when the screen opens, and both rules
     * carry error resources: 1 with the required message and 21 with the size message. A Name
     * screen is also the only one given the duplicate dog name warning in generate.
     */
    private fun nameItems(item: OnboardingScreen.Name): List<SurveyItem> {
        return listOfNotNull(
            item.titleImageUrl?.let { SurveyItem.TopImage(it) },
            titleItem(item.topTitleText),
            SurveyItem.TextInput(
                text = "",
                style = SurveyItem.TextInput.TextStyle.PlainStyle,
                type = SurveyItem.TextInput.InputType.Text(),
                shouldInitiallyFocus = true,
                verificationRule = SurveyInputType.TextInput(
                    minLength = SurveyQuestionValidationRule(1, ResourceIds.ERROR_ENTRY_REQUIRED),
                    maxLength = SurveyQuestionValidationRule(
                        21,
                        ResourceIds.ERROR_ENTRY_MAX_CHARACTERS_SIZE,
                    ),
                ),
                questionId = "id_name",
            ),
        )
    }

    /**
     * The text input and both filterable sections all answer "id_breed", so typing a name or
     * tapping a cell fills the same answer. Popular cell ids get a "popular_" prefix, so a breed
     * that is in both lists still has distinct cell ids. For example, typing "lab" hides both
     * headers and every popular cell, and keeps the all-breeds cells whose name contains "lab" in
     * any case.
     */
    private fun breedItems(item: OnboardingScreen.Breed): List<SurveyItem> {
        // Both breed selectors attach this metadata. Picking a listed breed therefore marks the
        // answer as not custom, while the CTA marks a typed-in breed as custom ("true").
        val customBreedMetadata = Pair("id_is_custom_breed", listOf("false"))

        return listOfNotNull(
            item.titleImageUrl?.let { SurveyItem.TopImage(it) },
            titleItem(item.topTitleText),
            SurveyItem.TextInput(
                text = "",
                style = SurveyItem.TextInput.TextStyle.PlainStyle,
                type = SurveyItem.TextInput.InputType.Text(),
                shouldInitiallyFocus = true,
                verificationRule = SurveyInputType.TextInput(
                    minLength = SurveyQuestionValidationRule(1, null),
                    maxLength = SurveyQuestionValidationRule(
                        40,
                        ResourceIds.ERROR_BREED_ENTRY_MAX_CHARACTERS,
                    ),
                ),
                questionId = "id_breed",
                secondaryVerificationRule = SurveyInputType.TextInput(
                    minLength = SurveyQuestionValidationRule(3, ResourceIds.ERROR_ENTRY_REQUIRED),
                ),
            ),
            SurveyItem.FilterableSurveySection(
                id = "id_popular_breeds",
                header = SurveyItem.CellItem(
                    text = UiText.StringRes(ResourceIds.POPULAR_BREEDS_SELECTOR_TITLE),
                    id = "id_popular_breeds",
                    value = "",
                    tags = emptyList(),
                    style = SurveyItem.CellItem.CellStyle.HEADER,
                ),
                isFinalAction = true,
                originalItems = item.breeds.popularBreeds.map { breed ->
                    SurveyItem.CellItem(
                        text = UiText.StringValue(breed.name),
                        id = "popular_${breed.id}",
                        value = breed.name,
                        tags = listOf(breed.name),
                        style = SurveyItem.CellItem.CellStyle.NORMAL,
                    )
                },
                headerVisibilityRule = { _, _, keyword ->
                    keyword.isBlank()
                },
                filterRule = { _, keyword ->
                    keyword.isBlank()
                },
                emptyStateStringRes = null,
                questionId = "id_breed",
                extraAnswers = customBreedMetadata,
            ),
            SurveyItem.FilterableSurveySection(
                id = "id_all_breeds",
                header = SurveyItem.CellItem(
                    text = UiText.StringRes(ResourceIds.ALL_BREEDS_SELECTOR_TITLE),
                    id = "id_all_breeds",
                    value = "",
                    tags = emptyList(),
                    style = SurveyItem.CellItem.CellStyle.HEADER,
                ),
                isFinalAction = true,
                originalItems = item.breeds.allBreeds.map { breed ->
                    SurveyItem.CellItem(
                        text = UiText.StringValue(breed.name),
                        id = breed.id,
                        value = breed.name,
                        tags = listOf(breed.name),
                        style = SurveyItem.CellItem.CellStyle.NORMAL,
                    )
                },
                headerVisibilityRule = { _, _, keyword ->
                    keyword.isBlank()
                },
                filterRule = { cellItem, keyword ->
                    cellItem.tags.any {
                        // An empty keyword is contained in every string, so with nothing typed
                        // every all-breeds cell passes this rule; otherwise a match is a
                        // case-insensitive substring of the breed name, its only tag.
                        it.contains(keyword, ignoreCase = true)
                    }
                },
                emptyStateStringRes = ResourceIds.ALL_BREEDS_SELECTOR_PLACEHOLDER,
                questionId = "id_breed",
                extraAnswers = customBreedMetadata,
            ),
        )
    }

    private fun birthdayItems(item: OnboardingScreen.Birthday): List<SurveyItem> {
        // Today is read once, so the selected date, the upper limit and the insurance age cutoff
        // all use the same day.
        val currentDate = currentDate()
        // The same value is both the picker's starting date and the date carried in the validation
        // rule, so the picker opens on today.
        val maxDate = currentDate.toDateModel()
        return listOfNotNull(
            item.titleImageUrl?.let { SurveyItem.TopImage(it) },
            titleItem(item.topTitleText),
            SurveyItem.BirthdayDateInput(
                date = maxDate,
                verificationRule = SurveyInputType.DateInput(
                    SurveyQuestionValidationRule(maxDate, ResourceIds.ERROR_BIRTHDAY_DATE),
                ),
                questionId = "id_birthday",
                insuranceAgeCutoffDate = currentDate.minusYears(11).toDateModel(),
            ),
        )
    }

    /**
     * With no breed health content, the problem is logged and the screen gets no content items at
     * all: padding an empty list yields an empty list. The CTA section is still built, with its
     * button enabled.
     */
    private fun breedHealthItems(): List<SurveyItem> {
        val content = breedHealthContent
        if (content == null) {
            AppLogger.log("No breed health profile resolved for the breed-conditions screen")
            return emptyList()
        }
        return listOf(
            SurveyItem.BreedHealthConditions(
                data = BreedHealthConditionsViewData(
                    breedDisplayName = content.breedName,
                    illustrationUrl = content.profile.onboardingImageUrl,
                    conditions = content.profile.healthIssues.map {
                        // One condition per health issue, in the profile's order, copying id, name
                        // and frequency label unchanged.
                        BreedHealthConditionsViewData.Condition(
                            id = it.id,
                            name = it.name,
                            frequencyLabel = it.frequencyLabel,
                        )
                    },
                ),
            ),
        )
    }

    private fun insuranceOfferItems(item: OnboardingScreen.ExplainBenefits): List<SurveyItem> {
        // A null or blank dog name becomes null here, while titleItem only checks for null.
        // locale() is read at this moment. breedRisk is null when there is no breed health content
        // or when its profile has no price comparison issue.
        val data = InsuranceBenefitsViewData(
            partnerHeaderRes = ResourceIds.QUOTE_TITLE,
            titleRes = ResourceIds.QUOTE_PERSONALIZED_TITLE,
            dogName = dogName.takeUnless { it.isNullOrBlank() },
            locale = locale(),
            subtitleRes = ResourceIds.QUOTE_COVERAGE_TITLE,
            valuePropRes = ResourceIds.QUOTE_DISCLAIMER_TEXT,
            coverage = InsuranceContent.coverage,
            breedRisk = breedHealthContent?.toBreedRisk(),
            plans = InsuranceContent.createPlans(
                formatPrice(insuranceMarket.monthlyPrice, insuranceMarket.currencyCode),
            ),
            faq = InsuranceContent.faq,
            dataDisclaimer = InsuranceContent.dataDisclaimer,
        )
        // The offer is the only item, so it is also the last: its top padding is 0 and its
        // horizontal spacing is 0.
        return listOf(SurveyItem.InsuranceBenefits(data = data))
    }

    /**
     * The breed's price comparison issue as the offer's breed risk; null when the profile has
     * none.
     */
    private fun BreedHealthContent.toBreedRisk(): InsuranceBenefitsViewData.BreedRisk? =
        profile.priceComparisonIssue?.let { comparison ->
            val scenario = comparison.costScenario
            // Percent example: 300 with insurance and 1200 without gives 300 / 1200 * 100 = 25. A
            // cost of zero or less without insurance gives 0, which avoids dividing by zero.
            // Prevalence is rounded with roundToInt, so 12.5 becomes "13" and 12.4 becomes "12".
            InsuranceBenefitsViewData.BreedRisk(
                breedName = breedName,
                issueName = comparison.issue.name,
                prevalencePercentLabel = comparison.issue.prevalencePercentage.roundToInt().toString(),
                costComparison = InsuranceBenefitsViewData.BreedRisk.CostComparison(
                    scenarioLabel = scenario.label,
                    withInsuranceCost = formatPrice(scenario.withInsurance, scenario.currency),
                    withoutInsuranceCost = formatPrice(scenario.withoutInsurance, scenario.currency),
                    withInsurancePercent = if (scenario.withoutInsurance > 0.0) {
                        (scenario.withInsurance / scenario.withoutInsurance * 100).roundToInt()
                    } else {
                        0
                    },
                ),
            )
        }

    private fun contactInfoItems(item: OnboardingScreen.InsuranceScreen): List<SurveyItem> {
        // Barkibu forms collect only email. The zip code field and the consent checkbox are left
        // out, and a footer with two links replaces the single one.
        val barkibu = item is OnboardingScreen.InsuranceScreen.Barkibu
        fun quoteSubtitle(): UiText? {
            // Barkibu shows the market's formatted monthly price in place of the screen's
            // subtitle. Otherwise the plain subtitle, if any, is used.
            return if (barkibu) {
                UiText.FormattedStringRes(
                    ResourceIds.BARKIBU_OFFER_SUBTITLE,
                    formatPrice(insuranceMarket.monthlyPrice, insuranceMarket.currencyCode),
                )
            } else {
                item.topSubtext?.let { UiText.StringValue(it) }
            }
        }
        // Item order is title, optional subtitle, email, zip code, consent, footer, and the
        // Barkibu form drops zip code and consent, which leaves four items. The email field starts
        // with the known email or empty and carries only a rule with the value 3. Because the
        // footer is always last, it gets zero top padding whatever the map says.
        return listOfNotNull(
            titleItem(item.topTitleText),
            quoteSubtitle()?.let { SurveyItem.TopSubtext(it) },
            SurveyItem.TextInput(
                text = email.orEmpty(),
                style = SurveyItem.TextInput.TextStyle.Outlined(ResourceIds.ID_EMAIL_ENTRY),
                type = SurveyItem.TextInput.InputType.EmailType,
                verificationRule = SurveyInputType.TextInput(
                    minLength = SurveyQuestionValidationRule(3, null),
                ),
                questionId = "id_email",
            ),
            if (barkibu) {
                null
            } else {
                SurveyItem.TextInput(
                    text = "",
                    style = SurveyItem.TextInput.TextStyle.Outlined(ResourceIds.ID_ZIP_CODE_ENTRY),
                    type = if (countryCode.equals("us", ignoreCase = true)) {
                        SurveyItem.TextInput.InputType.NumericType
                    } else {
                        SurveyItem.TextInput.InputType.Text()
                    },
                    verificationRule = SurveyInputType.TextInput(
                        minLength = SurveyQuestionValidationRule(1, null),
                    ),
                    questionId = "id_zip_code",
                )
            },
            if (barkibu) {
                null
            } else {
                // The consent text depends on the screen id: "id_zip_email_entry_v2" gets the v2
                // text, and every other id, including unknown ones, gets the first text. Its rule
                // carries the value true.
                SurveyItem.CheckBoxInput(
                    checked = false,
                    stringRes = when (item.id) {
                        "id_zip_email_entry" -> ResourceIds.ID_CONSENT_TO_INSURANCE
                        "id_zip_email_entry_v2" -> ResourceIds.ID_CONSENT_TO_INSURANCE_V2
                        else -> ResourceIds.ID_CONSENT_TO_INSURANCE
                    },
                    verificationRule = SurveyInputType.CheckedInput(SurveyQuestionValidationRule(true, null)),
                    questionId = "id_consent_to_insurance",
                )
            },
            when {
                barkibu -> {
                    // Both links come from string resources: one pairs the proceed text with its
                    // action, the other pairs the skip text with its action.
                    SurveyItem.Footer.WithLinks(
                        fullTextRes = ResourceIds.BARKIBU_OFFER_DESCRIPTION,
                        privacyData = SurveyItem.Footer.WithLinks.Annotation(
                            textRes = ResourceIds.BARKIBU_OFFER_PROCEED,
                            urlRes = ResourceIds.BARKIBU_OFFER_PROCEED_ACTION,
                        ),
                        termsData = SurveyItem.Footer.WithLinks.Annotation(
                            textRes = ResourceIds.BARKIBU_OFFER_SKIP,
                            urlRes = ResourceIds.BARKIBU_OFFER_SKIP_ACTION,
                        ),
                    )
                }

                // Any contact form that is neither Barkibu nor FetchPet gets the Lemonade footer.
                item is OnboardingScreen.InsuranceScreen.FetchPet -> {
                    SurveyItem.Footer.Default(
                        footerTextRes = ResourceIds.FETCH_PET_ACTION_TITLE,
                        legalTextRes = ResourceIds.FETCH_PET_ACTION_SUBTITLE,
                    )
                }

                else -> {
                    SurveyItem.Footer.Default(
                        footerTextRes = ResourceIds.LEMONADE_ACTION_TITLE,
                        legalTextRes = ResourceIds.LEMONADE_ACTION_SUBTITLE,
                    )
                }
            },
        )
    }

    /**
     * Only the Name screen carries a warning; every other screen gets an empty list.
     */
    private fun buildTrackingEvents(item: OnboardingScreen): List<GenericSurveyScreenData.ScreenWarning> {
        return when (item) {
            is OnboardingScreen.Name -> {
                listOf(GenericSurveyScreenData.ScreenWarning.DuplicateDogNameWarning)
            }

            else -> {
                emptyList()
            }
        }
    }

    private fun permissionRequests(item: OnboardingScreen): List<GenericSurveyScreenData.CompletionAction> {
        // Only the reminder screen asks for notification permission, paired with the reminder
        // time picker it shows.
        return if (item is OnboardingScreen.Reminder) {
            // Source WELCOME and view source "onboarding" go with the request.
            listOf(
                GenericSurveyScreenData.CompletionAction.NotificationPermission(
                    permissionSource = NotificationPermissionBundle.PermissionSource.WELCOME,
                    permissionViewSource = "onboarding",
                ),
            )
        } else {
            emptyList()
        }
    }

    private fun buildFooter(item: OnboardingScreen): SurveyCtaSectionData? {
        // A label set on the screen always wins; otherwise the offer and breed screens get their
        // own resource and all others the generic survey button. For example, a Breed screen with
        // no primaryButtonLabel shows BREED_BUTTON.
        val defaultActionLabel = when (item) {
            is OnboardingScreen.ExplainBenefits -> ResourceIds.INSURANCE_OFFER_BUTTON
            is OnboardingScreen.Breed -> ResourceIds.BREED_BUTTON
            else -> ResourceIds.SURVEY_BUTTON
        }
        val actionLabel = resolveButtonLabel(item.primaryButtonLabel, defaultActionLabel)
        // Continuing with the typed-in breed marks the breed answer as custom
        val customBreedAnswer = if (item is OnboardingScreen.Breed) {
            QuestionUpdate.CtaClick("id_is_custom_breed", "true", null)
        } else {
            null
        }
        // Screens whose input must first be valid start with the primary button disabled:
        // MultiChoice, Reminder, Name, TextEntry and the insurance forms. Generic, Birthday,
        // Breed, BreedHealthConditions and ExplainBenefits start enabled. Where a secondary label
        // exists, it becomes a plain text button.
        return when (item) {
            is OnboardingScreen.MultiChoice, is OnboardingScreen.Reminder -> SurveyCtaSectionData(
                primaryButton = SurveyCtaButton.Primary(isEnabled = false, textType = actionLabel, requiredAction = null),
            )

            is OnboardingScreen.Generic -> SurveyCtaSectionData(
                primaryButton = SurveyCtaButton.Primary(isEnabled = true, textType = actionLabel, requiredAction = null),
                secondaryButton = item.secondaryButtonLabel?.let {
                    SurveyCtaButton.Text(SurveyCtaButton.CtaButtonLabel.Plain(it))
                },
            )

            is OnboardingScreen.Name -> SurveyCtaSectionData(
                primaryButton = SurveyCtaButton.Primary(isEnabled = false, textType = actionLabel, requiredAction = null),
                secondaryButton = item.secondaryButtonLabel?.let {
                    SurveyCtaButton.Text(SurveyCtaButton.CtaButtonLabel.Plain(it))
                },
            )

            is OnboardingScreen.TextEntry -> SurveyCtaSectionData(
                primaryButton = SurveyCtaButton.Primary(isEnabled = false, textType = actionLabel, requiredAction = null),
                secondaryButton = item.secondaryButtonLabel?.let {
                    SurveyCtaButton.Text(SurveyCtaButton.CtaButtonLabel.Plain(it))
                },
            )

            is OnboardingScreen.Birthday -> SurveyCtaSectionData(
                primaryButton = SurveyCtaButton.Primary(isEnabled = true, textType = actionLabel, requiredAction = null),
                secondaryButton = item.secondaryButtonLabel?.let {
                    SurveyCtaButton.Text(SurveyCtaButton.CtaButtonLabel.Plain(it))
                },
            )

            is OnboardingScreen.Breed -> SurveyCtaSectionData(
                false,
                SurveyCtaButton.Primary(
                    isEnabled = true,
                    textType = actionLabel,
                    requiredAction = null,
                    userAction = customBreedAnswer,
                ),
            )

            is OnboardingScreen.SingleChoice -> null

            is OnboardingScreen.BreedHealthConditions -> SurveyCtaSectionData(
                primaryButton = SurveyCtaButton.Primary(isEnabled = true, textType = actionLabel, requiredAction = null),
            )

            is OnboardingScreen.ExplainBenefits -> {
                // The web quote becomes the required action only when isWebQuoteEnabled returns
                // true for this partner; otherwise the button has no required action. The skip
                // button is always present.
                val webQuote = GenericSurveyScreenData.QuoteRequest.PartnerWebQuote(item.partner)
                SurveyCtaSectionData(
                    primaryButton = SurveyCtaButton.Primary(
                        isEnabled = true,
                        textType = actionLabel,
                        requiredAction = webQuote.takeIf { isWebQuoteEnabled(item.partner) },
                    ),
                    secondaryButton = SurveyCtaButton.Text(
                        SurveyCtaButton.CtaButtonLabel.StringRes(ResourceIds.INSURANCE_OFFER_SKIP_BUTTON),
                    ),
                )
            }

            is OnboardingScreen.InsuranceScreen -> {
                // The when covers the three insurance subtypes without an else, and every form
                // requires a PartnerQuote for its provider before the screen completes.
                val provider = when (item) {
                    is OnboardingScreen.InsuranceScreen.Barkibu -> InsuranceProvider.BARKIBU
                    is OnboardingScreen.InsuranceScreen.FetchPet -> InsuranceProvider.FETCH_PET
                    is OnboardingScreen.InsuranceScreen.Lemonade -> InsuranceProvider.LEMONADE
                }
                SurveyCtaSectionData(
                    primaryButton = SurveyCtaButton.Primary(
                        isEnabled = false,
                        textType = actionLabel,
                        requiredAction = GenericSurveyScreenData.QuoteRequest.PartnerQuote(provider),
                    ),
                    secondaryButton = item.secondaryButtonLabel?.let {
                        SurveyCtaButton.Text(SurveyCtaButton.CtaButtonLabel.Plain(it))
                    },
                )
            }
        }
    }

    /**
     * Every answer starts unselected, and the section's question id is whatever the caller passes,
     * which is the screen's title at every call site here.
     */
    private fun multipleChoiceModel(
        questionId: String,
        answers: List<Answer>,
        layout: ContentLayout,
        type: RemoteConfigService,
    ): SurveyAnswersSectionViewData {
        return SurveyAnswersSectionViewData(
            questionId = questionId,
            answers = answers.map { buildAnswerOption(it.id, it.text, it.testimonial) },
            sectionLayoutType = layout,
            buttonConfig = type,
        )
    }

    /**
     * For example, two answers give HORIZONTAL, while one or three give VERTICAL.
     */
    private fun answerLayout(answers: List<Answer>): ContentLayout {
        return if (answers.size == 2) ContentLayout.HORIZONTAL else ContentLayout.VERTICAL
    }

    /**
     * Applies padding to the provided UI components based on the screen type,
     * ensuring consistent layout and spacing across different screens.
     */
    private fun List<SurveyItem>.applyScreenPadding(screenType: QuestionType): List<SurveyItem> {
        // This when covers every QuestionType, so adding a new type fails to compile until its
        // spacing is decided here. An empty map means every component uses the size-based default.
        val paddingMap: Map<Class<out SurveyItem>, Dp> = when (screenType) {
            // An entry applies only when the item is not last. For example, a Generic screen with
            // title, description list and bottom subtext has three items: the title gets the 22dp
            // default, the list 24dp from this map and the subtext 0.
            QuestionType.MultiChoice -> mapOf(SurveyItem.AnswerList::class.java to 22.dp)
            QuestionType.BarkibuInsurance ->
                mapOf(
                    SurveyItem.TopSubtext::class.java to 28.dp,
                    SurveyItem.TextInput::class.java to 28.dp,
                    SurveyItem.Footer.WithLinks::class.java to 60.dp,
                )

            QuestionType.Birthday -> mapOf(SurveyItem.BirthdayDateInput::class.java to 0.dp)
            QuestionType.Breed -> mapOf(SurveyItem.FilterableSurveySection::class.java to 0.dp)
            QuestionType.Generic -> mapOf(SurveyItem.DescriptionList::class.java to 24.dp)
            QuestionType.Reminder ->
                mapOf(
                    SurveyItem.BottomTitle::class.java to 30.dp,
                    SurveyItem.TimeInput::class.java to 0.dp,
                )

            QuestionType.SingleChoice,
            QuestionType.Name,
            QuestionType.LemonadeInsurance,
            QuestionType.FetchPetInsurance,
            QuestionType.TextEntry,
            QuestionType.BreedHealthConditions,
            QuestionType.BarkibuExplainBenefits,
            -> emptyMap()
        }
        return applyTopPadding(paddingMap)
    }

    /**
     * Apply padding to enforce specific spacing rules between components in the given screen type.
     */
    private fun List<SurveyItem>.applyTopPadding(
        paddingMap: Map<Class<out SurveyItem>, Dp>,
    ): List<SurveyItem> {
        // The default depends only on item count: 2 items give 72dp, 3 give 22dp, and 1 or 4 and
        // more give 12dp.
        val defaultTopPadding = when (size) {
            2 -> 72.dp
            3 -> 22.dp
            else -> 12.dp
        }
        // Full-width content (localised image, testimonials, insurance offer, breed health
        // conditions) gets no side spacing; every other item gets 24dp on both sides.
        return map { component ->
            val horizontalSpacing = when (component) {
                is SurveyItem.LocalisedImage,
                is SurveyItem.Testimonials,
                is SurveyItem.InsuranceBenefits,
                is SurveyItem.BreedHealthConditions,
                -> {
                    0.dp
                }

                else -> {
                    24.dp
                }
            }
            val topPadding = when {
                // The last-item rule is checked before the map, so the final item gets zero top
                // padding even when the map has an entry for its class.
                component == last() -> 0.dp
                // The lookup uses the item's exact runtime class, so a key only matches that class
                // and never its subclasses; Footer.WithLinks, for instance, must be keyed by its
                // own class.
                paddingMap.containsKey(component.javaClass) -> paddingMap[component.javaClass] ?: defaultTopPadding
                else -> defaultTopPadding
            }
            component.withPaddings(
                PaddingValues(
                    top = topPadding,
                    start = horizontalSpacing,
                    end = horizontalSpacing,
                ),
            )
        }
    }

    /**
     * SurveyDate takes day, month (1 to 12) and year, in that order.
     */
    private fun LocalDate.toDateModel() = SurveyDate(this.dayOfMonth, this.monthValue, this.year)

    private fun titleItem(title: String, subtitle: Int? = null): SurveyItem.TopTitle {
        // Any non-null dog name, even a blank one, is passed to formatWithDogName with the locale
        // read now; with a null name the title is used as written.
        val parsedTitle = dogName?.let { title.formatWithDogName(it, locale()) } ?: title
        return SurveyItem.TopTitle(text = parsedTitle, subtitleRes = subtitle)
    }

    private fun buildAnswerOption(
        id: String,
        text: String,
        testimonial: OnboardingAnswerTestimonial?,
    ): SurveyAnswerButtonViewData {
        // A testimonial is attached only when the feature flag is on and the answer has one;
        // otherwise the button has no testimonial.
        val model = if (areAnswerTestimonialsEnabled && testimonial != null) {
            SurveyAnswerTestimonialViewData(
                id = testimonial.id,
                fact = testimonial.fact,
                testimonial = testimonial.testimonial,
                authorName = testimonial.authorName,
            )
        } else {
            null
        }
        return SurveyAnswerButtonViewData(id = id, text = text, isSelected = false, testimonial = model)
    }

    /**
     * A non-null label, even an empty one, is shown as plain text; only null falls back to the
     * string resource.
     */
    private fun resolveButtonLabel(primaryButtonLabel: String?, defaultRes: Int): SurveyCtaButton.CtaButtonLabel {
        return primaryButtonLabel?.let { SurveyCtaButton.CtaButtonLabel.Plain(it) }
            ?: SurveyCtaButton.CtaButtonLabel.StringRes(defaultRes)
    }

    companion object
}
