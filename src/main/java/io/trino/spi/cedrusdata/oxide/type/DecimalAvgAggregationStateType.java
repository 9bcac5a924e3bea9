/*
 * Variable-width Trino type that keeps a decimal average state as an opaque byte slice, and
 * reports VARBINARY as the Trino type that carries it. A separate RowType with fields sum (the
 * given decimal type) and count (BIGINT) describes the state's logical layout for callers. Reads
 * and writes in this class move only raw bytes through VariableWidthBlock. The signature has no
 * parameters, so states for different decimal types share one signature and compare equal.
 */
package io.trino.spi.cedrusdata.oxide.type;

import io.airlift.slice.Slice;
import io.trino.spi.block.Block;
import io.trino.spi.block.BlockBuilder;
import io.trino.spi.block.VariableWidthBlock;
import io.trino.spi.block.VariableWidthBlockBuilder;
import io.trino.spi.connector.ConnectorSession;
import io.trino.spi.type.AbstractVariableWidthType;
import io.trino.spi.type.BigintType;
import io.trino.spi.type.DecimalType;
import io.trino.spi.type.RowType;
import io.trino.spi.type.SqlVarbinary;
import io.trino.spi.type.Type;
import io.trino.spi.type.TypeOperatorDeclaration;
import io.trino.spi.type.TypeOperators;
import io.trino.spi.type.TypeSignature;
import io.trino.spi.type.VarbinaryType;

import java.util.List;
import java.util.Optional;

public class DecimalAvgAggregationStateType
        extends AbstractVariableWidthType
        implements OxideAggregationStateType
{
    /**
     * Default read, comparison and ordering operators for Slice values, inherited from
     * AbstractVariableWidthType, back the comparable and orderable answers below.
     */
    private static final TypeOperatorDeclaration TYPE_OPERATOR_DECLARATION = TypeOperatorDeclaration.builder(Slice.class)
            .addOperators(DEFAULT_READ_OPERATORS)
            .addOperators(DEFAULT_COMPARABLE_OPERATORS)
            .addOperators(DEFAULT_ORDERING_OPERATORS)
            .build();

    private final RowType rowType;
    private final DecimalType decimalType;

    public DecimalAvgAggregationStateType(DecimalType decimalType)
    {
        super(new TypeSignature(DecimalAvgAggregationStateType.class.getSimpleName()), Slice.class);
        this.decimalType = decimalType;
        // The decimal type is used only for the sum field of this row and by getSumType, and it is
        // not part of the signature.
        this.rowType = RowType.from(List.of(new RowType.Field(Optional.of("sum"), decimalType), new RowType.Field(Optional.of("count"), BigintType.BIGINT)));
    }

    public DecimalType getSumType()
    {
        return decimalType;
    }

    public BigintType getCountType()
    {
        return BigintType.BIGINT;
    }

    @Override
    public boolean isComparable()
    {
        return true;
    }

    @Override
    public boolean isOrderable()
    {
        return true;
    }

    @Override
    public TypeOperatorDeclaration getTypeOperatorDeclaration(TypeOperators typeOperators)
    {
        return TYPE_OPERATOR_DECLARATION;
    }

    @Override
    public Object getObjectValue(ConnectorSession session, Block block, int position)
    {
        // Null positions yield null, and other positions are copied into a SqlVarbinary, so
        // displayed values are the raw state bytes.
        if (block.isNull(position)) {
            return null;
        }
        return new SqlVarbinary(getSlice(block, position).getBytes());
    }

    @Override
    public Slice getSlice(Block block, int position)
    {
        // Unwraps dictionary or run-length wrappers to reach the underlying value block; the cast
        // throws ClassCastException if that block is not a VariableWidthBlock.
        VariableWidthBlock valueBlock = (VariableWidthBlock) block.getUnderlyingValueBlock();
        int valuePosition = block.getUnderlyingValuePosition(position);
        return valueBlock.getSlice(valuePosition);
    }

    @Override
    public void writeSlice(BlockBuilder blockBuilder, Slice value)
    {
        // Writes the whole slice, from offset 0 for value.length() bytes.
        writeSlice(blockBuilder, value, 0, value.length());
    }

    @Override
    public void writeSlice(BlockBuilder blockBuilder, Slice value, int offset, int length)
    {
        ((VariableWidthBlockBuilder) blockBuilder).writeEntry(value, offset, length);
    }

    @Override
    public boolean equals(Object other)
    {
        // equal to every state of this class and to VARBINARY, the Trino type carrying this state
        return other instanceof DecimalAvgAggregationStateType || other == VarbinaryType.VARBINARY;
    }

    @Override
    public int hashCode()
    {
        // The hash depends on the class alone, matching equals, which treats every instance as the
        // same type whatever its decimal type.
        return getClass().hashCode();
    }

    @Override
    public Type trinoStateType()
    {
        // Engine-facing type for the state, unlike getAggregationRowStateType, which exposes the
        // logical sum and count row.
        return VarbinaryType.VARBINARY;
    }

    public RowType getAggregationRowStateType()
    {
        return rowType;
    }
}
