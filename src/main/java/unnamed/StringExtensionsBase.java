package unnamed;

/**
 * The base of FloatLiteralParser, which needs nothing from it. The Kotlin text class it stood for
 * (kotlin.text.StringsKt__StringBuilderKt) is package-private, so it can't be extended from here.
 */
public abstract class StringExtensionsBase {
}
