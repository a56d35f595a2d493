/*
 * Shows a settings screen of seven day-of-week rows, each a toggle stored as a boolean in the
 * private "sh_days" preferences file under an English weekday key. When the view is created, an
 * editor is opened, each row is drawn from its stored value, and click handlers are attached. A
 * click reads the stored flag, writes its inverse, commits it, and redraws only that row through
 * updateView. The system back press and the back image both go through the host activity's
 * onBackStack, and the host's toolbar is hidden on every resume.
 */
package com.jalretra.radiokorea.ui.setting.recall

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.jalretra.radiokorea.R
import com.jalretra.radiokorea.databinding.FragmentRecallAlarmBinding
import com.jalretra.radiokorea.ui.main.MainV2Activity
import com.jalretra.radiokorea.utils.ex.clickSafe

class RecallAlarmFragment : Fragment() {
    private lateinit var binding: FragmentRecallAlarmBinding
    /**
     * Created once in onViewCreated and shared by all seven click handlers, which reuse it for
     * every commit; while it is null, the safe-call in each handler skips the write.
     */
    private var ed_sh_days: SharedPreferences.Editor? = null
    /**
     * Needs an attached context on first access, which happens in onViewCreated when the editor is
     * created.
     */
    private val sh_days: SharedPreferences by lazy {
        requireContext().getSharedPreferences("sh_days", Context.MODE_PRIVATE)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentRecallAlarmBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before initListener so the handlers find a non-null editor.
        ed_sh_days = sh_days.edit()
        initView()
        initListener()
        // Registered with viewLifecycleOwner, so the callback is dropped when this view is
        // destroyed; the cast assumes the host activity is MainV2Activity and throws
        // ClassCastException otherwise.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    (requireContext() as MainV2Activity).onBackStack()
                }
            })
    }

    @SuppressLint("ResourceType")
    private fun initView() {
        binding.txtTitle.isSelected = true
        // A day that was never saved reads as false, so on first launch every row draws unchecked.
        updateView(binding.viewDay1,
            binding.icCheck01,
            binding.txtTitle01,
            sh_days.getBoolean("monday", false))
        updateView(binding.viewDay2,
            binding.icCheck02,
            binding.txtTitle02,
            sh_days.getBoolean("tuesday", false))
        updateView(binding.viewDay3,
            binding.icCheck03,
            binding.txtTitle03,
            sh_days.getBoolean("wednesday", false))
        updateView(binding.viewDay4,
            binding.icCheck04,
            binding.txtTitle04,
            sh_days.getBoolean("thursday", false))
        updateView(binding.viewDay5,
            binding.icCheck05,
            binding.txtTitle05,
            sh_days.getBoolean("friday", false))
        updateView(binding.viewDay6,
            binding.icCheck06,
            binding.txtTitle06,
            sh_days.getBoolean("saturday", false))
        updateView(binding.viewDay7,
            binding.icCheck07,
            binding.txtTitle07,
            sh_days.getBoolean("sunday", false))
    }

    private fun initListener() {
        binding.imgBack.clickSafe {
            (requireActivity() as MainV2Activity).onBackStack()
        }
        binding.viewDay1.clickSafe {
            // The new value comes from storage, not from the row's look, so preferences stay the
            // source of truth: a stored true is written back as false, and the row is redrawn
            // unchecked.
            val status = sh_days.getBoolean("monday", false)
            ed_sh_days?.apply {
                putBoolean("monday", !status)
                // commit writes synchronously on the main thread, so the value is saved before the
                // row is redrawn.
                commit()
            }
            // Passes the inverted value, the same one just written, so the row matches storage
            // without a second read.
            updateView(binding.viewDay1, binding.icCheck01, binding.txtTitle01, status.not())
        }
        binding.viewDay2.clickSafe {
            val status = sh_days.getBoolean("tuesday", false)
            ed_sh_days?.apply {
                putBoolean("tuesday", !status)
                commit()
            }
            updateView(binding.viewDay2, binding.icCheck02, binding.txtTitle02, status.not())
        }
        binding.viewDay3.clickSafe {
            val status = sh_days.getBoolean("wednesday", false)
            ed_sh_days?.apply {
                putBoolean("wednesday", !status)
                commit()
            }
            updateView(binding.viewDay3, binding.icCheck03, binding.txtTitle03, status.not())
        }
        binding.viewDay4.clickSafe {
            val status = sh_days.getBoolean("thursday", false)
            ed_sh_days?.apply {
                putBoolean("thursday", !status)
                commit()
            }
            updateView(binding.viewDay4, binding.icCheck04, binding.txtTitle04, status.not())
        }
        binding.viewDay5.clickSafe {
            val status = sh_days.getBoolean("friday", false)
            ed_sh_days?.apply {
                putBoolean("friday", !status)
                commit()
            }
            updateView(binding.viewDay5, binding.icCheck05, binding.txtTitle05, status.not())
        }
        binding.viewDay6.clickSafe {
            val status = sh_days.getBoolean("saturday", false)
            ed_sh_days?.apply {
                putBoolean("saturday", !status)
                commit()
            }
            updateView(binding.viewDay6, binding.icCheck06, binding.txtTitle06, status.not())
        }
        binding.viewDay7.clickSafe {
            val status = sh_days.getBoolean("sunday", false)
            ed_sh_days?.apply {
                putBoolean("sunday", !status)
                commit()
            }
            updateView(binding.viewDay7, binding.icCheck07, binding.txtTitle07, status.not())
        }

    }

    /**
     * Both branches read colours from the current theme, so rows follow the active theme; the
     * checked branch also sets a highlight background that the unchecked branch removes.
     */
    @SuppressLint("ResourceType")
    private fun updateView(
        viewAll: LinearLayout,
        imgCheck: ImageView,
        txtTitle: TextView,
        isChecked: Boolean,
    ) {
        if (isChecked) {
            imgCheck.setImageResource(R.drawable.ic_check_box_v1_true)
            val typedArray = requireContext().obtainStyledAttributes(intArrayOf(R.attr.colorText1))
            // If the theme lacks the attribute, the default 0 is used, which is a fully
            // transparent colour.
            val color = typedArray.getColor(0, 0)
            // The TypedArray is released here and must not be read after this point.
            typedArray.recycle()
            txtTitle.setTextColor(color)
            viewAll.setBackgroundResource(R.drawable.bg_setup_alarm_dialog)
        } else {
            val typedValue = TypedValue()
            val theme = requireContext().theme
            // The third argument true follows references, so typedValue.resourceId holds the
            // drawable the theme finally points to.
            theme.resolveAttribute(R.attr.ic_check_box_false, typedValue, true)
            // When getDrawable returns null, the fixed unchecked drawable is used instead, so the
            // icon is still set.
            val uncheckedIcon = ContextCompat.getDrawable(requireContext(),
                typedValue.resourceId) ?: AppCompatResources.getDrawable(requireContext(),
                R.drawable.ic_check_box_v1_false)
            imgCheck.setImageDrawable(uncheckedIcon)
            val typedArray = requireContext().obtainStyledAttributes(intArrayOf(R.attr.colorText3))
            val color = typedArray.getColor(0, 0)
            typedArray.recycle()
            txtTitle.setTextColor(color)
            // Clears the highlight background left by an earlier checked state, because rows are
            // redrawn in place on each toggle.
            viewAll.background = null
        }
    }

    /**
     * Runs on each resume, including a return to this screen from the back stack, so the toolbar
     * stays hidden here.
     */
    override fun onResume() {
        (requireActivity() as MainV2Activity).showToolbar(false)
        super.onResume()
    }
}
