/*
 * Shows a dialog with two number pickers, hours 0–11 and minutes 0–59, preset from show()'s
 * arguments. Done passes the pickers' current values to the callback set through setOnClickOk, and
 * Cancel dismisses the dialog.
 */
package com.jalretra.radiokorea.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.Window
import androidx.appcompat.app.AlertDialog
import com.jalretra.radiokorea.R
import com.jalretra.radiokorea.databinding.DialogChooseTimerBinding
import com.jalretra.radiokorea.utils.ex.setOnTouchScale

class DialogChooseTimer(private val context: Context) {
    private val binding by lazy {
        DialogChooseTimerBinding.inflate(LayoutInflater.from(context))
    }

    private val dialog by lazy {
        AlertDialog.Builder(context, R.style.dialog_transparent_width)
            .setView(binding.root).create()
    }

    init {
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
    }

    /**
     * When null, Done has no effect.
     */
    private var onClickOk: ((hour: Int, minutes: Int) -> Unit)? = null
    val isShowing
        get() = dialog.isShowing

    fun hide() {
        dialog.dismiss()
    }

    fun setOnClickOk(onClickOk: ((hour: Int, minutes: Int) -> Unit)? = null) {
        this.onClickOk = onClickOk
    }

    fun show(hour: Int, minutes: Int) {
        // Ranges are set before the values, so a preset such as 11 hours or 59 minutes already
        // falls inside them.
        binding.numberPicHours.setMinValue(0)
        binding.numberPicHours.maxValue = 11
        binding.numberPicMin.maxValue = 59
        binding.numberPicMin.setMinValue(0)

        binding.numberPicHours.value = hour
        binding.numberPicMin.value = minutes
        binding.txtCancel.setOnTouchScale {
            hide()
        }
        // Done does not dismiss the dialog, so closing it is left to the callback.
        binding.txtDone.setOnTouchScale {
            onClickOk?.invoke(binding.numberPicHours.value, binding.numberPicMin.value)
        }
        if (!dialog.isShowing)
            dialog.show()
    }
}
