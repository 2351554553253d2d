package unnamed;

/** A corner cut straight across, from the left side to the top, of the given size. */
public final class CutCornerPath extends StreamUtils {
    @Override
    public final void buildCorner(PathBuilder path, float interpolation, float size) {
        float cut = size * interpolation;
        path.reset(0.0f, cut, 180.0f, 90.0f);
        path.lineTo(cut, 0.0f);
    }
}
