/*
 * Integer interval with separately typed lower and upper bounds, built directly or by parsing text
 * such as "3 < x <= 7". parse walks the tokens and uses getType to set the shared currentType and
 * isLower state, which decides which bound the next number fills. match tests a value against both
 * bounds, and print emits a constructor expression that rebuilds the same interval. A bound whose
 * type is NONE imposes no limit.
 */
package wbt.core;

import java.util.StringTokenizer;

public class IntInterval implements IInterval
{
		protected int lowerType;
		protected int lower;
		protected int upperType;
		protected int upper;
	
		protected int currentType;
		protected boolean isLower;
	
		public IntInterval()
		{}
	
		public IntInterval(String spec)
		{
			parse(spec);
		}
	
		public IntInterval(int lowerType, int lower, int upperType, int upper)
		{
			this.lowerType = lowerType;
			this.lower = lower;

			this.upperType = upperType;
			this.upper = upper;
		}

		/**
		 * Example "3 < x <= 7": "3" is followed by "<", which is read with afterValue true, so
		 * lower=3 as GREATER; "x" is skipped; "<=" sets GREATER_EQUAL for the upper side, and "7"
		 * becomes upper. A null spec leaves both bounds NONE, so the interval matches everything.
		 * A non-numeric value token makes Integer.parseInt throw NumberFormatException.
		 */
		protected void parse(String spec)
		{
			lowerType = IInterval.NONE;
			upperType = IInterval.NONE;
			
			if (spec == null) return;
			currentType = IInterval.EQUAL;
			isLower = true;
				
			StringTokenizer st = new StringTokenizer(spec);
			while (st.hasMoreTokens())
			{
				String token = st.nextToken().trim();
				if (token.equals("x"))
					continue;
				else if (getType(token, false))
					continue;
				else if (st.hasMoreTokens())
				{
					String type = st.nextToken();
					getType(type.trim(), true);
				}
				
				if (isLower)
				{
					lowerType = currentType;
					lower = Integer.parseInt(token);
				}
				else
				{
					upperType = currentType;
					upper = Integer.parseInt(token);
				}
			}
		}
		
		/**
		 * "<" and "<=" reuse the GREATER codes with the side flipped, because "x < 5" is stored as
		 * an upper bound that must exceed the value.
		 */
		protected boolean getType(String token, boolean afterValue)
		{
			if (token.equals("="))
			{
				currentType = IInterval.EQUAL;
				isLower = !afterValue;
				return true;
			}
			
			if (token.equals(">"))
			{
				currentType = IInterval.GREATER;
				isLower = !afterValue;
				return true;
			}
			
			if (token.equals(">="))
			{
				currentType = IInterval.GREATER_EQUAL;
				isLower = !afterValue;
				return true;
			}
			
			if (token.equals("<"))
			{
				currentType = IInterval.GREATER;
				isLower = afterValue;
				return true;
			}
			
			if (token.equals("<="))
			{
				currentType = IInterval.GREATER_EQUAL;
				isLower = afterValue;
				return true;
			}
			return false;
		}
		
		public String print() throws Exception
		{
			return print("");
		}
		
		public String print(String prefix) throws Exception
		{
			if (lowerType == IInterval.NONE && upperType == IInterval.NONE)
				return "null";
			
			String params = "" + lowerType + ","
											+ lower + ","
											+ upperType + "," + upper;
			return prefix + "new IntInterval(" + params + ")"; 
		}
		
		public boolean match(int value)
		{
			switch (lowerType)
			{
				case IInterval.GREATER:
					if (value <= lower) return false;
					break;
					
				case IInterval.GREATER_EQUAL:
					if (value < lower) return false;
					break;
					
				case IInterval.EQUAL:
					if (value != lower) return false;
					break;
					
				default:
					break;
			}
					
			switch (upperType)
			{
				case IInterval.NONE:
					return true;

				case IInterval.GREATER:
					return upper > value;

				case IInterval.GREATER_EQUAL:
					return upper >= value;

				case IInterval.EQUAL:
					return upper == value;

				default:
					return true;
			}
		}

		public int getLowerType()
		{
			return lowerType;
		}
		
		public int getLower()
		{
			return lower;
		}
		
		public int getUpperType()
		{
			return upperType;
		}
		
		public int getUpper()
		{
			return upper;
		}
		
		public String getUpperStr()
		{
			switch (upperType)
			{
				case IInterval.GREATER:
					return " < " + upper;

				case IInterval.GREATER_EQUAL:
					return " <= " + upper;

				case IInterval.EQUAL:
					return " = " + upper;

				default:
					return null;
			}
		}
		
		public String getLowerStr()
		{
			switch (lowerType)
			{
				case IInterval.GREATER:
					return lower + " < ";

				case IInterval.GREATER_EQUAL:
					return lower + " <= ";

				case IInterval.EQUAL:
					return lower + " = ";

				default:
					return null;
			}
		}
}
