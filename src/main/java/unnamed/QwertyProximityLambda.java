/*
 * Function object that pairs a bound QwertyKeyProximity with the one passed in. Id 0 sends both to
 * resolveProximity and any other id to refineProximity, always with the bound value first and the
 * argument second.
 */
package unnamed;

import com.obvino.qwerty_keyboard.glide.QwertyKeyProximity;
import com.obvino.qwerty_keyboard.ui.QWERTYKeyboardView;

public final class QwertyProximityLambda implements SingleArgFunction {
    public final byte $id;
    public final QwertyKeyProximity $this_useProximityMethod;

    public QwertyProximityLambda(QwertyKeyProximity qwertyKeyProximity, byte b) {
        this.$id = b;
        this.$this_useProximityMethod = qwertyKeyProximity;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.$id;
        QwertyKeyProximity qwertyKeyProximity = this.$this_useProximityMethod;
        // The argument must be a QwertyKeyProximity; any other type throws ClassCastException.
        QwertyKeyProximity it = (QwertyKeyProximity) obj;
        switch (b) {
            case 0:
                return QWERTYKeyboardView.resolveProximity(qwertyKeyProximity, it);
            default:
                return QWERTYKeyboardView.refineProximity(qwertyKeyProximity, it);
        }
    }
}
