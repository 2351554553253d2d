package unnamed;

/**
 * The phrases that the input method suggests from, stored through their DAO.
 */
public final class PhraseRepository {
    public final SourceHolder dao;

    public PhraseRepository(SourceHolder dao) {
        this.dao = dao;
    }
}
