/*
 * Supplies print items with a data model by id and with the odd or even header page.
 */
package form.print;

import form.FormPage;

import xcnf.basicPackage.IDataModel;

public interface IPrintParams
{
	public IDataModel getViewModel(String id);
	public FormPage getHeaderPage(boolean odd);
}
