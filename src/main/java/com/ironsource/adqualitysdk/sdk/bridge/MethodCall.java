/*
 * Evaluates a method call in the rule language. Arguments are evaluated first. An Identifier
 * target whose name equals a fixed built text is sent straight to a registry handler by method
 * name. Any other target is resolved to a value: BridgeHandler, CommandInvoker and
 * ExecutionContext targets each get their own dispatch. All other values are called through
 * reflection, either with declared parameter types or by matching the argument values, with a
 * fallback invoker when no method is found. equals, hashCode and describe extend the inherited
 * ones with the target and the parameter types.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Represents a call to a method. The target may be a {@link BridgeHandler}, a {@link CommandInvoker}, an {@link ExecutionContext} or any other object.
 * The method name and, if given, the parameter types are then used to invoke a matching method on the target.
 */
public final class MethodCall extends InvocationExpression
{
	/**
	 * The target expression on which the method is invoked.
	 */
	private RuleSource target;
	/**
	 * The expressions which yield the parameter types used to look up the method, or <code>null</code>.
	 */
	private RuleSource[] parameterTypes;

	/**
	 * Constructs a new <code>MethodCall</code>.
	 *
	 * @param target     the target expression
	 * @param methodName the name of the method to invoke
	 * @param parameterTypes the expressions which yield the parameter types used to look up the method, may be <code>null</code>
	 * @param args       the expressions which yield the actual arguments to the method call
	 * @param location   the location within the rules that corresponds to this method call
	 */
	public MethodCall(RuleSource target, String methodName, List<RuleSource> parameterTypes, List<RuleSource> args, Endpoint location)
	{
		// The superclass keeps the name and argument expressions, which are later read through
		// getName() and evaluateArguments.
		super(methodName, args, location);
		this.target = target;
		// A null list leaves parameterTypes null, which means the method is matched from the
		// argument values. An empty list gives a zero-length array, which equals treats as
		// different from null.
		if (parameterTypes != null)
		{
			this.parameterTypes = new RuleSource[parameterTypes.size()];
			parameterTypes.toArray(this.parameterTypes);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.ironsource.adqualitysdk.sdk.bridge.RuleSource#evaluate(com.ironsource.adqualitysdk.sdk.bridge.Request, com.
	 * com.ironsource.adqualitysdk.sdk.bridge.ExecutionContext)
	 */
	@Override
	public Result evaluate(Request scope, ExecutionContext executionContext)
	{
		// Arguments are evaluated once, before the target, so their side effects happen on every
		// dispatch path.
		List<Object> argumentValues = evaluateArguments(scope, executionContext);
		// Only Identifier targets are checked here, and on this path the target expression is
		// never resolved.
		if (target instanceof Identifier && ((Identifier) target).getName().equals(decodeString(false, "", new int[]{}).intern()))
		{
			return executionContext.getRegistry().getHandlers().find(getName()).call(scope, executionContext, argumentValues).
					withReturn(false);
		}
		// A null value fails every instanceof test below and goes on to the reflective lookup.
		Object targetInstance = target.resolve(scope, executionContext).getValue();
		if (targetInstance instanceof BridgeHandler)
		{
			Object result = ((BridgeHandler) targetInstance).dispatch(getName(), argumentValues, executionContext.getSession());
			return new Result(result);
		}
		else if (targetInstance instanceof CommandInvoker)
		{
			String name = getName();
			executionContext.getSession();
			Object result = ((CommandInvoker) targetInstance).invoke(executionContext, name, argumentValues, scope);
			return new Result(result);
		}
		else if (targetInstance instanceof ExecutionContext)
		{
			// Holds the target context's monitor while its callback is looked up and run.
			synchronized (targetInstance)
			{
				ExecutionContext eventExecContext = (ExecutionContext) targetInstance;
				ScriptFunction callback = eventExecContext.findCallback(getName());

				if (callback != null)
				{
					// The callback runs against the target context's own request, not the caller's
					// scope.
					return callback.call(eventExecContext.getRequest(), eventExecContext, argumentValues).
							withReturn(false);
				}
				// With no callback found, this only logs; control then leaves the if-chain and
				// tries reflection on the context object itself.
				Logger.log(executionContext.getTag(), decodeString(true, "", new int[]{}).intern() + getName(), new NoSuchMethodException());
			}
		}
		try
		{
			Method method;
			// Declared types select an exact signature; without them, ReflectUtils chooses a
			// method from the runtime argument values.
			if (parameterTypes != null)
			{
				List<Class> argumentClasses = evaluateArgumentClasses(parameterTypes, scope, executionContext);
				method = ReflectUtils.getMethod(targetInstance, getName(), argumentClasses);
			}
			else
			{
				method = ReflectUtils.findMethod(targetInstance, getName(), argumentValues);
			}
			if (method != null)
			{
				Object result = method.invoke(targetInstance, argumentValues.toArray());
				return new Result(result);
			}
			else
			{
				// no matching method: pass the target as first argument to the fallback invoker
				argumentValues.add(0, targetInstance);
				executionContext.getSession();
				// The fallback invoker gets the target followed by the original arguments; for
				// example, arguments [a, b] become [target, a, b].
				Object result = executionContext.getFallbackInvoker().invoke(executionContext, getName(), argumentValues, scope);
				return new Result(result);
			}
		}
		catch (IllegalAccessException ex)
		{
			// Access and argument errors are logged and end in the null Result at the bottom.
			// Every other exception, such as a failure thrown inside the invoked method, is
			// wrapped and rethrown.
			Logger.log(executionContext.getTag(), decodeString(true, "", new int[]{}).intern() + this, ex);
		}
		catch (IllegalArgumentException ex)
		{
			Logger.log(executionContext.getTag(), decodeString(true, "", new int[]{}).intern() + this, ex);
		}
		catch (Exception ex)
		{
			throw new RuntimeException(ex);
		}
		return new Result(null);
	}

	/**
	 * Each expression must resolve to a Class; any other value fails the cast, and that failure is
	 * wrapped by evaluate's generic catch.
	 */
	private static List<Class> evaluateArgumentClasses(RuleSource[] parameterTypes, Request scope, ExecutionContext executionContext)
	{
		List<Class> types = new ArrayList<Class>();
		for (int i = 0, n = parameterTypes.length; i < n; i++)
		{
			types.add((Class) parameterTypes[i].resolve(scope, executionContext).getValue());
		}
		return types;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ironsource.adqualitysdk.sdk.bridge.RuleSource#toString()
	 */
	@Override
	public String toString()
	{
		return describe(getParts());
	}

	/*
	 * (non-Javadoc)
	 * @see com.ironsource.adqualitysdk.sdk.bridge.InvocationExpression#describe(java.lang.Object[])
	 */
	@Override
	String describe(Object[] parts)
	{
		// The text is assembled as target, name, optional parameter-type list, then the joined
		// arguments.
		return target
				+ decodeString(true, "", new int[]{}).intern()
				+ getName() + parameterTypesText()
				+ decodeString(true, "", new int[]{}).intern()
				+ joinParts(parts)
				+ decodeString(false, "", new int[]{}).intern();
	}

	private String parameterTypesText()
	{
		// Returns no text when parameterTypes is null, so calls without declared types print only
		// their arguments.
		return parameterTypes != null ?
				decodeString(true, "", new int[]{}).intern()
						+ joinParts(parameterTypes)
						+ decodeString(true, "", new int[]{}).intern()
				:
				"";
	}

	/*
	 * (non-Javadoc)
	 * @see com.ironsource.adqualitysdk.sdk.bridge.InvocationExpression#equals(Object)
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		if ((obj == null) || (getClass() != obj.getClass()))
		{
			return false;
		}
		// The inherited comparison must pass before target and parameter types are compared.
		if (!super.equals(obj))
		{
			return false;
		}
		MethodCall other = (MethodCall) obj;
		if (target != null)
		{
			if (!target.equals(other.target))
			{
				return false;
			}
		}
		else if (other.target != null)
		{
			return false;
		}
		// A null array equals only another null array; otherwise Arrays.equals compares element by
		// element using each element's equals.
		return parameterTypes != null ?
				Arrays.equals(parameterTypes, other.parameterTypes)
				:
				other.parameterTypes == null;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ironsource.adqualitysdk.sdk.bridge.InvocationExpression#hashCode()
	 */
	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = super.hashCode();
		result = prime * result + ((target == null) ? 0 : target.hashCode());
		// Uses the same fields as equals, so equal calls get equal hashes.
		result = prime * result + ((parameterTypes == null) ? 0 : Arrays.hashCode(parameterTypes));
		return result;
	}

	private static char[] decodeTable = {};
	/**
	 * params[0] is the start index in decodeTable and params[1] the length. params[3] rotates the
	 * result left, flag reverses it, and params[2] is subtracted from every char. For a length of
	 * 5 and a rotation of 2, the output is elements 2, 3 and 4 followed by 0 and 1.
	 */
	private static String decodeString(boolean flag,String inputStr,int[]params)
	{
		// A zero-length params returns at once; any other call needs at least four entries.
		if(params.length==0)
		{
			return "";
		}
		try
		{
			byte[] decBytes;
			char lastVal;
			char[] decryptChars;
			int a,b,c,decryptLen;
			if(inputStr!=null)
			{
				decBytes=inputStr.getBytes("");
			}
			else
			{
				decBytes=null;
			}
			synchronized (CharRotationState.lock)
			{
				a=params[0];
				b=params[1];
				c=params[2];
				decryptLen=b;
				decryptChars=new char[decryptLen];
				System.arraycopy(decodeTable,a,decryptChars,0,decryptLen);
				if(decBytes!=null)
				{
					lastVal=0;
					char[] twiceArr=new char[decryptLen];
					CharRotationState.charIndex=0;
					while(CharRotationState.charIndex<decryptLen)
					{
						// Each output char is twice the table char, plus one when the matching
						// byte is 1, minus the previous output char.
						if(decBytes[CharRotationState.charIndex]==1)
						{
							twiceArr[CharRotationState.charIndex]=(char)((decryptChars[CharRotationState.charIndex]<<1)+1-lastVal);
						}
						else
						{
							twiceArr[CharRotationState.charIndex]=(char)((decryptChars[CharRotationState.charIndex]<<1)-lastVal);
						}
						lastVal=twiceArr[CharRotationState.charIndex];
						CharRotationState.charIndex++;
					}
					decryptChars=twiceArr;
				}
				c=params[3];
				if(c>0)
				{
					char[] backArray= new char[decryptLen];
					System.arraycopy(decryptChars,0,backArray,0,decryptLen);
					System.arraycopy(backArray,0,decryptChars,decryptLen-c,c);
					System.arraycopy(backArray,c,decryptChars,0,decryptLen-c);
				}
				if(flag)
				{
					char[] reverseArr=new char[decryptLen];
					CharRotationState.charIndex=0;
					while(CharRotationState.charIndex<decryptLen)
					{
						reverseArr[CharRotationState.charIndex]=decryptChars[decryptLen-CharRotationState.charIndex-1];
						CharRotationState.charIndex++;
					}
					decryptChars=reverseArr;
				}
				c=params[2];
				if(c>0)
				{
					CharRotationState.charIndex=0;
					while(CharRotationState.charIndex<decryptLen)
					{
						decryptChars[CharRotationState.charIndex]=(char)(decryptChars[CharRotationState.charIndex]-params[2]);
						CharRotationState.charIndex++;
					}
				}
				return new String(decryptChars);
			}
		}
		catch (Throwable e)
		{
			// Rethrows any failure unchanged through sneakyThrow, so checked exceptions need no
			// declaration here.
			throw sneakyThrow(e);
		}
	}
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T
	{
		throw (T) t;
	}
}
