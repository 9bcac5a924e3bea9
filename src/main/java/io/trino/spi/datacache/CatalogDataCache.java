/*
 * Declares a data cache for one catalog. It reads and fills entries located by a
 * DataCacheEntryContext, either as a stream of blocks or as numbered chunks, and reports counters
 * and status for monitoring. The slice helpers build on get and warm: getSlice opens a reader and
 * closes it after one read, while warmSlice writes a single slice block through the writer
 * callback.
 */
package io.trino.spi.datacache;

import io.airlift.slice.Slice;

import java.util.Optional;
import java.util.function.Consumer;

public interface CatalogDataCache
{
    Optional<DataCacheBlockReader> get(DataCacheEntryContext context);

    void warm(DataCacheEntryContext context, Consumer<DataCacheBlockWriter> writeBlocks);

    /**
     * Reads an entry that holds one slice and closes its reader; an empty result means a miss, or
     * a reader already closed.
     */
    default Optional<Slice> getSlice(DataCacheEntryContext context)
    {
        // flatMap keeps a miss as empty, and try-with-resources closes the reader even when
        // readSingleSliceBlock throws.
        return get(context).flatMap(reader -> {
            try (reader) {
                return reader.readSingleSliceBlock();
            }
        });
    }

    default void warmSlice(DataCacheEntryContext context, Slice slice)
    {
        warm(context, writer -> writer.writeSingleSliceBlock(slice));
    }

    Optional<DataCacheChunkedBlockReader> getChunked(DataCacheEntryContext context);

    void warmChunked(DataCacheEntryContext context, int chunk, Consumer<DataCacheChunkedBlockWriter> writeChunks);

    void warmChunked(DataCacheEntryContext context, Consumer<DataCacheChunkedBlockWriterFactory> writeChunks);

    /**
     * Takes an id of the kind a DataCacheEntrySerde returns from getId, such as the constants
     * declared there.
     */
    DataCacheEntrySerde getSerde(int serdeId);

    int getBlockRowCount();

    int getBlocksPerPage();

    long getRequestCount();

    long getHitCount();

    double getHitRate();

    long getMissCount();

    double getMissRate();

    long getEntryCount();

    long getSizeInBytes();

    int getTotalPendingWrites();

    int getActivePendingWrites();

    String getStatus();

    long getWriteErrorCount();
}
