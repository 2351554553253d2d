/*
 * A one-argument function bound to a KeyEditorFragment, whose byte mode picks one of three jobs on
 * that fragment's state. Mode 0 turns a ResourceKey into the fragment's string. Mode 1 overwrites
 * the item of the current circular page that has the same direction, then redraws the circular
 * mappings. Any other mode takes a selected flick gesture, records it on the fragment, writes its
 * direction label, finds its stored mapping and shows either the text output field or the
 * special-action dropdown, filled from that mapping. Mode 0 returns the string, completed paths of
 * the other modes return UnitValue.INSTANCE, and an unsupported gesture kind returns null.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.emysti.edou.R;
import com.google.android.material.textfield.TextInputLayout;
import com.obvino.custom_keyboard.data.KeyAction;
import com.obvino.custom_keyboard.view.TfbiFlickDirection;
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.FlickDirectionMapper;
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.TwoStepMappingItem;
import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.KeyEditorFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds no state beyond its two final fields; each invoke reads and writes the fragment's binding
 * and mapping lists directly.
 */
public final class KeyEditorFlickAction implements SingleArgFunction {
	public final byte mode;
	public final KeyEditorFragment fragment;

	public KeyEditorFlickAction(KeyEditorFragment keyEditorFragment, byte b) {
		this.mode = b;
		this.fragment = keyEditorFragment;
	}

	// mode 0: resolve a string resource, 1: replace a circular flick mapping,
	// otherwise: show the editor fields for the selected flick
	@Override
	public final Object invoke(Object obj) {
		KeyEditorFragment keyEditorFragment = this.fragment;
		switch (this.mode) {
			case 0: {
				// An argument of any other type fails this cast with ClassCastException; the casts
				// in the other modes behave the same way.
				ResourceKey resId = (ResourceKey) obj;
				String text = keyEditorFragment.getString(resId.resId);
				return text;
			}
			case 1: {
				CircularFlickMappingItem mapping = (CircularFlickMappingItem) obj;
				// Picks the mapping list of the selected circular page; a null result skips both
				// the replace and the refresh, but UnitValue is still returned.
				List list = (List) CollectionUtils.findOrNull(
						keyEditorFragment.selectedCircularPageIndex,
						keyEditorFragment.mCircularFlickMappingItemList);
				if (list != null) {
					// Linear search for the first item whose direction equals the new mapping's,
					// ending at -1 when the list runs out. Example: if only the third item shares
					// the direction, the count goes 0, 1 and stops at 2, so list.set(2, mapping)
					// runs.
					int indexOfFirst = 0;
					Iterator iterator = list.iterator();
					while (true) {
						if (!iterator.hasNext()) {
							indexOfFirst = -1;
							break;
						}
						if (((CircularFlickMappingItem) iterator.next()).direction == mapping.direction) {
							break;
						}
						indexOfFirst++;
					}
					// A mapping whose direction is not yet in the list is dropped rather than
					// appended, and refreshCircularMappings is not called.
					if (indexOfFirst != -1) {
						list.set(indexOfFirst, mapping);
						keyEditorFragment.refreshCircularMappings();
					}
				}
				return UnitValue.INSTANCE;
			}
			default: {
				FlickGestureState flickInput = (FlickGestureState) obj;
				// The selection is stored before the type check, so even an unsupported gesture
				// kind stays recorded after the failure path.
				keyEditorFragment.selectedFlick = flickInput;
				// Kept so the output lookup further down can reuse the Petal test.
				boolean z = flickInput instanceof Petal;
				String displayName;
				String title;
				if (z) {
					// Each gesture kind gets a readable name for its direction, built with the
					// fragment's context; Petal, SpecialFlick, TwoStepFlick and LongPressFlick
					// each carry one direction.
					displayName = FlickDirectionMapper.INSTANCE.toDisplayName(((Petal) flickInput).direction, keyEditorFragment.requireContext());
				} else if (flickInput instanceof SpecialFlick) {
					displayName = FlickDirectionMapper.INSTANCE.toDisplayName(((SpecialFlick) flickInput).direction, keyEditorFragment.requireContext());
				} else if (flickInput instanceof TwoStepFlick) {
					displayName = FlickDirectionMapper.INSTANCE.toDisplayName(((TwoStepFlick) flickInput).direction, keyEditorFragment.requireContext());
				} else if (flickInput instanceof TwoStepFlickPair) {
					// A pair shows both names joined by an arrow, as in "first → second"; title
					// only holds the first name here and is overwritten below.
					title = FlickDirectionMapper.INSTANCE.toDisplayName(((TwoStepFlickPair) flickInput).first,
							keyEditorFragment.requireContext());
					displayName = FlickDirectionMapper.INSTANCE.toDisplayName(
							((TwoStepFlickPair) flickInput).second, keyEditorFragment.requireContext());
					displayName = title + " → " + displayName;
				} else if (flickInput instanceof LongPressFlick) {
					TfbiFlickDirection direction = ((LongPressFlick) flickInput).direction;
					displayName = FlickDirectionMapper.INSTANCE.toDisplayName(
							direction, keyEditorFragment.requireContext());
				} else {
					// Any other FlickGestureState kind goes to ErrorReporter.fail and returns null before
					// any view is touched.
					ErrorReporter.fail();
					return null;
				}
				// Reached only after a display name was found, so the label is always written
				// before any editor field is set up.
				KeyEditorBinding keyEditorBinding = keyEditorFragment.binding;
				TextView materialTextView = keyEditorBinding.directionLabel;
				// In long-press mode the label gets the fixed long-press prefix, except for
				// SpecialFlick, which always uses the direction_action_label resource.
				if (keyEditorFragment.isLongPressMode() && !(flickInput instanceof SpecialFlick)) {
					title = StringFormatter.format("長押し: ", displayName);
				} else {
					title = keyEditorFragment.getString(R.string.direction_action_label, displayName);
				}
				materialTextView.setText(title);
				keyEditorBinding = keyEditorFragment.binding;
				keyEditorBinding.directionLabel.setVisibility(View.VISIBLE);
				if (z) {
					// Takes the first entry in getPetalMappings with the same direction; a missing
					// entry and a null output both leave the text field empty.
					List petalMappings = keyEditorFragment.getPetalMappings();
					int size = petalMappings.size();
					FlickEntry flickEntry = null;
					for (int index = 0; index < size; index++) {
						FlickEntry candidate = (FlickEntry) petalMappings.get(index);
						if (candidate.direction == ((Petal) flickInput).direction) {
							flickEntry = candidate;
							break;
						}
					}
					String str = "";
					if (flickEntry != null && flickEntry.output != null) {
						str = flickEntry.output;
					}

					KeyEditorBinding keyEditorBinding2 = keyEditorFragment.binding;
					TextInputLayout textInputLayout = keyEditorBinding2.outputInputLayout;
					// Hint priority: long-press mode beats the TOGGLE button mode, which beats the
					// two-step output label; only the Petal branch has the toggle case.
					if (keyEditorFragment.isLongPressMode()) {
						title = "長押し時の出力";
					} else if (keyEditorFragment.buttonActionMode == ButtonActionMode.TOGGLE) {
						title = "トグル時の1文字";
					} else {
						title = keyEditorFragment
								.getString(R.string.two_step_output_label);
					}
					textInputLayout.setHint(title);
					keyEditorBinding2 = keyEditorFragment.binding;
					// The output field is shown and the special-action field hidden before the
					// text is set, so a Petal shows only one editor.
					keyEditorBinding2.outputInputLayout.setVisibility(View.VISIBLE);
					keyEditorBinding2 = keyEditorFragment.binding;
					keyEditorBinding2.specialActionInputLayout.setVisibility(View.GONE);

					keyEditorFragment.setOutputText(str);
					return UnitValue.INSTANCE;
				}
				// A single TwoStepFlick matches a two-step item whose first and second directions
				// are both its own: for direction D, an item (D, D) matches and (D, E) does not.
				if (flickInput instanceof TwoStepFlick) {
					List twoStepMappings = keyEditorFragment.getTwoStepMappings();
					int size = twoStepMappings.size();
					TwoStepMappingItem twoStepMappingItem = null;
					for (int index = 0; index < size; index++) {
						TwoStepMappingItem candidate = (TwoStepMappingItem) twoStepMappings.get(index);
						TfbiFlickDirection direction = ((TwoStepFlick) flickInput).direction;
						if (candidate.getFirst() == direction && candidate.getSecond() == direction) {
							twoStepMappingItem = candidate;
							break;
						}
					}
					String str = "";
					if (twoStepMappingItem != null && twoStepMappingItem.getOutput() != null) {
						str = twoStepMappingItem.getOutput();
					}

					KeyEditorBinding keyEditorBinding3 = keyEditorFragment.binding;
					TextInputLayout textInputLayout2 = keyEditorBinding3.outputInputLayout;
					if (keyEditorFragment.isLongPressMode()) {
						title = "長押し時の出力";
					} else {
						title = keyEditorFragment
								.getString(R.string.two_step_output_label);
					}
					textInputLayout2.setHint(title);
					keyEditorBinding3 = keyEditorFragment.binding;
					keyEditorBinding3.outputInputLayout.setVisibility(View.VISIBLE);
					keyEditorBinding3 = keyEditorFragment.binding;
					keyEditorBinding3.specialActionInputLayout.setVisibility(View.GONE);
					keyEditorFragment.setOutputText(str);
					return UnitValue.INSTANCE;
				}
				// Order matters: a pair (A, B) matches only an item with first A and second B,
				// never (B, A).
				if (flickInput instanceof TwoStepFlickPair) {
					List twoStepMappings = keyEditorFragment.getTwoStepMappings();
					int size = twoStepMappings.size();
					TwoStepMappingItem twoStepMappingItem2 = null;
					for (int index = 0; index < size; index++) {
						TwoStepMappingItem candidate = (TwoStepMappingItem) twoStepMappings.get(index);
						if (candidate.getFirst() == ((TwoStepFlickPair) flickInput).first &&
								candidate.getSecond() == ((TwoStepFlickPair) flickInput).second) {
							twoStepMappingItem2 = candidate;
							break;
						}
					}
					String str = "";
					if (twoStepMappingItem2 != null && twoStepMappingItem2.getOutput() != null) {
						str = twoStepMappingItem2.getOutput();
					}

					KeyEditorBinding keyEditorBinding4 = keyEditorFragment.binding;
					TextInputLayout textInputLayout3 = keyEditorBinding4.outputInputLayout;
					if (keyEditorFragment.isLongPressMode()) {
						title = "長押し時の出力";
					} else {
						title = keyEditorFragment
								.getString(R.string.two_step_output_label);
					}
					textInputLayout3.setHint(title);
					keyEditorBinding4 = keyEditorFragment.binding;
					keyEditorBinding4.outputInputLayout.setVisibility(View.VISIBLE);
					keyEditorBinding4 = keyEditorFragment.binding;
					keyEditorBinding4.specialActionInputLayout.setVisibility(View.GONE);
					keyEditorFragment.setOutputText(str);
					return UnitValue.INSTANCE;
				}
				if (flickInput instanceof LongPressFlick) {
					ArrayList longPressMappings;
					// Long-press mode reads the secondary long-press list and other modes the
					// primary one, so the same direction can hold a different output in each.
					if (keyEditorFragment.isLongPressMode()) {
						longPressMappings = keyEditorFragment.flickLongPressSecondaryMappingItems;
					} else {
						longPressMappings = keyEditorFragment.flickLongPressMappingItems;
					}
					int size = longPressMappings.size();
					FlickLongPressMappingItem flickLongPressMappingItem = null;
					for (int index = 0; index < size; index++) {
						FlickLongPressMappingItem candidate = (FlickLongPressMappingItem) longPressMappings.get(index);
						if (candidate.direction == ((LongPressFlick) flickInput).direction) {
							flickLongPressMappingItem = candidate;
							break;
						}
					}
					String str = null;
					if (flickLongPressMappingItem != null) {
						str = flickLongPressMappingItem.output;
					}

					// Covers both a missing item and an item whose output is null.
					if (str == null) {
						str = "";
					}
					KeyEditorBinding keyEditorBinding5 = keyEditorFragment.binding;
					TextInputLayout textInputLayout4 = keyEditorBinding5.outputInputLayout;
					// This long-press hint differs from the Petal and two-step ones because it
					// labels the output for a hold after a flick.
					if (keyEditorFragment.isLongPressMode()) {
						title = "フリック後に長押しした時の出力";
					} else {
						title = keyEditorFragment
								.getString(R.string.two_step_output_label);
					}
					textInputLayout4.setHint(title);
					keyEditorBinding5 = keyEditorFragment.binding;
					keyEditorBinding5.outputInputLayout.setVisibility(View.VISIBLE);
					keyEditorBinding5 = keyEditorFragment.binding;
					keyEditorBinding5.specialActionInputLayout.setVisibility(View.GONE);
					keyEditorFragment.setOutputText(str);
					return UnitValue.INSTANCE;
				}
				if (flickInput instanceof SpecialFlick) {
					// Special flicks store a KeyAction instead of text: the item found by
					// direction gives the action, and its label is then looked up among
					// specialFlickDisplayActions.
					List specialMappings = keyEditorFragment.mSpecialFlickMappingItemList;
					int size = specialMappings.size();
					SpecialFlickMappingItem specialFlickMappingItem = null;
					for (int index = 0; index < size; index++) {
						SpecialFlickMappingItem candidate = (SpecialFlickMappingItem) specialMappings.get(index);
						if (candidate.direction == ((SpecialFlick) flickInput).direction) {
							specialFlickMappingItem = candidate;
							break;
						}
					}
					KeyAction action;
					if (specialFlickMappingItem != null) {
						action = specialFlickMappingItem.action;
					} else {
						action = null;
					}

					String label = null;
					if (action != null) {
						ArrayList arrayList = keyEditorFragment.specialFlickDisplayActions;
						// The display list is checked only when an action was found; if it was
						// never initialised, this path throws instead of showing an empty label.
						if (arrayList == null) {
							RuntimeChecks.throwUninitializedPropertyAccessException("specialFlickDisplayActions");
							throw null;
						}

						ActionResult findFirstMatching = KeyActionUtilsKt.findFirstMatching(arrayList, action);
						if (findFirstMatching != null) {
							label = findFirstMatching.label;
						}
					}
					String str = label != null ? label : "";
					KeyEditorBinding keyEditorBinding6 = keyEditorFragment.binding;
					// Swaps the editors the other way round from the text branches: the output
					// field hides and the dropdown shows the label, which is empty when there is
					// no action or no matching display entry.
					keyEditorBinding6.outputInputLayout.setVisibility(View.GONE);
					keyEditorBinding6 = keyEditorFragment.binding;
					keyEditorBinding6.specialActionInputLayout.setVisibility(View.VISIBLE);
					keyEditorBinding6 = keyEditorFragment.binding;
					keyEditorBinding6.specialActionDropdown.setText(str, false);
					keyEditorFragment.refreshSpecialActionDropdown();
					return UnitValue.INSTANCE;
				}
				ErrorReporter.fail();
				return null;
			}
		}
	}
}
