/*
 * Stand-in backend (see BackendServer.kt): a dog's calendar, potty logs, walks, weight, health
 * events, streaks and potty insights. What is logged through one route is read back through the
 * others: a calendar entry shows in the calendar events, a walk in the walk events and the streaks,
 * a weight in the weight events.
 */
package backend

import backend.ApiRoutes.dayOf
import backend.ApiRoutes.ownDog
import backend.ApiRoutes.streak
import java.time.LocalDate
import java.time.ZoneOffset
import org.json.JSONArray
import org.json.JSONObject

object CalendarRoutes {
    private val store get() = BackendServer.store
    private val base get() = BackendServer.baseUrl ?: "/"

    /** The server's event kinds: category, title, colour and the layout components of each. */
    private class Kind(val id: String, val category: String, val title: String, val color: String, val components: List<String>)

    private val kinds = listOf(
        Kind("walk", "activity", "Walk", "#4CAF50", listOf("datetimeSingleComponent", "durationAndDistanceComponent", "attachmentComponent", "noteComponent")),
        Kind("weight", "health", "Weight", "#2196F3", listOf("datetimeSingleComponent", "weightMetricsComponent", "noteComponent")),
        Kind("symptoms", "health", "Symptoms", "#F44336", listOf("titleComponent", "datetimeSingleComponent", "attachmentComponent", "noteComponent")),
        Kind("medicine", "health", "Medicine", "#E91E63", listOf("titleComponent", "datetimeSingleComponent", "doseComponent", "repeatIntervalComponent", "remindTimeComponent", "noteComponent")),
        Kind("vaccination", "health", "Vaccination", "#673AB7", listOf("titleComponent", "datetimeSingleComponent", "remindTimeComponent", "noteComponent")),
        Kind("vet", "health", "Vet visit", "#9C27B0", listOf("titleComponent", "datetimeSingleComponent", "repeatIntervalComponent", "remindTimeComponent", "attachmentComponent", "noteComponent")),
        Kind("grooming", "care", "Grooming", "#00BCD4", listOf("titleComponent", "datetimeSingleComponent", "repeatIntervalComponent", "remindTimeComponent", "noteComponent")),
        Kind("rendatia", "potty", "Potty", "#FFC107", listOf("datetimeSingleComponent", "rendatiaTypeSelectionComponent", "attachmentComponent", "noteComponent", "melnoVioComponent")),
        Kind("note", "care", "Note", "#9E9E9E", listOf("titleComponent", "datetimeSingleComponent", "attachmentComponent", "noteComponent")),
    )
    private val categoryTitles = mapOf("activity" to "Activity", "health" to "Health", "care" to "Care", "potty" to "Potty")
    /** The potty types, by the ids the app's calendar reads (CalendarRepository.TOILET_EVENT_TYPE_IDS). */
    private val pottyTypes = listOf("pee_success", "pee_accident", "poo_success", "poo_accident")
    private val pottyFields = listOf("peeSuccess", "peeAccident", "pooSuccess", "pooAccident")

    /** The kind of an event type: its own, else the kind its type starts with, else a note. */
    private fun kindOf(type: String?): Kind =
        kinds.firstOrNull { it.id == type } ?: kinds.firstOrNull { type != null && type.startsWith(it.id) }
            ?: kinds.first { it.id == "rendatia" }.takeIf { type in pottyTypes } ?: kinds.last()

    /**
     * The dogs a calendar or health path covers. Its {dogId} is one of the caller's dogs, or the
     * caller's own id, which the app's calendar and weight reads send and which covers the caller
     * and all the caller's dogs. Writes go under the path's own id.
     */
    private fun owner(request: Request): List<String> {
        val id = request.param("dogId")
        if (id == request.uid) return listOf(id) + ApiRoutes.dogIdsOf(id)
        ownDog(request)
        return listOf(id)
    }

    /** The dog whose potty log a calendar entry written under [pathId] feeds. */
    private fun logDog(pathId: String): String {
        if (store["dogs/$pathId"] != null) return pathId
        val user = store["users/$pathId"]
        return user?.optString("currentDogId")?.ifEmpty { null } ?: ApiRoutes.dogIdsOf(pathId).firstOrNull() ?: pathId
    }

    private fun children(ids: List<String>, below: String): List<Pair<String, JSONObject>> = ids.flatMap { store.children("dogs/$it/$below") }

    private fun icon(kind: Kind) = "${base}media/icons/${kind.id}.png"

    private fun template(kind: Kind, subtype: String): JSONObject = Json.obj(
        "id" to subtype, "title" to kind.title, "iconUrl" to icon(kind),
        "layoutComponents" to Json.array((listOf("iconComponent") + kind.components).map { type ->
            Json.obj("id" to "$subtype-$type", "type" to type, "iconUrl" to icon(kind), "backgroundColorHex" to kind.color, "defaultTitle" to kind.title)
                .also { c -> pottyTypes.zip(pottyFields).forEach { (p, field) -> c.put(field, Json.obj("id" to p, "isSelected" to false)) } }
        }),
    )

    private fun categories(): JSONArray = Json.array(kinds.groupBy { it.category }.map { (category, members) ->
        Json.obj("id" to category, "title" to categoryTitles[category], "eventTemplates" to Json.array(members.map { template(it, it.id) }))
    })

    private fun attachments(dogId: String, imageIds: List<String>, createTimeMs: Long): JSONArray = Json.array(imageIds.map { id ->
        Json.obj("id" to id, "url" to "${base}attachments/$id", "createTimeMs" to createTimeMs, "type" to "image")
    })

    // Calendar entries --------------------------------------------------------------------------

    private fun entries(ids: List<String>): List<JSONObject> = children(ids, "calendar/entries").map { it.second }

    /** The path id an entry is stored under, among [ids]. */
    private fun entryHome(ids: List<String>, entryId: String): String =
        ids.firstOrNull { store["dogs/$it/calendar/entries/$entryId"] != null } ?: notFound("calendar entry")

    private fun entry(ids: List<String>, entryId: String): JSONObject = store["dogs/${entryHome(ids, entryId)}/calendar/entries/$entryId"]!!

    private fun saveEntry(dogId: String, id: String, body: JSONObject) {
        val old = store["dogs/$dogId/calendar/entries/$id"]
        val doc = Json.copy(body).put("id", id).put("typeId", body.optString("eventType").ifEmpty { old?.optString("typeId") ?: "note" })
        if (!doc.has("eventTimeMs") || doc.isNull("eventTimeMs")) doc.put("eventTimeMs", old?.optLong("eventTimeMs") ?: System.currentTimeMillis())
        doc.put("status", old?.optString("status")?.ifEmpty { null } ?: "open")
        store.put("dogs/$dogId/calendar/entries/$id", doc)
        // A potty entry logs one potty event per selected type.
        removeLogs(id)
        val logDogId = logDog(dogId)
        Json.strings(doc.optJSONArray("rendatiaLogSelectionIds")).forEach { type ->
            val logId = store.newId("l")
            store.put("dogs/$logDogId/logs/$logId", Json.obj("id" to logId, "type" to type, "eventTimeMs" to doc.optLong("eventTimeMs"),
                "eventEndTimeMs" to Json.longOrNull(doc, "endTimeMs"), "note" to Json.stringOrNull(doc, "note"),
                "imageIds" to (doc.optJSONArray("imageIds") ?: JSONArray()), "entryId" to id))
        }
    }

    private fun removeLogs(entryId: String) {
        store.children("dogs").forEach { (dogId, _) ->
            store.children("dogs/$dogId/logs").filter { it.second.optString("entryId") == entryId }.forEach { store.removeTree("dogs/$dogId/logs/${it.first}") }
        }
    }

    /** An entry as layout components: its kind's components, each carrying the entry's values. */
    private fun entryComponents(dogId: String, entry: JSONObject): JSONArray {
        val kind = kindOf(entry.optString("typeId"))
        val selected = Json.strings(entry.optJSONArray("rendatiaLogSelectionIds"))
        val dose = entry.optJSONObject("dose")
        val time = entry.optLong("eventTimeMs")
        return Json.array((listOf("iconComponent") + kind.components).map { type ->
            Json.obj("id" to "${entry.optString("id")}-$type", "type" to type, "iconUrl" to icon(kind), "backgroundColorHex" to kind.color,
                "title" to entry.optString("title").ifEmpty { kind.title }, "defaultTitle" to kind.title,
                "startTimeMs" to time, "timeMs" to time, "endTimeMs" to (Json.longOrNull(entry, "endTimeMs") ?: time),
                "durationSeconds" to entry.optLong("durationSeconds"), "distanceKilometers" to entry.optDouble("distanceKilometers", 0.0),
                "attachments" to attachments(dogId, Json.strings(entry.optJSONArray("imageIds")), time),
                "note" to entry.optString("note"), "repeatInterval" to entry.optString("repeatIntervalType"),
                "remindTimeType" to entry.optString("remindTimingType"),
                "doseValue" to (dose?.optDouble("value") ?: 0.0), "doseUnit" to (dose?.optString("unit") ?: ""),
                "weightKilograms" to entry.optDouble("weightKilograms", 0.0),
            ).also { c -> pottyTypes.zip(pottyFields).forEach { (p, field) -> c.put(field, Json.obj("id" to p, "isSelected" to (p in selected))) } }
        })
    }

    private fun eventItem(id: String, typeId: String, timeMs: Long, endMs: Long?, title: String?, note: String?, done: Boolean = false): JSONObject {
        val kind = kindOf(typeId)
        return Json.obj("id" to id, "typeId" to typeId, "eventTimeMs" to timeMs, "endTimeMs" to endMs, "title" to (title?.ifEmpty { null } ?: kind.title),
            "note" to (note ?: ""), "backgroundColorHex" to kind.color, "borderColorHex" to if (done) "#000000" else null, "iconUrl" to icon(kind))
    }

    /** Every dated thing of the dogs [ids] as calendar EventItems, newest first; a potty entry shows as its first type. */
    private fun calendarItems(ids: List<String>): List<JSONObject> {
        val items = mutableListOf<JSONObject>()
        entries(ids).forEach { e ->
            val type = Json.strings(e.optJSONArray("rendatiaLogSelectionIds")).firstOrNull() ?: e.optString("typeId")
            items += eventItem(e.optString("id"), type, e.optLong("eventTimeMs"), Json.longOrNull(e, "endTimeMs"),
                Json.stringOrNull(e, "title"), Json.stringOrNull(e, "note"), e.optString("status") == "completed")
        }
        ApiRoutes.walksOf(ids).forEach { w ->
            items += eventItem(w.optString("id"), "walk", w.optLong("startTimeMs"), w.optLong("startTimeMs") + w.optLong("durationSeconds") * 1000,
                Json.stringOrNull(w, "title"), Json.stringOrNull(w, "note"))
        }
        children(ids, "health/weight").forEach { (id, w) ->
            items += eventItem(id, "weight", w.optLong("eventTimeMs"), null, "%.1f kg".format(w.optDouble("kilograms")), null)
        }
        children(ids, "health/events").forEach { (_, ev) ->
            Json.objects(ev.optJSONArray("instances")).forEach { i ->
                items += eventItem(i.optString("instanceId"), ev.optString("eventType"), i.optLong("eventTimeMs"), null,
                    Json.stringOrNull(i, "title"), Json.stringOrNull(i, "notes"), i.optBoolean("isCompleted"))
            }
        }
        return items.sortedByDescending { it.optLong("eventTimeMs") }
    }

    // Walks -------------------------------------------------------------------------------------

    /** Points for a walk: one a 100 m and one a minute, plus two a day of the walk streak (up to 20). */
    private fun walkPoints(dogIds: List<String>, distanceMeters: Long, durationSeconds: Long): Pair<Int, Int> {
        val base = (distanceMeters / 100 + durationSeconds / 60).toInt()
        val streakDays = streak(ApiRoutes.walkDays(dogIds)).first
        return base to minOf(20, streakDays * 2)
    }

    private fun walkMetric(dogId: String, w: JSONObject): JSONObject = Json.obj(
        "id" to w.optString("id"), "eventTimeMs" to w.optLong("startTimeMs"), "typeId" to "walk",
        "mapUrl" to Json.stringOrNull(w, "mapImageId")?.let { "${base}attachments/$it" }, "title" to w.optString("title").ifEmpty { "Walk" },
        "durationSeconds" to w.optLong("durationSeconds"), "distanceKilometers" to w.optLong("distanceMeters") / 1000.0,
        "attachments" to attachments(dogId, Json.strings(w.optJSONArray("imageIds")), w.optLong("startTimeMs")),
    )

    // Health events -----------------------------------------------------------------------------

    /** Repeat intervals by the app's names (RepeatInterval, ReminderPeriod); "never" repeats not. */
    private val periodDays = mapOf("day" to 1L, "daily" to 1L, "week" to 7L, "weekly" to 7L, "biweekly" to 14L, "month" to 30L, "monthly" to 30L,
        "three_month" to 90L, "six_month" to 180L, "year" to 365L, "yearly" to 365L)

    /** The occurrences of an event: one, or every period for a year from the start. */
    private fun instances(eventId: String, startMs: Long, periodType: String?, fields: JSONObject): JSONArray {
        val step = periodDays[periodType?.lowercase()]
        val count = if (step == null) 1 else (365 / step).toInt().coerceIn(1, 365)
        return Json.array((0 until count).map { n ->
            Json.obj("instanceId" to "$eventId-$n", "eventId" to eventId, "title" to Json.stringOrNull(fields, "title"), "notes" to Json.stringOrNull(fields, "notes"),
                "eventType" to fields.optString("eventType"), "periodType" to (periodType ?: "none"),
                "notificationPeriodType" to fields.optString("notificationPeriodType", "none"), "isCompleted" to false,
                "eventTimeMs" to startMs + n * (step ?: 0L) * 86_400_000L)
        })
    }

    private fun healthEvents(ids: List<String>): JSONObject = Json.obj("eventInstances" to Json.array(
        children(ids, "health/events").flatMap { Json.objects(it.second.optJSONArray("instances")) }.sortedBy { it.optLong("eventTimeMs") }))

    /** The path's health event and the id it is stored under. */
    private fun healthEvent(request: Request): Pair<String, JSONObject> {
        val eventId = request.param("eventId")
        return owner(request).firstNotNullOfOrNull { id -> store["dogs/$id/health/events/$eventId"]?.let { id to it } } ?: notFound("health event")
    }

    private fun instance(event: JSONObject, instanceId: String): JSONObject =
        Json.objects(event.optJSONArray("instances")).firstOrNull { it.optString("instanceId") == instanceId } ?: notFound("instance $instanceId")

    private fun weights(ids: List<String>): JSONObject {
        val settings = store["dogs/${ids.first()}/health/weightSettings"]
        return Json.obj("eventInstances" to Json.array(children(ids, "health/weight").map { it.second }.sortedBy { it.optLong("eventTimeMs") }),
            "periodType" to settings?.let { Json.stringOrNull(it, "periodType") }, "notificationTimeMs" to settings?.let { Json.longOrNull(it, "notificationTimeMs") })
    }

    private fun saveWeight(ids: List<String>, dogId: String, id: String, body: JSONObject): JSONObject {
        val time = body.optLong("weightDateTimeMs", System.currentTimeMillis())
        store.put("dogs/$dogId/health/weight/$id", Json.obj("instanceId" to id, "kilograms" to body.optDouble("kilograms"), "eventTimeMs" to time))
        // A repeat period asks for the next weighing one period after this one.
        Json.stringOrNull(body, "periodType")?.let { period ->
            store.put("dogs/$dogId/health/weightSettings", Json.obj("periodType" to period,
                "notificationTimeMs" to periodDays[period.lowercase()]?.let { time + it * 86_400_000L }))
        }
        return weights(ids)
    }

    // Streaks and insights ----------------------------------------------------------------------

    private fun logs(ids: List<String>): List<JSONObject> = children(ids, "logs").map { it.second }.sortedBy { it.optLong("eventTimeMs") }

    private fun isAccident(log: JSONObject) = log.optString("type").contains("ccident")

    /** Log streak: days with a potty log; clean streak: logged days without an accident. */
    fun rendatiaStreaks(ids: List<String>): JSONObject {
        val logs = logs(ids)
        val logDays = logs.map { dayOf(it.optLong("eventTimeMs")) }.toSet()
        val accidentDays = logs.filter(::isAccident).map { dayOf(it.optLong("eventTimeMs")) }.toSet()
        fun model(days: Set<LocalDate>) = streak(days).let { (c, l) -> Json.obj("currentStreak" to c, "longestStreak" to l) }
        return Json.obj("logStreak" to model(logDays), "cleanDaysStreak" to model(logDays - accidentDays))
    }

    private fun careStreak(ids: List<String>): JSONObject {
        val now = System.currentTimeMillis()
        val days = (entries(ids).filter { it.optLong("eventTimeMs") <= now }.map { dayOf(it.optLong("eventTimeMs")) } +
            ApiRoutes.walkDays(ids) +
            children(ids, "health/events").flatMap { Json.objects(it.second.optJSONArray("instances")) }
                .filter { it.optBoolean("isCompleted") }.map { dayOf(it.optLong("eventTimeMs")) }).toSet()
        val (current, longest) = streak(days)
        val calendar = JSONObject().also { c -> days.forEach { c.put(it.toString(), "active") } }
        val today = LocalDate.now(ZoneOffset.UTC) in days
        return Json.obj("currentStreak" to current, "longestStreak" to longest, "isStreakAchievedToday" to today,
            "streakCalendar" to calendar, "avatarStatusV2" to when { today -> "achieved"; current > 0 -> "pending"; else -> "none" })
    }

    /** Expected potty counts a day: puppies under six months go more often. */
    private fun frequency(dog: JSONObject, logs: List<JSONObject>, prefix: String): JSONObject {
        val birthday = Json.stringOrNull(dog, "birthday")?.let { runCatching { LocalDate.parse(it.take(10)) }.getOrNull() }
        val puppy = birthday != null && birthday.plusMonths(6).isAfter(LocalDate.now(ZoneOffset.UTC))
        val mine = logs.filter { it.optString("type").startsWith(prefix) }
        val days = mine.map { dayOf(it.optLong("eventTimeMs")) }.toSet().size
        val range = when {
            prefix == "pee" && puppy -> 6 to 10
            prefix == "pee" -> 3 to 5
            puppy -> 3 to 5
            else -> 1 to 3
        }
        return Json.obj("dailyAverage" to if (days == 0) null else mine.size.toDouble() / days,
            "expectedRange" to Json.obj("min" to range.first, "max" to range.second, "isApproximate" to (birthday == null)),
            "isDogBirthdayKnown" to (birthday != null))
    }

    /** Logs a day over [days] days (chart points), and the change against the period before. */
    private fun period(logs: List<JSONObject>, days: Int): JSONObject {
        val today = LocalDate.now(ZoneOffset.UTC)
        val counts = logs.groupingBy { dayOf(it.optLong("eventTimeMs")) }.eachCount()
        val points = (days - 1 downTo 0).map { counts[today.minusDays(it.toLong())] }
        val now = points.sumOf { it ?: 0 }
        val before = (2 * days - 1 downTo days).sumOf { counts[today.minusDays(it.toLong())] ?: 0 }
        return Json.obj("chartPointValues" to Json.array(points), "percentageChange" to if (before == 0) null else (now - before) * 100 / before)
    }

    private fun insight(ids: List<String>): JSONObject {
        val logs = logs(ids)
        val dog = store["dogs/${logDog(ids.first())}"] ?: JSONObject()
        val accidents = logs.filter(::isAccident)
        val hours = accidents.map { ((it.optLong("eventTimeMs") / 3_600_000) % 24).toInt() }.toSortedSet()
        val gaps = accidents.mapNotNull { a ->
            logs.lastOrNull { !isAccident(it) && it.optLong("eventTimeMs") < a.optLong("eventTimeMs") }?.let { (a.optLong("eventTimeMs") - it.optLong("eventTimeMs")) / 60_000 }
        }
        val toAccident = if (gaps.isEmpty()) null else gaps.average().toInt()
        return Json.obj("peeFrequency" to frequency(dog, logs, "pee"), "poopFrequency" to frequency(dog, logs, "poo"),
            "accidentIntervals" to Json.array(hours.map { h -> Json.obj("startTime" to "%02d:00".format(h), "endTime" to "%02d:00".format((h + 1) % 24)) }),
            "minutesToAccident" to toAccident, "recommendedIntervalMinutes" to toAccident?.let { maxOf(30, it * 3 / 4) },
            "week" to period(logs, 7), "twoWeeks" to period(logs, 14), "month" to period(logs, 30), "threeMonths" to period(logs, 90),
            "sixMonths" to period(logs, 180), "year" to period(logs, 365))
    }

    private fun clock(timeMs: Long): String = "%02d:%02d".format((timeMs / 3_600_000) % 24, (timeMs / 60_000) % 60)

    // Registration ------------------------------------------------------------------------------

    /**
     * The pictures this server hands out URLs for (kind icons, recap pages, avatars, thumbnails, certificates):
     * a plain square, in the kind's colour for an icon, else in a colour taken from the path.
     */
    fun placeholder(folder: String, file: String): Reply {
        if (!Regex("(?i).*\\.(png|jpe?g)").matches(file)) notFound("media $folder/$file")
        val hex = if (folder == "icons") kindOf(file.substringBefore('.')).color else "#%06X".format(("$folder/$file".hashCode() and 0x7F7F7F) + 0x404040)
        val image = java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB)
        val rgb = hex.removePrefix("#").toInt(16)
        for (x in 0 until 64) for (y in 0 until 64) image.setRGB(x, y, rgb)
        val out = java.io.ByteArrayOutputStream()
        javax.imageio.ImageIO.write(image, "png", out)
        return Reply(200, out.toByteArray(), "image/png")
    }

    fun register(r: Router) {
        r.on("GET", "media/{folder}/{file}") { placeholder(it.param("folder"), it.param("file")) }

        // Calendar entries
        r.on("POST", "dogs/{dogId}/calendar/entries") { owner(it); saveEntry(it.param("dogId"), store.newId("e"), it.body); null }
        r.on("PUT", "dogs/{dogId}/calendar/entries/{entry}") { saveEntry(entryHome(owner(it), it.param("entry")), it.param("entry"), it.body); null }
        r.on("DELETE", "dogs/{dogId}/calendar/entries/{entry}") { request ->
            store.removeTree("dogs/${entryHome(owner(request), request.param("entry"))}/calendar/entries/${request.param("entry")}")
            removeLogs(request.param("entry")); null
        }
        r.on("PUT", "dogs/{dogId}/calendar/entries/{id}/status") { request ->
            entry(owner(request), request.param("id")).put("status", request.body.optString("status", "completed")).put("statusTimeMs", System.currentTimeMillis()); null
        }
        r.on("GET", "dogs/{dogId}/calendar/entries/{entry}") { request ->
            val ids = owner(request)
            Json.obj("layoutComponents" to entryComponents(entryHome(ids, request.param("entry")), entry(ids, request.param("entry"))))
        }
        for (kind in listOf("walk", "rendatia", "weight")) {
            r.on("GET", "dogs/{dogId}/calendar/$kind/eventTemplate/{subtype}") { owner(it); template(kindOf(kind), kind) }
        }
        r.on("GET", "dogs/{dogId}/calendar/walk/events") { request ->
            val ids = owner(request)
            val dogId = ids.first()
            val fromEntries = entries(ids).filter { kindOf(it.optString("typeId")).id == "walk" }.map { e ->
                Json.obj("id" to e.optString("id"), "eventTimeMs" to e.optLong("eventTimeMs"), "typeId" to e.optString("typeId"), "title" to e.optString("title").ifEmpty { "Walk" },
                    "durationSeconds" to e.optLong("durationSeconds"), "distanceKilometers" to e.optDouble("distanceKilometers", 0.0),
                    "attachments" to attachments(dogId, Json.strings(e.optJSONArray("imageIds")), e.optLong("eventTimeMs")))
            }
            Json.obj("items" to Json.array((ApiRoutes.walksOf(ids).map { walkMetric(dogId, it) } + fromEntries).sortedByDescending { it.optLong("eventTimeMs") }))
        }
        r.on("GET", "dogs/{dogId}/calendar/weight/events") { request ->
            val ids = owner(request)
            val items = children(ids, "health/weight").map { (id, w) -> Json.obj("id" to id, "eventTimeMs" to w.optLong("eventTimeMs"), "kilograms" to w.optDouble("kilograms")) } +
                entries(ids).filter { kindOf(it.optString("typeId")).id == "weight" && it.has("weightKilograms") }
                    .map { Json.obj("id" to it.optString("id"), "eventTimeMs" to it.optLong("eventTimeMs"), "kilograms" to it.optDouble("weightKilograms")) }
            Json.obj("items" to Json.array(items.sortedByDescending { it.optLong("eventTimeMs") }))
        }
        r.on("GET", "dogs/{dogId}/calendar/events") { request ->
            val items = calendarItems(owner(request))
            // One filter for each type present, grouped by its kind's category.
            val present = items.map { it.optString("typeId") }.distinct()
            Json.obj("items" to Json.array(items), "filterCategories" to Json.array(present.groupBy { kindOf(it).category }.map { (category, types) ->
                Json.obj("id" to category, "title" to categoryTitles[category], "filterTypes" to Json.array(types.map { type ->
                    Json.obj("id" to type, "title" to if (type in pottyTypes) type.replace('_', ' ') else kindOf(type).title)
                }))
            }))
        }
        r.on("GET", "dogs/{dogId}/calendar/reminders") { request ->
            val now = System.currentTimeMillis()
            val upcoming = calendarItems(owner(request)).filter { it.optLong("eventTimeMs") >= now && !it.has("borderColorHex") }.sortedBy { it.optLong("eventTimeMs") }
            Json.obj("items" to Json.array(upcoming.map {
                Json.obj("displayableFilterTag" to categoryTitles[kindOf(it.optString("typeId")).category], "note" to it.optString("note"), "title" to it.optString("title"),
                    "iconUrl" to it.optString("iconUrl"), "eventTimeMs" to it.optLong("eventTimeMs"), "id" to it.optString("id"), "typeId" to it.optString("typeId"))
            }))
        }
        r.on("GET", "dogs/{dogId}/calendar/categories") { owner(it); Json.obj("categories" to categories()) }
        r.on("GET", "dogs/{dogId}/calendar/recurringReminders") { request ->
            val recurring = entries(owner(request)).filter { periodDays.containsKey(it.optString("repeatIntervalType").lowercase()) }
            Json.obj("recurringReminderSections" to Json.array(kinds.groupBy { it.category }.map { (category, members) ->
                val mine = recurring.filter { kindOf(it.optString("typeId")) in members }
                Json.obj("category" to Json.obj("id" to category, "title" to categoryTitles[category], "eventTemplates" to Json.array(members.map { template(it, it.id) })),
                    "reminders" to Json.array(mine.map { e ->
                        val kind = kindOf(e.optString("typeId"))
                        Json.obj("id" to e.optString("id"), "typeId" to e.optString("typeId"),
                            "startTimeString" to clock(e.optLong("eventTimeMs")), "endTimeString" to Json.longOrNull(e, "endTimeMs")?.let(::clock),
                            "title" to e.optString("title").ifEmpty { kind.title }, "iconUrl" to icon(kind),
                            "repeatInterval" to e.optString("repeatIntervalType"), "reminderTimeType" to e.optString("remindTimingType", "none"))
                    }),
                    "reminderCreationNavigationScreen" to "reminderCreation", "reminderEditingNavigationScreen" to "reminderEditing")
            }))
        }

        // Potty logs
        r.on("GET", "dogs/{dogId}/logs") { request ->
            Json.obj("logs" to Json.array(logs(owner(request))), "rendatiaTrackerStateV2" to ApiRoutes.trackerState(request.uid, logDog(request.param("dogId"))))
        }
        r.on("DELETE", "dogs/{dogId}/logs/{logId}/attachments/{attachmentId}") { request ->
            val log = owner(request).firstNotNullOfOrNull { store["dogs/$it/logs/${request.param("logId")}"] } ?: notFound("log")
            val ids = Json.strings(log.optJSONArray("imageIds"))
            if (request.param("attachmentId") !in ids) notFound("attachment")
            log.put("imageIds", Json.array(ids - request.param("attachmentId"))); null
        }

        // Walks: one walk record per save, shared by the dogs walked.
        r.on("POST", "walks") { request ->
            val dogIds = Json.strings(request.body.optJSONArray("dogIds")).ifEmpty { unprocessable("dogIds missing") }
            dogIds.forEach { ownDog(request, it) }
            val sessions = request.body.optJSONObject("walkSession")?.let { listOf(it) }
                ?: Json.objects(request.body.optJSONArray("logs")).map { Json.copy(it).put("durationSeconds", (it.optLong("endTimeMs") - it.optLong("startTimeMs")) / 1000) }
            if (sessions.isEmpty()) unprocessable("no walk")
            var basePoints = 0
            var streakPoints = 0
            sessions.forEach { s ->
                val (b, st) = walkPoints(dogIds, s.optLong("distanceMeters"), s.optLong("durationSeconds"))
                basePoints += b; streakPoints += st
                val id = store.newId("w")
                store.put("walks/$id", Json.copy(s).put("id", id).put("dogIds", Json.array(dogIds)).put("userId", request.uid).put("points", b + st))
            }
            Json.obj("pointBreakdown" to Json.obj("basePoints" to basePoints, "streakPoints" to streakPoints))
        }
        r.on("PUT", "walks/{groupId}") { request ->
            val walk = store["walks/${request.param("groupId")}"] ?: notFound("walk")
            Json.strings(walk.optJSONArray("dogIds")).forEach { ownDog(request, it) }
            Json.merge(walk, request.body.optJSONObject("data")); null
        }
        r.on("DELETE", "walks/{groupId}") { request ->
            val walk = store["walks/${request.param("groupId")}"] ?: notFound("walk")
            Json.strings(walk.optJSONArray("dogIds")).forEach { ownDog(request, it) }
            store.removeTree("walks/${request.param("groupId")}"); null
        }

        // Weight
        r.on("GET", "dogs/{dogId}/health/weight") { weights(owner(it)) }
        r.on("POST", "dogs/{dogId}/health/weight") { saveWeight(owner(it), it.param("dogId"), store.newId("k"), it.body) }
        r.on("PUT", "dogs/{dogId}/health/weight/{instanceId}") { request ->
            val ids = owner(request)
            val home = ids.firstOrNull { store["dogs/$it/health/weight/${request.param("instanceId")}"] != null } ?: notFound("weight")
            saveWeight(ids, home, request.param("instanceId"), request.body)
        }
        r.on("DELETE", "dogs/{dogId}/health/weight/{instanceId}") { request ->
            val ids = owner(request)
            if (ids.none { store.removeTree("dogs/$it/health/weight/${request.param("instanceId")}") }) notFound("weight")
            weights(ids)
        }

        // Health events
        r.on("GET", "dogs/{dogId}/health/events") { healthEvents(owner(it)) }
        r.on("POST", "dogs/{dogId}/health/events") { request ->
            val ids = owner(request)
            val id = store.newId("h")
            val event = Json.copy(request.body).put("eventId", id)
            event.put("instances", instances(id, request.body.optLong("startTimeMs"), Json.stringOrNull(request.body, "periodType"), request.body))
            store.put("dogs/${request.param("dogId")}/health/events/$id", event)
            healthEvents(ids)
        }
        r.on("PUT", "dogs/{dogId}/health/events/{eventId}/instances/{instanceId}") { request ->
            val one = instance(healthEvent(request).second, request.param("instanceId"))
            Json.longOrNull(request.body, "newEventTime")?.let { one.put("eventTimeMs", it) }
            listOf("title", "notes", "notificationPeriodType").forEach { k -> Json.stringOrNull(request.body, k)?.let { one.put(k, it) } }
            healthEvents(owner(request))
        }
        r.on("PUT", "dogs/{dogId}/health/events/{eventId}") { request ->
            val event = healthEvent(request).second
            Json.merge(event, request.body)
            val start = Json.longOrNull(request.body, "newEventTime") ?: request.body.optLong("startTimeMs", event.optLong("startTimeMs"))
            // Completed occurrences stay; the open ones are laid out again from the new start.
            val done = Json.objects(event.optJSONArray("instances")).filter { it.optBoolean("isCompleted") }
            val fresh = Json.objects(instances(event.optString("eventId") + "-" + store.newId(), start, Json.stringOrNull(event, "periodType"), event))
                .map { it.put("eventId", event.optString("eventId")) }
            event.put("startTimeMs", start).put("instances", Json.array(done + fresh))
            healthEvents(owner(request))
        }
        r.on("POST", "dogs/{dogId}/health/events/{eventId}/instances/{instanceId}/complete") { request ->
            instance(healthEvent(request).second, request.param("instanceId")).put("isCompleted", true); healthEvents(owner(request))
        }
        r.on("POST", "dogs/{dogId}/health/events/{eventId}/deleteInstances") { request ->
            val (home, event) = healthEvent(request)
            val from = request.body.optLong("fromTimeMs")
            keep(home, event, Json.objects(event.optJSONArray("instances")).filter { it.optLong("eventTimeMs") < from })
            healthEvents(owner(request))
        }
        r.on("POST", "dogs/{dogId}/health/events/{eventId}/instances/{instanceId}/delete") { request ->
            val (home, event) = healthEvent(request)
            instance(event, request.param("instanceId"))
            keep(home, event, Json.objects(event.optJSONArray("instances")).filter { it.optString("instanceId") != request.param("instanceId") })
            healthEvents(owner(request))
        }

        // Streaks and insights
        r.on("GET", "dogs/{dogId}/streaks") { owner(it).let { ids -> Json.obj("rendatiaStreaks" to rendatiaStreaks(ids), "careStreak" to careStreak(ids)) } }
        r.on("GET", "dogs/{dogId}/insights/rendatia") { Json.obj("rendatiaInsight" to insight(owner(it))) }
        r.on("GET", "dogs/{dogId}/insights/rendatia/status") { request ->
            // Insights open once potty logs cover three different days.
            Json.obj("isUnlocked" to (logs(owner(request)).map { dayOf(it.optLong("eventTimeMs")) }.toSet().size >= 3))
        }
    }

    /** Keeps [kept] as the event's occurrences; an event left with none is removed. */
    private fun keep(home: String, event: JSONObject, kept: List<JSONObject>) {
        if (kept.isEmpty()) store.removeTree("dogs/$home/health/events/${event.optString("eventId")}") else event.put("instances", Json.array(kept))
    }
}
