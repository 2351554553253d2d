/*
 * Keeps a named path as an array of PathSegment objects plus flags. The copy constructor and
 * setPathData both deep-copy segments through PathSegment's copy constructor. The exception is
 * setPathData writing into the existing segments when the new data has the same shape. getPathData
 * returns the stored array itself.
 */
package unnamed;

public abstract class PathNode extends GestureHandler {
    public int pathFlags = 0;
    public String pathName;
    public PathSegment[] pathData = null;

    /**
     * Throws NullPointerException if node has no path data.
     */
    public PathNode(PathNode node) {
        this.pathFlags = 0;
        this.pathName = node.pathName;
        PathSegment[] sourceData = node.pathData;
        PathSegment[] copiedData = new PathSegment[sourceData.length];
        for (int i = 0; i < sourceData.length; i++) {
            copiedData[i] = new PathSegment(sourceData[i]);
        }
        this.pathData = copiedData;
    }

    public PathSegment[] getPathData() {
        return this.pathData;
    }

    public String getPathName() {
        return this.pathName;
    }

    public void setPathData(PathSegment[] pathDataArr) {
        PathSegment[] currentData = this.pathData;
        boolean canMorph = true;
        // The same shape means equal lengths and, index by index, the same type and parameter
        // count. An M with 2 values followed by an L with 2 does not match an M followed by a C
        // with 6.
        if (currentData == null || pathDataArr == null || currentData.length != pathDataArr.length) {
            canMorph = false;
        } else {
            int i = 0;
            while (true) {
                if (i >= currentData.length) {
                    break;
                }
                PathSegment segment = currentData[i];
                char type = segment.type;
                PathSegment newSegment = pathDataArr[i];
                if (type != newSegment.type || segment.params.length != newSegment.params.length) {
                    canMorph = false;
                    break;
                }
                i++;
            }
        }
        if (canMorph) {
            // Same structure: update the existing segments in place.
            PathSegment[] targetData = this.pathData;
            for (int i2 = 0; i2 < pathDataArr.length; i2++) {
                targetData[i2].type = pathDataArr[i2].type;
                int i3 = 0;
                while (true) {
                    float[] params = pathDataArr[i2].params;
                    if (i3 < params.length) {
                        targetData[i2].params[i3] = params[i3];
                        i3++;
                    } else {
                        break;
                    }
                }
            }
            return;
        }
        // A null argument also reaches this point and throws NullPointerException on its length.
        PathSegment[] copiedData = new PathSegment[pathDataArr.length];
        for (int i4 = 0; i4 < pathDataArr.length; i4++) {
            copiedData[i4] = new PathSegment(pathDataArr[i4]);
        }
        this.pathData = copiedData;
    }

    public PathNode() {
        this.pathFlags = 0;
    }
}
