/*
 * Maps a ratio between 0 and 1 to a class from 1 to 5 using interval rows keyed by two type codes
 * and a status number. init indexes mySpec into myHt and must precede computeKlasse. computeKlasse
 * throws through noClass when no row fits and stores a fractional class for getKlasseDec.
 */
package wbt.core;

import java.util.HashMap;
import java.util.Map;

import xcnf.basicPackage.IKeyList;
import xcnf.keyListPackage.KeyListManager;
import xcnf.utilsPackage.Utilities;

public class OekoStatusSt
{
		protected Entry[] mySpec;
		protected Map<String,Entry> myHt;
		protected double myKlasseDec;
		
		public int computeKlasse(double mmps, int codeDm, int codeMp, int wrrlStatusNr) throws Exception
		{
			if (mmps > 1.0) throw new Exception("MMPs > 1.0");
			if (mmps < 0.0) throw new Exception("MMPs < 0.0");
			
			String key = getKey(codeDm, codeMp, wrrlStatusNr);
			Entry e = myHt.get(key);
			
			// noClass always throws, so e is non-null below.
			if (e == null) noClass(codeDm, codeMp, wrrlStatusNr);
			
			DoubleInterval[] grw = e.grw;
			for (int i = 0; i < grw.length; i++)
			{
				if (grw[i] != null)
				{
					if (grw[i].match(mmps))
					{
						double lb = grw[i].getDLower();
						double ub = grw[i].getDUpper();
						double dec = ub > lb ? (ub - mmps) / (ub - lb) : 0.0;
						dec = Utilities.roundDouble(dec, 2);
						// keep the offset below a full class
						if (dec == 1.0) dec = 0.99;
						// A value at the upper bound (dec 0) yields exactly class i+1. Example for
						// class 2 with bounds 0.4 and 0.6: mmps 0.45 gives dec 0.75 and 2.25,
						// while mmps 0.6 gives exactly 2.
						if (dec > 0.0)
							myKlasseDec = i + 1 + (dec -0.5);
						else
							myKlasseDec = (i + 1);
						return i + 1;
					}
				}
			}
			myKlasseDec = grw.length;
			return grw.length;
		}
		
		public double getKlasseDec()
		{
			return myKlasseDec;
		}
		
		protected String getKey(int codeDm, int codeMp, int wrrlStatusNr)
		{
			return codeDm + "/" + codeMp + "/" + wrrlStatusNr;
		}
		 
		public void init()
		{
			myHt = new HashMap<String,Entry>();
			// Entries with the same key silently replace earlier ones; no duplicate is reported.
			for (int i = 0; i < mySpec.length; i++)
			{
				Entry e = mySpec[i];
				String key = getKey(e.codeDm, e.codeMp, e.wrrlStatusNr);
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
		 
		public static void noClass(int dmCode, int mpCode, int wrrlStatusNr) throws Exception
		{
			int code = 100;
			String codes = "";
			if (dmCode != -1)
				codes += "Gew\u00e4ssertyp (D) = " + Report.getGewTyp(code, dmCode) + " ";
			if (mpCode != -1)
				codes += "Gew\u00e4ssertyp (MP) = " + Report.getGewTyp(code, mpCode) + " ";
			// The water kind is always appended, while the type codes are skipped when they are
			// -1.
			codes += " Gew\u00e4sserart = " + getArt(wrrlStatusNr);
				
			String msg = "F\u00fcr " + codes + " kann keine \u00d6Z ermittelt werden.";
			throw new Exception(msg);
		}
		
		/**
		 * Loaded on the first getArt call and then shared by all instances.
		 */
		protected static IKeyList artKl;
		
		public static String getArt(int wrrlStatusNr) throws Exception
		{
			if (artKl == null)
				artKl = KeyListManager.klm.getKeylist("GEW_SL_WRRL_STATUS");
			return (String) artKl.getValue(wrrlStatusNr);
		}
		
		protected final static class Entry
		{
			int codeDm;
			int codeMp;
			int wrrlStatusNr;
			DoubleInterval[] grw;
			
			/**
			 * Null type codes are stored as -1; the status number is always given.
			 */
			public Entry(Integer codeDm, Integer codeMp, int wrrlStatusNr, DoubleInterval[] grw)
			{
				if (codeDm != null)
					this.codeDm = codeDm.intValue(); 
				else
					this.codeDm = -1;
					
				if (codeMp != null)
					this.codeMp = codeMp.intValue(); 
				else
					this.codeMp = -1;					

				this.wrrlStatusNr = wrrlStatusNr;
				
				this.grw = grw;
			}
		}
}
