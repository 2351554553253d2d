package unnamed;

/**
 * The user's own words, stored through their DAO.
 */
public final class WordRepository {
    public final StateHolder dao;

    public WordRepository(StateHolder dao) {
        this.dao = dao;
    }
}
