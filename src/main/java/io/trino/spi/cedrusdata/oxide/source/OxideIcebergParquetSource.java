/*
 * Bundles in one record what is needed to read one Parquet data file of an Iceberg table through
 * an OxideObjectStore: location, size and range bounds, reader flags, columns with an
 * integer-keyed predicate, partition values, output selection, and the position and equality
 * delete files that apply.
 */
package io.trino.spi.cedrusdata.oxide.source;

import io.trino.spi.cedrusdata.oxide.store.OxideObjectStore;
import io.trino.spi.cedrusdata.oxide.type.OxideDataType;
import io.trino.spi.predicate.TupleDomain;
import io.trino.spi.type.Type;

import java.net.URI;
import java.util.List;
import java.util.Optional;

public record OxideIcebergParquetSource(
        OxideObjectStore objectStore,
        URI filePath,
        long fileSize,
        long fileStart,
        long fileEnd,
        long metadataSizeHintBytes,
        int batchSize,
        long maxMergeDistanceBytes,
        boolean useBloomFilter,
        boolean useColumnIndex,
        boolean predicatePushdownEnabled,
        int parquetRowGroupFetchParallelism,
        List<Column> columns,
        TupleDomain<Integer> columnPredicate,
        List<PartitionColumn> partitionColumns,
        List<Integer> projectedColumnIndexes,
        List<Integer> outputColumnIndexes,
        List<String> outputColumnNames,
        List<PositionDelete> positionDeletes,
        List<EqualityDeleteGroup> equalityDeleteGroups,
        boolean useDataCache,
        Optional<String> nameMappingJson)
        implements OxideSource
{
    public record Column(String name, Type type, OxideDataType oxideType, IcebergColumnIdentity identity) {}
    /**
     * The identity is recursive: children hold the identities of nested fields, each with its own
     * field id, so a struct column carries a whole tree.
     */
    public record IcebergColumnIdentity(int fieldId, String name, List<IcebergColumnIdentity> children) {}
    public record PartitionColumn(String name, Type type, OxideDataType oxideType, int fieldId, Optional<Object> value) {}
    public record PositionDelete(URI filePath, long fileSize) {}
    public record EqualityDelete(URI filePath, long fileSize, long dsn) {}
    /**
     * Each group pairs one list of column indexes with every equality delete file listed under it,
     * so several files can share that column set.
     */
    public record EqualityDeleteGroup(List<Integer> columnIndexes, List<EqualityDelete> files) {}
}
