/*
 * Converts lists to and from strings separated by ", ", with an empty string standing for an empty
 * list.
 */
package app.util.codec

class CommaListConverter {
    fun joinList(list: List<*>): String {
        return if (list.isEmpty()) "" else list.joinToString(", ")
    }

    fun parseIntList(string: String): List<Int> {
        // A piece that is not a number makes `toInt` throw `NumberFormatException`.
        return splitToStrings(string).map { it.toInt() }
    }

    fun splitToStrings(string: String): List<String> {
        return if (string.isEmpty()) arrayListOf() else ArrayList(string.split(Regex(", ")).dropLastWhile { it.isEmpty() })
    }
}
