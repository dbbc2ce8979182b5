/*
 * Iterates over either a lazily generated sequence or a window of another sequence, with [mode]
 * choosing which. In mode 0, values are pulled one by one from the generator's initial and next
 * functions, and hasNext and next share a cached value so each value is computed only once. In
 * mode 1, the wrapped iterator is advanced past startIndex before items are handed out up to
 * endIndex.
 */
package app.factory

import java.util.NoSuchElementException

/** Iterator over a [GeneratorSequence] (mode 0) or over the index range of a [SubSequence] (mode 1). */
class SequenceIterator<T> : Iterator<T> {
    val mode: Int
    val source: Any
    /**
     * In mode 0 this is a state flag: -2 before the first value, -1 after the cached value was
     * taken, 0 at the end, and 1 while current holds an unread value. In mode 1 it counts the
     * items taken from the wrapped iterator.
     */
    var index: Int
    var current: Any?

    constructor(sequence: GeneratorSequence<T?>) {
        mode = 0
        source = sequence
        index = -2
        current = null
    }

    constructor(sequence: SubSequence<T?>) {
        mode = 1
        source = sequence
        index = 0
        current = sequence.sequence.iterator()
    }

    override fun next(): T {
        when (mode) {
            0 -> {
                if (index < 0) {
                    this.computeNext()
                }
                if (index != 0) {
                    val result: T = current as T
                    // Setting -1 makes the next call compute the successor of this value instead
                    // of returning it again.
                    index = -1
                    return result
                }
                throw NoSuchElementException()
            }
            else -> {
                val sequence = source as SubSequence<T?>
                val iterator = current as Iterator<T?>
                // Skipping happens in whichever of next or hasNext runs first. Example: with
                // startIndex 2 and endIndex 4 over a, b, c, d, e, it skips a and b, then yields c
                // and d.
                while (index < sequence.startIndex && iterator.hasNext()) {
                    iterator.next()
                    index++
                }
                if (index < sequence.endIndex) {
                    index++
                    return iterator.next() as T
                }
                throw NoSuchElementException()
            }
        }
    }

    fun computeNext() {
        val sequence = source as GeneratorSequence<T?>
        // Example: an initial value of 1 and a next function that returns x+1 while x < 3, and
        // null after that, yield 1, 2, 3. A null cannot be yielded as an element because it ends
        // the sequence.
        val next = if (index == -2) {
            (sequence.getInitialValue as () -> T?)()
        } else {
            (sequence.getNextValue as (T) -> T?)(current as T)
        }

        current = next
        index = if (next == null) 0 else 1
    }

    override fun hasNext(): Boolean {
        when (mode) {
            0 -> {
                if (index < 0) {
                    computeNext()
                }
                return index == 1
            }
            else -> {
                val sequence = source as SubSequence<T?>
                val iterator = current as Iterator<T?>
                while (index < sequence.startIndex && iterator.hasNext()) {
                    iterator.next()
                    index++
                }
                // Unlike next, this also asks the wrapped iterator, so a source shorter than
                // endIndex reports its end here.
                return index < sequence.endIndex && iterator.hasNext()
            }
        }
    }
}
