/*
 * Shows the user's saved favorites in a list, or an empty-state layout when there are none. The
 * list is reloaded from the database on every resume, while two PlayUtils observers keep the
 * now-playing highlight and favorite flags current for as long as the view exists. Tapping a
 * podcast opens its detail screen; tapping a radio replaces the shared play queue with the
 * favorites and starts playback at the tapped position.
 */
package com.jalretra.radiokorea.ui.radio.favorite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.jalretra.radiokorea.R
import com.jalretra.radiokorea.adapters.RadioAdapterV2
import com.jalretra.radiokorea.database.DatabaseUtils
import com.jalretra.radiokorea.databinding.FragmentRadioFavoriteBinding
import com.jalretra.radiokorea.network.RadioModel
import com.jalretra.radiokorea.ui.main.MainV2Activity
import com.jalretra.radiokorea.ui.podcast.DetailPodcastFragment
import com.jalretra.radiokorea.utils.data.PlayUtils
import com.jalretra.radiokorea.utils.data.RadioPlayUtils
import com.jalretra.radiokorea.utils.data.RadioUtils
import com.jalretra.radiokorea.utils.ex.executeList
import com.jalretra.radiokorea.utils.ex.gone
import com.jalretra.radiokorea.utils.ex.replaceFragment
import com.jalretra.radiokorea.utils.ex.show

class FavoriteRadioFragment : Fragment() {
    private lateinit var binding: FragmentRadioFavoriteBinding
    /**
     * Assigned only in onResume, so the click handler depends on onResume having run before any
     * tap.
     */
    private lateinit var dataFavorite: List<RadioModel>
    private val radioAdapter by lazy { RadioAdapterV2() }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRadioFavoriteBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
        initListener()
    }

    private fun initView() {
        // Hidden at first; onResume decides whether it is shown.
        binding.layoutEmpty.viewAll.gone()
        binding.layoutEmpty.txtTitle.text= getString(R.string.you_don_t_have_any_favourite_radio)
        binding.rcyRadio.adapter = radioAdapter
    }

    private fun initData() {
        // Bound to viewLifecycleOwner, so these updates stop when the view is destroyed.
        PlayUtils.radioNowPlaying.observe(viewLifecycleOwner) {
            radioAdapter.setSelected(it)
        }
        PlayUtils.radioChangeFavorite.observe(viewLifecycleOwner) {
            radioAdapter.updateFavorite(it)
        }
    }

    private fun initListener() {
        radioAdapter.setOnClickItem { model, pos ->
            if (!model.isRadio){
                RadioUtils.setPodcastClick(model)
                replaceFragment(requireActivity() as MainV2Activity,R.id.navHost,DetailPodcastFragment(),true)
            }else{
                // Clearing first makes the queue hold exactly the favorites, so pos (for example 2
                // for the third row) is the index clickPlay receives.
                RadioPlayUtils.listRadioPlay.clear()
                RadioPlayUtils.listRadioPlay.addAll(dataFavorite)
                (requireContext() as MainV2Activity).clickPlay(pos)
                radioAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onResume() {
        // Re-read on each resume so favorites added or removed elsewhere appear.
        dataFavorite = DatabaseUtils.getAllFavorite()
        if (dataFavorite.isEmpty()){
            binding.layoutEmpty.viewAll.show()
            // An empty list clears rows left from an earlier load.
            radioAdapter.setDataList(ArrayList())
        }else{
            binding.layoutEmpty.viewAll.gone()
            radioAdapter.setDataList(requireContext().executeList(dataFavorite))
        }
        super.onResume()
    }

}
