// Stand-in for androidx.room3:room3-paging, which no registry serves: a small limit/offset
// PagingSource over androidx.paging:paging-common-jvm, with only the members this project calls.
package androidx.room3.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room3.RoomDatabase
import androidx.room3.RoomRawQuery
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Pages through the rows of [sourceQuery]; a page's key is the offset of its first row. Each load
 * hands [convertRows] the source query wrapped in `LIMIT ? OFFSET ?`, whose two values are bound
 * after the source query's own parameters (plain `?` placeholders, counted in its SQL). From its
 * first load on, any write to [tables] invalidates the source.
 */
abstract class LimitOffsetPagingSource<Value : Any>(
    private val sourceQuery: RoomRawQuery,
    db: RoomDatabase,
    vararg tables: String,
) : PagingSource<Int, Value>() {
    private val observer: Job =
        db.getCoroutineScope().launch(start = CoroutineStart.LAZY) {
            db.invalidationTracker.createFlow(*tables, emitInitialState = false).collect { invalidate() }
        }

    init {
        registerInvalidatedCallback { observer.cancel() }
    }

    /** Runs [limitOffsetQuery] and maps its rows. */
    protected abstract suspend fun convertRows(limitOffsetQuery: RoomRawQuery): List<Value>

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Value> {
        observer.start()
        val key = params.key ?: 0
        // A prepend key is where the page after the wanted one starts.
        val offset = if (params is LoadParams.Prepend) maxOf(0, key - params.loadSize) else key
        val limit = if (params is LoadParams.Prepend) key - offset else params.loadSize
        val args = sourceQuery.sql.count { it == '?' }
        val query = RoomRawQuery("SELECT * FROM ( ${sourceQuery.sql} ) LIMIT ? OFFSET ?") { statement ->
            sourceQuery.getBindingFunction().invoke(statement)
            statement.bindLong(args + 1, limit.toLong())
            statement.bindLong(args + 2, offset.toLong())
        }
        val rows = convertRows(query)
        // No count query is run, so itemsAfter stays undefined, where Room's own source counts the
        // rows to fill it in.
        return LoadResult.Page(
            data = rows,
            prevKey = offset.takeIf { it > 0 },
            nextKey = (offset + rows.size).takeIf { rows.size == limit && limit > 0 },
            itemsBefore = offset,
            itemsAfter = LoadResult.Page.COUNT_UNDEFINED,
        )
    }

    /**
     * jumpingSupported keeps PagingSource's default of false here, whereas Room's source allows
     * jumps.
     */
    override fun getRefreshKey(state: PagingState<Int, Value>): Int? =
        state.anchorPosition?.let { maxOf(0, it - state.config.initialLoadSize / 2) }
}
