/*
 * Value holder for a stroke's point list together with its raw and normalized lengths, with
 * equality over all three.
 */
package unnamed;

import java.util.List;

public final class NormalizedGlideStroke {

    public final float normalizedLength;
    public final List points;
    public final float rawLength;

    public NormalizedGlideStroke(List normalizedPoints, float rawLength, float normalizedLength) {
        this.points = normalizedPoints;
        this.rawLength = rawLength;
        this.normalizedLength = normalizedLength;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof NormalizedGlideStroke)) return false;
        NormalizedGlideStroke that = (NormalizedGlideStroke) other;
        // Float.compare treats NaN as equal to itself and 0.0 as unequal to -0.0, matching
        // Float.hashCode so that equal objects hash equally.
        if (points.equals(that.points) && Float.compare(rawLength, that.rawLength) == 0 && Float.compare(normalizedLength, that.normalizedLength) == 0) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starts from points.hashCode()*31, folds in rawLength through HashUtil, then adds the
        // hash of the normalized length.
        return Float.hashCode(normalizedLength) + HashUtil.combineFloat(points.hashCode() * 31, rawLength, 31);
    }

    @Override
    public final String toString() {
        List normalizedPoints = this.points;
        float rawLength = this.rawLength;
        StringBuilder sb = new StringBuilder("NormalizedGlideStroke(points=");
        sb.append(normalizedPoints);
        sb.append(", rawLength=");
        sb.append(rawLength);
        sb.append(", normalizedLength=");
        // A helper appends the last field and the closing parenthesis and returns the finished
        // string.
        return StringBuilders.appendFloatAndSuffix(sb, normalizedLength, ")");
    }
}
