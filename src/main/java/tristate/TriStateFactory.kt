/*
 * Maps a Boolean to On or Off and never yields Indeterminate.
 */
package tristate

object TriStateFactory {
    @JvmStatic
    fun fromBoolean(value : Boolean): TriState {
        return if (value) TriState.On else TriState.Off
    }

}
