/*
 * Moves the cursor, or extends the selection, by one step on an editor's InputConnection.
 * moveSelection reads the extracted text under the shared mutex and turns it into a TextSnapshot
 * with absolute offsets. It wraps that snapshot in a SelectionCheck that is run again before each
 * later action. For left and right it finds the next grapheme boundary with a BreakIterator, skips
 * boundaries inside emoji sequences and sets the selection directly. Up, down, unreadable text and
 * rejected set calls fall back to synthetic key events, and the anchor fields carry the last
 * selection set here into the next call.
 */
package unnamed

import kotlinx.coroutines.sync.Mutex

import android.icu.text.BreakIterator
import android.os.SystemClock
import android.view.InputDevice
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.inputmethod.ExtractedText
import android.view.inputmethod.ExtractedTextRequest
import android.view.inputmethod.InputConnection
import kotlinx.coroutines.withContext

import java.util.Locale
import kotlin.math.max
import kotlin.math.min

internal class CursorMover(
	private val mutex: Mutex,
	private val selectionSetter: SelectionSetter,
	private val keyEventSender: ImeActionLambda,
	val clock: () -> Long,
	val enabledCheck: () -> Boolean
) {

	/**
	 * Both anchor fields hold the start and end of the last selection this class set, or null
	 * after clearAnchors; they let a repeated shift-extend keep its fixed side.
	 */
	private var anchorStart: Int? = null
	private var anchorEnd: Int? = null

	private val dispatcher: kotlinx.coroutines.CoroutineDispatcher = KeyboardDefaults.defaultSettings

	private inline fun sendKeyEvents(
		connection: InputConnection,
		mode: CursorMode,
		keepSelection: Boolean,
		check: SelectionCheck
	): Unit {
		// A failing check sends nothing, so no shift press is sent without its release.
		if (!check.invoke()) return
		// Shift stays held while the selection is extended
		val metaState: Int = if (keepSelection) KeyEvent.META_SHIFT_ON or KeyEvent.META_SHIFT_LEFT_ON else 0
		// Every event of this press shares one down time.
		val downTime: Long = SystemClock.uptimeMillis()
		if (keepSelection) this.keyEventSender.invoke(
			connection,
			KeyEvent(
				/* downTime = */ downTime,
				/* eventTime = */ SystemClock.uptimeMillis(),
				/* action = */ KeyEvent.ACTION_DOWN,
				/* code = */ KeyEvent.KEYCODE_SHIFT_LEFT,
				/* repeat = */ 0,
				/* metaState = */ metaState,
				/* deviceId = */ KeyCharacterMap.VIRTUAL_KEYBOARD,
				/* scancode = */ 0,
				/* flags = */ KeyEvent.FLAG_SOFT_KEYBOARD or KeyEvent.FLAG_KEEP_TOUCH_MODE,
				/* source = */ InputDevice.SOURCE_KEYBOARD
			)
		)
		// The finally sends the key up and the shift release even if sending the key down throws,
		// so no key is left held in the editor.
		try {
			this.keyEventSender.invoke(
				connection,
				KeyEvent(
					/* downTime = */ downTime,
					/* eventTime = */ SystemClock.uptimeMillis(),
					/* action = */ KeyEvent.ACTION_DOWN,
					/* code = */ mode.keyCode.toInt(),
					/* repeat = */ 0,
					/* metaState = */ metaState,
					/* deviceId = */ KeyCharacterMap.VIRTUAL_KEYBOARD,
					/* scancode = */ 0,
					/* flags = */ KeyEvent.FLAG_SOFT_KEYBOARD or KeyEvent.FLAG_KEEP_TOUCH_MODE,
					/* source = */ InputDevice.SOURCE_KEYBOARD
				)
			)
		} finally {
			this.keyEventSender.invoke(
				connection,
				KeyEvent(
					/* downTime = */ downTime,
					/* eventTime = */ SystemClock.uptimeMillis(),
					/* action = */ KeyEvent.ACTION_UP,
					/* code = */ mode.keyCode.toInt(),
					/* repeat = */ 0,
					/* metaState = */ metaState,
					/* deviceId = */ KeyCharacterMap.VIRTUAL_KEYBOARD,
					/* scancode = */ 0,
					/* flags = */ KeyEvent.FLAG_SOFT_KEYBOARD or KeyEvent.FLAG_KEEP_TOUCH_MODE,
					/* source = */ InputDevice.SOURCE_KEYBOARD
				)
			)
			// The shift release carries meta state 0 because shift is no longer held once it is
			// sent.
			if (keepSelection) this.keyEventSender.invoke(
				connection,
				KeyEvent(
					/* downTime = */ downTime,
					/* eventTime = */ SystemClock.uptimeMillis(),
					/* action = */ KeyEvent.ACTION_UP,
					/* code = */ KeyEvent.KEYCODE_SHIFT_LEFT,
					/* repeat = */ 0,
					/* metaState = */ 0,
					/* deviceId = */ KeyCharacterMap.VIRTUAL_KEYBOARD,
					/* scancode = */ 0,
					/* flags = */ KeyEvent.FLAG_SOFT_KEYBOARD or KeyEvent.FLAG_KEEP_TOUCH_MODE,
					/* source = */ InputDevice.SOURCE_KEYBOARD
				)
			)
		}
	}

	fun clearAnchors(): Unit {
		this.anchorStart = null
		this.anchorEnd = null
	}

	suspend fun moveSelection(connection: InputConnection, mode: CursorMode, keepSelection: Boolean, executionCheck: () -> Boolean) {
		// Only the text read runs under the mutex; the move itself happens after unlocking.
		this.mutex.lock()
		val (extracted: ExtractedText?, time: Long) = try {
			// The time is taken before the read and passed to the SelectionCheck together with the
			// snapshot.
			val readTime: Long = this.clock.invoke()
			Pair(
				withContext(this.dispatcher) { connection.getExtractedText(ExtractedTextRequest(), 0) },
				readTime
			)
		} finally {
			this.mutex.unlock(null)
		}
		if (!executionCheck.invoke()) return
		val snapshot: TextSnapshot? = extracted.let a@{ extractedText: ExtractedText? ->
			val text: String = extractedText?.text?.toString() ?: return@a null
			// A missing text, a partial update (partialStartOffset 0 or above) or a selection
			// outside the text gives a null snapshot, which routes the move to plain key events.
			if (extractedText.startOffset < 0 || extractedText.partialStartOffset >= 0 || extractedText.selectionStart < 0 || extractedText.selectionStart > text.length || extractedText.selectionEnd < 0 || extractedText.selectionEnd > text.length) return@a null
			// The bounds become absolute by adding startOffset: startOffset 100 with
			// selectionStart 5 gives start 105.
			TextSnapshot(
				/* text = */ text,
				/* offset = */ extractedText.startOffset,
				/* start = */ extractedText.startOffset + extractedText.selectionStart,
				/* end = */ extractedText.startOffset + extractedText.selectionEnd
			)
		}
		val check = SelectionCheck(
			enabledCheck = executionCheck,
			resource = this,
			time = time,
			snapshot = snapshot
		)
		if (!check.invoke()) return
		snapshot.let {
			if (it !== null) {
				// An empty selection, or any selection being extended, moves by one step; a
				// non-empty selection without shift collapses in the else branch instead.
				if (keepSelection || it.start == it.end) {
					// Up and down always go to the editor as key events, since this code has no
					// line layout to compute them.
					if (mode == CursorMode.UP || mode == CursorMode.DOWN) {
						this.sendKeyEvents(connection, mode, keepSelection, check)
						this.clearAnchors()
					} else {
						val currentAnchorStart: Int? = this.anchorStart
						val currentAnchorEnd: Int? = this.anchorEnd
						// The anchors match when they cover the same span the editor reports, in
						// either order; anchors 10 and 7 against a reported 7..10 match, so start
						// stays 10 and 7 is the end that moves.
						val isAnchorMatching: Boolean = currentAnchorStart != null && currentAnchorEnd != null && min(
							currentAnchorStart,
							currentAnchorEnd
						) == min(it.start, it.end) && max(
							currentAnchorStart,
							currentAnchorEnd
						) == max(it.start, it.end)
						val start: Int = if (keepSelection && isAnchorMatching) requireNotNull(currentAnchorStart) else it.start
						val end: Int = if (keepSelection && isAnchorMatching) requireNotNull(currentAnchorEnd) else it.end
						// Only the moving end is stepped, in coordinates of the extracted text.
						val localSelectionEnd: Int = end - it.offset
						// At either edge of the extracted text, or outside it, the key event lets
						// the editor move into text this snapshot does not hold.
						if (localSelectionEnd < 0 || localSelectionEnd > it.text.length || mode == CursorMode.LEFT && localSelectionEnd == 0 || mode == CursorMode.RIGHT && localSelectionEnd == it.text.length) {
							this.clearAnchors()
							this.sendKeyEvents(connection, mode, keepSelection, check)
						} else {
							val iterator: BreakIterator = BreakIterator.getCharacterInstance(Locale.ROOT).also { breakIterator: BreakIterator ->
								breakIterator.setText(it.text)
							}
							// preceding and following return BreakIterator.DONE when no boundary
							// exists; the loop condition and the check below handle that.
							var nextPos: Int = if (mode == CursorMode.LEFT) iterator.preceding(localSelectionEnd) else iterator.following(localSelectionEnd)
							// Skips boundaries that would split an emoji sequence
							while (nextPos >= 1 && nextPos < it.text.length) {
								val codePointBefore: Int = it.text.codePointBefore(nextPos)
								val codePointAt: Int = it.text.codePointAt(nextPos)
								// True when the boundary lies inside a joined sequence and must be
								// skipped.
								val joined: Boolean = run joined@{
									// control characters, line and paragraph separators
									if (listOf(15, 13, 14).contains(Character.getType(codePointBefore))) return@joined false
									// zero width joiner, skin tone modifiers and tag characters
									if (codePointAt == 8205 || codePointAt in 127995..<128000 || codePointAt in 917536..<917632) return@joined true
									// After a joiner, the boundary counts as joined only when both
									// the next code point and the base code point before the
									// joiner are emoji.
									if (codePointBefore == 8205 && isEmojiCodePoint(codePointAt)) {
										// the code point before the joiner, past variation selectors, skin tones and non-spacing marks
										var index: Int = nextPos - 1
										while (index > 0) {
											val previous: Int = it.text.codePointBefore(index)
											// If the walk reaches index 0 without a base, the
											// regional indicator test below runs and gives false,
											// because the code point before is the joiner.
											if (previous !in 65024..<65040 && previous !in 127995..<128000 && Character.getType(previous) != 6) return@joined isEmojiCodePoint(previous)
											index -= Character.charCount(previous)
										}
									}
									// an odd run of regional indicators means the boundary splits a flag
									if (codePointBefore in 127462..<127488 && codePointAt in 127462..<127488) {
										var index: Int = nextPos
										var count: Int = 0
										while (index > 0) {
											val previous: Int = it.text.codePointBefore(index)
											if (previous !in 127462..<127488) break
											index -= Character.charCount(it.text.codePointBefore(index))
											count++
										}
										// With four regional indicators, a boundary after the
										// first gives count 1, odd, so it is skipped; a boundary
										// after the second gives count 2 and is a real flag
										// boundary.
										count % 2 == 1
									} else false
								}
								if (!joined) break
								// A skipped boundary steps again in the same direction, so one
								// move can cross a whole sequence.
								nextPos = if (mode == CursorMode.LEFT) iterator.preceding(nextPos) else iterator.following(nextPos)
							}
							// If no boundary is found, nothing is sent and the anchors are kept.
							if (nextPos != BreakIterator.DONE && check.invoke()) {
								val targetCursor: Int = it.offset + nextPos
								// With shift the fixed side stays at start; without it the
								// selection collapses to the new cursor.
								val targetCursorStart: Int = if (keepSelection) start else targetCursor
								// A successful set stores the new selection as the anchors, so the
								// next extend recognises it; a rejected set falls back to the key
								// event.
								if (this.selectionSetter.setSelection(connection, targetCursorStart, targetCursor)) {
									this.anchorStart = targetCursorStart
									this.anchorEnd = targetCursor
								} else if (check.invoke()) {
									this.clearAnchors()
									this.sendKeyEvents(connection, mode, keepSelection, check)
								}
							}
						}
					}
				} else {
					this.clearAnchors()
					// A selection moved without shift collapses to its edge in the move direction:
					// with 3..8, RIGHT or DOWN gives 8 and LEFT or UP gives 3.
					val systemDirectionStart: Int = if (mode != CursorMode.LEFT && mode != CursorMode.UP) max(it.start, it.end) else min(it.start, it.end)
					// If the collapse is rejected, a plain key event is sent without shift.
					if (!this.selectionSetter.setSelection(connection, systemDirectionStart, systemDirectionStart) && check.invoke()) {
						this.sendKeyEvents(connection, mode, false, check)
					}
				}
			} else {
				// Without a usable snapshot the whole move is left to the editor.
				this.clearAnchors()
				this.sendKeyEvents(connection, mode, keepSelection, check)
			}
		}
	}

	private companion object {

		/**
		 * True for code points in two ranges or a short fixed list; used only to decide whether a
		 * joiner links two emoji.
		 */
		private fun isEmojiCodePoint(codePoint: Int): Boolean = (codePoint in 126976..<129792 || codePoint in 9728..<10176) || listOf(
			0xA9, 0xAE, 0x203C, 0x2049, 0x2122, 0x2139,
			0x3030, 0x303D, 0x3297, 0x3299
		).contains(element = codePoint)
	}
}
