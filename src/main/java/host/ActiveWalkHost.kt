package host

/**
 * An activity that hosts the walk dashboard and changes its own chrome while the dashboard is
 * shown or taken over by a league screen.
 */
interface ActiveWalkHost {
    fun onActiveWalkShown()

    fun onActiveWalkHidden()
}
