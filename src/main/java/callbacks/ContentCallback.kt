package callbacks

/**
 * Callbacks of a content screen (an article's details); the article screens' contract joins it
 * with the trick overview and ad callbacks.
 */
interface ContentCallback
