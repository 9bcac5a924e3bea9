/*
 * Checks that an AvgRowAggregationStateType built from row fields reports a signature, sum and
 * count types and a flat layout that match the equivalent Trino RowType. It also checks that a
 * value copied into another block with appendTo reads back unchanged.
 */
package io.trino.spi.cedrusdata.oxide.type;

import io.trino.spi.block.Block;
import io.trino.spi.block.BlockBuilder;
import io.trino.spi.block.RowBlockBuilder;
import io.trino.spi.type.RowType;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Optional;

import static io.trino.spi.type.BigintType.BIGINT;
import static io.trino.spi.type.DoubleType.DOUBLE;
import static io.trino.spi.type.VarcharType.VARCHAR;
import static org.assertj.core.api.Assertions.assertThat;

final class TestAvgRowAggregationStateType
{
    /**
     * The varchar between sum and count shows that the sum and count types are still found when
     * the two fields are not adjacent.
     */
    private final AvgRowAggregationStateType stateType = new AvgRowAggregationStateType(List.of(
            new RowType.Field(Optional.of("sum"), DOUBLE),
            new RowType.Field(Optional.of("note"), VARCHAR),
            new RowType.Field(Optional.of("count"), BIGINT)));

    @Test
    void testTypeFromFields()
    {
        // The signature lists every field with its quoted name, in declaration order.
        assertThat(stateType.getTypeSignature().toString()).isEqualTo("AvgRowAggregationStateType(\"sum\" double,\"note\" varchar,\"count\" bigint)");
        assertThat(stateType.getSumType()).isEqualTo(DOUBLE);
        assertThat(stateType.getCountType()).isEqualTo(BIGINT);
        RowType rowType = stateType.trinoStateType();
        assertThat(rowType.getDisplayName()).isEqualTo("row(sum double, note varchar, count bigint)");
        // Both flat-layout answers must equal those of the carried RowType, so either type can
        // read the other's flat storage.
        assertThat(stateType.getFlatFixedSize()).isEqualTo(rowType.getFlatFixedSize());
        assertThat(stateType.isFlatVariableWidth()).isEqualTo(rowType.isFlatVariableWidth());
    }

    @Test
    void testValueAppendedToAnotherBlockReadsBackTheSame()
    {
        BlockBuilder builder = stateType.createBlockBuilder(null, 1);
        ((RowBlockBuilder) builder).buildEntry(fields -> {
            DOUBLE.writeDouble(fields.get(0), 7.5);
            VARCHAR.writeString(fields.get(1), "n");
            BIGINT.writeLong(fields.get(2), 3);
        });
        Block block = builder.build();

        // This overload also gives an expected byte size per entry.
        BlockBuilder copyBuilder = stateType.createBlockBuilder(null, 1, 16);
        stateType.appendTo(block, 0, copyBuilder);
        Block copy = copyBuilder.build();

        // getObjectValue returns the row as a list in field order, with boxed Java values such as
        // 3L for the bigint.
        assertThat(stateType.getObjectValue(null, copy, 0)).isEqualTo(List.of(7.5, "n", 3L));
    }
}
