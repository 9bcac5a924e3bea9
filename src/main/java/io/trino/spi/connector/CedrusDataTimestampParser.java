/*
 * Parses a timestamp string for a session into a long value.
 */
package io.trino.spi.connector;

public interface CedrusDataTimestampParser
{
    long parseTimestamp(ConnectorSession session, String timestamp);
}
