package livedata

/**
 * A [SingleLiveEvent]: each value is delivered once.
 */
open class Event<T> : SingleLiveEvent<T>()
