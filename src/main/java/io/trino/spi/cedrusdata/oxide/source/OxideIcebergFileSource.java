/*
 * Immutable request to read one Iceberg data file. It says where the file is and which byte range
 * to scan, how to tune the read, and which columns to read with both their Trino and Oxide types.
 * It also holds a predicate keyed by integer index, constant partition values, the output
 * projection and naming, and the position and equality delete files to apply. The nested records
 * describe columns, nested field identities, partition values and delete files.
 */
package io.trino.spi.cedrusdata.oxide.source;

import io.trino.spi.cedrusdata.oxide.store.OxideObjectStore;
import io.trino.spi.cedrusdata.oxide.type.OxideDataType;
import io.trino.spi.predicate.TupleDomain;
import io.trino.spi.type.Type;

import java.net.URI;
import java.util.List;
import java.util.Optional;

/**
 * fileStart and fileEnd bound the byte range within a file of fileSize bytes, and columnPredicate
 * keys its domains by Integer index rather than by column handle.
 */
public record OxideIcebergFileSource(
        OxideObjectStore objectStore,
        URI filePath,
        OxideIcebergFileFormat fileFormat,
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
    public record Column(String name, Type type, OxideDataType oxideType, IcebergColumnIdentity identity)
    {
    }

    /**
     * Recursive identity: children hold the identities of nested fields, so a struct, list or map
     * column carries its whole field-id tree.
     */
    public record IcebergColumnIdentity(int fieldId, String name, List<IcebergColumnIdentity> children)
    {
    }

    /**
     * An empty value Optional gives a partition column with no stored value.
     */
    public record PartitionColumn(String name, Type type, OxideDataType oxideType, int fieldId, Optional<Object> value)
    {
    }

    public record PositionDelete(URI filePath, OxideIcebergFileFormat fileFormat, long fileSize)
    {
    }

    public record EqualityDelete(URI filePath, OxideIcebergFileFormat fileFormat, long fileSize, long dsn)
    {
    }

    /**
     * Equality delete files grouped by the column indexes they are matched on, so each group
     * shares one key column set.
     */
    public record EqualityDeleteGroup(List<Integer> columnIndexes, List<EqualityDelete> files)
    {
    }
}
