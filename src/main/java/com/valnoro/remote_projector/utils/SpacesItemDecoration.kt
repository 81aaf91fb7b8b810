package com.valnoro.remote_projector.utils

import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView item decoration; space is fixed once constructed.
 */
class SpacesItemDecoration(private val space: Int) : RecyclerView.ItemDecoration()
