package unnamed;

import android.view.View;

public interface InsetsListener {
    rn4 applyInsets(View view, rn4 insets);
}
