/*
 * Lays out keyboard key views along a curve by working out a position, rotation and scale for each
 * key, writing them into the view transforms, and mapping touch points back through those
 * transforms. `apply` drops hidden or unmeasured items and can squeeze the left and right groups
 * into two halves around a split gap. It then takes a curve offset and angle per key from
 * `KeyboardGeometryMath` and runs its passes in order: fit to width, shrink until rotated keys no
 * longer overlap, fit to height, then write to the views. `Placed` carries each key's mutable
 * state through those passes. The point-mapping helpers read `view.matrix`, so they reflect
 * whatever `apply` or `reset` last wrote.
 */
package com.obvino.core.ui.geometry

import android.graphics.Matrix
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

internal object KeyboardViewGeometry {
  fun apply(
    panel: ViewGroup,
    items: List<KeyboardGeometryItem>,
    curveConfig: KeyboardGeometry,
    splitEnabled: Boolean,
    baseTouchHeightPx: Float
  ): KeyboardGeometryResult? {
    // Zero-sized views are skipped because `scale` below divides by view width and height.
    val geometryItems = items.filter { it.view.visibility == View.VISIBLE && it.view.width > 0 && it.view.height > 0 }
    if (geometryItems.isEmpty() || panel.width <= 0f || panel.height <= 0f) {
      // This early return leaves existing view transforms untouched.
      return KeyboardGeometryResult(splitGapPx = 0f, requiredHeightPx = baseTouchHeightPx)
    }
    val normalized = curveConfig.normalized()
    if (normalized.isDefault) {
      // Resets every passed item, hidden ones included, back to the identity transform.
      reset(items)
      return KeyboardGeometryResult(splitGapPx = 0f, requiredHeightPx = baseTouchHeightPx)
    }

    val panelWidthPx = panel.width.toFloat()
    val panelHeightPx = panel.height.toFloat()
    val splitGapPx = if (splitEnabled) {
      KeyboardGeometryMath.effectiveSplitGap(
        width = panelWidthPx,
        splitPercent = normalized.splitPercent,
        padding = 24f * panel.resources.displayMetrics.density
      )
    } else {
      0f
    }
    // Width of each side: a 1000px panel with a 200px gap gives halves of 400px.
    val half = (panelWidthPx - splitGapPx) / 2f
    // Horizontal extent of each group's source bounds, used to map that group into its half.
    val bounds = geometryItems.groupBy { it.group }.mapValues { (_, groupItems) ->
      groupItems.minOf { it.bounds.left } to groupItems.maxOf { it.bounds.right }
    }
    val placed = geometryItems.map { item ->
      val baseCenterX = item.bounds.centerX()
      // Starts from how `bounds` relates to the view's own size, so later passes scale relative to
      // the measured view.
      var scale = item.bounds.width() / item.view.width.toFloat()
      val scaleY = item.bounds.height() / item.view.height.toFloat()
      var pointerX: Float
      if (splitEnabled && splitGapPx > 0f && item.group != KeyboardGeometryGroup.SINGLE) {
        val (minX, maxX) = bounds.getValue(item.group)
        val sourceWidth = (maxX - minX).coerceAtLeast(1f)
        val fit = minOf(1f, half / sourceWidth)
        val groupStart = when (item.group) {
          KeyboardGeometryGroup.LEFT -> 0f
          else -> panelWidthPx - half
        }
        // Example: a LEFT group spanning 0..800 with half 400 gives fit 0.5, so a key centred at
        // 200 moves to 100. The RIGHT group starts at 600.
        pointerX = (baseCenterX - minX) * fit + groupStart
        scale *= fit
      } else {
        pointerX = baseCenterX
      }
      val rightAligned = when (item.group) {
        KeyboardGeometryGroup.LEFT -> false
        KeyboardGeometryGroup.RIGHT -> true
        // Picks the edge the curve starts from; a single group follows the configured hand.
        KeyboardGeometryGroup.SINGLE -> normalized.hand == KeyboardCurveHand.RIGHT
      }
      val radius = if (splitEnabled) half else panelWidthPx
      // Measures x from the curve's starting edge, so right-aligned keys use their distance from
      // the right edge.
      val localX = if (rightAligned) panelWidthPx - pointerX else pointerX
      // In split mode every SINGLE key gets the same angle and keeps its source y.
      val curve = if (splitEnabled && item.group == KeyboardGeometryGroup.SINGLE) {
        // Curve taken at the center of a half, without its vertical offset.
        KeyboardGeometryMath.curve(
          x = radius,
          halfWidth = radius,
          curveDegrees = normalized.curveDegrees.toFloat(),
          mirrored = false,
          direction = normalized.curveDirection
        ).copy(offsetY = 0f)
      } else {
        KeyboardGeometryMath.curve(
          x = localX,
          halfWidth = radius,
          curveDegrees = normalized.curveDegrees.toFloat(),
          mirrored = rightAligned,
          direction = normalized.curveDirection
        )
      }
      Placed(item, pointerX, curve.offsetY + item.bounds.centerY(), scale, scaleY, curve.rotationDegrees)
    }

    // Fit each split half into its side, or the whole layout into the panel width.
    if (splitEnabled && splitGapPx > 0f) {
      listOf(KeyboardGeometryGroup.LEFT, KeyboardGeometryGroup.RIGHT).forEach { group ->
        val groupPlaced = placed.filter { it.item.group == group }
        if (groupPlaced.isEmpty()) return@forEach
        // Uses rotated extents, so tilted keys are squeezed again to fit their half; `fit` never
        // exceeds 1.
        val left = groupPlaced.minOf { it.x - it.halfWidth() }
        val right = groupPlaced.maxOf { it.x + it.halfWidth() }
        val sourceWidth = (right - left).coerceAtLeast(1f)
        val fit = minOf(1f, half / sourceWidth)
        val start = when (group) {
          KeyboardGeometryGroup.LEFT -> 0f
          else -> panelWidthPx - half
        }
        groupPlaced.forEach {
          it.x = (it.x - left) * fit + start
          it.scaleX *= fit
          it.scaleY *= fit
        }
      }
    } else {
      // `placed` cannot be empty here, since empty input returned early. Example: extents
      // -50..1050 on a 1000px panel give fit ≈ 0.909 and start 0.
      val left = placed.minOf { it.x - it.halfWidth() }
      val right = placed.maxOf { it.x + it.halfWidth() }
      if (left < 0f || right > panelWidthPx) {
        val sourceWidth = right - left
        val fit = minOf(1f, panelWidthPx / sourceWidth.coerceAtLeast(1f))
        val start = ((panelWidthPx - sourceWidth * fit) / 2f).coerceAtLeast(0f)
        placed.forEach {
          it.x = (it.x - left) * fit + start
          it.scaleX *= fit
          it.scaleY *= fit
        }
      }
    }

    // Compares every pair. Pairs whose source bounds already intersect are ignored, so only
    // overlaps added by the curve count.
    fun overlaps(items: List<Placed>, scale: Float): Boolean {
      return (0 until items.size).any { i ->
        (i + 1 until items.size).any { j ->
          val a = items[i]
          val b = items[j]
          !RectF.intersects(a.item.bounds, b.item.bounds) && intersects(a, b, scale)
        }
      }
    }

    // Shrink the keys until no two rotated keys overlap.
    if (overlaps(placed, 1f)) {
      // Bisects for the largest shared factor in [0, 1] that avoids overlap; 12 steps give a
      // resolution of 1/4096. Keys shrink about their own centres, because `intersects` scales
      // extents but not positions.
      var safe = 0f
      var unsafe = 1f
      repeat(12) {
        val candidate = (safe + unsafe) / 2f
        if (overlaps(placed, candidate)) {
          unsafe = candidate
        } else {
          safe = candidate
        }
      }
      placed.forEach {
        it.scaleX *= safe
        it.scaleY *= safe
      }
    }

    // Fit the curved layout into the panel height, anchored above the bottom margin.
    val topMargin = geometryItems.minOf { it.bounds.top }.coerceAtLeast(0f)
    val bottomMargin = (baseTouchHeightPx - geometryItems.maxOf { it.bounds.bottom }).coerceAtLeast(0f)
    val curveTop = placed.minOf { it.y - it.halfHeight() }
    val curveBottom = placed.maxOf { it.y + it.halfHeight() }
    val curveHeight = curveBottom - curveTop
    // Height the curved layout needs before any height fit, returned so the caller can size the
    // panel.
    val touchHeightPx = curveHeight + topMargin + bottomMargin
    val availableHeightPx = (panelHeightPx - topMargin - bottomMargin).coerceAtLeast(1f)
    val heightFactor = minOf(1f, availableHeightPx / curveHeight.coerceAtLeast(1f))
    val panelLowerBound = panelHeightPx - bottomMargin
    placed.forEach {
      // Anchors the lowest edge to the bottom margin and scales distances upward. Example: panel
      // 300, bottom margin 20, curveBottom 250, key y 230, factor 1 gives appliedY 260.
      val appliedY = panelLowerBound - (curveBottom - it.y) * heightFactor
      it.scaleX *= heightFactor
      it.scaleY *= heightFactor
      it.item.view.apply {
        // Centre pivots make rotation and scale act about the point that x and y describe.
        pivotX = (width / 2f)
        pivotY = (height / 2f)
        scaleX = it.scaleX
        scaleY = it.scaleY
        rotation = it.angle
        // Converts the target centre into an offset from the view's laid-out position.
        translationX = it.x - (left + width / 2f)
        translationY = appliedY - (top + height / 2f)
      }
    }

    return KeyboardGeometryResult(splitGapPx = splitGapPx, requiredHeightPx = touchHeightPx)
  }

  /**
   * Per-key working state: the angle is fixed, so cos and sin are cached, while position and scale
   * change across passes.
   */
  data class Placed(
    val item: KeyboardGeometryItem,
    var x: Float,
    var y: Float,
    var scaleX: Float,
    var scaleY: Float,
    val angle: Float
  ) {
    val cosAngle = cos(Math.toRadians(angle.toDouble())).toFloat()
    val sinAngle = sin(Math.toRadians(angle.toDouble())).toFloat()

    /**
     * Half the width of the rotated key's axis-aligned box. Example: a 100×50 key at 90° gives 25.
     */
    fun halfWidth(): Float =
      (abs(cosAngle) * item.view.width * scaleX + abs(sinAngle) * item.view.height * scaleY) / 2f

    fun halfHeight(): Float =
      (abs(sinAngle) * item.view.width * scaleX + abs(cosAngle) * item.view.height * scaleY) / 2f
  }

  /**
   * First a cheap axis-aligned rejection, then a check of the four edge axes, two per rectangle;
   * `ca` and `cb` project b's axes onto a's.
   */
  private fun intersects(a: Placed, b: Placed, scale: Float): Boolean {
    val dx = b.x - a.x
    val dy = b.y - a.y
    if (abs(dx) >= (a.halfWidth() + b.halfWidth()) * scale ||
      abs(dy) >= (a.halfHeight() + b.halfHeight()) * scale
    ) return false

    // Separating-axis test for two rotated rectangles whose half extents are all multiplied by scale.
    val ahw = (a.item.view.width * a.scaleX * scale) / 2f
    val ahh = (a.item.view.height * a.scaleY * scale) / 2f
    val bhw = (b.item.view.width * b.scaleX * scale) / 2f
    val bhh = (b.item.view.height * b.scaleY * scale) / 2f
    val ac = a.cosAngle
    val `as` = a.sinAngle
    val bc = b.cosAngle
    val bs = b.sinAngle
    val ca = abs(ac * bc + `as` * bs)
    val cb = abs(`as` * bc - ac * bs)
    return abs(dx * ac + dy * `as`) < ahw + bhw * ca + bhh * cb &&
      abs(-dx * `as` + dy * ac) < ahh + bhw * cb + bhh * ca &&
      abs(dx * bc + dy * bs) < bhw + ahw * ca + ahh * cb &&
      abs(-dx * bs + dy * bc) < bhh + ahw * cb + ahh * ca
  }

  /**
   * Clears every transform `apply` writes, returning views to their laid-out placement.
   */
  fun reset(items: Iterable<KeyboardGeometryItem>) {
    items.forEach { item ->
      item.view.apply {
        rotation = 0f
        translationX = 0f
        translationY = 0f
        scaleX = 1f
        scaleY = 1f
      }
    }
  }

  /**
   * Maps the view centre through its transform (pivot, scale, rotation, translation) and offsets
   * by left/top to get parent coordinates.
   */
  fun centerInParent(view: View): Pair<Float, Float> {
    val windowPoint = floatArrayOf(view.width / 2f, view.height / 2f)
    view.matrix.mapPoints(windowPoint)
    return view.left + windowPoint[0] to view.top + windowPoint[1]
  }

  /**
   * Half-open bounds test in the view's untransformed coordinates.
   */
  fun containsParentPoint(view: View, parentX: Float, parentY: Float): Boolean {
    val local = parentToLocal(view, parentX, parentY) ?: return false
    return local.first >= 0f && local.first < view.width &&
      local.second >= 0f && local.second < view.height
  }

  fun parentToLocal(view: View, parentX: Float, parentY: Float): Pair<Float, Float>? {
    val inverse = Matrix()
    // A singular matrix, such as zero scale, cannot be inverted, so such views never contain a
    // point.
    if (!view.matrix.invert(inverse)) return null
    val point = floatArrayOf(parentX - view.left, parentY - view.top)
    inverse.mapPoints(point)
    return point[0] to point[1]
  }
}
