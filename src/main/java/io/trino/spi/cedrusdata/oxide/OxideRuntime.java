package io.trino.spi.cedrusdata.oxide;

/**
 * The engine's Oxide runtime, handed to connectors through their context.
 */
public interface OxideRuntime
{
}
