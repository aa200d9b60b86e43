/*
 * Keeps shared swipe state across ItemTouchHelper callbacks and a touch listener on the
 * RecyclerView. While a row is dragged left, onChildDraw builds that row's buttons once per
 * position into buttonsBuffer, shrinks the drag to the buttons' total width and draws them. Each
 * button records its drawn rectangle and the row position. When the swipe completes, onSwiped
 * makes that row's buttons current and queues the previously open row. The touch listener
 * hit-tests taps against the recorded rectangles. recoverSwipedItem drains the queue by rebinding
 * rows, which slides them back.
 */
package com.torberix.navi.ui.offlinemaps

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import java.util.LinkedList

/**
 * Swiping a row to the left leaves it open with the buttons of instantiateUnderlayButton drawn
 * underneath; tapping a button calls its listener with the row's position, tapping another row
 * closes the open one. The caller attaches it with an ItemTouchHelper.
 */
abstract class SwipeHelper(
    context: Context?,
    private val recyclerView: RecyclerView,
    private val swipeEnabled: Boolean
) : ItemTouchHelper.Callback() {

    /**
     * A null context gives density 1, so each button is 80 px wide.
     */
    private val density = context?.resources?.displayMetrics?.density ?: 1f
    /**
     * For example, density 2 makes each button 160 px wide.
     */
    private val buttonWidth = 80f * density
    private var buttons: MutableList<UnderlayButton> = mutableListOf()
    /**
     * -1 means no row is open, and the touch listener then passes every touch through untouched.
     */
    private var swipedPos = -1
    private var swipeThreshold = 0.5f
    /**
     * Keyed by adapter position and filled while drawing. It is cleared on each completed swipe,
     * so buttons are rebuilt for the next one.
     */
    private val buttonsBuffer = mutableMapOf<Int, MutableList<UnderlayButton>>()
    /**
     * Positions of rows that must be rebound to close them. Entries of -1 are skipped when the
     * queue is drained.
     */
    private val recoverQueue = LinkedList<Int>()

    @SuppressLint("ClickableViewAccessibility")
    private val onTouchListener = View.OnTouchListener { _, event ->
        if (swipedPos < 0) return@OnTouchListener false
        // If the open row has scrolled out of view, there is no view holder and the touch is
        // ignored.
        val swipedItem = recyclerView.findViewHolderForAdapterPosition(swipedPos)?.itemView
            ?: return@OnTouchListener false
        val rect = Rect(swipedItem.left, swipedItem.top, swipedItem.right, swipedItem.bottom)
        // Only the vertical band is tested: a tap anywhere across the open row's height counts as
        // on that row.
        if (event.y >= rect.top && event.y < rect.bottom) {
            if (event.action == MotionEvent.ACTION_UP) {
                for (button in buttons) {
                    // The first button whose recorded region holds the tap handles it, and the row
                    // then closes.
                    if (button.onClick(event.x, event.y)) {
                        closeSwiped()
                        break
                    }
                }
            }
        } else if (event.action == MotionEvent.ACTION_DOWN) {
            closeSwiped()
        }
        // Always false, so the RecyclerView and ItemTouchHelper still receive every touch for
        // scrolling and swiping.
        false
    }

    init {
        // This replaces any touch listener already set on the RecyclerView.
        recyclerView.setOnTouchListener(onTouchListener)
    }

    /**
     * Fills underlayButtons with the buttons shown under the row of viewHolder.
     */
    abstract fun instantiateUnderlayButton(
        viewHolder: RecyclerView.ViewHolder?,
        underlayButtons: MutableList<UnderlayButton>?
    )

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // No drag directions are allowed, and swiping goes left only, and only when swipeEnabled
        // is true.
        return makeMovementFlags(0, if (swipeEnabled) ItemTouchHelper.LEFT else 0)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val pos = viewHolder.adapterPosition
        // A different row that was open is queued to close. -1 may be queued here and is skipped
        // later.
        if (swipedPos != pos) recoverQueue.add(swipedPos)
        swipedPos = pos
        // Uses the buttons built while this row was being drawn. If there are none, the list is
        // empty.
        buttons = buttonsBuffer[swipedPos] ?: mutableListOf()
        buttonsBuffer.clear()
        swipeThreshold = 0.5f * buttons.size * buttonWidth
        // Rebinds the previously open row. The newly swiped row stays open.
        recoverSwipedItem()
    }

    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float = swipeThreshold

    /**
     * A fling a tenth as fast as the default counts as a swipe.
     */
    override fun getSwipeEscapeVelocity(defaultValue: Float): Float = 0.1f * defaultValue

    /**
     * Fling speed is allowed up to five times the default cap.
     */
    override fun getSwipeVelocityThreshold(defaultValue: Float): Float = 5.0f * defaultValue

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val pos = viewHolder.adapterPosition
        var translationX = dX
        val itemView = viewHolder.itemView
        // A negative position means the holder is no longer bound to an item. Storing it makes the
        // touch listener ignore taps until the next swipe.
        if (pos < 0) {
            swipedPos = pos
            return
        }
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && dX < 0) {
            // The abstract hook runs at most once per position until the next completed swipe
            // clears the buffer.
            val buffer = buttonsBuffer.getOrPut(pos) {
                mutableListOf<UnderlayButton>().also { instantiateUnderlayButton(viewHolder, it) }
            }
            // The row moves at most by the width of its buttons.
            translationX = dX * buffer.size * buttonWidth / itemView.width
            drawButtons(c, itemView, buffer, pos, translationX)
        }
        // Passing the scaled value keeps the row view in step with the drawn buttons.
        super.onChildDraw(c, recyclerView, viewHolder, translationX, dY, actionState, isCurrentlyActive)
    }

    private fun closeSwiped() {
        // The open row is queued even when swipedPos is -1, because the drain skips it.
        recoverQueue.add(swipedPos)
        swipedPos = -1
        recoverSwipedItem()
    }

    /**
     * Rebinding a row puts it back in place.
     */
    @Synchronized
    private fun recoverSwipedItem() {
        // @Synchronized locks this helper while the queue is drained.
        while (!recoverQueue.isEmpty()) {
            val pos = recoverQueue.poll() ?: continue
            // notifyItemChanged rebinds the row, which draws it back at rest.
            if (pos > -1) recyclerView.adapter?.notifyItemChanged(pos)
        }
    }

    private fun drawButtons(c: Canvas, itemView: View, buffer: List<UnderlayButton>, pos: Int, dX: Float) {
        var right = itemView.right.toFloat()
        // dX is negative, so each button gets an equal positive share. Example: dX of -160 with
        // two buttons gives 80 px each, and the first button fills the 80 px at the right edge.
        val dButtonWidth = -1 * dX / buffer.size
        for (button in buffer) {
            val left = right - dButtonWidth
            button.onDraw(c, RectF(left, itemView.top.toFloat(), right, itemView.bottom.toFloat()), pos, density)
            right = left
        }
    }

    /**
     * A button under a swiped row: its text (or image) on a background colour.
     */
    class UnderlayButton(
        private val text: String,
        private val image: Drawable?,
        private val color: Int,
        private val textColor: Int,
        private val clickListener: (pos: Int) -> Unit
    ) {
        /**
         * Both are set by onDraw. Before the first draw, onClick finds no region and returns
         * false.
         */
        private var pos = -1
        private var clickRegion: RectF? = null

        fun onClick(x: Float, y: Float): Boolean {
            // The region was recorded in the RecyclerView's coordinates, the same space as the
            // touch event.
            if (clickRegion?.contains(x, y) == true) {
                clickListener(pos)
                return true
            }
            return false
        }

        fun onDraw(c: Canvas, rect: RectF, pos: Int, density: Float) {
            // A fresh Paint is created on each draw.
            val p = Paint()
            p.color = color
            c.drawRect(rect, p)

            if (image != null) {
                // The image is a 24 dp square centred in the rectangle, and the text is not drawn
                // when an image exists.
                val size = (24 * density).toInt()
                val left = (rect.centerX() - size / 2).toInt()
                val top = (rect.centerY() - size / 2).toInt()
                image.setBounds(left, top, left + size, top + size)
                image.draw(c)
            } else {
                p.color = textColor
                p.textSize = 14 * density
                p.isAntiAlias = true
                val r = Rect()
                p.getTextBounds(text, 0, text.length, r)
                // Subtracting r.left and r.bottom corrects for the glyph bounds' offset from the
                // baseline, so the text sits centred.
                c.drawText(text, rect.centerX() - r.width() / 2f - r.left, rect.centerY() + r.height() / 2f - r.bottom, p)
            }

            // The stored region is the rectangle last drawn, so a row that is only partly open has
            // narrower tap regions.
            clickRegion = rect
            this.pos = pos
        }
    }
}
