/*
 * Function0 whose mode picks which of eleven QWERTYKeyboardView lazy-value factories to call with
 * the stored view. Each invoke calls the factory again, and nothing is cached here.
 */
package unnamed;

import com.obvino.qwerty_keyboard.ui.QWERTYKeyboardView;
import kotlin.jvm.functions.Function0;

public final class KeyboardViewGetter implements Function0 {
	public final byte mode;
	public final QWERTYKeyboardView view;

	public KeyboardViewGetter(QWERTYKeyboardView view, byte mode) {
		this.mode = mode;
		this.view = view;
	}

	@Override
	public final Object invoke() {
		// The mode is fixed at construction, so one class can back several lazy properties of the
		// view.
		switch (this.mode) {
			case 0:
				return QWERTYKeyboardView.createFirstLazyValue(this.view);
			case 1:
				return QWERTYKeyboardView.createSecondLazyValue(this.view);
			case 2:
				return QWERTYKeyboardView.createThirdLazyValue(this.view);
			case 3:
				return QWERTYKeyboardView.createFourthLazyValue(this.view);
			case 4:
				return QWERTYKeyboardView.createFifthLazyValue(this.view);
			case 5:
				return QWERTYKeyboardView.createSixthLazyValue(this.view);
			case 6:
				return QWERTYKeyboardView.createSeventhLazyValue(this.view);
			case 7:
				return QWERTYKeyboardView.createEighthLazyValue(this.view);
			case 8:
				return QWERTYKeyboardView.createNinthLazyValue(this.view);
			case 9:
				return QWERTYKeyboardView.createTenthLazyValue(this.view);
			// Mode 10, any higher value and any negative value all reach the eleventh factory.
			default:
				return QWERTYKeyboardView.createEleventhLazyValue(this.view);
		}
	}
}
