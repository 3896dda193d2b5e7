/*
 * Item decoration that gives each item fixed left, top and right offsets, and the bottom offset on
 * every item except the adapter's last. For example, with 5 items, position 4 gets bottom 0.
 */
package app.ui.recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    public int spanCount = 1;
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    /**
     * Each side is fixed at construction and used as a pixel offset, as RecyclerView applies item
     * offsets.
     */
    public SpacingItemDecoration(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        int position = layoutParams.getViewLayoutPosition();

        outRect.set(0, 0, 0, 0);

        RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(view);
        // With no holder, or no known adapter position, the value is -1, so the item keeps its
        // bottom spacing. The parent must have an adapter when offsets are computed.
        int holderPosition = (viewHolder != null) ? viewHolder.getAdapterPosition(): -1;

        // У последнего элемента нет нижнего отступа
        outRect.set(left,
                top,
                right,
                holderPosition != parent.getAdapter().getItemCount() - 1 ? bottom : 0
                );

        if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            RecyclerView.Adapter adapter = parent.getAdapter();

        }
    }
}
