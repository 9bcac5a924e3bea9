/*
 * Holds the settings for one catalog cache, passed to DataCacheService.registerCatalogCache. These
 * cover its location on disk, its size limit and time to live, compression, read and write buffer
 * sizes, the pending-write limit, the block layout and the cleanup period. Each value is stored
 * exactly as passed, with no null or range checks, so a null path or a zero or negative size
 * reaches the cache unchanged. Every field is final and has only a getter, so an instance never
 * changes after construction.
 */
package io.trino.spi.datacache;

import java.nio.file.Path;

public class DataCacheOptions
{
    private final Path path;
    private final long maxSizeBytes;
    private final long ttlMillis;
    private final CatalogDataCacheCompressor compressor;
    private final int readBufferSize;
    private final int writeBufferSize;
    private final int maxPendingWrites;
    /**
     * blockRowCount and blocksPerPage together fix the block layout; CatalogDataCache declares
     * getters with the same names.
     */
    private final int blockRowCount;
    private final int blocksPerPage;
    private final long cleanupPeriodMillis;

    public DataCacheOptions(
            Path path,
            long maxSizeBytes,
            long ttlMillis,
            CatalogDataCacheCompressor compressor,
            int readBufferSize,
            int writeBufferSize,
            int maxPendingWrites,
            int blockRowCount,
            int blocksPerPage,
            long cleanupPeriodMillis)
    {
        this.path = path;
        this.maxSizeBytes = maxSizeBytes;
        this.ttlMillis = ttlMillis;
        this.compressor = compressor;
        this.readBufferSize = readBufferSize;
        this.writeBufferSize = writeBufferSize;
        this.maxPendingWrites = maxPendingWrites;
        this.blockRowCount = blockRowCount;
        this.blocksPerPage = blocksPerPage;
        this.cleanupPeriodMillis = cleanupPeriodMillis;
    }

    public Path getPath()
    {
        return path;
    }

    public long getMaxSizeBytes()
    {
        return maxSizeBytes;
    }

    public long getTtlMillis()
    {
        return ttlMillis;
    }

    public CatalogDataCacheCompressor getCompressor()
    {
        return compressor;
    }

    public int getReadBufferSize()
    {
        return readBufferSize;
    }

    public int getWriteBufferSize()
    {
        return writeBufferSize;
    }

    public int getMaxPendingWrites()
    {
        return maxPendingWrites;
    }

    public int getBlockRowCount()
    {
        return blockRowCount;
    }

    public int getBlocksPerPage()
    {
        return blocksPerPage;
    }

    public long getCleanupPeriodMillis()
    {
        return cleanupPeriodMillis;
    }
}
