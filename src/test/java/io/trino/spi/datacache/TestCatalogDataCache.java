/*
 * Runs the data cache slice helpers over simple block readers and writers. A map-backed
 * CatalogDataCache, built as a dynamic proxy, stores what warmSlice writes and serves it to
 * getSlice. Chunked writer and reader classes pass single-slice chunks through lists of blocks.
 * ListBlockReader records whether it was closed, and each test collects the readers it opens so it
 * can check that every one was closed.
 */
package io.trino.spi.datacache;

import io.trino.spi.block.Block;
import org.junit.jupiter.api.Test;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Optional;
import java.util.function.Consumer;

import static io.airlift.slice.Slices.utf8Slice;
import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

final class TestCatalogDataCache
{
    private final DataCacheEntryKey key = new DataCacheEntryKey() {};
    /**
     * The predicate accepts any other payload.
     */
    private final DataCacheEntryContext context = new DataCacheEntryContext(key, otherPayload -> true, null);

    @Test
    void testWarmedSliceReadsBack()
    {
        List<ListBlockReader> opened = new ArrayList<>();
        CatalogDataCache cache = inMemoryCache(opened);
        // The map has no entry before warming, so get returns empty and getSlice returns empty.
        assertThat(cache.getSlice(context)).isEmpty();

        cache.warmSlice(context, utf8Slice("footer"));
        assertThat(cache.getSlice(context)).contains(utf8Slice("footer"));
        // Exactly one reader was opened by getSlice, and it was closed before the slice was
        // returned.
        assertThat(opened).allMatch(ListBlockReader::isClosed).hasSize(1);

        DataCacheBlockReader reader = cache.get(context).orElseThrow();
        reader.close();
        // After close, readSingleSliceBlock returns empty rather than reading the stored block.
        assertThat(reader.readSingleSliceBlock()).isEmpty();
    }

    @Test
    void testChunkedSlicesReadBackAndCloseTheirReader()
            throws Exception
    {
        List<List<Block>> chunks = new ArrayList<>();
        DataCacheChunkedBlockWriter writer = new DataCacheChunkedBlockWriter()
        {
            @Override
            public void writeChunk(Consumer<DataCacheBlockWriter> writeBlocks, boolean isLast)
            {
                List<Block> blocks = new ArrayList<>();
                // blocks::add serves as the DataCacheBlockWriter because writeBlock is its only
                // abstract method.
                writeBlocks.accept(blocks::add);
                chunks.add(blocks);
            }

            @Override
            public void close() {}
        };
        writer.writeSingleSliceChunk(Optional.of(utf8Slice("row group")));
        // An empty optional writes no block, which leaves chunk 1 as an empty list.
        writer.writeSingleSliceChunk(Optional.empty());
        assertThat(chunks.get(1)).isEmpty();

        List<ListBlockReader> opened = new ArrayList<>();
        DataCacheChunkedBlockReader reader = new DataCacheChunkedBlockReader()
        {
            @Override
            public DataCacheBlockReader readChunk(int chunk)
            {
                ListBlockReader chunkReader = new ListBlockReader(chunks.get(chunk));
                opened.add(chunkReader);
                return chunkReader;
            }

            @Override
            public long[] getPagePositionCounts()
            {
                return new long[0];
            }

            @Override
            public void close() {}
        };
        assertThat(reader.readSingleSliceChunk(0)).contains(utf8Slice("row group"));
        // Chunk 1 holds no block, so the iterator's NoSuchElementException comes out of
        // readSingleSliceChunk.
        assertThatThrownBy(() -> reader.readSingleSliceChunk(1)).isInstanceOf(NoSuchElementException.class);
        // Both chunk readers are closed, including the one whose read threw.
        assertThat(opened).allMatch(ListBlockReader::isClosed).hasSize(2);
    }

    @Test
    void testAlwaysTrue()
    {
        assertThat(DataCachePartitionPredicate.ALWAYS_TRUE.test(Map.of())).isTrue();
        assertThat(DataCachePartitionPredicate.ALWAYS_TRUE.getInfo()).isEqualTo("true");
    }

    /**
     * The engine's catalog cache in its plainest form: entries held in a map, by key.
     */
    private static CatalogDataCache inMemoryCache(List<ListBlockReader> opened)
    {
        Map<DataCacheEntryKey, List<Block>> entries = new HashMap<>();
        // The handler dispatches on the method name alone. get wraps the stored list in a new
        // reader on each call, so every read starts at the first block.
        InvocationHandler handler = (proxy, method, args) -> switch (method.getName()) {
            case "get" -> Optional.ofNullable(entries.get(((DataCacheEntryContext) args[0]).getKey())).map(ListBlockReader::new).map(reader -> {
                opened.add(reader);
                return reader;
            });
            case "warm" -> {
                List<Block> blocks = new ArrayList<>();
                ((Consumer<DataCacheBlockWriter>) args[1]).accept(blocks::add);
                entries.put(((DataCacheEntryContext) args[0]).getKey(), blocks);
                yield null;
            }
            // invokeDefault runs the interface's default body, so getSlice and warmSlice call back
            // into this proxy's get and warm. On an abstract method it throws
            // IllegalArgumentException.
            default -> InvocationHandler.invokeDefault(proxy, method, args);
        };
        return (CatalogDataCache) Proxy.newProxyInstance(CatalogDataCache.class.getClassLoader(), new Class<?>[] {CatalogDataCache.class}, handler);
    }

    private static class ListBlockReader
            implements DataCacheBlockReader
    {
        private final Iterator<Block> blocks;
        private boolean closed;

        ListBlockReader(List<Block> blocks)
        {
            // Holding an iterator means each reader yields its blocks once, in write order.
            this.blocks = blocks.iterator();
        }

        @Override
        public int nextBlockSize()
        {
            throw new UnsupportedOperationException();
        }

        @Override
        public Block readBlock()
        {
            // Past the last block, Iterator.next throws NoSuchElementException, which the
            // empty-chunk case relies on.
            return blocks.next();
        }

        @Override
        public void close()
        {
            closed = true;
        }

        @Override
        public boolean isClosed()
        {
            return closed;
        }
    }
}
