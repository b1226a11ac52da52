/*
 * Keeps exactly one header (FL or ST) together with the micro-parameter model and the FL and ST
 * result models, and builds view frames for them through ViewFrameGenerator. setConnection must
 * come first, since every generator and the assessment read myCon. computeAssessment lazily
 * creates one Assessment, rebuilds empty result models for whichever header is set, and passes
 * headers, models and connection to it. The make* frame methods then turn the stored models into
 * frames that the get* methods hand out. existMst searches the most recently set header first and
 * remembers the found row for getHeaderRow.
 */
package wbt.core;

import java.util.Map;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.cnfViewPackage.ViewFrame;
import xcnf.cnfViewPackage.ViewFrameGenerator;
import xcnf.cnfViewPackage.ViewModelGenerator;

public class WbtCore implements IWbtCore
{
	protected ConnDesc myCon;										// aktuelle Connection
	
	protected IViewModel myHeaderModel;
	protected int myHeaderType;
	
	protected IViewModel myMvModel;									// Mikroparametervorg.

	protected IViewModel myAssessModelFl;
	protected IViewModel myAssessModelSt;									// Bewertungsergebnis
	
	protected ViewFrame myHeaderFrame;
	protected ViewFrame myMvFrame;
	protected ViewFrame myAssessFrameFl;
	protected ViewFrame myAssessFrameSt;

	protected HeaderFl myHeaderFl;									// Header für FL-Wirkung
	protected HeaderSt myHeaderSt;									// Header für Stoff
	
	protected Assessment myAssessment;								// Ergebniskontrolle
	
	protected boolean lastSetFl;									// steuert Ergebnis-Darstellung
	/**
	 * Written only by existMst; null when the last search found nothing in the headers it checked.
	 */
	protected Integer lastHeaderRow;								// zuletzt gefundene Header-Zeile
	
	// Verbindung MUSS gesetzt werden!
	// -------------------------------
	@Override
	public void setConnection(ConnDesc con)
	{
		// Only stored here; generators and the assessment read the field when they run, so a new
		// connection affects every later build.
		myCon = con;
	}
	
	// ----------------------------------------
	// ------------ HEADER --------------------
	// ----------------------------------------

	// type: 0 = FL, 1 = ST
	@Override
	public void setHeaderModel(IViewModel model, Map<String,Integer> mstIds, int type)
	{
		// Each case drops the other header, so at most one header is held; a type other than 0 or
		// 1 leaves headers and lastSetFl unchanged.
		switch(type)
		{
			case 0:
				myHeaderFl = new HeaderFl();
				myHeaderFl.setModel(model, mstIds);
				lastSetFl = true;									// Fl zuletzt gesetzt
				myHeaderSt = null;									// es kann nur einen geben!
			break;
			case 1:
				myHeaderSt = new HeaderSt();
				// Only the ST header gets init() before its model is set.
				myHeaderSt.init();
				myHeaderSt.setModel(model, mstIds);
				lastSetFl = false;									// St zuletzt gesetzt
				myHeaderFl = null;									// es kann nur einen geben!
			break;
		}
	}
	
	@Override
	public IViewModel getHeaderModel()
	{
		if(myHeaderFl != null) return(myHeaderFl.getModel());
		if(myHeaderSt != null) return(myHeaderSt.getModel());
		
		return(null);
	}

	// Spalte in Header-Model
	public int getMstIndex()
	{
		// Same lookup as the two methods below; -1 means no header is set, not that the column is
		// missing.
		if(myHeaderFl != null) return(myHeaderFl.getModel().findColumn("MST_ID"));
		if(myHeaderSt != null) return(myHeaderSt.getModel().findColumn("MST_ID"));
		return(-1);
	}
		
	public int getMpvIndex()
	{
		if(myHeaderFl != null) return(myHeaderFl.getModel().findColumn("MP_VEROEDUNG"));
		if(myHeaderSt != null) return(myHeaderSt.getModel().findColumn("MP_VEROEDUNG"));
		return(-1);
	}
		
	public int getErrIndex()
	{
		if(myHeaderFl != null) return(myHeaderFl.getModel().findColumn("ERR"));
		if(myHeaderSt != null) return(myHeaderSt.getModel().findColumn("ERR"));
		return(-1);
	}

	@Override
	public boolean isFl()
	{
		// Also false when no header has been set at all.
		return(myHeaderFl != null);
	}
	
	// ----------------------------------------
	// --------- MIKROPARAMETER ---------------
	// ----------------------------------------
	
	@Override
	public void setMvModel(IViewModel model)
	{
		myMvModel = model;
	}
	
	@Override
	public IViewModel getMvModel()
	{
		return(myMvModel);
	}
	
	@Override
	public IViewModel getAssesModelFl()
	{
		return(myAssessModelFl);
	}
	
	@Override
	public IViewModel getAssesModelSt()
	{
		return(myAssessModelSt);
	}
		
	@Override
	public boolean computeAssessment(Owk owk)
	{
		// Auswertezeug
		if(myAssessment == null)
		{
			// Created once and reused for every later run, with this core passed in.
			myAssessment = new Assessment(this);
		}
		
		// ModelFl anlegen
		if(myHeaderFl != null)
		{
			// The result model is rebuilt on every call, so each run starts from a fresh empty
			// table; if building fails, false is returned before assess runs.
			makeAssessModelFl();
			if(myAssessModelFl == null) return(false);
		}
		
		// ModelSt anlegen
		if(myHeaderSt != null)
		{
			makeAssessModelSt();
			if(myAssessModelSt == null) return(false);
			// The Owk is handed on only for an ST header; with an FL header the argument is
			// ignored.
			myAssessment.setOwk(owk);
		}
		
		// One of the two header references is always null here.
		return(myAssessment.assess(myHeaderFl, myHeaderSt, myMvModel, myAssessModelFl, myAssessModelSt, myCon));
	}
	
	@Override
	public String exportAssessment(String profile)
	{
		// noch nicht implementiert
		return(null);
	}
	
	// ----------------------------------------
	// ---------- FRAME MACHEN ----------------
	// -----------UND ÜBERGABE ----------------
	// ----------------------------------------

	@Override
	public ViewFrame makeHeaderFrame(int type) throws Exception
	{
		// The frame is stored in the header itself so getHeaderFrame can return it later; null
		// comes back when the requested type has no header.
		ViewFrameGenerator vfg = new ViewFrameGenerator();
		vfg.setConnection(myCon);
		IViewModel m = null;
		
		switch(type)
		{	
			case 0:
				if(myHeaderFl == null) return(null);
				m = myHeaderFl.getModel();
				vfg.setViewModel(m, m.getViewDesc());
				myHeaderFl.setFrame(vfg.makeViewFrame());
				return(myHeaderFl.getFrame());
			
			case 1:
				if(myHeaderSt == null) return(null);
				m = myHeaderSt.getModel();
				vfg.setViewModel(m, m.getViewDesc());
				myHeaderSt.setFrame(vfg.makeViewFrame());
				return(myHeaderSt.getFrame());
		}
		
		return(null);
	}
	
	@Override
	public ViewFrame getHeaderFrame(int type)
	{
		switch(type)
		{	
			case 0:
				// Expects a header of the requested type; with none set, the dereference throws a
				// NullPointerException.
				return(myHeaderFl.getFrame());
			
			case 1:
				return(myHeaderSt.getFrame());
		}
		
		return(null);
	}
	
	// liefert 0 (FL), 1 (ST) oder -1 (nicht gefunden)
	public int existMst(String mstId)
	{
		// Example: lastSetFl true and the FL header finds mstId, so lastHeaderRow holds that
		// result and 0 is returned; if FL finds nothing, the ST header is tried and 1 or -1
		// follows.
		int existType = -1;
		
		if(lastSetFl)	// letztes geheadert war FL
		{
			if(myHeaderFl != null)
				lastHeaderRow = myHeaderFl.existMst(mstId);
			if(lastHeaderRow != null)
			{
				existType = 0;
			}
			else
			{	
				if(myHeaderSt != null)
					lastHeaderRow = myHeaderSt.existMst(mstId);
				if(lastHeaderRow != null)
				{
					existType = 1;
				}
			}
		}
		else			// letztes geheadert war ST
		{
			if(myHeaderSt != null)
				lastHeaderRow = myHeaderSt.existMst(mstId);
			if(lastHeaderRow != null)
			{
				existType = 1;
			}
			else
			{	
				if(myHeaderFl != null)
					lastHeaderRow = myHeaderFl.existMst(mstId);
				if(lastHeaderRow != null)
				{
					existType = 0;
				}
			}
		}
		
		return(existType);
	}
	
	public Integer getHeaderRow()
	{
		return(lastHeaderRow);
	}
	
	// --------------------------------------
	
	public ViewFrame makeMvFrame() throws Exception
	{
		ViewFrameGenerator vfg = new ViewFrameGenerator();
		vfg.setConnection(myCon);
		// Requires setMvModel beforehand, because the model's view description is read here.
		vfg.setViewModel(myMvModel, myMvModel.getViewDesc());
		
		myMvFrame = vfg.makeViewFrame();
		
		return(myMvFrame);
	}
	
	public ViewFrame getMvFrame()
	{
		return(myMvFrame);
	}
	
	// --------------------------------------
	
	@Override
	public ViewFrame makeAssessFrameFl() throws Exception
	{
		ViewFrameGenerator vfg = new ViewFrameGenerator();
		vfg.setConnection(myCon);
		// Requires computeAssessment to have built myAssessModelFl; after resetAssessFrameFl this
		// is null until the next run.
		vfg.setViewModel(myAssessModelFl, myAssessModelFl.getViewDesc());

		myAssessFrameFl=vfg.makeViewFrame();

		return(myAssessFrameFl);
	}
	
	@Override
	public ViewFrame makeAssessFrameSt() throws Exception
	{
		ViewFrameGenerator vfg = new ViewFrameGenerator();
		vfg.setConnection(myCon);
		vfg.setViewModel(myAssessModelSt, myAssessModelSt.getViewDesc());

		myAssessFrameSt = vfg.makeViewFrame();

		return(myAssessFrameSt);
	}
	
	@Override
	public ViewFrame getAssessFrameFl()
	{
		return(myAssessFrameFl);
	}

	@Override
	public void resetAssessFrameFl()
	{
		// Clearing the model as well makes getAssesModelFl return null until computeAssessment
		// builds a new one.
		myAssessFrameFl = null;
		myAssessModelFl = null;		// wird neu angelegt
	}
	
	@Override
	public ViewFrame getAssessFrameSt()
	{
		return(myAssessFrameSt);
	}

	@Override
	public void resetAssessFrameSt()
	{
		myAssessFrameSt = null;
		myAssessModelSt = null;		// wird neu angelegt
	}
	
	// --------------------------------------
	
	// leere Ergebnistabellen erzeugen
	protected void makeAssessModelFl()
	{
		ViewModelGenerator vmg = new ViewModelGenerator();

		vmg.setConnection(myCon);
		vmg.setNoData();

		vmg.setViewName("WBT_ERGEBNIS_FL");
		
		try
		{
			myAssessModelFl = vmg.makeViewModel();
		}
		catch(Exception exc)
		{
			// A null model makes computeAssessment return false; the cause goes only to
			// Global.err.
			myAssessModelFl = null;
			Global.err("can't make assess model", exc);
		}
	}

	protected void makeAssessModelSt()
	{
		ViewModelGenerator vmg = new ViewModelGenerator();

		vmg.setConnection(myCon);
		vmg.setNoData();

		vmg.setViewName("WBT_ERGEBNIS_ST");
		
		try
		{
			// Same steps as the FL variant, but on the view WBT_ERGEBNIS_ST.
			myAssessModelSt = vmg.makeViewModel();
		}
		catch(Exception exc)
		{
			myAssessModelSt = null;
			Global.err("can't make assess model", exc);
		}
	}

	// ----------------- Andere Methoden -------------------
	@Override
	public boolean isLastSetFl()
	{
		// Reports the type last passed to setHeaderModel, which also sets the search order in
		// existMst.
		return(lastSetFl);
	}
	
}
