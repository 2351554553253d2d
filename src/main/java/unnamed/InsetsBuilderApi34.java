package unnamed;

/**
 * The insets builder for API 34 and later. The first commit shows nothing that it does apart from
 * the API 30 builder, so it holds only its constructor.
 */
public class InsetsBuilderApi34 extends InsetsBuilderApi30 {
    public InsetsBuilderApi34(final InsetsWrapper insetsWrapper) {
        super(insetsWrapper);
    }
}
