package base

/** The compose screen base under the name the calendar screens import. */
typealias BaseFragment = fragment.base.BaseFragment
