/*
 * Extends the aggregation pushdown result with a flag that says whether the pushdown was only
 * partial. Wrapping an existing result copies its handle, projections, assignments, grouping
 * mapping and statistics flag, and marks the pushdown as full. Building from a bare handle gives
 * empty projections, assignments and grouping mapping, and marks the pushdown as partial.
 */
package io.trino.spi.connector;

import io.trino.spi.Experimental;
import io.trino.spi.expression.ConnectorExpression;

import java.util.List;
import java.util.Map;

@Experimental(eta = "2026")
public class AggregationApplicationResultEx<T>
        extends AggregationApplicationResult<T>
{
    /**
     * True only when the bare-handle constructor is used or the full constructor is given true.
     */
    private final boolean partialPushdown;

    public AggregationApplicationResultEx(AggregationApplicationResult<T> other)
    {
        // Wrapping a plain result always sets partialPushdown to false, so the base
        // applyAggregation results count as full pushdowns.
        this(other.getHandle(), other.getProjections(), other.getAssignments(), other.getGroupingColumnMapping(), other.isPrecalculateStatistics(), false);
    }

    public AggregationApplicationResultEx(T handle)
    {
        this(handle, List.of(), List.of(), Map.of(), false, true);
    }

    public AggregationApplicationResultEx(T handle, List<ConnectorExpression> projections, List<Assignment> assignments, Map<ColumnHandle, ColumnHandle> groupingColumnMapping, boolean precalculateStatistics, boolean partialPushdown)
    {
        super(handle, projections, assignments, groupingColumnMapping, precalculateStatistics);
        this.partialPushdown = partialPushdown;
    }

    public boolean isPartialPushdown()
    {
        return partialPushdown;
    }
}
