/*
 * Handles input on a lesson row in a `RecyclerView`. A tap opens `LessonActivity` for the lesson.
 * A long press gives a short vibration and shows a popup menu, and the chosen menu item is posted
 * to the view model's `popupClicks`. The holder registers itself as the popup's listener. Every
 * handler reads the item through `binding` with `!!`, so the row must be bound before any input
 * arrives.
 */
package app.ui.holder

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.alex.photolessons.R
import com.alex.photolessons.ui.activity.LessonActivity
import app.databinding.LessonItemBinding
import app.lesson.LessonItemPopupClickInfo
import app.viewmodel.LessonSearchViewModel

class LessonViewHolder2(
    itemView: View,
    @JvmField val viewModel: LessonSearchViewModel
): RecyclerView.ViewHolder(itemView), View.OnClickListener, View.OnLongClickListener, PopupMenu.OnMenuItemClickListener {
    @JvmField var binding: LessonItemBinding? = null

    init {
        // `getBinding` returns a binding already attached to `itemView`, or null if none exists.
        // It does not inflate anything.
        binding = DataBindingUtil.getBinding(itemView)
    }

    override fun onClick(v: View) {
        // The `lesson_id` extra carries the item's `position` value.
        Intent(v.context, LessonActivity::class.java)
            .putExtra("lesson_id", binding!!.mItem!!.position)
            .let { v.context.startActivity(it) }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Observers of popupClicks receive the item and the chosen menu id. Returning false leaves the
        // event unconsumed.
        binding!!.mViewModel!!.popupClicks.value = LessonItemPopupClickInfo(binding?.mItem!!, item.itemId)
        return false
    }

    @SuppressLint("RestrictedApi")
    fun showPopupMenu(view: View) {
        (view.context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).run {
            // On API 26 and above, the 20 ms pulse uses `VibrationEffect`, and older versions fall
            // back to `vibrate(long)`.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) vibrate(VibrationEffect.createOneShot(20, VibrationEffect.DEFAULT_AMPLITUDE))
            else vibrate(20L)
        }

        PopupMenu(view.context, view, Gravity.END).apply {
            menuInflater.inflate(R.menu.menu_popup, menu)
            setOnMenuItemClickListener(this@LessonViewHolder2)

            // The titles reflect the current state. For example, a favorite item offers
            // `set_unfavorite`, and an unread item offers `set_as_readed`.
            menu.findItem(R.id.menu_popup_favorite).setTitle(if (binding!!.mItem!!.isFavorite) R.string.set_unfavorite else R.string.set_favorite)
            menu.findItem(R.id.menu_popup_set_readed).setTitle(if (binding!!.mItem!!.isReaded) R.string.set_as_not_readed else R.string.set_as_readed)

            show()
        }
    }

    override fun onLongClick(view: View): Boolean {
        showPopupMenu(view)
        // Returning `true` consumes the long press, so no ordinary click follows it.
        return true
    }
}
