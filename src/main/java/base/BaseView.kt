package base

/** The base contract of a screen's view; the course dashboard's view extends it. */
interface BaseView
