/*
 * Connector extension whose defaults report no extra capabilities and no single-node execution
 * support; an implementation overrides either one to opt in.
 */
package io.trino.spi.connector;

import java.util.Collections;
import java.util.Set;

public interface CedrusDataConnector
        extends Connector
{
    default Set<CedrusDataConnectorCapabilities> getCedrusDataCapabilities()
    {
        return Collections.emptySet();
    }

    default boolean singleNodeExecutionSupported()
    {
        return false;
    }
}
