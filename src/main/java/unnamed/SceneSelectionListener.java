package unnamed;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.obvino.markdownhelperkeyboard.edou.EdouSetupActivity;

import java.util.List;

/**
 * The scene spinner of the practice tab: a selection shows that scene's description and stores
 * the scene under "scene", which the practice tab reads when it is built again.
 */
public final class SceneSelectionListener implements AdapterView.OnItemSelectedListener {
    public final EdouSetupActivity activity;
    public final TextView sceneText;
    public final List scenes;

    public SceneSelectionListener(EdouSetupActivity activity, TextView sceneText, List scenes) {
        this.activity = activity;
        this.sceneText = sceneText;
        this.scenes = scenes;
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        this.sceneText.setText((String) this.scenes.get(position));
        ((SharedPreferences) this.activity.prefsLazy.getValue()).edit().putInt("scene", position).apply();
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
    }
}
