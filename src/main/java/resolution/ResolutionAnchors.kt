/*
 * Finds a module's resolution anchor through a provider registered as a module capability.
 */
package resolution

import descriptors.CapabilityKey
import descriptors.ModuleDescriptor

public val ModuleDescriptor.findResolutionAnchor: ModuleDescriptor?
    get() {
        val provider = getCapability(RESOLUTION_ANCHOR_PROVIDER_CAPABILITY)
        // Without a registered provider the result is null.
        return provider?.resolve(this)
    }

private val RESOLUTION_ANCHOR_PROVIDER_CAPABILITY = CapabilityKey<ResolutionAnchorProvider>("ResolutionAnchorProvider")
