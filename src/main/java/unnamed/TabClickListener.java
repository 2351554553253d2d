package unnamed;

import android.view.View;

import com.obvino.markdownhelperkeyboard.edou.EdouSetupActivity;

/**
 * A tab button of the setup screen: a click shows that tab's page, rebuilding the screen.
 */
public final class TabClickListener implements View.OnClickListener {
    public final EdouSetupActivity activity;
    public final int page;
    public final byte kind;

    public TabClickListener(EdouSetupActivity activity, int page, byte kind) {
        this.activity = activity;
        this.page = page;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        this.activity.currentPage = this.page;
        this.activity.buildUi();
    }
}
