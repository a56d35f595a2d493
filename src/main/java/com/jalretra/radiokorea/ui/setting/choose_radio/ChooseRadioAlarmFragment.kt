/*
 * Lets the user choose which station the alarm plays: one from the recent-stations list, or the
 * "last station" card. On view creation it opens an editor on the "sh_days" preferences, fills the
 * adapter with recent stations, then reads "radio_alarm" to restore the selection, where "0" means
 * last station. A list tap or a tap on the card writes the choice back and commits it at once.
 * chooseLastTime keeps the card's look in step with the list selection. The back icon and the
 * system back press both go through MainV2Activity.onBackStack.
 */
package com.jalretra.radiokorea.ui.setting.choose_radio

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.jalretra.radiokorea.R
import com.jalretra.radiokorea.adapters.RecentlyAdapter
import com.jalretra.radiokorea.database.DatabaseUtils
import com.jalretra.radiokorea.databinding.FragmentChooseRadioAlarmBinding
import com.jalretra.radiokorea.network.RadioModel
import com.jalretra.radiokorea.ui.main.MainV2Activity
import com.jalretra.radiokorea.utils.ex.clickSafe
import com.jalretra.radiokorea.utils.ex.gone
import com.jalretra.radiokorea.utils.ex.show

class ChooseRadioAlarmFragment : Fragment() {

    private lateinit var binding: FragmentChooseRadioAlarmBinding
    private val radioAdapter by lazy { RecentlyAdapter() }
    private val sh_days by lazy {
        requireContext().getSharedPreferences(
            "sh_days",
            Context.MODE_PRIVATE
        )
    }
    /**
     * Stays null until onViewCreated creates it, so the safe calls in the listeners do nothing
     * before then.
     */
    private var ed_sh_days: SharedPreferences.Editor? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentChooseRadioAlarmBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before initListener so the click handlers find an editor to write with.
        ed_sh_days = sh_days.edit()
        initView()
        initData()
        initListener()
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    (requireContext() as MainV2Activity).onBackStack()
                }
            })
    }

    private fun initView() {
        binding.txtTitle.isSelected = true
        binding.rcyRadio.adapter = radioAdapter
    }

    private fun initData() {
    radioAdapter.setDataList(DatabaseUtils.getAllRecent())
    // A missing key falls back to "0", so a first run shows last station as chosen.
    val radioAlarmId = sh_days.getString("radio_alarm", "0")
    if (radioAlarmId == "0") {
        radioAdapter.selectedRadio(-1)
        chooseLastTime(true)
    } else {
        // The index found here is used as an adapter position, which relies on this second query
        // returning the same order as the list passed to setDataList. A stored id that is no
        // longer among recent stations gives -1 and falls back to last station.
        val radioAlarmIndex = DatabaseUtils.getAllRecent().indexOfFirst { it.radio_id == radioAlarmId }
        if (radioAlarmIndex >= 0) {
            radioAdapter.selectedRadio(radioAlarmIndex)
            chooseLastTime(false)
        } else {
            radioAdapter.selectedRadio(-1)
            chooseLastTime(true)
        }
    }
}

    private fun initListener() {
        binding.imgBack.clickSafe {
            (requireActivity() as MainV2Activity).onBackStack()
        }

        radioAdapter.setOnClickItem { item: RadioModel?, pos ->
            radioAdapter.selectedRadio(pos)
            // A null item stores "0", the same value the last-station card writes.
            ed_sh_days?.putString("radio_alarm", item?.radio_id ?: "0")
            // commit writes synchronously, so the stored choice is saved before the card is
            // restyled.
            ed_sh_days?.commit()
            chooseLastTime(false)
        }
        binding.viewLastTime.clickSafe {
            // Position -1 is the value this class passes whenever no list row is the choice, as
            // initData also does.
            radioAdapter.selectedRadio(-1)
            ed_sh_days?.putString(
                "radio_alarm",
                "0"
            )
            ed_sh_days?.commit()
            chooseLastTime(true)
        }
    }

    /**
     * true highlights the card with the theme color, shows the check icon and draws the label at
     * full opacity; false makes the card transparent, hides the icon and dims the label to 0.3.
     */
    private fun chooseLastTime(isChoose: Boolean) {
        if (isChoose) {
            // Highlight color comes from the current theme attribute
            val array = requireContext().obtainStyledAttributes(intArrayOf(R.attr.colorItemRadioChoose))
            // If the theme lacks the attribute, the default 0 is a fully transparent color.
            val color = array.getColor(0, 0)
            array.recycle()
            binding.viewLastTime.setCardBackgroundColor(color)
            binding.imgChooseLast.show()
            binding.txtLastStation.alpha = 1f
        } else {
            binding.viewLastTime.setCardBackgroundColor(
                ContextCompat.getColor(
                    requireContext(), R.color.transparent
                )
            )
            binding.imgChooseLast.gone()
            binding.txtLastStation.alpha = 0.3f
        }
    }

    override fun onResume() {
        (requireActivity() as MainV2Activity).showToolbar(false)
        super.onResume()
    }
}
