/*
 * Extends connector metadata with optional hooks for complex projection and union pushdown,
 * materialized view rewrite and refresh, CTE tables, table-execute calls that return a string,
 * security table properties, and aggregation pushdown that can be partial. Every method has a
 * default, so a connector overrides only the hooks it supports. The pushdown defaults return
 * empty, while the materialized view rewrite and CTE creation defaults throw NOT_SUPPORTED. The
 * result-returning table-execute and aggregation variants call the base ConnectorMetadata methods
 * and adapt what they return.
 */
package io.trino.spi.connector;

import io.airlift.slice.Slice;
import io.trino.spi.StandardErrorCode;
import io.trino.spi.TrinoException;
import io.trino.spi.connector.cte.CedrusDataConnectorCteTable;
import io.trino.spi.connector.cte.CedrusDataConnectorCteTableCreateRequest;
import io.trino.spi.expression.ConnectorExpression;
import io.trino.spi.statistics.ComputedStatistics;
import io.trino.spi.type.Type;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

public interface CedrusDataConnectorMetadata
        extends ConnectorMetadata
{
    /**
     * The default declines the pushdown by returning empty, whatever the projections are.
     */
    default Optional<CedrusDataComplexProjectionApplicationResult<ConnectorTableHandle>> applyComplexProjection(
            ConnectorSession session,
            ConnectorTableHandle handle,
            List<String> columnNames,
            List<ConnectorExpression> projections,
            Map<String, ColumnHandle> assignments)
    {
        return Optional.empty();
    }

    /**
     * The default declines to combine the source handles and returns empty.
     */
    default Optional<CedrusDataUnionApplicationResult<ConnectorTableHandle>> applyUnion(
            ConnectorSession session,
            List<ConnectorTableHandle> sources,
            List<List<ColumnHandle>> sourceColumns,
            List<String> outputColumnNames,
            List<Type> outputColumnTypes)
    {
        return Optional.empty();
    }

    /**
     * Throws NOT_SUPPORTED unless overridden, so callers must ask only connectors that implement
     * materialized views for rewrite candidates.
     */
    default List<CedrusDataConnectorMaterializedViewForRewrite> getMaterializedViewsForRewrite(
            ConnectorSession session,
            Set<CatalogSchemaTableName> tableNames)
    {
        throw new TrinoException(StandardErrorCode.NOT_SUPPORTED, "This connector does not support materialized views");
    }

    /**
     * The default looks up the handle's table name and reports it under catalogName with an empty,
     * meaning unknown, tag.
     */
    default Optional<CedrusDataConnectorMaterializedViewTableFreshness> getTableFreshnessForMaterializedViewRewrite(
            ConnectorSession session,
            String catalogName,
            ConnectorTableHandle tableHandle)
    {
        // Any exception from getTableName is swallowed and becomes an empty result instead of
        // propagating.
        try {
            SchemaTableName tableName = getTableName(session, tableHandle);
            return Optional.of(new CedrusDataConnectorMaterializedViewTableFreshness(
                    new CatalogSchemaTableName(catalogName, tableName),
                    Optional.empty()));
        }
        catch (Exception ignore) {
            return Optional.empty();
        }
    }

    /**
     * Throws GENERIC_INTERNAL_ERROR, so a connector that starts a materialized view refresh must
     * also override this method to finish it.
     */
    default Optional<ConnectorOutputMetadata> finishRefreshMaterializedView(
            ConnectorSession session,
            ConnectorTableHandle tableHandle,
            ConnectorInsertTableHandle insertHandle,
            Collection<Slice> fragments,
            Collection<ComputedStatistics> computedStatistics,
            List<ConnectorTableHandle> sourceTableHandles,
            List<CatalogSchemaTableName> sourceTableNames,
            List<String> sourceTableFunctions,
            Optional<String> plan)
    {
        throw new TrinoException(StandardErrorCode.GENERIC_INTERNAL_ERROR, "ConnectorMetadata beginRefreshMaterializedView() is implemented without finishRefreshMaterializedView()");
    }

    /**
     * The default rejects CTE table creation with NOT_SUPPORTED.
     */
    default CedrusDataConnectorCteTable createCteTable(ConnectorSession session, CedrusDataConnectorCteTableCreateRequest request)
    {
        throw new TrinoException(StandardErrorCode.NOT_SUPPORTED, "This connector does not support creating CTE tables");
    }

    /**
     * The default returns the given handle unchanged.
     */
    default ConnectorTableHandle updateCteTableHandle(ConnectorSession session, ConnectorTableHandle tableHandle)
    {
        return tableHandle;
    }

    /**
     * The default offers no handle to reuse.
     */
    default Optional<ConnectorTableHandle> getCteTableHandleForReuse(ConnectorSession session, ConnectorTableHandle tableHandle)
    {
        return Optional.empty();
    }

    /**
     * Runs the base finishTableExecute, then returns no string; an override can return one.
     */
    default Optional<String> finishTableExecuteWithResult(
            ConnectorSession session,
            ConnectorTableExecuteHandle tableExecuteHandle,
            Collection<Slice> fragments,
            List<Object> tableExecuteState)
    {
        finishTableExecute(session, tableExecuteHandle, fragments, tableExecuteState);
        return Optional.empty();
    }

    /**
     * Runs the base executeTableExecute, then returns no string; an override can return one.
     */
    default Optional<String> executeTableExecuteWithResult(
            ConnectorSession session,
            ConnectorTableExecuteHandle tableExecuteHandle)
    {
        executeTableExecute(session, tableExecuteHandle);
        return Optional.empty();
    }

    /**
     * The default returns an empty immutable map.
     */
    default Map<String, String> tablePropertiesForSecurity(
            ConnectorSession session,
            SchemaTableName tableName)
    {
        return Map.of();
    }

    /**
     * Falls back to the base applyAggregation. Any result is wrapped through the copy constructor,
     * which marks it as a full pushdown, and an empty result stays empty.
     */
    default Optional<AggregationApplicationResultEx<ConnectorTableHandle>> applyAggregationEx(
            ConnectorSession session,
            ConnectorTableHandle handle,
            List<AggregateFunction> aggregates,
            Map<String, ColumnHandle> assignments,
            List<List<ColumnHandle>> groupingSets)
    {
        return applyAggregation(session, handle, aggregates, assignments, groupingSets).map(AggregationApplicationResultEx::new);
    }
}
