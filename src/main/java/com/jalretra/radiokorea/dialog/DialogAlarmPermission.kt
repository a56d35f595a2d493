/*
 * Shows a dialog built from a custom layout, with allow and cancel buttons; show wires both
 * buttons and the dismiss callback, and every close goes through dismiss, so onDismiss fires each
 * time.
 */
package com.jalretra.radiokorea.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.Window
import androidx.appcompat.app.AlertDialog
import com.jalretra.radiokorea.R
import com.jalretra.radiokorea.databinding.DialogAlarmPermissionBinding
import com.jalretra.radiokorea.utils.ex.setOnTouchScale

class DialogAlarmPermission(private val context: Context) {
    private val binding by lazy {
        DialogAlarmPermissionBinding.inflate(LayoutInflater.from(context))
    }

    private val dialog: AlertDialog by lazy {
        AlertDialog.Builder(context, R.style.dialog_transparent_width)
            .setView(binding.root)
            .create()
    }

    init {
        // Reading dialog here builds it at construction, so the no-title request happens before
        // any show.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
    }

    val isShowing: Boolean get() = dialog.isShowing
    fun hide() {
        dialog.dismiss()
    }

    fun show(actionAllow: () -> Unit, onDismiss:()-> Unit) {

        // Allow runs actionAllow first, then dismisses, so onDismiss follows it.
        binding.txtAllow.setOnTouchScale(action = {
            actionAllow.invoke()
            hide()
        })

        // Each show call replaces earlier listeners; only the latest callbacks are kept.
        dialog.setOnDismissListener{
            onDismiss.invoke()
        }

        binding.txtCancel.setOnTouchScale(action = {
            hide()
        })

        if (!dialog.isShowing) {
            dialog.show()
        }
    }
}
