/*
 * Reads a chunked cache entry one chunk at a time, each through its own block reader, and exposes
 * the position counts of each page.
 */
package io.trino.spi.datacache;

import io.airlift.slice.Slice;

import java.util.Optional;

public interface DataCacheChunkedBlockReader
        extends AutoCloseable
{
    DataCacheBlockReader readChunk(int chunk);

    default Optional<Slice> readSingleSliceChunk(int chunk)
    {
        // The chunk reader is closed on return, so each call reads one slice from a fresh reader.
        try (DataCacheBlockReader reader = readChunk(chunk)) {
            return reader.readSingleSliceBlock();
        }
    }

    long[] getPagePositionCounts();

    @Override
    void close();
}
