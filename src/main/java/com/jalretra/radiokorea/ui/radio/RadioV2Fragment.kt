/*
 * Shows a four-tab radio screen in which a TabLayout drives a ViewPager2 of child fragments.
 * Selecting a tab calls setCurrentItem. The page callback then reselects the matching tab, logs a
 * screen event for that position, and runs the interstitial counter on position 1. The callback is
 * only registered between onResume and onPause, so page changes outside that window are not logged
 * or counted. While the view exists, back presses are sent to MainV2Activity.onBack.
 */
package com.jalretra.radiokorea.ui.radio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.viewpager2.widget.ViewPager2
import androidx.fragment.app.Fragment
import com.jalretra.radiokorea.R
import com.jalretra.radiokorea.ads.showInter
import com.jalretra.radiokorea.ads.TrackingUtils
import com.jalretra.radiokorea.databinding.FragmentRadioV2Binding
import com.jalretra.radiokorea.ui.main.MainV2Activity
import com.jalretra.radiokorea.utils.SharedPref
import com.google.android.material.tabs.TabLayout

class RadioV2Fragment : Fragment() {
    private lateinit var binding: FragmentRadioV2Binding
    private  val sharedPref by lazy {
        SharedPref(requireContext())
    }
    /**
     * Reselecting the tab that is already selected reaches the empty onTabReselected, so this
     * callback does not loop back into setCurrentItem.
     */
    private val callbackViewPager = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            binding.tlRadio.selectTab(binding.tlRadio.getTabAt(position))
            when (position) {
                0 -> {
                    TrackingUtils.trackingEventScreen("CLICK_QUOC_GIA")
                }

                1 -> {
                    TrackingUtils.trackingEventScreen("CLICK_TOP_RADIO")
                    showAds()

                }
                2  -> TrackingUtils.trackingEventScreen("CLICK_GAN_DAY")
                3  -> TrackingUtils.trackingEventScreen("CLICK_YEU_THICH")
            }
        }
    }

    /**
     * Per-instance count used by showAds. It is not saved, so it starts again at 1 whenever the
     * fragment is recreated.
     */
    private var counter = 1
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRadioV2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
        initListener()
    }

    private fun initData() {}

    private fun initView() {
        binding.tlRadio.addTab(
            binding.tlRadio.newTab().setText(requireContext().getString(R.string.tab_local))
        )
        binding.tlRadio.addTab(
            binding.tlRadio.newTab().setText(requireContext().getString(R.string.tab_topradios))
        )
        binding.tlRadio.addTab(
            binding.tlRadio.newTab().setText(requireContext().getString(R.string.tab_recent))
        )
        binding.tlRadio.addTab(
            binding.tlRadio.newTab().setText(requireContext().getString(R.string.tab_fav))
        )
        val adapter = TabRadioAdapter(childFragmentManager, lifecycle)
        binding.vpgRadio.adapter = adapter
        // With four pages, a limit of 3 keeps every page created around the current one.
        binding.vpgRadio.offscreenPageLimit = 3
        // Swiping is off, so pages change only through the tab listener in initListener.
        binding.vpgRadio.isUserInputEnabled = false

            // Registered against viewLifecycleOwner, so the dispatcher removes it when the
            // fragment view is destroyed.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object :
                OnBackPressedCallback(
                    true
                ) {


                override fun handleOnBackPressed() {
                    (requireContext() as MainV2Activity).onBack(true)

                }


            })

    }

    private fun initListener() {
        binding.tlRadio.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            // Jumps without animation. The page callback, not this listener, does the tracking.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    binding.vpgRadio.setCurrentItem(tab.position, false)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }


    // Shows an interstitial on every second selection of the top radio tab, unless purchased
    private fun showAds(){
        // Trace: counter 1 becomes 2 on the first visit. On the second visit it equals 2, so the
        // ad shows and the counter resets to 1. When bought is true, the counter keeps increasing
        // instead.
        if (counter == 2 && !sharedPref.bought()){
            counter = 1
            showInter(requireActivity()){
            }
        }else{
            counter += 1
        }
    }

    override fun onResume() {
        (requireActivity() as MainV2Activity).showToolbar(true)
        (requireActivity() as MainV2Activity).showBottomTab(true)
        super.onResume()
        // Paired with the unregister call in onPause, so the callback is never added twice across
        // resume cycles.
        binding.vpgRadio.registerOnPageChangeCallback(callbackViewPager)
    }

    override fun onPause() {
        super.onPause()
        binding.vpgRadio.unregisterOnPageChangeCallback(callbackViewPager)
    }


}
