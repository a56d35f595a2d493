/*
 * Shows the user's recently played radio stations and starts playback from them. The list is
 * reloaded from the database on every resume, and an empty result shows a placeholder instead. A
 * tap copies the whole recent list into the shared play queue and asks the host MainV2Activity to
 * play the tapped position. Shared LiveData keeps the playing highlight and favorite marks
 * current. The "is_car_mode" argument shows the toolbar and sends back presses to the activity.
 */
package com.jalretra.radiokorea.ui.radio.recent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import com.jalretra.radiokorea.adapters.RadioAdapterV2
import com.jalretra.radiokorea.database.DatabaseUtils
import com.jalretra.radiokorea.databinding.FragmentRadioRecentBinding
import com.jalretra.radiokorea.network.RadioModel
import com.jalretra.radiokorea.ui.main.MainV2Activity
import com.jalretra.radiokorea.utils.data.PlayUtils
import com.jalretra.radiokorea.utils.data.RadioPlayUtils
import com.jalretra.radiokorea.utils.ex.clickSafe
import com.jalretra.radiokorea.utils.ex.executeList
import com.jalretra.radiokorea.utils.ex.gone
import com.jalretra.radiokorea.utils.ex.show
import com.jalretra.radiokorea.utils.ex.showOrGone

class RecentRadioFragment : Fragment() {

    private lateinit var binding: FragmentRadioRecentBinding
    /**
     * Replaced in each onResume; the click handler copies this snapshot into the play queue, so
     * the queue matches what was last loaded.
     */
    private lateinit var dataRecent: List<RadioModel>
    private val radioAdapter by lazy {
        RadioAdapterV2()
    }

    /**
     * Read once; missing arguments or a missing key both give false.
     */
    private val isFromCarMode: Boolean by lazy {
        arguments?.getBoolean("is_car_mode", false) ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRadioRecentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
        initListener()

        if (isFromCarMode) {
            // Tied to viewLifecycleOwner so it is removed with the view; registered only in car
            // mode.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true){
                override fun handleOnBackPressed() {
                    (requireContext() as MainV2Activity).onBack()
                }
            })
        }
    }

    private fun initView() {
        binding.llToolbar.showOrGone(isFromCarMode)
        binding.layoutEmpty.viewAll.gone()
        binding.rcyRadio.adapter = radioAdapter
    }

    private fun initData() {
        // Observers bound to the view lifecycle stop when the view is destroyed, so they never
        // touch a stale binding.
        PlayUtils.radioNowPlaying.observe(viewLifecycleOwner, { key ->
            radioAdapter.setSelected(key)
        })

        PlayUtils.radioChangeFavorite.observe(viewLifecycleOwner, {
            radioAdapter.updateFavorite(it)
        })
    }

    private fun initListener() {
        radioAdapter.setOnClickItem { _, position ->
            RadioPlayUtils.listRadioPlay.clear()
            RadioPlayUtils.listRadioPlay.addAll(dataRecent)
            (requireContext() as MainV2Activity).clickPlay(position)
            radioAdapter.notifyDataSetChanged()
        }

        binding.imgBack.clickSafe {
            (requireContext() as MainV2Activity).onBack()
        }
    }

    override fun onResume() {
        // Reloading here, not once in onViewCreated, makes stations played on other screens appear
        // when the user returns.
        dataRecent = DatabaseUtils.getAllRecent()
        if (dataRecent.isEmpty()) {
            binding.layoutEmpty.viewAll.show()
            radioAdapter.setDataList(arrayListOf())
        } else {
            binding.layoutEmpty.viewAll.gone()
            radioAdapter.setDataList(requireContext().executeList(dataRecent))
        }
        super.onResume()
    }
}
