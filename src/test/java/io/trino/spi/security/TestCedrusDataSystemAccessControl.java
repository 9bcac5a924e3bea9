/*
 * Tests how CedrusDataSystemAccessControl routes table checks. Calls without a table-properties
 * lookup are expected either to throw UnsupportedOperationException or to deny access outright,
 * never reaching the subclass. The overloads that take a lookup function are expected to reach the
 * subclass overrides, which record the properties they receive. RecordingAccessControl is the
 * shared subject, and JUnit creates a new test object per method, so each test starts with an
 * empty calls list.
 */
package io.trino.spi.security;

import io.trino.spi.connector.CatalogSchemaTableName;
import io.trino.spi.connector.ColumnSchema;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

final class TestCedrusDataSystemAccessControl
{
    private static final CatalogSchemaTableName TABLE = new CatalogSchemaTableName("c", "s", "t");
    /**
     * This lookup stub derives an owner from the table name, so TABLE yields {owner=t-team}. The
     * tests can then check that the subclass received exactly this map.
     */
    private static final Function<CatalogSchemaTableName, Map<String, String>> PROPERTIES = table -> Map.of("owner", table.getSchemaTableName().getTableName() + "-team");

    private final RecordingAccessControl accessControl = new RecordingAccessControl();

    @Test
    void testChecksWithoutPropertiesLookupAreSealed()
    {
        // The overloads without a lookup are expected to fail with UnsupportedOperationException
        // rather than forward to the overrides in RecordingAccessControl.
        assertThatThrownBy(() -> accessControl.checkCanShowCreateTable(null, TABLE)).isInstanceOf(UnsupportedOperationException.class).hasMessage("Should not be called");
        assertThatThrownBy(() -> accessControl.getRowFilters(null, TABLE)).hasMessage("Should not be called");
        // Procedure execution without a lookup is expected to deny access, naming both the
        // procedure and the qualified table c.s.t in the message.
        assertThatThrownBy(() -> accessControl.checkCanExecuteTableProcedure(null, TABLE, "optimize"))
                .isInstanceOf(AccessDeniedException.class)
                .hasMessageContaining("optimize")
                .hasMessageContaining("c.s.t");
        // An empty list shows that the denied procedure call never reached the recording override
        // of checkCanExecuteTableProcedure, even though that override exists.
        assertThat(accessControl.calls).isEmpty();
    }

    @Test
    void testChecksWithPropertiesLookupReachSubclass()
    {
        accessControl.checkCanDropTable(null, TABLE, PROPERTIES);
        accessControl.checkCanExecuteTableProcedure(null, TABLE, PROPERTIES, "optimize");
        // containsExactly also fixes the order: drop first, then optimize, each with the
        // PROPERTIES map rendered by Map.toString.
        assertThat(accessControl.calls).containsExactly("drop {owner=t-team}", "optimize {owner=t-team}");
    }

    /**
     * In this subclass, the drop and procedure checks apply the lookup and log the result. Every
     * other lookup-taking check allows silently, and the filter and mask methods return empty
     * results, so only those two checks can add to calls.
     */
    private static class RecordingAccessControl
            extends CedrusDataSystemAccessControl
    {
        /**
         * Entries are an action plus the properties map, kept in call order.
         */
        private final List<String> calls = new ArrayList<>();

        @Override
        public void checkCanDropTable(SystemSecurityContext context, CatalogSchemaTableName table, Function<CatalogSchemaTableName, Map<String, String>> getTableProperties)
        {
            // Applying the lookup here shows the base class passed the function through; with
            // PROPERTIES this logs drop {owner=t-team}.
            calls.add("drop " + getTableProperties.apply(table));
        }

        @Override
        public void checkCanExecuteTableProcedure(SystemSecurityContext context, CatalogSchemaTableName table, Function<CatalogSchemaTableName, Map<String, String>> getTableProperties, String procedure)
        {
            // The procedure name is the log prefix, so the second test records optimize
            // {owner=t-team}.
            calls.add(procedure + " " + getTableProperties.apply(table));
        }

        @Override
        public void checkCanShowCreateTable(SystemSecurityContext context, CatalogSchemaTableName table, Function<CatalogSchemaTableName, Map<String, String>> getTableProperties) {}

        @Override
        public void checkCanRenameTable(SystemSecurityContext context, CatalogSchemaTableName table, Function<CatalogSchemaTableName, Map<String, String>> getTableProperties, CatalogSchemaTableName newTable) {}

        @Override
        public void checkCanSetTableProperties(SystemSecurityContext context, CatalogSchemaTableName table, Function<CatalogSchemaTableName, Map<String, String>> getTableProperties, Map<String, Optional<Object>> properties) {}

        @Override
        public void checkCanSetTableComment(SystemSecurityContext context, CatalogSchemaTableName table, Function<CatalogSchemaTableName, Map<String, String>> getTableProperties) {}

        @Override
        public void checkCanSetColumnComment(SystemSecurityContext context, CatalogSchemaTableName table, Function<CatalogSchemaTableName, Map<String, String>> getTableProperties) {}

        @Override
        public void checkCanShowColumns(SystemSecurityContext context, CatalogSchemaTableName table, Function<CatalogSchemaTableName, Map<String, String>> getTableProperties) {}

        @Override
        public void checkCanAddColumn(SystemSecurityContext context, CatalogSchemaTableName table, Function<CatalogSchemaTableName, Map<String, String>> getTableProperties) {}

        @Override
        public void checkCanAlterColumn(SystemSecurityContext context, CatalogSchemaTableName table, Function<CatalogSchemaTableName, Map<String, String>> getTableProperties) {}

        @Override
        public void checkCanDropColumn(SystemSecurityContext context, CatalogSchemaTableName table, Function<CatalogSchemaTableName, Map<String, String>> getTableProperties) {}

        @Override
        public void checkCanRenameColumn(SystemSecurityContext context, CatalogSchemaTableName table, Function<CatalogSchemaTableName, Map<String, String>> getTableProperties) {}

        @Override
        public void checkCanSetTableAuthorization(SystemSecurityContext context, CatalogSchemaTableName table, Function<CatalogSchemaTableName, Map<String, String>> getTableProperties, TrinoPrincipal principal) {}

        @Override
        public void checkCanInsertIntoTable(SystemSecurityContext context, CatalogSchemaTableName table, Function<CatalogSchemaTableName, Map<String, String>> getTableProperties) {}

        @Override
        public void checkCanDeleteFromTable(SystemSecurityContext context, CatalogSchemaTableName table, Function<CatalogSchemaTableName, Map<String, String>> getTableProperties) {}

        @Override
        public void checkCanTruncateTable(SystemSecurityContext context, CatalogSchemaTableName table, Function<CatalogSchemaTableName, Map<String, String>> getTableProperties) {}

        @Override
        public void checkCanUpdateTableColumns(SystemSecurityContext context, CatalogSchemaTableName table, Function<CatalogSchemaTableName, Map<String, String>> getTableProperties, Set<String> updatedColumnNames) {}

        @Override
        public void checkCanCreateViewWithSelectFromColumns(SystemSecurityContext context, CatalogSchemaTableName table, Function<CatalogSchemaTableName, Map<String, String>> getTableProperties, Set<String> columns) {}

        @Override
        public void checkCanSelectFromColumns(SystemSecurityContext context, CatalogSchemaTableName table, Function<CatalogSchemaTableName, Map<String, String>> getTableProperties, Set<String> columns) {}

        /**
         * An empty filter list means this subclass adds no row filters. The first test targets the
         * lookup-free overload, which is expected to throw instead of reaching this method.
         */
        @Override
        public List<ViewExpression> getRowFilters(SystemSecurityContext context, CatalogSchemaTableName tableName, Function<CatalogSchemaTableName, Map<String, String>> getTableProperties)
        {
            return List.of();
        }

        @Override
        public Map<ColumnSchema, ViewExpression> getColumnMasks(SystemSecurityContext context, CatalogSchemaTableName table, Function<CatalogSchemaTableName, Map<String, String>> getTableProperties, List<ColumnSchema> columns)
        {
            return Map.of();
        }
    }
}
