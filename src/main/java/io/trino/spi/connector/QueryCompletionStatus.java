/*
 * Final outcome of a query as reported in QueryCompletionInfo: either finished or failed.
 */
package io.trino.spi.connector;

public enum QueryCompletionStatus
{
    FINISHED,
    FAILED
}
