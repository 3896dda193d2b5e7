package app.ui.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import n.q.b.j_2;

/**
 * Базовый вьюхолдер
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    /**
     * Subclasses fix the item type T; TagViewHolder uses String.
     */
    public BaseViewHolder(final View itemView) {
        super(itemView);
        j_2.e(itemView, "itemView");
    }
}
