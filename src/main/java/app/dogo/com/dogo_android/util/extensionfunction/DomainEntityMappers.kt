/*
 * Converts content models into Room entities for storage, and converts a few stored entities back
 * into domain models. The trick, article and quiz aggregate builders create a parent entity plus
 * lists of child entities by calling the single-item mappers below, and the quiz aggregate nests a
 * full article aggregate. On the read side, ArticleFullEntity.toArticle maps tags and pages. Page
 * video ids are parsed from strings there, and bad values are reported through ErrorReporter
 * rather than thrown. The survey screen mapper asserts its required fields with !!, so a missing
 * value throws, while the other mappers copy fields as given.
 */
package app.dogo.com.dogo_android.util.extensionfunction

import reporting.ErrorReporter

import app.dogo.android.persistencedb.room.relations.ArticleFullEntity
import app.dogo.android.persistencedb.room.relations.FullTrickEntity
import app.dogo.android.persistencedb.room.relations.QuizFullEntity

import app.dogo.android.persistencedb.room.entity.AlternativeVideoStepEntity
import app.dogo.android.persistencedb.room.entity.ArticleEntity
import app.dogo.android.persistencedb.room.entity.ArticlePageEntity
import app.dogo.android.persistencedb.room.entity.ArticleTagEntity
import app.dogo.android.persistencedb.room.entity.BreedEntity
import app.dogo.android.persistencedb.room.entity.BreedHealthIssueSetEntity
import app.dogo.android.persistencedb.room.entity.GoodExamplesEntity
import app.dogo.android.persistencedb.room.entity.InsuranceOfferTableEntity
import app.dogo.android.persistencedb.room.entity.ProductBrandPageEntity
import app.dogo.android.persistencedb.room.entity.ProductCategoryEntity
import app.dogo.android.persistencedb.room.entity.QuizEntity
import app.dogo.android.persistencedb.room.entity.QuizQuestionEntity
import app.dogo.android.persistencedb.room.entity.GalvaRiaEntity
import app.dogo.android.persistencedb.room.entity.SurveyScreenEntity
import app.dogo.android.persistencedb.room.entity.TrickCategoryEntity
import app.dogo.android.persistencedb.room.entity.TrickEntity
import app.dogo.android.persistencedb.room.entity.TrickStepEntity
import app.dogo.android.persistencedb.room.entity.TrickSummaryEntity
import app.dogo.android.persistencedb.room.entity.TrickTagEntity
import app.dogo.android.persistencedb.room.entity.VideoStepEntity
import app.dogo.com.dogo_android.model.ArticleModel
import app.dogo.com.dogo_android.model.BreedHealthIssueSetModel
import app.dogo.com.dogo_android.model.BreedModel
import app.dogo.com.dogo_android.model.InsuranceOfferTableModel
import app.dogo.com.dogo_android.model.TrickModel
import app.dogo.com.dogo_android.quizv2.domain.QuizModel
import app.dogo.com.dogo_android.repository.domain.Article
import app.dogo.com.dogo_android.repository.domain.DogBreed
import app.dogo.com.dogo_android.repository.domain.ArticlePageItem
import app.dogo.com.dogo_android.repository.domain.GoodExamplesModel
import app.dogo.com.dogo_android.repository.domain.LibraryTag
import app.dogo.com.dogo_android.repository.domain.ProductBrandPage
import app.dogo.com.dogo_android.repository.domain.ProductCatalogCategory
import app.dogo.com.dogo_android.repository.domain.GalvaRiaModel
import app.dogo.com.dogo_android.util.exceptions.InvalidArticleVideoIdException
import app.dogo.externalmodel.model.content.SurveyScreenModel

// ============================================================================
// DOMAIN ENTITY MAPPERS
// Convert content models to Room entities, and a few Room entities back to
// domain models.
//
// Split by domain area:
//   • Trick      – TrickEntity, TrickStepEntity, VideoStepEntity,
//                  AlternativeVideoStepEntity, TrickSummaryEntity, TrickTagEntity,
//                  FullTrickEntity (aggregate)
//   • Article    – ArticleEntity, ArticleTagEntity, ArticlePageEntity,
//                  ArticleFullEntity (aggregate), Article (domain model)
//   • Quiz       – QuizEntity, QuizQuestionEntity, QuizFullEntity
//   • Breed      – BreedEntity, BreedHealthIssueSetEntity
//   • Misc       – GoodExamplesEntity, ProductCategoryEntity,
//                  ProductBrandPageEntity, GalvaRiaEntity,
//                  InsuranceOfferTableEntity, TrickCategoryEntity,
//                  SurveyScreenEntity
//   • Inverse domain converters – ArticleTagEntity → LibraryTag.Content, etc.
// ============================================================================

// Trick

fun TrickModel.TrickVideoStep.toVideoStepEntity() = VideoStepEntity(
    stepId = id,
    text = text,
    locale = locale,
    startTime = startTime,
    updatedAt = updatedAt
)

/**
 * Same shape as toVideoStepEntity but also keeps the step's videoId; the model id becomes stepId.
 */
fun TrickModel.AlternativeVideoStep.toAlternativeVideoStepEntity() = AlternativeVideoStepEntity(
    stepId = id,
    text = text,
    videoId = videoId,
    locale = locale,
    updatedAt = updatedAt
)

/**
 * Builds the trick row and every child row in one FullTrickEntity, so one call produces everything
 * needed to store a trick.
 */
fun TrickModel.toTrickAggregate(): FullTrickEntity {
    // The category object is flattened into the categoryName and categoryId columns. The three
    // order fields keep only step ids, in list order; for example, trickSteps with ids [s2, s1]
    // give imageStepOrder [s2, s1], recorded apart from the child rows themselves.
    val trick = TrickEntity(
        trickId = id,
        name = name,
        image = image,
        categoryName = category.name,
        categoryId = category.id,
        examInstructions = examInstructions,
        examTimeLimit = examTimeLimit,
        sortOrder = sortOrder,
        isExam = isExam,
        hasProgress = hasProgress,
        introVideoId = introVideoId,
        description = description,
        descriptionHtml = descriptionHtml,
        locale = locale,
        updatedAt = updatedAt,
        videoId = videoId,
        localisedVideoId = localisedVideoId,
        videoThumbnail = videoThumbnail,
        imageStepOrder = trickSteps.map { it.id },
        videoStepOder = videoSteps.map { it.id },
        alternativeVideoStepOrder = alternativeVideoSteps.map { it.id }
    )

    // The child lists come from the same model lists whose ids were recorded above, so ids and
    // rows match one to one. A null summary gives a null trickSummary rather than an empty row.
    // Tag ids are not stored on the trick row.
    return FullTrickEntity(
        trick = trick,
        videoSteps = videoSteps.map { it.toVideoStepEntity() },
        alternativeVideoSteps = alternativeVideoSteps.map { it.toAlternativeVideoStepEntity() },
        trickSteps = trickSteps.map { it.toTrickStepEntity() },
        trickTags = tags.map { it.toTrickTagEntity() },
        trickSummary = summary?.toTrickSummaryEntity()
    )
}

/**
 * Field-for-field copy; the model id becomes stepId.
 */
fun TrickModel.TrickStep.toTrickStepEntity(): TrickStepEntity = TrickStepEntity(
    stepId = id, description = description, image = image, locale = locale, updatedAt = updatedAt
)

/**
 * Nested summary steps become embedded TrickSummaryEntity.Step values in the same order, not
 * separate rows with their own ids.
 */
fun TrickModel.TrickSummaryModel.toTrickSummaryEntity(): TrickSummaryEntity {
    return TrickSummaryEntity(
        summaryId = id,
        image = image,
        videoId = videoId,
        locale = locale,
        steps = steps.map {
            // Only text and iconType are carried over for each step.
            TrickSummaryEntity.Step(text = it.text, iconType = it.iconType)
        },
        updatedAt = updatedAt
    )
}

/**
 * The hidden flag is preserved so that toLibraryTagContent can hand it back when tags are read.
 */
fun TrickModel.TrickTag.toTrickTagEntity(): TrickTagEntity {
    return TrickTagEntity(
        tagId = id, name = name, hidden = hidden, locale = locale, updatedAt = updatedAt
    )
}

// Article

private fun parseVideoId(value: String?, pageId: String): Long? {
    // Null and "" both mean the page has no such video, and nothing is reported for them.
    if (value.isNullOrEmpty()) return null

    // Any text that is not a whole number in Long range, such as "12.5" or " 12", gives null here.
    val result = value.toLongOrNull()
    if (result == null) {
        // A bad id is reported together with its page id but not thrown, so the page still maps
        // and the media choice falls through to the next option.
        ErrorReporter.reportError(InvalidArticleVideoIdException(pageId, value))
    }

    // Example: "123" gives 123; "abc" is reported and gives null.
    return result
}

/**
 * Combines the stored article with values that ArticleFullEntity does not hold and that the caller
 * must supply: reading progress, lock state, favourite flag and details type.
 */
fun ArticleFullEntity.toArticle(
    readTimeMs: Long?,
    premiumLocked: Boolean,
    readPercentage: Float?,
    updatedAt: Long?,
    isFavorite: Boolean,
    detailsType: Article.DetailsType
): Article {
    // Arguments are positional, so their order must match Article's constructor. Swapping
    // same-typed neighbours such as updatedAt/readTimeMs (both Long?) or premiumLocked/isFavorite
    // would compile silently. A null image becomes "", and categoryId goes through
    // Article.Category.from.
    return Article(
        article.title,
        article.text,
        article.image.orEmpty(),
        article.readingTime,
        tags.map { it.toLibraryTagContent() },
        pages.map { it.toArticlePageItem() },
        Article.Category.from(article.categoryId),
        article.textHtml,
        article.availableInCountries,
        article.articleId,
        article.sortOrder,
        detailsType,
        readPercentage,
        updatedAt,
        readTimeMs,
        premiumLocked,
        isFavorite
    )
}

/**
 * pageIds is copied from the model as is, not derived from the pages list that is mapped below.
 */
fun ArticleModel.toArticleAggregate() = ArticleFullEntity(
    ArticleEntity(
        text = text,
        articleId = id,
        title = title,
        categoryId = category,
        readingTime = readingTime,
        sortOrder = sortOrder,
        availableInCountries = availableInCountries,
        locale = locale,
        textHtml = textHtml,
        image = image,
        updatedAt = updatedAt,
        pageIds = pageIds
    ),
    tags = tags.map { it.toArticleTagEntity() },
    pages = pages.map { it.toArticlePageEntity() }
)

// Picks the page media: localised video first, then the regular video, then the image
fun ArticlePageEntity.toArticlePageItem(): ArticlePageItem {
    // Both ids are parsed before the choice is made, so an invalid value in either field is
    // reported even when the other one wins.
    val localisedVideo = parseVideoId(lokalisedVideoId, pageId)
    val video = parseVideoId(videoId, pageId)
    return ArticlePageItem(
        header = header,
        textHtml = textHtml,
        media = when {
            // Example: lokalisedVideoId "55" and videoId "77" give Video(55, isLocalized = true),
            // and 77 is ignored.
            localisedVideo != null -> ArticlePageItem.Media.Video(
                localisedVideo,
                isLocalized = true
            )

            // Reached when the localised id is missing or unparseable; isLocalized takes the
            // constructor's default.
            video != null -> ArticlePageItem.Media.Video(video)

            else -> image.let {
                // A null or empty image gives Media.None, so a page with no usable media still
                // maps.
                if (it.isNullOrEmpty()) ArticlePageItem.Media.None else ArticlePageItem.Media.Image(it)
            }
        }
    )
}

/**
 * Both video ids stay strings here and are parsed only when the page is read back by
 * toArticlePageItem.
 */
fun ArticleModel.ArticlePageModel.toArticlePageEntity() = ArticlePageEntity(
    pageId = id,
    locale = locale,
    updatedAt = updatedAt,
    header = header,
    textHtml = textHtml,
    image = image,
    videoId = videoId,
    lokalisedVideoId = lokalisedVideoId
)

/**
 * Field-for-field copy; the model id becomes tagId.
 */
fun ArticleModel.ArticleTag.toArticleTagEntity() = ArticleTagEntity(
    tagId = id,
    name = name,
    hidden = hidden,
    locale = locale,
    updatedAt = updatedAt
)

// Quiz

fun QuizModel.toQuizAggregate(): QuizFullEntity {
    // The quiz row keeps only article.id; the article's own rows travel in the nested aggregate
    // below.
    val quiz = QuizEntity(
        quizId = id,
        name = name,
        articleId = article.id,
        image = image,
        videoId = videoId,
        locale = locale,
        updatedAt = updatedAt
    )
    // Uses the same mapper as standalone articles, so the quiz carries the article row, its tags
    // and its pages.
    val articleAggregate = article.toArticleAggregate()
    // Questions keep their list order.
    return QuizFullEntity(
        quiz,
        questions.map { it.toQuizQuestionEntity() },
        articleAggregate
    )
}

/**
 * The model id becomes quizQuestionId. The answers and correctAnswerIndex are copied as given and are
 * not checked against each other.
 */
fun QuizModel.QuizQuestionModel.toQuizQuestionEntity() = QuizQuestionEntity(
    question = question,
    image = image,
    answers = answers,
    correctAnswerIndex = correctAnswerIndex,
    updatedAt = updatedAt,
    locale = locale,
    quizQuestionId = id
)

// Breed

fun BreedModel.toBreedEntity() = BreedEntity(
    breedId = id,
    title = title,
    locale = locale,
    updatedAt = updatedAt
)

/**
 * Health issues and costs become embedded value lists on the breed set, not separate rows; breedId
 * is copied as is.
 */
fun BreedHealthIssueSetModel.toBreedHealthIssueSetEntity() = BreedHealthIssueSetEntity(
    breedId = breedId,
    locale = locale,
    updatedAt = updatedAt,
    onboardingImageUrl = onboardingImageUrl,
    costsIssueId = costsIssueId,
    healthIssues = healthIssues.map {
        BreedHealthIssueSetEntity.HealthIssue(
            id = it.id,
            name = it.name,
            frequencyLabel = it.frequencyLabel,
            prevalencePercentage = it.prevalencePercentage,
            costScenarioLabel = it.costScenarioLabel
        )
    },
    costs = costs.map {
        // Positional arguments: market, currency, withInsurance and withoutInsurance must stay in
        // the Cost constructor's order.
        BreedHealthIssueSetEntity.Cost(
            it.market, it.currency, it.withInsurance, it.withoutInsurance
        )
    }
)

// Misc entities

fun GoodExamplesModel.toGoodExamplesEntity() = GoodExamplesEntity(
    dogName = dogName,
    trickId = trickId,
    videoId = contentId,
    entityId = id,
    updatedAt = updatedAt
)

/**
 * Maps the same nine fields as toProductCatalogCategory below, so a field added to one side must
 * be added to the other for data to round-trip.
 */
fun ProductCatalogCategory.toProductCategoryEntity() = ProductCategoryEntity(
    id = id,
    title = title,
    description = description,
    contentfulId = contentfulId,
    imageUrl = imageUrl,
    brandPageIds = brandPageIds,
    locale = locale,
    updatedAt = updatedAt,
    sortOrder = sortOrder
)

/**
 * Mirrors toProductBrandPage below field for field; keep the two in step when fields change.
 */
fun ProductBrandPage.toProductBrandPageEntity() = ProductBrandPageEntity(
    id = id,
    title = title,
    description = description,
    contentfulId = contentfulId,
    imageUrl = imageUrl,
    locale = locale,
    websiteUrl = websiteUrl,
    supportedCountries = supportedCountries,
    updatedAt = updatedAt,
    textHtml = textHtml
)

/**
 * Plain copy of all six fields.
 */
fun GalvaRiaModel.toGalvaRiaEntity() = GalvaRiaEntity(
    id = id,
    days = days,
    image = image,
    type = type,
    locale = locale,
    updatedAt = updatedAt
)

/**
 * The model's contentfulId is kept as the entity's contentfulId. The header row is optional and is mapped the same way
 * as the body rows.
 */
fun InsuranceOfferTableModel.toInsuranceOfferTableEntity() = InsuranceOfferTableEntity(
    contentfulId = contentfulId,
    locale = locale,
    updatedAt = updatedAt,
    partnerId = partnerId,
    marketId = marketId,
    triggerId = triggerId,
    title = title,
    header = header?.toInsuranceRowEntity(),
    rows = rows.map { it.toInsuranceRowEntity() }
)

/**
 * Shared by the header and the body rows; cells keep their column order and carry type, textValue
 * and iconValue.
 */
private fun InsuranceOfferTableModel.Row.toInsuranceRowEntity() = InsuranceOfferTableEntity.Row(
    columns = columns.map {
        InsuranceOfferTableEntity.Cell(
            type = it.type, textValue = it.textValue, iconValue = it.iconValue
        )
    })

/**
 * Field-for-field copy; the model id becomes categoryId.
 */
fun TrickModel.TrickCategory.toTrickCategoryEntity() = TrickCategoryEntity(
    categoryId = id, name = name, locale = locale, updatedAt = updatedAt
)

/**
 * Each !! throws NullPointerException on a null value, so one incomplete screen model fails the
 * whole mapping, while fields without !! may stay null. A null testimonials or answers list also
 * stays null.
 */
fun SurveyScreenModel.toSurveyScreenEntity() = SurveyScreenEntity(
    id = id!!,
    locale = locale!!,
    type = type!!,
    titleImageUrl = titleImageUrl,
    topTitle = topTitle!!,
    topSubtext = topSubtext,
    questionId = questionId,
    descriptionList = descriptionList,
    localisedImageUrl = localisedImageUrl,
    bottomTitle = bottomTitle,
    bottomSubtext = bottomSubtext,
    primaryButtonLabel = primaryButtonLabel,
    secondaryButtonLabel = secondaryButtonLabel,
    testimonials = testimonials?.map {
        // Every top-level testimonial needs all four fields, or the mapping throws.
        SurveyScreenEntity.Testimonial(
            id = it.id!!, name = it.name!!, avatarUrl = it.avatarUrl!!, text = it.text!!
        )
    },
    answers = answers?.map {
        // Answer id and text are required; the nested testimonial is optional.
        SurveyScreenEntity.Answer(
            id = it.id!!, text = it.text!!, testimonial = it.testimonial?.run {
                // Unlike the top-level testimonials, an incomplete answer testimonial becomes null
                // instead of throwing. For example, a missing authorName gives testimonial = null,
                // but the answer is still kept.
                if (this.id == null || this.fact == null || this.testimonial == null || this.authorName == null) {
                    null
                } else {
                    SurveyScreenEntity.OnboardingAnswerTestimonial(
                        id = this.id ?: "",
                        fact = this.fact ?: "",
                        testimonial = this.testimonial ?: "",
                        authorName = this.authorName ?: "",
                    )
                }
            })
    },
    updatedAt = updatedAt!!
)

// Inverse mappers: Room entity → domain model

fun ArticleTagEntity.toLibraryTagContent() =
    LibraryTag.Content(name = name, id = tagId, hidden = hidden)

/**
 * Positional arguments: videoId, dogName, entityId, trickId and updatedAt must line up with
 * GoodExamplesModel's constructor. videoId holds the value that toGoodExamplesEntity took from
 * contentId.
 */
fun GoodExamplesEntity.toGoodExamplesModel() =
    GoodExamplesModel(videoId, dogName, entityId, trickId, updatedAt)

/**
 * Inverse of toProductCategoryEntity over the same nine fields.
 */
fun ProductCategoryEntity.toProductCatalogCategory() = ProductCatalogCategory(
    id = id,
    title = title,
    description = description,
    contentfulId = contentfulId,
    imageUrl = imageUrl,
    brandPageIds = brandPageIds,
    locale = locale,
    updatedAt = updatedAt,
    sortOrder = sortOrder
)

/**
 * Inverse of toProductBrandPageEntity over the same ten fields.
 */
fun ProductBrandPageEntity.toProductBrandPage() = ProductBrandPage(
    id = id,
    title = title,
    description = description,
    contentfulId = contentfulId,
    imageUrl = imageUrl,
    locale = locale,
    websiteUrl = websiteUrl,
    supportedCountries = supportedCountries,
    updatedAt = updatedAt,
    textHtml = textHtml
)

/**
 * Only the id and title are kept; the locale and updatedAt are dropped.
 */
fun BreedEntity.toDogBreed() = DogBreed(id = breedId, name = title)
