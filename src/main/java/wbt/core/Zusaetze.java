/*
 * Lazily loads the lookup view WBT_SL_PHYLIB_ZUSATZ once into a static map keyed by the NR column,
 * and serves three per-type values from it. A getter returns null when no row matches the type
 * code.
 */
package wbt.core;

import java.util.HashMap;
import java.util.Map;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.cnfViewPackage.ViewModelGenerator;

// liest ggfls. WBT_SL_PHYLIB_ZUSATZ und hält die Daten im Ht
public class Zusaetze
{
	
	/**
	 * Null until the first getter call triggers load().
	 */
	protected static Map<Object, Entry> myHt;
	
	public static Double getGrwGesamt(Integer typCode)
	{
		if(myHt == null) load();
		// A hit needs a stored NR object equal to the given Integer; an NR of another numeric type
		// never matches.
		Entry e = myHt.get(typCode);
		return(e != null ? e.grwGesamt : null);
	}
	
	public static Double getGrwKlasse(Integer typCode)
	{
		if(myHt == null) load();
		Entry e = myHt.get(typCode);
		return(e != null ? e.grwKlasse : null);
	}
	
	public static Integer getMinAnzahl(Integer typCode)
	{
		if(myHt == null) load();
		Entry e = myHt.get(typCode);
		return(e != null ? e.minAnzahl : null);
	}
	
	protected static void load()
	{
		String viewName = "WBT_SL_PHYLIB_ZUSATZ";
		
		ViewModelGenerator vmg;
		vmg = new ViewModelGenerator();
		vmg.setViewName(viewName);
		
		// The map is created before the view is built, so a failed load leaves an empty map that
		// is never reloaded and every getter returns null.
		myHt = new HashMap<Object, Entry>();
		
		IViewModel m = null;
		try
		{
			m = vmg.makeViewModel();
		}
		catch(Exception exc)
		{
			Global.err("can't make " + viewName, exc);
			return;
		}
		
		int nrIndex = m.findColumn("NR");
		int grwGesamtIndex = m.findColumn("GRW_GESAMT");
		int grwKlasseIndex = m.findColumn("GRW_KLASSE");
		int minAnzahlIndex = m.findColumn("MIN_ANZAHL");
		int rows = m.getRowCount();
		
		for(int i = 0; i < rows; i++)
		{
			Object nr = m.getValueAt(i, nrIndex);
			
			Entry e = new Entry();
			// These casts require the columns to deliver Double and Integer values, otherwise a
			// ClassCastException ends the load.
			e.grwGesamt = (Double)m.getValueAt(i, grwGesamtIndex);
			e.grwKlasse = (Double)m.getValueAt(i, grwKlasseIndex);
			e.minAnzahl = (Integer)m.getValueAt(i, minAnzahlIndex);
			
			// A repeated NR overwrites the entry of the earlier row.
			myHt.put(nr, e);
		}
	}
	
	protected static class Entry
	{
		Double grwGesamt;
		Double grwKlasse;
		Integer minAnzahl;
	}
	
}
