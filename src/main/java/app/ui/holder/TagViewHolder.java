/*
 * Holder for a tag row. It looks up its text and icon views once in the constructor and forwards
 * clicks to a supplied action, passing itself so the action can read those views.
 */
package app.ui.holder;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.alex.photolessons.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Вьюхолдер тега.
 */
public final class TagViewHolder extends BaseViewHolder<String> implements View.OnClickListener {
    public final AppCompatImageView tagIcon;
    public TextView tagText;
    public final Function1<TagViewHolder, Unit> onClickAction;

    public TagViewHolder(final Function1<? super TagViewHolder, Unit> onClickAction, View itemView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        this.onClickAction = (Function1<TagViewHolder, Unit>) onClickAction;
        // If the layout has no tag_text or tag_icon view, construction fails here with a
        // null-check exception that names the lookup.
        View tagTextView = itemView.findViewById(R.id.tag_text);
        Intrinsics.checkNotNullExpressionValue(tagTextView, "itemView.findViewById(R.id.tag_text)");
        this.tagText = (TextView) tagTextView;
        View tagIconView = itemView.findViewById(R.id.tag_icon);
        Intrinsics.checkNotNullExpressionValue(tagIconView, "itemView.findViewById(R.id.tag_icon)");
        this.tagIcon = (AppCompatImageView) tagIconView;
    }

    @Override
    public void onClick(final View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        final Function1<TagViewHolder, Unit> action = this.onClickAction;
        // A null action makes the click do nothing.
        if (action != null) {
            action.invoke(this);
        }
    }
}
