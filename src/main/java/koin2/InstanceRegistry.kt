package koin2

import java.util.HashMap

/**
 * Holds instances keyed by String in a plain, unsynchronized HashMap.
 */
class InstanceRegistry(private val _koin: sf.a_2) {
    private val instances = HashMap<String, Any>()
}
