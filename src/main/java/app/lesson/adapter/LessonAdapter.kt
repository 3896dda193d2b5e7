/*
 * Shows a lesson as a list of parts, with an image holder for each LessonImagePart and a text
 * holder for each LessonTextPart, chosen through getItemViewType. Text holders read text size,
 * typeface and margins from preferences when they are created, and apply them on every bind. Image
 * holders start a Glide load on bind through the preload provider, showing a spinning retry button
 * while the load runs and fading it back in if the load fails. Image click listeners are added
 * when a holder is attached and removed when it is recycled, together with its Glide request.
 */
package app.lesson.adapter

import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.alex.photolessons.R
import app.databinding.ErrorStateBinding
import app.databinding.SimpleTextBinding
import app.lesson.LessonImagePart
import app.lesson.LessonPart
import app.lesson.LessonTextPart
import com.alex.photolessons.ui.activity.ImagesActivity
import com.alex.photolessons.ui.activity.LessonActivity
import app.ui.holder.BaseViewHolder
import app.network2.DensityUtils
import app.network2.Prefs
import com.alex.photolessons.util.TypeFaceUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.util.ViewPreloadSizeProvider
import java.util.ArrayList
import java.util.Random

/**
 * The position argument is passed on to ImagesActivity when an image is tapped; it is not an index
 * into adapterDataList.
 */
class LessonAdapter(val adapterDataList: ArrayList<LessonPart>,
                    val modelProvider: LessonActivity.LessonPreloadProviderImpl,
                    val viewPreloadSizeProvider: ViewPreloadSizeProvider<LessonPart>,
                    val position: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> ImageHolder(LayoutInflater.from(parent.context).inflate(R.layout.lesson_image_item, parent, false))
            // Preferences are read once per text holder, so a changed setting reaches only holders
            // created afterwards. With no stored values the text is 20, typeface index 1 and 5 dp
            // of margin; a stored typeface string must parse as an integer, or toInt throws.
            1 -> TextHolder(
                    Prefs.preferences.getInt("textSize", 20).toFloat(),
                    TypeFaceUtil.get(parent.context, Prefs.preferences.getString("textTypeface", "1")!!.toInt()),
                    DensityUtils.dpToPx(parent.context, Prefs.preferences.getInt("textMargins", 5)),
                    LayoutInflater.from(parent.context).inflate(R.layout.lesson_text_item, parent, false)
            )
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    /**
     * Pairs with onViewRecycled, which sets the listener back to null, so only attached image
     * views react to taps.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        holder as BaseViewHolder<*>
        if (holder is ImageHolder) holder.binding.imageView.setOnClickListener(holder)
    }

    /**
     * First the click listener is removed. Then the Glide request for the view is cleared so the
     * load cannot deliver into the view; the bitmap goes back to Glide, which owns it.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        holder as BaseViewHolder<*>
        if (holder is ImageHolder) {
            holder.binding.imageView.setOnClickListener(null)
            Glide.with(holder.binding.imageView).clear(holder.binding.imageView)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder made in onCreateViewHolder extends BaseViewHolder; any other holder fails
        // this cast.
        holder as BaseViewHolder<*>
        val item = adapterDataList[position]
        when(holder) {
            is ImageHolder -> {
                // showRetry reads binding.viewModel to build the request, so the part must be set
                // before the call.
                holder.binding.viewModel = item as LessonImagePart
                holder.showRetry()
            }
            is TextHolder -> {
                // The holder is a TextHolder only when getItemViewType returned 1, which it does
                // just for a LessonTextPart, so this cast holds.
                item as LessonTextPart
                with(holder.binding.textView) {
                    // Only the left and right padding take the preferred margin; the top and
                    // bottom padding stay as they are.
                    setPadding(holder.margins, paddingTop, holder.margins, paddingBottom)
                    textSize = holder.textSize
                    typeface = holder.typeface
                    movementMethod = LinkMovementMethod.getInstance()
                    // From API 24 the legacy mode flag is passed; older versions use the
                    // single-argument form. The movement method set above lets links in the HTML
                    // respond to taps.
                    text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Html.fromHtml(item.text, Html.FROM_HTML_MODE_LEGACY)
                    } else {
                        Html.fromHtml(item.text)
                    }
                }
            }
            else -> throw IllegalArgumentException()
        }

    }

    override fun getItemCount(): Int = adapterDataList.size

    // view types: 0 - image part, 1 - text part
    override fun getItemViewType(position: Int): Int {
        // Any other LessonPart subtype throws here, before a holder is created for it.
        return when(adapterDataList[position]) {
            is LessonImagePart -> 0
            is LessonTextPart -> 1
            else -> throw IllegalArgumentException("Invalid type of data $position")
        }
    }

    /**
     * Stores the size, typeface and pixel margin resolved in onCreateViewHolder, so binding reads
     * no preferences.
     */
    inner class TextHolder(val textSize: Float, _typeFace: Typeface, val margins: Int, itemView: View)
        : BaseViewHolder<LessonTextPart>(itemView) {
        val typeface: Typeface = _typeFace
        var binding: SimpleTextBinding = DataBindingUtil.bind<SimpleTextBinding>(itemView)!!
    }

    inner class ImageHolder(itemView: View)
        : BaseViewHolder<LessonImagePart>(itemView), View.OnClickListener {
        var binding: ErrorStateBinding = DataBindingUtil.bind<ErrorStateBinding>(itemView)!!

        /**
         * One handler serves both views: the retry button, which gets this listener only after a
         * failed load, and the image, which gets it on attach.
         */
        override fun onClick(v: View) {
            when (v.id) {
                R.id.retry -> showRetry()
                R.id.imageView -> {
                    val intent = Intent(v.context, ImagesActivity::class.java)
                    // Sends the adapter's position with the image part's own position, not the
                    // holder's place in the list.
                    intent.putExtra("position", this@LessonAdapter.position)
                    intent.putExtra("page_position", (binding.viewModel!! as LessonImagePart).position)
                    v.context.startActivity(intent)
                }
            }
        }

        /**
         * Starts, or restarts after a failure, the image load for the bound part. The button is
         * made visible and animated away; the Glide listener then hides it on success or brings it
         * back on failure.
         */
        fun showRetry() {
            val button = binding.retryButton
            button.visibility = View.VISIBLE
            // nextInt(180) yields 0..179, so the spin is 180..359 degrees; from rotation 30 with a
            // draw of 50 the button turns to 260.
            val spinDegrees = Random().nextInt(180) + 180
            button.animate()
                    .rotation(button.rotation + spinDegrees)
                    .setInterpolator(AccelerateInterpolator())
                    .alpha(0f)
                    .setDuration(700)

            // The request comes from the preload provider for the bound part.
            modelProvider.getPreloadRequestBuilder(binding.viewModel!!)
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(e: GlideException?, model: Any, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                            binding.retryButton.visibility = View.VISIBLE
                            binding.retryButton.apply {
                                visibility = View.VISIBLE
                                alpha = 0f
                                animate()
                                        .rotation(button.rotation + Random().nextInt(180) + 180)
                                        .setInterpolator(DecelerateInterpolator())
                                        .alpha(1.0f)
                                        .setDuration(700)
                            }.also {
                                binding.retryButton.setOnClickListener(this@ImageHolder)
                            }
                            // Returning false lets Glide go on to its usual failure handling for
                            // the target.
                            return false
                        }

                        // A successful load hides the button and drops its listener, so it cannot
                        // start another load.
                        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                            binding.retryButton.visibility = View.GONE
                            binding.retryButton.setOnClickListener(null)
                            return false
                        }
                    }).into(binding.imageView)
            // Gives the preload size provider this image view to measure.
            viewPreloadSizeProvider.setView(binding.imageView)
        }
    }
}
