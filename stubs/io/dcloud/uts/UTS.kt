// Stand-in for the host app runtime's io.dcloud.uts classes, which no registry serves.
package io.dcloud.uts

open class UTSObject

open class UTSJSONObject : UTSObject()

annotation class JsonNotNull

fun interface UTSCallback {
    fun invoke(vararg args: Any?)
}

open class UTSArray<E> : ArrayList<E>()

fun <E> utsArrayOf(vararg items: E): UTSArray<E> = UTSArray<E>().apply { addAll(items) }

open class Map<K, V>(entries: UTSArray<UTSArray<Any>>) : LinkedHashMap<K, V>() {
    init {
        entries.forEach { put(it[0] as K, it[1] as V) }
    }
}

operator fun Number.compareTo(other: Number): Int = toDouble().compareTo(other.toDouble())
