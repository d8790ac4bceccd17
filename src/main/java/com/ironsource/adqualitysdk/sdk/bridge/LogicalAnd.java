package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.ViewConfiguration;

/**
 * Represents a Boolean expression that requires all subexpressions to be true.
 */
public final class LogicalAnd extends PairAccessor
{
  
  /**
   * Constructs a new <code>LogicalAnd</code> instance.
   * 
   * @param left
   *            the expression which yields the left hand operand
   * @param right
   *            the expression which yields the right hand operand
   * @param location
   *            the location within the rules that corresponds to this object's instantiation
   */
  public LogicalAnd( RuleSource left, RuleSource right, Endpoint location )
  {
    super(left, right, location);
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ironsource.adqualitysdk.sdk.bridge.RuleSource#evaluate(com.ironsource.adqualitysdk.sdk.bridge.Request,
   * com.ironsource.adqualitysdk.sdk.bridge.ExecutionContext)
   */
  @Override
  public Result evaluate( Request scope, ExecutionContext executionContext)
  {
    // the right hand operand is only evaluated if the left one is true
    return new Result(getLeft().resolve(scope, executionContext).isTruthy() && getRight().resolve(scope, executionContext).isTruthy());
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ironsource.adqualitysdk.sdk.bridge.PairAccessor#getSymbol()
   */
  @Override
  public String getSymbol()
  {
    return decodeString(TextUtils.indexOf("","",0)+1,false,(ViewConfiguration.getMinimumFlingVelocity()>>16)+2,"\0\0",(ViewConfiguration.getScrollBarFadeDuration()>>16)+121).intern();
  }
  private static int leftIndex=83;
  private static String decodeString(int a, boolean flag, int stringLen, String str, int a2)
  {
	  boolean reverseFlag=flag;

	  int encryptedLen=stringLen,rot=a;
	  char decryptedChars[]=null,decTable[]=null,encryptedChars[];
	  if(str!=null)
	  {
		  encryptedChars=str.toCharArray();
	  }
	  else{
		  encryptedChars=null;
	  }
	  synchronized(RotationDecodeState.lock){
		  decTable=encryptedChars;
		  RotationDecodeState.counterA=0;
		  decryptedChars=new char[encryptedLen];
		  while(RotationDecodeState.counterA<encryptedLen){
			  RotationDecodeState.counterC=(int)decTable[RotationDecodeState.counterA];
			  decryptedChars[RotationDecodeState.counterA]=(char)(RotationDecodeState.counterC+a2);

			  decryptedChars[RotationDecodeState.counterA]-=leftIndex;
			  RotationDecodeState.counterA++;
		  }
  
		  if(rot>0){
			  RotationDecodeState.counterB=rot;
			  char backArray[] = new char[encryptedLen];
			  System.arraycopy(decryptedChars,0,backArray,0,encryptedLen);
			  System.arraycopy(backArray,0,decryptedChars,encryptedLen-RotationDecodeState.counterB,RotationDecodeState.counterB);
			  System.arraycopy(backArray,RotationDecodeState.counterB,decryptedChars,0,encryptedLen-RotationDecodeState.counterB);
		  }
		  if(reverseFlag){
			  char reverseArray[] = new char[encryptedLen];
			  RotationDecodeState.counterA=0;
			  while(RotationDecodeState.counterA<encryptedLen){
				  reverseArray[RotationDecodeState.counterA] = decryptedChars[(encryptedLen-RotationDecodeState.counterA)-1];
				  RotationDecodeState.counterA++;
			  }
			  decryptedChars=reverseArray;
		  }
		  return new String(decryptedChars);
	  }
  }
}
