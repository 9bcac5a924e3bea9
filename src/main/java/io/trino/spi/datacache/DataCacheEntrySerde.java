/*
 * Converts cache entry keys and payloads to and from slices under an integer id. It may also offer
 * a predicate over a key and its payload for partition filtering.
 */
package io.trino.spi.datacache;

import io.airlift.slice.SliceInput;
import io.airlift.slice.SliceOutput;

import java.util.Optional;
import java.util.function.BiPredicate;

public interface DataCacheEntrySerde
{
    /**
     * Distinct ids from 1 to 5, one per constant, of the kind getId returns and
     * CatalogDataCache.getSerde takes.
     */
    int ID_HIVE_PARQUET_ROW_GROUP = 1;
    int ID_HIVE_ORC_STRIPE = 2;
    int ID_HIVE_PARQUET_FOOTER = 3;
    int ID_HIVE_ORC_FOOTER = 4;
    int ID_HIVE_ORC_STRIPE_FOOTER = 5;

    int getId();

    DataCacheEntryKey readKey(SliceInput input);

    void writeKey(DataCacheEntryKey key, SliceOutput output);

    DataCacheEntryPayload readPayload(SliceInput input);

    void writePayload(DataCacheEntryPayload payload, SliceOutput output);

    Optional<BiPredicate<DataCacheEntryKey, DataCacheEntryPayload>> getPartitionPredicate();
}
