/*
 * Manages caches by catalog name. Registering with options and serdes returns a CatalogDataCache,
 * and the same name later clears or unregisters it; it also provides the partition predicate
 * factory.
 */
package io.trino.spi.datacache;

import java.util.List;

public interface DataCacheService
{
    CatalogDataCache registerCatalogCache(String catalogName, DataCacheOptions options, List<DataCacheEntrySerde> serdes);

    void unregisterCatalogCache(String catalogName);

    void clearCatalogCache(String catalogName);

    DataCachePartitionPredicateFactory getPartitionPredicateFactory();
}
