/*
 * Lets the user turn each weekday on or off, storing one boolean per day in a private preferences
 * file named "sh_days", keyed by lowercase English day names. show() opens an editor, paints all
 * seven rows from the stored values through initView, and attaches click handlers. Each handler
 * flips its day's stored value, commits it at once and repaints that row through updateView. The
 * caller's callback runs whenever the dialog is dismissed, including through the back image. The
 * binding, dialog and preferences are created lazily and reused each time the dialog is shown.
 */
package com.jalretra.radiokorea.dialog

import android.content.Context
import android.content.SharedPreferences
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import com.jalretra.radiokorea.R
import com.jalretra.radiokorea.databinding.DialogChooseDayAlarmBinding
import com.jalretra.radiokorea.utils.ex.clickSafe

class DialogChooseDayAlarm(private val context: Context) {
    private val binding: DialogChooseDayAlarmBinding by lazy {
        DialogChooseDayAlarmBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * Built around the binding's root view, so reading this also inflates the binding.
     */
    private val dialog: AlertDialog by lazy {
        AlertDialog.Builder(context, R.style.dialog_transparent_width).setView(binding.root)
            .create()
    }
    private val sh_days: SharedPreferences by lazy {
        context.getSharedPreferences("sh_days", Context.MODE_PRIVATE)
    }
    /**
     * Assigned at the start of show(), before the click handlers are attached, so by the time a
     * row can be tapped the handlers find it set.
     */
    private var ed_sh_days: SharedPreferences.Editor? = null

    /**
     * Reading dialog.window here forces the lazy dialog and binding to be created when the object
     * is constructed. The no-title feature is requested at that point, before the dialog is shown
     * for the first time.
     */
    init {
        val window = dialog.window
        window?.requestFeature(Window.FEATURE_NO_TITLE)
    }

    fun isShowing() = dialog.isShowing

    fun hide() {
        dialog.dismiss()
    }

    /**
     * Safe to call more than once. Each call replaces the dismiss listener and the click handlers,
     * so only the latest actionDismiss runs. The rows are repainted even when the dialog is
     * already visible; only dialog.show() is skipped in that case.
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

        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    private fun initListener() {
        binding.viewDay1.clickSafe {
            // The toggle reads the stored value, not the row's look, so the preferences stay the
            // source of truth. For example, a stored false writes true and paints the row as
            // checked.
            val isCheck = sh_days.getBoolean("monday", false)
            ed_sh_days?.apply {
                putBoolean("monday", !isCheck)
                // commit() writes synchronously, so the new value is saved before the row is
                // repainted and before the next tap reads it.
                commit()
            }
            updateView(
                binding.viewDay1,
                binding.icCheck01,
                binding.txtTitle01,
                !isCheck
            )
        }

        binding.viewDay2.clickSafe {
            val isCheck = sh_days.getBoolean("tuesday", false)
            ed_sh_days?.apply {
                putBoolean("tuesday", !isCheck)
                commit()
            }
            updateView(
                binding.viewDay2,
                binding.icCheck02,
                binding.txtTitle02,
                !isCheck
            )
        }

        binding.viewDay3.clickSafe {
            val isCheck = sh_days.getBoolean("wednesday", false)
            ed_sh_days?.apply {
                putBoolean("wednesday", !isCheck)
                commit()
            }
            updateView(
                binding.viewDay3,
                binding.icCheck03,
                binding.txtTitle03,
                !isCheck
            )
        }

        binding.viewDay4.clickSafe {
            val isCheck = sh_days.getBoolean("thursday", false)
            ed_sh_days?.apply {
                putBoolean("thursday", !isCheck)
                commit()
            }
            updateView(
                binding.viewDay4,
                binding.icCheck04,
                binding.txtTitle04,
                !isCheck
            )
        }

        binding.viewDay5.clickSafe {
            val isCheck = sh_days.getBoolean("friday", false)
            ed_sh_days?.apply {
                putBoolean("friday", !isCheck)
                commit()
            }
            updateView(
                binding.viewDay5,
                binding.icCheck05,
                binding.txtTitle05,
                !isCheck
            )
        }

        binding.viewDay6.clickSafe {
            val isCheck = sh_days.getBoolean("saturday", false)
            ed_sh_days?.apply {
                putBoolean("saturday", !isCheck)
                commit()
            }
            updateView(
                binding.viewDay6,
                binding.icCheck06,
                binding.txtTitle06,
                !isCheck
            )
        }

        binding.viewDay7.clickSafe {
            val isCheck = sh_days.getBoolean("sunday", false)
            ed_sh_days?.apply {
                putBoolean("sunday", !isCheck)
                commit()
            }
            updateView(
                binding.viewDay7,
                binding.icCheck07,
                binding.txtTitle07,
                !isCheck
            )
        }
    }

    /**
     * Each key is read with a default of false, so a day that has never been saved is shown
     * unchecked.
     */
    private fun initView() {
        updateView(
            binding.viewDay1,
            binding.icCheck01,
            binding.txtTitle01,
            sh_days.getBoolean("monday", false)
        )

        updateView(
            binding.viewDay2,
            binding.icCheck02,
            binding.txtTitle02,
            sh_days.getBoolean("tuesday", false)
        )

        updateView(
            binding.viewDay3,
            binding.icCheck03,
            binding.txtTitle03,
            sh_days.getBoolean("wednesday", false)
        )

        updateView(
            binding.viewDay4,
            binding.icCheck04,
            binding.txtTitle04,
            sh_days.getBoolean("thursday", false)
        )

        updateView(
            binding.viewDay5,
            binding.icCheck05,
            binding.txtTitle05,
            sh_days.getBoolean("friday", false)
        )

        updateView(
            binding.viewDay6,
            binding.icCheck06,
            binding.txtTitle06,
            sh_days.getBoolean("saturday", false)
        )

        updateView(
            binding.viewDay7,
            binding.icCheck07,
            binding.txtTitle07,
            sh_days.getBoolean("sunday", false)
        )
    }

    /**
     * Paints one row. When values is true it shows the fixed checked icon, the colorText1 text
     * colour and the row background. Otherwise it shows the theme's unchecked icon, the colorText3
     * text colour and no background.
     */
    private fun updateView(viewAll: LinearLayout,
                           imgCheck: ImageView,
                           txtTitle: TextView,
                           values: Boolean) {
        if (values) {
            imgCheck.setImageResource(R.drawable.ic_check_box_v1_true)
            // The colour is resolved from the current theme attribute. getColor falls back to 0
            // when the attribute is unresolved, and the array is recycled right after reading.
            val typedArray = context.obtainStyledAttributes(intArrayOf(R.attr.colorText1))
            val resourceColor = typedArray.getColor(0, 0)
            typedArray.recycle()
            txtTitle.setTextColor(
                resourceColor
            )

            viewAll.setBackgroundResource(R.drawable.bg_setup_alarm_dialog)
        }
        else {
            val typedValue = TypedValue()
            // Resolves the unchecked icon from the theme. If ContextCompat returns no drawable for
            // the resolved id, the fixed ic_check_box_v1_false drawable is used instead.
            context.theme.resolveAttribute(R.attr.ic_check_box_false, typedValue, true)
            imgCheck.setImageDrawable(
                ContextCompat.getDrawable(context, typedValue.resourceId)
                    ?: AppCompatResources.getDrawable(context, R.drawable.ic_check_box_v1_false))
            val typedArray = context.obtainStyledAttributes(intArrayOf(R.attr.colorText3))
            val resourceColor = typedArray.getColor(0, 0)
            typedArray.recycle()
            txtTitle.setTextColor(
                resourceColor
            )

            // Clearing the background removes the highlight that a previous checked state may have
            // set.
            viewAll.background = null
        }
    }
}
