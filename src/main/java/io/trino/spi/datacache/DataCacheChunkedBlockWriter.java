/*
 * Writes a chunked cache entry chunk by chunk through a block-writer callback, with a flag marking
 * the last chunk.
 */
package io.trino.spi.datacache;

import io.airlift.slice.Slice;

import java.io.IOException;
import java.util.Optional;
import java.util.function.Consumer;

public interface DataCacheChunkedBlockWriter
        extends AutoCloseable
{
    void writeChunk(Consumer<DataCacheBlockWriter> writeBlocks, boolean isLast)
            throws IOException;

    default void writeSingleSliceChunk(Optional<Slice> slice)
            throws IOException
    {
        // Always passes false for isLast, and an empty slice still writes a chunk, one with no
        // block in it.
        writeChunk(writer -> slice.ifPresent(writer::writeSingleSliceBlock), false);
    }

    @Override
    void close()
            throws IOException;
}
