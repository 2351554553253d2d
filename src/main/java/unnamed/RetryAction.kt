package unnamed

/** What to do after a load error: the action type and, for a retry, the delay (C.TIME_UNSET when none). */
class RetryAction(val type: Int, val retryDelayMs: Long)
