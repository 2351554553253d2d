package unnamed;

/**
 * The state that MultiTypeCallback's four-argument constructor and SampleWriter are handed.
 */
public class LayerState {
}
