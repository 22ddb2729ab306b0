package recommendation

/** The recommendations feature as the SDK exposes it; nothing is called on it yet. */
typealias RecommendationAction = provider.DataProvider

typealias RecommendationHandler = provider.DataProvider
