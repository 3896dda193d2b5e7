/*
 * Resolves data-binding layouts for this app module. A layout resource id is mapped through
 * layoutIdByResource to a local index from 1 to 19, the root view's tag is checked against that
 * layout's "layout/<name>_0" string, and the matching binding class from app.databinding is
 * constructed. LayoutTagMap gives the reverse lookup from tag string to layout resource id, and
 * InnerBrLookup turns BR variable ids back into their names. All three tables are static and
 * filled in static initializers, so no setup call is needed before lookups. Layouts not listed
 * here give null or 0, which leaves them to the mapper returned by collectDependencies.
 */
package com.alex.photolessons;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Maps each layout resource id to a local index used by the switch in getDataBinder.
     * SparseIntArray.get returns 0 for ids that are not present, and callers read 0 as "not
     * handled here". The capacity of 19 matches the entries put below.
     */
    public static final SparseIntArray layoutIdByResource = new SparseIntArray(19);

    static {
        // The index given to a layout here must match its case number in getDataBinder, and its
        // tag string must match the entry in LayoutTagMap, so adding a layout means updating all
        // three places.
        layoutIdByResource.put(R.layout.activity_handle_runtime_exception, 1);

        layoutIdByResource.put(R.layout.activity_images, 2);

        layoutIdByResource.put(R.layout.activity_intro, 3);

        layoutIdByResource.put(R.layout.activity_lesson, 4);

        layoutIdByResource.put(R.layout.activity_main, 5);

        layoutIdByResource.put(R.layout.activity_search_result, 6);

        layoutIdByResource.put(R.layout.fragment_category, 7);

        layoutIdByResource.put(R.layout.fragment_handle_runtime_exception, 8);

        layoutIdByResource.put(R.layout.fragment_image, 9);

        layoutIdByResource.put(R.layout.fragment_intro, 10);

        layoutIdByResource.put(R.layout.fragment_preference_text, 11);

        layoutIdByResource.put(R.layout.fragment_send_feedback, 12);

        layoutIdByResource.put(R.layout.fragment_tags_list, 13);

        layoutIdByResource.put(R.layout.item_compilation, 14);

        layoutIdByResource.put(R.layout.item_lesson, 15);

        layoutIdByResource.put(R.layout.item_lesson_horizontal, 16);

        layoutIdByResource.put(R.layout.lesson_content_scrolling, 17);

        layoutIdByResource.put(R.layout.lesson_image_item, 18);

        layoutIdByResource.put(R.layout.lesson_text_item, 19);
    }

    /**
     * Returns the mapper from the data-binding base adapters library, so the framework can resolve
     * layouts and BR ids that this class answers with null or 0. A new list is built on each call.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Builds the binding for a single root view. For example, R.layout.item_lesson maps to index
     * 15: a tag of "layout/item_lesson_0" gives a LessonItemBindingImpl, and any other non-null
     * tag throws IllegalArgumentException. A layout missing from the table returns null without
     * reading the tag.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Unknown ids come back as 0, so they skip the tag check and go straight to the null
        // return.
        int localizedLayoutId = layoutIdByResource.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // Every known layout needs a tag, so a missing tag throws instead of returning null.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only the _0 tag of its own layout, and it builds exactly the class
            // named there. A replacement binding class must keep the (DataBindingComponent, View)
            // constructor.
            switch(localizedLayoutId) {
                case  1: {
                    if("layout/activity_handle_runtime_exception_0".equals(tag)) {
                        return new app.databinding.ContainerBindingImpl(component, view);
                    }
                    // A tag that does not match means the view was not inflated from the expected
                    // layout, so the exception reports the tag that was received.
                    throw new IllegalArgumentException("The tag for activity_handle_runtime_exception is invalid. Received: " + tag);
                }
                case  2: {
                    if("layout/activity_images_0".equals(tag)) {
                        return new app.databinding.ImagesToolbarBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_images is invalid. Received: " + tag);
                }
                case  3: {
                    if("layout/activity_intro_0".equals(tag)) {
                        return new app.databinding.TutorialBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_intro is invalid. Received: " + tag);
                }
                case  4: {
                    if("layout/activity_lesson_0".equals(tag)) {
                        return new app.databinding.LessonHeaderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_lesson is invalid. Received: " + tag);
                }
                case  5: {
                    if("layout/activity_main_0".equals(tag)) {
                        return new app.databinding.MainScreenBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case  6: {
                    if("layout/activity_search_result_0".equals(tag)) {
                        return new app.databinding.FragmentContainerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_search_result is invalid. Received: " + tag);
                }
                case  7: {
                    if("layout/fragment_category_0".equals(tag)) {
                        return new app.databinding.LessonsListBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_category is invalid. Received: " + tag);
                }
                case  8: {
                    if("layout/fragment_handle_runtime_exception_0".equals(tag)) {
                        return new app.databinding.ActionButtonsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_handle_runtime_exception is invalid. Received: " + tag);
                }
                case  9: {
                    if("layout/fragment_image_0".equals(tag)) {
                        return new app.databinding.ImageRetryBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_image is invalid. Received: " + tag);
                }
                case  10: {
                    if("layout/fragment_intro_0".equals(tag)) {
                        return new app.databinding.IntroBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_intro is invalid. Received: " + tag);
                }
                case  11: {
                    if("layout/fragment_preference_text_0".equals(tag)) {
                        return new app.databinding.TextPreferenceBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_preference_text is invalid. Received: " + tag);
                }
                case  12: {
                    if("layout/fragment_send_feedback_0".equals(tag)) {
                        return new app.databinding.FeedbackBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_send_feedback is invalid. Received: " + tag);
                }
                case  13: {
                    if("layout/fragment_tags_list_0".equals(tag)) {
                        return new app.databinding.TagsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_tags_list is invalid. Received: " + tag);
                }
                case  14: {
                    if("layout/item_compilation_0".equals(tag)) {
                        return new app.databinding.CompilationBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_compilation is invalid. Received: " + tag);
                }
                case  15: {
                    if("layout/item_lesson_0".equals(tag)) {
                        return new app.databinding.LessonItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_lesson is invalid. Received: " + tag);
                }
                case  16: {
                    if("layout/item_lesson_horizontal_0".equals(tag)) {
                        return new app.databinding.LessonItemBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_lesson_horizontal is invalid. Received: " + tag);
                }
                case  17: {
                    if("layout/lesson_content_scrolling_0".equals(tag)) {
                        return new app.databinding.LessonContentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for lesson_content_scrolling is invalid. Received: " + tag);
                }
                case  18: {
                    if("layout/lesson_image_item_0".equals(tag)) {
                        return new app.databinding.ErrorStateBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for lesson_image_item is invalid. Received: " + tag);
                }
                case  19: {
                    if("layout/lesson_text_item_0".equals(tag)) {
                        return new app.databinding.SimpleTextBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for lesson_text_item is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for layouts absent from layoutIdByResource, because every index from 1 to
        // 19 either returns or throws inside the switch.
        return null;
    }

    /**
     * Variant for a binding whose root is several views; only the first view's tag is read.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Null or empty input returns null before any lookup, so views[0] below is never read out
        // of bounds.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIdByResource.get(layoutId);
        // For a known layout, a missing tag on the first view throws, the same as in the
        // single-view method.
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Reverse lookup from a root-view tag to its layout resource id through LayoutTagMap. For
     * example, "layout/fragment_intro_0" gives R.layout.fragment_intro.
     */
    @Override
    public int getLayoutId(String tag) {
        // Null tags and unknown tags both give 0, which callers read as "no layout found".
        if (tag == null) {
            return 0;
        }
        // HashMap.get returns null for an unknown tag, so the value is checked before unboxing to
        // avoid a NullPointerException.
        Integer tmpVal = LayoutTagMap.layoutIdByTag.get(tag);
        return tmpVal == null ? 0 : tmpVal.intValue();
    }

    /**
     * Turns a BR variable id back into its name; SparseArray.get gives null for any id not
     * registered in InnerBrLookup.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * Nested holder class: sKeys is filled the first time convertBrIdToString touches this class,
     * not when the outer mapper is loaded.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(8);

        static {
            // Each BR constant is paired with a string spelled the same as the constant, so the
            // returned names match the binding variable names.
            sKeys.put(BR._all, "_all");
            sKeys.put(BR.compilation, "compilation");
            sKeys.put(BR.downloadLessonsVM, "downloadLessonsVM");
            sKeys.put(BR.lessonItem, "lessonItem");
            sKeys.put(BR.lessonItemVM, "lessonItemVM");
            sKeys.put(BR.lessonPart, "lessonPart");
            sKeys.put(BR.title, "title");
            sKeys.put(BR.viewModel, "viewModel");
        }
    }

    /**
     * Public, so other code can read the tag-to-layout table. Its keys must stay identical to the
     * strings compared in getDataBinder.
     */
    public static class LayoutTagMap {

        /**
         * Holds 19 entries, one for each layout in layoutIdByResource.
         */
        public static final HashMap<String, Integer> layoutIdByTag = new HashMap<String, Integer>(19);

        static {
            // Every tag ends in _0, which is the only form getDataBinder accepts for each layout.
            layoutIdByTag.put("layout/activity_handle_runtime_exception_0", R.layout.activity_handle_runtime_exception);
            layoutIdByTag.put("layout/activity_images_0", R.layout.activity_images);
            layoutIdByTag.put("layout/activity_intro_0", R.layout.activity_intro);
            layoutIdByTag.put("layout/activity_lesson_0", R.layout.activity_lesson);
            layoutIdByTag.put("layout/activity_main_0", R.layout.activity_main);
            layoutIdByTag.put("layout/activity_search_result_0", R.layout.activity_search_result);
            layoutIdByTag.put("layout/fragment_category_0", R.layout.fragment_category);
            layoutIdByTag.put("layout/fragment_handle_runtime_exception_0", R.layout.fragment_handle_runtime_exception);
            layoutIdByTag.put("layout/fragment_image_0", R.layout.fragment_image);
            layoutIdByTag.put("layout/fragment_intro_0", R.layout.fragment_intro);
            layoutIdByTag.put("layout/fragment_preference_text_0", R.layout.fragment_preference_text);
            layoutIdByTag.put("layout/fragment_send_feedback_0", R.layout.fragment_send_feedback);
            layoutIdByTag.put("layout/fragment_tags_list_0", R.layout.fragment_tags_list);
            layoutIdByTag.put("layout/item_compilation_0", R.layout.item_compilation);
            layoutIdByTag.put("layout/item_lesson_0", R.layout.item_lesson);
            layoutIdByTag.put("layout/item_lesson_horizontal_0", R.layout.item_lesson_horizontal);
            layoutIdByTag.put("layout/lesson_content_scrolling_0", R.layout.lesson_content_scrolling);
            layoutIdByTag.put("layout/lesson_image_item_0", R.layout.lesson_image_item);
            layoutIdByTag.put("layout/lesson_text_item_0", R.layout.lesson_text_item);
        }
    }
}
