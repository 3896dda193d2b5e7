/*
 * Displays a lesson's tags as chips, each with a text and an icon. The layout depends on whether
 * the RecyclerView lives in a LessonActivity, and the click listener is handed to each holder when
 * it is created. Each bind sets the text and picks the icon by matching the tag string against a
 * fixed chain of checks, with the camera icon as the fallback.
 */
package app.lesson.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.holder.TagViewHolder;

import com.alex.photolessons.R;
import com.alex.photolessons.ui.activity.LessonActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Адаптер для тегов урока
 * @param tags список тегов урока
 */
public final class TagAdapter extends RecyclerView.Adapter<TagViewHolder> {
    /**
     * Must be assigned before the list creates its holders: onCreateViewHolder copies the current
     * value into each new holder, so a later change does not reach holders that already exist.
     */
    public Function1<? super TagViewHolder, Unit> onTagClickListener;
    /**
     * The adapter reads this list directly, so replacing it or changing it needs a matching notify
     * call before the view updates.
     */
    public List<String> tags;

    public TagAdapter(List<String> tags) {
        super();
        Intrinsics.checkNotNullParameter(tags, "tags");
        this.tags = tags;
    }

    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        // Read once per new holder; it is null if no listener was set, and that null is passed on
        // as is.
        Function1<? super TagViewHolder, Unit> clickListener = this.onTagClickListener;

        // Inside a LessonActivity, tags use item_tag, and anywhere else they use item_tag_list, so
        // the same adapter gives two looks.
        View view = layoutInflater.inflate(
                parent.getContext() instanceof LessonActivity
                        ? R.layout.item_tag
                        : R.layout.item_tag_list,
                parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "layoutInflater.inflate(i…           parent, false)");

        return new TagViewHolder(clickListener, view);
    }

    @Override
    public void onBindViewHolder(TagViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        String item = tags.get(position);
        Intrinsics.checkNotNullParameter(item, "item");

        int tagIcon;

        // Set on every bind, which makes the holder itself handle clicks on the whole row.
        holder.itemView.setOnClickListener(holder);

        TextView tagText = holder.tagText;
        tagText.setText(item);
        tagText.setSelected(true);

        AppCompatImageView tagIconImageView = holder.tagIcon;

        // The order of these checks matters, because the first match wins and both substring tests
        // are case-sensitive. A reading-time tag such as "15 мин." matches here before anything
        // else. Any tag that holds "mm" anywhere, such as "50mm" or "#summer", gets the lens icon
        // before the exact-match cases are tried.
        if (StringsKt.contains(item, " мин.", false)) {
            tagIcon = R.drawable.ic_tag_reading_time;
        } else if (StringsKt.contains(item, "mm", false)) {
            tagIcon = R.drawable.ic_tag_lens;
        } else if (Intrinsics.areEqual(item, "#портрет") || Intrinsics.areEqual(item, "#селфи")) {
            tagIcon = R.drawable.ic_tag_portrait;
        } else if (Intrinsics.areEqual(item, "#объективы") || Intrinsics.areEqual(item, "#светофильтры")) {
            tagIcon = R.drawable.ic_tag_lens;
        } else if (Intrinsics.areEqual(item, "#макро")) {
            tagIcon = R.drawable.ic_tag_macro;
        } else if (Intrinsics.areEqual(item, "#ню")) {
            tagIcon = R.drawable.ic_tag_nude_alternative;
        } else if (Intrinsics.areEqual(item, "#камера") || Intrinsics.areEqual(item, "#canon") ||
                Intrinsics.areEqual(item, "#nikon") || Intrinsics.areEqual(item, "#репортаж")) {
            tagIcon = R.drawable.ic_tag_camera;
        } else if (Intrinsics.areEqual(item, "#обзор")) {
            tagIcon = R.drawable.ic_tag_review;
        } else if (Intrinsics.areEqual(item, "#туризм")) {
            tagIcon = R.drawable.ic_tag_travel;
        } else if (Intrinsics.areEqual(item, "#панорама")) {
            tagIcon = R.drawable.ic_tag_panorama;
        } else if (Intrinsics.areEqual(item, "#другие_приложения")) {
            tagIcon = R.drawable.ic_tag_other_apps;
        } else if (Intrinsics.areEqual(item, "#предметная_съемка")) {
            tagIcon = R.drawable.ic_tag_object;
        } else if (Intrinsics.areEqual(item, "#пейзаж")) {
            tagIcon = R.drawable.ic_tag_landscape;
        } else if (Intrinsics.areEqual(item, "#цвет")) {
            tagIcon = R.drawable.ic_tag_color;
        } else if (Intrinsics.areEqual(item, "#вспышка")) {
            tagIcon = R.drawable.ic_tag_flash;
        } else if (Intrinsics.areEqual(item, "#свет")) {
            tagIcon = R.drawable.ic_tag_light;
        } else if (Intrinsics.areEqual(item, "#отражатель")) {
            tagIcon = R.drawable.ic_tag_reflector;
        } else if (Intrinsics.areEqual(item, "#обработка")) {
            tagIcon = R.drawable.ic_tag_postprocessing;
        } else if (Intrinsics.areEqual(item, "#концерт_клуб")) {
            tagIcon = R.drawable.ic_tag_concert;
        } else if (Intrinsics.areEqual(item, "#светосила") || Intrinsics.areEqual(item, "#диафрагма")
                || Intrinsics.areEqual(item, "#боке")) {
            tagIcon = R.drawable.ic_tag_aperture;
        } else if (Intrinsics.areEqual(item, "#матрица") ||
                Intrinsics.areEqual(item, "#динамический_диапазон")) {
            tagIcon = R.drawable.ic_tag_matrix;
        } else if (Intrinsics.areEqual(item, "#новости")) {
            tagIcon = R.drawable.ic_tag_news;
        } else if (Intrinsics.areEqual(item, "#позы")) {
            tagIcon = R.drawable.ic_tag_poses;
        } else if (Intrinsics.areEqual(item, "#основы_теории") || Intrinsics.areEqual(item, "#советы")) {
            tagIcon = R.drawable.ic_tag_theory_basics;
        } else if (Intrinsics.areEqual(item, "#глубина_резкости")) {
            tagIcon = R.drawable.ic_tag_depth;
        } else if (Intrinsics.areEqual(item, "#перспектива")) {
            tagIcon = R.drawable.ic_tag_perspective;
        } else if (Intrinsics.areEqual(item, "#свадьба")) {
            tagIcon = R.drawable.ic_tag_wedding;
        } else if (Intrinsics.areEqual(item, "#основы_композиции")) {
            tagIcon = R.drawable.ic_tag_composition_basics;
        } else if (Intrinsics.areEqual(item, "#экспозиция")) {
            tagIcon = R.drawable.ic_tag_explosure;
        } else if (Intrinsics.areEqual(item, "#выдержка")) {
            tagIcon = R.drawable.ic_tag_shutter_speed;
        } else if (Intrinsics.areEqual(item, "#аксессуары")) {
            tagIcon = R.drawable.ic_tag_accessories;
        } else if (Intrinsics.areEqual(item, "#фокусировка")) {
            tagIcon = R.drawable.ic_tag_focusing;
        } else if (Intrinsics.areEqual(item, "#мобильная_фотография")) {
            tagIcon = R.drawable.ic_tag_mobile_photography;
        } else if (Intrinsics.areEqual(item, "АППАРАТУРА")) {
            tagIcon = R.drawable.ic_category_hard_cameras;
        } else if (Intrinsics.areEqual(item, "КРЕАТИВ")) {
            tagIcon = R.drawable.ic_category_lesson_creative;
        } else if (Intrinsics.areEqual(item, "ОБРАБОТКА")) {
            tagIcon = R.drawable.ic_category_lesson_postprocessing;
        } else if (Intrinsics.areEqual(item, "ТЕОРИЯ")) {
            tagIcon = R.drawable.ic_category_lesson_theory;
        } else if (Intrinsics.areEqual(item, "Оффлайн")) {
            tagIcon = R.drawable.ic_tag_lesson_images_downloaded;
        } else {
            tagIcon = R.drawable.ic_tag_camera;
        }

        // Every branch assigns tagIcon, so the icon is replaced on each bind and a recycled holder
        // never keeps the previous tag's icon.
        tagIconImageView.setImageResource(tagIcon);
    }

    @Override
    public int getItemCount() {
        // An empty list shows no chips.
        return tags.size();
    }
}
