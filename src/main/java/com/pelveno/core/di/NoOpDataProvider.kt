/*
 * A DataProvider singleton that declares no members of its own.
 */
package com.pelveno.core.di

import provider.DataProvider

internal object NoOpDataProvider : DataProvider
