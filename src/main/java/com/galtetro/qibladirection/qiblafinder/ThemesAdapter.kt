/*
 * Binds each ThemeItem to a theme_item cell that shows its drawable and a "Design N" label, and
 * passes taps back through the caller's lambda. The item count is the size of the list given to
 * the constructor.
 */
package com.galtetro.qibladirection.qiblafinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galtetro.qibladirection.qiblafinder.qibla.utils.ThemeItem

class ThemesAdapter(private val imageList: List<ThemeItem>, private val onItemClick: (ThemeItem) -> Unit) : RecyclerView.Adapter<ThemesAdapter.ImageViewHolder>()
{
    class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Both views are looked up once per holder, when the holder is created, and then reused on
         * every bind.
         */
        val imageView: ImageView = itemView.findViewById(R.id.themeIv)
        val nameTextView: TextView = itemView.findViewById(R.id.themeTv)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.theme_item, parent, false)
        return ImageViewHolder(view)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val item = imageList[position]
        holder.imageView.setImageResource(item.imageResId)
        // The stored index is zero-based, so the label adds one. For example, name 0 shows "Design
        // 1".
        holder.nameTextView.text = "Design " + (item.name + 1)
        // The listener is set again on every bind, so a recycled view reports the item it
        // currently shows.
        holder.itemView.setOnClickListener {
            // Pass the selected item to the click listener
            onItemClick(item)
        }
    }

    override fun getItemCount(): Int {
        return imageList.size
    }
}
