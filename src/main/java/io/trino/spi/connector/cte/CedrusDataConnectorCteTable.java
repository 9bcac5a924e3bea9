/*
 * Describes a table a connector provides for a common table expression. It holds the table's name
 * and handle, its columns keyed by name, and whether an existing table was reused.
 */
package io.trino.spi.connector.cte;

import io.trino.spi.connector.ColumnHandle;
import io.trino.spi.connector.ConnectorTableHandle;
import io.trino.spi.connector.SchemaTableName;
import io.trino.spi.type.Type;

import java.util.Map;

public record CedrusDataConnectorCteTable(
        SchemaTableName tableName,
        ConnectorTableHandle tableHandle,
        Map<String, Column> columns,
        boolean reused)
{
    /**
     * One column entry, pairing its name and type with the connector's handle for that column.
     */
    public record Column(String columnName, Type columnType, ColumnHandle columnHandle)
    {}
}
