/*
 * Bundles a table handle, its column handles, output column names and integer indexes that point
 * into the column handle list.
 */
package io.trino.spi.cedrusdata.oxide.source;

import io.trino.spi.connector.ColumnHandle;
import io.trino.spi.connector.ConnectorTableHandle;

import java.util.List;

public record OxideSourceContext(
        ConnectorTableHandle tableHandle,
        List<ColumnHandle> columnHandles,
        List<String> outputColumnNames,
        List<Integer> outputColumnHandleIndexes)
{
}
