package xcnf.tmpPackage.pdfGen.thalis.berichte;

import com.lowagie.text.Document;

import xcnf.tmpPackage.pdfGen.wfis.berichte.IViewRowModel;

/**
 * Beschreibt ein Element des Reports welches dem Dokument hinzugefügt
 * werden kann. Es muss immer ein Datenzeilenmodell übergeben werden;
 * wenn es für die konkrete Implementierung keinen Sinn ergibt kann
 * ein leeres view-Lookup verwendet werden.
 * 
 */
public interface ReportElement {

	/**
	 * Fügt ein neues Element zum Dokument hinzu.
	 * 
	 * @param doc Das Dokument
	 * @param currentRow Die aktuelle Datenzeile
	 * @throws Exception Im Fehlerfall
	 */
	void addToDocument(Document doc, IViewRowModel currentRow) throws Exception;
	
}
