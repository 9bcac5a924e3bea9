/*
 * Abstract SystemAccessControl base whose table checks each take an extra lookup from a
 * CatalogSchemaTableName to that table's string properties. Each inherited signature without the
 * lookup is overridden as final, so subclasses cannot implement it, and its body throws
 * UnsupportedOperationException. The matching abstract overload is what a subclass must supply,
 * and callers must reach it through this type, since SystemAccessControl does not declare it.
 * Table procedure execution is the one final override that denies access instead of throwing.
 */
package io.trino.spi.security;

import io.trino.spi.connector.CatalogSchemaTableName;
import io.trino.spi.connector.ColumnSchema;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;

/**
 * Table checks must go through the overloads that take a table properties lookup;
 * the inherited variants without it are sealed off.
 */
public abstract class CedrusDataSystemAccessControl
        implements SystemAccessControl
{
    /**
     * Declared final so no subclass can grant or deny through the lookup-free form; any caller
     * still using the SystemAccessControl signature gets an UnsupportedOperationException instead
     * of a decision.
     */
    @Override
    public final void checkCanShowCreateTable(SystemSecurityContext context, CatalogSchemaTableName table)
    {
        throw new UnsupportedOperationException("Should not be called");
    }

    /**
     * The real check: getTableProperties returns the property map for whichever
     * CatalogSchemaTableName it is given, so implementations can base the decision on table
     * properties.
     */
    public abstract void checkCanShowCreateTable(
            SystemSecurityContext context,
            CatalogSchemaTableName table,
            Function<CatalogSchemaTableName, Map<String, String>> getTableProperties);

    /**
     * Same guard for rename: without a property lookup there is nothing to forward to the
     * overload, so the call fails.
     */
    @Override
    public final void checkCanRenameTable(SystemSecurityContext context, CatalogSchemaTableName table, CatalogSchemaTableName newTable)
    {
        throw new UnsupportedOperationException("Should not be called");
    }

    /**
     * The lookup accepts any table name, so an implementation may read properties of the source
     * table, of newTable, or of both.
     */
    public abstract void checkCanRenameTable(
            SystemSecurityContext context,
            CatalogSchemaTableName table,
            Function<CatalogSchemaTableName, Map<String, String>> getTableProperties,
            CatalogSchemaTableName newTable);

    /**
     * A drop request without a lookup throws here rather than falling back to a default allow or
     * deny.
     */
    @Override
    public final void checkCanDropTable(SystemSecurityContext context, CatalogSchemaTableName table)
    {
        throw new UnsupportedOperationException("Should not be called");
    }

    public abstract void checkCanDropTable(
            SystemSecurityContext context,
            CatalogSchemaTableName table,
            Function<CatalogSchemaTableName, Map<String, String>> getTableProperties);

    @Override
    public final void checkCanSetTableProperties(SystemSecurityContext context, CatalogSchemaTableName table, Map<String, Optional<Object>> properties)
    {
        throw new UnsupportedOperationException("Should not be called");
    }

    /**
     * Two maps reach this check: the lookup yields the table's properties as strings, while
     * properties carries the requested changes with Optional object values.
     */
    public abstract void checkCanSetTableProperties(
            SystemSecurityContext context,
            CatalogSchemaTableName table,
            Function<CatalogSchemaTableName, Map<String, String>> getTableProperties,
            Map<String, Optional<Object>> properties);

    @Override
    public final void checkCanSetTableComment(SystemSecurityContext context, CatalogSchemaTableName table)
    {
        throw new UnsupportedOperationException("Should not be called");
    }

    /**
     * Table comment check; only the table and its lookup are passed, not the comment text.
     */
    public abstract void checkCanSetTableComment(
            SystemSecurityContext context,
            CatalogSchemaTableName table,
            Function<CatalogSchemaTableName, Map<String, String>> getTableProperties);

    @Override
    public final void checkCanSetColumnComment(SystemSecurityContext context, CatalogSchemaTableName table)
    {
        throw new UnsupportedOperationException("Should not be called");
    }

    /**
     * The column comment check receives the table but no column name, so the decision can rest
     * only on the table and its properties.
     */
    public abstract void checkCanSetColumnComment(
            SystemSecurityContext context,
            CatalogSchemaTableName table,
            Function<CatalogSchemaTableName, Map<String, String>> getTableProperties);

    @Override
    public final void checkCanShowColumns(SystemSecurityContext context, CatalogSchemaTableName table)
    {
        throw new UnsupportedOperationException("Should not be called");
    }

    /**
     * Governs listing a table's columns; no column set is passed, unlike the select checks further
     * down.
     */
    public abstract void checkCanShowColumns(
            SystemSecurityContext context,
            CatalogSchemaTableName table,
            Function<CatalogSchemaTableName, Map<String, String>> getTableProperties);

    @Override
    public final void checkCanAddColumn(SystemSecurityContext context, CatalogSchemaTableName table)
    {
        throw new UnsupportedOperationException("Should not be called");
    }

    /**
     * The add, alter, drop and rename column checks share this shape: table plus lookup, with no
     * column identity supplied.
     */
    public abstract void checkCanAddColumn(
            SystemSecurityContext context,
            CatalogSchemaTableName table,
            Function<CatalogSchemaTableName, Map<String, String>> getTableProperties);

    @Override
    public final void checkCanAlterColumn(SystemSecurityContext context, CatalogSchemaTableName table)
    {
        throw new UnsupportedOperationException("Should not be called");
    }

    public abstract void checkCanAlterColumn(
            SystemSecurityContext context,
            CatalogSchemaTableName table,
            Function<CatalogSchemaTableName, Map<String, String>> getTableProperties);

    @Override
    public final void checkCanDropColumn(SystemSecurityContext context, CatalogSchemaTableName table)
    {
        throw new UnsupportedOperationException("Should not be called");
    }

    public abstract void checkCanDropColumn(
            SystemSecurityContext context,
            CatalogSchemaTableName table,
            Function<CatalogSchemaTableName, Map<String, String>> getTableProperties);

    @Override
    public final void checkCanRenameColumn(SystemSecurityContext context, CatalogSchemaTableName table)
    {
        throw new UnsupportedOperationException("Should not be called");
    }

    /**
     * Like the other column overloads, this one has neither the old nor the new column name
     * available.
     */
    public abstract void checkCanRenameColumn(
            SystemSecurityContext context,
            CatalogSchemaTableName table,
            Function<CatalogSchemaTableName, Map<String, String>> getTableProperties);

    @Override
    public final void checkCanSetTableAuthorization(SystemSecurityContext context, CatalogSchemaTableName table, TrinoPrincipal principal)
    {
        throw new UnsupportedOperationException("Should not be called");
    }

    /**
     * The new owner principal follows the lookup, which keeps the lookup as the third parameter in
     * every overload of this class.
     */
    public abstract void checkCanSetTableAuthorization(
            SystemSecurityContext context,
            CatalogSchemaTableName table,
            Function<CatalogSchemaTableName, Map<String, String>> getTableProperties,
            TrinoPrincipal principal);

    @Override
    public final void checkCanInsertIntoTable(SystemSecurityContext context, CatalogSchemaTableName table)
    {
        throw new UnsupportedOperationException("Should not be called");
    }

    /**
     * The insert, delete and truncate checks take only the table and the lookup, with nothing
     * about the rows involved.
     */
    public abstract void checkCanInsertIntoTable(
            SystemSecurityContext context,
            CatalogSchemaTableName table,
            Function<CatalogSchemaTableName, Map<String, String>> getTableProperties);

    @Override
    public final void checkCanDeleteFromTable(SystemSecurityContext context, CatalogSchemaTableName table)
    {
        throw new UnsupportedOperationException("Should not be called");
    }

    public abstract void checkCanDeleteFromTable(
            SystemSecurityContext context,
            CatalogSchemaTableName table,
            Function<CatalogSchemaTableName, Map<String, String>> getTableProperties);

    @Override
    public final void checkCanTruncateTable(SystemSecurityContext context, CatalogSchemaTableName table)
    {
        throw new UnsupportedOperationException("Should not be called");
    }

    public abstract void checkCanTruncateTable(
            SystemSecurityContext context,
            CatalogSchemaTableName table,
            Function<CatalogSchemaTableName, Map<String, String>> getTableProperties);

    @Override
    public final void checkCanUpdateTableColumns(SystemSecurityContext context, CatalogSchemaTableName table, Set<String> updatedColumnNames)
    {
        throw new UnsupportedOperationException("Should not be called");
    }

    /**
     * The update check gets the names of the updated columns after the lookup, so per-column rules
     * can combine with table properties.
     */
    public abstract void checkCanUpdateTableColumns(
            SystemSecurityContext context,
            CatalogSchemaTableName table,
            Function<CatalogSchemaTableName, Map<String, String>> getTableProperties,
            Set<String> updatedColumnNames);

    @Override
    public final void checkCanCreateViewWithSelectFromColumns(SystemSecurityContext context, CatalogSchemaTableName table, Set<String> columns)
    {
        throw new UnsupportedOperationException("Should not be called");
    }

    /**
     * Column-level check for view creation; columns names the columns involved and is placed after
     * the lookup.
     */
    public abstract void checkCanCreateViewWithSelectFromColumns(
            SystemSecurityContext context,
            CatalogSchemaTableName table,
            Function<CatalogSchemaTableName, Map<String, String>> getTableProperties,
            Set<String> columns);

    @Override
    public final void checkCanSelectFromColumns(SystemSecurityContext context, CatalogSchemaTableName table, Set<String> columns)
    {
        throw new UnsupportedOperationException("Should not be called");
    }

    /**
     * Select check with the column set; an empty set is passed on unchanged, and the
     * implementation decides what it means.
     */
    public abstract void checkCanSelectFromColumns(
            SystemSecurityContext context,
            CatalogSchemaTableName table,
            Function<CatalogSchemaTableName, Map<String, String>> getTableProperties,
            Set<String> columns);

    @Override
    public final List<ViewExpression> getRowFilters(SystemSecurityContext context, CatalogSchemaTableName tableName)
    {
        // Throws instead of returning an empty list, so a caller without a lookup gets an error
        // rather than a result with no filters.
        throw new UnsupportedOperationException("Should not be called");
    }

    /**
     * Returns the row filter expressions for the table; an implementation may consult the lookup
     * to choose them.
     */
    public abstract List<ViewExpression> getRowFilters(
            SystemSecurityContext context,
            CatalogSchemaTableName tableName,
            Function<CatalogSchemaTableName, Map<String, String>> getTableProperties);

    @Override
    public final Map<ColumnSchema, ViewExpression> getColumnMasks(SystemSecurityContext context, CatalogSchemaTableName table, List<ColumnSchema> columns)
    {
        throw new UnsupportedOperationException("Should not be called");
    }

    /**
     * Returns masks keyed by ColumnSchema for the given columns; the lookup lets masking depend on
     * table properties.
     */
    public abstract Map<ColumnSchema, ViewExpression> getColumnMasks(
            SystemSecurityContext context,
            CatalogSchemaTableName table,
            Function<CatalogSchemaTableName, Map<String, String>> getTableProperties,
            List<ColumnSchema> columns);

    @Override
    public final void checkCanExecuteTableProcedure(SystemSecurityContext systemSecurityContext, CatalogSchemaTableName tableName, String procedure)
    {
        // Unlike the other final overrides, this one denies through AccessDeniedException instead
        // of throwing UnsupportedOperationException, so the lookup-free path reports a permission
        // failure.
        AccessDeniedException.denyExecuteTableProcedure(tableName.toString(), procedure);
    }

    /**
     * Procedure check; procedure names the table procedure, and the lookup supplies the table's
     * properties for the decision.
     */
    public abstract void checkCanExecuteTableProcedure(
            SystemSecurityContext context,
            CatalogSchemaTableName table,
            Function<CatalogSchemaTableName, Map<String, String>> getTableProperties,
            String procedure);
}
