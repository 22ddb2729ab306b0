/*
 * Stand-in backend (see BackendServer.kt): the user, dog, training, course, exam, invite, promotion,
 * video and partner routes of the app's Retrofit interfaces, each answer built from the stored
 * state and the request. Field names follow the app's request and response models.
 */
package backend

import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.temporal.TemporalAdjusters
import org.json.JSONArray
import org.json.JSONObject

/**
 * The handlers are registered by register and read or write BackendServer.store through paths such
 * as dogs/<id>/tricks/<trickId>. Dog routes that call ownDog first answer 404 for an unknown dog
 * and 403 for a dog of other parents before anything is changed.
 */
object ApiRoutes {
    /**
     * A getter, so each use reads BackendServer.store afresh instead of keeping the value seen on
     * first use.
     */
    private val store get() = BackendServer.store
    /**
     * Links are built as base followed by a relative path such as media/<id>/…, so the base is
     * used as a prefix; with no baseUrl they become root-relative paths starting with /.
     */
    private val base get() = BackendServer.baseUrl ?: "/"

    /** The request path with users/me replaced by users/<caller>. */
    fun resolveMe(request: Request): String =
        request.segments.mapIndexed { i, s -> if (s == "me" && i > 0 && request.segments[i - 1] == "users") request.uid else s }.joinToString("/")

    /**
     * The calendar date of an instant at a UTC offset given in minutes; e.g. 23:30 UTC with
     * offsetMin 60 falls on the next day. ZoneOffset rejects offsets beyond ±18 hours, so a larger
     * offsetMin throws.
     */
    fun dayOf(timeMs: Long, offsetMin: Int = 0): LocalDate =
        Instant.ofEpochMilli(timeMs).atOffset(ZoneOffset.ofTotalSeconds(offsetMin * 60)).toLocalDate()

    /** Current (ending today or yesterday) and longest runs of consecutive days. */
    fun streak(days: Collection<LocalDate>, today: LocalDate = LocalDate.now(ZoneOffset.UTC)): Pair<Int, Int> {
        // Sorting and merging duplicates lets the loop compare each day only with the one before
        // it.
        val sorted = days.toSortedSet()
        var longest = 0
        var run = 0
        var previous: LocalDate? = null
        for (day in sorted) {
            // A day right after the previous one extends the run, and any gap starts a new run of
            // 1: for days 1, 2, 3 and 5 the runs are 1, 2, 3 and 1, so longest is 3.
            run = if (previous != null && previous.plusDays(1) == day) run + 1 else 1
            longest = maxOf(longest, run)
            previous = day
        }
        var current = 0
        // Counting starts at today when today is in the set, else at yesterday, so a streak not
        // yet extended today still counts. E.g. today 10 with days 8 and 9 gives 2; with neither
        // today nor yesterday present the loop never runs and current stays 0.
        var day = if (today in sorted) today else today.minusDays(1)
        while (day in sorted) { current++; day = day.minusDays(1) }
        return current to longest
    }

    /**
     * Reading a user creates the doc at users/<uid> when it is absent; callers change the user by
     * calling put on the returned object.
     */
    fun userDoc(uid: String): JSONObject = store.getOrCreate("users/$uid")

    /**
     * Scans every dog in the store and keeps the ids whose parents array lists uid; a user is tied
     * to dogs only through that array, not through a field of the user doc.
     */
    fun dogIdsOf(uid: String): List<String> =
        store.children("dogs").filter { (_, dog) -> uid in Json.strings(dog.optJSONArray("parents")) }.map { it.first }

    /** A dog as DogApiModel, read for [uid]. */
    fun dogJson(dogId: String, uid: String): JSONObject =
        Json.copy(store["dogs/$dogId"] ?: notFound("dog $dogId")).apply { remove("parents"); put("id", dogId); put("parentId", uid) }

    /**
     * The reduced view of a dog given through an invite: only id, name, breed and avatar, without
     * parents or the other stored fields; 404 when the dog is gone.
     */
    fun publicDog(dogId: String): JSONObject {
        val dog = store["dogs/$dogId"] ?: notFound("dog $dogId")
        return Json.obj("id" to dogId, "name" to Json.stringOrNull(dog, "name"), "breedId" to Json.stringOrNull(dog, "breedId"),
            "avatarUrl" to Json.stringOrNull(dog, "avatarUrl"))
    }

    /** The caller's dog; 404 when missing, 403 when the caller is not one of its parents. */
    fun ownDog(request: Request, dogId: String = request.param("dogId")): JSONObject {
        // Existence is checked before parenthood, so an unknown dog gives 404 even to a caller who
        // would not be a parent.
        val dog = store["dogs/$dogId"] ?: notFound("dog $dogId")
        if (request.uid !in Json.strings(dog.optJSONArray("parents"))) throw HttpError(403, "not a parent of dog $dogId")
        // Callers merge changes into the returned object without storing it again.
        return dog
    }

    /** The user as UserApiModel: stored fields plus the dogs the user is a parent of. */
    fun userJson(uid: String): JSONObject {
        // The id, dogs and default fields below are added to the Json.copy result rather than to
        // userDoc's object.
        val user = Json.copy(userDoc(uid))
        val dogs = JSONObject()
        // Each of the user's dogs is keyed by its id and shaped by dogJson for this user, so its
        // parentId is uid.
        dogIdsOf(uid).forEach { dogs.put(it, dogJson(it, uid)) }
        user.put("id", uid).put("dogs", dogs)
        // Missing favorite lists and policies are sent empty rather than left out.
        if (!user.has("favoriteArticleIds")) user.put("favoriteArticleIds", JSONArray())
        if (!user.has("favoriteTrickIds")) user.put("favoriteTrickIds", JSONArray())
        if (!user.has("policies")) user.put("policies", JSONObject())
        // With dogs but no saved currentDogId, the first key of dogs is reported as current
        // without being written to the user doc; with no dogs the field stays absent.
        if (!user.has("currentDogId") && dogs.length() > 0) user.put("currentDogId", dogs.keys().next())
        return user
    }

    /**
     * Removing before adding keeps an id at most once: adding an id already present moves it to
     * the end, and removing an absent id changes nothing. E.g. [a, b] with add a gives [b, a].
     */
    private fun favorites(uid: String, key: String, id: String, add: Boolean): JSONObject {
        val user = userDoc(uid)
        val ids = Json.strings(user.optJSONArray(key)).toMutableList()
        ids.remove(id)
        if (add) ids.add(id)
        user.put(key, Json.array(ids))
        // Both favorite lists are answered, whichever key changed.
        return Json.obj("favoriteArticleIds" to (user.optJSONArray("favoriteArticleIds") ?: JSONArray()),
            "favoriteTrickIds" to (user.optJSONArray("favoriteTrickIds") ?: JSONArray()))
    }

    /**
     * Maps each article id the user has a record for to its read flag and read time.
     */
    private fun readArticles(uid: String): JSONObject = JSONObject().also { map ->
        store.children("users/$uid/articles").forEach { (id, doc) ->
            map.put(id, Json.obj("isRead" to doc.optBoolean("isRead"), "readTimeMs" to Json.longOrNull(doc, "readTimeMs")))
        }
    }

    // Reminders ---------------------------------------------------------------------------------

    private fun reminders(uid: String, dogId: String? = null): JSONObject {
        // Reminders stored under users/<uid>/reminders/rendatia, kept only for dogId when one is
        // given; the tracker state below is computed only when a dogId is given, else it is null.
        val rendatia = store.children("users/$uid/reminders/rendatia").map { it.second }.filter { dogId == null || it.optString("dogId") == dogId }
        return Json.obj(
            "rendatiaReminders" to Json.array(rendatia),
            "trainingReminder" to store["users/$uid/reminders/training"],
            "rendatiaTrackerStateV2" to dogId?.let { trackerState(uid, it) },
        )
    }

    /**
     * The potty tracker for a dog: silent outside the reminder's hours, else active until the
     * interval since the last potty log has run out, then timeToAct. Null with no enabled reminder.
     */
    fun trackerState(uid: String, dogId: String, now: Long = System.currentTimeMillis()): JSONObject? {
        // The first reminder for this dog that is enabled; a reminder without the enabled field
        // counts as enabled. With none, the whole tracker state is null.
        val reminder = store.children("users/$uid/reminders/rendatia").map { it.second }
            .firstOrNull { it.optString("dogId") == dogId && it.optBoolean("enabled", true) } ?: return null
        // Minutes since midnight UTC; e.g. 13:05 UTC gives 785.
        val minuteOfDay = ((now / 60_000) % (24 * 60)).toInt()
        // Parses HH:mm, any missing or non-numeric part counting as 0; e.g. 07:30 gives 450 and 7
        // gives 420.
        fun minutes(hhmm: String) = hhmm.split(':').let { (it.getOrNull(0)?.toIntOrNull() ?: 0) * 60 + (it.getOrNull(1)?.toIntOrNull() ?: 0) }
        val start = minutes(reminder.optString("startTime", "00:00"))
        val end = minutes(reminder.optString("endTime", "23:59"))
        // Both bounds are inside the window: with 08:00–20:00, 20:00 is still active and 20:01 is
        // silent.
        if (minuteOfDay < start || minuteOfDay > end) {
            // Midnight UTC of today plus the start, moved a day ahead once the window has ended;
            // e.g. with 08:00–20:00, at 21:00 this gives tomorrow 08:00 and at 06:00 today 08:00.
            val nextStart = now - minuteOfDay * 60_000L + start * 60_000L + if (minuteOfDay > end) 86_400_000L else 0L
            return Json.obj("nextPeriodTimeMs" to nextStart, "status" to "silent")
        }
        // The latest potty log across all of the dog's logs; with none, the interval counts from
        // now, so the status comes out active.
        val lastLog = store.children("dogs/$dogId/logs").maxOfOrNull { it.second.optLong("eventTimeMs") }
        // The interval defaults to 60 minutes; e.g. a last log at 12:00 gives 13:00, which is
        // active at 12:30 and timeToAct from 13:00 on.
        val next = (lastLog ?: now) + reminder.optLong("intervalMinutes", 60) * 60_000L
        return Json.obj("nextPeriodTimeMs" to next, "status" to if (now >= next) "timeToAct" else "active")
    }

    // Training time -----------------------------------------------------------------------------

    private fun addTraining(dogId: String, body: JSONObject) {
        // The day key is the client's local date from its utcOffsetMin, so 23:30 UTC sent with
        // utcOffsetMin 60 is booked on the next day.
        val day = dayOf(System.currentTimeMillis(), body.optInt("utcOffsetMin")).toString()
        val doc = store.getOrCreate("dogs/$dogId/training/$day")
        // Sessions on the same day add up: 300 s and then 400 s leave durationSec at 700.
        doc.put("durationSec", doc.optLong("durationSec") + body.optLong("durationSec"))
    }

    /** DogTrainingDurationResponse over [dogIds]; a day with 10 minutes or more meets the goal. */
    private fun trainingMetrics(dogIds: List<String>): JSONObject {
        // Keys are ISO dates, so the sorted map orders them by date; seconds from all the given
        // dogs are summed per day.
        val perDay = sortedMapOf<String, Long>()
        dogIds.forEach { dogId ->
            store.children("dogs/$dogId/training").forEach { (day, doc) -> perDay[day] = (perDay[day] ?: 0L) + doc.optLong("durationSec") }
        }
        // Only days that reach GOAL_SECONDS feed the streak; e.g. two dogs with 300 s and 400 s on
        // one day make 700 s, which is a goal day.
        val goalDays = perDay.filter { it.value >= GOAL_SECONDS }.keys.map(LocalDate::parse)
        val (current, longest) = streak(goalDays)
        val days = JSONObject()
        // Days below the goal are still listed, with status none.
        perDay.forEach { (day, sec) -> days.put(day, Json.obj("durationSec" to sec, "status" to if (sec >= GOAL_SECONDS) "active" else "none")) }
        return Json.obj("dailyTrainingTimeGoalStreak" to Json.obj("currentStreak" to current, "longestStreak" to longest),
            "trainingDays" to days, "totalTrainingTimeSec" to perDay.values.sum())
    }

    /**
     * Ten minutes, the daily training goal in seconds.
     */
    private const val GOAL_SECONDS = 600L

    // Tricks, courses and exams -----------------------------------------------------------------

    private fun tricks(dogId: String): JSONArray = Json.array(store.children("dogs/$dogId/tricks").map { it.second })

    /** CourseProgressModel map: stored course state with the quiz answers and tricks of the dog; a course not completed has the share of its lessons' tricks the dog mastered. */
    private fun courses(dogId: String): JSONObject = JSONObject().also { map ->
        store.children("dogs/$dogId/courses").forEach { (id, doc) -> map.put(id, Json.copy(doc).put("id", id).put("completionPercentage", doc.optInt("completionPercentage", masteredShare(dogId, id)))) }
    }

    /**
     * The share of the course shell's trick nodes that the dog has mastered, as a percentage
     * rounded down: 3 of 7 gives 300 / 7 = 42. A shell with no trick nodes, or no shell at all,
     * gives 0. courses uses this only when the course doc has no completionPercentage.
     */
    private fun masteredShare(dogId: String, courseId: String): Int {
        val tricks = Json.objects(store["courseShells/$courseId"]?.optJSONArray("units")).flatMap { Json.objects(it.optJSONArray("nodes")) }.filter { it.optString("kind") == "trick" }.map { it.optString("id") }
        return if (tricks.isEmpty()) 0 else 100 * tricks.count { store["dogs/$dogId/tricks/$it"]?.optString("trickStatus") == "mastered" } / tricks.size
    }

    /**
     * Course shells are listed only when the query has includeCourseShells=true.
     */
    private fun coursesResponse(dogId: String, request: Request): JSONObject = Json.obj(
        "courses" to courses(dogId),
        "courseShells" to if (request.query["includeCourseShells"] == "true") Json.array(store.children("courseShells").map { it.second }) else null,
    )

    /**
     * Each child of dogs/<dogId>/exams is a trick's exam state, and its own children are that
     * trick's submissions; the submission with the largest timestamp is sent as examSubmission.
     */
    private fun exams(dogId: String): JSONObject = JSONObject().also { map ->
        store.children("dogs/$dogId/exams").forEach { (trickId, state) ->
            val latest = store.children("dogs/$dogId/exams/$trickId").map { it.second }.maxByOrNull { it.optLong("timestamp") }
            map.put(trickId, Json.obj("trickId" to trickId, "unlockTimeMs" to Json.longOrNull(state, "unlockTimeMs"),
                "hasNewUpdates" to state.optBoolean("hasNewUpdates"), "examSubmission" to latest))
        }
    }

    /**
     * The reply shape shared by the exam routes: courses plus the exam map under exams_v2.
     */
    private fun submissions(dogId: String): JSONObject = Json.obj("courses" to courses(dogId), "exams_v2" to exams(dogId))

    /**
     * All submissions for one trick, newest first.
     */
    private fun examHistory(dogId: String, trickId: String): JSONObject =
        Json.obj("examHistory" to Json.array(store.children("dogs/$dogId/exams/$trickId").map { it.second }.sortedByDescending { it.optLong("timestamp") }))

    /**
     * ownDog runs first, so the dog's 404 or 403 comes before a missing exam's 404.
     */
    private fun submission(request: Request): JSONObject {
        ownDog(request)
        return store["dogs/${request.param("dogId")}/exams/${request.param("trickId")}/${request.param("examId")}"] ?: notFound("exam ${request.param("examId")}")
    }

    // Walks -------------------------------------------------------------------------------------

    fun walksOf(dogIds: Collection<String>): List<JSONObject> =
        store.children("walks").map { it.second }.filter { walk -> Json.strings(walk.optJSONArray("dogIds")).any { it in dogIds } }

    /**
     * The UTC dates on which walks of the given dogs started, with repeats merged.
     */
    fun walkDays(dogIds: Collection<String>): Set<LocalDate> = walksOf(dogIds).map { dayOf(it.optLong("startTimeMs")) }.toSet()

    /**
     * Midnight UTC on the Monday of timeMs's UTC week; a Monday maps to itself and a Wednesday to
     * two days earlier.
     */
    private fun weekStart(timeMs: Long = System.currentTimeMillis()): Long = dayOf(timeMs).with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
        .atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli()

    /**
     * One week in milliseconds, the length of each league.
     */
    private const val WEEK_MS = 7 * 86_400_000L

    /**
     * The week's league: the users of the caller's league (tier) with a walk this week, ranked by the points of their walks;
     * lastLeague is last week's, sent to a user who played it until they post a summary view. Each week from the first walk
     * on moves a league's top fifth one league up and its bottom fifth one down, in the shipped order (leagues.json, as
     * content.json), never past the first or the last.
     */
    private fun leaderboard(uid: String): JSONObject {
        // League ids in sortOrder; a tier is an index into this list, and moving up means a higher
        // index.
        val tiers = store.children("leagues").sortedBy { it.second.optInt("sortOrder") }.map { it.first }
        // The caller counts even without a stored user doc.
        val users = store.children("users").map { it.first }.toSet() + uid
        val walks = users.associateWith { walksOf(dogIdsOf(it)) }
        // Every user starts the replay in tier 0, the first league in sortOrder.
        val tierOf = users.associateWith { 0 }.toMutableMap()
        // A tier's participants for one week: users in that tier with at least one walk starting
        // in [start, start + WEEK_MS), ranked by the sum of their walks' points, highest first.
        fun standings(start: Long, tier: Int) = users.filter { tierOf[it] == tier }.mapNotNull { user ->
            walks[user]!!.filter { it.optLong("startTimeMs") in start until start + WEEK_MS }.ifEmpty { null }?.let { user to it.sumOf { w -> w.optInt("points") } }
        }.sortedByDescending { it.second }
        // The league's id joins the league id and the date of its Monday. promotedUserCount and
        // demotedUserCount are each a fifth of the participants, rounded down: 12 give 2 and 2,
        // and 4 give 0 and 0.
        fun league(start: Long, tier: Int, ranked: List<Pair<String, Int>>) = Json.obj("id" to "${tiers[tier]}-${dayOf(start)}",
            "startTimeMs" to start, "endTimeMs" to start + WEEK_MS, "participants" to Json.array(ranked.map { (user, points) ->
                Json.obj("id" to user, "points" to points, "profiles" to Json.array(dogIdsOf(user).map { dogId ->
                    val dog = store["dogs/$dogId"]!!
                    Json.obj("id" to dogId, "type" to "dog", "name" to Json.stringOrNull(dog, "name"), "avatarUrl" to Json.stringOrNull(dog, "avatarUrl"))
                }))
            }), "leagueId" to tiers[tier], "promotedUserCount" to ranked.size / 5, "demotedUserCount" to ranked.size / 5)
        val thisWeek = weekStart()
        var lastLeague: JSONObject? = null
        // The replay starts from the week of anyone's earliest walk; with no walks it starts at
        // this week, the loop does not run and everyone stays in tier 0.
        var start = walks.values.flatten().minOfOrNull { weekStart(it.optLong("startTimeMs")) } ?: thisWeek
        while (start < thisWeek) {
            val moves = tiers.indices.flatMap { tier ->
                val ranked = standings(start, tier)
                // Only the week just before this one, and only the tier the caller walked in,
                // becomes lastLeague.
                if (start == thisWeek - WEEK_MS && ranked.any { it.first == uid }) lastLeague = league(start, tier, ranked)
                // The first size / 5 ranks move up and the last size / 5 move down; e.g. with 10
                // ranked, ranks 0–1 get +1, ranks 8–9 get −1 and the rest stay.
                ranked.mapIndexed { i, (user, _) -> user to if (i < ranked.size / 5) 1 else if (i >= ranked.size - ranked.size / 5) -1 else 0 }
            }
            // Moves are applied only after every tier of the week has been ranked, so a user is
            // not ranked twice in one week; coerceIn keeps tiers inside the list.
            moves.forEach { (user, move) -> tierOf[user] = (tierOf[user]!! + move).coerceIn(0, tiers.lastIndex) }
            start += WEEK_MS
        }
        // The caller's tier after replaying every past week.
        val tier = tierOf[uid]!!
        val current = standings(thisWeek, tier)
        // currentLeague is sent only when the caller has walked this week. lastLeague is dropped
        // once leaderboardSummaryViewTimeMs falls in this week; a user who never viewed it has 0
        // there and still gets it.
        return Json.obj("currentLeague" to if (current.any { it.first == uid }) league(thisWeek, tier, current) else null,
            "lastLeague" to lastLeague?.takeIf { userDoc(uid).optLong("leaderboardSummaryViewTimeMs") < thisWeek },
            "userStatus" to Json.obj("leagueId" to tiers[tier]))
    }

    // Videos ------------------------------------------------------------------------------------

    /** A manifest for a video id, served in the app's manifest shape and the video host's. */
    fun videoManifest(videoId: String): JSONObject {
        // A stored videos/<id> doc overrides link, thumbnail and size; a missing or empty string
        // falls back to paths under media/<id>/.
        val stored = store["videos/$videoId"]
        val hls = stored?.optString("hlsUrl")?.ifEmpty { null } ?: "${base}media/$videoId/playlist.m3u8"
        val thumb = stored?.optString("thumbnailUrl")?.ifEmpty { null } ?: "${base}media/$videoId/thumbnail.jpg"
        // 1280×720 when there is no doc or the field is absent.
        val width = stored?.optInt("width", 1280) ?: 1280
        val height = stored?.optInt("height", 720) ?: 720
        // Links expire an hour from now. Picture heights keep the aspect ratio in integer math:
        // 640 wide at 1280×720 gives 640 * 720 / 1280 = 360.
        return Json.obj("hlsUrl" to hls, "thumbnailUrl" to thumb, "width" to width, "height" to height,
            "linkExpirationTimeMs" to System.currentTimeMillis() + 3_600_000L,
            "play" to Json.obj("hls" to Json.obj("link" to hls)),
            "pictures" to Json.obj("sizes" to Json.array(listOf(640, 1280).map { w -> Json.obj("width" to w, "height" to w * height / width, "link" to "$thumb?w=$w") })),
            "download" to Json.array(listOf(Json.obj("width" to width, "height" to height, "link" to hls))))
    }

    /**
     * The file a manifest's link leads to: a plain placeholder, three seconds of silence (8-bit mono
     * WAV), which a player reads to its length.
     */
    private val placeholderVideo: ByteArray by lazy {
        // 8000 samples a second for three seconds gives 24000 one-byte samples.
        val rate = 8000
        val size = rate * 3
        // A 44-byte RIFF/WAVE header and then the samples, little-endian as WAV requires; the RIFF
        // size 36 + size is the file length minus the 8 bytes of RIFF id and size field.
        java.nio.ByteBuffer.allocate(44 + size).order(java.nio.ByteOrder.LITTLE_ENDIAN).apply {
            put("RIFF".toByteArray()); putInt(36 + size); put("WAVE".toByteArray())
            // A 16-byte fmt chunk: PCM format 1, one channel, the sample rate, a byte rate equal
            // to the sample rate since each frame is one byte, block align 1 and 8 bits per
            // sample.
            put("fmt ".toByteArray()); putInt(16); putShort(1); putShort(1); putInt(rate); putInt(rate); putShort(1); putShort(8)
            put("data".toByteArray()); putInt(size)
            // 8-bit WAV samples are unsigned, so 0x80 is the midpoint level, which plays as
            // silence.
            repeat(size) { put(0x80.toByte()) }
        }.array()
    }

    /** A certificate's PDF: a plain placeholder, one blank A4 page. */
    private val placeholderPdf: ByteArray by lazy {
        // Object n is entry n of this list: the catalog points to object 2, which lists page 3 as
        // its only kid.
        val objects = listOf("<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << >> >>")
        val out = StringBuilder("%PDF-1.4\n")
        // Each object's offset is taken before it is appended, which is where the cross-reference
        // table must point; the text is ASCII, so the character count equals the byte offset.
        val offsets = objects.mapIndexed { i, o -> out.length.also { out.append("${i + 1} 0 obj\n$o\nendobj\n") } }
        val xref = out.length
        // The table covers object 0 as the head of the free list and then one in-use entry per
        // object with a 10-digit offset; every entry line, including the free one, is 20 bytes
        // long as PDF requires.
        out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { out.append("%010d 00000 n \n".format(it)) }
        // startxref gives the offset of the xref keyword, recorded before the table was written.
        out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n").toString().toByteArray()
    }

    // Registration ------------------------------------------------------------------------------

    fun register(r: Router) {
        // User core
        r.on("GET", "users/me") { userJson(it.uid) }
        // The body's user object is merged into the stored doc, and the reply is the whole user.
        r.on("PUT", "users/me") { Json.merge(userDoc(it.uid), it.body.optJSONObject("user")); userJson(it.uid) }
        r.on("PUT", "users/me/devices/{deviceId}") {
            // A device may arrive wrapped as device or as the whole body; either is stored under
            // the path's deviceId, replacing an earlier one.
            store.put("users/${it.uid}/devices/${it.param("deviceId")}", it.body.optJSONObject("device") ?: it.body); userJson(it.uid)
        }
        // Each of the user's dogs loses the user as a parent; a dog left with no parent is removed
        // with everything under it, while a shared dog stays with its other parents. The user's
        // own tree goes last.
        r.on("DELETE", "users/me/delete") { request ->
            dogIdsOf(request.uid).forEach { dogId ->
                val dog = store["dogs/$dogId"]!!
                val parents = Json.strings(dog.optJSONArray("parents")) - request.uid
                if (parents.isEmpty()) store.removeTree("dogs/$dogId") else dog.put("parents", Json.array(parents))
            }
            store.removeTree("users/${request.uid}"); null
        }
        r.on("PUT", "users/me/policies") { Json.merge(userDoc(it.uid).let { u -> u.optJSONObject("policies") ?: JSONObject().also { p -> u.put("policies", p) } }, it.body.optJSONObject("policies")); userJson(it.uid) }
        r.on("POST", "users/me/restore_purchases") { userJson(it.uid) }
        // price and currency are required; a missing or non-numeric price and a missing currency
        // answer through unprocessable.
        r.on("GET", "marketing/customer_lifetime_value") { request ->
            val price = request.query["price"]?.toDoubleOrNull() ?: unprocessable("price missing")
            val currency = request.query["currency"] ?: unprocessable("currency missing")
            // A trial is worth nothing until it converts; a subscription's value runs over a year.
            val first = if (request.query["free_trial"] == "true") 0.0 else price
            // subscription_duration such as P1M, P3M, P1Y or P2W: years become 12n months, weeks n
            // / 4 months but at least 1, months n; anything else, days included, counts as 12
            // months. E.g. P1W gives max(1, 0) = 1.
            val months = Regex("P(\\d+)([MYW])").find(request.query["subscription_duration"].orEmpty())?.let { m ->
                val n = m.groupValues[1].toInt(); when (m.groupValues[2]) { "Y" -> n * 12; "W" -> maxOf(1, n / 4); else -> n }
            } ?: 12
            // A year's value is the price times the payments that fit in 12 months, at least one:
            // price 10 gives 120 for P1M, 40 for P3M and 10 for P1Y or P2Y; a one-off purchase
            // counts once.
            val yearly = if (request.query["non_subscription_purchase"] == "true") price else price * maxOf(1, 12 / maxOf(1, months))
            Json.obj("purchaseCompletedV2" to Json.obj("value" to first, "currencyCode" to currency),
                "purchaseCompletedV3" to Json.obj("value" to yearly, "currencyCode" to currency))
        }

        // Authentication
        r.on("POST", "users/me/login") { request ->
            val user = userDoc(request.uid)
            // A device in the body is stored under its deviceId, or a new id when it has none; its
            // country sets countryCode only if the user has none yet.
            request.body.optJSONObject("device")?.let { device ->
                store.put("users/${request.uid}/devices/${device.optString("deviceId").ifEmpty { store.newId() }}", device)
                if (!user.has("countryCode")) user.put("countryCode", device.optString("country"))
            }
            userJson(request.uid)
        }
        // The other account's uid is read from its token with Request.uidFrom.
        r.on("POST", "users/me/merge") { request ->
            val other = Request.uidFrom(request.body.optString("otherUserToken"))
            // Merging an account into itself changes nothing but still returns the user.
            if (other != request.uid) {
                dogIdsOf(other).forEach { dogId ->
                    val dog = store["dogs/$dogId"]!!
                    // Each of the other user's dogs swaps that user for the caller among its
                    // parents; distinct keeps the caller once if they were a parent already.
                    dog.put("parents", Json.array((Json.strings(dog.optJSONArray("parents")) - other + request.uid).distinct()))
                }
                val otherUser = store["users/$other"]
                val user = userDoc(request.uid)
                // Favorite articles and tricks become the union of both accounts, the caller's
                // first.
                listOf("favoriteArticleIds", "favoriteTrickIds").forEach { key ->
                    user.put(key, Json.array((Json.strings(user.optJSONArray(key)) + Json.strings(otherUser?.optJSONArray(key))).distinct()))
                }
                // The other user's tree is removed after its dogs and favorites have moved over.
                store.removeTree("users/$other")
            }
            userJson(request.uid)
        }
        // Only the device named in the body is removed from the caller's devices.
        r.on("POST", "users/me/logout") { request ->
            store.removeTree("users/${request.uid}/devices/${request.body.optString("deviceId")}"); null
        }
        // The body's userId is used when present, else the caller's uid.
        r.on("POST", "users/send_login_email") { request ->
            val userId = request.body.optString("userId").ifEmpty { request.uid }
            // The code is only stored under loginCodes/<code>; the handler itself sends nothing
            // and returns null.
            val code = store.newId("c")
            store.put("loginCodes/$code", Json.obj("code" to code, "userId" to userId, "createTimeMs" to System.currentTimeMillis())); null
        }
        // An unknown code gives 404; a known one is removed and replaced by a new code for the
        // same user, so the old code stops working.
        r.on("POST", "auth/login-token/resend") { request ->
            val old = store["loginCodes/${request.body.optString("code")}"] ?: notFound("login code")
            store.removeTree("loginCodes/${request.body.optString("code")}")
            val code = store.newId("c")
            store.put("loginCodes/$code", Json.obj("code" to code, "userId" to old.optString("userId"), "createTimeMs" to System.currentTimeMillis())); null
        }
        r.on("POST", "auth/login-token/verify") { request ->
            val code = request.body.optString("code")
            // A code works once: it is removed before the reply, and customToken is the userId
            // stored with it.
            val entry = store["loginCodes/$code"] ?: unprocessable("login code is not valid")
            store.removeTree("loginCodes/$code")
            Json.obj("customToken" to entry.optString("userId"))
        }

        // Attachments, support token, streaks, Stripe
        r.on("POST", "users/me/attachments") { request ->
            val id = store.newId("a")
            // A request without a file part answers through unprocessable; the bytes go to
            // store.files under the new id, and the metadata with a served url goes under the
            // user's attachments.
            val (name, type, bytes) = filePart(request) ?: unprocessable("no file part")
            store.files[id] = type to bytes
            store.put("users/${request.uid}/attachments/$id", Json.obj("id" to id, "fileName" to name, "contentType" to type, "size" to bytes.size,
                "url" to "${base}attachments/$id", "createTimeMs" to System.currentTimeMillis()))
            Json.obj("attachmentId" to id)
        }
        r.on("GET", "attachments/{attachmentId}") { request ->
            val (type, bytes) = store.files[request.param("attachmentId")] ?: notFound("attachment")
            // Served with the content type the upload declared.
            Reply(200, bytes, type)
        }
        r.on("POST", "dranebex/jwt") { request ->
            val user = userDoc(request.uid)
            // Base64url without padding, as JWT segments use.
            fun b64(s: String) = java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(s.toByteArray())
            // Issued-at and expiry are seconds since the epoch, with expiry an hour after issue.
            val claims = Json.obj("sub" to request.uid, "email" to Json.stringOrNull(user, "email"), "name" to Json.stringOrNull(user, "name"),
                "iat" to System.currentTimeMillis() / 1000, "exp" to System.currentTimeMillis() / 1000 + 3600)
            // header.payload. with an empty third segment; the header names alg none, so the token
            // carries no signature.
            Json.obj("jwt" to b64("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + b64(claims.toString()) + ".")
        }
        r.on("GET", "users/me/streaks") { request ->
            val days = walkDays(dogIdsOf(request.uid))
            // Walk days of all the caller's dogs together, as UTC dates; only the current streak
            // is sent, and isStreakAchievedToday is whether today's UTC date has a walk.
            Json.obj("walkStreak" to Json.obj("currentStreak" to streak(days).first, "isStreakAchievedToday" to (LocalDate.now(ZoneOffset.UTC) in days)))
        }
        r.on("GET", "users/me/stripe_management_url") { Json.obj("url" to "${base}stripe/customers/${it.uid}") }

        // Promotions and gift cards: codes and cards are seeded with a plain PUT on their path.
        r.on("POST", "users/me/promotion") { request ->
            val id = request.body.optString("promotionId").ifEmpty { unprocessable("promotionId missing") }
            // An empty promotionId answers through unprocessable before anything is stored.
            val user = userDoc(request.uid)
            // Claiming a promotion twice keeps its id once.
            user.put("claimedPromotionIds", Json.array((Json.strings(user.optJSONArray("claimedPromotionIds")) + id).distinct()))
            userJson(request.uid)
        }
        // The seeded code is returned with its path id added as id, on the Json.copy result.
        r.on("GET", "promotionCodes/{promotionCodeId}") { Json.copy(store["promotionCodes/${it.param("promotionCodeId")}"] ?: notFound("promotion code")).put("id", it.param("promotionCodeId")) }
        r.on("GET", "gift_cards_v2/{giftCardId}") { store["gift_cards_v2/${it.param("giftCardId")}"] ?: notFound("gift card") }
        // A card can be redeemed once: redeemedBy is checked and then set together with the time.
        r.on("POST", "gift_cards_v2/{giftCardId}") { request ->
            val card = store["gift_cards_v2/${request.param("giftCardId")}"] ?: notFound("gift card")
            if (card.has("redeemedBy")) unprocessable("gift card already redeemed")
            card.put("redeemedBy", request.uid).put("redeemTimeMs", System.currentTimeMillis())
            Json.obj("user" to userJson(request.uid), "giftCardRedemption" to card)
        }

        // Articles and favorites
        r.on("GET", "users/me/articles") { Json.obj("articles" to readArticles(it.uid)) }
        // Each POST replaces the article's record with isRead, dogId and now as readTimeMs.
        r.on("POST", "users/me/articles/{articleId}") { request ->
            store.put("users/${request.uid}/articles/${request.param("articleId")}", Json.obj("isRead" to request.body.optBoolean("isRead"),
                "dogId" to Json.stringOrNull(request.body, "dogId"), "readTimeMs" to System.currentTimeMillis()))
            Json.obj("articles" to readArticles(request.uid))
        }
        // Favorite and unfavorite routes share favorites, so repeats and ordering follow its
        // rules.
        r.on("POST", "users/me/articles/{articleId}/favorite") { favorites(it.uid, "favoriteArticleIds", it.param("articleId"), true) }
        r.on("POST", "users/me/articles/{articleId}/unfavorite") { favorites(it.uid, "favoriteArticleIds", it.param("articleId"), false) }
        r.on("POST", "users/me/tricks/{trickId}/favorite") { favorites(it.uid, "favoriteTrickIds", it.param("trickId"), true) }
        r.on("POST", "users/me/tricks/{trickId}/unfavorite") { favorites(it.uid, "favoriteTrickIds", it.param("trickId"), false) }

        // Leaderboard, training time
        r.on("GET", "users/me/leaderboard") { leaderboard(it.uid) }
        // Marking the summary as viewed hides lastLeague from leaderboard for the rest of this UTC
        // week.
        r.on("POST", "users/me/leaderboard/summary_view") { userDoc(it.uid).put("leaderboardSummaryViewTimeMs", System.currentTimeMillis()); null }
        // Training metrics summed over all of the caller's dogs.
        r.on("GET", "users/me/training_time_metrics") { trainingMetrics(dogIdsOf(it.uid)) }

        // Reminders
        r.on("GET", "users/me/reminders") { reminders(it.uid) }
        // A new reminder is stored under a new id with enabled set to true, whatever the body
        // said; the reply lists all reminders without tracker state, since no dogId is passed.
        r.on("POST", "users/me/reminders/rendatia") { request ->
            val create = request.body.optJSONObject("reminder") ?: unprocessable("reminder missing")
            val id = store.newId("r")
            store.put("users/${request.uid}/reminders/rendatia/$id", Json.copy(create).put("id", id).put("enabled", true))
            reminders(request.uid)
        }
        r.on("PUT", "users/me/reminders/rendatia/{reminderId}") { request ->
            val doc = store["users/${request.uid}/reminders/rendatia/${request.param("reminderId")}"] ?: notFound("reminder")
            val changes = Json.copy(request.body.optJSONObject("reminder") ?: JSONObject())
            // The body may send isActive, while trackerState reads enabled, so the key is renamed
            // before merging.
            if (changes.has("isActive")) changes.put("enabled", changes.remove("isActive"))
            Json.merge(doc, changes); reminders(request.uid)
        }
        // removeTree's false result becomes a 404; otherwise the handler returns null.
        r.on("DELETE", "users/me/reminders/rendatia/{reminderId}") { request ->
            if (!store.removeTree("users/${request.uid}/reminders/rendatia/${request.param("reminderId")}")) notFound("reminder"); null
        }
        // The tracker alone, which is null when the dog has no enabled reminder.
        r.on("GET", "users/me/reminders/rendatiaTracker/{dogId}") { Json.obj("rendatiaTrackerStateV2" to trackerState(it.uid, it.param("dogId"))) }
        r.on("POST", "users/me/reminders/training") { request ->
            val create = request.body.optJSONObject("reminder") ?: unprocessable("reminder missing")
            // There is one training reminder per user: a POST replaces it whole, with a new id and
            // enabled true.
            store.put("users/${request.uid}/reminders/training", Json.copy(create).put("id", store.newId("t")).put("enabled", true))
            reminders(request.uid)
        }
        r.on("PUT", "users/me/reminders/training") { request ->
            val doc = store["users/${request.uid}/reminders/training"] ?: notFound("training reminder")
            val changes = Json.copy(request.body.optJSONObject("reminder") ?: JSONObject())
            // Same isActive-to-enabled rename as for the rendatia reminders.
            if (changes.has("isActive")) changes.put("enabled", changes.remove("isActive"))
            Json.merge(doc, changes); reminders(request.uid)
        }

        // Partner gift: not registered until granted, then unclaimed until claimed.
        r.on("GET", "users/me/partner_gifts/fi_free_collar") { request ->
            val state = userDoc(request.uid).optString("fiGiftState").ifEmpty { "not_registered" }
            // With no fiGiftState saved the state reads not_registered; shopUrl is sent only while
            // the state is unclaimed.
            Json.obj("state" to state, "shopUrl" to if (state == "unclaimed") "${base}partners/fi/shop?user=${request.uid}" else null)
        }
        r.on("POST", "users/me/partner_gifts/fi_free_collar") { request ->
            val user = userDoc(request.uid)
            // Registering again after claiming keeps claimed; otherwise the state becomes
            // unclaimed.
            if (user.optString("fiGiftState") != "claimed") user.put("fiGiftState", "unclaimed")
            Json.obj("state" to user.optString("fiGiftState"))
        }
        r.on("POST", "users/me/partner_gifts/fi_free_collar/claim") { request ->
            val user = userDoc(request.uid)
            // Claiming needs the unclaimed state; not_registered or claimed answers through
            // unprocessable.
            if (user.optString("fiGiftState") != "unclaimed") unprocessable("no gift to claim")
            Json.obj("state" to "claimed").also { user.put("fiGiftState", "claimed") }
        }

        // Dogs
        r.on("POST", "dogs") { request ->
            val id = store.newId("d")
            val dog = Json.copy(request.body.optJSONObject("dog") ?: unprocessable("dog missing"))
            // The creator is recorded and becomes the only parent.
            dog.put("creatorId", request.uid).put("createTimeMs", System.currentTimeMillis()).put("parents", Json.array(listOf(request.uid)))
            // An avatarAttachmentId is turned into avatarUrl only when it names one of the
            // caller's own attachments.
            Json.stringOrNull(dog, "avatarAttachmentId")?.let { att -> store["users/${request.uid}/attachments/$att"]?.let { dog.put("avatarUrl", it.optString("url")) } }
            store.put("dogs/$id", dog)
            // The first dog a user creates becomes their current dog; later ones leave
            // currentDogId as it is.
            userDoc(request.uid).apply { if (!has("currentDogId")) put("currentDogId", id) }
            Json.obj("dog" to dogJson(id, request.uid))
        }
        r.on("PUT", "dogs/{dogId}") { request ->
            val dog = ownDog(request)
            val changes = request.body.optJSONObject("dog") ?: JSONObject()
            Json.merge(dog, changes)
            // avatarUrl is refreshed only when this change carries an avatarAttachmentId.
            Json.stringOrNull(changes, "avatarAttachmentId")?.let { att -> store["users/${request.uid}/attachments/$att"]?.let { dog.put("avatarUrl", it.optString("url")) } }
            Json.obj("dog" to dogJson(request.param("dogId"), request.uid))
        }
        r.on("DELETE", "dogs/{dogId}") { request ->
            ownDog(request); store.removeTree("dogs/${request.param("dogId")}")
            // Walks whose only dog was this one are removed; walks shared with other dogs stay.
            store.children("walks").filter { (_, w) -> Json.strings(w.optJSONArray("dogIds")) == listOf(request.param("dogId")) }.forEach { store.removeTree("walks/${it.first}") }
            // currentDogId is cleared when it pointed at the removed dog.
            userDoc(request.uid).apply { if (optString("currentDogId") == request.param("dogId")) remove("currentDogId") }; null
        }
        r.on("GET", "dogs/{dogId}/certificates") { request ->
            ownDog(request)
            // Only courses whose doc carries a certificate object are listed.
            Json.obj("certificates" to Json.array(store.children("dogs/${request.param("dogId")}/courses").mapNotNull { (courseId, course) ->
                val cert = course.optJSONObject("certificate") ?: return@mapNotNull null
                Json.obj("id" to courseId, "type" to "course", "imageUrl" to cert.optString("certificateImageUrl"),
                    "pdfUrl" to cert.optString("certificatePdfUrl"), "graduationTimeMs" to course.optLong("graduationTimeMs"))
            }))
        }
        r.on("GET", "dogs/{dogId}/parents") { request ->
            val dog = ownDog(request)
            // Parents keyed by user id, with their stored name and whether they created the dog.
            Json.obj("parents" to JSONObject().also { map ->
                Json.strings(dog.optJSONArray("parents")).forEach { p ->
                    map.put(p, Json.obj("id" to p, "name" to store["users/$p"]?.let { Json.stringOrNull(it, "name") }, "isCreator" to (p == dog.optString("creatorId"))))
                }
            })
        }
        r.on("DELETE", "dogs/{dogId}/parents/{parentUserId}") { request ->
            val dog = ownDog(request)
            val parents = Json.strings(dog.optJSONArray("parents"))
            // A user who is not among the parents gives 404 and nothing changes.
            if (request.param("parentUserId") !in parents) notFound("parent")
            dog.put("parents", Json.array(parents - request.param("parentUserId"))); null
        }
        // Removes the single field named by the last path segment from the stored dog.
        r.on("DELETE", "dogs/{dogId}/{fieldName}") { request ->
            ownDog(request).remove(request.param("fieldName"))
            Json.obj("dog" to dogJson(request.param("dogId"), request.uid))
        }
        r.on("GET", "dogs/{dogId}/recap/{campaign}") { request ->
            val dog = ownDog(request)
            val dogId = request.param("dogId")
            val walks = walksOf(listOf(dogId))
            // Distance is the sum of the walks' meters; e.g. 5200 m gives 5.2 km.
            val km = walks.sumOf { it.optLong("distanceMeters") } / 1000.0
            // Any distanceUnitType starting with mi switches to miles: 5.2 km becomes 3.2 mi.
            val miles = request.query["distanceUnitType"].orEmpty().startsWith("mi")
            val distance = if (miles) "%.1f mi".format(km * 0.621371) else "%.1f km".format(km)
            // Whole minutes across all training days, rounded down: 150 s gives 2.
            val trained = store.children("dogs/$dogId/training").sumOf { it.second.optLong("durationSec") } / 60
            val mastered = store.children("dogs/$dogId/tricks").count { it.second.optString("trickStatus") == "mastered" }
            val name = dog.optString("name")
            val page = { id: String, header: String, text: String ->
                Json.obj("id" to id, "imageUrl" to "${base}media/recap/$id.png", "colorScheme" to "light", "labelText" to request.param("campaign"),
                    "headerText" to header, "descriptionText" to text)
            }
            Json.obj("items" to Json.array(listOf(
                page("walks", "${walks.size} walks", "$name walked $distance"),
                page("training", "$trained minutes", "$name trained for $trained minutes"),
                page("tricks", "$mastered tricks", "$name mastered $mastered tricks"),
            )), "shareText" to "$name: ${walks.size} walks, $distance, $mastered tricks mastered", "shareTitle" to name)
        }
        r.on("GET", "dogs/{dogId}/promoAvatars/{campaign}/{stage}") { request ->
            // The app's avatar promo sends the user id here: that stands for the user's current dog.
            val dogId = request.param("dogId").let { id ->
                if (id != request.uid) id else userJson(id).optString("currentDogId").ifEmpty { notFound("dog of user $id") }
            }
            // ownDog then checks the resolved dog, so the user-id form still needs the caller to
            // be its parent.
            val dog = ownDog(request, dogId)
            // The seed joins dog, campaign and stage, so the same request always yields the same
            // three avatar ids.
            val seed = "$dogId-${request.param("campaign")}-${request.param("stage")}"
            val name = dog.optString("name")
            Json.obj("avatars" to Json.array((1..3).map { n ->
                Json.obj("id" to "$seed-$n", "imageUrl" to "${base}media/avatars/$seed-$n.png", "seed" to "$seed-$n", "promptId" to "${request.param("stage")}-$n")
            }), "translations" to Json.obj("title" to name, "topHeader" to name, "topSubheader" to request.param("campaign"), "bottomHeader" to name,
                "bottomSubheader" to request.param("stage"), "shareText" to name, "shareTitle" to name))
        }

        // Invites
        r.on("POST", "dogs/invites") { request ->
            val dogId = request.body.optString("dogId")
            // Only a parent of the dog can invite others to it.
            ownDog(request, dogId)
            val id = store.newId("i")
            store.put("invites/$id", Json.obj("id" to id, "dogId" to dogId, "inviterId" to request.uid, "createTimeMs" to System.currentTimeMillis()))
            // The inviter's ID token carries the profile name they saved: the invite names them by it.
            request.name?.let { userDoc(request.uid).put("name", it) }
            // The app's own link, which its launcher's VIEW filter opens (SupportedDeeplink.ParentInvite).
            Json.obj("inviteId" to id, "directShareUrl" to "exampleapp://app.example/invite/$id")
        }
        r.on("GET", "dogs/invites/{inviteId}") { request ->
            val invite = store["invites/${request.param("inviteId")}"] ?: notFound("invite")
            // The inviter's name comes from their user doc and is null when they have none.
            Json.obj("invite" to Json.obj("id" to invite.optString("id"), "inviterName" to store["users/${invite.optString("inviterId")}"]?.let { Json.stringOrNull(it, "name") },
                "dog" to publicDog(invite.optString("dogId"))))
        }
        r.on("POST", "dogs/invites/{inviteId}") { request ->
            val invite = store["invites/${request.param("inviteId")}"] ?: notFound("invite")
            val dog = store["dogs/${invite.optString("dogId")}"] ?: notFound("dog")
            // Accepting adds the caller as a parent; distinct keeps them once if they already were
            // one.
            dog.put("parents", Json.array((Json.strings(dog.optJSONArray("parents")) + request.uid).distinct()))
            Json.obj("user" to userJson(request.uid))
        }

        // Tricks and training time
        r.on("GET", "dogs/{dogId}/tricks") { ownDog(it); Json.obj("tricks" to tricks(it.param("dogId"))) }
        r.on("POST", "dogs/{dogId}/tricks") { request ->
            ownDog(request)
            val dogId = request.param("dogId")
            // An empty trickId answers through unprocessable before anything is stored.
            val trickId = request.body.optString("trickId").ifEmpty { unprocessable("trickId missing") }
            val doc = store.getOrCreate("dogs/$dogId/tricks/$trickId")
            // The status comes from the body, else the stored one, else in_progress.
            doc.put("trickId", trickId).put("trickStatus", request.body.optString("trickStatus", doc.optString("trickStatus", "in_progress")))
                .put("timestamp", System.currentTimeMillis())
            // Feedback is kept only when the body has it, replacing any earlier feedback.
            request.body.optJSONObject("feedback")?.let { doc.put("feedback", it) }
            // The trick's status is mirrored into every course unit that lists it.
            store.children("dogs/$dogId/courses").forEach { (_, course) ->
                course.optJSONObject("units")?.let { units -> units.keys().forEach { unitId ->
                    units.optJSONObject(unitId)?.optJSONObject("tricks")?.let { t -> if (t.has(trickId)) t.put(trickId, Json.obj("id" to trickId, "trickStatus" to doc.optString("trickStatus"), "timestamp" to doc.optLong("timestamp"))) }
                } }
            }
            // The reply carries courses too, since the status was just copied into their units.
            Json.obj("tricks" to tricks(dogId), "courses" to courses(dogId))
        }
        r.on("POST", "dogs/{dogId}/tricks/{trickId}/duration") { request ->
            ownDog(request); addTraining(request.param("dogId"), request.body)
            // Training a trick creates its doc if needed, marks it in_progress unless it already
            // has a status, and stamps lastTrainedTimeMs.
            store.getOrCreate("dogs/${request.param("dogId")}/tricks/${request.param("trickId")}").apply {
                put("trickId", request.param("trickId")); if (!has("trickStatus")) put("trickStatus", "in_progress"); put("lastTrainedTimeMs", System.currentTimeMillis())
            }
            trainingMetrics(listOf(request.param("dogId")))
        }
        r.on("GET", "dogs/{dogId}/workout") { request ->
            ownDog(request)
            // The workout repeats the tricks in progress or mastered, least recently trained first.
            val workout = store.children("dogs/${request.param("dogId")}/tricks").map { it.second }
                .filter { it.optString("trickStatus") != "skipped" }.sortedBy { it.optLong("lastTrainedTimeMs") }
                .map { Json.obj("trickId" to it.optString("trickId"), "knowledge" to if (it.optString("trickStatus") == "mastered") 2 else 1, "lastTrainedTimeMs" to it.optLong("lastTrainedTimeMs")) }
            // The streak part is taken from trainingMetrics for this dog alone; tricks never
            // trained sort first, with lastTrainedTimeMs 0.
            Json.obj("workout" to Json.array(workout), "streak" to trainingMetrics(listOf(request.param("dogId"))).optJSONObject("dailyTrainingTimeGoalStreak"))
        }
        // Adds the workout's seconds to today's training and answers the dog's metrics.
        r.on("POST", "dogs/{dogId}/workout/duration") { ownDog(it); addTraining(it.param("dogId"), it.body); trainingMetrics(listOf(it.param("dogId"))) }

        // Courses
        r.on("GET", "dogs/{dogId}/courses") { request ->
            ownDog(request)
            // The rendatia streaks from CalendarRoutes are added to the usual courses reply.
            coursesResponse(request.param("dogId"), request).put("rendatiaStreaks", CalendarRoutes.rendatiaStreaks(listOf(request.param("dogId"))))
        }
        r.on("POST", "dogs/{dogId}/courses") { request ->
            ownDog(request)
            val commands = request.body.optJSONObject("courses") ?: JSONObject()
            val now = System.currentTimeMillis()
            // Commands are applied in key order; an unknown one answers through unprocessable, but
            // courses handled before it stay changed.
            commands.keys().forEach { courseId ->
                val course = store.getOrCreate("dogs/${request.param("dogId")}/courses/$courseId")
                // start keeps the first start time and clears a pause; pause stamps pauseTimeMs;
                // complete stamps completeTimeMs and sets 100 percent.
                when (commands.optString(courseId)) {
                    "start" -> { if (!course.has("startTimeMs")) course.put("startTimeMs", now); course.remove("pauseTimeMs") }
                    "pause" -> course.put("pauseTimeMs", now)
                    "complete" -> course.put("completeTimeMs", now).put("completionPercentage", 100)
                    else -> unprocessable("unknown course command ${commands.optString(courseId)}")
                }
            }
            coursesResponse(request.param("dogId"), request)
        }
        r.on("POST", "dogs/{dogId}/quiz/{quizId}/questions/{questionId}") { request ->
            ownDog(request)
            val dogId = request.param("dogId")
            val answer = Json.obj("id" to request.param("questionId"), "quizId" to request.param("quizId"), "timestamp" to System.currentTimeMillis())
            // The answer is stored once under the dog's quiz and copied into every course unit
            // holding that quiz.
            store.put("dogs/$dogId/quiz/${request.param("quizId")}/${request.param("questionId")}", answer)
            // Recorded in every unit of the dog's courses that holds this quiz.
            store.children("dogs/$dogId/courses").forEach { (_, course) ->
                course.optJSONObject("units")?.let { units -> units.keys().forEach { unitId ->
                    units.optJSONObject(unitId)?.optJSONObject("quizzes")?.optJSONObject(request.param("quizId"))?.put(request.param("questionId"), answer)
                } }
            }
            coursesResponse(dogId, request)
        }
        r.on("GET", "dogs/{dogId}/courses/{courseId}/unit-insights") { request ->
            ownDog(request)
            // Insights are shared per course, not per dog, and are an empty object when none are
            // seeded.
            Json.obj("unitInsights" to (store["courseInsights/${request.param("courseId")}"] ?: JSONObject()))
        }
        r.on("POST", "dogs/{dogId}/courses/{courseId}/certificate") { request ->
            ownDog(request)
            val course = store["dogs/${request.param("dogId")}/courses/${request.param("courseId")}"] ?: notFound("course")
            // A certificate is unlocked only for a completed course.
            val done = course.has("completeTimeMs")
            // The certificate and graduationTimeMs are set once; later calls keep the first ones.
            if (done && !course.has("certificate")) {
                val url = "${base}certificates/${request.param("dogId")}/${request.param("courseId")}"
                course.put("graduationTimeMs", System.currentTimeMillis())
                    .put("certificate", Json.obj("certificatePdfUrl" to "$url.pdf", "certificateImageUrl" to "$url.png"))
            }
            Json.obj("certificateUnlocked" to done)
        }
        r.on("GET", "certificates/{dogId}/{file}") { request ->
            val file = request.param("file")
            // The file name without its extension is the courseId, e.g. c1.pdf names course c1; a
            // course without a certificate gives 404.
            store["dogs/${request.param("dogId")}/courses/${file.substringBeforeLast('.')}"]?.optJSONObject("certificate") ?: notFound("certificate $file")
            // A .pdf name gets the blank PDF; any other extension is served by
            // CalendarRoutes.placeholder.
            if (file.endsWith(".pdf")) Reply(200, placeholderPdf, "application/pdf") else CalendarRoutes.placeholder("certificates", file)
        }

        // Exams (trainer feedback)
        r.on("GET", "dogs/{dogId}/exams") { ownDog(it); submissions(it.param("dogId")) }
        r.on("GET", "dogs/{dogId}/exams/{trickId}") { ownDog(it); examHistory(it.param("dogId"), it.param("trickId")) }
        r.on("PUT", "dogs/{dogId}/exams/{trickId}/badge") { request ->
            ownDog(request); (store["dogs/${request.param("dogId")}/exams/${request.param("trickId")}"] ?: notFound("exam")).put("hasNewUpdates", false)
            // Clearing the badge also clears hasNewFeedback on each of the trick's submissions.
            store.children("dogs/${request.param("dogId")}/exams/${request.param("trickId")}").forEach { it.second.put("hasNewFeedback", false) }
            submissions(request.param("dogId"))
        }
        r.on("PUT", "dogs/{dogId}/exams/{trickId}/{examId}/userFeedbackSubmitted") { submission(it).put("userFeedbackSubmitted", true); submissions(it.param("dogId")) }
        r.on("PUT", "dogs/{dogId}/exams/{trickId}/{examId}/shareConsent") { request ->
            submission(request).put("shareConsent", request.body.optBoolean("shareConsent")); examHistory(request.param("dogId"), request.param("trickId"))
        }
        // submission runs first, so the ownership and existence checks come before removal.
        r.on("DELETE", "dogs/{dogId}/exams/{trickId}/{examId}") { request ->
            submission(request); store.removeTree("dogs/${request.param("dogId")}/exams/${request.param("trickId")}/${request.param("examId")}"); null
        }
        r.on("POST", "dogs/{dogId}/exams/{trickId}/{examId}") { request ->
            ownDog(request)
            val dogId = request.param("dogId")
            val trickId = request.param("trickId")
            val now = System.currentTimeMillis()
            // The trick's exam state is created on its first submission, and unlockTimeMs is set
            // only then.
            store.getOrCreate("dogs/$dogId/exams/$trickId").apply { if (!has("unlockTimeMs")) put("unlockTimeMs", now); put("hasNewUpdates", false) }
            // Each new submission starts as pending, with media links built from the examId.
            store.put("dogs/$dogId/exams/$trickId/${request.param("examId")}", Json.obj("id" to trickId, "examId" to request.param("examId"), "timestamp" to now,
                "status" to "pending", "uploadTimeMs" to now, "videoUrl" to "${base}media/exams/${request.param("examId")}.mp4",
                "videoThumbnailUrl" to "${base}media/exams/${request.param("examId")}.jpg", "shareConsent" to request.body.optBoolean("shareConsent")))
            submissions(dogId)
        }

        // Onboarding survey and recommendations
        r.on("POST", "onboarding/v2/partnerOffer") { request ->
            val correlationId = store.newId("q")
            store.put("partnerOffers/$correlationId", Json.copy(request.body).put("userId", request.uid))
            // success is whether the body named a partnerId; quoteUrl is built only when
            // returnQuoteUrl is true.
            Json.obj("success" to request.body.optString("partnerId").isNotEmpty(), "correlationId" to correlationId,
                "quoteUrl" to if (request.body.optBoolean("returnQuoteUrl")) "${base}partners/${request.body.optString("partnerId")}/quotes/$correlationId" else null)
        }
        r.on("POST", "dogs/{dogId}/onboarding/v2/survey") { request ->
            val dog = ownDog(request)
            val answers = request.body.optJSONObject("answers") ?: JSONObject()
            // The raw answers are kept so recommended can read them later.
            store.put("dogs/${request.param("dogId")}/survey", Json.obj("answers" to answers, "timeMs" to System.currentTimeMillis()))
            // The answers about the dog go onto it as the dog routes store them; a breed by its name (customBreed): the stand-in holds no breed list.
            fun answer(id: String) = answers.optJSONArray(id)?.optString(0)?.ifEmpty { null }
            // Each answer is the first string of its array; gender loses its id_ prefix, and
            // birthdayExact is true only when a birthday was answered.
            Json.merge(dog, Json.obj("name" to answer("id_name"), "customBreed" to answer("id_breed"), "birthday" to answer("id_birthday"),
                "birthdayExact" to answer("id_birthday")?.let { true }, "gender" to answer("id_dog_gender_selection")?.removePrefix("id_")))
            // The reply is the recommendation with the updated user added under user.
            recommended(request).put("user", userJson(request.uid))
        }
        r.on("GET", "dogs/{dogId}/recommendedCourses") { ownDog(it); recommended(it) }

        // Partner offers
        r.on("POST", "dogs/{dogId}/partnerOffer/{partnerId}") { request ->
            ownDog(request)
            val correlationId = store.newId("q")
            // One offer per dog and partner: sending again replaces the stored one with a new
            // correlationId.
            store.put("dogs/${request.param("dogId")}/partnerOffers/${request.param("partnerId")}", Json.copy(request.body).put("correlationId", correlationId))
            Json.obj("success" to true, "correlationId" to correlationId,
                "quoteUrl" to if (request.body.optBoolean("webQuote")) "${base}partners/${request.param("partnerId")}/quotes/$correlationId" else null)
        }
        r.on("GET", "dogs/{dogId}/partnerOffer/{partnerId}/eligibility") { request ->
            val dog = ownDog(request)
            val sent = store["dogs/${request.param("dogId")}/partnerOffers/${request.param("partnerId")}"]
            // Eligibility needs no earlier offer and both birthday and breedId on the dog; a breed
            // stored as customBreed does not count.
            val missing = listOf("birthday", "breedId").filter { dog.optString(it).isEmpty() }
            Json.obj("eligible" to (sent == null && missing.isEmpty()),
                "debugMessage" to when { sent != null -> "offer already sent"; missing.isNotEmpty() -> "dog lacks ${missing.joinToString()}"; else -> null })
        }

        // Videos and links
        r.on("GET", "videos/{videoId}") { videoManifest(it.param("videoId")) }
        // The playlist path returns the placeholder WAV bytes rather than an HLS playlist.
        r.on("GET", "media/{videoId}/playlist.m3u8") { Reply(200, placeholderVideo, "audio/wav") }
        // One manifest per requested id, keyed by that id.
        r.on("POST", "videos/batch") { request ->
            Json.obj("manifests" to JSONObject().also { m -> Json.strings(request.body.optJSONArray("videoIds")).forEach { m.put(it, videoManifest(it)) } })
        }
        r.on("POST", "resolveDynamicLink") { request ->
            // A short link's target is its "link" parameter; a link that is already a deep link stays.
            val uri = runCatching { java.net.URI(request.body.optString("dynamicLink")) }.getOrNull()
            // The link parameter is URL-decoded, e.g. link=abc%2Fdef gives abc/def; a link without
            // it is kept only when its scheme is neither http nor https, else deeplink is null.
            val target = uri?.rawQuery?.split('&')?.firstOrNull { it.startsWith("link=") }?.let { java.net.URLDecoder.decode(it.substring(5), "UTF-8") }
                ?: uri?.takeIf { it.scheme != null && it.scheme != "http" && it.scheme != "https" }?.toString()
            Json.obj("deeplink" to target)
        }
    }

    /** The first file of a multipart body: its file name, content type and bytes. */
    private fun filePart(request: Request): Triple<String?, String, ByteArray>? {
        // The boundary is read from the content type with its quotes removed; without one there is
        // no file part.
        val boundary = request.contentType.substringAfter("boundary=", "").substringBefore(';').trim('"').ifEmpty { return null }
        // ISO-8859-1 maps each byte to one character, so binary file bytes survive the string
        // splitting.
        val raw = String(request.rawBody, Charsets.ISO_8859_1)
        // The first part whose headers name a filename.
        val part = raw.split("--$boundary").firstOrNull { it.contains("filename=") } ?: return null
        val head = part.substringBefore("\r\n\r\n")
        // The content starts after the blank line, and the CRLF before the next boundary is
        // trimmed off.
        val body = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
        val name = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
        // A part without a content-type header is typed application/octet-stream.
        val type = Regex("(?i)content-type:\\s*([^\\r\\n]+)").find(head)?.groupValues?.get(1)?.trim() ?: "application/octet-stream"
        // Encoding back with ISO-8859-1 restores the original bytes.
        return Triple(name, type, body.toByteArray(Charsets.ISO_8859_1))
    }

    /** Courses recommended by the survey: the answers that name a known course, in answer order. */
    private fun recommended(request: Request): JSONObject {
        val dogId = request.param("dogId")
        val survey = store["dogs/$dogId/survey"]
        val answers = survey?.optJSONObject("answers") ?: JSONObject()
        // A course counts as known when a course shell or a course of this dog has that id.
        val known = (store.children("courseShells").map { it.first } + store.children("dogs/$dogId/courses").map { it.first }).toSet()
        // Every answer string that names a known course is picked, each once, in the order the
        // answers are read.
        val picked = answers.keys().asSequence().flatMap { Json.strings(answers.optJSONArray(it)).asSequence() }.filter { it in known }.distinct().toList()
        // isSurveyAnswered is whether a survey was stored for this dog, even one whose answers
        // pick no course.
        return Json.obj("isSurveyAnswered" to (survey != null),
            "courses" to Json.array(picked.map { Json.obj("courseId" to it, "isRecommended" to true) }),
            "courseShells" to if (request.query["includeCourseShells"] == "true") Json.array(store.children("courseShells").map { it.second }) else null)
    }
}
