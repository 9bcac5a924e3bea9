/*
 * Builds a partition predicate from script text together with a time zone key.
 */
package io.trino.spi.datacache;

import io.trino.spi.type.TimeZoneKey;

public interface DataCachePartitionPredicateFactory
{
    DataCachePartitionPredicate create(String predicateScript, TimeZoneKey timeZoneKey);
}
