/*
 * Draws a dimmed overlay around a clear rounded frame whose corners the user drags to resize it.
 * The frame is kept as BoundingPointsS in fractions of the view's width and height, and
 * configureArea stores a new value and redraws. A touch-down near a polygon point claims the
 * gesture, and each later move rebuilds the points around the current centre, redraws and reports
 * them through onBoundingPoints.
 */
package com.torberix.navi.ui.choosemap

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.util.SizeF
import android.view.MotionEvent
import android.widget.RelativeLayout

import com.torberix.navi.domain.iOSLogic.obstypes.PointD
import com.torberix.navi.domain.maps.BoundingPointsS
import com.torberix.navi.domain.util.innerRect
import com.torberix.navi.ui.util.getDpToPx
import com.torberix.navi.ui.util.toPoint2D
import com.torberix.navi.ui.util.toPointD

import kotlin.math.abs
import kotlin.math.hypot

class ChooseMapSelectionAreaLayout @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) :
  RelativeLayout(context, attrs, defStyle) {

  var onBoundingPoints: ((BoundingPointsS) -> Unit)? = null

  private var boundingPoints: BoundingPointsS?
  private val outPath = Path()
  private val framePath = Path()
  private val outBackground = Paint().apply {
    setColor(Color.argb(150, 0, 0, 0))
    setStyle(Paint.Style.FILL)
  }
  private val frameStroke = Paint().apply {
    setColor(Color.WHITE)
    strokeWidth = getDpToPx(1f)
    setStyle(Paint.Style.STROKE)
  }

  init {
    setWillNotDraw(false)

    boundingPoints = BoundingPointsS(
      ul = PointD(x = 0.0872, y = 0.0772),
      lr = PointD(0.9128, 0.7809),
      center = PointD(0.5, 0.429)
    )
  }

  /**
   * Forces false whatever is passed, so no caller can switch drawing off; a RelativeLayout would
   * otherwise skip onDraw.
   */
  override fun setWillNotDraw(willNotDraw: Boolean) {
    super.setWillNotDraw(false)
  }

  override fun onWindowVisibilityChanged(visibility: Int) {
    super.onWindowVisibilityChanged(visibility)
  }

  fun configureArea(boundingPoints: BoundingPointsS) {
    this.boundingPoints = boundingPoints
    invalidate()
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)

    val boundingPoints = boundingPoints ?: return

    val ht = height.toFloat()
    val wt = width.toFloat()

    val wholeRect = RectF(0f, 0f, wt, ht)
    val frameRect = wholeRect.innerRect(
      topLeftValPoint = boundingPoints.ul,
      bottomRightValPoint = boundingPoints.lr
    )

    val paint1 = Paint()
    paint1.isAntiAlias = true

    //render out background
    this.outPath.reset()

    this.outPath.moveTo(0f, 0f)
    this.outPath.lineTo(0f, ht)
    this.outPath.lineTo(wt, ht)
    this.outPath.lineTo(wt, 0f)
    // Even-odd filling of the whole-view rectangle plus the frame path leaves the frame interior
    // unpainted, so only the area outside the frame is darkened.
    this.outPath.fillType = Path.FillType.EVEN_ODD

    this.framePath.reset()
    framePath.addRoundRect(frameRect, 16f, 16f, Path.Direction.CW)

    outPath.addPath(framePath)

    canvas.drawPath(outPath, this.outBackground)

    canvas.drawPath(framePath, frameStroke)


    // The circles sit on frameRect's square corners rather than on the 16-pixel rounded arcs.
    val corners = arrayOfNulls<PointF>(4)
    corners[0] = PointF(frameRect.left, frameRect.top)
    corners[1] = PointF(frameRect.right, frameRect.top)
    corners[2] = PointF(frameRect.left, frameRect.bottom)
    corners[3] = PointF(frameRect.right, frameRect.bottom)

    paint1.color = Color.GREEN
    paint1.style = Paint.Style.FILL

    for (i in 0..3) {
      corners[i]?.let { point ->
        canvas.drawCircle(point.x, point.y, getDpToPx(14f), paint1)
      }
    }
  }

  /**
   * Distances are in view fractions, so the 0.05 radius spans 0.05 of the width horizontally and
   * 0.05 of the height vertically; e.g. a touch at (0.10, 0.10) and a point at (0.0872, 0.0772)
   * are about 0.026 apart.
   */
  private fun checkIfCanOperateWithPoints(relativeLocation: PointD): Boolean  {
    return boundingPoints?.let {
      it.polygon.any { point ->
        hypot(abs(relativeLocation.x - point.x), abs(relativeLocation.y - point.y)) < 0.05f
      }
    } ?: false
  }

  /**
   * Returning true on ACTION_DOWN is what makes the view receive the later ACTION_MOVE events of
   * that gesture; moves return false.
   */
  override fun onTouchEvent(event: MotionEvent?): Boolean {
    when (event!!.action) {
      MotionEvent.ACTION_MOVE -> {
        if (!event.x.isNaN() && !event.y.isNaN()) {
          val x = event.x / width
          val y = event.y / height

          val p = PointF(x, y)

          boundingPoints!!.let {
            // The absolute distance from the centre to the finger on each axis becomes the size,
            // so the drag direction is lost; e.g. centre (0.5, 0.429) and finger (0.8, 0.7) give
            // size (0.3, 0.271).
            val w = abs(it.center.x - p.x).toFloat()
            val h = abs(it.center.y - p.y).toFloat()
            val size = SizeF(w, h)
            val points = BoundingPointsS.points(it.center, size)
            configureArea(points)
            onBoundingPoints?.invoke(points)
          }
        }
      }
      MotionEvent.ACTION_DOWN -> {
        val x = event.x / width
        val y = event.y / height
        val p = PointF(x, y)

        return checkIfCanOperateWithPoints(toPoint2D(p).toPointD())
      }
    }
    return false
  }

  override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
    super.onWindowFocusChanged(hasWindowFocus)
  }

}
