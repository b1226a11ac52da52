/*
 * Factory contract that builds a form item for a data model. The shown separators return
 * themselves.
 */
package form;

import xcnf.basicPackage.IDataModel;

public interface IItemParams {

	public IFormItem makeItem(IDataModel m) throws Exception;
	
	public boolean spacebefore();

}
