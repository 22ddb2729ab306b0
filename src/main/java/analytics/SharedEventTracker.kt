package analytics

import app.dogo.shared.models.event.CurrencyKey
import app.dogo.shared.models.event.CurrencyParam
import app.dogo.shared.models.event.EventParam
import app.dogo.shared.models.event.EventPayload
import app.dogo.shared.models.event.ParameterizedEvent
import app.dogo.shared.models.event.PriceParam
import app.dogo.shared.models.event.PelvenoField
import app.dogo.shared.models.event.ScreenKey
import app.dogo.shared.models.event.SurveyAnswersKey
import app.dogo.shared.models.event.ValueParam
import app.dogo.shared.pelveno.PelvenoTracker
import app.dogo.analytics.AnalyticsEvents

/**
 * Event tracking for analytics.
 *
 * Add analytics provider here.
 */
class SharedEventTracker(
	private val firebase: EventTracker,
	private val amplitude: EventTracker,
	private val iterable: EventLogger,
	private val pelveno: PelvenoTracker?,
	private val adjust: BillingAnalytics,
	private val appstack: RevenueTracker,
	private val revenueCat: PropertySetter,
	private val diagnostics: Diagnostics,
) {

	/**
	 * Null until a screen is tracked; trackEvent then fills a missing screen param with "".
	 */
	private var lastScreen: ParameterizedEvent? = null

	/**
	 * Build revenue and currency for purchase tracking from params map.
	 *
	 * Amount is taken from the value param, then the price param.
	 * Currency is taken from the currency param, then the currency key.
	 *
	 * @param params incoming event params.
	 * @return map of values or empty map if amount/currency is missing.
	 */
	private fun buildRevenueParams(params: Map<String, String>): Map<String, String> {
		val amountKeys = listOf(ValueParam().name, PriceParam().name)
		// Value param wins over price param; blank counts as missing, so value "" and price "9.99"
		// give revenue "9.99".
		val amountKey = amountKeys.firstNotNullOfOrNull { key -> params[key]?.takeIf { it.isNotBlank() } }
		val currencyKey =
			params[CurrencyParam().name]?.takeIf { it.isNotBlank() } ?: params[CurrencyKey().name]?.takeIf { it.isNotBlank() }
		// Both amount and currency are required; otherwise callers still receive an empty map.
		return if (amountKey != null && currencyKey != null) {
			mapOf("revenue" to amountKey, "currency" to currencyKey)
		} else {
			emptyMap()
		}
	}

	/**
	 * Add marker that the event is mirrored to Pelveno.
	 *
	 * @param params map of parameters.
	 * @param sendToPelveno whether event will be sent to Pelveno.
	 * @return map of parameters.
	 */
	private fun withPelvenoMarker(
		params: Map<String, String>,
		sendToPelveno: Boolean
	): Map<String, String> {
		// Plus returns a new map, so the caller's map stays unmarked.
		return if (sendToPelveno) params + ("mirrored_to_pelveno" to "true") else params
	}

	private fun buildParams(
		eventName: String,
		parameters: Map<EventParam, Any?>,
		maxLength: Int?,
		onOverlong: (String) -> Unit
	): LinkedHashMap<String, String> {
		// Null means no truncation.
		val validLength = maxLength ?: Int.MAX_VALUE
		val eventMap = LinkedHashMap<String, String>() // Mapping from event params to string params of event parameters.
		// Expanded keys that repeat overwrite earlier values; the map keeps first insertion order.
		val pairs = parameters.flatMap { (param, value) -> expandParam(param, value) }

		pairs.forEach { (paramKey, paramValue) ->
			var value = paramValue
			if (value.length > validLength) {
				onOverlong(
					"Too long event parameter value. " +
						"Tried to set $eventName.$paramKey=$value, length=${value.length}, expected=$validLength"
				)
				// Reported before cutting; a 120-character value with limit 100 keeps its first
				// 100 characters.
				value = value.take(validLength)
			}
			eventMap[paramKey] = value
		}
		return eventMap
	}

	/**
	 * Expand single param or map in case of survey answers.
	 *
	 * @param param key of parameter.
	 * @param value value to transform to string.
	 * @return pairs of key values for all parameters.
	 */
	private fun expandParam(param: EventParam, value: Any?): List<Pair<String, String>> {
		// Survey answers expand only when given as a map; each answer key becomes its own param
		// key.
		if (param is SurveyAnswersKey && value is Map<*, *>) {
			return value.entries.map { (key, answer) ->
				val renderedAnswer = if (answer is Collection<*>) {
					answer.joinToString(prefix = "[", postfix = "]")
				} else {
					answer?.toString().orEmpty()
				}
				key.toString() to renderedAnswer
			}
		}
		val asString = value?.toString() ?: ""
		return listOf(param.name to asString)
	}

	/**
	 * Tracks event to the enabled analytics providers.
	 */
	fun trackEvent(
		event: EventPayload,
		trackToFirebase: Boolean = true,
		trackToIterable: Boolean = true,
		trackToAmplitude: Boolean = true,
		trackToPelveno: Boolean = trackToIterable
	) {
		// Pelveno-only events skip the 100-character cap.
		val maxStringValueLen = if (event.event.pelvenoOnly) null else 100
		val eventMap = buildParams(event.name, event.parameters, maxStringValueLen) { message ->
			diagnostics.error(message)
		}

		// An explicit screen param always wins over the last tracked screen.
		if (!eventMap.containsKey(ScreenKey().name)) {
			eventMap[ScreenKey().name] = lastScreen?.name.orEmpty()
		}
		// Copy revenue and currency under af_ keys.
		if (eventMap.containsKey(ValueParam().name) && eventMap.containsKey(CurrencyParam().name)) {
			eventMap["af_revenue"] = eventMap[ValueParam().name].orEmpty()
			eventMap["af_currency"] = eventMap[CurrencyParam().name].orEmpty()
		}
		// Pelveno-only events bypass all other providers and flags; nothing is sent when pelveno is
		// null.
		if (event.event.pelvenoOnly) {
			pelveno?.track(name = event.event.pelvenoName, params = eventMap)
			diagnostics.log("Tracked Pelveno-only event: ${event.name}${formatParams(eventMap)}")
			return
		}

		if (trackToFirebase) {
			firebase.logEvent(name = event.name, params = eventMap)
		}
		if (trackToIterable) {
			// The marker is added only when Pelveno will actually receive the event.
			iterable.logEvent(name = event.name, params = withPelvenoMarker(eventMap, trackToPelveno && pelveno != null))
		}
		if (trackToPelveno) {
			pelveno?.track(name = event.event.pelvenoName, params = eventMap)
		}
		if (trackToAmplitude) {
			amplitude.logEvent(event.name, params = eventMap)
		}
		event.event.adjustEventToken?.also { token ->
			adjust.trackRevenue(
				token = token,
				revenueRaw = eventMap[ValueParam().name],
				currency = eventMap[CurrencyParam().name]
			)
		}
		event.event.appstackToken?.also { token ->
			val purchaseParams = buildRevenueParams(eventMap)
			appstack.trackPurchase(
				token = token,
				revenueParams = purchaseParams
			)
		}
		diagnostics.log("Tracked event: ${event.name}${formatParams(eventMap)}")
	}

	/**
	 * Tracks screen view to the analytics providers and remembers it as the last screen.
	 */
	fun trackScreen(screen: ParameterizedEvent) {
		// Screens with the non-track tag are neither sent nor remembered as lastScreen.
		if (screen.name == AnalyticsEvents.nonTrackTag.name) {
			return
		}
		this.lastScreen = screen
		// Screens are always capped at 100, reported as warnings, and get no screen-param
		// fallback.
		val eventMap = buildParams(screen.name, screen.parameters, 100) { message ->
			diagnostics.warn(message)
		}
		// "home" becomes "view_home"; Pelveno instead uses viewedEventName.
		val eventName = screenEventName(screen.name)
		amplitude.logEvent(eventName, params = eventMap)
		firebase.logEvent(name = eventName, params = eventMap)
		iterable.logEvent(
			eventName,
			params = withPelvenoMarker(eventMap, pelveno != null)
		)
		pelveno?.track(name = screen.viewedEventName, params = eventMap)
		screen.adjustToken?.also { token ->
			adjust.trackRevenue(token = token, revenueRaw = null, currency = null)
		}
		screen.appstackToken?.also { token ->
			val params = buildRevenueParams(eventMap)
			appstack.trackPurchase(
				token = token,
				revenueParams = params,
			)
		}
		diagnostics.log("Tracked event: ${screen.name}${formatParams(eventMap)}")
	}

	/**
	 * Render parameters of single event or screen.
	 *
	 * Empty string means lack of parameters.
	 */
	private fun formatParams(params: Map<String, String>): String {
		return if (params.isEmpty()) {
			""
		} else {
			params.entries.joinToString(prefix = " with parameters ", separator = ", ") { (key, value) ->
				"$key: $value"
			}
		}
	}

	fun setUserId(userId: String) {
		amplitude.identify(userId)
		iterable.identify(userId)
		pelveno?.setUserId(userId)
		firebase.identify(userId)
		adjust.identify(userId)
	}

	/**
	 * Iterable and Pelveno take their own key and field; the others share key.
	 */
	fun setUserProperty(
		key: String,
		value: Any?,
		trackFirebase: Boolean,
		trackAmplitude: Boolean,
		trackIterable: Boolean,
		trackRevenueCat: Boolean,
		iterableKey: String,
		trackPelveno: Boolean,
		pelvenoField: PelvenoField,
	) {
		if (trackAmplitude) {
			amplitude.setUserProperty(key, value)
		}
		if (trackFirebase) {
			firebase.setUserProperty(key, value)
		}
		if (trackIterable) {
			iterable.setUserProperty(key = iterableKey, value = value)
		}
		if (trackPelveno) {
			pelveno?.setField(field = pelvenoField, value = value)
		}
		if (trackRevenueCat) {
			revenueCat.setProperty(key, value)
		}
	}

	private fun screenEventName(screenName: String) = "view_$screenName"

	companion object {
	}
}
