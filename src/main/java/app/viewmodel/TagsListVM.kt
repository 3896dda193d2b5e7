/*
 * Keeps the UI's tag list in step with the lessons database. Each emitted list is flattened to its
 * tag items. Entries containing "mm" or " мин." are dropped, duplicates are removed, and the rest
 * are sorted before being posted to tags.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.LessonsApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class TagsListVM: ViewModel() {
    val tags = MutableLiveData<ArrayList<String>>()

    init {
        // Collection runs until the ViewModel is cleared, each emission replacing tags.
        viewModelScope.launch(Dispatchers.IO) {
            LessonsApp.requireLessonsDao().getLessonsTags()
                .map {
                    it
                        .flatMap{ it.items }
                        .filterNot{ it.contains("mm") || it.contains(" мин.") }
                        .distinct()
                        .sortedWith(StringComparator.get())
                }
                .collect { val data = it
                    // LiveData.value may only be set on the main thread, so each result hops back
                    // from IO.
                    launch(Dispatchers.Main){
                        tags.value = ArrayList(data) } }

        }
    }

    internal class StringComparator : Comparator<String>
    {
        override fun compare(string: String, anotherString: String): Int {
            // Case-sensitive code-unit order, so "Z" sorts before "a".
            return string.compareTo(anotherString)
        }
        companion object{
            private val instance = StringComparator()
            fun get(): StringComparator{
                return instance
            }
        }
    }
}
