/*
 * Shows a dialog that lists the recent stations from DatabaseUtils.getAllRecent() so one can be
 * chosen for the alarm, alongside a separate last-station card. The choice is stored in the
 * "sh_days" preferences under "radio_alarm", where "0" selects the card instead of a list item.
 * show() creates the preferences editor, wires the adapter and listeners, displays the dialog and
 * then calls initData to restore the stored choice. The listeners write through that editor, and
 * chooseLastTime keeps the card's look in step with the list selection.
 */
package com.jalretra.radiokorea.dialog

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.view.LayoutInflater
import android.view.Window
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.jalretra.radiokorea.R
import com.jalretra.radiokorea.adapters.RecentlyAdapter
import com.jalretra.radiokorea.database.DatabaseUtils
import com.jalretra.radiokorea.databinding.DialogChooseRadioAlarmBinding
import com.jalretra.radiokorea.utils.ex.clickSafe
import com.jalretra.radiokorea.utils.ex.gone
import com.jalretra.radiokorea.utils.ex.show

class DialogChooseRadioAlarm(private val context: Context) {
    /**
     * A fresh editor is assigned on each show() before initListener runs, so the ?. calls there
     * find it set; each write is committed immediately.
     */
    private var ed_sh_days: SharedPreferences.Editor? = null
    private val binding by lazy {
        DialogChooseRadioAlarmBinding.inflate(LayoutInflater.from(context))
    }

    private val dialog by lazy {
        AlertDialog.Builder(context, R.style.dialog_transparent_width)
            .setView(binding.root).create()
    }

    /**
     * Must stay below the binding and dialog declarations, because initializers run in order and
     * an earlier lazy delegate would not exist yet; it also builds the dialog at construction, so
     * the title feature is requested before any show().
     */
    init {
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
    }

    private val radioAdapter by lazy {
        RecentlyAdapter()
    }
    private val sh_days by lazy {
        context.getSharedPreferences("sh_days", AppCompatActivity.MODE_PRIVATE)
    }

    val isShowing
        get() = dialog.isShowing

    fun hide() {
        dialog.dismiss()
    }

    /**
     * actionDismiss is run for every dismissal, whether from imgBack, hide() or the system back
     * action.
     */
    fun show(actionDismiss: () -> Unit) {
        ed_sh_days = sh_days.edit()
        initView()
        initListener()
        dialog.setOnDismissListener {
            actionDismiss()
        }
        binding.imgBack.clickSafe {
            hide()
        }
        if (!dialog.isShowing)
            dialog.show()
        // Runs on every show(), so the list and selection are re-read from the database and
        // preferences each time the dialog opens.
        initData()
    }

    private fun initView() {
        radioAdapter.setIsDialog(true)
        binding.rcyRadio.adapter = radioAdapter
    }

    /**
     * For example, if "radio_alarm" holds an id found at list position 3, item 3 is selected and
     * the card dims; an id no longer among the recents gives index -1 and falls back to the card,
     * just like the stored "0".
     */
    private fun initData() {
        radioAdapter.setDataList(DatabaseUtils.getAllRecent())
        val radioId = sh_days.getString("radio_alarm", "0")
        if (radioId != "0") {
            val index = DatabaseUtils.getAllRecent().indexOfFirst {
                it.radio_id.equals(radioId)
            }
            if (index >= 0) {
                radioAdapter.selectedRadio(index)
                chooseLastTime(false)
            } else {
                radioAdapter.selectedRadio(-1)
                chooseLastTime(true)
            }
        } else {
            radioAdapter.selectedRadio(-1)
            chooseLastTime(true)
        }
    }

    private fun initListener() {
        // A null model stores "0", which initData later reads as the last-station card.
        radioAdapter.setOnClickItem { model, position ->
            radioAdapter.selectedRadio(position)
            ed_sh_days?.apply {
                putString("radio_alarm", model?.radio_id ?: "0")
                commit()
            }
            chooseLastTime(false)
        }
        binding.viewLastTime.clickSafe {
            radioAdapter.selectedRadio(-1)
            ed_sh_days?.apply {
                putString("radio_alarm", "0")
                commit()
            }
            chooseLastTime(true)
        }
    }

    /**
     * true highlights the card with the theme's colorItemRadioChooseDialog (transparent if the
     * attribute is unset), shows the check image and gives full opacity; false clears the
     * background, hides the image and fades the label to 0.3.
     */
    private fun chooseLastTime(isChoose: Boolean) {
        if (isChoose) {
            val typedValue = context.obtainStyledAttributes(
                intArrayOf(R.attr.colorItemRadioChooseDialog)
            )
            val color = typedValue.getColor(0, Color.TRANSPARENT)
            // The TypedArray from obtainStyledAttributes has to be recycled once the color is
            // read.
            typedValue.recycle()
            binding.viewLastTime.setCardBackgroundColor(color)
            binding.imgChooseLast.show()
            binding.txtLastStation.alpha = 1f
        } else {
            binding.viewLastTime.setCardBackgroundColor(
                ContextCompat.getColor(
                    context, R.color.transparent
                )
            )
            binding.imgChooseLast.gone()
            binding.txtLastStation.alpha = 0.3f
        }
    }
}
