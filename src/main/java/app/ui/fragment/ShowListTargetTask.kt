/*
 * Runnable that shows a one-time tap-target hint on the title of the list item at adapter position
 * 1 of a LessonsListFragment. A stored preference flag gates it. The flag is set just before the
 * hint is built, so later runs skip it.
 */
package app.ui.fragment

import androidx.core.content.res.ResourcesCompat
import app.network2.Prefs
import app.ui.holder.LessonViewHolder2
import app.ui.recycler.LessonTransitionListener
import com.alex.photolessons.R
import com.alex.photolessons.ui.fragment.LessonsListFragment
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView

class ShowListTargetTask(val fragment: LessonsListFragment) : Runnable {

    override fun run() {
        // The flag defaults to false, so the hint shows until it has been stored as true.
        val showList = Prefs.getBooleanOrDefault("show_list_target", false).not()
        // Needs at least three adapter items; position 1 must also be laid out, since a null or
        // other holder fails the cast below.
        if (showList && fragment.recyclerPagedAdapter.itemCount > 2) {
            val firstLesson = fragment.lessonsRecyclerView
                .findViewHolderForAdapterPosition(1) as LessonViewHolder2

            firstLesson.itemView.let {
                val context = fragment.requireActivity()
                val font = ResourcesCompat.getFont(context, R.font.google_sans_medium)
                val title = context.getString(R.string.target_text_list_item_title)
                val desc = context.getString(R.string.target_text_list_item_desc)
                // Stored before the typeface check, so a missing font still marks the hint as
                // shown.
                Prefs.putBoolean("show_list_target", true)
                val target: TapTarget = TapTarget.forView(
                    it.findViewById(R.id.title),
                    title,
                    desc
                )
                // colors and typefaces of the tap target
                target.titleTextColor(android.R.color.white)
                target.descriptionTextColor(R.color.color_target_desc)
                target.targetCircleColor(R.color.target_circle_color)
                if (font == null) {
                    throw IllegalArgumentException("Cannot use a null typeface")
                }
                target.textTypeface(font)
                target.drawShadow(true)
                target.textTypeface(font)
                target.textTypeface(font)
                // LessonTransitionListener gets the same holder whose title the hint points at.
                TapTargetView.showFor(context, target, LessonTransitionListener(firstLesson))
            }
        }
    }
}
