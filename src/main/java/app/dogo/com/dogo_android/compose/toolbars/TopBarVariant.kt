/*
 * A closed set of three stateless variants, so when expressions over it stay exhaustive without an
 * else.
 */
package app.dogo.com.dogo_android.compose.toolbars

sealed class TopBarVariant {
    object TopBarVariant1 : TopBarVariant()

    object TopBarVariant2 : TopBarVariant()

    object TopBarVariant3 : TopBarVariant()
}
