/*
 * A base class for a load-more footer: subclasses supply four views (loading, complete, fail and
 * end), and updateLoadMoreViews shows exactly one of them for each of the four LoadMoreStatus
 * values. The companion also holds static helpers: a visibility toggle, an instantiability check
 * on a Class, big- and little-endian packing of an Int into a ByteArray, and a structural
 * comparison of Node children. containsSameItems treats two nodes' children as a multiset, pairing
 * each child of A with a not-yet-used child of B that itemsMatch accepts.
 */
package ads

import adapters.AdapterStore
import android.view.View
import callbacks.OaidCallback
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import nodes.Node
import nodes.NodeItem
import org.apache.poi.javax.xml.stream.ZYvKVMXnY_2
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier
import java.util.NoSuchElementException

abstract class LoadMoreHelper() : ZYvKVMXnY_2 {
    companion object {
        /**
         * Reading this before it is assigned throws UninitializedPropertyAccessException.
         */
        lateinit var defaultAdapter: AdapterStore.AdapterCache

        fun setViewVisible(v: View, isVisible: Boolean) {
            // GONE is used rather than INVISIBLE, so a hidden view also gives up its layout space.
            val visible = if (isVisible) View.VISIBLE else View.GONE
            v.visibility = visible
        }

        /**
         * Only the modifiers are checked: interfaces and abstract classes throw, and any other
         * class passes, even one with no accessible constructor.
         */
        fun checkInstantiable(type: Class<*>) {
            val modifiers = type.getModifiers()
            if (Modifier.isInterface(modifiers)) {
                throw UnsupportedOperationException("Interface can't be instantiated! Interface name: " + type.getName())
            } else if (Modifier.isAbstract(modifiers)) {
                throw UnsupportedOperationException("Abstract class can't be instantiated! Class name: " + type.getName())
            }
        }

        /**
         * Writes the most significant byte first, so 0x01020304 at index 0 gives 01 02 03 04. The
         * four bytes from index to index+3 must exist in buffer, or an
         * ArrayIndexOutOfBoundsException is thrown.
         */
        fun writeIntBigEndian(
            value: Int,
            index: Int,
            buffer: ByteArray,
        ) {
            buffer[index] = (value shr 24).toByte()
            buffer[index + 1] = (value shr 16).toByte()
            buffer[index + 2] = (value shr 8).toByte()
            buffer[index + 3] = value.toByte()
        }

        fun writeIntLittleEndian(
            value: Int,
            index: Int,
            buffer: ByteArray,
        ) {
            // Writes the least significant byte first, so 0x01020304 gives 04 03 02 01, the
            // reverse of writeIntBigEndian.
            buffer[index + 0] = (value and 0xFF).toByte()
            buffer[index + 1] = (value ushr 8 and 0xFF).toByte()
            buffer[index + 2] = (value ushr 16 and 0xFF).toByte()
            buffer[index + 3] = (value ushr 24).toByte()
        }

        fun readIntLittleEndian(
            index: Int,
            buffer: ByteArray,
        ): Int {
            // The lower three bytes are masked with 0xFF so that sign extension of negative bytes
            // does not leak into higher bits. The top byte needs no mask because shl 24 pushes its
            // extended bits out. Bytes 04 03 02 01 read back as 0x01020304.
            return buffer[index + 0].toInt() and 0xFF or (
                buffer[index + 1]
                    .toInt() and 0xFF shl 8
            ) or (buffer[index + 2].toInt() and 0xFF shl 16) or (
                buffer[index + 3]
                    .toInt() shl 24
            )
        }

        fun itemsMatch(
            nodeA: NodeItem,
            nodeB: NodeItem,
        ): Boolean {
            // Differing header sizes or field counts reject the pair before any per-field work.
            val headerSizeA: Int = nodeA.header.buffer.size
            val headerSizeB: Int = nodeB.header.buffer.size

            if (headerSizeA != headerSizeB) {
                return false
            }

            val fieldsA = nodeA.getFields()
            val fieldsB = nodeB.getFields()
            if (fieldsA.size != fieldsB.size) {
                return false
            }

            for (index in fieldsA.indices) {
                val fieldA = fieldsA.get(index)
                val fieldB = fieldsB.get(index)
                // Identical references, including both null, count as equal and one null side
                // fails. Otherwise the field types must be equivalent and the raw values must be
                // equal after OaidCallback.decode.
                if (fieldA === fieldB) {
                    continue
                } else if (fieldA == null || fieldB == null) {
                    return false
                } else if (!fieldA.getType().isEquivalentTo(fieldB.getType())) {
                    return false
                } else if (OaidCallback.decode(fieldA.rawValue) != OaidCallback.decode(fieldB.rawValue)) {
                    return false
                }
            }

            return true
        }

        fun containsSameItems(
            rootA: Node,
            rootB: Node,
        ): Boolean {
            val childrenA = rootA.children.clone()
            val childrenB = rootB.children.clone()
            if (childrenA.size != childrenB.size) {
                return false
            }
            // Two nodes with no children count as matching.
            if (childrenA.size == 0) {
                return true
            }

            // Search from the end when the first keys have different types
            val reverseSearch =
                if (childrenA[0].getKey() != null && childrenB[0].getKey() != null)
                    // If either first key is null, the forward scan is used.
                    !childrenA[0].getKey().getType().isEquivalentTo(childrenB[0].getKey().getType())
                else false
            // Matched entries in childrenB are set to null, so each child of B pairs with at most
            // one child of A. Example: A=[x, y] and B=[y', x'], where x matches x' and y matches
            // y', returns true; if B were [x', x'], y finds nothing and the result is false.
            for (itemA in childrenA) {
                var foundMatch = false
                if (reverseSearch) {
                    for (index in childrenB.indices.reversed()) {
                        val itemB = childrenB[index]
                        if (itemB != null && itemsMatch(itemA!!, itemB)) {
                            foundMatch = true
                            childrenB[index] = null
                            break
                        }
                    }
                } else {
                    for (index in childrenB.indices) {
                        val itemB = childrenB[index]
                        if (itemB != null && itemsMatch(itemA!!, itemB)) {
                            foundMatch = true
                            childrenB[index] = null
                            break
                        }
                    }
                }

                // The first child of A without a partner ends the comparison.
                if (!foundMatch) {
                    return false
                }
            }

            return true
        }
    }

    abstract fun getFailView(viewHolder: BaseViewHolder): View

    abstract fun getCompleteView(viewHolder: BaseViewHolder): View

    abstract fun getEndView(viewHolder: BaseViewHolder): View

    abstract fun getLoadingView(viewHolder: BaseViewHolder): View

    open fun updateLoadMoreViews(
        helper: BaseViewHolder,
        newValue: LoadMoreStatus,
    ) {
        // Each listed status sets all four views, leaving exactly one visible; any other status
        // leaves visibility unchanged.
        when (newValue) {
            LoadMoreStatus.Complete -> {
                setViewVisible(getLoadingView(helper), false)
                setViewVisible(getCompleteView(helper), true)
                setViewVisible(getFailView(helper), false)
                setViewVisible(getEndView(helper), false)
            }

            LoadMoreStatus.Loading -> {
                setViewVisible(getLoadingView(helper), true)
                setViewVisible(getCompleteView(helper), false)
                setViewVisible(getFailView(helper), false)
                setViewVisible(getEndView(helper), false)
            }

            LoadMoreStatus.Fail -> {
                setViewVisible(getLoadingView(helper), false)
                setViewVisible(getCompleteView(helper), false)
                setViewVisible(getFailView(helper), true)
                setViewVisible(getEndView(helper), false)
            }

            LoadMoreStatus.End -> {
                setViewVisible(getLoadingView(helper), false)
                setViewVisible(getCompleteView(helper), false)
                setViewVisible(getFailView(helper), false)
                setViewVisible(getEndView(helper), true)
            }

            else -> {}
        }
    }

    /**
     * Implementations may surface reflection failures through the two declared exceptions.
     */
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    abstract fun createInstance(type: Class<*>): Any

    abstract fun describeItem(node: Node): String

    /**
     * hasNext returns false while next and remove throw, so unless a subclass overrides them this
     * behaves as an iterator with no elements.
     */
    open operator fun hasNext(): Boolean {
        return false
    }

    open operator fun next(): Any {
        throw NoSuchElementException("Iterator contains no elements")
    }

    open fun remove() {
        throw IllegalStateException("Iterator contains no elements")
    }
}
