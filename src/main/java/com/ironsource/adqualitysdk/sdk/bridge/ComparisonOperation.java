/*
 * Rejects string and object operands for the comparison operators built on it. It overrides
 * ComparisonOperator's string and object comparison hooks as final methods that always throw a
 * RuntimeException, so no subclass can turn those cases back on. Each exception message joins two
 * built text pieces with the left and right operand values. The private helper that builds the
 * pieces works under a shared lock and reads the class's static table, shift and flags.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.view.ViewConfiguration;

/**
 * Base class for comparison operations which reject string and object operands.
 */
public abstract class ComparisonOperation extends ComparisonOperator
{

	/**
	 * Constructs a new <code>ComparisonOperation</code> instance for the given left and right hand operands.
	 *
	 * @param left     the expression which yields the left hand operand
	 * @param right    the expression which yields the right hand operand
	 * @param location the location within the rules that corresponds to this object's instantiation
	 */
	public ComparisonOperation(RuleSource left, RuleSource right, Endpoint location)
	{
		super(left, right, location);
	}

	/*
	 * (non-Javadoc)
	 * @see com.ironsource.adqualitysdk.sdk.bridge.ComparisonOperator#compareStrings(java.lang.String, java.lang.String)
	 */
	@Override
	final boolean compareStrings(String left, String right)
	{
		// Both operands are joined into the message by string concatenation, so a null operand
		// shows up as "null" rather than causing a NullPointerException.
		throw new RuntimeException(decodeString(null,null,127+ Color.alpha(0),"").intern() + left + decodeString(null,null,127+(ViewConfiguration.getMaximumFlingVelocity()>>16),"").intern() + right);
	}

	/*
	 * (non-Javadoc)
	 * @see com.ironsource.adqualitysdk.sdk.bridge.ComparisonOperator#compareObjects(java.lang.Object, java.lang.Object)
	 */
	@Override
	final boolean compareObjects(Object left, Object right)
	{
		// Same rule as for strings: any object pair ends evaluation with an exception instead of a
		// boolean.
		throw new RuntimeException(decodeString(null,null,127-(ViewConfiguration.getDoubleTapTimeout()>>16),"").intern() + left + decodeString(null,null,127-(ViewConfiguration.getDoubleTapTimeout()>>16),"").intern() + right);
	}
	/**
	 * Subtracted from every table entry the helper reads; it is copied into arr3 inside the lock.
	 */
	private static int shift=44;
	/**
	 * flagA selects the byte input source and flagB the char input source; if both are false, the
	 * int array is used.
	 */
	private static boolean flagA=true,flagB=true;
	private static char[] decodeTable = {};
	/**
	 * Builds a string by walking the chosen input from last to first, using each input code,
	 * shifted by the caller's offset, as an index into decodeTable. For an input of length 3,
	 * output index 0 reads input index 2, index 1 reads index 1, and index 2 reads index 0, so the
	 * output comes out reversed.
	 */
	private static String decodeString(int[] arr2,String inputStr,int arr3,String inputStr2)
	{
		if(inputStr2!=null&&inputStr2.isEmpty()) return "";
		try
		{
			// offset keeps the caller's value because arr3 is reused for shift below.
			int offset=arr3,counter;
			char decryptChars[];
			char[] innerData_int;
			byte[] decBytes;
			if(inputStr2!=null)
			{
				decBytes=inputStr2.getBytes("");
			}
			else
			{
				decBytes=null;
			}
			if(inputStr!=null)
			{
				decryptChars=inputStr.toCharArray();
			}
			else
			{
				decryptChars=null;
			}
			// The loop counters live in static fields of ReverseDecodeState, so this lock keeps
			// concurrent calls from overwriting each other's indices.
			synchronized(ReverseDecodeState.lock){
				innerData_int=decodeTable;
				arr3=shift;
				if(flagA){
					char[] decpT = new char[ReverseDecodeState.secondaryCount = (decBytes.length)];
					ReverseDecodeState.primaryCount=0;
					while(ReverseDecodeState.primaryCount<ReverseDecodeState.secondaryCount){
						// In this branch the offset is added to the byte code; the other two
						// branches subtract it.
						counter=innerData_int[(int)decBytes[(ReverseDecodeState.secondaryCount-1-ReverseDecodeState.primaryCount)]+offset];
						decpT[ReverseDecodeState.primaryCount]=(char)(counter-arr3);
						ReverseDecodeState.primaryCount++;
					}
					return new String(decpT);
				}
				if(flagB){
					char[] decpT = new char[ReverseDecodeState.secondaryCount = decryptChars.length];
					ReverseDecodeState.primaryCount=0;
					while(ReverseDecodeState.primaryCount<ReverseDecodeState.secondaryCount)
					{
						counter=innerData_int[(int)decryptChars[(ReverseDecodeState.secondaryCount-1-ReverseDecodeState.primaryCount)]-offset];
						decpT[ReverseDecodeState.primaryCount]=(char)(counter-arr3);
						ReverseDecodeState.primaryCount++;
					}
					return new String(decpT);
				}
				char[] decpT = new char[ReverseDecodeState.secondaryCount = arr2.length];
				ReverseDecodeState.primaryCount=0;
				while(ReverseDecodeState.primaryCount<ReverseDecodeState.secondaryCount)
				{
					counter=innerData_int[(int)arr2[(ReverseDecodeState.secondaryCount-1-ReverseDecodeState.primaryCount)]-offset];
					decpT[ReverseDecodeState.primaryCount]=(char)(counter-arr3);
					ReverseDecodeState.primaryCount++;
				}
				return new String(decpT);
			}
		}
		catch (Throwable e)
		{
			// Rethrows any Throwable, checked ones included, without wrapping it.
			throw sneakyThrow(e);
		}
	}
	/**
	 * The cast to T is erased at run time, so t is thrown unchanged, and the RuntimeException
	 * return type lets callers write "throw sneakyThrow(e)".
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T
	{
		throw (T) t;
	}
}
