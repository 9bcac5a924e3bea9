/*
 * Single-method factory that turns a session, a connector split and a dynamic filter into one
 * OxideSource.
 */
package io.trino.spi.cedrusdata.oxide.source;

import io.trino.spi.connector.ConnectorSession;
import io.trino.spi.connector.ConnectorSplit;
import io.trino.spi.connector.DynamicFilter;

public interface OxideSourceFactory
{
    OxideSource create(
            ConnectorSession session,
            ConnectorSplit split,
            DynamicFilter dynamicFilter);
}
