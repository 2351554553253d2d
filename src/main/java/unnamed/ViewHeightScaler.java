/*
 * Function that multiplies a Float fraction by the view's height.
 */
package unnamed;

import android.view.View;

public final class ViewHeightScaler implements SingleArgFunction {
    public final byte mode;
    public final View view;

    public ViewHeightScaler(View view, byte mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final Object invoke(Object obj) {
        byte mode = this.mode;
        View view = this.view;
        // The argument must be a Float. The height is read at call time, so 0.5 with a 200-pixel
        // view returns 100.0.
        float floatValue = (Float) obj;
        int height;
        switch (mode) {
            case 0:
                height = view.getHeight();
                break;
            default:
                height = view.getHeight();
                break;
        }
        return floatValue * height;
    }
}
