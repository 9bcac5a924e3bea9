/*
 * Exercises the default methods of CedrusDataConnectorMetadata through one anonymous metadata
 * object. It overrides only aggregation pushdown, table name lookup and the two table-execute
 * methods. The shared TABLE handle is the only one the overrides accept, so any other handle leads
 * to the empty or not-found paths. The calls list records the execute methods in order, which
 * shows that the with-result defaults delegate to them. The remaining tests check what the
 * defaults return or throw for materialized view rewrite, CTE and other pushdowns, and that
 * freshness values survive a JSON round trip.
 */
package io.trino.spi.connector;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.jdk8.Jdk8Module;
import io.airlift.slice.Slice;
import io.trino.spi.ErrorCodeSupplier;
import io.trino.spi.TrinoException;
import org.assertj.core.api.ThrowableAssert.ThrowingCallable;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import static io.trino.spi.StandardErrorCode.GENERIC_INTERNAL_ERROR;
import static io.trino.spi.StandardErrorCode.NOT_SUPPORTED;
import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

final class TestCedrusDataConnectorMetadata
{
    /**
     * The overrides compare handles with ==, so only this exact instance is accepted.
     */
    private static final ConnectorTableHandle TABLE = new ConnectorTableHandle() {};

    /**
     * JUnit creates a test instance per test method by default, so each test starts with an empty
     * list.
     */
    private final List<String> calls = new ArrayList<>();

    private final CedrusDataConnectorMetadata metadata = new CedrusDataConnectorMetadata()
    {
        @Override
        public Optional<AggregationApplicationResult<ConnectorTableHandle>> applyAggregation(
                ConnectorSession session,
                ConnectorTableHandle handle,
                List<AggregateFunction> aggregates,
                Map<String, ColumnHandle> assignments,
                List<List<ColumnHandle>> groupingSets)
        {
            // The final true is the statistics flag that applyAggregationEx carries into
            // isPrecalculateStatistics.
            return handle == TABLE ? Optional.of(new AggregationApplicationResult<>(handle, List.of(), List.of(), Map.of(), true)) : Optional.empty();
        }

        @Override
        public SchemaTableName getTableName(ConnectorSession session, ConnectorTableHandle tableHandle)
        {
            if (tableHandle != TABLE) {
                // Any handle but TABLE throws here. The freshness lookup returns empty for such a
                // handle.
                throw new TableNotFoundException(new SchemaTableName("s", "missing"));
            }
            return new SchemaTableName("s", "t");
        }

        @Override
        public void finishTableExecute(ConnectorSession session, ConnectorTableExecuteHandle tableExecuteHandle, Collection<Slice> fragments, List<Object> tableExecuteState)
        {
            calls.add("finishTableExecute " + tableExecuteState);
        }

        @Override
        public void executeTableExecute(ConnectorSession session, ConnectorTableExecuteHandle tableExecuteHandle)
        {
            calls.add("executeTableExecute");
        }
    };

    @Test
    void testApplyAggregationEx()
    {
        // A result from applyAggregation becomes an Ex result that is not partial and keeps the
        // handle and the statistics flag.
        AggregationApplicationResultEx<ConnectorTableHandle> result = metadata.applyAggregationEx(null, TABLE, List.of(), Map.of(), List.of(List.of())).orElseThrow();
        assertThat(result.isPartialPushdown()).isFalse();
        assertThat(result.getHandle()).isSameAs(TABLE);
        assertThat(result.isPrecalculateStatistics()).isTrue();

        // When applyAggregation returns empty, applyAggregationEx returns empty as well.
        assertThat(metadata.applyAggregationEx(null, new ConnectorTableHandle() {}, List.of(), Map.of(), List.of(List.of()))).isEmpty();

        // The one-argument constructor builds a partial pushdown that has no projections.
        AggregationApplicationResultEx<ConnectorTableHandle> partial = new AggregationApplicationResultEx<>(TABLE);
        assertThat(partial.isPartialPushdown()).isTrue();
        assertThat(partial.getProjections()).isEmpty();
    }

    @Test
    void testTableProceduresWithResultRunThePlainMethods()
    {
        // Both with-result defaults return empty after running the plain method. The state list
        // reaches the plain method unchanged.
        assertThat(metadata.finishTableExecuteWithResult(null, null, List.of(), List.of("state"))).isEmpty();
        assertThat(metadata.executeTableExecuteWithResult(null, null)).isEmpty();
        // The recorded order matches the call order, and each plain method runs once.
        assertThat(calls).containsExactly("finishTableExecute [state]", "executeTableExecute");
    }

    @Test
    void testMaterializedViewRewrite()
            throws Exception
    {
        CedrusDataConnectorMaterializedViewTableFreshness freshness = metadata.getTableFreshnessForMaterializedViewRewrite(null, "c", TABLE).orElseThrow();
        // The text is catalog.schema.table:UNKNOWN. "c" comes from the argument and s.t comes from
        // getTableName.
        assertThat(freshness.toString()).isEqualTo("c.s.t:UNKNOWN");
        assertThat(metadata.getTableFreshnessForMaterializedViewRewrite(null, "c", new ConnectorTableHandle() {})).isEmpty();

        // Jdk8Module handles Optional fields. Ignoring unknown properties lets extra serialized
        // getters be skipped when reading back.
        ObjectMapper mapper = new ObjectMapper().registerModule(new Jdk8Module()).configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        CedrusDataConnectorMaterializedViewTableFreshness tagged = new CedrusDataConnectorMaterializedViewTableFreshness(new CatalogSchemaTableName("c", "s", "t"), Optional.of("snapshot-7"));
        for (CedrusDataConnectorMaterializedViewTableFreshness value : List.of(freshness, tagged)) {
            assertThat(mapper.readValue(mapper.writeValueAsString(value), CedrusDataConnectorMaterializedViewTableFreshness.class)).isEqualTo(value);
        }
        // The optional tag "snapshot-7" takes part in equality, so the two values differ.
        assertThat(tagged).isNotEqualTo(freshness);

        assertTrinoError(() -> metadata.getMaterializedViewsForRewrite(null, Set.of()), NOT_SUPPORTED);
        // This default fails with an internal error rather than NOT_SUPPORTED.
        assertTrinoError(() -> metadata.finishRefreshMaterializedView(null, TABLE, null, List.of(), List.of(), List.of(), List.of(), List.of(), Optional.empty()), GENERIC_INTERNAL_ERROR);
    }

    @Test
    void testCteAndOtherPushdownDefaults()
    {
        assertTrinoError(() -> metadata.createCteTable(null, null), NOT_SUPPORTED);
        // The update default returns the handle it was given; the reuse lookup finds nothing.
        assertThat(metadata.updateCteTableHandle(null, TABLE)).isSameAs(TABLE);
        assertThat(metadata.getCteTableHandleForReuse(null, TABLE)).isEmpty();
        assertThat(metadata.applyComplexProjection(null, TABLE, List.of(), List.of(), Map.of())).isEmpty();
        assertThat(metadata.applyUnion(null, List.of(TABLE, TABLE), List.of(), List.of(), List.of())).isEmpty();
        assertThat(metadata.tablePropertiesForSecurity(null, new SchemaTableName("s", "t"))).isEmpty();
    }

    /**
     * Matches on the exception's error code, not its message.
     */
    private static void assertTrinoError(ThrowingCallable callable, ErrorCodeSupplier errorCode)
    {
        assertThatThrownBy(callable)
                .isInstanceOfSatisfying(TrinoException.class, e -> assertThat(e.getErrorCode()).isEqualTo(errorCode.toErrorCode()));
    }
}
