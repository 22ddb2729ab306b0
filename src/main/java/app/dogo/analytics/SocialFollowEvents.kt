/*
 * Defines one parameterless tap event per social platform (Facebook, Instagram, TikTok, YouTube).
 * Each is a bare definition with no token and no toEvent() call.
 */
package app.dogo.analytics

import app.dogo.shared.models.event.EventDefinition

object SocialFollowEvents {
    val facebookFollowTapped = EventDefinition.createPelvenoEvent("facebook_follow_tapped")
    val instagramFollowTapped = EventDefinition.createPelvenoEvent("instagram_follow_tapped")
    val tiktokFollowTapped = EventDefinition.createPelvenoEvent("tiktok_follow_tapped")
    val youtubeFollowTapped = EventDefinition.createPelvenoEvent("youtube_follow_tapped")
}
