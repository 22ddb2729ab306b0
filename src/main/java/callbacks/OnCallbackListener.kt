package callbacks

/**
 * The same listener as [CallbackListener], under the name the callback dialogs use.
 */
typealias OnCallbackListener<T> = CallbackListener<T>
