package unnamed;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;

/**
 * The input method service's NG word repository: the ng_word DAO that the graph hands out (id 81),
 * which the service watches to keep NG words out of its candidates. NgWordAction writes through its
 * two Room adapters: reader inserts a word (kind 0, giving its new id), writer deletes one by id.
 */
public final class NgWordRepository {
    public final NgWordDao dao;
    public final EntityInsertAdapter reader = new MultiEntityInsertionAdapter((byte) 16);
    // Guess: the one-word write of kind 1 is the delete (the NG word screen's Delete); the edit stays in RepositoryTask.
    public final EntityDeleteOrUpdateAdapter writer = new InterruptHandler((byte) 13);

    public NgWordRepository(NgWordDao dao) {
        this.dao = dao;
    }
}
