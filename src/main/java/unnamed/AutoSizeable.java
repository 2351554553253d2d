/*
 * Declares one method that sets uniform text auto-sizing in a given unit.
 */
package unnamed;

public interface AutoSizeable {
    void setAutoSizeTextTypeUniformWithConfiguration(int autoSizeMinTextSize, int autoSizeMaxTextSize, int autoSizeStepGranularity, int unit);
}
