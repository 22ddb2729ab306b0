package common

/**
 * A pair of values, such as a question id with its extra answers.
 */
typealias EventPair<A, B> = Pair<A, B>
