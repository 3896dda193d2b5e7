/*
 * Splits a lesson's body into an ordered list of text and image parts and publishes it once, at
 * construction, through content. parseContent first records every "(IMG_n)" tag with its offsets.
 * It then repeatedly cuts either the text before the next tag or the tag itself off the front,
 * shifting the remaining tags' offsets by the amount removed.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.lesson.LessonImagePart
import app.lesson.LessonPart
import app.lesson.LessonTextPart
import app.lesson.model.Lesson
import java.util.regex.Pattern

class LessonContentViewModel(lesson: Lesson) : ViewModel() {

    var content = MutableLiveData<ArrayList<LessonPart>>()

    private fun parseContent(lesson: Lesson): ArrayList<LessonPart> {
        var text = lesson.body
        val fragmentList = ArrayList<LessonImagePart>()
        // Matches tags such as (IMG_3) or (IMG_12), with one or two digits only.
        val pattern = Pattern.compile("\\(IMG_\\d{1,2}\\)")
        val body = lesson.body
        val matcher = pattern.matcher(body)

        while (matcher.find()) {
            val matchStart = matcher.start()
            val matchEnd = matcher.end()
            val match = body.substring(matchStart, matchEnd)
            val digits = match.replace("[\\D]".toRegex(), "")
            // The tag's number indexes lesson.images directly, e.g. (IMG_2) selects images[2].
            val imageNumber = digits.toInt()
            val fileName = lesson.images[imageNumber]
            fragmentList.add(
                LessonImagePart(
                    fileName,
                    matcher.start(),
                    matcher.end(),
                    imageNumber
                )
            )
        }

        val lessonParts = ArrayList<LessonPart>() // список частей урока

        // Without any tags, the whole body becomes one untrimmed text part.
        if (fragmentList.isEmpty()) {
            lessonParts.add(LessonTextPart(text))
            return lessonParts
        }

        // Разбираем текст от картинки до картинки и создаем список параграфов
        while (text.isNotEmpty()) {
            // Example: "Intro (IMG_1) end" yields text "Intro", then the image once its offset
            // reaches 0, then " end".
            if (fragmentList.size != 0 && fragmentList[0].matchStart == 0) {
                val part = fragmentList[0]
                lessonParts.add(part)
                // фрагмент нулевого тега в тексте заменяем на пустую строку
                val toRemove = part.matchEnd - part.matchStart
                // This image part is already in the result and is removed from the list before the
                // shift, so it keeps matchStart 0 and matchEnd equal to the tag length.
                text = text.substring(toRemove)
                // удаляем фрагмент из списка
                fragmentList.removeAt(0)
                fragmentList.forEach { fragment ->
                    fragment.matchStart -= toRemove
                    fragment.matchEnd -= toRemove
                }
            } else if (fragmentList.size == 0) {
                // очередной - следующая картинка отсутствует
                val paragraph = text
                lessonParts.add(LessonTextPart(paragraph))
                break // очередной тег отсутсвует
            } else {
                // вырезаем часть до очередного тега
                val nextTagPosition: Int = fragmentList[0].matchStart
                var paragraph = text.substring(0, nextTagPosition)
                // Paragraphs before a tag are trimmed, so spaces next to the tag are lost.
                paragraph = paragraph.trim()
                lessonParts.add(LessonTextPart(paragraph))
                // из текста удаляем параграф
                text = text.substring(nextTagPosition)
                // пересчитываем нумерацию всех тегов
                fragmentList.forEach { fragment ->
                    fragment.matchStart -= nextTagPosition
                    fragment.matchEnd -= nextTagPosition
                }
            }
        }
        return lessonParts
    }

    init {
        content.value = parseContent(lesson)
    }
}
