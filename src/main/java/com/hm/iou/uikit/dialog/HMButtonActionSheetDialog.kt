/*
 * Everything is built in code once, in the init block, from what the Builder holds. The
 * constructor is private, so callers set buttons and a listener on a Builder and then call
 * create(). Each button keeps its position in the setButtons arguments, and that position is the
 * number the listener receives.
 */
package com.hm.iou.uikit.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.hm.iou.professional.R

/**
 * Bottom sheet of full-width buttons; a click dismisses it and reports the button's index.
 */
class HMButtonActionSheetDialog private constructor(builder: Builder) :
        Dialog(builder.context, R.style.UikitAlertDialogStyle_FromBottom) {

    enum class ButtonStyle { Yellow, BlackBordered }

    interface OnItemClickListener {
        fun onItemClick(item: Int)
    }

    init {
        val density = context.resources.displayMetrics.density
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.setBackgroundColor(0xFFFFFFFF.toInt())
        // Sizes are multiplied by density to turn dp into pixels; with density 2, the 16dp side
        // padding becomes 32px.
        root.setPadding((16 * density).toInt(), (8 * density).toInt(), (16 * density).toInt(), (8 * density).toInt())
        // forEachIndexed splits each Pair into label and style. With no buttons set, the column is
        // empty and shows only its padding.
        builder.buttons.forEachIndexed { index, (text, style) ->
            val button = TextView(context)
            button.text = text
            button.gravity = Gravity.CENTER
            button.textSize = 16f
            button.setTextColor(0xFF111111.toInt())
            val bg = GradientDrawable()
            bg.cornerRadius = 4 * density
            // Any style other than Yellow, which today means only BlackBordered, gets the white
            // fill with a one-dp outline.
            if (style == ButtonStyle.Yellow) {
                bg.setColor(0xFFFFD84D.toInt())
            } else {
                bg.setColor(0xFFFFFFFF.toInt())
                bg.setStroke((1 * density).toInt(), 0xFF111111.toInt())
            }
            button.background = bg
            button.setOnClickListener {
                // Dismissal comes first, so the listener runs while the sheet is already closing.
                // With no listener set, a click only closes the sheet.
                dismiss()
                builder.listener?.onItemClick(index)
            }
            val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (44 * density).toInt())
            lp.setMargins(0, (8 * density).toInt(), 0, 0)
            root.addView(button, lp)
        }
        setContentView(root)
        // Bottom gravity plus a full-width, wrap-height layout stretches the sheet across the
        // lower edge of the screen.
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    class Builder(internal val context: Context) {
        internal var buttons: List<Pair<String, ButtonStyle>> = emptyList()
        internal var listener: OnItemClickListener? = null

        fun setButtons(vararg buttons: Pair<String, ButtonStyle>): Builder {
            this.buttons = buttons.toList()
            return this
        }

        fun setOnItemClickListener(listener: OnItemClickListener): Builder {
            this.listener = listener
            return this
        }

        fun create(): HMButtonActionSheetDialog = HMButtonActionSheetDialog(this)
    }
}
