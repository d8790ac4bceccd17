package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Base class for binary arithmetic operations on numbers.
 */
public abstract class ArithmeticOperation extends PairAccessor
{

	/**
	 * Constructs a new <code>ArithmeticOperation</code> for the given expressions.
	 *
	 * @param left     the expression which yields the left hand operand
	 * @param right    the expression which yields the right hand operand
	 * @param location the location within the rules that corresponds to this object's instantiation
	 */
	public ArithmeticOperation(RuleSource left, RuleSource right, Endpoint location)
	{
		super(left, right, location);
	}

	/*
	 * (non-Javadoc)
	 * @see com.ironsource.adqualitysdk.sdk.bridge.RuleSource#evaluate(com.ironsource.adqualitysdk.sdk.bridge.Request, com.
	 * com.ironsource.adqualitysdk.sdk.bridge.ExecutionContext)
	 */
	@Override
	public Result evaluate(Request scope, ExecutionContext executionContext)
	{
		Number left = getLeft().resolve(scope, executionContext).getNumber();
		Number right = getRight().resolve(scope, executionContext).getNumber();
		return new Result(apply(left, right));
	}

	/**
	 * Applies the operation to the given operands.
	 *
	 * @param left  the left hand operand
	 * @param right the right hand operand
	 * @return the result of the operation
	 */
	public abstract Number apply(Number left, Number right);

}
