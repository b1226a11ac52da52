/*
 * Maps a ratio between 0 and 1 to a class from 1 to 5 using interval rows keyed by region and
 * three type codes. init must run first: it indexes mySpec into myHt. computeKlasse and
 * getMaxKlasse look rows up there and call noClass, which always throws, when no row exists.
 * computeKlasse also leaves a fractional class in myKlasseDec for getKlasseDec.
 */
package wbt.core;

import java.util.HashMap;
import java.util.Map;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IKeyList;
import xcnf.keyListPackage.KeyListManager;
import xcnf.utilsPackage.Utilities;

public class OekoStatusFl
{
		protected Entry[] mySpec;
		protected Map<String,Entry> myHt;
		protected double myKlasseDec;
		
		public int computeKlasse(double mpfg, int regionNr, int codeDm, int codeMp, int codePb) throws Exception
		{
			if (mpfg > 1.0) throw new Exception("MPfg > 1.0");
			if (mpfg < 0.0) throw new Exception("MPfg < 0.0");
			
			String key = getKey(regionNr, codeDm, codeMp, codePb);
			Entry e = myHt.get(key);
			
			// noClass always throws, so e is non-null past this line.
			if (e == null) noClass(regionNr, codeDm, codeMp, codePb, true);
			
			DoubleInterval[] grw = e.grw;
			for (int i = 0; i < grw.length; i++)
			{
				if (grw[i] != null)
				{
					if (grw[i].match(mpfg))
					{
						double lb = grw[i].getDLower();
						double ub = grw[i].getDUpper();
						// The fraction measures the distance from the upper bound, and null slots
						// are skipped. Example for class 2 with bounds 0.6 and 0.8: mpfg 0.75
						// gives dec = 0.05/0.2 = 0.25 and a decimal class of 2 + 0.25 - 0.5 =
						// 1.75. mpfg at the upper bound gives 1.5, and at the lower bound 2.49.
						double dec = ub > lb ? (ub - mpfg) / (ub - lb) : 0.0;
						dec = Utilities.roundDouble(dec, 2);
						
						// keep the offset below a full class
						if (dec == 1.0) dec = 0.99;
						myKlasseDec = i + 1 + (dec -0.5);
						if (lb == ub) myKlasseDec = (i + 1);
						return i + 1;
					}
				}
			}
			// No interval matched: the decimal class is the returned class.
			myKlasseDec = grw.length;
			return grw.length;
		}
		
		public double getKlasseDec()
		{
			return myKlasseDec;
		}
		
		/**
		 * Returns the class of the first defined interval whose lower bound is 0.0, or the row
		 * length when none starts at 0.0.
		 */
		public int getMaxKlasse(int regionNr, int codeDm, int codeMp, int codePb) throws Exception
		{
			String key = getKey(regionNr, codeDm, codeMp, codePb);
			Entry e = myHt.get(key);

			if (e == null) noClass(regionNr, codeDm, codeMp, codePb, true);
			
			DoubleInterval[] grw = e.grw;
			for (int i = 0; i < grw.length; i++)
			{
				if (grw[i] != null)
				{
					if (grw[i].dLower == 0.0)
						return i + 1;
				}
			}
			return grw.length;
		}
		
		protected String getKey(int regionNr, int codeDm, int codeMp, int codePb)
		{
			return regionNr + "/" + codeDm + "/" + codeMp + "/" + codePb;
		}
		
		public void init()
		{
			myHt = new HashMap<String,Entry>();
			for (int i = 0; i < mySpec.length; i++)
			{
				Entry e = mySpec[i];
				String key = getKey(e.regionNr, e.codeDm, e.codeMp, e.codePb);

				// A duplicate key is only reported; the later entry still replaces the earlier one
				// in myHt.
				if (myHt.get(key) != null)
					Global.err("duplicate key '" + key + "' in Tabelle Grenzen Flie\u00dfgew\u00e4sser");							

				myHt.put(key, e);
			}
		}

		protected DoubleInterval[] grw(DoubleInterval g1, DoubleInterval g2, DoubleInterval g3, DoubleInterval g4, DoubleInterval g5)
		{
			DoubleInterval[] result = new DoubleInterval[5];
			result[0] = g1;
			result[1] = g2;
			result[2] = g3;
			result[3] = g4;
			result[4] = g5;
			return result;
		}
		 
		public static void noClass(int regionNr, int dmCode, int mpCode, int pbCode, boolean fl) throws Exception
		{
			IKeyList kl = KeyListManager.klm.getKeylist("OFW_SL_OEKO_REGION");
			String region = (String) kl.getValue(new Integer(regionNr));
			// The flag chooses the first argument to Report.getGewTyp: 1 when fl is true, 100
			// otherwise. Codes equal to -1 are left out of the message.
			int code = ((fl) ? 1 : 100);
			String codes = "";
			if (dmCode != -1)
				codes += "Gew\u00e4ssertyp (D) = " + Report.getGewTyp(code, dmCode) + " ";
			if (mpCode != -1)
				codes += "Gew\u00e4ssertyp (MP) = " + Report.getGewTyp(code, mpCode) + " ";
			if (pbCode != -1)
				codes += "Gew\u00e4ssertyp (PB) = " + Report.getGewTyp(code, pbCode) + " ";
				
			String msg = "F\u00fcr " + region + " und " + codes + "kann keine \u00d6Z ermittelt werden.";
			throw new Exception(msg);
		}
		
		protected class Entry
		{
			int regionNr;
			int codeDm;
			int codeMp;
			int codePb;
			DoubleInterval[] grw;
			
			/**
			 * Null codes become -1, so lookups must pass -1 for unused codes, for example key
			 * "3/-1/5/-1".
			 */
			public Entry(Integer regionNr, Integer codeDm, Integer codeMp, Integer codePb, DoubleInterval[] grw)
			{
				if (regionNr != null)
					this.regionNr = regionNr.intValue(); 
				else
					this.regionNr = -1;

				if (codeDm != null)
					this.codeDm = codeDm.intValue(); 
				else
					this.codeDm = -1;
					
				if (codeMp != null)
					this.codeMp = codeMp.intValue(); 
				else
					this.codeMp = -1;					

				if (codePb != null)
					this.codePb = codePb.intValue(); 
				else
					this.codePb = -1;
					
				this.grw = grw;
			}
		}
}
