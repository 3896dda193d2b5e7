package com.alex.photolessons;

/**
 * Ids of the bindable variables, numbered in name order after _all as the data binding compiler
 * numbers them.
 */
public class BR {
    public static final int _all = 0;
    public static final int compilation = 1;
    public static final int downloadLessonsVM = 2;
    public static final int lessonItem = 3;
    public static final int lessonItemVM = 4;
    public static final int lessonPart = 5;
    public static final int title = 6;
    public static final int viewModel = 7;
}
