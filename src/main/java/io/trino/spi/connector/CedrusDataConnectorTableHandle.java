/*
 * Table handle extension that reports whether the result cache can be used. Its defaults ignore a
 * materialized view name, mark the handle as not a CTE, and compare ignoring output columns by
 * plain equals.
 */
package io.trino.spi.connector;

public interface CedrusDataConnectorTableHandle
        extends ConnectorTableHandle
{
    boolean canUseResultCache();

    default CedrusDataConnectorTableHandle withMaterializedViewName(SchemaTableName materializedViewName)
    {
        return this;
    }

    default boolean isCte()
    {
        return false;
    }

    default boolean equalsIgnoringOutputColumns(ConnectorTableHandle tableHandle)
    {
        return equals(tableHandle);
    }
}
