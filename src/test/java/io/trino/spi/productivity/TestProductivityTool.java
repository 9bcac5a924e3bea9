/*
 * Tests the productivity tool extension point: a plugin exposes no tool unless it overrides
 * getProductivityTool, a factory-built tool turns a question into SQL by querying a
 * SchemaExplorer, and ColumnInfo rejects null fields. The middle test wires a plugin, its factory,
 * a config map and a proxy explorer together, then checks the exact SQL string.
 */
package io.trino.spi.productivity;

import io.trino.spi.security.Identity;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;

import static io.trino.spi.type.BigintType.BIGINT;
import static io.trino.spi.type.VarcharType.VARCHAR;
import static java.util.stream.Collectors.joining;
import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

final class TestProductivityTool
{
    @Test
    void testPluginOffersNoToolByDefault()
    {
        // An anonymous subclass with no overrides exposes the inherited getProductivityTool, which
        // the test expects to be empty.
        assertThat(new CedrusDataPlugin() {}.getProductivityTool()).isEmpty();
    }

    @Test
    void testFactoryToolTurnsQuestionIntoSqlThroughSchemaExplorer()
    {
        ProductivityToolFactory factory = new ProductivityToolFactory()
        {
            @Override
            public String getName()
            {
                return "all-columns";
            }

            @Override
            public ProductivityTool create(Map<String, String> config)
            {
                // The tool picks the first listed table whose name appears inside the question
                // text, joins that table's column names, and appends the config value under
                // suffix. Catalog and schema must be present, or orElseThrow fails the future.
                return (identity, question, catalog, schema, queryEngineUrl, explorer) -> CompletableFuture.supplyAsync(() -> {
                    String table = explorer.listTables(catalog.orElseThrow(), schema.orElseThrow()).stream().filter(question::contains).findFirst().orElseThrow();
                    String columns = explorer.getTableColumns(catalog.orElseThrow(), schema.orElseThrow(), table).stream().map(ColumnInfo::name).collect(joining(", "));
                    return "SELECT " + columns + " FROM " + catalog.orElseThrow() + "." + schema.orElseThrow() + "." + table + config.get("suffix");
                });
            }
        };
        CedrusDataPlugin plugin = new CedrusDataPlugin()
        {
            @Override
            public Optional<ProductivityToolFactory> getProductivityTool()
            {
                return Optional.of(factory);
            }
        };
        // The proxy answers by method name. args[2] is the table argument of getTableColumns, so
        // only orders has columns, and any other method returns an empty list.
        SchemaExplorer explorer = (SchemaExplorer) Proxy.newProxyInstance(SchemaExplorer.class.getClassLoader(), new Class<?>[] {SchemaExplorer.class}, (proxy, method, args) -> switch (method.getName()) {
            case "listTables" -> List.of("customers", "orders");
            case "getTableColumns" -> args[2].equals("orders") ? List.of(new ColumnInfo("id", BIGINT), new ColumnInfo("status", VARCHAR)) : List.of();
            default -> List.of();
        });

        ProductivityTool tool = plugin.getProductivityTool().orElseThrow().create(Map.of("suffix", " LIMIT 10"));
        // Trace: customers is not in the question but orders is, so id and status are joined and "
        // LIMIT 10" is appended. join blocks until the async supplier finishes.
        String sql = tool.textToSql(Identity.ofUser("alice"), "show me all orders", Optional.of("c"), Optional.of("s"), "http://localhost:8080", explorer).join();
        assertThat(sql).isEqualTo("SELECT id, status FROM c.s.orders LIMIT 10");
    }

    @Test
    void testColumnInfoRefusesNulls()
    {
        assertThatThrownBy(() -> new ColumnInfo(null, BIGINT)).hasMessage("name is null");
        assertThatThrownBy(() -> new ColumnInfo("id", null)).hasMessage("type is null");
    }
}
