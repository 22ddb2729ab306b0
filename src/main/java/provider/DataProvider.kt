package provider

/** Marker for a source of SDK data; the no-op provider adds nothing to it. */
interface DataProvider
