package unnamed

import com.obvino.core.ui.geometry.KeyboardGeometry

/**
 * The geometry and candidate-area settings of one keyboard mode and orientation, as loaded by
 * KeyboardPreferences. Spacings are in dp; the width percent applies to side candidate areas.
 * Several settings are also read under other names, declared below the constructor.
 */
data class KeyboardSettings(
    @JvmField val geometry: KeyboardGeometry = KeyboardGeometry(),
    @JvmField val candidatePosition: CandidatePosition = CandidatePosition.TOP,
    @JvmField val candidateWidthPercent: Int = 25,
    @JvmField val verticalText: Boolean = false,
    @JvmField val rightToLeft: Boolean = false,
    @JvmField val wrapLongText: Boolean = false,
    @JvmField val spacingDp: Int = 4,
    @JvmField val verticalSpacingDp: Int = 12,
    @JvmField val centerSpacingDp: Int = 0
) {
    @JvmField val split: KeyboardGeometry = geometry
    @JvmField val layoutSettings: KeyboardGeometry = geometry
    @JvmField val position: CandidatePosition = candidatePosition
    @JvmField val placement: CandidatePosition = candidatePosition
    @JvmField val width: Int = candidateWidthPercent
    @JvmField val vertical: Boolean = verticalText
    @JvmField val showPreview: Boolean = verticalText
    @JvmField val wrap: Boolean = wrapLongText
    @JvmField val spacing: Int = spacingDp
    @JvmField val columnGap: Int = spacingDp
    @JvmField val lineSpacing: Int = verticalSpacingDp
    @JvmField val rowGap: Int = verticalSpacingDp
}
