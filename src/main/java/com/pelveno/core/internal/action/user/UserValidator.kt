/*
 * Each check uses require, so an invalid value throws IllegalArgumentException.
 */
package com.pelveno.core.internal.action.user

object UserValidator {

    private val allowedSymbols = setOf('-', '_')

    fun validateExternalUserId(externalUserId: String) {
        require(externalUserId.isNotBlank()) {
            "externalUserId should not be null or blank"
        }
    }

    fun validateMarketId(marketId: String?) {
        // Null skips the check. Otherwise every character must be a letter, digit, '-' or '_', and
        // the length must be at most 64, so "eu_1" passes and "eu.1" fails.
        if (marketId == null) return
        val allAllowed = marketId.all { c ->
            c.isLetterOrDigit() || allowedSymbols.contains(c)
        }

        require(allAllowed && marketId.length <= 64) {
            "Invalid marketId, max length is 64, allowed symbols: latin characters, digits, '-', '_'"
        }
    }
}
