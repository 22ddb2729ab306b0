/*
 * Wraps a Koin instance together with a HashMap of objects keyed by String.
 */
package koin2

import java.util.HashMap
import org.koin.core.Koin

class InstanceRegistry(private val _koin: Koin) {
    private val instances = HashMap<String, Any>()
}
