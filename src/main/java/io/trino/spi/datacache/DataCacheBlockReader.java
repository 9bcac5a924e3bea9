/*
 * Reads the blocks of one cache entry in sequence and must be closed after use. A default method
 * turns a single variable-width block into a slice.
 */
package io.trino.spi.datacache;

import io.airlift.slice.Slice;
import io.trino.spi.block.Block;
import io.trino.spi.block.VariableWidthBlock;

import java.util.Optional;

public interface DataCacheBlockReader
        extends AutoCloseable
{
    int nextBlockSize();

    Block readBlock();

    default Optional<Slice> readSingleSliceBlock()
    {
        // A closed reader gives empty rather than reading.
        if (isClosed()) {
            return Optional.empty();
        }
        // The next block must be a VariableWidthBlock or the cast throws ClassCastException, and
        // only the slice at position 0 is returned.
        VariableWidthBlock block = (VariableWidthBlock) readBlock();
        return Optional.of(block.getSlice(0));
    }

    @Override
    void close();

    boolean isClosed();
}
