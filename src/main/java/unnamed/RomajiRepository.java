package unnamed;

/**
 * The romaji maps, stored through their DAO.
 */
public final class RomajiRepository {
    public final BatchProcessor dao;

    public RomajiRepository(BatchProcessor dao) {
        this.dao = dao;
    }
}
