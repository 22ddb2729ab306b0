/*
 * Within package sync, TriState is model.TriState itself, not a separate type.
 */
package sync

typealias TriState = model.TriState
