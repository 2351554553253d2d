package unnamed;

import com.obvino.markdownhelperkeyboard.morse.MorseMapListFragment;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The Morse map list's file buttons: kind 0 picks a JSON file to import, kind 1 keeps the user's
 * own maps as JSON (exportUri) and picks the file to write them to (MorseFileCallback writes it).
 */
public final class ImportExportAction implements Function0 {
    public final MorseMapListFragment fragment;
    public final byte kind;

    public ImportExportAction(MorseMapListFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (this.kind == 0) {
            this.fragment.importLauncher.launch(new String[]{"application/json"});
        } else {
            ArrayList<MorseMap> own = new ArrayList<>();
            for (MorseMap map : this.fragment.maps) {
                if (!map.builtIn) {
                    own.add(map);
                }
            }
            this.fragment.exportUri = MorseMap.serializeMaps(own);
            this.fragment.exportLauncher.launch("morse_maps.json");
        }
        return Unit.INSTANCE;
    }
}
