/*
 * Ties each insurance provider constant to its lowercase string id.
 */
package app.onboarding

enum class InsuranceProvider(val id: String) {
    FETCH_PET("fetch_pet"), BARKIBU("barkibu"), LEMONADE("lemonade")
}
