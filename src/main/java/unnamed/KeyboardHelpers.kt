/*
 * Provides static helpers for an input-method keyboard: committing composing text at a chosen
 * cursor, reading required values from a Bundle, hiding views, placing key previews along a curve,
 * reading toolbar preferences, clearing subtitle cue sizes, awaiting a lifecycle-gated result and
 * checking index ranges. The curve layout is the core. It builds one PlacedPreviewItem per key and
 * then changes those items in place through screen fitting, overlap shrinking and vertical
 * fitting, calling hasOverlappingViews repeatedly during a binary search. The index checks share
 * badPositionIndexMessage and CommonUtils for their messages. On the instance side, decode
 * validates a metadata buffer and hands it to the subclass's decodeBuffered.
 */
package unnamed

import android.content.SharedPreferences
import android.graphics.RectF
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputConnection
import com.obvino.core.ui.geometry.KeyboardCurveDirection
import com.obvino.core.ui.geometry.KeyboardGeometryGroup
import com.obvino.markdownhelperkeyboard.ime_service.state.KeyboardType
import java.nio.ByteBuffer
import java.util.Collections
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.math.abs
import kotlin.math.asin
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.sqrt
import kotlinx.coroutines.suspendCancellableCoroutine
import androidx.lifecycle.Lifecycle
import androidx.appcompat.widget.TooltipCompat
import androidx.core.os.BundleCompat
import androidx.media3.common.text.Cue
import androidx.media3.common.util.Assertions
import androidx.media3.extractor.metadata.MetadataInputBuffer
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

abstract class KeyboardHelpers {
    companion object {
        const val ZERO_VALUE = 0

        /**
         * A non-empty set is returned as the same instance, not copied, so later changes to a
         * mutable argument stay visible to the caller.
         */
        @JvmStatic
        fun keepIfHasItems(set: Set<Any?>): Set<Any?> {
            // An empty set gives the shared empty set.
            return if (set.size > 0) set else emptySet()
        }

        /**
         * The view keeps its place in the hierarchy but takes no height. The cast throws if its
         * layout params are null or are not MarginLayoutParams.
         */
        @JvmStatic
        fun hideViewCollapsed(view: View) {
            view.visibility = View.INVISIBLE

            val lp = view.layoutParams as ViewGroup.MarginLayoutParams

            lp.height = 0

            // Assigning the params back is what makes the view request a new layout with the zero
            // height.
            view.layoutParams = lp
        }

        /**
         * commitText's second argument places the cursor relative to the committed text: 1 puts it
         * just after the text and 0 just before it. For "abcd" with cursorOffset 2, "ab" is
         * committed with the cursor after it, then "cd" with the cursor before it, which leaves
         * the cursor between b and c. An offset of -3 acts as 0, and 10 acts as 4.
         */
        @JvmStatic
        fun commitPartialText(
            connection: InputConnection,
            request: CommitRequest
        ): Boolean {

            var success = false
            val cursor = request.cursorOffset
            val text = request.text

            // 不正なカーソル位置を補正 (0 以上、テキストの長さ以下)
            val safeCursor = cursor.coerceIn(0, text.length)

            // The batch makes the editor treat the two commits of the split case as one change.
            // The finally block ends the batch even when commitText throws.
            connection.beginBatchEdit()
            try {
                if (safeCursor == text.length) {
                    // 1. カーソルが末尾にある場合：テキスト全体を確定し、カーソルを末尾に置く
                    success = connection.commitText(text, 1)

                } else if (safeCursor == 0) {
                    // 2. カーソルが先頭にある場合
                    success = connection.commitText(text, 0)

                } else {
                    // 3. カーソルが途中にある場合
                    // カーソルを維持して部分確定を行う
                    val leftPart = text.substring(0, safeCursor)
                    val rightPart = text.substring(safeCursor)

                    val p1 = connection.commitText(leftPart, 1)

                    // 右側はカーソルをその手前に置いて確定
                    val p2 = connection.commitText(rightPart, 0)

                    // The right part is committed even if the left part failed, and the result is
                    // true only when both commits report success.
                    success = p1 && p2
                }
            } finally {
                connection.endBatchEdit()
            }

            return success
        }

        /**
         * Identity is tested first, so two nulls are equal. A null first argument with a non-null
         * second gives false; otherwise the first object's equals decides.
         */
        @JvmStatic
        fun objectsEqual(first: Any?, second: Any?): Boolean = first === second || (first != null && first.equals(second))

        /**
         * キーが存在しない場合は例外を出す Bundle.getInt()
         */
        @JvmStatic
        fun getRequiredInt(key: String, bundle: Bundle): Int {
            // getInt returns the default both for an absent key and for a stored value equal to
            // it, so a MIN_VALUE result is ambiguous. The second read, with MAX_VALUE as default,
            // tells them apart: a stored MIN_VALUE comes back again, while an absent key yields
            // MAX_VALUE.
            val value = bundle.getInt(key, Int.MIN_VALUE) // デフォルト値でチェック
            if (value == Int.MIN_VALUE) {
                // 念のため MIN_VALUE 以外の値を入れて再トライしてキーの存在確認
                if (bundle.getInt(key, Int.MAX_VALUE) == Int.MAX_VALUE) {
                    // Reached only when both defaults came back, which happens for a missing key
                    // and also for a value of a non-int type stored under the key.
                    CommonUtils.throwMissingSavedState(key)
                }
            }
            // A key that really holds Int.MIN_VALUE passes both checks and returns that value.
            return value
        }

        /**
         * キーが存在しない場合は例外を出す Bundle.getParcelableArrayList()
         */
        @JvmStatic
        fun getRequiredParcelableList(key: String, bundle: Bundle): java.util.ArrayList<Bundle> {

            // From SDK 34 the element type is passed to the typed API; earlier releases use the
            // untyped, deprecated overload.
            val elementClass = Bundle::class.java

            val list = if (Build.VERSION.SDK_INT >= 34) {

                // Android 14 以上は要素の型を指定して取得
                BundleCompat.getParcelableArrayList(bundle, key, elementClass)

            } else {

                // それ以前は従来の API
                @Suppress("DEPRECATION")
                bundle.getParcelableArrayList(key)
            }

            // A missing key and a value that cannot be read as a list of the requested type both
            // come back as null here.
            if (list == null) {
                CommonUtils.throwMissingSavedState(key)
            }
            return list!!
        }

        @JvmStatic
        fun hasNullValue(key: String, bundle: Bundle): Boolean {
            // get returns null both for an absent key and for a key mapped to null, so containsKey
            // is what limits a true result to a stored null.
            return bundle.containsKey(key) && bundle.get(key) == null
        }

        @JvmStatic
        fun isTenkeyOrGojuon(type: KeyboardType): Boolean {
            return type == KeyboardType.TENKEY || type == KeyboardType.GOJUON

        }

        /* キーのプレビューをカーブと画面の大きさに合わせて配置する */
        @JvmStatic
        fun layoutCandidatesInCurve(
            list: List<PreviewItem>,
            width: Float,
            height: Float,
            gap: Float,
            curveAngleDegrees: Int,
            direction: KeyboardCurveDirection,
            singleKeyCurveMirrored: Boolean,
            onScreenMappingEnabled: Boolean,
            independentVerticalMappingEnabled: Boolean,
            maxMappedHeightPx: Float
        ): KeyboardGeometry2 {
            // An empty list returns early with the height unchanged, because the minOf and maxOf
            // calls further down would throw on an empty list.
            if (list.isEmpty()) return KeyboardGeometry2(emptyList(), height)

            // 1. カーブなしの場合
            if (curveAngleDegrees == 0 && gap == 0f) {
                val result = list.map {
                    val b = it.bounds
                    PlacedPreviewItem(it.view, b, it.group, b.centerX(), b.centerY(), 1f, 1f, 0f)
                }
                return KeyboardGeometry2(result, height)
            }

            // --- 左右独立マッピングの計算準備 ---
            val mappedWidth = (width - gap) / 2f

            // 各ペイン (Left, Right) ごとの、元の座標ベースでのX軸の左端と右端を計算
            val originalPaneBounds = list.groupBy { it.group }.mapValues { (_, views) ->
                val minLeft = views.minOf { it.bounds.left }
                val maxRight = views.maxOf { it.bounds.right }
                minLeft to maxRight
            }

            // 2. 各キーの変換計算
            val transformedWithoutScale = list.mapTo(ArrayList<PlacedPreviewItem>(list.size)) { item ->
                val b = item.bounds
                val group = item.group
                var xCenterRelative = b.centerX() // 初期値は元の座標
                // Viewの実際のサイズに対する、ボタンの幅・高さの比率
                var desiredScaleX = b.width() / item.view.width
                // The previews must already be laid out, because a view width or height of zero
                // makes these float ratios Infinity or NaN.
                val desiredScaleY = b.height() / item.view.height

                if (onScreenMappingEnabled && gap > 0f && group != KeyboardGeometryGroup.SINGLE) {
                    // ペインを割り当て幅に収まるよう縮めて、左端または右端へ寄せる
                    val (paneLeftOriginal, paneRightOriginal) = originalPaneBounds.getValue(group)
                    // Pane edges come from the original key bounds, grouped by group, including
                    // SINGLE. The floor of 1 keeps a zero-width pane from dividing by zero. For a
                    // pane from 100 to 700 and a mappedWidth of 400, xScale is 400/600, about
                    // 0.667; a pane narrower than its slot keeps xScale 1.
                    val originalPaneWidth =
                        (paneRightOriginal - paneLeftOriginal).coerceAtLeast(1f)

                    val xScale = min(1f, mappedWidth / originalPaneWidth)
                    val newOriginX = if (group == KeyboardGeometryGroup.LEFT) 0f else width - mappedWidth

                    // The centre, the pane's original left edge, the scale and the pane's new
                    // origin go to HashCombiner.interpolate, and the same xScale narrows the
                    // preview.
                    xCenterRelative = HashCombiner.interpolate(xCenterRelative, paneLeftOriginal, xScale, newOriginX)
                    desiredScaleX *= xScale
                }

                // Right-pane keys measure their curve distance from the right edge, so the curve
                // mirrors around the keyboard centre; SINGLE keys follow the setting.
                val shouldFlipX = when (group) {
                    KeyboardGeometryGroup.LEFT -> false
                    KeyboardGeometryGroup.RIGHT -> true
                    KeyboardGeometryGroup.SINGLE -> singleKeyCurveMirrored
                }

                // With on-screen mapping, the curve spans one pane's width instead of the full
                // width. SINGLE keys under mapping take that maximum distance, so they all get the
                // full vertical offset and no rotation.
                val maxDistanceFromHub = if (onScreenMappingEnabled) mappedWidth else width

                // カーブの基点からの距離
                val distanceFromHub = if (onScreenMappingEnabled && group == KeyboardGeometryGroup.SINGLE) {
                    maxDistanceFromHub
                } else if (shouldFlipX) {
                    width - xCenterRelative
                } else {
                    xCenterRelative
                }

                // Only the radius uses the clamped angle; the checks below use the raw value, so a
                // negative angle gives no offset and no rotation. With maxDistanceFromHub 400 and
                // 25 degrees, sin is about 0.4226 and the radius about 946.5.
                val clampedCurveAngle = curveAngleDegrees.coerceIn(0, 25)
                val curveAngleRad = Math.toRadians(clampedCurveAngle.toDouble())

                val curveRadius =
                    if (curveAngleDegrees > 0) maxDistanceFromHub / sin(curveAngleRad).toFloat() else Float.POSITIVE_INFINITY

                // Because the distance is capped at maxDistanceFromHub and the radius is at least
                // that large, the square-root argument below is negative only by rounding, which
                // max(0f, ...) absorbs.
                val distanceFromCurveCenter =
                    distanceFromHub.coerceIn(0f, maxDistanceFromHub)
                // Screen y grows downward, so UP makes the offset negative and lifts the outer
                // keys. On radius 946.5, a key at distance 400 moves by 946.5 minus the square
                // root of 946.5² − 400², about 88.7 px, while a key at distance 0 does not move.
                val directionSign = if (direction == KeyboardCurveDirection.UP) -1f else 1f
                val verticalOffset = if (curveAngleDegrees > 0) {
                    (curveRadius - sqrt(max(0f, curveRadius * curveRadius - distanceFromCurveCenter * distanceFromCurveCenter))) * directionSign
                } else 0f

                // The tilt is the arc angle at the key's distance. At distance 400 on radius 946.5
                // it is asin(0.4226), the full 25 degrees, and it is negated for mirrored keys and
                // for UP.
                val rotation = if (curveAngleDegrees > 0 && !(onScreenMappingEnabled && group == KeyboardGeometryGroup.SINGLE)) {
                    val angleRad = asin((distanceFromCurveCenter / curveRadius).coerceIn(-1f, 1f))
                    Math.toDegrees(angleRad.toDouble())
                        .toFloat() * (if (shouldFlipX) -1f else 1f) * directionSign
                } else 0f

                // Later steps change these items in place; apart from x, y, the scales and the
                // rotation, they carry the input's view, bounds and group.
                PlacedPreviewItem(item.view, b, group, xCenterRelative, b.centerY() + verticalOffset, desiredScaleX, desiredScaleY, rotation)
            }

            // 3. 画面内に収めるためのスケーリングとX移動

            val finalItems = if (onScreenMappingEnabled && gap > 0f) {

                // 左右のペインを独立して処理
                listOf(KeyboardGeometryGroup.LEFT, KeyboardGeometryGroup.RIGHT).forEach { targetGroup ->
                    // 現在のペインに属するアイテムのみをリスト化
                    val paneItems = transformedWithoutScale.filter { it.group == targetGroup }
                    // Each pane is fitted into its own slot using the items' current extents,
                    // which are halfWidth around x. SINGLE items are neither moved nor scaled in
                    // this branch, and a pane with no items is skipped.
                    if (paneItems.isEmpty()) return@forEach

                    // このペイン内のアイテムが占める「左端」と「右端」をX軸で取得
                    val paneMinX =
                        paneItems.minOf { it.x - it.halfWidth }
                    val paneMaxX =
                        paneItems.maxOf { it.x + it.halfWidth }

                    // This is the same fit as in step 2, applied to curved positions. A pane 500
                    // wide for a 400 slot gets scale 0.8, and each item's x goes through
                    // HashCombiner.interpolate from the pane's left edge to the slot origin.
                    val paneWidth =
                        (paneMaxX - paneMinX).coerceAtLeast(1f)

                    // 「このペインの幅」を「ペインに割り当てるべき幅」に収めるためのスケール
                    val scale = min(1f, mappedWidth / paneWidth)

                    // このペインの配置先の原点 (Left vs Right)
                    val targetPaneOriginX =
                        if (targetGroup == KeyboardGeometryGroup.LEFT) 0f else width - mappedWidth

                    paneItems.forEach { item ->
                        item.x = HashCombiner.interpolate(item.x, paneMinX, scale, targetPaneOriginX)
                        // アイテムのサイズをこのペインのスケールに合わせて変更
                        item.scaleX *= scale
                        item.scaleY *= scale
                    }
                }
                // Both branches return the same list object, now holding the changed items.
                transformedWithoutScale
            } else {

                // --- 独立マッピング OFF の場合 ---
                // 全体を見て画面内に収める
                val minX = transformedWithoutScale.minOf { it.x - it.halfWidth }
                // Items are left alone when they already fit within 0 to width. For extents from
                // −50 to 1050 on width 1000, contentWidth is 1100, scale about 0.909 and
                // centerOffset 0. Narrower content that merely sticks out keeps scale 1 and gets
                // centerOffset (width − contentWidth) / 2.
                val maxX = transformedWithoutScale.maxOf { it.x + it.halfWidth }
                // 画面からはみ出す場合のみ処理
                if (minX < 0 || maxX > width) {
                    // 元の幅
                    val contentWidth = maxX - minX
                    // 収めるためのスケール計算
                    val scale = min(1f, width / contentWidth.coerceAtLeast(1f))
                    // 中央揃えのためのオフセット
                    val centerOffset = ((width - contentWidth * scale) / 2f).coerceAtLeast(0f)

                    transformedWithoutScale.forEach { item ->
                        item.x = HashCombiner.interpolate(item.x, minX, scale, centerOffset)
                        item.scaleX *= scale
                        item.scaleY *= scale
                    }
                }

                transformedWithoutScale
            }

            // The search assumes that a smaller scale never creates an overlap. Twelve halvings
            // narrow the interval to 1/4096, about 0.00024. minS is the largest tested scale
            // without overlap, and it stays 0 if every tested scale overlaps, which collapses all
            // previews.
            val totalScaleFactorDueToOverlap = if (hasOverlappingViews(finalItems, 1f)) {
                // 重なっている場合: 0.0 から 1.0 (現在) の間でスケールを探す
                var minS = 0f
                var maxS = 1f
                repeat(12) { // 12回の二分探索で十分な精度が得られる
                    val midS = (minS + maxS) / 2f
                    if (hasOverlappingViews(finalItems, midS)) {
                        maxS = midS // 重なっている -> スケールを小さくする
                    } else {
                        minS = midS // 重なっていない -> スケールを大きくする
                    }
                }
                // 見つかった重なりなしの最大スケールを返す
                minS
            } else {
                // もともと重なっていない場合は 1.0f (スケール変更なし)
                1f
            }
            // 全てのアイテムに計算結果を適用
            finalItems.forEach {
                it.scaleX *= totalScaleFactorDueToOverlap
                it.scaleY *= totalScaleFactorDueToOverlap
            }
            // The original margin above the highest key and below the lowest key are kept, with a
            // negative margin counted as 0.
            val lowestViewTop = list.minOf { it.bounds.top }
            val corectODiff = if (lowestViewTop < 0) 0f else lowestViewTop

            val highestViewBottom = list.maxOf { it.bounds.bottom }
            val carePossibleAdd = height - highestViewBottom
            val correctYDiff = if (carePossibleAdd < 0) 0f else carePossibleAdd

            // アイテム群の現在の上下の実際の端
            val transformedMinYWithPivot =
                finalItems.minOf { it.y - it.halfHeight }
            val transformedMaxYWithPivot =
                finalItems.maxOf { it.y + it.halfHeight }

            // Extents use each item's halfHeight around its current y, after all scaling so far.
            val totalPhysicalHeight =
                (transformedMaxYWithPivot - transformedMinYWithPivot)

            // 上下の余白を含めて必要な高さ (元の高さ以上)
            val requiredHeight = max(height, totalPhysicalHeight + corectODiff + correctYDiff)

            // 使用する高さ
            val resultHeight = if (independentVerticalMappingEnabled) {
                // With independent mapping, the height may grow to fit the content and margins,
                // but it is capped at maxMappedHeightPx, which can also end below the original
                // height. Otherwise the original height is kept.
                min(maxMappedHeightPx, requiredHeight)
            } else {
                height
            }

            val targetAreaHeight = resultHeight - corectODiff - correctYDiff

            // This only shrinks, never enlarges. For height 600, content 700, margins 20 and 10
            // and independent mapping off, the target area is 570 and scaleFit is 570/700, about
            // 0.814. The floors of 1 avoid division by zero.
            val scaleFit = min(1f, targetAreaHeight.coerceAtLeast(1f) / totalPhysicalHeight.coerceAtLeast(1f))

            // 下端を揃えて縮小する
            finalItems.forEach {
                // Each y keeps its distance above the content's bottom edge, scaled by scaleFit,
                // so the bottom edge lands on resultHeight minus the bottom margin and the content
                // grows upward from there.
                it.y = resultHeight - correctYDiff - (transformedMaxYWithPivot - it.y) * scaleFit
                it.scaleX *= scaleFit
                it.scaleY *= scaleFit
            }
            return KeyboardGeometry2(finalItems, resultHeight)
        }

        /* 回転を考慮した分離軸判定で、指定スケールでの重なりを調べる */
        @JvmStatic
        fun hasOverlappingViews(list: ArrayList<PlacedPreviewItem>, scale: Float): Boolean {
            // Tests pairs of previews as rotated rectangles using the separating axis theorem. The
            // scale argument multiplies the items' own scales, so the binary search can test a
            // size without changing the items. It returns on the first overlapping pair; otherwise
            // it checks every pair.
            val size = list.size

            for (i in 0 until size) {
                val hi = list[i]

                for (j in i + 1 until size) {
                    // Pairs whose original key bounds already intersect are skipped, so only
                    // overlap produced by the layout counts.
                    val hj = list[j]

                    // 元の矩形が交差しているペアは判定しない
                    if (RectF.intersects(hi.bounds, hj.bounds)) continue

                    // --- 分離軸定理 (SAT) のための準備 ---
                    val dX = hj.x - hi.x
                    val dY = hj.y - hi.y

                    // 幅と高さの半分
                    val careViewWidth_i = hi.view.width * hi.scaleX * scale / 2f
                    // Half extents come from the view's measured size times both scales, so
                    // previews of zero size are never reported as overlapping.
                    val careViewHeight_i = hi.view.height * hi.scaleY * scale / 2f

                    val careViewWidth_j = hj.view.width * hj.scaleX * scale / 2f
                    val careViewHeight_j = hj.view.height * hj.scaleY * scale / 2f

                    // 回転角の余弦/正弦
                    val cosI = hi.cosAngle
                    val sinI = hi.sinAngle
                    val cosJ = hj.cosAngle
                    val sinJ = hj.sinAngle

                    // 相対角度の余弦/正弦の絶対値
                    val absCosIJ = abs(cosI * cosJ + sinI * sinJ)
                    // The absolute cosine and sine of the relative angle project one rectangle's
                    // half extents onto the other rectangle's axes.
                    val absSinIJ = abs(sinJ * cosI - cosJ * sinI)

                    // 4本の軸すべてで射影が重なっていれば重なっている
                    if (abs(cosI * dX + sinI * dY) < careViewHeight_j * absSinIJ + (careViewWidth_j * absCosIJ + careViewWidth_i) &&
                        abs(cosI * dY + sinI * -dX) < careViewHeight_j * absCosIJ + (careViewWidth_j * absSinIJ + careViewHeight_i) &&
                        abs(cosJ * dX + sinJ * dY) < careViewHeight_i * absSinIJ + (careViewWidth_i * absCosIJ + careViewWidth_j) &&
                        abs(cosJ * dY + sinJ * -dX) < careViewHeight_i * absCosIJ + (careViewWidth_i * absSinIJ + careViewHeight_j)
                    ) {
                        // Each test compares the centre distance projected on one axis with the
                        // sum of both half extents projected on that axis. The four axes are the
                        // two local axes of each rectangle, and a single separating axis rules out
                        // overlap. The strict comparison means rectangles that only touch do not
                        // count.
                        return true
                    }
                }
            }

            // 重なっているペアは無い
            return false
        }

        @JvmStatic
        fun readToolbarSettings(sharedPref: SharedPreferences): ToolbarSettings {
            // The defaults when unset are: mode switch shown, left key (read from the "keyboard"
            // preference) shown, and right key (from the "voice" preference) hidden.
            val showModeSwitch = sharedPref.getBoolean(
                "physical_toolbar_show_mode",
                true
            )
            val showLeftKey = sharedPref.getBoolean(
                "physical_toolbar_show_keyboard",
                true
            )
            val showRightKey = sharedPref.getBoolean(
                "physical_toolbar_show_voice",
                false
            )

            // The toolbar is shown when the mode switch is on or when both side keys are off; with
            // the mode switch off and either side key on, it is hidden.
            val shouldShowToolbar =
                showModeSwitch || (!showLeftKey && !showRightKey)

            // The arguments are positional: floating flag, toolbar visibility, left key, right
            // key. Floating is true only for the exact string "floating"; the default "bottom" and
            // any other value give false.
            return ToolbarSettings(
                sharedPref.getString(
                    "physical_toolbar_style",
                    "bottom"
                ) == "floating",
                shouldShowToolbar,
                showLeftKey,
                showRightKey,
            )
        }

        @JvmStatic
        fun clearSizeSpans(holder: Cue.Builder) {
            // In media3's Cue, -Float.MAX_VALUE and Int.MIN_VALUE are the unset markers, so this
            // clears the cue's own size before the span sizes are removed.
            holder.setTextSize(-Float.MAX_VALUE, Int.MIN_VALUE)
            val text = holder.text
            if (text is Spanned) {
                // Spanned text that cannot be edited is copied into a SpannableString and set back
                // on the builder so its spans can be removed. Text that is not Spanned, including
                // null, has no spans to clear.
                val sb = if (text is Spannable) text else SpannableString.valueOf(text).also { holder.setText(it) }
                sb.getSpans(0, sb.length, Any::class.java).forEach {
                    // Only absolute and relative size spans are removed; colour, style and other
                    // spans stay.
                    if (it is AbsoluteSizeSpan || it is RelativeSizeSpan) sb.removeSpan(it)
                }
            }
        }

        @JvmStatic
        fun scaleByMode(
            mode: Int,
            sifu: Int,
            sair: Int,
            goa: Float
        ): Float {
            // -Float.MAX_VALUE passes through unchanged and is also the result for an unknown
            // mode. Mode 0 multiplies by sair, mode 1 multiplies by sifu, and mode 2 keeps goa:
            // goa 0.05 with mode 0 and sair 1080 gives 54.
            return if (goa == -Float.MAX_VALUE) -Float.MAX_VALUE else when (mode) {
                0 -> goa * sair
                1 -> goa * sifu
                2 -> goa
                else -> -Float.MAX_VALUE
            }
        }

        @JvmStatic
        fun singletonSet(o: Any?): Set<Any?> = Collections.singleton(o)

        @JvmStatic
        fun setTooltipText(v: View, desc: CharSequence?) {
            // From API 26 the view shows the tooltip itself; before, a long press or hover shows
            // it. Null or empty text removes it.
            TooltipCompat.setTooltipText(v, desc)
        }

        @JvmStatic
        suspend fun <T> awaitResult(lifecycle: Lifecycle, state: Lifecycle.State, isRepeat: Boolean, dispatcher: CoroutineDispatcher, helper: Function0<T?>): T? {

            // The coroutine resumes only when LifecycleResultObserver resumes the continuation
            // with the helper's result, which may be null. On cancellation, CancelHandler receives
            // the dispatcher, the lifecycle and the observer.
            return suspendCancellableCoroutine { continuation ->

                // ライフサイクル状態が整ったらブロックを実行し、結果をResumeする

                val observer = LifecycleResultObserver(state, lifecycle, continuation, helper)

                // With isRepeat, the observer is wrapped in RepeatingObserver and that runnable is
                // dispatched, so the wrapped work runs later on the dispatcher rather than inside
                // this call. Otherwise the observer is added right away on the calling thread.
                if (isRepeat) {

                    // ディスパッチャ経由で登録する

                    val runnable = RepeatingObserver(lifecycle, observer)

                    dispatcher.dispatch(EmptyCoroutineContext, runnable)

                } else {

                    lifecycle.addObserver(observer)

                }

                // キャンセル時の処理

                continuation.invokeOnCancellation(CancelHandler(dispatcher, lifecycle, observer))

            }

        }

        @JvmStatic
        fun bundleToMap(bundle: Bundle): Map<String, Any?> {
            // The map is a new read-only snapshot sized from bundle.size(). Later changes to the
            // bundle do not show up, but the values are the same objects, and keys mapped to null
            // stay as entries with null values.
            return buildMap(bundle.size()) {
                val iterator = bundle.keySet().iterator()

                while (iterator.hasNext()) {
                    val key = iterator.next() as String
                    put(key, bundle.get(key))
                }
            }
        }

        @JvmStatic
        fun unsignedIntToHex(i: Int): String {
            // Masking to the low 32 bits reads a negative Int as unsigned, so -1 becomes
            // 4294967295 and prints as "ffffffff". The output is lowercase with no leading zeros:
            // 255 gives "ff".
            val l: Long = i.toLong() and 0xFFFFFFFFL
            if (l >= 0L) {
                val ret = java.lang.Long.toString(l, 16)
                return ret
            } else {
                val quot = (l ushr 1) / 16L shl 1
                val rem = l - quot * 16L
                return if (rem >= 16L) {
                    java.lang.Long.toString(quot + 1L, 16) + java.lang.Long.toString(rem - 16L, 16)
                } else {
                    java.lang.Long.toString(quot, 16) + java.lang.Long.toString(rem, 16)
                }
            }
        }

        @JvmStatic
        fun compareAndSetLoop(
            updater: AtomicReferenceFieldUpdater<ValueHolder, Any?>,
            holder: ValueHolder,
            expected: Any?,
            update: Any?
        ): Boolean {
            // Retries while the field still holds expected, compared by identity just as
            // compareAndSet compares. It returns true once the swap succeeds and false as soon as
            // another value is found.
            do {
                if (updater.compareAndSet(holder, expected, update)) {
                    return true
                }
            } while (updater.get(holder) === expected || updater.get(holder) === expected)

            return false
        }

        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            // Valid indexes are 0 to size − 1, so a size of 0 rejects every index. A negative
            // index is reported before size is checked; index 3 with size 3 gives the "must be
            // less than size" message.
            if (index < 0 || index >= size) {
                val s: String
                if (index < 0) {
                    s = CommonUtils.lenientFormat("%s (%s) must not be negative", "index", index)
                } else {
                    // A negative size is reported as an IllegalArgumentException only when the
                    // index is not negative.
                    if (size < 0) {
                        throw IllegalArgumentException("negative size: $size")
                    }

                    s = CommonUtils.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size)
                }

                throw IndexOutOfBoundsException(s)
            }
        }

        @JvmStatic
        fun checkPositionIndexes(start: Int, end: Int, size: Int) {
            // The range is valid when 0 ≤ start ≤ end ≤ size, so an empty range at the end, with
            // start = end = size, passes. A bad start is reported first, then an end outside 0 to
            // size, and only then an end before start: start 2, end 1, size 5 gives the
            // end-before-start message.
            if (start < 0 || end < start || end > size) {
                throw IndexOutOfBoundsException(if (start >= 0 && start <= size) {
                    if (end >= 0 && end <= size) {
                        CommonUtils.lenientFormat("end index (%s) must not be less than start index (%s)", end, start)
                    } else {
                        badPositionIndexMessage(end, size, "end index")
                    }
                } else {
                    badPositionIndexMessage(start, size, "start index")
                })
            }
        }

        @JvmStatic
        fun badPositionIndexMessage(index: Int, size: Int, key: String): String {
            // Unlike an element index, a position index may equal size. A negative size throws
            // IllegalArgumentException instead of returning a message, but only for a non-negative
            // index.
            if (index < 0) {
                return CommonUtils.lenientFormat("%s (%s) must not be negative", key, index)
            } else if (size < 0) {
                throw IllegalArgumentException("negative size: $size")
            } else {
                return CommonUtils.lenientFormat("%s (%s) must not be greater than size (%s)", key, index, size)
            }
        }
    }

    open fun decode(input: MetadataInputBuffer): TimedEntryList {
        // A null data buffer fails here with a NullPointerException.
        val buffer = input.data!!
        // The buffer must be at position 0 and backed by an accessible array at offset 0, so index
        // 0 of buffer.array() is the buffer's first byte. Otherwise checkArgument throws
        // IllegalArgumentException.
        Assertions.checkArgument(buffer.position() == 0 && buffer.hasArray() && buffer.arrayOffset() == 0)
        return decodeBuffered(input, buffer)
    }

    /**
     * Receives the same input together with its already checked data buffer.
     */
    abstract fun decodeBuffered(input: MetadataInputBuffer, buffer: ByteBuffer): TimedEntryList
}
