/*
 * Checks that a decimal average state is stored as opaque varbinary bytes. Slices written whole or
 * as a sub-range read back from plain, dictionary and run-length blocks, and a null position reads
 * back as a null object. The type equals VARBINARY while still exposing a sum and count row
 * layout.
 */
package io.trino.spi.cedrusdata.oxide.type;

import io.airlift.slice.Slice;
import io.trino.spi.block.Block;
import io.trino.spi.block.BlockBuilder;
import io.trino.spi.block.DictionaryBlock;
import io.trino.spi.block.RunLengthEncodedBlock;
import io.trino.spi.type.SqlVarbinary;
import org.junit.jupiter.api.Test;

import static io.airlift.slice.Slices.utf8Slice;
import static io.trino.spi.type.DecimalType.createDecimalType;
import static io.trino.spi.type.VarbinaryType.VARBINARY;
import static org.assertj.core.api.Assertions.assertThat;

final class TestDecimalAvgAggregationStateType
{
    private final DecimalAvgAggregationStateType stateType = new DecimalAvgAggregationStateType(createDecimalType(12, 3));

    @Test
    void testStateReadsBackFromPlainDictionaryAndRunLengthBlocks()
    {
        Slice first = utf8Slice("first state");
        Slice second = utf8Slice("second");
        BlockBuilder builder = stateType.createBlockBuilder(null, 3);
        stateType.writeSlice(builder, first);
        // Offset 2 and length 6 of "xxsecondyy" store only "second", so position 1 reads back as
        // second.
        stateType.writeSlice(builder, utf8Slice("xx" + second.toStringUtf8() + "yy"), 2, second.length());
        // Position 2 is null and is used for the null object check.
        builder.appendNull();
        Block block = builder.build();

        assertThat(stateType.getSlice(block, 0)).isEqualTo(first);
        assertThat(stateType.getSlice(block, 1)).isEqualTo(second);
        // Dictionary ids {1, 0, 1} map position 0 to underlying position 1, which is second.
        assertThat(stateType.getSlice(DictionaryBlock.create(3, block, new int[] {1, 0, 1}), 0)).isEqualTo(second);
        // The run-length block repeats position 0 four times, so index 3 still yields first.
        assertThat(stateType.getSlice(RunLengthEncodedBlock.create(block.getSingleValueBlock(0), 4), 3)).isEqualTo(first);

        // A non-null position comes back as a SqlVarbinary holding the stored bytes.
        assertThat(stateType.getObjectValue(null, block, 0)).isEqualTo(new SqlVarbinary(first.getBytes()));
        assertThat(stateType.getObjectValue(null, block, 2)).isNull();
    }

    @Test
    void testCarrierAndLayout()
    {
        assertThat(stateType.trinoStateType()).isEqualTo(VARBINARY);
        // The state type equals VARBINARY and also equals a fresh instance built from the same
        // decimal type.
        assertThat(stateType).isEqualTo(VARBINARY).isEqualTo(new DecimalAvgAggregationStateType(createDecimalType(12, 3)));
        // The row layout puts the decimal type on sum and bigint on count.
        assertThat(stateType.getAggregationRowStateType().getDisplayName()).isEqualTo("row(sum decimal(12,3), count bigint)");
    }
}
