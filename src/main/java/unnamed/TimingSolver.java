/*
 * Walks a graph of anchor nodes to find the furthest and the nearest reachable position. It
 * follows dependent links into other runs, offsetting the position at each hop, and crosses a run
 * by its dimension. computeMaxStart steps forward from a run's start node to its end node, and
 * computeMinStart steps backward from an end node to its start node. Both return the given
 * position unchanged when the node belongs to a ChainRule run.
 */
package unnamed;

import java.util.ArrayList;

public final class TimingSolver {
    public MeasureRun rootNode;
    public ArrayList children;

    public static long computeMaxStart(AnchorNode node, long position) {
        MeasureRun run = node.owner;
        ArrayList dependents = node.dependents;
        if (run instanceof ChainRule) {
            return position;
        }
        int size = dependents.size();
        long max = position;
        // Each dependent anchor in another run is visited at position plus that anchor's own
        // offset. Dependents in the same run are skipped.
        for (int index = 0; index < size; index++) {
            NodeLink dependency = (NodeLink) dependents.get(index);
            if (dependency instanceof AnchorNode) {
                AnchorNode target = (AnchorNode) dependency;
                if (target.owner != run) {
                    max = Math.max(max, computeMaxStart(target, target.offset + position));
                }
            }
        }
        AnchorNode start = run.start;
        AnchorNode end = run.end;
        if (node != start) {
            return max;
        }
        // From the start node, continue past the run's own size to its end node
        long dimension = run.getDimension() + position;
        // With position 10, dimension 50 and end.offset 5, dimension becomes 60. The end node is
        // then walked from 60, and 60 − 5 = 55 also competes for the maximum.
        return Math.max(Math.max(max, computeMaxStart(end, dimension)), dimension - end.offset);
    }

    public static long computeMinStart(AnchorNode node, long position) {
        MeasureRun run = node.owner;
        ArrayList dependents = node.dependents;
        if (run instanceof ChainRule) {
            return position;
        }
        int size = dependents.size();
        long min = position;
        for (int index = 0; index < size; index++) {
            NodeLink dependency = (NodeLink) dependents.get(index);
            if (dependency instanceof AnchorNode) {
                AnchorNode target = (AnchorNode) dependency;
                if (target.owner != run) {
                    min = Math.min(min, computeMinStart(target, target.offset + position));
                }
            }
        }
        AnchorNode end = run.end;
        AnchorNode start = run.start;
        // Only an end node steps back across its run; any other node returns the minimum found
        // among its dependents.
        if (node != end) {
            return min;
        }
        // From the end node, step back over the run's own size to its start node
        long dimension = position - run.getDimension();
        // With position 100, dimension 30 and start.offset 4, dimension becomes 70. The start node
        // is then walked from 70, and 70 − 4 = 66 also competes for the minimum.
        return Math.min(Math.min(min, computeMinStart(start, dimension)), dimension - start.offset);
    }
}
