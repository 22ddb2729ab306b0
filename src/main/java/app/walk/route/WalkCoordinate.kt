package app.walk.route

/** The map and the walk mappers name the route point WalkCoordinate; it is [WalkViewDataCoordinate]. */
typealias WalkCoordinate = WalkViewDataCoordinate
