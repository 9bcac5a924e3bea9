package io.trino.spi.datacache;

import io.airlift.slice.Slice;
import io.trino.spi.block.Block;
import io.trino.spi.block.VariableWidthBlock;

import java.util.Optional;

/**
 * Writes blocks in order into one cache entry; the write side of DataCacheBlockReader.
 */
public interface DataCacheBlockWriter
{
    /**
     * Blocks are read back in the order they are written.
     */
    void writeBlock(Block block);

    /**
     * Writes the slice as a one-position VariableWidthBlock, the block readSingleSliceBlock reads
     * back.
     */
    default void writeSingleSliceBlock(Slice slice)
    {
        // The offsets {0, length} make the whole slice the single position, and with no null flags
        // that value is never null.
        writeBlock(new VariableWidthBlock(1, slice, new int[] {0, slice.length()}, Optional.empty()));
    }
}
