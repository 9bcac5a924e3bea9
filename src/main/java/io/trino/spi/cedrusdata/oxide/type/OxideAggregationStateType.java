/*
 * Implemented by aggregation state types to name the Trino type that carries their state: a row in
 * one shown implementation and VARBINARY in the other.
 */
package io.trino.spi.cedrusdata.oxide.type;

import io.trino.spi.type.Type;

public interface OxideAggregationStateType
{
    Type trinoStateType();
}
