package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One move or resize gesture on a keyboard window, with any number of fingers. Each finger holds
 * a TouchTarget and the point where it went down; the window follows the sum of their movements,
 * kept at least minWidth by minHeight and inside limits. When a finger joins or leaves, the
 * current bounds become the new base so the window does not jump.
 */
public final class GestureSession {
    public final Bounds initialBounds;
    public final Bounds limits;
    public final int minWidth;
    public final int minHeight;
    /** Pointer id to the finger's target and base point, in the order the fingers went down. */
    public final LinkedHashMap<Integer, Pointer> activePointers = new LinkedHashMap<>();
    /** The bounds of the last update; the base for the next finger change. */
    public Bounds currentBounds;
    /** The bounds to keep when the gesture ends. */
    public Bounds resultBounds;
    private Bounds baseBounds;
    private final LinkedHashMap<Integer, GuidePoint> lastPoints = new LinkedHashMap<>();

    public GestureSession(Bounds initialBounds, Bounds limits, int minWidth, int minHeight) {
        this.initialBounds = initialBounds;
        this.limits = limits;
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.currentBounds = initialBounds;
        this.resultBounds = initialBounds;
        this.baseBounds = initialBounds;
    }

    public void addPointer(int pointerId, TouchTarget target, GuidePoint point) {
        if (point == null) {
            return;
        }
        rebase();
        activePointers.put(pointerId, new Pointer(target, point));
        lastPoints.put(pointerId, point);
    }

    public void removePointer(int pointerId) {
        if (activePointers.remove(pointerId) != null) {
            lastPoints.remove(pointerId);
            rebase();
        }
    }

    public Bounds updatePointers(Map<Integer, GuidePoint> points) {
        return update(points);
    }

    public Bounds resolveBounds(Map<Integer, GuidePoint> points) {
        return update(points);
    }

    /** Moves the window by the fingers' movement since their base points and returns the result. */
    public Bounds update(Map<Integer, GuidePoint> points) {
        float left = baseBounds.x;
        float top = baseBounds.y;
        float right = baseBounds.x + baseBounds.width;
        float bottom = baseBounds.y + baseBounds.height;
        for (Map.Entry<Integer, Pointer> entry : activePointers.entrySet()) {
            GuidePoint point = points.get(entry.getKey());
            if (point == null) {
                continue;
            }
            lastPoints.put(entry.getKey(), point);
            Pointer pointer = entry.getValue();
            float dx = point.positionX - pointer.start.positionX;
            float dy = point.positionY - pointer.start.positionY;
            if (pointer.target == TouchTarget.MOVE) {
                left += dx;
                right += dx;
                top += dy;
                bottom += dy;
                continue;
            }
            if (pointer.target.movesLeftEdge()) {
                left += dx;
            }
            if (pointer.target.movesRightEdge()) {
                right += dx;
            }
            if (pointer.target.movesTopEdge()) {
                top += dy;
            }
            if (pointer.target.movesBottomEdge()) {
                bottom += dy;
            }
        }
        Bounds bounds = clamp(Math.round(left), Math.round(top), Math.round(right), Math.round(bottom));
        currentBounds = bounds;
        resultBounds = bounds;
        return bounds;
    }

    private Bounds clamp(int left, int top, int right, int bottom) {
        int maxWidth = Math.max(limits.width, minWidth);
        int maxHeight = Math.max(limits.height, minHeight);
        int width = Math.min(Math.max(right - left, minWidth), maxWidth);
        int height = Math.min(Math.max(bottom - top, minHeight), maxHeight);
        // A resize that hits the minimum keeps the edge that did not move.
        if (right - left < minWidth && left != baseBounds.x) {
            left = right - width;
        }
        if (bottom - top < minHeight && top != baseBounds.y) {
            top = bottom - height;
        }
        int x = Math.min(Math.max(left, limits.x), limits.x + limits.width - width);
        int y = Math.min(Math.max(top, limits.y), limits.y + limits.height - height);
        return new Bounds(x, y, width, height);
    }

    private void rebase() {
        baseBounds = currentBounds;
        for (Map.Entry<Integer, Pointer> entry : activePointers.entrySet()) {
            GuidePoint last = lastPoints.get(entry.getKey());
            if (last != null) {
                entry.setValue(new Pointer(entry.getValue().target, last));
            }
        }
    }

    /** A finger's target and the point its movement is measured from. */
    public static final class Pointer {
        public final TouchTarget target;
        public final GuidePoint start;

        public Pointer(TouchTarget target, GuidePoint start) {
            this.target = target;
            this.start = start;
        }
    }
}
