/*
 * Describes a connection for file-based import and export: it keeps view models by name and passes
 * every database operation to an optional wrapped ConnDesc. Models added on an instance go into
 * its own table, and a static table shared by all instances serves as the fallback in
 * getViewModel. confirmModels, modifyModels and isAnyViewModelModified only visit the instance
 * table. With no wrapped connection, the connection, statement and key-list calls throw
 * UnsupportedOperationException, the reset calls do nothing, and close, commit and rollback return
 * false.
 */
package xcnf.exportPackage;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.IViewModel;

public class FileConn extends ConnDesc {

	/**
	 * Shared by every instance and read by getViewModel only when the instance table has no model
	 * under the name.
	 */
	protected final static Map<String, IViewModel> glbViewModelTable = new HashMap<String, IViewModel>();

	protected final Map<String, IViewModel> viewModelTable = new HashMap<String, IViewModel>();

	protected String filePath;

	/**
	 * Null means file-only use; every database method below checks it before delegating.
	 */
	protected ConnDesc wrappedDbCd;

	protected String myVersion;

	protected String myRootViewName;

	public FileConn() {
		this(null);
	}

	public FileConn(String filePath) {
		super();
		this.filePath = filePath;
	}

	public String getFilePath() {
		return this.filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public void setVersion(String version) {
		this.myVersion = version;
	}

	public String getVersion() {
		return this.myVersion;
	}

	public void setRootViewName(String name) {
		this.myRootViewName = name;
	}

	public String getRootViewName() {
		return this.myRootViewName;
	}

	// the first model registered under a name is kept
	public static void glbAddViewModel(String name, IViewModel model) {
		// A name stored with a null model counts as free and can be filled later.
		if (glbViewModelTable.get(name) == null) {
			glbViewModelTable.put(name, model);
		}
	}

	// the first model registered under a name is kept
	public void addViewModel(String name, IViewModel model) {
		if (this.viewModelTable.get(name) == null) {
			this.viewModelTable.put(name, model);
		}
	}

	/**
	 * Confirms only this instance's models; models in the global table are left alone.
	 */
	public void confirmModels() {
		for (IViewModel viewModel : this.viewModelTable.values()) {
			viewModel.confirm();
		}
	}

	/**
	 * Each model in this instance's table is passed to the modifier's modifyAfter; global models
	 * are not.
	 */
	public void modifyModels(IImportModifier m) {
		for (IViewModel viewModel : this.viewModelTable.values()) {
			m.modifyAfter(viewModel);
		}
	}

	/**
	 * The instance table wins. For example, if "A" is in both tables, the instance's model is
	 * returned. If it is only global, the global one is returned. If it is in neither, the result
	 * is null.
	 */
	public IViewModel getViewModel(String name) {
		IViewModel result = this.viewModelTable.get(name);
		if (result == null) {
			result = glbViewModelTable.get(name);
		}
		return result;
	}

	/**
	 * Stops at the first modified model. An empty table gives false.
	 */
	public boolean isAnyViewModelModified() {
		for (IViewModel viewModel : this.viewModelTable.values()) {
			if (viewModel.isModified()) {
				return true;
			}
		}
		return false;
	}

	public void setDbConn(ConnDesc con) {
		this.wrappedDbCd = con;
	}

	public ConnDesc getDbConn() {
		return this.wrappedDbCd;
	}

	@Override
	public String getDbUser() {
		// Calls that must hand back a database object fail loudly when there is no wrapped
		// connection, while the transaction calls below report false.
		if (null == this.wrappedDbCd) {
			throw new UnsupportedOperationException();
		}
		return this.wrappedDbCd.getDbUser();
	}

	@Override
	public Connection getConnection() throws SQLException {
		if (null == this.wrappedDbCd) {
			throw new UnsupportedOperationException();
		}
		return this.wrappedDbCd.getConnection();
	}

	@Override
	public Statement getQueryStatement() throws SQLException {
		if (null == this.wrappedDbCd) {
			throw new UnsupportedOperationException();
		}
		return this.wrappedDbCd.getQueryStatement();
	}

	@Override
	public Statement getSeqQueryStatement() throws SQLException {
		if (null == this.wrappedDbCd) {
			throw new UnsupportedOperationException();
		}
		return this.wrappedDbCd.getSeqQueryStatement();
	}

	@Override
	public Statement getUpdateStatement() throws SQLException {
		if (null == this.wrappedDbCd) {
			throw new UnsupportedOperationException();
		}
		return this.wrappedDbCd.getUpdateStatement();
	}

	public void reset(Exception e) {
		if (null == this.wrappedDbCd) {
			return;
		}
		this.wrappedDbCd.reset(e);
	}

	@Override
	public void reset(SQLException e) {
		if (null == this.wrappedDbCd) {
			return;
		}
		this.wrappedDbCd.reset(e);
	}

	@Override
	public void reset() {
		if (null == this.wrappedDbCd) {
			return;
		}
		this.wrappedDbCd.reset();
	}

	/**
	 * False here means there was no wrapped connection to close.
	 */
	@Override
	public boolean close() {
		if (null == this.wrappedDbCd) {
			return false;
		}
		return this.wrappedDbCd.close();
	}

	@Override
	public boolean commit() {
		if (null == this.wrappedDbCd) {
			return false;
		}
		return this.wrappedDbCd.commit();
	}

	@Override
	public boolean rollback() {
		if (null == this.wrappedDbCd) {
			return false;
		}
		return this.wrappedDbCd.rollback();
	}

	@Override
	public void addKeylist(String name) {
		if (null == this.wrappedDbCd) {
			throw new UnsupportedOperationException();
		}
		this.wrappedDbCd.addKeylist(name);
	}

	@Override
	public void reloadKeylists() {
		if (null == this.wrappedDbCd) {
			throw new UnsupportedOperationException();
		}
		this.wrappedDbCd.reloadKeylists();
	}
}
