/*
 * Metadata browsing handed to a ProductivityTool: catalogs, then schemas within a catalog, then
 * tables or views matched by a schema pattern, then their columns as ColumnInfo.
 */
package io.trino.spi.productivity;

import java.util.List;

public interface SchemaExplorer
{
    List<String> listCatalogs();

    List<String> listSchemas(String catalog);

    List<String> listTables(String catalog, String schemaPattern);

    List<String> listViews(String catalog, String schemaPattern);

    List<ColumnInfo> getTableColumns(String catalog, String schema, String table);

    List<ColumnInfo> getViewColumns(String catalog, String schema, String view);
}
