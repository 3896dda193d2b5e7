package app.util.codec

class CommaListConverter {
    // A list missing from the JSON (null) is stored like an empty one.
    fun joinList(list: List<*>?): String {
        return if (list.isNullOrEmpty()) "" else list.joinToString(", ")
    }

    fun parseIntList(string: String): List<Int> {
        return splitToStrings(string).map { it.toInt() }
    }

    fun splitToStrings(string: String): List<String> {
        // This splits on the same ", " that joinList writes, and trailing empty pieces are
        // dropped.
        return if (string.isEmpty()) arrayListOf() else ArrayList(string.split(Regex(", ")).dropLastWhile { it.isEmpty() })
    }
}
