/*
 * Evaluates a binary comparison by resolving the left source, then the right one, and comparing
 * their values as numbers when both parse as BigDecimal. Otherwise it compares them as strings, or
 * as plain objects. Subclasses decide the outcome through the three abstract hooks.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.math.BigDecimal;

public abstract class ComparisonOperator extends PairAccessor {

    public ComparisonOperator(RuleSource left, RuleSource right, Endpoint endpoint) {
        super(left, right, endpoint);
    }

    @Override
    public final Result evaluate(Request request, ExecutionContext executionContext) {
        Result resultLeft = getLeft().resolve(request, executionContext);
        Object left = resultLeft.getValue();
        Result resultRight = getRight().resolve(request, executionContext);
        Object right = resultRight.getValue();

        try {
            // Any exception here falls to the fallback, such as a NumberFormatException for "abc"
            // or a NullPointerException for a null value. "10" vs "9" compares as 10 > 9, and
            // "1.0" vs "1" gives 0 because compareTo ignores scale.
            BigDecimal numberLeft = new BigDecimal(left.toString());
            BigDecimal numberRight = new BigDecimal(right.toString());
            return new Result(matchesResult(numberLeft.compareTo(numberRight)));
        } catch (Exception e) {
            if (left instanceof String && right instanceof String) {
                return new Result(compareStrings((String) left, (String) right));
            }
            return new Result(compareObjects(left, right));
        }
    }

    abstract boolean matchesResult(int compareResult);

    abstract boolean compareObjects(Object left, Object right);

    abstract boolean compareStrings(String left, String right);
}
