package unnamed;

public class FontFetcher {
}
