/*
 * Declares no members, so all of its behavior comes from MathUtils2.
 */
package unnamed;

public final class SuccinctBitVectorSerialized extends MathUtils2 {
}
