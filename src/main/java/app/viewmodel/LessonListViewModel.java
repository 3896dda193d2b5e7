/*
 * Holds the state one lesson list screen binds to. loadLessons turns an argument bundle into a raw
 * SQL query over the lessons table and wraps the DAO's data source in a LiveData of pages.
 * isListEmpty and placeholder drive the empty-state block. Until setLessonItemsPagedList is
 * called, getLessonItemsPagedList returns a MutableLiveData with no value.
 */
package app.viewmodel;

import android.os.Bundle;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import app.LessonsApp;
import app.lesson.dao.LessonQueryBuilder;
import app.lesson.model.LessonItem;
import app.model.category.LessonCategory;
import app.ui.fragment.CategoryFragment;

import java.util.Locale;

/**
 * State of one lesson list screen: the paged lessons for the screen's filter, the placeholder
 * type and whether the shown list is empty.
 */
public final class LessonListViewModel extends ViewModel {

    public enum FilterType {
        COMPILATION, TITLE_OR_TAG, CATEGORY
    }

    /**
     * Selects only the columns a LessonItem is built from. The tagsList column used by the search
     * filter is matched but never selected. Each query below appends its own WHERE and ORDER BY to
     * this text.
     */
    private static final String LESSON_ITEM_COLUMNS =
            "SELECT id, position, category, icon, title, isFavorite, isReaded, progress, isNew FROM lessons";

    /**
     * True while the shown list is empty: the placeholder block is visible.
     */
    public final ObservableBoolean isListEmpty = new ObservableBoolean(false);

    public final ObservableField<CategoryFragment.ErrorType> placeholder = new ObservableField<>();

    private LiveData<PagedList<LessonItem>> lessonItemsPagedList = new MutableLiveData<>();

    public void setPlaceHolderType(CategoryFragment.ErrorType placeholderType) {
        placeholder.set(placeholderType);
    }

    public LiveData<PagedList<LessonItem>> getLessonItemsPagedList() {
        return lessonItemsPagedList;
    }

    public void setLessonItemsPagedList(LiveData<PagedList<LessonItem>> lessonItemsPagedList) {
        this.lessonItemsPagedList = lessonItemsPagedList;
    }

    /**
     * Pages the lessons chosen by "filter_type": COMPILATION takes "filter_positions",
     * TITLE_OR_TAG matches "filter_value" in the title or the tags, CATEGORY takes "filter_value"
     * as a category label, where "all" means every lesson and "favorites" the favourite ones.
     */
    public LiveData<PagedList<LessonItem>> loadLessons(Bundle arguments) {
        // Missing keys default to a CATEGORY filter with the ALL label, so an empty bundle pages
        // every lesson. FilterType.valueOf throws IllegalArgumentException for a filter_type
        // outside the enum.
        String filterType = arguments.getString("filter_type", FilterType.CATEGORY.name());
        String filterValue = arguments.getString("filter_value", LessonCategory.ALL.name());
        SupportSQLiteQuery query;
        switch (FilterType.valueOf(filterType)) {
            case COMPILATION:
                // A missing filter_positions list reaches LessonQueryBuilder as null.
                query = LessonQueryBuilder.buildLessonQuery(arguments.getIntegerArrayList("filter_positions"), -1);
                break;
            case TITLE_OR_TAG:
                // Example: filterValue "iso" gives "%iso%", which is bound to both placeholders,
                // so a lesson matches if its title or its tagsList contains "iso". Binding the
                // value keeps quotes in the search text from breaking the SQL, but % and _ in it
                // still act as LIKE wildcards.
                String pattern = "%" + filterValue + "%";
                query = new SimpleSQLiteQuery(LESSON_ITEM_COLUMNS
                        + " WHERE title LIKE ? OR tagsList LIKE ? ORDER BY id ASC", new Object[]{pattern, pattern});
                break;
            default:
                // Only the comparison uses the upper-cased value: "favorites" becomes "FAVORITES"
                // and matches the enum name. The category branch below binds the original
                // filterValue.
                String category = filterValue.toUpperCase(Locale.getDefault());
                if (category.equals(LessonCategory.ALL.name())) {
                    query = new SimpleSQLiteQuery(LESSON_ITEM_COLUMNS + " ORDER BY id ASC");
                } else if (category.equals(LessonCategory.FAVORITES.name())) {
                    query = new SimpleSQLiteQuery(LESSON_ITEM_COLUMNS + " WHERE isFavorite = 1 ORDER BY id ASC");
                } else {
                    query = new SimpleSQLiteQuery(LESSON_ITEM_COLUMNS
                            + " WHERE category = ? ORDER BY id ASC", new Object[]{filterValue});
                }
                break;
        }
        DataSource.Factory<Integer, LessonItem> factory = LessonsApp.requireLessonsDao().getLessonsByQuery(query);
        // With placeholders off, the list holds only loaded items, and pages of 20 rows are
        // fetched as the list scrolls. Each call builds a new LiveData, so two calls give two
        // independent lists.
        return new LivePagedListBuilder<>(factory, new PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPageSize(20)
                .build()).build();
    }
}
