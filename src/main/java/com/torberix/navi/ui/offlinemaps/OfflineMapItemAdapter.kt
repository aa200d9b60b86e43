/*
 * Shows remote map records from a LiveData list as RecyclerView rows, each with a name,
 * coordinates, tile info and a circular download-progress panel. onCreateViewHolder inflates a row
 * and gives its holder the shared click listener, and onBindViewHolder fills that row from the
 * record at its position. The list is read from mapsLD on every count and bind and is not copied,
 * so mapsLD must hold a non-null list whenever the adapter is queried.
 */
package com.torberix.navi.ui.offlinemaps

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.torberix.navi.domain.maps.MapObjectLoadingState
import com.torberix.navi.domain.maps.RemoteMapObjectInfo
import com.torberix.navi.ui.R
import java.text.SimpleDateFormat

class OfflineMapItemAdapter(private var mapsLD: MutableLiveData<ArrayList<RemoteMapObjectInfo>>,
                            private var itemClickListener: ListItemClickListener) :
    RecyclerView.Adapter<OfflineMapItemAdapter.MapViewHolder>() {

    val TAG:String = "OfflineMapItemAdapter"

    var pattern: String = "dd-MM-yyyy"
    /**
     * Formats each record's changesDate as day-month-year for the row title.
     */
    var simpleDateFormat = SimpleDateFormat(pattern)

    /**
     * Looks up its row views once when created and forwards row clicks to the listener with the
     * current adapter position.
     */
    class MapViewHolder(itemView: View, var listener: ListItemClickListener): RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val nameTextView: TextView = itemView.findViewById(R.id.tvMapItemName)!!
        val latLngTextView: TextView = itemView.findViewById(R.id.tvMapItemLatLng)!!
        val infoTextView: TextView = itemView.findViewById(R.id.tvMapItemInfo)!!
        var progressPanel: RelativeLayout = itemView.findViewById(R.id.rlProgressPanel)!!
        val circularProgressBar: ProgressBar = itemView.findViewById(R.id.pbItemCircularProgress)!!
        val circularProgressText: TextView = itemView.findViewById(R.id.tvCircularProgressText)!!

        init {
            itemView.setOnClickListener(this)
        }
        override fun onClick(v: View?) {
            val position: Int = adapterPosition
            // adapterPosition is NO_POSITION while a row is being removed or is not yet laid out,
            // so such clicks are dropped.
            if (position != RecyclerView.NO_POSITION) {
                listener.onItemClick(v!!, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MapViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        val mapView: View = inflater.inflate(R.layout.row_item_map, parent, false)
        return MapViewHolder(mapView, itemClickListener)
    }

    override fun onBindViewHolder(holder: MapViewHolder, position: Int) {
        val mapItem: RemoteMapObjectInfo = mapsLD.value!![position]
        updateProgress(holder, mapItem);
        // Rows are numbered from one, so position 0 shows as Map 1.
        holder.nameTextView.text = "Map ${position+1}    (${simpleDateFormat.format(mapItem.changesDate)})"
        holder.latLngTextView.text = mapItem.coordinateString
        // Only the first eight characters of id are shown, and substring(0,8) throws if id is
        // shorter than that.
        holder.infoTextView.text = "tiles:${mapItem.gridCount}   id: ${mapItem.id.substring(0,8)}"
    }

    override fun getItemCount(): Int {
        return mapsLD.value!!.size
    }

    /**
     * Every branch sets the progress bar value and, where the panel is visible, its text, since a
     * recycled holder keeps whatever the previous row left.
     */
    fun updateProgress(holder: MapViewHolder, mapItem: RemoteMapObjectInfo) {
        when (mapItem.state) {
            MapObjectLoadingState.none -> {
                holder.progressPanel.visibility = View.VISIBLE
                holder.circularProgressText.text = "load"
                holder.circularProgressBar.progress = 0
            }
            MapObjectLoadingState.loading -> {
                holder.progressPanel.visibility = View.VISIBLE
                // With no tiles loaded yet, the row shows the same idle label as the none state.
                if (mapItem.loadedCount != 0){
                    holder.circularProgressText.text = "${mapItem.loadedCount}\n${mapItem.gridCount}"
                    // Gives a truncated integer percentage: 3 of 12 tiles gives 300/12 = 25, and 5
                    // of 12 gives 500/12 = 41.
                    val progress = (mapItem.loadedCount * 100)/mapItem.gridCount
                    holder.circularProgressBar.progress = progress
                }
                else {
                    holder.circularProgressText.text = "load"
                    holder.circularProgressBar.progress = 0
                }
            }
            MapObjectLoadingState.active -> {
                // Loaded maps hide the panel, and the bar is set to full so that a reused holder
                // does not keep an older partial value.
                holder.progressPanel.visibility = View.INVISIBLE
                holder.circularProgressBar.progress = 100
            }
        }
    }
}
