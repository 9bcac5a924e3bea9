/*
 * Exercises three library features the way a connector would and prints each result. First it
 * writes a decimal average state to a block and reads it back. Next it lifts an aggregation
 * pushdown result through applyAggregationEx. Last it builds a denied access control event. The
 * three steps share no state and can run in any order.
 */
import io.trino.spi.block.Block;
import io.trino.spi.block.BlockBuilder;
import io.trino.spi.cedrusdata.oxide.type.DecimalAvgAggregationStateType;
import io.trino.spi.connector.AggregateFunction;
import io.trino.spi.connector.AggregationApplicationResult;
import io.trino.spi.connector.AggregationApplicationResultEx;
import io.trino.spi.connector.CedrusDataConnectorMetadata;
import io.trino.spi.connector.ColumnHandle;
import io.trino.spi.connector.ConnectorSession;
import io.trino.spi.connector.ConnectorTableHandle;
import io.trino.spi.eventlistener.CedrusDataAccessControlEvent;
import io.trino.spi.eventlistener.CedrusDataAccessControlEventType;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import static io.airlift.slice.Slices.utf8Slice;
import static io.trino.spi.type.DecimalType.createDecimalType;

/**
 * Uses the library as a connector would and prints what comes back.
 */
public class Example
{
    public static void main(String[] args)
    {
        DecimalAvgAggregationStateType stateType = new DecimalAvgAggregationStateType(createDecimalType(10, 2));
        // The builder gets a null status and room for one entry.
        BlockBuilder builder = stateType.createBlockBuilder(null, 1);
        // The state type stores these bytes without interpreting them, so getSlice at position 0
        // returns the same text.
        stateType.writeSlice(builder, utf8Slice("sum and count bytes"));
        Block block = builder.build();
        System.out.println("decimal avg state: " + stateType.getSlice(block, 0).toStringUtf8() + ", carried as " + stateType.trinoStateType() + ", laid out as " + stateType.getAggregationRowStateType());

        ConnectorTableHandle table = new ConnectorTableHandle() {};
        // Only applyAggregation is overridden, so applyAggregationEx runs its default and wraps
        // whatever this method returns.
        CedrusDataConnectorMetadata metadata = new CedrusDataConnectorMetadata()
        {
            @Override
            public Optional<AggregationApplicationResult<ConnectorTableHandle>> applyAggregation(
                    ConnectorSession session,
                    ConnectorTableHandle handle,
                    List<AggregateFunction> aggregates,
                    Map<String, ColumnHandle> assignments,
                    List<List<ColumnHandle>> groupingSets)
            {
                // The last argument is the statistics flag, which surfaces as
                // isPrecalculateStatistics on the wrapped result.
                return Optional.of(new AggregationApplicationResult<>(handle, List.of(), List.of(), Map.of(), false));
            }
        };
        // A null session is accepted because the override never reads it. orElseThrow cannot fail
        // because the override always returns a present result.
        AggregationApplicationResultEx<ConnectorTableHandle> result = metadata.applyAggregationEx(null, table, List.of(), Map.of(), List.of(List.of())).orElseThrow();
        System.out.println("aggregation pushed down, partially: " + result.isPartialPushdown());

        // denied sets a DENY access result and records the last argument as the error. It takes no
        // JSON content.
        CedrusDataAccessControlEvent event = CedrusDataAccessControlEvent.denied(
                CedrusDataAccessControlEventType.READ,
                Optional.of("alice"),
                "127.0.0.1",
                "localhost",
                Map.of(),
                Optional.of("no read access"));
        System.out.println(event);
    }
}
