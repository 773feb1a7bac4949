/*
 * Splits a list into consecutive sublists of a given size, and the last one may be shorter.
 */
package com.syvetor.drama.util

class ListUtil {
    companion object {

        fun <T> chunked(list: List<T>, size: Int): List<List<T>> {
            var i = 0
            var j: Int
            // Ceiling division gives the chunk count. For example, 5 items with size 2 give 3
            // chunks: [0,2), [2,4) and [4,5). A size of 0 throws ArithmeticException. Each chunk
            // is a subList view of the input list.
            val result: ArrayList<List<T>> = ArrayList((list.size + size - 1) / size)
            val listSize = list.size
            while (i < (listSize + size - 1) / size) {
                j = i * size
                i++
                val s = if (i * size >= listSize) listSize else i * size
                result.add(list.subList(j, s))
            }
            return result
        }
    }
}
