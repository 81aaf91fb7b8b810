/*
 * Shows the launcher list of projector brands and hands the tapped brand to MainActivity. Each
 * onCreate first arms the repeating alarm through AlarmUtils. It then wraps every non-blank entry
 * of brands in a Remote and builds a RecyclerView in code, with a vertical layout and spacing, as
 * the whole content view.
 */
package com.valnoro.remote_projector

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valnoro.remote_projector.adapter.RemoteItemAdapter
import com.valnoro.remote_projector.model.Remote
import com.valnoro.remote_projector.utils.SpacesItemDecoration
import zenrafen.com.tvremote.notification.AlarmUtils

class RemoteActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AlarmUtils(this).initRepeatingAlarm()
        // Name and code are both the brand, so the click handler gets the brand string itself as
        // the name extra; blank entries are dropped before positions are assigned.
        val brandAdapter = RemoteItemAdapter(ArrayList(brands.filter { it.isNotBlank() }.map { Remote(it, it) }))
        brandAdapter.setOnItemClick {
            startActivity(Intent(this, MainActivity::class.java).putExtra("name", it))
        }
        setContentView(RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@RemoteActivity)
            addItemDecoration(SpacesItemDecoration(resources.getDimensionPixelSize(R.dimen.grid_layout_margin)))
            adapter = brandAdapter
        })
    }
}
