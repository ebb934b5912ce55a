package app.startup

// Kotlin forms, with default arguments, of the events in AnalyticsEventsKt (the Java class that
// builds and sends them). Only the arguments that the Kotlin callers pass are exposed.

/** [AnalyticsEventsKt.sendActionEvent] with [from] (argument 1) and [status] (argument 3). */
fun sendActionEvent(name: String, from: String? = null, status: String? = null) {
    AnalyticsEventsKt.sendActionEvent(name, from, null, status, null, null, null, null, null)
}

/**
 * [AnalyticsEventsKt.sendPopupEvent] with [from] (argument 1), [position] (3), [type] (5) and
 * [auto] (7).
 */
fun sendPopupEvent(
    name: String,
    from: String? = null,
    position: String? = null,
    type: String? = null,
    auto: String? = null,
) {
    AnalyticsEventsKt.sendPopupEvent(
        name, from, null, position, null, type, null, auto, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null
    )
}

/**
 * [AnalyticsEventsKt.sendDurationEvent] with [duration], the text the page was opened with
 * (argument 4, its source).
 */
fun sendDurationEvent(name: String, duration: String? = null) {
    AnalyticsEventsKt.sendDurationEvent(
        name, null, null, null, duration, null, null, null, null, null, null, null
    )
}
