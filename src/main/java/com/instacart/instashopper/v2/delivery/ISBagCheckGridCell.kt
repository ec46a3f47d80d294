/*
 * Grid cell showing a bag-location label with a count badge. It turns green once the count is
 * above zero and aligns its frame by grid column. A click rebinds with count + 1 and reports the
 * bag to the adapter; a long click rebinds with 0 and reports the location cleared.
 */
package com.instacart.instashopper.v2.delivery

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import butterknife.Bind
import butterknife.ButterKnife
import com.instacart.instashopper.v2.R
import com.instacart.instashopper.v2.model.ISBagLocation
import com.instacart.instashopper.v2.view.ISCircularTextView

class ISBagCheckGridCell(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)  {

    @Bind(R.id.is_bagCheck_bag) internal lateinit var bagTextView: TextView
    @Bind(R.id.is_bagCheck_badge)
    internal lateinit var badgeTextView: ISCircularTextView
    @Bind(R.id.is_bagCheck_frame)
    internal lateinit var bagFrame: View

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Binding here runs after the children are inflated, so the ids resolve. Calling bind()
        // before this throws on the uninitialized lateinit fields.
        ButterKnife.bind(this)
    }

    fun bind(bagLocationLabel: String,
             count: Int,
             adapter: ISBagCheckLocationGridAdapter,
             bagLocationType: ISBagLocation.BagLocationType,
             position: Int) {
        bagTextView.text = bagLocationLabel

        val btnBackground = if (count > 0) R.drawable.is_baggrid_cell_green_selector else R.drawable.is_baggrid_cell_white_selector
        bagTextView.setBackgroundResource(btnBackground)

        val btnTextColor = if (count > 0) R.color.is_white_0 else R.color.is_carrot_green
        bagTextView.setTextColor(resources.getColor(btnTextColor))

        badgeTextView.text = count.toString()
        badgeTextView.visibility = if(count > 0) View.VISIBLE else View.INVISIBLE
        badgeTextView.setStrokeWidth(R.dimen.is_divider)
        badgeTextView.setStrokeColorRes(R.color.is_white_0)
        badgeTextView.setBackgroundColorRes(R.color.is_carrot_green)

        val params = bagFrame.layoutParams as FrameLayout.LayoutParams
        // For example, with a span of 3, positions 0 and 3 go left, 2 and 5 go right, and 1 and 4
        // are centred. With a span of 1, every position matches the first test and goes left.
        if (position % ISBagCheckLocationGridAdapter.GRID_SPAN_SIZE == 0) { // first column
            params.gravity = (Gravity.LEFT)
        } else if ((position + 1) % ISBagCheckLocationGridAdapter.GRID_SPAN_SIZE == 0) { // last column
            params.gravity = (Gravity.RIGHT)
        } else {
            params.gravity = (Gravity.CENTER_HORIZONTAL)
        }

        bagTextView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The count lives only in the captured listener values. Each click rebinds and
                // replaces both listeners with ones holding count + 1, so clicks go 0, 1, 2, and
                // the badge shows from the first click.
                bind(bagLocationLabel, count + 1, adapter, bagLocationType, position)
                adapter.onBagClicked(bagLocationType, bagLocationLabel)
            }
        })

        bagTextView.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View?): Boolean {
                // Resetting to 0 hides the badge and restores the white background. Returning true
                // consumes the long press, so no click fires after it.
                bind(bagLocationLabel, 0, adapter, bagLocationType, position)
                adapter.onLocationCleared(bagLocationType, bagLocationLabel)
                return true
            }
        })
    }
}
