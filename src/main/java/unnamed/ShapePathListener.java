package unnamed;

/** Told by CandidatePopup.buildShapePath about each corner and edge it builds: it fills drawable. */
public final class ShapePathListener {
    public final CornerShapeDrawable drawable;

    public ShapePathListener(CornerShapeDrawable drawable) {
        this.drawable = drawable;
    }
}
