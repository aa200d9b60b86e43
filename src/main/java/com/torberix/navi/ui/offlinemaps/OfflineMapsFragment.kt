/*
 * Shows the offline map list with a switch for frame display, swipe-to-delete on each row, and
 * buttons to download a map or delete all maps. initBindingFields wires the switch, the
 * RecyclerView with its swipe helper, and observers on the maps service. bindUi waits for a
 * completed layout before the first scroll to the last row. prevVisualPosition is shared by
 * layoutReady and updateProgressForItem, so the list scrolls only when the target row changes.
 * Deletions and the resumption of unfinished operations run on the IO dispatcher.
 */
package com.torberix.navi.ui.offlinemaps

import android.app.AlertDialog
import android.graphics.Color
import android.util.Log
import android.view.View
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torberix.navi.domain.util.notifyObservers
import com.torberix.navi.ui.R
import com.torberix.navi.ui.base.BaseFragment
import com.torberix.navi.ui.base.NavigateType
import com.torberix.navi.ui.databinding.FragmentOfflineMapsBinding
import com.torberix.navi.ui.util.MenuCoordinator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OfflineMapsFragment : BaseFragment<FragmentOfflineMapsBinding, OfflineMapsViewModel>() {
    val TAG = "OfflineMapsFragment"


    override fun getLayoutId(): Int = R.layout.fragment_offline_maps

    override val viewModelClass: Class<OfflineMapsViewModel> = OfflineMapsViewModel::class.java

    /**
     * A value of -1 means no scroll has happened yet. layoutReady acts only while the value is 0
     * or less, so once a scroll has set it, a later layout does not jump back to the end.
     */
    @Volatile
    private var prevVisualPosition: Int = -1

    override fun bindViewModelToLayout() {
        binding.vm = viewModel
    }

    override fun initBindingFields() {
        viewModel.initializeModel()

        viewModel.mapsService.mapSettingsLiveData.observe(viewLifecycleOwner) { settings ->

            binding.scShowFrames.setOnCheckedChangeListener(null)
            binding.scShowFrames.isChecked = settings.shouldShowFrames

            binding.scShowFrames.setOnCheckedChangeListener { _, isChecked ->
                viewModel.mapsService.mapSettingsLiveData.value!!.shouldShowFrames = isChecked
                viewModel.mapsService.mapSettingsLiveData.notifyObservers()
                lifecycleScope.launch { viewModel.saveMapsSettings() }
            }
        }

        binding.rvMapItems.adapter = viewModel.mapItemAdapter
        binding.rvMapItems.layoutManager = LinearLayoutManager(requireContext())
        binding.rvMapItems.setHasFixedSize(true)

        object : SwipeHelper(context, binding.rvMapItems, true) {

            override fun instantiateUnderlayButton(
                viewHolder: RecyclerView.ViewHolder?,
                underlayButtons: MutableList<UnderlayButton>?
            ) {
                // The button callback's argument is passed straight to removeMap on the IO
                // dispatcher.
                underlayButtons?.add(
                    UnderlayButton(
                        "Delete",
                        null,
                        Color.parseColor("#ff4500"),
                        Color.parseColor("#ffffff")

                    ){
                        lifecycleScope.launch(Dispatchers.IO){
                            Thread.currentThread().name = "RemoveMapThread"
                            viewModel.removeMap(it)
                        }
                    }
                )
            }
        }.let {
            // The swipe helper only starts handling swipes once ItemTouchHelper attaches it to the
            // list.
            ItemTouchHelper(it).attachToRecyclerView(binding.rvMapItems)
        }

        binding.btnDownloadMap.setOnClickListener { MenuCoordinator.selectedFragmentState.value =
            NavigateType.CHOOSE_MAP }
        binding.btnDeleteMaps.setOnClickListener { showDeleteDialog() }

        // Resume map operations left unfinished, after a short delay
        lifecycleScope.launch(Dispatchers.IO) {
            // This blocks an IO worker thread for one second before unfinished operations resume.
            Thread.sleep(1000)
            viewModel.mapsService.runUnfinishedOperations()
        }



        // Any change to the map list redraws every row of the adapter.
        viewModel.mapsService.mapsLiveData.observe(viewLifecycleOwner) {
            viewModel.mapItemAdapter?.notifyDataSetChanged()
        }

        viewModel.mapsService.updatePosLiveData.observe(viewLifecycleOwner) {
            // The value -1 means there is no row to update.
            if (it != -1) updateProgressForItem(it)
        }
    }

    override fun bindUi() {
        super.bindUi()

         val view = requireView()

         // If the view is already laid out with no layout pending, scroll now. Otherwise a
         // one-shot listener waits for the next layout.
         if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
             layoutReady()
         } else {
             view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                 override fun onLayoutChange(
                     view: View,
                     left: Int,
                     top: Int,
                     right: Int,
                     bottom: Int,
                     oldLeft: Int,
                     oldTop: Int,
                     oldRight: Int,
                     oldBottom: Int
                 ) {
                     // The listener removes itself first so that layoutReady runs only once for
                     // each bindUi call.
                     view.removeOnLayoutChangeListener(this)
                     layoutReady()
                 }
             })
         }
    }

    // Scrolls to the last item on the first completed layout
    private fun layoutReady() {
        if (prevVisualPosition <= 0) {
            // With 5 items this scrolls to index 4 and stores 4. With an empty list it stores -1.
            val scrollToLastPosition = viewModel.mapItemAdapter!!.itemCount - 1
            binding.rvMapItems.scrollToPosition(scrollToLastPosition)
            Log.d(TAG, "prevVisualPosition:$prevVisualPosition scrollToLastPosition: $scrollToLastPosition")
            prevVisualPosition = scrollToLastPosition
        }
    }

    private fun updateProgressForItem(pos: Int) {
        // The list scrolls only when the position changes. For example, repeated progress updates
        // for row 3 scroll once.
        if (prevVisualPosition != pos) {
            binding.rvMapItems.scrollToPosition(pos)
            Log.d(TAG, "prevVisualPosition:$prevVisualPosition scrollToPosition: $pos")
            prevVisualPosition = pos
        }
        val mapList = viewModel.mapsService.mapsLiveData.value
        // A position past the end of the list is logged and dropped. For example, with a size of
        // 3, a position of 3 returns here.
        if (mapList != null && pos > mapList.size -1)  {
            Log.w(TAG, "error updateProgressForItem index , mapList.size:${mapList!!.size!!}  position: $pos")
            return
        }
        val item = mapList?.let { it[pos] } ?: return

        // This returns null for rows not currently bound, and then no progress update is made.
        val holder = binding.rvMapItems.findViewHolderForAdapterPosition(pos)

        if (holder == null) return
        when (holder) {
            is OfflineMapItemAdapter.MapViewHolder -> viewModel.mapItemAdapter?.updateProgress(holder, item)
            else -> return
        }
    }

    private fun showDeleteDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.delete_all_maps)
            .setMessage(R.string.delete_all_maps_description)
            .setPositiveButton(R.string.delete) { dialogInterface, _ ->
                lifecycleScope.launch(Dispatchers.IO) {
                    viewModel.removeAllMaps()
                }

                // The dialog closes right after the deletion is launched, without waiting for it
                // to finish.
                dialogInterface.cancel()
            }
            .setNegativeButton(R.string.cancel) { dialogInterface, _ ->
                dialogInterface.cancel()
            }
            .setCancelable(true)
            .create()
            .show()
    }
}
