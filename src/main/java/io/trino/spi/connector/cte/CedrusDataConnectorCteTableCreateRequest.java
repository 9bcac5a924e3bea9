/*
 * Carries what a connector needs to create a table for a common table expression: a name, column
 * metadata, an optional canonical plan and two time limits in milliseconds.
 */
package io.trino.spi.connector.cte;

import io.trino.spi.connector.ColumnMetadata;

import java.util.List;
import java.util.Optional;

public record CedrusDataConnectorCteTableCreateRequest(
        String cteName,
        List<ColumnMetadata> columns,
        Optional<String> canonicalPlan,
        long ttlMillis,
        long minRemainingTllForReuseMillis)
{}
