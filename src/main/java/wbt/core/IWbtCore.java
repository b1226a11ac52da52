/*
 * Declares the core's operations: setting a connection, holding header and measure view models,
 * computing an assessment from an Owk and exporting it to a file, and creating, fetching and
 * resetting the header frame and the two assessment frames.
 */
package wbt.core;

import java.util.Map;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.IViewModel;
import xcnf.cnfViewPackage.ViewFrame;

public interface IWbtCore
{
	int FL_TYPE = 0;
	int ST_TYPE = 1;
	
	void setConnection(ConnDesc conn);
	void setHeaderModel(IViewModel model, Map<String, Integer> allFl, int type);
	IViewModel getHeaderModel();
	boolean isFl();
	void setMvModel(IViewModel model);
	IViewModel getMvModel();
	IViewModel getAssesModelFl();
	IViewModel getAssesModelSt();
	boolean computeAssessment(Owk owk);
	String exportAssessment(String fileName);
	
	ViewFrame makeHeaderFrame(int type) throws Exception;
	ViewFrame getHeaderFrame(int type);
	ViewFrame makeAssessFrameFl() throws Exception;
	ViewFrame makeAssessFrameSt() throws Exception;
	ViewFrame getAssessFrameFl();
	void resetAssessFrameFl();
	ViewFrame getAssessFrameSt();
	void resetAssessFrameSt();
	boolean isLastSetFl();
}
