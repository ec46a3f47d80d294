/*
 * A parent row in the drawer that shows a menu entry's title and an icon glyph. The constructor
 * binds its views through ButterKnife and then injects the font API. bind looks up the entry's
 * icon name as a string resource and shows it in the icon font, or clears the icon when there is
 * no match. A click listener is attached only to entries without submenus.
 */
package com.instacart.instashopper.v2.batch.drawer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import butterknife.Bind
import butterknife.ButterKnife
import com.bignerdranch.expandablerecyclerview.ParentViewHolder
import com.instacart.instashopper.v2.R
import com.instacart.instashopper.v2.model.ISDriverMenuEntry
import com.instacart.instashopper.v2.model.ISDriverSubmenuEntry
import com.instacart.instashopper.v2.util.ISDaggerUtil
import com.instacart.instashopper.v2.util.ISFontApi
import com.instacart.library.util.ILT
import javax.inject.Inject

class ISDrawerDriverMenuHolder(itemView: View) : ParentViewHolder<ISDriverMenuEntry, ISDriverSubmenuEntry>(itemView) {

    @Inject lateinit var fontApi: ISFontApi

    @Bind(R.id.tvLabel) lateinit var labelTextView: TextView
    @Bind(R.id.tvIcon) lateinit var iconTextView: TextView

    init {
        ButterKnife.bind(this, itemView)
        ISDaggerUtil.inject(this)
    }

    internal fun bind(item: ISDriverMenuEntry, listener: View.OnClickListener?) {
        labelTextView.text = item.title
        val context = itemView.context

        // getIdentifier returns 0 when no string resource has that name in the given package, and
        // the check below relies on that.
        val icon = context.resources.getIdentifier(item.icon, "string", "com.instacart.instashopper.v2")
        // When there is no match, the icon view is cleared.
        if (icon > 0) {
            iconTextView.setText(icon)
            // The icon font is set only when a resource was found; the empty branch leaves the
            // typeface as it was.
            iconTextView.typeface = fontApi.getFontAwesomeTypeface()
        } else {
            iconTextView.text = ""
        }

        // Entries with submenus get no listener here, so tapping them does not select them.
        val emptySubmenu = ILT.isEmpty(item.submenus)
        if (emptySubmenu) {
            itemView.setOnClickListener(listener)
        }
    }

    companion object {

        private var LAYOUT_ID = R.layout.list_drawer_row

        fun create(viewGroup: ViewGroup): ISDrawerDriverMenuHolder {
            val inflater = LayoutInflater.from(viewGroup.context)
            // The parent is passed so layout params are resolved, but the view is not attached,
            // because RecyclerView adds it itself.
            val view = inflater.inflate(LAYOUT_ID, viewGroup, false)
            return ISDrawerDriverMenuHolder(view)
        }
    }
}
