package unnamed;

/** Receives the result of a launched activity contract. */
public interface f3 {
    void c(Object result);
}
