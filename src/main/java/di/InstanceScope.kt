/*
 * Lists three instance scopes: Singleton, Factory and Scoped.
 */
package di

enum class InstanceScope {
    Singleton,
    Factory,
    Scoped,
}
