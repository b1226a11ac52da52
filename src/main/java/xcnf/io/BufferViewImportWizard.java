/*
 * Imports rows into a per-session import buffer view and then opens that buffer for review. Each
 * output format created by the factory gets its own connection copied from the base one; its init
 * obtains a session number stored in the session field, and doAfterFinished later filters the
 * review frame on it. Rows go through a prepared SQL format wrapped by a hospital format whose
 * processPatient hook executes one extra statement per call. Connections are rolled back and
 * closed when a format is destroyed, and the review frame's own connection when that frame closes.
 */
package xcnf.io;

import generic.io.DataFormatContext;
import generic.io.DataObject;
import generic.io.HospitalOutputDataFormat;
import generic.io.OutputDataFormat;
import generic.io.SQLPreparedOutputDataFormat;

import java.lang.reflect.UndeclaredThrowableException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

import org.apache.commons.dbutils.DbUtils;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.ConnDescs;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewDescModifier;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.ViewDesc;
import xcnf.cnfViewPackage.ViewFrame;
import xcnf.cnfViewPackage.ViewFrameGenerator;

/**
 * Wizard to import data into a buffer view.
 */
public final class BufferViewImportWizard extends AbstractViewImportWizard {

	/**
	 * Set by the output format's init during the import and read by doAfterFinished; it holds the
	 * last value set.
	 */
	protected int session;

	/* (non-Javadoc)
	 * @see xcnf.io.AbstractViewImportWizard#makeViewOutputDataFormatFactory(xcnf.basicPackage.IViewModel, xcnf.basicPackage.ConnDesc)
	 */
	@Override
    ViewOutputDataFormatFactory makeViewOutputDataFormatFactory(
			final IViewModel viewModel, final ConnDesc baseConnDesc) {
		return new BufferViewOutputDataFormatFactory(viewModel, baseConnDesc);
	}

	/* (non-Javadoc)
	 * @see xcnf.io.AbstractViewImportWizard#doAfterFinished(xcnf.basicPackage.IViewModel, xcnf.basicPackage.ConnDesc)
	 */
	@Override
    void doAfterFinished(final IViewModel viewModel, final ConnDesc baseConnDesc) {
		
		ViewFrame vf = null;
		// The review frame works on its own connection copy; ownership of it passes to the frame's
		// close listener only if the frame ends up visible.
		final ConnDesc importConnDesc = ConnDescs.newConnDesc(baseConnDesc);
		
		try {

			final ViewFrameGenerator generator = new ViewFrameGenerator();
			generator.setConnection(importConnDesc);
			generator.setViewName(Utilities.importBufferViewNameFor(viewModel));
			generator.setModifier(new IViewDescModifier() {
				public void modifyViewDesc(final ViewDesc viewDesc) {
					viewDesc.selectFirst = false;
				}
			});
			// Limits the buffer view to rows of this import's session.
			generator.addWhere(Utilities.sessionSQLEqualTermFor(session));
			vf = generator.makeViewFrame();

			vf.addInternalFrameListener(new InternalFrameAdapter() {

				/**
				 * @param e
				 * @see javax.swing.event.InternalFrameAdapter#internalFrameClosed(javax.swing.event.InternalFrameEvent)
				 */
				@Override
                public void internalFrameClosed(final InternalFrameEvent e) {
					// Closing the frame discards uncommitted edits while the connection is still
					// open, and closes the connection even if that check fails.
					try {
						// Undo any uncommitted changes.
						if ( ! importConnDesc.getConnection().isClosed() ) {
    						importConnDesc.rollback();
						}
					} catch (final SQLException ex) {
						Global.err("can't savely rollback any uncommited changes", ex);
					} finally {
						importConnDesc.close();
					}
				}

			});

			vf.setVisible(true);

		} catch (Exception ex) {

			Global.err("Beim \u00d6ffnen des Importpuffers (Vorgang Nr. " + session + ") ist ein Fehler aufgetreten.", ex);

		} finally {
			
			// If the frame was never built or is not visible, no listener will release the
			// connection, so it is rolled back and closed here and any built frame disposed.
			if ( ( null == vf ) || ! vf.isVisible() ) {
				importConnDesc.rollback();
				importConnDesc.close();
				if ( null != vf ) {
					vf.dispose();
				}
			}
			
		}

	}

	protected final class BufferViewOutputDataFormatFactory extends
			AbstractViewOutputDataFormatFactory {

		public BufferViewOutputDataFormatFactory(final IViewModel viewModel, final ConnDesc baseConnDesc) {
			super(viewModel, baseConnDesc);
		}

		/**
		 * @return
		 * @see generic.io.OutputDataFormatFactory#makeOutputDataFormat()
		 */
	    @Override
		public OutputDataFormat makeOutputDataFormat() {
			// Its init records this import's session on the outer wizard using the context's own
			// connection; destroy rolls back what is uncommitted on that connection, then closes
			// it and calls super.destroy even when the rollback throws.
			final OutputDataFormat sqlPreparedOutputDataFormat = new SQLPreparedOutputDataFormat() {

				public void init(final DataFormatContext ctx) throws Exception {
					super.init(ctx);
					BufferViewImportWizard.this.session = Utilities
							.bufferViewImportSessionFor(
									BufferViewOutputDataFormatFactory.this.getViewModel(),
									((ViewOutputDataFormatContext) ctx)
											.getConnDesc(), true);
				}

				public void destroy() throws Exception {
					final ViewOutputDataFormatContext ctx = (ViewOutputDataFormatContext) this.ctx;
					try {
						ctx.getConnDesc().rollback();
					} finally {
						ctx.getConnDesc().close();
						super.destroy();
					}
				}

			};

			final OutputDataFormat hospitalOutputDataFormat = new HospitalOutputDataFormat(
					sqlPreparedOutputDataFormat) {

				// Runs one SQL statement built from the data object and the optional error. An
				// SQLException resets the connection with that failure, while other exceptions are
				// swallowed.
				protected void processPatient(final DataObject dob,
						final Throwable ex) {
					final SQLPreparedOutputDataFormat out = (SQLPreparedOutputDataFormat) getOutputDataFormat();
					final ViewOutputDataFormatContext ctx = (ViewOutputDataFormatContext) out
							.getDataFormatContext();
					Connection connection = null;
					Statement stmt = null;
					ResultSet rs = null;
					SQLException failure = null;
					try {
						connection = ctx.getConnDesc().getConnection();
						stmt = connection.createStatement();
						final String sql = Utilities
								.patientImportBufferSQLStatementFor(
										BufferViewOutputDataFormatFactory.this.getViewModel(), dob, ex);
						stmt.execute(sql);
					} catch (final SQLException sqle) {
						failure = sqle;
					} catch (final Exception ignored) {
						// Other errors are ignored.
					} finally {
						DbUtils.closeQuietly(rs);
						DbUtils.closeQuietly(stmt);
						if (failure != null)
							ctx.getConnDesc().reset(failure);
					}

				}

			};

			return hospitalOutputDataFormat;

		}

		/**
		 * @param format
		 * @throws Exception
		 * @see generic.io.OutputDataFormatFactory#initOutputDataFormat(generic.io.OutputDataFormat)
		 */
	    @Override
		public void initOutputDataFormat(final OutputDataFormat format)
				throws Exception {
			// A fresh connection copy per format, released later by that format's destroy.
			final ConnDesc importConnDesc = ConnDescs
					.newConnDesc(getBaseConnDesc());
			format.init(new BufferViewOutputDataFormatContext(getViewModel(),
					importConnDesc));
		}

	}

	protected static final class BufferViewOutputDataFormatContext extends
			AbstractViewOutputDataFormatContext {

		public BufferViewOutputDataFormatContext(
				final IViewModel viewModel, final ConnDesc connDesc) {
			super(viewModel, connDesc);
		}

		/**
		 * @param key
		 * @return
		 * @see generic.io.DataFormatContext#getDataFormatProperty(java.lang.String)
		 */
		public Object getDataFormatProperty(final String key) {
			// Answers two keys: SQLStatement1 gives the import buffer SQL for the view model and
			// JdbcConnection the context's connection; any other key yields null. The checked
			// SQLException is wrapped because this method declares no exceptions.
			if (key == null)
				throw new IllegalArgumentException(
						"Illegal null key encountered.");
			Object value = null;
			if (key.equals("SQLStatement1")) {
				value = Utilities.importBufferSQLStatementFor(getViewModel());
			} else if (key.equals("JdbcConnection")) {
				try {
					value = getConnDesc().getConnection();
				} catch (final SQLException sqle) {
					throw new UndeclaredThrowableException(sqle);
				}
			}
			return value;
		}

	}

}
