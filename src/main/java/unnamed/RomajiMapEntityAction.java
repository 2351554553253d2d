package unnamed;

import com.obvino.markdownhelperkeyboard.custom_romaji.database.RomajiMapEntity;
import com.obvino.markdownhelperkeyboard.custom_romaji.ui.RomajiMapFragment;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The coroutine that RomajiMapEntityHandler launches from the romaji map list (kind 0): the chosen
 * map becomes the active one, every other map inactive.
 */
public final class RomajiMapEntityAction implements Function2 {
    public final byte kind;
    public final RomajiMapFragment fragment;
    public final RomajiMapEntity entity;

    public RomajiMapEntityAction(RomajiMapFragment fragment, RomajiMapEntity entity, Continuation continuation, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.entity = entity;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return new StorageCoordinator(this.fragment.repository.dao.getProvider()).saveAt(this.entity.getId(), (Continuation) continuation);
    }
}
