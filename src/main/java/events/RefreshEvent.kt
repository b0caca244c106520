package events

/** Posted (sticky) on the default EventBus when a list should reload its files. */
class RefreshEvent
