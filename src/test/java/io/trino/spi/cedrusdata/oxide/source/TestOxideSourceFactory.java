/*
 * Turns a connector's own split into an Oxide source through an OxideSourceFactory lambda. The
 * lambda picks one of three sources from the split's contents: an empty source for zero rows, a
 * partition-values source when no data is read, and an Iceberg file source otherwise. The catalog,
 * object store and column descriptions are built once and captured by the lambda, so every file
 * source shares them. The assertions check each branch and check that values passed in come back
 * out of the file source's accessors.
 */
package io.trino.spi.cedrusdata.oxide.source;

import io.trino.spi.cedrusdata.oxide.catalog.OxideCatalog;
import io.trino.spi.cedrusdata.oxide.catalog.OxideDataCacheConfig;
import io.trino.spi.cedrusdata.oxide.catalog.OxideIcebergCatalog;
import io.trino.spi.cedrusdata.oxide.source.OxideIcebergFileSource.Column;
import io.trino.spi.cedrusdata.oxide.source.OxideIcebergFileSource.EqualityDelete;
import io.trino.spi.cedrusdata.oxide.source.OxideIcebergFileSource.EqualityDeleteGroup;
import io.trino.spi.cedrusdata.oxide.source.OxideIcebergFileSource.IcebergColumnIdentity;
import io.trino.spi.cedrusdata.oxide.source.OxideIcebergFileSource.PartitionColumn;
import io.trino.spi.cedrusdata.oxide.source.OxideIcebergFileSource.PositionDelete;
import io.trino.spi.cedrusdata.oxide.store.OxideLocalObjectStore;
import io.trino.spi.cedrusdata.oxide.store.OxideObjectStore;
import io.trino.spi.cedrusdata.oxide.type.OxideDataType;
import io.trino.spi.cedrusdata.oxide.type.OxideDataTypeId;
import io.trino.spi.cedrusdata.oxide.type.OxideDecimalTypeInfo;
import io.trino.spi.connector.ConnectorSplit;
import io.trino.spi.connector.DynamicFilter;
import io.trino.spi.predicate.TupleDomain;
import org.junit.jupiter.api.Test;

import java.net.URI;
import java.util.List;
import java.util.Optional;

import static io.trino.spi.cedrusdata.oxide.catalog.OxideDataCacheMode.FILE;
import static io.trino.spi.cedrusdata.oxide.source.OxideIcebergFileFormat.ORC;
import static io.trino.spi.cedrusdata.oxide.source.OxideIcebergFileFormat.PARQUET;
import static io.trino.spi.cedrusdata.oxide.store.OxideObjectStoreScope.CATALOG;
import static io.trino.spi.cedrusdata.oxide.type.OxideDataTypeId.DECIMAL;
import static io.trino.spi.type.DateType.DATE;
import static io.trino.spi.type.DecimalType.createDecimalType;
import static org.assertj.core.api.Assertions.assertThat;

final class TestOxideSourceFactory
{
    /**
     * rows selects the empty branch and readsData selects the partition-only branch; path is read
     * only for a data-reading split.
     */
    private record IcebergSplit(String path, long rows, boolean readsData)
            implements ConnectorSplit {}

    @Test
    void testConnectorDescribesSplitsToOxide()
    {
        // The catalog name "lake" becomes the store's catalog key, which is checked once the file
        // source is built. The cache config uses FILE mode with /cache as its only directory.
        OxideCatalog catalog = new OxideIcebergCatalog("lake", Optional.of(new OxideDataCacheConfig(List.of("/cache"), 1 << 30, 60_000, 1 << 20, 1 << 16, 4, FILE, Optional.empty())), Optional.empty());
        // The store is scoped to the catalog and rooted at /warehouse.
        OxideObjectStore store = new OxideLocalObjectStore(catalog.catalogName(), CATALOG, "/warehouse");
        // An Oxide DATE id takes no type info, so the Oxide type carries Optional.empty(); 19_000L
        // is the column's partition value.
        PartitionColumn day = new PartitionColumn("day", DATE, new OxideDataType(OxideDataTypeId.DATE, Optional.empty()), 2, Optional.of(19_000L));
        // DECIMAL is an id with parameters, so the Oxide type carries OxideDecimalTypeInfo(10, 2),
        // matching the Trino decimal(10, 2). The assertion on the first column reads it back.
        Column amount = new Column("amount", createDecimalType(10, 2), new OxideDataType(DECIMAL, Optional.of(new OxideDecimalTypeInfo(10, 2))), new IcebergColumnIdentity(1, "amount", List.of()));

        OxideSourceFactory factory = (session, split, dynamicFilter) -> {
            IcebergSplit icebergSplit = (IcebergSplit) split;
            // This check runs first, so a zero-row split gets the empty source even when readsData
            // is false.
            if (icebergSplit.rows() == 0) {
                return OxideEmptySource.INSTANCE;
            }
            if (!icebergSplit.readsData()) {
                // Only the partition column goes in, with the split's row count, because no data
                // file is opened.
                return new OxidePartitionValuesSource(new PartitionColumn[] {day}, icebergSplit.rows(), 1024);
            }
            URI path = URI.create(icebergSplit.path());
            return new OxideIcebergFileSource(store, path, PARQUET, 4096, 0, 4096, 512, 1024, 1 << 20, true, true, dynamicFilter.isComplete(), 4,
                    List.of(amount), TupleDomain.all(), List.of(day), List.of(0), List.of(0, 1), List.of("amount", "day"),
                    List.of(new PositionDelete(path.resolve("pos-deletes.parquet"), PARQUET, 64)),
                    List.of(new EqualityDeleteGroup(List.of(0), List.of(new EqualityDelete(path.resolve("eq-deletes.orc"), ORC, 128, 7)))),
                    true, Optional.empty());
        };

        // isSameAs holds because OxideEmptySource is a single shared INSTANCE.
        assertThat(factory.create(null, new IcebergSplit("file:///warehouse/t/a.parquet", 0, true), DynamicFilter.EMPTY)).isSameAs(OxideEmptySource.INSTANCE);
        assertThat(factory.create(null, new IcebergSplit("file:///warehouse/t/a.parquet", 500, false), DynamicFilter.EMPTY))
                .isInstanceOfSatisfying(OxidePartitionValuesSource.class, source -> assertThat(source.columns()).containsExactly(day));

        // The cast is needed because create returns the general source type, not the file source.
        OxideIcebergFileSource source = (OxideIcebergFileSource) factory.create(null, new IcebergSplit("file:///warehouse/t/a.parquet", 500, true), DynamicFilter.EMPTY);
        assertThat(source.objectStore().catalogKey()).isEqualTo("lake");
        assertThat(source.predicatePushdownEnabled()).isTrue();
        assertThat(source.columns().getFirst().oxideType().typeInfo()).contains(new OxideDecimalTypeInfo(10, 2));
        assertThat(source.equalityDeleteGroups().getFirst().files().getFirst().filePath()).isEqualTo(URI.create("file:///warehouse/t/eq-deletes.orc"));
    }
}
