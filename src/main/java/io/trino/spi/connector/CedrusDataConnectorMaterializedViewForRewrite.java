/*
 * Materialized view candidate for query rewrite: its name, its stored plan text and its storage
 * table version.
 */
package io.trino.spi.connector;

public record CedrusDataConnectorMaterializedViewForRewrite(
        SchemaTableName materializedViewName,
        String materializedViewPlan,
        ConnectorTableVersion storageTableVersion)
{
    @Override
    public String toString()
    {
        return materializedViewName.toString();
    }
}
