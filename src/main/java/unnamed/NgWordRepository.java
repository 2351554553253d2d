package unnamed;

/**
 * The input method service's NG word repository: the ng_word DAO that the graph hands out (id 81),
 * which the service watches to keep NG words out of its candidates.
 */
public final class NgWordRepository {
    public final NgWordDao dao;

    public NgWordRepository(NgWordDao dao) {
        this.dao = dao;
    }
}
