/*
 * Records a font request's outcome in the shared FontState, then notifies the TextViewCompatUtils
 * callback; failure and success both set fontResolved first.
 */
package unnamed;

import android.graphics.Typeface;

public final class FontLoadCallback extends TypefaceProvider {
	public final FontState state;
	public final TextViewCompatUtils callback;

	public FontLoadCallback(FontState fontState, TextViewCompatUtils textViewCompatUtils) {
		super(0);
		this.state = fontState;
		this.callback = textViewCompatUtils;
	}

	@Override
	public final void onFailed(int reason) {
		this.state.fontResolved = true;
		this.callback.onFontRequestFailed(reason);
	}

	@Override
	public final void onTypefaceResult(Typeface typeface) {
		// Success stores and forwards the typeface restyled with state.textStyle, not the raw
		// result.
		Typeface styledTypeface = Typeface.create(typeface, this.state.textStyle);
		this.state.font = styledTypeface;
		this.state.fontResolved = true;
		this.callback.onFontRetrieved(styledTypeface, false);
	}
}
