package unnamed;

/** The repository over the delete-key flick target DAO (graph id 92). */
public final class ReadingRepository {
    public final SuggestionSource readingDao;

    public ReadingRepository(SuggestionSource readingDao) {
        this.readingDao = readingDao;
    }
}
