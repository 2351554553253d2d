package unnamed

/** The day-night state computed from the last known location; empty until first computed. */
class LocationState
