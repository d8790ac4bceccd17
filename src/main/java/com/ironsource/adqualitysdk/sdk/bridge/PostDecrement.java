package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Represents a post-decrement operation which modifies the value of the variable and returns the old value.
 *
 */
public final class PostDecrement extends RuleSource
{
  /**
   * The expression that yields the operand.
   */
  private Identifier variable;

  /**
   * Constructs a new <code>PostDecrement</code> for the given variable.
   * 
   * @param variable
   *            the identifier of the variable to decrement
   * @param location
   *            the location within the rules that corresponds to this object's instantiation.
   */
  public PostDecrement( Identifier variable, Endpoint location )
  {
    super(location);
    this.variable = variable;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ironsource.adqualitysdk.sdk.bridge.RuleSource#evaluate(com.ironsource.adqualitysdk.sdk.bridge.Request,
   * com.ironsource.adqualitysdk.sdk.bridge.ExecutionContext)
   */
  @Override
  public Result evaluate( Request scope, ExecutionContext executionContext )
  {
	  Result result = variable.resolve(scope, executionContext);
	  Number number = result.getNumber();
	  scope.put(variable.getName(), IncrementOperator.step(number, -1));
	  return result;
  }

}
