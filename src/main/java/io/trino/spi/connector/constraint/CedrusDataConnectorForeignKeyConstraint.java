/*
 * Foreign key constraint that links columns of one qualified table to columns of a referenced
 * table. Equality and hashing cover all four components, and the column lists are compared in
 * order.
 */
package io.trino.spi.connector.constraint;

import io.trino.spi.connector.CatalogSchemaTableName;

import java.util.List;
import java.util.Objects;

public record CedrusDataConnectorForeignKeyConstraint(CatalogSchemaTableName table, List<String> columns, CatalogSchemaTableName referencedTable, List<String> referencedColumns)
        implements CedrusDataConnectorConstraint
{
    @Override
    public boolean equals(Object o)
    {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CedrusDataConnectorForeignKeyConstraint that = (CedrusDataConnectorForeignKeyConstraint) o;
        // Components are compared by calling their own equals, so each must be non-null. The lists
        // must match element by element, so [a, b] differs from [b, a].
        return table.equals(that.table) &&
                columns.equals(that.columns) &&
                referencedTable.equals(that.referencedTable) &&
                referencedColumns.equals(that.referencedColumns);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(table, columns, referencedTable, referencedColumns);
    }

    @Override
    public String toString()
    {
        // The lists print with List.toString brackets; table t with [a] referencing r with [b]
        // gives "FOREIGN KEY t[a] REFERENCES r[b]".
        return "FOREIGN KEY " + table + columns + " REFERENCES " + referencedTable + referencedColumns;
    }
}
