/*
 * Runs an import wizard dialog for the table behind a view panel and keeps what the user chose so
 * the caller can read column assignments afterwards. doImport builds the dialog, wiring its
 * profile and dictionary hooks to database views reached through the base connection, and hands it
 * target metadata plus an output format factory from the subclass. When the dialog ends with
 * status 1 the subclass's doAfterFinished runs; in every case the metadata and the dialog's
 * properties are then stored in importResult. getImportIndex reads that result, so it must only be
 * called after doImport.
 */
package xcnf.io;

import generic.io.DataObjectMetaData;
import generic.ui.importwizard.Dictionary;
import generic.ui.importwizard.ImportWizardDialog;
import generic.ui.importwizard.Profile;
import generic.ui.importwizard.SimpleProfile;
import generic.util.map.MatchMap;

import java.awt.Component;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IImport;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.cnfViewPackage.CmdPanelOkCancel;
import xcnf.cnfViewPackage.ViewDialog;
import xcnf.cnfViewPackage.ViewDialogGenerator;
import xcnf.cnfViewPackage.ViewModelGenerator;
import xcnf.utilsPackage.QueryMap;
import xcnf.utilsPackage.ViewMap;

public abstract class AbstractViewImportWizard implements IImport {

	final Logger log = LoggerFactory.getLogger(AbstractViewImportWizard.class);

	/**
	 * Each thread gets its own clone of the shared number format, because NumberFormat instances
	 * are not safe for concurrent use; the wizard reads it through getNumberFormat.
	 */
	static final ThreadLocal<NumberFormat> THREAD_LOCAL_NUMBER_FORMAT = new ThreadLocal<NumberFormat>() {
		@Override
		protected synchronized NumberFormat initialValue() {
			return (NumberFormat) Global.doubleFormat.clone();
		}
	};

	/**
	 * Per-thread date and time format in the default style, handed to the wizard by getDateFormat,
	 * kept per thread for the same reason as the number format.
	 */
	static final ThreadLocal<DateFormat> THREAD_LOCAL_DATE_FORMAT = new ThreadLocal<DateFormat>() {
		@Override
		protected synchronized DateFormat initialValue() {
			return DateFormat.getDateTimeInstance();
		}
	};

	/**
	 * Set at the end of doImport to a Result; getImportIndex rejects anything else, including the
	 * null held before the first import.
	 */
	protected Object importResult;

	AbstractViewImportWizard() {
		super();
	}

	/**
	 * Supplies the factory whose output formats receive the imported rows for the given view
	 * model.
	 */
	abstract ViewOutputDataFormatFactory makeViewOutputDataFormatFactory(
			final IViewModel viewModel, final ConnDesc baseConnDesc);

	/**
	 * Called only when the wizard closes with status 1.
	 */
	abstract void doAfterFinished(final IViewModel viewModel,
			final ConnDesc baseConnDesc);

	@Override
	public void doImport(final IViewPanel viewPanel, final Object params,
			final ConnDesc baseConnDesc) throws Exception {
		boolean optionMulti = false;
		// Process command line parameters.
		if (params != null) {
			// Params is read as whitespace-separated tokens and only the exact token -multi is
			// recognised, e.g. "-x -multi" turns on multi-field assignment while other tokens are
			// ignored.
			final String tokens = params.toString();
			final StringTokenizer tokenizer = new StringTokenizer(tokens == null ? ""
					: tokens);
			while (tokenizer.hasMoreTokens()) {
				final String token = tokenizer.nextToken();
				if (token.equals("-multi"))
					optionMulti = true;
			}
		}
		// Copied into an effectively final local so the anonymous dialog's initializer can read
		// it.
		final boolean multi = optionMulti;

		// Seeds the wizard with the last used import file name; the same Properties object is read
		// back after the dialog closes.
		Properties props = new Properties();
		if (null != Global.importFile) {
			props.setProperty("file.name", Global.importFile);
		}

		final ImportWizardDialog wizardDialog = new ImportWizardDialog(
				Global.mainFrame, true, props) {
			private static final long serialVersionUID = -653441594717513043L;

			{
				setMultiFieldAssignmentEnabled(multi);
			}

			protected DateFormat getDateFormat() {
				return THREAD_LOCAL_DATE_FORMAT.get();
			}

			protected NumberFormat getNumberFormat() {
				return THREAD_LOCAL_NUMBER_FORMAT.get();
			}

			/**
			 * @param parentComponent
			 * @see generic.ui.importwizard.ImportWizardDialog#showSelectProfileDialog(java.awt.Component)
			 */
			@Override
			protected Profile showSelectProfileDialog(
					final Component parentComponent) {
				// Lets the user pick a stored profile from the profile view, restricted to the
				// current view name. A profile is returned only when the command panel reports
				// option 1 and a row is selected; otherwise null.
				Profile profile = null;
				final String profileViewName = "XCNF_GENERIC_IMPORT_PROFILE";
				final ViewDialogGenerator generator = new ViewDialogGenerator();
				generator.setConnection(baseConnDesc);
				generator.setViewName(profileViewName);
				generator.addWhere("PARAM.VIEW_NAME='"
						+ viewPanel.getViewName() + "'");
				generator.setCmdPanel(CmdPanelOkCancel.class.getName(), "");
				final ViewDialog viewDialog = generator.makeViewDialog(true,
						false);
				final IViewPanel profilePanel = viewDialog.getViewPanel();
				final JTable table = profilePanel.getJTable();
				profilePanel.start();
				viewDialog.setVisible(true);
				viewDialog.dispose();
				final CmdPanelOkCancel cmdPanel = (CmdPanelOkCancel) profilePanel
						.getCmdPanel();
				if (cmdPanel.getOption() == 1) {
					final int selectedRow = table.getSelectedRow();
					if (selectedRow != -1) {
						final IViewModel viewModel = profilePanel.getViewModel();
						final String title = (String) viewModel.getValueAt(selectedRow, 3);
						final String comment = (String) viewModel.getValueAt(selectedRow, 5);
						final String chunk4 = (String) viewModel.getValueAt(selectedRow, 4);// Chunk
																// 2
						final String chunk6 = (String) viewModel.getValueAt(selectedRow, 6);// Chunk
																// 1
						final String chunk7 = (String) viewModel.getValueAt(selectedRow, 7);// Chunk
																// 0
						byte[] options = null;
						// Profile text is stored in one of two layouts matching saveProfile: a
						// small payload sits as plain text in column 4 with column 7 empty, while
						// a larger one is split into chunks held in columns 7, 6 and 4, which are
						// concatenated back in that order and unpacked.
						if (chunk7 == null) {
							// String.getBytes uses the platform charset, mirroring the
							// ByteArrayOutputStream.toString used when saving.
							options = chunk4 != null ? chunk4.getBytes() : null;
						} else {
							final String packed = chunk7
									+ (chunk6 != null ? chunk6 : "")
									+ (chunk4 != null ? chunk4 : "");
							options = Utilities.unpack(packed);
						}
						profile = new SimpleProfile();
						profile.setTitle(title);
						profile.setComment(comment);
						// A row without payload still yields a profile, carrying title and comment
						// but no properties.
						if (options != null) {
							final ByteArrayInputStream bis = new ByteArrayInputStream(
									options);
							final Properties properties = new Properties();
							try {
								properties.load(bis);
								if (AbstractViewImportWizard.this.log.isInfoEnabled()) {
									AbstractViewImportWizard.this.log.info("Import profile properties are configured as follows.");
									for (final Map.Entry<Object, Object> entry : properties
											.entrySet()) {
										AbstractViewImportWizard.this.log.info("Import profile property key "
												+ entry.getKey() + " = "
												+ entry.getValue());
									}
								}
							} catch (final IOException ignored) {
								// This should never happen with an in-memory stream.
							}
							profile.setProperties(properties);
						}
					}
				}
				return profile;
			}

			/**
			 * @param profile
			 * @see generic.ui.importwizard.ImportWizardDialog#doSaveProfile(generic.ui.importwizard.Profile)
			 */
			@Override
			protected boolean doSaveProfile(final Profile profile) {
				// saveProfile is protected and non-final, so a subclass override takes effect
				// here; its boolean goes back to the wizard unchanged.
				return AbstractViewImportWizard.this.saveProfile(baseConnDesc, viewPanel, profile);
			}

			protected static final String dictViewName = "XCNF_DICT";

			// Dictionaries built during this dialog, keyed by the string form of the DICT_NR
			// value, so repeated selections reuse the same instance and its already loaded map.
			protected final Map<String, Dictionary> dictCache = new HashMap<String, Dictionary>();

			/**
			 * @see generic.ui.importwizard.ImportWizardDialog#showSelectDictionaryDialog(java.awt.Component)
			 */
			@Override
			protected Dictionary showSelectDictionaryDialog(
					final Component parentComponent) {
				// Shows the dictionary view for a single-row pick; the chosen row's first column
				// is the cache key, and a dictionary is built only on a cache miss.
				Dictionary dictionary = null;
				final ViewDialogGenerator generator = new ViewDialogGenerator();
				generator.setConnection(baseConnDesc);
				generator.setViewName(dictViewName);
				generator.setCmdPanel(CmdPanelOkCancel.class.getName(), "");
				final ViewDialog viewDialog = generator.makeViewDialog(true,
						false);
				final IViewPanel viewPanel = viewDialog.getViewPanel();
				final JTable table = viewPanel.getJTable();
				table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
				viewDialog.setVisible(true);
				viewDialog.dispose();
				final CmdPanelOkCancel cmdPanel = (CmdPanelOkCancel) viewPanel
						.getCmdPanel();
				if (cmdPanel.getOption() == 1) {
					final int selectedRow = table.getSelectedRow();
					if (selectedRow != -1) {
						final IViewModel viewModel = viewPanel.getViewModel();
						final Object dictNr = viewModel.getValueAt(selectedRow,
								0);
						dictionary = dictCache.get("" + dictNr);
						if (null == dictionary) {
							dictionary = makeDictionary(viewModel, selectedRow);
							dictCache.put("" + dictNr, dictionary);
						}
					}
				}
				return dictionary;
			}

			/**
			 * @param id
			 * @return
			 * @see generic.ui.importwizard.ImportWizardDialog#doLoadDictionary(java.lang.String)
			 */
			public Dictionary doLoadDictionary(final String id) {
				// Resolves a dictionary id without a dialog. The id is trimmed and normalised
				// through BigDecimal before going into the where clause, e.g. " 12 " becomes
				// DICT_NR=12. A non-numeric id, any query failure or a result with other than
				// exactly one row returns null; a hit is cached under the id exactly as passed.
				Dictionary dictionary = dictCache.get(id);
				if (null == dictionary) {
					final ViewModelGenerator generator = new ViewModelGenerator();
					generator.setConnection(baseConnDesc);
					generator.setViewName(dictViewName);
					try {
						generator.setWhere("DICT_NR="
								+ new BigDecimal(id.trim()).toPlainString());
						final IViewModel viewModel = generator.makeViewModel();
						if (viewModel.getRowCount() == 1) {
							dictionary = makeDictionary(viewModel, 0);
							dictCache.put(id, dictionary);
						}
					} catch (final Exception ignored) {
						// The dictionary stays unresolved.
					}
				}
				return dictionary;
			}

			protected Dictionary makeDictionary(final IViewModel viewModel,
					final int rowIndex) {
				// Reads the dictionary row by position: 0 id, 1 title, 2 regex flag, 3 cached
				// flag, 4 lazy flag, 5 optional query; the anonymous Dictionary below captures
				// these values.
				final Object id = viewModel.getValueAt(rowIndex, 0);
				final String title = (String) viewModel.getValueAt(rowIndex, 1);
				final Boolean regex = (Boolean) viewModel.getValueAt(rowIndex,
						2);
				final Boolean cached = (Boolean) viewModel
						.getValueAt(rowIndex, 3);
				final Boolean lazy = (Boolean) viewModel.getValueAt(rowIndex, 4);
				final String query = (String) viewModel.getValueAt(rowIndex, 5);
				final Dictionary dictionary = new Dictionary() {

					// Built on the first getMap call and reused afterwards.
					protected Map map;

					/**
					 * @return
					 * @see generic.ui.importwizard.Dictionary#getID()
					 */
					@Override
					public String getID() {
						return id + "";
					}

					/**
					 * @return
					 * @see generic.ui.importwizard.Dictionary#getTitle()
					 */
					@Override
					public String getTitle() {
						return title;
					}

					/**
					 * @return
					 * @see generic.ui.importwizard.Dictionary#getMap()
					 */
					@Override
					public Map getMap() {
						if (null == map) {
							// The base map decides storage: a MatchMap when regex is set,
							// otherwise a HashMap when cached is set, otherwise none.
							Object baseMap = regex ? new MatchMap() : cached ? new HashMap() : null;
							// Without a query, entries come from the dictionary item view for this
							// DICT_NR, with IKEY as key and IVAL as value; with a query, the
							// stored SQL supplies them.
							if (null == query) {
								final String dictItemViewName = "XCNF_DICT_ITEM";
								final String whereClause = "DICT_NR=" + id;
								final ViewMap viewMap = new ViewMap((Map) baseMap,
										baseConnDesc, dictItemViewName, whereClause,
										"IKEY", "IVAL");
								// Loading of MatchMap forced.
								if (false == lazy || regex)
									viewMap.loadAll();
								map = viewMap;
							} else {
								final QueryMap queryMap = new QueryMap((Map) baseMap,
										baseConnDesc, query);
								// Loading of MatchMap forced.
								if (false == lazy || regex)
									queryMap.loadAll();
								map = queryMap;
							}
							// For regex dictionaries the caller gets the MatchMap that was passed
							// in as the base, not the wrapper around it.
							if (regex)
								map = (Map) baseMap;
						}
						return map;
					}

				};
				return dictionary;
			}

		};

		// Target metadata and the output factory both use the panel's view model, so
		// loadAssignments can later recover column indices from that metadata.
		wizardDialog.setDefaultProfile(new DefaultImportProfile());
		final DataObjectMetaData targetMetaData = new DefaultViewDataObjectMetaDataAdaptor(
				viewPanel.getViewModel());
		wizardDialog.setTargetMetaData(targetMetaData);
		final ViewOutputDataFormatFactory outDataFormatFactory = makeViewOutputDataFormatFactory(
				viewPanel.getViewModel(), baseConnDesc);
		wizardDialog.setOutputDataFormatFactory(outDataFormatFactory);
		jwizardcomponent.Utilities.centerComponentOnScreen(wizardDialog);
		wizardDialog.setVisible(true);
		wizardDialog.dispose();
		// A cancelled wizard skips doAfterFinished but still records its result below.
		if (wizardDialog.getStatus() == 1) {
			doAfterFinished(viewPanel.getViewModel(), baseConnDesc);
		}
		
		// The dialog may have changed file.name in props; a blank or missing value keeps the
		// previous global file name.
		String importFile = props.getProperty("file.name");
		if ((importFile != null) && ((importFile = importFile.trim()).length() > 0)) {
			Global.importFile = importFile;
		}

		importResult = new Result(targetMetaData, props);
	}

	/**
	 * Snapshot of one import: the target metadata and the dialog's properties, from which column
	 * assignments are derived.
	 */
	static class Result {
		DataObjectMetaData dataObjectMetaData;

		Properties props;

		Result(final DataObjectMetaData dataObjectMetaData,
				final Properties props) {
			this.dataObjectMetaData = dataObjectMetaData;
			this.props = props;
		}
	}

	/**
	 * Reads property mappings plus suffix as comma-separated name:index pairs. Pairs whose index
	 * is -1 are dropped; for the rest the index is only a filter, and the result holds the column
	 * of the named attribute in the target view model. Example: NAME:0,CITY:-1,ZIP:2 gives
	 * {findColumn(NAME), findColumn(ZIP)}. A missing property returns null, and metadata that is
	 * not a view adaptor gives an empty array.
	 */
	static int[] loadAssignments(final Properties props,
			final String suffix,
			final DataObjectMetaData targetMetaData) {
		final String mappings = props.getProperty("mappings"
				+ (suffix == null ? "" : suffix));

		if (mappings == null) {
			return null;
		}

		int[] indices = null;
		if (targetMetaData instanceof DefaultViewDataObjectMetaDataAdaptor) {
			final IViewModel model = ((DefaultViewDataObjectMetaDataAdaptor) targetMetaData)
					.getViewModel();
			final ArrayList<Integer> indexList = new ArrayList<Integer>();
			final StringTokenizer tokenizer = new StringTokenizer(mappings, ",");
			while (tokenizer.hasMoreTokens()) {
				final String token = tokenizer.nextToken();
				final int delimIndex = token.indexOf(':');
				final String targetAttributeName = token
						.substring(0, delimIndex);
				final int index = Integer.parseInt(token
						.substring(delimIndex + 1));
				if (index != -1) {
					indexList.add(Integer.valueOf(model
							.findColumn(targetAttributeName)));
				}
			}
			indices = new int[indexList.size()];
			for (int k = 0; k < indices.length; k++) {
				indices[k] = indexList.get(k).intValue();
			}
		} else {
			indices = new int[0];
		}

		return indices;
	}

	/**
	 * Collects mappings1, mappings2 and so on until the first absent one, so numbering must be
	 * contiguous; e.g. mappings1 and mappings2 without mappings3 give two rows, and a set starting
	 * at mappings2 gives none.
	 */
	static int[][] loadAssignments(final Properties props,
			final DataObjectMetaData targetMetaData) {
		final ArrayList<int[]> list = new ArrayList<int[]>();
		for (int i = 1;; i++) {
			final int[] assignments = loadAssignments(props, i + "",
					targetMetaData);
			if (assignments == null) {
				break;
			}
			list.add(assignments);
		}
		final int[][] ret = new int[list.size()][];
		list.toArray(ret);
		return ret;
	}

	/**
	 * Stores a profile in the profile view under the current layout profile, view name and title;
	 * a null profile or blank title throws IllegalArgumentException. Returns false when the user
	 * declines to replace, the payload is too large, or any exception occurs, which is reported
	 * through Global.err.
	 */
	protected boolean saveProfile(final ConnDesc connDesc,
			final IViewPanel viewPanel, final Profile profile) {
		if (profile == null || profile.getTitle() == null
				|| profile.getTitle().trim().length() == 0)
			throw new IllegalArgumentException();
		try {
			final String profileViewName = "XCNF_GENERIC_IMPORT_PROFILE";
			final ViewModelGenerator generator = new ViewModelGenerator();
			generator.setConnection(connDesc);
			generator.setViewName(profileViewName);
			generator.addWhere("PARAM.PROFILE_NR=" + Global.layoutProfile);
			generator.addWhere("PARAM.VIEW_NAME='" + viewPanel.getViewName()
					+ "'");
			// Single quotes in the title are doubled so the name stays inside the SQL string
			// literal.
			generator.addWhere("PARAM.NAME='" + profile.getTitle().replace("'", "''") + "'");
			final IViewModel viewModel = generator.makeViewModel();
			final int rowCount = viewModel.getRowCount();
			// Exactly one match counts as an existing profile to overwrite after confirmation;
			// zero or several matches lead to a new row.
			if (rowCount == 1) {
				final String message = "Soll das bereits existierende Profil "
						+ profile.getTitle() + " ersetzt werden?";
				final int opt = JOptionPane.showConfirmDialog(
						viewPanel.getComp(), message, "Profil ersetzen",
						JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE);
				if (opt != JOptionPane.OK_OPTION)
					return false;
			}
			final int row = rowCount == 1 ? 0 : viewModel.insertRow();
			final ByteArrayOutputStream bos = new ByteArrayOutputStream();
			try {
				profile.getProperties().store(bos, profile.getTitle());
			} catch (final IOException ignored) {
				// This should never happen with an in-memory stream.
			}
			// A payload of at most 4000 bytes is kept as plain text in column 4, and chunk columns
			// 6 and 7 are cleared so the loader finds column 7 empty and takes column 4 as is.
			if (bos.size() <= 4000) {
				final String value = bos.toString();
				viewModel.setValueAt(null, row, 7);
				viewModel.setValueAt(null, row, 6);
				viewModel.setValueAt(value, row, 4);
			} else {
				// Larger payloads are packed with a limit of 4000 and written as chunks 0, 1, 2
				// into columns 7, 6, 4. More than three chunks leaves those columns null, shows a
				// warning and returns without saving.
				final String[] chunks = Utilities.pack(bos.toByteArray(), 4000);
				if (null != chunks) {
					viewModel.setValueAt(0 < chunks.length && chunks.length < 4 ? chunks[0]
							: null, row, 7);
					viewModel.setValueAt(1 < chunks.length && chunks.length < 4 ? chunks[1]
							: null, row, 6);
					viewModel.setValueAt(2 < chunks.length && chunks.length < 4 ? chunks[2]
							: null, row, 4);
					if (chunks.length > 3) {
						final String title = "Hinweis";
						final String msg = "Umfang des Profils ist zu gross. Speichern nicht m\u00F6glich.";
						JOptionPane.showMessageDialog(viewPanel.getComp(),
								msg, title, JOptionPane.WARNING_MESSAGE);
						return false;
					}
				}
			}
			// Key and descriptive columns are written for both new and replaced rows before
			// save(true) persists the row.
			viewModel.setValueAt(Integer.valueOf(Global.layoutProfile), row, 0);
			viewModel.setValueAt(viewPanel.getViewName(), row, 1);
			viewModel.setValueAt(profile.getTitle(), row, 3);
			viewModel.setValueAt(profile.getComment(), row, 5);
			viewModel.save(true);
			return true;
		} catch (final Exception ex) {
			Global.err(ex);
			return false;
		}
	}

	/**
	 * @return
	 * @see xcnf.basicPackage.IImport#getImportIndex()
	 */
	public int[][] getImportIndex() {
		// Only valid after doImport has stored a Result.
		if (!(importResult instanceof Result)) {
			throw new IllegalArgumentException();
		}
		final Result r = (Result) importResult;
		return loadAssignments(r.props, r.dataObjectMetaData);
	}

	/**
	 * @return
	 * @see xcnf.basicPackage.IImport#getMatchKey(xcnf.basicPackage.IViewModel)
	 */
	public int[] getMatchKey(final IViewModel m) {
		// Uses the model's key columns; without any, every column takes part, e.g. three columns
		// and no key give {0, 1, 2}.
		int[] matchKey = m.getKeyIndizes();
		if (matchKey == null || matchKey.length == 0) {
			matchKey = new int[m.getColumnCount()];
			for (int k = 0; k < matchKey.length; k++) {
				matchKey[k] = k;
			}
		}
		return matchKey;
	}

}
