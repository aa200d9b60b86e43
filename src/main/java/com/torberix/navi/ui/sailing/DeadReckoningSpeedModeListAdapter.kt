/*
 * Shows dead-reckoning speed items as list rows, each bound to its item's per-field LiveData. Any
 * change to the item list redraws every row. On each bind, the holder first drops the previous
 * item's observers. It then subscribes to the current item's speed, course, duration, distance and
 * active flag, all tied to the adapter's lifecycle owner. The list value must be non-null whenever
 * the count or a bind is requested.
 */
package com.torberix.navi.ui.sailing

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.torberix.navi.domain.iOSLogic.obstypes.OBSIntDegreesFormat
import com.torberix.navi.domain.iOSLogic.obstypes.OBSNauticalMilesFormattedValue
import com.torberix.navi.domain.iOSLogic.obstypes.formattedDescription
import com.torberix.navi.ui.R

class DeadReckoningSpeedModeListAdapter(
    private var speedItems: MutableLiveData<List<SailingDeadReckoningSpeedItem>>,
    private var lifecycleOwner: LifecycleOwner
): RecyclerView.Adapter<DeadReckoningSpeedModeListAdapter.SpeedItemHolder>() {

    class SpeedItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    {
        val shipSpeedValue: TextView = itemView.findViewById(R.id.tvShipSpeedValue)!!
        val shipCourseValue: TextView = itemView.findViewById(R.id.tvShipCourseValue)!!
        val durationValue: TextView = itemView.findViewById(R.id.tvDurationValue)!!
        val distanceValue: TextView = itemView.findViewById(R.id.tvDistanceValue)!!

        /**
         * Nullable because the layout may lack this view; listOfNotNull skips it when rows are
         * dimmed.
         */
        val startedAtValue: TextView? = itemView.findViewById(R.id.tvStartedAtValue)

        /** Remove the observers of the item bound last, so only the bound item draws here. */
        val unbinds = mutableListOf<() -> Unit>()
    }

    init {
        // Every new list value redraws all rows, since old and new lists are not compared.
        speedItems.observe(lifecycleOwner) {
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpeedItemHolder {
        val itemView = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.row_item_speed, parent, false)

        return SpeedItemHolder(itemView)
    }

    override fun onBindViewHolder(holder: SpeedItemHolder, position: Int) {
        // Asserts the list holds a value, so a null list throws here.
        val item = speedItems.value!![position]

        // The observers of the item bound before are removed first, so a recycled holder is
        // updated by its current item alone.
        holder.unbinds.forEach { it() }
        holder.unbinds.clear()
        holder.observe(item.shipSpeedPerHour) {
            holder.shipSpeedValue.text = it.formattedDescription(OBSNauticalMilesFormattedValue.speedPerHour)
        }
        holder.observe(item.shipCourse) {
            holder.shipCourseValue.text = it.formattedDescription(OBSIntDegreesFormat.course)
        }
        holder.observe(item.duration) {
            holder.durationValue.text = it.formattedDuration()
        }
        holder.observe(item.distance) {
            holder.distanceValue.text = it.formattedDescription(OBSNauticalMilesFormattedValue.distance)
        }
        // Inactive items draw all their value views at half opacity, including the start time when
        // present.
        holder.observe(item.isActive) { isActive ->
            listOfNotNull(holder.shipSpeedValue, holder.shipCourseValue, holder.durationValue, holder.distanceValue, holder.startedAtValue)
                .forEach { it.alpha = if (isActive) { 1f } else { 0.5f } }
        }
    }

    /**
     * Registers under the adapter's lifecycle owner and records its removal, so the holder's next
     * bind can undo it.
     */
    private fun <T> SpeedItemHolder.observe(data: LiveData<T>, show: (T) -> Unit) {
        val observer = Observer(show)
        data.observe(lifecycleOwner, observer)
        unbinds += { data.removeObserver(observer) }
    }

    override fun getItemCount(): Int = speedItems.value!!.size

    // Seconds formatted as h:mm:ss
    internal fun Double.formattedDuration(): String {
        // Hours come from whole seconds, and minutes and seconds are each taken modulo 60, so
        // 3725.0 gives 1, then 62.08 % 60 = 2, then 5, giving 1:02:05.
        val minutes = this / 60.0
        return String.format("%d:%02d:%02d", (this.toInt() / 3600), (minutes % 60).toInt(), (this % 60).toInt())
    }
}
