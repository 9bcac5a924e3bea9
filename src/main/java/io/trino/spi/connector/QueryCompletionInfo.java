/*
 * Query id and final status passed to completion listeners; the compact constructor rejects null
 * for either field.
 */
package io.trino.spi.connector;

import java.util.Objects;

public record QueryCompletionInfo(String queryId, QueryCompletionStatus status)
{
    public QueryCompletionInfo
    {
        Objects.requireNonNull(queryId, "queryId is null");
        Objects.requireNonNull(status, "status is null");
    }
}
