package io.trino.spi.connector;

/**
 * Marker interface for splits that must be read.
 */
public interface MustReadSplit
{
}
