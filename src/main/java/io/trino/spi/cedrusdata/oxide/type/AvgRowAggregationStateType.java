/*
 * Trino type for an aggregation state stored as a row, where the first field is read as the sum
 * and the last as the count. The signature is named after this class and lists the fields as named
 * parameters. Block building, value reading, appending and flat-layout sizing all delegate to the
 * wrapped RowType, so the state is stored exactly like that row. trinoStateType hands out the same
 * row so callers can treat the state as a plain Trino row.
 */
package io.trino.spi.cedrusdata.oxide.type;

import io.trino.spi.block.Block;
import io.trino.spi.block.BlockBuilder;
import io.trino.spi.block.BlockBuilderStatus;
import io.trino.spi.block.RowBlock;
import io.trino.spi.block.SqlRow;
import io.trino.spi.connector.ConnectorSession;
import io.trino.spi.type.AbstractType;
import io.trino.spi.type.NamedTypeSignature;
import io.trino.spi.type.RowFieldName;
import io.trino.spi.type.RowType;
import io.trino.spi.type.Type;
import io.trino.spi.type.TypeSignature;
import io.trino.spi.type.TypeSignatureParameter;

import java.util.List;

public class AvgRowAggregationStateType
        extends AbstractType
        implements OxideAggregationStateType
{
    private final RowType rowType;

    public AvgRowAggregationStateType(List<RowType.Field> fields)
    {
        // SqlRow and RowBlock match the Java and block types RowType itself uses, so blocks from
        // the delegated builders fit this type.
        super(makeSignature(fields), SqlRow.class, RowBlock.class);
        rowType = RowType.from(fields);
    }

    public Type getSumType()
    {
        // Needs at least one field, because getFirst on an empty list throws
        // NoSuchElementException; with a single field, the sum and count types come from that same
        // field.
        return rowType.getFields().getFirst().getType();
    }

    public Type getCountType()
    {
        return rowType.getFields().getLast().getType();
    }

    @Override
    public RowType trinoStateType()
    {
        return rowType;
    }

    @Override
    public BlockBuilder createBlockBuilder(BlockBuilderStatus blockBuilderStatus, int expectedEntries, int expectedBytesPerEntry)
    {
        return rowType.createBlockBuilder(blockBuilderStatus, expectedEntries, expectedBytesPerEntry);
    }

    @Override
    public BlockBuilder createBlockBuilder(BlockBuilderStatus blockBuilderStatus, int expectedEntries)
    {
        return rowType.createBlockBuilder(blockBuilderStatus, expectedEntries);
    }

    @Override
    public Object getObjectValue(ConnectorSession session, Block block, int position)
    {
        return rowType.getObjectValue(session, block, position);
    }

    @Override
    public void appendTo(Block block, int position, BlockBuilder blockBuilder)
    {
        rowType.appendTo(block, position, blockBuilder);
    }

    @Override
    public int getFlatFixedSize()
    {
        return rowType.getFlatFixedSize();
    }

    @Override
    public boolean isFlatVariableWidth()
    {
        return rowType.isFlatVariableWidth();
    }

    @Override
    public int getFlatVariableWidthSize(Block block, int position)
    {
        return rowType.getFlatVariableWidthSize(block, position);
    }

    @Override
    public int getFlatVariableWidthLength(byte[] fixedSizeSlice, int fixedSizeOffset)
    {
        return rowType.getFlatVariableWidthLength(fixedSizeSlice, fixedSizeOffset);
    }

    /**
     * Example: fields (sum DECIMAL(38,2), count BIGINT) give a signature named
     * AvgRowAggregationStateType with two named parameters, and an unnamed field produces a
     * parameter without a name because its Optional stays empty.
     */
    private static TypeSignature makeSignature(List<RowType.Field> fields)
    {
        List<TypeSignatureParameter> parameters = fields.stream()
                .map(field -> new NamedTypeSignature(field.getName().map(RowFieldName::new), field.getType().getTypeSignature()))
                .map(TypeSignatureParameter::namedTypeParameter)
                .toList();
        return new TypeSignature(AvgRowAggregationStateType.class.getSimpleName(), parameters);
    }
}
