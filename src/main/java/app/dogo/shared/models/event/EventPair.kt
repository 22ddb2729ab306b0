package app.dogo.shared.models.event

/**
 * A parameter key with its value, as the typed events take them.
 */
typealias EventPair<P> = Pair<P, Any?>
