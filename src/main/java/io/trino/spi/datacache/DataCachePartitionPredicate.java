/*
 * Tests a map from partition column names to values and describes itself in text through getInfo.
 * DataCachePartitionPredicateFactory builds instances from a script.
 */
package io.trino.spi.datacache;

import io.trino.spi.predicate.NullableValue;

import java.util.Map;
import java.util.function.Predicate;

public interface DataCachePartitionPredicate
        extends Predicate<Map<String, NullableValue>>
{
    /**
     * A shared predicate that accepts every map, including an empty one, and reports its info as
     * true.
     */
    DataCachePartitionPredicate ALWAYS_TRUE =
            new DataCachePartitionPredicate()
            {
                @Override
                public String getInfo()
                {
                    return "true";
                }

                @Override
                public boolean test(Map<String, NullableValue> partitionValues)
                {
                    return true;
                }
            };

    String getInfo();
}
