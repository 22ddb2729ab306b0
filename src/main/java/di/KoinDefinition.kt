/*
 * Pairs a Koin Module with an InstanceFactory that produces type R.
 */
package di

import org.koin.core.instance.InstanceFactory
import org.koin.core.module.Module

data class KoinDefinition<R>(val module: Module, val factory: InstanceFactory<R>)
