/*
 * Runs a background job that writes to an ILog: run calls the overridable doRun, records any
 * Exception, then calls notifyFinish. setLog must come first, because run uses myLog without a
 * null check.
 */
package xcnf.utilsPackage;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.ILog;

public class Logrun implements Runnable {
	
	public final void setLog(ILog log) {
		myLog = log;
		myException = null;
	}
	
	public final ILog getLog() {
		return myLog;
	}
	
	public final void run() {
		Thread.yield();
		try {
			doRun();
		} 
		catch (Exception exc) {
			Global.err("", exc);
			myException = exc;
		}
		myLog.notifyFinish();

	}
	
	/**
	* Simulates some action and prints step numbers
	*/
	protected void doRun() throws Exception {
		int steps = 50;
		int interval = 500;

		try {
			for (int i=0; i<steps; i++) {
				println("Step"+i);
				Thread.sleep(interval);
			}
		} 
		catch (Exception exc) { }

	}
	
	protected final void print(String text) {
		if (myLog != null) myLog.print(text);
	}
	
	/**
	 * Sends each newline-separated piece as its own line, so "a\nb" gives "a" and "b"; a trailing
	 * newline adds no empty line, and empty text prints nothing.
	 */
	protected final void println(String text) {
		if (myLog == null) return;
		int pos;
		while (text.length() > 0) {
			pos = text.indexOf('\n');
			if (pos == -1) {
				myLog.println(text);
				text = "";
			}
			else {
				myLog.println(text.substring(0, pos));
				text = text.substring(pos+1);
			}
		}
	}
	
	public final boolean isCancelled() {
		return myLog == null? false : myLog.isCancelled();
	}
	
	public final Exception getException() {
		return myException;
	}
	
	protected ILog myLog;
	protected Exception myException;
}
