/*
 * Function-reference adapter that casts four arguments to two strings, a KeyData and a special-key
 * direction, and forwards them to handleSpecialKey on the bound receiver. The getClass calls throw
 * on any null argument before the handler runs. Both mode branches make the same call, so the mode
 * does not change the behaviour. The constructor passes arity, receiver, owner class, name,
 * signature and flags to FunctionReferenceImpl.
 */
package unnamed;

import com.obvino.custom_keyboard.data.KeyData;
import com.obvino.custom_keyboard.data.SumireSpecialKeyDirection;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class SpecialKeyFunction extends FunctionReferenceImpl implements QuadFunction {
    public final byte mode;

    public SpecialKeyFunction(int i, Object obj, Class cls, String str, String str2, int i2, byte b) {
        super(i, obj, cls, str, str2, i2);
        this.mode = b;
    }

    @Override
    public final Object apply(Object obj, Object obj2, Object obj3, Object obj4) {
        String str = (String) obj;
        String str2 = (String) obj2;
        KeyData keyData = (KeyData) obj3;
        SumireSpecialKeyDirection sumireSpecialKeyDirection = (SumireSpecialKeyDirection) obj4;
        switch (this.mode) {
            case 0:
                str.getClass();
                str2.getClass();
                keyData.getClass();
                sumireSpecialKeyDirection.getClass();
                return ((SpecialKeyHandler) this.receiver).handleSpecialKey(str, str2, keyData, sumireSpecialKeyDirection);
            default:
                str.getClass();
                str2.getClass();
                keyData.getClass();
                sumireSpecialKeyDirection.getClass();
                return ((SpecialKeyHandler) this.receiver).handleSpecialKey(str, str2, keyData, sumireSpecialKeyDirection);
        }
    }
}
