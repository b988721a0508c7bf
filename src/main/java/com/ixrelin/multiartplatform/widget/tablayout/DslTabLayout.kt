/*
 * Lays out its child views in a row of tabs, keeps one selected index and draws a rounded bar
 * under that tab. onMeasure chooses between equal shares and natural widths, onLayout places
 * children left to right, and the touch handlers and an OverScroller move the row when it is wider
 * than the view. Taps and the pager delegate select through setCurrentItem, which restyles
 * children, scrolls the tab into view, fires both callbacks and tells the delegate. onPageScrolled
 * only moves the bar, through scrollPosition and scrollOffset, until the delegate passes -1.
 */
package com.ixrelin.multiartplatform.widget.tablayout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.OverScroller
import android.widget.TextView
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Tab strip whose tabs are its child views (TextViews from the layout or added with addView).
 * Tabs share the width equally when they fit, otherwise they keep their own width and the strip
 * scrolls sideways. The selected tab is drawn in the accent colour and bold with a short bar
 * under it; a tap selects a tab. Selection changes are reported through configTabLayoutConfig
 * { onSelectIndexChange / onSelectViewChange }. ViewPager2Delegate binds the strip to a
 * ViewPager2 (the bar follows the page while it is dragged).
 */
class DslTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewGroup(context, attrs) {

    /** Selection callbacks: (from, selected list, reselect, fromUser). */
    class TabLayoutConfig {
        /**
         * Both callbacks start as no-ops, so setCurrentItem can call them before any
         * configTabLayoutConfig call.
         */
        var onSelectIndexChange: (fromIndex: Int, selectIndexList: List<Int>, reselect: Boolean, fromUser: Boolean) -> Unit =
            { _, _, _, _ -> }
        var onSelectViewChange: (fromView: View?, selectViewList: List<View>, reselect: Boolean, fromUser: Boolean) -> Unit =
            { _, _, _, _ -> }
    }

    val tabLayoutConfig = TabLayoutConfig()

    /** Index of the selected tab, -1 before any selection. */
    var currentItemIndex = -1
        /**
         * Changed only by setCurrentItem and by adding or removing children, which set it without
         * firing callbacks.
         */
        private set

    /** Set by ViewPager2Delegate.install. */
    internal var viewPagerDelegate: ViewPager2Delegate? = null

    /**
     * Converts dp sizes to pixels; on a density-3 screen the 20 dp bar is 60 px wide and 9 px
     * tall.
     */
    private val density = resources.displayMetrics.density
    private val selectColor = Color.parseColor("#FF2D1A")
    private val deselectColor = Color.parseColor("#333333")
    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = selectColor }
    private val indicatorRect = RectF()
    private val indicatorWidth = 20 * density
    private val indicatorHeight = 3 * density

    // indicator position while a pager is dragged: page + fraction
    private var scrollPosition = -1
    private var scrollOffset = 0f

    /**
     * Drives both the animated scroll to a selected tab and the fling after a drag; computeScroll
     * applies its position each frame.
     */
    private val scroller = OverScroller(context)
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val minFling = ViewConfiguration.get(context).scaledMinimumFlingVelocity
    private var velocityTracker: VelocityTracker? = null
    private var downX = 0f
    private var lastX = 0f
    private var dragging = false
    /**
     * Sum of the visible children's widths plus margins from the last onMeasure; maxScrollX
     * depends on it, so it holds only after a measure pass.
     */
    private var contentWidth = 0

    init {
        // A ViewGroup skips onDraw by default; without this the bar would never be painted.
        setWillNotDraw(false)
        isHorizontalScrollBarEnabled = false
    }

    /** Changes the selection callbacks (Kotlin DSL). */
    fun configTabLayoutConfig(config: TabLayoutConfig.() -> Unit) {
        tabLayoutConfig.config()
    }

    /**
     * Selects tab [index]. [notify] reports the change to the callbacks and the bound pager;
     * [fromUser] tells them whether a tap caused it.
     */
    @JvmOverloads
    fun setCurrentItem(index: Int, notify: Boolean = true, fromUser: Boolean = false) {
        // Only negative indexes are rejected; an index past the last child is stored, so no tab is
        // styled as selected, onDraw draws no bar and the view callback gets an empty list.
        if (index < 0) return
        val from = currentItemIndex
        val reselect = from == index
        currentItemIndex = index
        // Drops any pager drag position, so onDraw centres the bar on the newly selected tab.
        scrollPosition = -1
        updateTabStyles()
        scrollToTab(index)
        invalidate()
        // notify = false (used when a pager is bound) restyles and scrolls without calling back,
        // so the pager is not told of its own page.
        if (!notify) return
        val selectedView = getChildAt(index)
        tabLayoutConfig.onSelectIndexChange(from, listOf(index), reselect, fromUser)
        tabLayoutConfig.onSelectViewChange(
            if (from in 0 until childCount) getChildAt(from) else null,
            if (selectedView != null) listOf(selectedView) else emptyList(),
            reselect,
            fromUser
        )
        // A reselect leaves the pager alone; on a change the delegate skips setCurrentItem when
        // the pager already shows that page, which ends the pager-to-tab-to-pager loop.
        if (!reselect) {
            viewPagerDelegate?.onSetCurrentItem(from, index)
        }
    }

    /** Pager drag progress from ViewPager2Delegate: moves the bar between two tabs. */
    internal fun onPageScrolled(position: Int, positionOffset: Float) {
        // The delegate passes -1 when the pager goes idle; onDraw treats any position outside the
        // tabs as "follow the selected tab".
        scrollPosition = position
        scrollOffset = positionOffset
        invalidate()
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        child.isClickable = true
        if (child is TextView) child.gravity = Gravity.CENTER
        // indexOfChild is looked up at tap time, so the index stays right after tabs are inserted
        // or removed.
        child.setOnClickListener { v ->
            val index = indexOfChild(v)
            if (index >= 0) setCurrentItem(index, notify = true, fromUser = true)
        }
        // The first tab added becomes selected without any callback.
        if (currentItemIndex < 0) currentItemIndex = 0
        updateTabStyles()
    }

    override fun onViewRemoved(child: View) {
        super.onViewRemoved(child)
        // Clamps the selection after a removal; removing the last tab leaves -1.
        if (currentItemIndex >= childCount) currentItemIndex = childCount - 1
        updateTabStyles()
    }

    private fun updateTabStyles() {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val selected = i == currentItemIndex
            child.isSelected = selected
            if (child is TextView) {
                child.setTextColor(if (selected) selectColor else deselectColor)
                child.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            }
        }
    }

    /**
     * checkLayoutParams accepts only MarginLayoutParams, so every child reaches onMeasure and
     * onLayout with the type they cast to.
     */
    override fun generateDefaultLayoutParams(): LayoutParams =
        MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams = MarginLayoutParams(context, attrs)

    override fun generateLayoutParams(p: LayoutParams?): LayoutParams =
        if (p is MarginLayoutParams) MarginLayoutParams(p) else MarginLayoutParams(p)

    override fun checkLayoutParams(p: LayoutParams?): Boolean = p is MarginLayoutParams

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val available = widthSize - paddingLeft - paddingRight
        // Extra space on each side of a tab's own width; at density 3 it is 36 px, adding 72 px
        // per tab.
        val tabPadding = (12 * density).toInt()

        // natural widths first
        var natural = 0
        var maxHeight = 0
        // The first pass lets each child find its natural size, limited in height to the space
        // inside the padding.
        val wrapHeightSpec = if (heightMode == MeasureSpec.UNSPECIFIED) {
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        } else {
            MeasureSpec.makeMeasureSpec(max(0, heightSize - paddingTop - paddingBottom), MeasureSpec.AT_MOST)
        }
        // GONE children take part in neither pass, nor in onLayout.
        val visible = (0 until childCount).map { getChildAt(it) }.filter { it.visibility != GONE }
        for (child in visible) {
            val lp = child.layoutParams as MarginLayoutParams
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), wrapHeightSpec)
            natural += child.measuredWidth + 2 * tabPadding + lp.leftMargin + lp.rightMargin
            maxHeight = max(maxHeight, child.measuredHeight + lp.topMargin + lp.bottomMargin)
        }
        // The strip is at least 44 dp tall unless the parent sets an exact height or a smaller
        // AT_MOST limit.
        val minHeight = (44 * density).toInt()
        val height = when (heightMode) {
            MeasureSpec.EXACTLY -> heightSize
            MeasureSpec.AT_MOST -> min(heightSize, max(minHeight, maxHeight + paddingTop + paddingBottom))
            else -> max(minHeight, maxHeight + paddingTop + paddingBottom)
        }
        val innerHeight = max(0, height - paddingTop - paddingBottom)

        // Equal shares apply only when every tab fits at its natural width: with 1080 px available
        // and three tabs of natural width 200 (600 ≤ 1080) each gets 1080 / 3 = 360 px minus its
        // margins; at a natural total of 1200 each keeps its own width and the row scrolls.
        // Integer division can leave a few pixels unused, for example 1000 / 3 = 333.
        val equalWidth = widthMode != MeasureSpec.UNSPECIFIED && visible.isNotEmpty() && natural <= available
        contentWidth = 0
        for (child in visible) {
            val lp = child.layoutParams as MarginLayoutParams
            val w = if (equalWidth) {
                available / visible.size - lp.leftMargin - lp.rightMargin
            } else {
                child.measuredWidth + 2 * tabPadding
            }
            child.measure(
                MeasureSpec.makeMeasureSpec(max(0, w), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(max(0, innerHeight - lp.topMargin - lp.bottomMargin), MeasureSpec.EXACTLY)
            )
            contentWidth += child.measuredWidth + lp.leftMargin + lp.rightMargin
        }
        // With no width limit the strip wraps its tabs; otherwise it takes the offered width and
        // any extra content is scrolled.
        val width = if (widthMode == MeasureSpec.UNSPECIFIED) contentWidth + paddingLeft + paddingRight else widthSize
        setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var x = paddingLeft
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            val lp = child.layoutParams as MarginLayoutParams
            x += lp.leftMargin
            val top = paddingTop + lp.topMargin
            child.layout(x, top, x + child.measuredWidth, top + child.measuredHeight)
            x += child.measuredWidth + lp.rightMargin
        }
        // Clamps the scroll after relayout, so content that shrank does not stay scrolled past its
        // end.
        scrollTo(min(scrollX, maxScrollX()), 0)
    }

    /**
     * For example contentWidth 1500, no padding and a width of 1080 give 420; zero means all tabs
     * fit and scrolling is off.
     */
    private fun maxScrollX(): Int = max(0, contentWidth + paddingLeft + paddingRight - width)

    /** Scrolls the strip so that tab [index] is centred when possible. */
    private fun scrollToTab(index: Int) {
        val child = getChildAt(index) ?: return
        if (maxScrollX() <= 0) return
        // Child positions are in unscrolled content coordinates, the same space as scrollX: left
        // 900, width 200 and a view width of 1080 give 1000 - 540 = 460, clamped to 420.
        val target = (child.left + child.width / 2 - width / 2).coerceIn(0, maxScrollX())
        // Stops any running fling or scroll so the new one starts from the current scrollX.
        scroller.forceFinished(true)
        scroller.startScroll(scrollX, 0, target - scrollX, 0)
        postInvalidateOnAnimation()
    }

    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.currX.coerceIn(0, maxScrollX()), 0)
            postInvalidateOnAnimation()
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // When nothing scrolls the strip never intercepts, so taps reach the tabs' click
        // listeners.
        if (maxScrollX() <= 0) return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                lastX = ev.x
                dragging = false
                if (!scroller.isFinished) scroller.forceFinished(true)
            }
            // Past the touch slop the gesture is taken from the tabs, and the parent is asked not
            // to take it in turn.
            MotionEvent.ACTION_MOVE -> if (abs(ev.x - downX) > touchSlop) {
                dragging = true
                lastX = ev.x
                parent?.requestDisallowInterceptTouchEvent(true)
            }
        }
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (maxScrollX() <= 0) return super.onTouchEvent(event)
        // The tracker is obtained lazily for each gesture and recycled on up or cancel.
        val tracker = velocityTracker ?: VelocityTracker.obtain().also { velocityTracker = it }
        tracker.addMovement(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                lastX = event.x
                if (!scroller.isFinished) scroller.forceFinished(true)
            }
            MotionEvent.ACTION_MOVE -> {
                if (!dragging && abs(event.x - downX) > touchSlop) {
                    dragging = true
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
                if (dragging) {
                    // A finger moving left gives a positive dx and raises scrollX, showing later
                    // tabs.
                    val dx = (lastX - event.x).toInt()
                    scrollTo((scrollX + dx).coerceIn(0, maxScrollX()), 0)
                }
                lastX = event.x
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging) {
                    // Velocity is in pixels per second; its sign is flipped for fling because a
                    // leftward swipe (negative vx) must raise scrollX.
                    tracker.computeCurrentVelocity(1000)
                    val vx = tracker.xVelocity.toInt()
                    if (abs(vx) > minFling) {
                        scroller.fling(scrollX, 0, -vx, 0, 0, maxScrollX(), 0, 0)
                        postInvalidateOnAnimation()
                    }
                }
                dragging = false
                tracker.recycle()
                velocityTracker = null
            }
        }
        // Claims every event so the rest of the gesture keeps arriving here.
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (currentItemIndex !in 0 until childCount) return
        // While a page is dragged the bar slides between two tab centres: position 1, offset 0.25
        // and centres 300 and 500 give 350. On the last tab "to" is the same child, so the bar
        // stays put.
        val centerX = if (scrollPosition in 0 until childCount) {
            val from = getChildAt(scrollPosition)
            val to = getChildAt(min(scrollPosition + 1, childCount - 1))
            val fromCenter = from.left + from.width / 2f
            val toCenter = to.left + to.width / 2f
            fromCenter + (toCenter - fromCenter) * scrollOffset
        } else {
            val child = getChildAt(currentItemIndex)
            child.left + child.width / 2f
        }
        // The bar sits on the bottom padding edge, in content coordinates, so it scrolls with the
        // tabs.
        val bottom = (height - paddingBottom).toFloat()
        indicatorRect.set(centerX - indicatorWidth / 2, bottom - indicatorHeight, centerX + indicatorWidth / 2, bottom)
        // A corner radius of half the height gives the bar fully round ends.
        canvas.drawRoundRect(indicatorRect, indicatorHeight / 2, indicatorHeight / 2, indicatorPaint)
    }
}
