package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.ViewConfiguration;

/**
 * Represents a simple Identifier which represents either a variable or a reference to a callback.
 */
public final class Identifier extends RuleSource
{

  /**
   * The variable name which is represented by instances of this class.
   */
  private String name;

  /**
   * Constructs a new <code>Identifier</code> instance for the given name.
   * 
   * @param name
   *            the variable name
   * @param location
   *            the location within the rules that corresponds to this object's instantiation.
   */
  public Identifier( String name, Endpoint location )
  {
    super(location);
    this.name = StringInterner.intern(name);
  }

  /**
   * Gets the name of the variable.
   * 
   * @return the name
   */
  public String getName()
  {
    return name;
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
	  /*
	   * We need to search for a variable that might have been set by
	   * an assignment.
	   */
	  try
	  {
		  return new Result(scope.lookup(getName()));
	  }
	  /*
	   * If we have not found one, we need to search for a
	   * a callback. If we cant find that one either, we need to log
	   * an error and return a null value
	   */
	  catch (Exception e)
	  {
		  ScriptFunction callback = executionContext.findCallback(getName());
		  if (callback != null)
		  {
			  return new Result(callback);
		  }
		  else
		  {
			  Logger.log(executionContext.getTag(), decodeString("",1-(ViewConfiguration.getJumpTapTimeout()>>16)).intern() + this + describe(), e);
			  return new Result(null);
		  }
	  }
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ironsource.adqualitysdk.sdk.bridge.RuleSource#toString()
   */
  @Override
  public String toString()
  {
    return getName();
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ironsource.adqualitysdk.sdk.bridge.RuleSource#equals(java.lang.Object)
   */
  @Override
  public boolean equals( Object obj )
  {
    if (this == obj)
    {
      return true;
    }
    else if ((obj == null) || (getClass() != obj.getClass()))
    {
      return false;
    }
    Identifier other = (Identifier) obj;

	return name.equals(other.name); // name is already interned in the constructor.

  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ironsource.adqualitysdk.sdk.bridge.RuleSource#hashCode()
   */
  @Override
  public int hashCode()
  {
    return name == null ? 0 : name.hashCode();
  }


	private static String decodeString(String str, int a)
	{
		if(str!=null&&str.isEmpty()) return "";
		char[] encryptChar;
		if(str!=null)
		{
			encryptChar=str.toCharArray();
		}
		else
		{
			encryptChar=null;
		}
		synchronized(DecryptHelper.lock)
		{
			encryptChar=DecryptHelper.decodeChars(seedLong,encryptChar,a);
			int byteLen=4;
			DecryptHelper.index=byteLen;
			while (DecryptHelper.index<encryptChar.length)
			{
				DecryptHelper.offset=DecryptHelper.index-byteLen;
				encryptChar[DecryptHelper.index]=(char)(encryptChar[DecryptHelper.index]^encryptChar[DecryptHelper.index%byteLen]^(DecryptHelper.offset*seedLong));
				DecryptHelper.index++;
			}
			encryptChar=new String(encryptChar,4,encryptChar.length-4).toCharArray();
			return new String(encryptChar);
		}
	}
	private static long seedLong=-3766812865000618345L;

}
