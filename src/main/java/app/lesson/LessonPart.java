/*
 * Marker interface with no members, implemented by LessonImagePart and LessonTextPart.
 */
package app.lesson;

public interface LessonPart {
}
