package unnamed;

/**
 * Single-method listener that receives an ErrorInfo on each update.
 */
public interface ErrorListener {
    void onUpdate(ErrorInfo errorInfo);
}
