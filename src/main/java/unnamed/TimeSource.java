/*
 * Time source offering a current reading, an offset conversion and a resolution.
 */
package unnamed;

public interface TimeSource extends mk3 {
    long offset(long value);

    long now();

    int resolution();
}
