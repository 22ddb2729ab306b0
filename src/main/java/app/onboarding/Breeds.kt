/*
 * Holds the full breed list alongside a separate list of popular breeds.
 */
package app.onboarding

data class Breeds(val allBreeds: List<Breed>, val popularBreeds: List<Breed>)
