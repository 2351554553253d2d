package unnamed;

/**
 * Handed to the dictation page's script callback (JsonStringCallback) with the result; the callback
 * reads nothing of it, as the activity's resultDelivered flag already keeps delivery to once.
 */
public final class CompletionSignal {
}
