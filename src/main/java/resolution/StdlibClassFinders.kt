/*
 * Gives each module a ClassFinder, taken from a module capability or else the default one.
 */
package resolution

import descriptors.CapabilityKey
import descriptors.ModuleDescriptor

/**
 * Falls back to DefaultClassFinder when the module registers no finder.
 */
public val ModuleDescriptor.stdlibClassFinder: ClassFinder
    get() = getCapability(STDLIB_CLASS_FINDER_CAPABILITY) ?: DefaultClassFinder

private val STDLIB_CLASS_FINDER_CAPABILITY = CapabilityKey<ClassFinder>("StdlibClassFinder")
