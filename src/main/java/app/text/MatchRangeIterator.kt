/*
 * Splits the sequence's input into the ranges lying between finder matches, computing each one
 * lazily when hasNext or next first needs it. For input a,b with a comma finder the ranges are
 * 0..0 then 2..2.
 */
package app.text

import java.util.NoSuchElementException

/**
 * Iterates over the ranges of the sequence's input that lie between the matches found by its finder.
 */
class MatchRangeIterator(private val sequence: MatchSequence) : Iterator<IntRange> {

    /**
     * Caching the computed range lets hasNext be called repeatedly without running the finder
     * again.
     */
    private var nextState: Int = -1 // -1 for unknown, 0 for done, 1 for continue
    private var nextItem: IntRange? = null

    private var nextSearchIndex: Int = 0.coerceIn(0, sequence.input.length)
    private var position: Int = nextSearchIndex

    private var matchCount = 0

    private fun calculateNext() {
        if (nextSearchIndex < 0) {
            nextState = 0
            nextItem = null
        } else {
            val limit = sequence.limit
            // A positive limit caps the count of ranges: with limit 2, the second call returns the
            // rest of the input as the last range.
            if (limit > 0 && ++matchCount >= limit || nextSearchIndex > sequence.input.length) {
                nextItem = IntRange(position, sequence.input.lastIndex)
                nextSearchIndex = -1
            } else {
                val initialSearchIndex = sequence.finder(sequence.input, nextSearchIndex)
                if (initialSearchIndex == null) {
                    nextItem = IntRange(position, sequence.input.lastIndex)
                    nextSearchIndex = -1
                } else {
                    val (index, length) = initialSearchIndex
                    nextItem = position until index
                    position = index + length
                    // After an empty match the search steps one character on, else the finder
                    // would return the same index forever; position still marks where the next
                    // range starts.
                    nextSearchIndex = position + if (length == 0) 1 else 0
                }
            }
            nextState = 1
        }
    }

    override fun hasNext(): Boolean {
        if (nextState == -1)
            calculateNext()
        return nextState == 1
    }

    override fun next(): IntRange {
        if (nextState == -1)
            calculateNext()

        if (nextState == 0)
            throw NoSuchElementException()
        val result = nextItem
        nextItem = null
        // Resetting to unknown makes the following call search again.
        nextState = -1
        return result as IntRange
    }
}
