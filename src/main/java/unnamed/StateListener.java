/*
 * Callbacks for a stream of back events: each update, an error, cancellation and completion.
 */
package unnamed;

public interface StateListener {
    void onCancel();
    void onNext(BackEventData backEventData);
    void onError(BackEventData backEventData);
    void onComplete();
}
