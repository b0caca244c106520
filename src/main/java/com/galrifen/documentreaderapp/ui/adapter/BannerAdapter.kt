/*
 * Shows each cross-promotion banner as a row of text taken from its click_link, and reports a tap
 * with the tapped banner.
 */
package com.galrifen.documentreaderapp.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galrifen.documentreaderapp.R
import engine.app.server.v2.CrossPromotionalBannerResponse

/** The cross-promotion banners of the server config in a row; a tap hands the banner to [onApplicationClick]. */
class BannerAdapter(
    private val context: Context,
    private val banners: ArrayList<CrossPromotionalBannerResponse>,
    private val onApplicationClick: (CrossPromotionalBannerResponse) -> Unit
) : RecyclerView.Adapter<BannerAdapter.BannerHolder>() {

    class BannerHolder(view: View) : RecyclerView.ViewHolder(view) {
        val label: TextView = view.findViewById(R.id.banner_link)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerHolder =
        BannerHolder(LayoutInflater.from(context).inflate(R.layout.item_banner, parent, false))

    /**
     * The list is read on every call, so changes to it show only after the adapter is notified.
     */
    override fun getItemCount(): Int = banners.size

    override fun onBindViewHolder(holder: BannerHolder, position: Int) {
        val banner = banners[position]
        holder.label.text = banner.click_link
        // Set on each bind, replacing the listener of a recycled holder, so a tap always reports
        // the banner bound now.
        holder.itemView.setOnClickListener { onApplicationClick(banner) }
    }
}
