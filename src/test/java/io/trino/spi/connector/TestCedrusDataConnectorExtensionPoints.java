/*
 * Checks the defaults of the connector-side extension interfaces. A bare connector reports no
 * capabilities and no single-node execution. A table handle's defaults leave it unchanged and
 * match only itself. QueryCompletionInfo rejects null arguments, a context supplies only the Oxide
 * runtime it was given, and the warning codes have fixed numbers and names.
 */
package io.trino.spi.connector;

import io.trino.spi.cedrusdata.oxide.OxideRuntime;
import org.junit.jupiter.api.Test;

import static io.trino.spi.connector.CedrusDataStandardWarningCode.CEDRUSDATA_LICENSE;
import static io.trino.spi.connector.CedrusDataStandardWarningCode.CEDRUSDATA_MATERIALIZED_VIEW_REWRITE;
import static io.trino.spi.connector.QueryCompletionStatus.FINISHED;
import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

final class TestCedrusDataConnectorExtensionPoints
{
    @Test
    void testDefaults()
    {
        CedrusDataConnector connector = new CedrusDataConnector() {};
        assertThat(connector.getCedrusDataCapabilities()).isEmpty();
        assertThat(connector.singleNodeExecutionSupported()).isFalse();

        // The handle can be a lambda, so the interface has one abstract method; everything
        // asserted below is a default.
        CedrusDataConnectorTableHandle handle = () -> true;
        // The default returns the same handle rather than a copy that carries the view name.
        assertThat(handle.withMaterializedViewName(new SchemaTableName("s", "mv"))).isSameAs(handle);
        assertThat(handle.isCte()).isFalse();
        assertThat(handle.equalsIgnoringOutputColumns(handle)).isTrue();
        // A second lambda with the same body is a distinct object, and the default comparison
        // returns false for it.
        assertThat(handle.equalsIgnoringOutputColumns((CedrusDataConnectorTableHandle) () -> true)).isFalse();

        // Each null argument is rejected with a message that names it.
        assertThatThrownBy(() -> new QueryCompletionInfo(null, FINISHED)).hasMessage("queryId is null");
        assertThatThrownBy(() -> new QueryCompletionInfo("q", null)).hasMessage("status is null");
    }

    @Test
    void testContextEnginePartsThrowUnlessSupplied()
    {
        OxideRuntime runtime = new OxideRuntime() {};
        // The lambda supplies getOxideRuntime; every other getter keeps its default, which throws
        // UnsupportedOperationException.
        CedrusDataConnectorContext context = () -> runtime;
        assertThat(context.getOxideRuntime()).isSameAs(runtime);
        assertThatThrownBy(context::getDataCacheService).isInstanceOf(UnsupportedOperationException.class);
        assertThatThrownBy(context::getCedrusDataCatalogProvider).isInstanceOf(UnsupportedOperationException.class);
        assertThatThrownBy(context::getTimestampParser).isInstanceOf(UnsupportedOperationException.class);
    }

    @Test
    void testWarningCodes()
    {
        // The two codes are consecutive, 2049 and 2050, and each name matches its enum constant.
        assertThat(CEDRUSDATA_LICENSE.toWarningCode().getCode()).isEqualTo(2049);
        assertThat(CEDRUSDATA_LICENSE.toWarningCode().getName()).isEqualTo("CEDRUSDATA_LICENSE");
        assertThat(CEDRUSDATA_MATERIALIZED_VIEW_REWRITE.toWarningCode().getCode()).isEqualTo(2050);
        assertThat(CEDRUSDATA_MATERIALIZED_VIEW_REWRITE.toWarningCode().getName()).isEqualTo("CEDRUSDATA_MATERIALIZED_VIEW_REWRITE");
    }
}
