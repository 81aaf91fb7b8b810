/*
 * Binds a list of Remote values to buttons. Each row inflates item_remote and shows the name, and
 * a tap passes that row's code to the one listener set through setOnItemClick.
 */
package com.valnoro.remote_projector.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.valnoro.remote_projector.R
import com.valnoro.remote_projector.model.Remote

class RemoteItemAdapter(private val remoteList: ArrayList<Remote>) :
    RecyclerView.Adapter<RemoteItemAdapter.ViewHolder>() {
    private var onItemClick: ((String) -> Unit)? = null

    class ViewHolder(val button: Button) : RecyclerView.ViewHolder(button)

    fun setOnItemClick(listener: (String) -> Unit) {
        onItemClick = listener
    }

    /**
     * The item_remote layout's root must be a Button, or this cast throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_remote, parent, false) as Button)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val remote = remoteList[position]
        holder.button.text = remote.name
        // The listener is read at click time, so one set after binding still takes effect; while
        // none is set, taps do nothing.
        holder.button.setOnClickListener { onItemClick?.invoke(remote.code) }
    }

    override fun getItemCount() = remoteList.size
}
