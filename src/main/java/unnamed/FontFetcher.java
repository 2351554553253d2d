package unnamed;

/** Fetches downloadable fonts; its instance also serves as a shared lock. */
public class FontFetcher {
}
