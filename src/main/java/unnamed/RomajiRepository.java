package unnamed;

import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.obvino.markdownhelperkeyboard.custom_romaji.database.RomajiMapEntity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * The romaji maps, stored through their DAO.
 */
public final class RomajiRepository {
    public final BatchProcessor dao;
    private Map<String, Pair<String, Integer>> defaultMap;

    public RomajiRepository(BatchProcessor dao) {
        this.dao = dao;
    }

    /** The active map, or null when none is active; emits again on each change of romaji_maps. */
    public Flow observeMaps() {
        return FlowUtil.createFlow(this.dao.getProvider(), false, new String[]{"romaji_maps"}, new RomajiMapQuery(new StorageCoordinator(this.dao.getProvider()), (byte) 0));
    }

    /** Every map in id order (RomajiMapQuery kind 1), for the map list; emits again on each change of romaji_maps. */
    public Flow observeAllMaps() {
        return FlowUtil.createFlow(this.dao.getProvider(), false, new String[]{"romaji_maps"}, new RomajiMapQuery(new StorageCoordinator(this.dao.getProvider()), (byte) 1));
    }

    /** The map with this id, or null (DatabaseQueryFunction kind 15), for its detail screen; emits again on each change of romaji_maps. */
    public Flow observeMap(long id) {
        return FlowUtil.createFlow(this.dao.getProvider(), false, new String[]{"romaji_maps"}, new DatabaseQueryFunction(id, new StorageCoordinator(this.dao.getProvider())));
    }

    /** Stores the map's row by its id (StorageCoordinator's update adapter). */
    public Object updateMap(RomajiMapEntity entity, Continuation continuation) {
        StorageCoordinator coordinator = new StorageCoordinator(this.dao.getProvider());
        return DBUtil.performSuspending(this.dao.getProvider(), false, true, connection -> coordinator.getUpdateAdapter().handle((SQLiteConnection) connection, entity), continuation);
    }

    /** Removes the map's row (ItemNameSelectListener kind 19, the list's delete confirmation). */
    public Object deleteMap(long id, Continuation continuation) {
        return DBUtil.performSuspending(this.dao.getProvider(), false, true, connection -> {
            SQLiteStatement statement = ((SQLiteConnection) connection).prepare("DELETE FROM romaji_maps WHERE id = ?");
            try {
                statement.bindLong(1, id);
                statement.step();
            } finally {
                statement.close();
            }
            return Unit.INSTANCE;
        }, continuation);
    }

    /**
     * Stores the built-in map (the default table under this name, active, not deletable) when
     * romaji_maps holds no map yet (LabelProvider kind 4's count), count and insert in one transaction.
     */
    public Object seedDefaultMap(String name, Continuation continuation) {
        RomajiMapEntity builtIn = new RomajiMapEntity(0, name, getDefaultMap(), true, false, true, true);
        StorageCoordinator coordinator = new StorageCoordinator(this.dao.getProvider());
        return DBUtil.performSuspending(this.dao.getProvider(), false, true, connection -> {
            if ((Integer) new LabelProvider((byte) 4).invoke(connection) == 0) coordinator.getInsertAdapter().insert((SQLiteConnection) connection, builtIn);
            return Unit.INSTANCE;
        }, continuation);
    }

    /**
     * The built-in map (romaji_default.tsv: romaji, tab, kana), used when no map is active. Each
     * kana is stored with its key's length, as the map editor stores entries.
     */
    public synchronized Map<String, Pair<String, Integer>> getDefaultMap() {
        if (this.defaultMap == null) {
            Map<String, Pair<String, Integer>> map = new LinkedHashMap<>();
            try (InputStream input = RomajiRepository.class.getResourceAsStream("romaji_default.tsv");
                 BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    int tab = line.indexOf('\t');
                    if (tab > 0) {
                        String key = line.substring(0, tab);
                        map.put(key, new Pair<>(line.substring(tab + 1), key.length()));
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            this.defaultMap = map;
        }
        return this.defaultMap;
    }
}
