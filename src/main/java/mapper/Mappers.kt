/*
 * Converts users, devices, events, SDK log lines and in-app interactions between the app's input
 * shapes, local database rows and backend requests. A user goes from the payload to a
 * PendingUserEntity through toPendingUser, and then to a UserRemote through toRemote. toEntity
 * turns a backend user back into a row. The mappers keep no state. The steps that stamp a time
 * read the clock at the moment of the call.
 */
package mapper

import app.device.DeviceDb
import com.pelveno.core.data.local.config.DeviceIdModel
import com.pelveno.core.data.local.model.event.EventRecord
import com.pelveno.core.data.local.model.interaction.InAppInteractionEntity
import com.pelveno.core.data.local.model.interaction.InteractionEntity
import com.pelveno.core.data.local.model.user.PendingUserEntity
import com.pelveno.core.data.local.model.user.UserProfile
import com.pelveno.core.data.remote.model.device.DeviceRemote
import com.pelveno.core.data.remote.model.interaction.InAppInteractionRemote
import com.pelveno.core.data.remote.model.user.UserRemote
import com.pelveno.core.util.DateTimeUtils
import logevent.LogRetenoEvent
import logging.LogLevelDb
import logging.PelvenoLogEventDb
import model.InAppInteraction
import model.TriState
import pb.Address
import pb.UserAttributes
import pb.UserPayload

/** The push interaction mapper, under the name these callers import. */
typealias InteractionMapper = com.pelveno.core.data.mapper.interaction.InteractionMapper

/**
 * Hands any receiver to the core JsonSerializer.
 */
fun Any.toJson(): String = com.pelveno.core.util.JsonSerializer.toJson(this)

/** A recorded interaction of [interactionId] as the local database stores it. */
fun com.pelveno.core.domain.model.interaction.Interaction.map(interactionId: String): InteractionEntity =
    InteractionMapper.map(this, interactionId)

/**
 * pushSubscribed turns TRUE into true, both FALSE and UNKNOWN into false, and null stays null.
 * category and osType go out as their enum names.
 */
fun DeviceDb.toRemote(): DeviceRemote = DeviceRemote(
    deviceId = deviceId,
    externalUserId = externalUserId,
    pushToken = pushToken,
    pushSubscribed = pushSubscribed?.let { it == TriState.TRUE },
    category = category.name,
    osType = osType.name,
    osVersion = osVersion,
    deviceModel = deviceModel,
    appVersion = appVersion,
    languageCode = languageCode,
    timeZone = timeZone,
    advertisingId = advertisingId,
    email = email,
    phone = phone,
)

/** Users between the SDK's payload, the local database and the backend. */
object UserMapper {
    // Returns the same result as toPendingUser, which does the work.
    fun map(user: UserPayload, deviceId: DeviceIdModel): PendingUserEntity = toPendingUser(user, deviceId)

    // The row is marked as not synced and stamped with the current time. Its id comes from
    // deviceId.value(). Without userAttributes the profile is null.
    fun toPendingUser(user: UserPayload, deviceId: DeviceIdModel): PendingUserEntity = PendingUserEntity(
        id = deviceId.value(),
        externalId = deviceId.externalUserId,
        timestamp = System.currentTimeMillis(),
        synced = TriState.FALSE,
        profile = user.userAttributes?.toProfile(),
        subscriptionKeys = user.subscriptionKeys,
        groupNamesInclude = user.groupNamesInclude,
        groupNamesExclude = user.groupNamesExclude,
    )

    // With no profile on the row, every profile-derived field, including address, is null. The
    // stored address is rebuilt as a payload Address.
    fun toRemote(user: PendingUserEntity): UserRemote = UserRemote(
        deviceId = user.id,
        externalUserId = user.externalId,
        phone = user.profile?.phone,
        email = user.profile?.email,
        firstName = user.profile?.firstName,
        lastName = user.profile?.lastName,
        languageCode = user.profile?.languageCode,
        timeZone = user.profile?.timeZone,
        address = user.profile?.address?.let { Address(it.region, it.town, it.address, it.postcode) },
        fields = user.profile?.fields,
        marketId = user.profile?.marketId,
        subscriptionKeys = user.subscriptionKeys,
        groupNamesInclude = user.groupNamesInclude,
        groupNamesExclude = user.groupNamesExclude,
    )

    // A profile is built even when every backend field is null. The timestamp is the current time.
    // synced is not passed, so the entity's default applies.
    fun toEntity(user: UserRemote): PendingUserEntity = PendingUserEntity(
        id = user.deviceId,
        externalId = user.externalUserId,
        timestamp = System.currentTimeMillis(),
        profile = UserProfile(
            phone = user.phone,
            email = user.email,
            firstName = user.firstName,
            lastName = user.lastName,
            languageCode = user.languageCode,
            timeZone = user.timeZone,
            address = user.address?.let { UserProfile.Address(it.region, it.town, it.address, it.postcode) },
            fields = user.fields,
            marketId = user.marketId,
        ),
        subscriptionKeys = user.subscriptionKeys,
        groupNamesInclude = user.groupNamesInclude,
        groupNamesExclude = user.groupNamesExclude,
    )

    // Copies each attribute as it is, except that the address becomes a UserProfile.Address.
    private fun UserAttributes.toProfile(): UserProfile = UserProfile(
        phone = phone,
        email = email,
        firstName = firstName,
        lastName = lastName,
        languageCode = languageCode,
        timeZone = timeZone,
        address = address?.let { UserProfile.Address(it.region, it.town, it.address, it.postcode) },
        fields = fields,
        marketId = marketId,
    )
}

/** App events as the local database stores them. */
object EventMapper {
    /**
     * dateOccurred is written through DateTimeUtils.formatIsoSeconds. A null parameter list stays
     * null.
     */
    fun map(event: events.Event): EventRecord = EventRecord(
        eventTypeKey = event.typeKey,
        occurred = with(DateTimeUtils) { event.dateOccurred.formatIsoSeconds() },
        params = event.parameters?.map { EventRecord.Param(it.name, it.value) },
    )
}

/** SDK log lines as the local database stores them. */
object LogEventMapper {
    /**
     * api goes to osVersion, platform to bundleId, instanceId to deviceId, and version fills both
     * version and sdkVersion. The level passes by name: LogLevel.ERROR gives "ERROR", which
     * LogLevelDb.parse maps to LogLevelDb.ERROR.
     */
    fun map(event: LogRetenoEvent): PelvenoLogEventDb = PelvenoLogEventDb(
        osVersion = event.api,
        version = event.version,
        device = event.device,
        sdkVersion = event.version,
        deviceId = event.instanceId,
        bundleId = event.platform,
        logLevel = LogLevelDb.parse(event.logType.name),
        errorMessage = event.log,
    )
}

/** In-app message interactions between the SDK, the local database and the backend. */
object InAppInteractionMapper {
    /**
     * The status is stored as its enum name, OPENED or FAILED. The time is the moment of mapping,
     * not the moment of the interaction.
     */
    fun toEntity(interaction: InAppInteraction): InAppInteractionEntity = InAppInteractionEntity(
        id = interaction.id,
        messageInstanceId = interaction.messageInstanceId,
        status = interaction.status.name,
        reason = interaction.reason,
        time = DateTimeUtils.currentDate(),
    )

    /**
     * Copies the stored row, renaming id to interactionId and reason to failReason.
     */
    fun map(interaction: InAppInteractionEntity): InAppInteractionRemote = InAppInteractionRemote(
        interactionId = interaction.id,
        messageInstanceId = interaction.messageInstanceId,
        status = interaction.status,
        failReason = interaction.reason,
        time = interaction.time,
    )
}
