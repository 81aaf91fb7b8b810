/*
 * Pads each RecyclerView item by the same amount on all four sides, so neighbouring items end up
 * twice that apart.
 */
package com.valnoro.remote_projector.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacesItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The space is taken as pixels, since it is used directly as the offsets.
        outRect.set(space, space, space, space)
    }
}
