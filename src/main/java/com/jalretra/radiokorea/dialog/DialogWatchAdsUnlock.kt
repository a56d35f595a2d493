/*
 * Shows a non-cancelable dialog offering an unlock through watching ads. Its no and yes buttons
 * each dismiss the dialog before running the caller's actionNo or actionYes. As in the sibling
 * dialogs, the init block builds the binding and dialog at construction, and show() displays the
 * dialog only when it is not already visible.
 */
package com.jalretra.radiokorea.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.Window
import androidx.appcompat.app.AlertDialog
import com.jalretra.radiokorea.R
import com.jalretra.radiokorea.databinding.DialogWatchAdsUnlockBinding
import com.jalretra.radiokorea.utils.ex.setOnTouchScale

class DialogWatchAdsUnlock(private val context: Context) {

    private val binding by lazy { DialogWatchAdsUnlockBinding.inflate(LayoutInflater.from(context)) }
    private val dialog by lazy {
        AlertDialog.Builder(context, R.style.dialog_transparent_width)
            .setView(binding.root)
            .create()
    }

    init {
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
    }

    fun isShowing() = dialog.isShowing

    fun hide() {
        dialog.dismiss()
    }

    fun show(actionNo: () -> Unit, actionYes: () -> Unit) {

        dialog.setCancelable(false)


        binding.btnNo.setOnTouchScale(action = {
            hide()
            actionNo()
        })

        binding.btnYes.setOnTouchScale(action = {
            hide()
            actionYes()
        })


        if (!dialog.isShowing) {
            dialog.show()
        }
    }


}
