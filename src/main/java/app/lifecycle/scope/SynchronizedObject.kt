package app.lifecycle.scope

/** The lock object that [CloseableRegistry] synchronizes on. */
internal class SynchronizedObject
