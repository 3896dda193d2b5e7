/*
 * Abstract binding for a compilation card. It stores the card, title, more-button and nested
 * RecyclerView that CompilationBindingImpl finds, and keeps the bound Compilation in mCompilation.
 * In CompilationBindingImpl, setCompilation writes that field and schedules a rebind that copies
 * the compilation's name into the title.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alex.photolessons.model.dao.Compilation;
import com.alex.views.textview.GoogleSansMediumTextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public abstract class CompilationBinding extends ViewDataBinding {
    public final MaterialButton button;
    public final MaterialCardView card;
    public Compilation mCompilation;
    public final GoogleSansMediumTextView title;
    public final RecyclerView recyclerView;

    public abstract void setCompilation(Compilation compilation);

    public CompilationBinding(Object bindingComponent, View view, int localFieldCount, MaterialButton button, GoogleSansMediumTextView title, MaterialCardView card, RecyclerView recyclerView) {
        super(bindingComponent, view, localFieldCount);
        this.button = button;
        this.title = title;
        this.card = card;
        this.recyclerView = recyclerView;
    }
}
