/*
 * Declares the calls that configure a DAC: parent component, view model, parameters, connection,
 * view name, where and order-by clauses, then init.
 */
package xcnf.dacPackage;

import javax.swing.JComponent;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.IViewModel;

/**
 * Package-private, so only types in xcnf.dacPackage can refer to it.
 */
interface IDac {

	// DACに親のGUIコンポーネントを設定する
	void setJComponent(JComponent jComponent);

	// DACの親のGUIコンポーネントを取得する
	JComponent getJComponent();

	// DACに使用するViewModelを設定する
	void setViewModel(IViewModel viewModel);

	// DACにパラメータを設定する
	void parseParams(String params) throws Exception;

	// DACにDBの接続情報を設定する
	void setConnection(ConnDesc connDesc);

	// DACに使用するViewの名前を設定する
	void setViewName(String viewName) throws Exception;

	// DACにWhere句をリセットする
	void resetWhere();

	// DACにWhere句を追加する
	void addWhere(String where);

	// DACにOrderBy句をリセットする
	void resetOrderBy();

	// DACにOrderBy句を追加する
	void addOrderBy(String orderBy);

	// DACを初期化する
	void init() throws Exception;
}
