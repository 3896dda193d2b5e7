/*
 * Holder for a compact lesson card. It binds its view with data binding and, on a tap, opens
 * LessonActivity with the bound item's position passed as lesson_id.
 */
package app.ui.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CompactLessonItemBinding;

import com.alex.photolessons.ui.activity.LessonActivity;

public class LessonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public CompactLessonItemBinding binding;
    public final Context context;

    public LessonViewHolder(View itemView, Context context) {
        super(itemView);
        binding = DataBindingUtil.bind(itemView);
        this.context = context;
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, LessonActivity.class);
        // setItem must have run on the binding before the card is clicked, because the position is
        // read from mItem.
        intent.putExtra("lesson_id", binding.mItem.position);
        context.startActivity(intent);

    }
}
