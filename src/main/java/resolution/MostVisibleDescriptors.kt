package resolution

import descriptors.DescriptorWithVisibility
import descriptors.Visibilities

public fun mostVisible(descriptors: Collection<DescriptorWithVisibility>): DescriptorWithVisibility {
    // Input must be non-empty; the final !! depends on at least one iteration.
    assert(!descriptors.isEmpty())

    var result: DescriptorWithVisibility? = null
    for (desc in descriptors) {
        if (result != null) {
            // Only replace the current result when the candidate is strictly more visible
            val compare = Visibilities.compare(result.visibility, desc.visibility)
            // Ties and incomparable visibilities (null) keep the earlier descriptor, so iteration
            // order decides.
            if (compare == null || compare >= 0) continue
        }
        result = desc
    }
    return result!!
}
