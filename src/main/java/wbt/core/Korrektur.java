/*
 * Returns the correction of the first mySpec entry whose interval contains the value and remembers
 * that interval for getInterval; with no match it returns 0 and keeps the previous interval.
 */
package wbt.core;

public class Korrektur
{
		protected IInterval interval;
		protected Entry[] mySpec;
		
		public void init()
		{
		}
		
		public int getCorrect(double value)
		{
			for (int i = 0; i < mySpec.length; i++)
				if (mySpec[i].grw.match(value))
				{
					interval = mySpec[i].grw;
					return mySpec[i].korrektur;
				}
			return 0;
		}
		
		public IInterval getInterval()
		{
			return interval;
		}
		
		protected class Entry
		{
			DoubleInterval grw;
			int korrektur;
			
			public Entry(DoubleInterval grw, int korrectur)
			{
				this.grw = grw;
				this.korrektur = korrectur;
			}
		}
}
