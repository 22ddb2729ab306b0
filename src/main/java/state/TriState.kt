/*
 * Within package state, TriState is model.TriState itself, not a separate type.
 */
package state

typealias TriState = model.TriState
