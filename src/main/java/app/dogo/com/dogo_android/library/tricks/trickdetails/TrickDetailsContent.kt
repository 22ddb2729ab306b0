package app.dogo.com.dogo_android.library.tricks.trickdetails

import app.dogo.com.dogo_android.tricks.items.TrickItem
import app.dogo.com.dogo_android.tricks.items.TrickSteps

/**
 * What a trick details pager shows: a page per trick, a trick's timed steps under its title, or
 * titled text sections.
 */
sealed class TrickDetailsContent {
    data class SingleTrickContent(val tricks: List<TrickItem>) : TrickDetailsContent()

    data class TitledContent(val header: Header, val steps: List<TrickSteps.Video.Step>) : TrickDetailsContent() {
        data class Header(val title: String)
    }

    data class SectionContent(val sections: List<Section>) : TrickDetailsContent() {
        data class Section(val title: String, val detail: String)
    }
}
