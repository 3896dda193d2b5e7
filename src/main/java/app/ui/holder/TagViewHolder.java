package app.ui.holder;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.alex.photolessons.R;

import n.k_2;
import n.q.a.l_2;
import n.q.b.j_2;

/**
 * Вьюхолдер тега.
 */
public final class TagViewHolder extends BaseViewHolder<String> implements View.OnClickListener {
    public final AppCompatImageView tagIcon;
    public TextView tagText;
    public final l_2<TagViewHolder, k_2> onClickAction;

    public TagViewHolder(final l_2<? super TagViewHolder, k_2> onClickAction, View itemView) {
        super(itemView);
        j_2.e(itemView, "itemView");
        // This unchecked cast is sound because the action is only ever called with this holder.
        this.onClickAction = (l_2<TagViewHolder, k_2>) onClickAction;
        // Both lookups rely on the layout having tag_text and tag_icon; a view of another type
        // fails the cast at construction.
        View findViewById = itemView.findViewById(R.id.tag_text);
        j_2.d(findViewById, "itemView.findViewById(R.id.tag_text)");
        this.tagText = (TextView) findViewById;
        View findViewById2 = itemView.findViewById(R.id.tag_icon);
        j_2.d(findViewById2, "itemView.findViewById(R.id.tag_icon)");
        this.tagIcon = (AppCompatImageView) findViewById2;
    }

    @Override
    public void onClick(final View view) {
        j_2.e(view, "view");
        final l_2<TagViewHolder, k_2> l2 = this.onClickAction;
        // With no action the click is dropped silently.
        if (l2 != null) {
            l2.m(this);
        }
    }
}
