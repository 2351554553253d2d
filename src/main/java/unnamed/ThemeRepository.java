package unnamed;

/** The repository over the flick mapping DAO (graph id 89). */
public final class ThemeRepository {
    public final FlickMappingDao themeDao;

    public ThemeRepository(FlickMappingDao themeDao) {
        this.themeDao = themeDao;
    }
}
