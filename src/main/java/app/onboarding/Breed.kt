/*
 * Identifies a breed by an id and a display name.
 */
package app.onboarding

data class Breed(val id: String, val name: String)
