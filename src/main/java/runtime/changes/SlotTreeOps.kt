package runtime.changes

import androidx.compose.runtime.b_2
import androidx.compose.runtime.d_2
import androidx.compose.runtime.e1_2
import androidx.compose.runtime.n_2

/**
 * Public entry point; returns the count computed by moveNodesAndCount.
 */
fun moveNodes(slots: e1_2, anchor: b_2, applier: d_2<Any>): Int = moveNodesAndCount(slots, anchor, applier)

fun releaseNodesTo(slots: e1_2, applier: d_2<Any>, index: Int) = releaseNodes(slots, applier, index)

/**
 * Returns the index of the current group among the nodes of its nearest enclosing node.
 */
private fun countRemovedNodes(slots: e1_2): Int {
    var count = 0
    val original = slots.c0()
    // Find the nearest parent group that is a node
    var location = slots.e0()
    while (location >= 0) {
        if (slots.u0(location)) break
        location = slots.I0(location)
    }

    // When the walk ends at -1, the scan starts at location 0.
    location++
    while (location < original) {
        if (slots.o0(original, location)) {
            // The current group lies inside this group, so step into it
            if (slots.u0(location)) {
                // Node indices start again from zero inside a node
                count = 0
            }
            location++
        } else {
            count += if (slots.u0(location)) 1 else slots.G0(location)
            // Jumping by m0 skips the groups this one spans, so they are not counted again.
            location += slots.m0(location)
        }
    }
    return count
}

/**
 * Moves the writer forward to [anchor], moving the applier down into every node on the way, and
 * returns the node index at that position.
 */
private fun moveNodesAndCount(slots: e1_2, anchor: b_2, applier: d_2<Any>): Int {
    val anchorLocation = slots.E(anchor)
    if (!(slots.c0() < anchorLocation)) {
        n_2.t("Check failed")
    }
    // Must come first: the count below is taken from where releaseNodes leaves the writer.
    releaseNodes(slots, applier, anchorLocation)
    var nodeCount = countRemovedNodes(slots)

    while (slots.c0() < anchorLocation) {
        if (slots.n0(anchorLocation)) {
            // The anchor is inside the current group, so enter it
            if (slots.t0()) {
                applier.g(slots.E0(slots.c0()))
                // Inside a newly entered node, the index restarts at zero.
                nodeCount = 0
            }
            slots.j1()
        } else {
            // Skip over the group and count its nodes
            nodeCount += slots.Y0()
        }
    }

    // The loop stops once c0() reaches or passes the anchor; this fails if a skipped group
    // overshot it.
    if (slots.c0() != anchorLocation) {
        n_2.t("Check failed")
    }
    return nodeCount
}

/**
 * Ends groups until [index] lies inside the writer's current parent, moving the applier up for
 * every node that is left.
 * @param slots The slot writer to move
 * @param applier The applier to move up
 * @param index The group location that must end up inside the current parent
 */
private fun releaseNodes(slots: e1_2, applier: d_2<Any>, index: Int) {
    var location = index
    while (!slots.p0(location)) {
        slots.Z0()
        // applier.j() is called only for groups where u0 holds, the same test that guards
        // applier.g on the way down.
        if (slots.u0(slots.e0())) {
            applier.j()
        }
        slots.T()
    }
}
