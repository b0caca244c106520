package callback

/**
 * A one-argument result callback of the merged dispatchers: invoke takes the result and returns a
 * value the callers ignore (a Kotlin function of one argument).
 */
interface ResultCallback : (Any?) -> Any?
